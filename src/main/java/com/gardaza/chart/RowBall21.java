/*
 * Draws five numbers as labelled balls on one row, each in the column its value selects, using a
 * typeface loaded from the app assets. setNumbers stores the numbers, reads a page setting that
 * chooses a highlight mode and requests a redraw. onDraw first paints each ball in the caller's
 * order, then sorts the numbers in place and, when mNeedQuanJiQuanOu is set, repaints every ball
 * with getColor and redraws its digits. Nothing is drawn while any number is zero.
 */
package com.gardaza.chart;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Arrays;

public class RowBall21 extends View {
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
    private Paint mTextPaint;
    private Paint mTextPaint2;

    private float _rowBallWith = 0;
    public int mNeedChangeThreeRed = 0; //需要改变前三红色
    public Boolean mNeedShowSpecial = false; //需要显示连号特征
    public Boolean mNeedQuanJiQuanOu = false; //需要全奇全偶
    private Context mContext;

    public RowBall21(Context context, AttributeSet attrs) {
        super(context, attrs);

        AssetManager mgr = context.getAssets();//得到AssetManager

        Typeface tf = null;//根据路径得到Typeface
        // The layout editor cannot load the asset, so there tf stays null and the paints fall back
        // to the default typeface.
        if (!isInEditMode()) {
            tf = Typeface.createFromAsset(mgr, "GuardianEgyp.otf");
        }

        // mCellWidth is one 1080th of the screen height, converted to pixels; the margin is 295
        // such units and the 11 columns share 540, so with 1 px units the pitch is about 49.1 px.
        float _cellHeight = (Common.getHeightDip(context)) / 1080.0f;
        mCellWidth = Common.dip2px(context, _cellHeight);
        mCellHeight = Common.dip2px(context, Settings.TEXT_HEIGHT2);

        mContext = context;


        // Both text paints use 0.8 of the size Common.getTextSize gives for the sample "11" in a
        // 50 dip width and the cell height.
        int _size = Common.getTextSize(mContext, "11", Common.dip2px(mContext, 50), mCellHeight, false);


        // Sets cell dimensions
        mMarginLeft = (float) (295 * mCellWidth);
        _rowBallWith = (float) (540 * mCellWidth / 11);


        // sets drawing properties
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#00a1e9"));
        mPaint.setStrokeWidth(1);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.FAKE_BOLD_TEXT_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(tf);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize((float) (0.8 * _size));

        mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.FAKE_BOLD_TEXT_FLAG);
        mTextPaint2.setAntiAlias(true);
        mTextPaint2.setTypeface(tf);
        mTextPaint2.setColor(Color.RED);
        mTextPaint2.setTextSize((float) (0.8 * _size));
    }


    public void setNumbers(int currentNumber1, int currentNumber2, int currentNumber3, int currentNumber4,
                           int currentNumber5, String _pageName) {
        mPaint.setColor(Color.parseColor("#caa578"));

        mCurrentNumber1 = currentNumber1;
        mCurrentNumber2 = currentNumber2;
        mCurrentNumber3 = currentNumber3;
        mCurrentNumber4 = currentNumber4;
        mCurrentNumber5 = currentNumber5;

        // Page setting to mode: 0 plain, 1 to 3 mark that many leading numbers in the highlight
        // colour, 4 turns on parity and run highlighting together, and anything else is plain.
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
     * Run colour for index numCount of a sorted list of five. For distinct values the first test
     * is true only when all five are consecutive, giving the full-run colour; otherwise a four-run
     * starting at index 0 or 1, or a three-run starting at 0 to 2, that covers numCount gives the
     * partial-run colour. For {4,5,6,9,11}, indices 0 to 2 get the partial-run colour and 9 and 11
     * fall through to the base colour.
     */
    protected int getBackGroundColor(int[] _numList, int numCount) {
        int _defaultColor = 0;
        if (_numList[0] == _numList[numCount] - numCount
                && _numList[4] == _numList[numCount] + 4 - numCount) {
            _defaultColor = Color.parseColor("#ff4918");
        } else {
            for (int _i = 0; _i <= 1; _i++) {
                if (_numList[_i] == _numList[_i + 3] - 3) {
                    if ((numCount >= _i) && (numCount <= _i + 3)) {
                        _defaultColor = Color.parseColor("#f59807");
                        return _defaultColor;
                    }
                }
            }
            for (int _i = 0; _i <= 2; _i++) {
                if (_numList[_i] == _numList[_i + 2] - 2) {
                    if ((numCount >= _i) && (numCount <= _i + 2)) {
                        _defaultColor = Color.parseColor("#f59807");
                        return _defaultColor;
                    }
                }
            }
            _defaultColor = Color.parseColor("#00a1e9");
        }


        return _defaultColor;
    }


    /**
     * When all five numbers are odd or all are even, every ball takes the parity colour and runs
     * are not shown; otherwise the run colour from getBackGroundColor applies. Each loop flag ends
     * true only if no number of the other parity breaks it.
     */
    private int getColor(int[] _numList, int numCount) {
        int _returnColor;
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
            _returnColor = Color.parseColor("#ca93ea");
        } else {
            _returnColor = getBackGroundColor(_numList, numCount);
        }
        return _returnColor;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws selected positions & currents
        if (mCurrentNumber1 == 0 || mCurrentNumber2 == 0 || mCurrentNumber3 == 0 || mCurrentNumber4 == 0 || mCurrentNumber5 == 0)
            return;
        int[] _numList = {mCurrentNumber1, mCurrentNumber2, mCurrentNumber3, mCurrentNumber4, mCurrentNumber5};
        // First pass in the caller's order: when mNeedChangeThreeRed is 0 and parity is on, no
        // circle is drawn yet, since the sorted pass below paints all backgrounds. Modes 1 to 3
        // colour the first one, two or three balls differently; all others get the base colour.
        for (int _i = 0; _i < _numList.length; _i++) {
            String _drawStr = "" + _numList[_i];
            int _withC = (int) (mTextPaint.measureText(_drawStr));
            Paint.FontMetrics sF = mTextPaint.getFontMetrics();
            int _heightC = (int) Math.ceil(sF.descent - sF.top);
            // x comes from the value alone, so a ball lands in the same column in both passes;
            // e.g. margin 295 px, pitch 49 px and value 2 give 368.5, rounded to 369.
            long x = (long) Math.round(mMarginLeft + ((_numList[_i] - 0.5) * _rowBallWith));
            long y = (long) Math.round(0.5 * mCellHeight);

            //根据配置 画出不同的选号
            if (mNeedChangeThreeRed == 0 && mNeedQuanJiQuanOu) {
                // 背景在排序后统一绘制
            } else if (mNeedChangeThreeRed == 1 && _i < 1) {
                mPaint.setColor(Color.parseColor("#f59807"));
                canvas.drawCircle(
                        x,
                        y,
                        Math.round(0.4 * mCellHeight), mPaint);
            } else if (mNeedChangeThreeRed == 2 && _i < 2) {
                mPaint.setColor(Color.parseColor("#f59807"));
                canvas.drawCircle(
                        x,
                        y,
                        Math.round(0.4 * mCellHeight), mPaint);
            } else if (mNeedChangeThreeRed == 3 && _i < 3) {
                mPaint.setColor(Color.parseColor("#f59807"));
                canvas.drawCircle(
                        x,
                        y,
                        Math.round(0.4 * mCellHeight), mPaint);
            } else {
                mPaint.setColor(Color.parseColor("#00a1e9"));
                canvas.drawCircle(
                        x,
                        y,
                        Math.round(0.4 * mCellHeight), mPaint);

            }


            // Digits are centred by measured width and dropped 0.6 of half the font height, halved
            // in integers first, below the ball centre.
            canvas.drawText("" + _numList[_i], x - (_withC / 2),
                    y + (_heightC / 2 * 0.6f), mTextPaint);
        }

        // Sorting in place is safe only because the first pass is finished; from here on indices
        // follow ascending value, which the run checks in getBackGroundColor rely on.
        Arrays.sort(_numList);


        //画连号和全奇全偶
        if (mNeedQuanJiQuanOu) {
            // Backgrounds go first and all digits after, since each circle would cover text drawn
            // before it, including the first pass's labels.
            for (int _i = 0; _i < _numList.length; _i++) {
                long x1 = (long) Math.round(mMarginLeft + ((_numList[_i] - 0.5) * _rowBallWith));
                long y1 = (long) Math.round(0.5 * mCellHeight);
                //设置背景颜色
                mPaint.setColor(getColor(_numList, _i));
                canvas.drawCircle(x1,
                        y1,
                        Math.round(0.4 * mCellHeight), mPaint);
            }

            //画数字
            for (int _i = 0; _i < _numList.length; _i++) {
                String _drawStr = "" + _numList[_i];
                int _withC = (int) (mTextPaint.measureText(_drawStr));
                Paint.FontMetrics sF = mTextPaint.getFontMetrics();
                int _heightC = (int) Math.ceil(sF.descent - sF.top);
                long x = (long) Math.round(mMarginLeft + ((_numList[_i] - 0.5) * _rowBallWith));
                long y = (long) Math.round(0.5 * mCellHeight);
                canvas.drawText("" + _numList[_i], x - (_withC / 2),
                        y + (_heightC / 2 * 0.6f), mTextPaint);

            }
        }

    }


}
