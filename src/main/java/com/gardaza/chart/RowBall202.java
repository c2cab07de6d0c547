/*
 * Draws five numbers as filled balls on one row, each in the column its value selects, with the
 * digits on top. setNumbers stores the numbers and requests a redraw; one overload first reads a
 * page setting that picks the highlight mode. onDraw paints in layers, each covering the last:
 * base balls, run overlays from getBackGroundColor over a sorted copy, highlight balls for the
 * leading numbers, then text. Nothing is drawn while any of the five numbers is zero.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Arrays;

public class RowBall202 extends View {
    int _pageNum;
    private float mCellWidth;
    private float mCellHeight;
    private float mMarginLeft = 0;
    private int mCurrentNumber1 = 0;
    private int mCurrentNumber2 = 0;
    private int mCurrentNumber3 = 0;
    private int mCurrentNumber4 = 0;
    private int mCurrentNumber5 = 0;
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mTextPaint;
    private Paint mTextPaint2;

    private float _rowBallWith = 0;
    public int mNeedChangeThreeRed = 0; //需要改变前三红色
    public Boolean mNeedShowSpecial = false; //需要显示连号特征
    public Boolean mNeedQuanJiQuanOu = false; //需要全奇全偶
    private Context mContext;

    public RowBall202(Context context, AttributeSet attrs) {
        super(context, attrs);
        float _cellWidth = (Common.getHeightDip(context) - 30.0f) / 111.0f;
        // mCellWidth is one 1080th of the screen height, in pixels, and is the unit of the column
        // pitch; mCellHeight, from a shared setting, sizes the balls and the text.
        float _cellHeight = (Common.getHeightDip(context)) / 1080.0f;
        mCellWidth = Common.dip2px(context, _cellHeight);
        mCellHeight = Common.dip2px(context, Settings.TEXT_HEIGHT2);
        mContext = context;
        // Base text size from Common.getTextSize for the sample "11" in a 50 dip width and the
        // cell height; the two text paints scale it by 1.15 and 1.0.
        int _size = Common.getTextSize(mContext, "11", Common.dip2px(mContext, 50), mCellHeight, false);
        // Sets cell dimensions
        mMarginLeft = Common.dip2px(context , 30 + (((25 * _cellWidth )+ 0.2f)));
        // Pitch is 600 units over 11 columns, e.g. mCellWidth 2 px gives about 109.1 px; every
        // screen height other than exactly 540 dip adds one pixel.
        if (Common.getHeightDip(context) == 540) {
            _rowBallWith = (float) (600 * mCellWidth / 11);
        } else {
            _rowBallWith = (float) (600 * mCellWidth / 11) + 1;
        }

        // sets drawing properties
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#38b7f7"));
        mPaint.setStrokeWidth(1);

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setColor(Color.RED);
        mPaint2.setStrokeWidth(1);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.FAKE_BOLD_TEXT_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(1.15f * _size);

        mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.FAKE_BOLD_TEXT_FLAG);
        mTextPaint2.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint2.setTextSize((int) (1.0 * _size));
    }

    /**
     * Leaves the highlight flags as they were, so the last chosen mode stays in force.
     */
    public void setNumbers(int currentNumber1, int currentNumber2, int currentNumber3, int currentNumber4,
                           int currentNumber5) {
        mCurrentNumber1 = currentNumber1;
        mCurrentNumber2 = currentNumber2;
        mCurrentNumber3 = currentNumber3;
        mCurrentNumber4 = currentNumber4;
        mCurrentNumber5 = currentNumber5;
        invalidate();
    }

    public void setNumbers(int currentNumber1, int currentNumber2, int currentNumber3, int currentNumber4,
                           int currentNumber5, String _pageName) {
        mCurrentNumber1 = currentNumber1;
        mCurrentNumber2 = currentNumber2;
        mCurrentNumber3 = currentNumber3;
        mCurrentNumber4 = currentNumber4;
        mCurrentNumber5 = currentNumber5;
        // Page setting to mode: 0 plain, 1 to 3 mark that many leading numbers in the highlight
        // colour, 4 turns on both parity and run highlighting, and any other value falls back to
        // plain.
        int _newpagenum = Settings.getPageConfig(mContext, _pageName, 1);
        if (_newpagenum == 0) {
            mNeedShowSpecial = false;
            mNeedQuanJiQuanOu = false;
            mNeedChangeThreeRed = 0;
        } else if (_newpagenum == 1) {
            mNeedChangeThreeRed = 1;
            mNeedShowSpecial = false;
            mNeedQuanJiQuanOu = false;
        } else if (_newpagenum == 2) {
            mNeedChangeThreeRed = 2;
            mNeedShowSpecial = false;
            mNeedQuanJiQuanOu = false;
        } else if (_newpagenum == 3) {
            mNeedChangeThreeRed = 3;
            mNeedShowSpecial = false;
            mNeedQuanJiQuanOu = false;
        } else if (_newpagenum == 4) {
            mNeedChangeThreeRed = 0;
            mNeedQuanJiQuanOu = true;
            mNeedShowSpecial = true;
        } else {
            mNeedShowSpecial = false;
            mNeedQuanJiQuanOu = false;
            mNeedChangeThreeRed = 0;
        }


        invalidate();
    }

    /**
     * Overlay colour for index numCount of a sorted list of five. For distinct values the first
     * test holds only when all five form one run, e.g. {3,4,5,6,7} at index 2: 3 == 5-2 and 7 ==
     * 5+2, giving the full-run colour. Otherwise a four-run or three-run containing numCount gives
     * the partial-run colour; e.g. {1,2,3,7,9} marks indices 0 to 2. Anything else returns 0,
     * fully transparent, so the base ball shows through.
     */
    protected int getBackGroundColor(int[] _numList, int numCount) {
        int _defaultColor = 0;

        if (_numList[0] == _numList[numCount] - numCount
                && _numList[4] == _numList[numCount] + 4 - numCount) {
            _defaultColor =Color.parseColor("#f44d1f");
        } else {
            for (int _i = 0; _i <= 1; _i++) {
                if (_numList[_i] == _numList[_i + 3] - 3) {
                    if ((numCount >= _i) && (numCount <= _i + 3)) {
                        _defaultColor =Color.parseColor("#db9218");
                        return _defaultColor;
                    }
                }
            }
            for (int _i = 0; _i <= 2; _i++) {
                if (_numList[_i] == _numList[_i + 2] - 2) {
                    if ((numCount >= _i) && (numCount <= _i + 2)) {
                        _defaultColor =Color.parseColor("#db9218");
                        return _defaultColor;
                    }
                }
            }
        }


        return _defaultColor;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws selected positions & currents
        if (mCurrentNumber1 == 0 || mCurrentNumber2 == 0 || mCurrentNumber3 == 0 || mCurrentNumber4 == 0 || mCurrentNumber5 == 0)
            return;
        int[] _numList = {mCurrentNumber1, mCurrentNumber2, mCurrentNumber3, mCurrentNumber4, mCurrentNumber5};

        for (int _i = 0; _i < _numList.length; _i++) {
            // Position depends only on the value: margin 100, pitch 30 and value 3 give x = 100 +
            // 2.5 × 30 = 175.
            long x = (long) Math.round(mMarginLeft + ((_numList[_i] - 0.5) * _rowBallWith));
            long y = (long) Math.round(0.5 * mCellHeight);


            // The base colour changes only in mode 4 when all five numbers are odd or all are
            // even; each loop breaks with false at the first number of the other parity.
            if (mNeedQuanJiQuanOu) {
                Boolean _isDan = false;
                Boolean _isSuan = false;


                for (int _ii = 0; _ii <= 4; _ii++) {
                    if (_numList[_ii] % 2 != 1) {
                        _isDan = false;
                        break;
                    }
                    _isDan = true;
                }


                for (int _ii = 0; _ii <= 4; _ii++) {
                    if (_numList[_ii] % 2 != 0) {
                        _isSuan = false;
                        break;
                    }
                    _isSuan = true;
                }


                if (_isDan | _isSuan) {
                    mPaint.setColor(Color.parseColor("#d32a2a"));
                } else {
                    mPaint.setColor(Color.parseColor("#38b7f7"));
                }
            } else {
                mPaint.setColor(Color.parseColor("#38b7f7"));
            }

            canvas.drawCircle(x,
                    y,
                    Math.round(0.48 * mCellHeight), mPaint);


        }
        // The sorted copy lets getBackGroundColor find runs by index; the overlays still land on
        // the right balls because x comes from the value alone.
        int[] _numList1 = {mCurrentNumber1, mCurrentNumber2, mCurrentNumber3, mCurrentNumber4, mCurrentNumber5};
        Arrays.sort(_numList1);


        if (mNeedShowSpecial) {

            for (int _i = 0; _i < _numList.length; _i++) {
                long x1 = (long) Math.round(mMarginLeft + ((_numList1[_i] - 0.5) * _rowBallWith));
                long y1 = (long) Math.round(0.5 * mCellHeight);

                mPaint2.setColor(getBackGroundColor(_numList1, _i));
                canvas.drawCircle(
                        x1,
                        y1,
                        Math.round(0.48 * mCellHeight), mPaint2);
            }
        }
        // The text pass runs last so digits sit above every circle, and it walks the caller's
        // order, which is what the leading-number marking counts.
        for (int _i = 0; _i < _numList.length; _i++) {
            String _drawStr = "" + _numList[_i];
            int _withC = (int) (mTextPaint.measureText(_drawStr));
            Paint.FontMetrics sF = mTextPaint.getFontMetrics();
            int _heightC = (int) Math.ceil(sF.descent - sF.top);
            long x = (long) Math.round(mMarginLeft + ((_numList[_i] - 0.5) * _rowBallWith));
            long y = (long) Math.round(0.5 * mCellHeight);
            // Mode 0 only sets a colour here and draws nothing; modes 1 to 3 repaint the first
            // one, two or three numbers in the highlight colour.
            if (mNeedChangeThreeRed == 0) {
                mPaint.setColor(getBackGroundColor(_numList1, _i));
            } else if (mNeedChangeThreeRed == 1 && _i < 1) {
                mPaint.setColor(Color.parseColor("#d54326"));
                canvas.drawCircle(
                        x,
                        y,
                        Math.round(0.48 * mCellHeight), mPaint);
            } else if (mNeedChangeThreeRed == 2 && _i < 2) {
                mPaint.setColor(Color.parseColor("#d54326"));
                canvas.drawCircle(
                        x,
                        y,
                        Math.round(0.48 * mCellHeight), mPaint);
            } else if (mNeedChangeThreeRed == 3 && _i < 3) {
                mPaint.setColor(Color.parseColor("#d54326"));
                canvas.drawCircle(
                        x,
                        y,
                        Math.round(0.48 * mCellHeight), mPaint);
            }

            // Single-digit numbers use the 1.15x text paint and two-digit ones the 1.0x paint. The
            // x offset is measured with the same paint that draws the text.
            if (_numList[_i] < 10) {
                // The baseline drops 0.6 of half the font height below centre, with the halving
                // done in integers first: _heightC 25 gives 12, then 7.2 px.
                canvas.drawText("" + _numList[_i], x - (_withC / 2),
                        y + (_heightC / 2 * 0.6f), mTextPaint);
            } else {
                canvas.drawText("" + _numList[_i], x - ((int) mTextPaint2.measureText(_drawStr) / 2),
                        y + (_heightC / 2 * 0.6f), mTextPaint2);
            }
        }

    }


}
