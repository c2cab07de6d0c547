/*
 * Draws five numbered balls on a strip in a typeface loaded from assets, placing each circle in
 * the column for its number, with a layout scaled from the value of Common.getHeightDip.
 * setNumbers with a page name resets the base colour, stores the numbers, maps a stored page
 * setting to highlight flags and requests a redraw. onDraw paints in three passes over the same
 * positions. First come base circles, tinted by parity when that flag is set; then, in the special
 * mode, overlay circles coloured by runs of consecutive numbers; then, per ball, an optional
 * leading-ball circle and the number text. Later passes cover earlier ones.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Arrays;

public class RowBall20 extends View {
	int _pageNum;
	private float mMarginLeft = 0;
	private float mCellWidth;
	private float mCellHeight;
	private int mCurrentNumber1 = 0;
	private int mCurrentNumber2 = 0;
	private int mCurrentNumber3 = 0;
	private int mCurrentNumber4 = 0;
	private int mCurrentNumber5 = 0;
	private Paint mPaint;
	private Paint mTextPaint;
	private Context mContext;
	/**
	 * Width of one ball column; since numbers are placed by value, it also sets how far apart
	 * consecutive numbers sit.
	 */
	private float _rowBallWith = 0;
	public int mNeedChangeThreeRed = 0;
	public Boolean mNeedShowSpecial = false;
	public Boolean mNeedQuanJiQuanOu = false;
	/**
	 * Used only by the overlay pass, so run colours never overwrite mPaint's base colour.
	 */
	private Paint mPaint2;
	private Paint mTextPaint2;

	public RowBall20(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "GuardianEgyp.otf");
		// One unit is the value from Common.getHeightDip divided by 1080, converted to pixels; the
		// margin is 295 units and each column 540 / 11 ≈ 49.09 units, so a value of 1080 makes one
		// unit one dip.
		float cellWidth = Common.getHeightDip(context) /1080f;
		mCellWidth = Common.dip2px(context, cellWidth);
		mCellHeight = Common.dip2px(context, Settings.TEXT_HEIGHT2);
		mContext = context;
		// Text size is fitted to a two-digit sample within the cell height, then scaled to 80% for
		// both text paints.
		int _size = Common.getTextSize(mContext, "11", Common.dip2px(mContext, 50f), mCellHeight, false);
		mMarginLeft = mCellWidth * 295;
		_rowBallWith = mCellWidth * 540 / 11;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#caa578"));
		mPaint.setStrokeWidth(1);
		
		mPaint2 = new Paint();
		mPaint2.setAntiAlias(true);
		mPaint2.setStyle(Paint.Style.FILL);
		mPaint2.setColor(Color.RED);
		mPaint2.setStrokeWidth(1);

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTypeface(tf);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize((float) (_size * 0.8));

		mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		mTextPaint2.setAntiAlias(true);
		mTextPaint2.setTypeface(tf);
		mTextPaint2.setColor(Color.RED);
		mTextPaint2.setTextSize((float) (_size * 0.8));
	}

	public void setNumbers(int currentNumber1, int currentNumber2,
			int currentNumber3, int currentNumber4, int currentNumber5,String _pageName) {
		// Restores the base fill before the next draw, because onDraw leaves mPaint set to
		// whatever colour its last branch chose.
		mPaint.setColor(Color.parseColor("#caa578"));
		mCurrentNumber1 = currentNumber1;
		mCurrentNumber2 = currentNumber2;
		mCurrentNumber3 = currentNumber3;
		mCurrentNumber4 = currentNumber4;
		mCurrentNumber5 = currentNumber5;
		// Uses the same mapping as the sibling row view: 1 to 3 highlight that many leading balls,
		// 4 enables both run and parity colouring, and anything else turns everything off.
		int _newpagenum = Settings.getPageConfig(mContext, _pageName, 1);
		if(_newpagenum==0)
		{
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}
		else if(_newpagenum==1)
		{
			mNeedChangeThreeRed = 1;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum==2)
		{
			mNeedChangeThreeRed = 2;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum==3)
		{
			mNeedChangeThreeRed = 3;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum==4)
		{
			mNeedChangeThreeRed = 0;
			mNeedQuanJiQuanOu = true;
			mNeedShowSpecial = true;
		}
		else
		{
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}
		invalidate();
	}

	/**
	 * Takes the sorted numbers and an index into them; runs are checked from five down to three,
	 * and the four- and three-run cases share one colour.
	 */
	protected int getBackGroundColor(int[] _numList,int numCount)
	{
		// all five sorted numbers are consecutive
		if(_numList[0] == _numList[numCount] - numCount && _numList[4] == _numList[numCount] + 4 - numCount)
		{
			return Color.parseColor("#f44d1f");
		}
		// four consecutive numbers containing this one
		for(int _i=0;_i<=1;_i++)
		{
			if(_numList[_i] == _numList[_i+3] - 3 && numCount>= _i && numCount<= _i+3)
			{
				return Color.parseColor("#db9218");
			}
		}

		// three consecutive numbers containing this one
		for(int _i=0;_i<=2;_i++)
		{
			// With {1,4,5,6,9}, window start 1 matches because 4 == 6 - 2, so indices 1 to 3 get
			// the colour while 1 and 9 get none.
			if(_numList[_i] == _numList[_i+2] - 2 && numCount>= _i && numCount<= _i+2)
			{
				return Color.parseColor("#db9218");
			}
		}
		// The eight-digit form is read as ARGB, so the zero alpha makes the overlay invisible and
		// leaves the base circle showing.
		return Color.parseColor("#00000000");
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long x, y;
		// A zero in any slot, including the initial state, skips drawing entirely.
		if (mCurrentNumber1 == 0 || mCurrentNumber2 == 0
				|| mCurrentNumber3 == 0 || mCurrentNumber4 == 0
				|| mCurrentNumber5 == 0) {
			return;
		}
		int[] _numList = { mCurrentNumber1, mCurrentNumber2, mCurrentNumber3,
				mCurrentNumber4, mCurrentNumber5 };
		for (int _i = 0; _i < _numList.length; _i++) {
			x = Math.round(mMarginLeft + (_numList[_i]- 0.5) * _rowBallWith );
			y = Math.round(0.5 * mCellHeight);
			// Parity is recomputed for each ball but depends only on the whole set, so all five
			// get the same result: red when every number is odd or every number is even.
			if(mNeedQuanJiQuanOu)
			{
				Boolean _isDan = false;
				Boolean _isSuan = false;
				for (int _ii = 0; _ii<=4; _ii++) {
					if(_numList[_ii] % 2 == 1)
					{
						_isDan =true;
					}
					else
					{
						_isDan = false;
						break;
					}
				}
				for (int _ii = 0; _ii<=4; _ii++) {
					if(_numList[_ii] % 2 == 0)
					{
						_isSuan =true;
					}
					else
					{
						_isSuan = false;
						break;
					}
				}
				if((_isDan.booleanValue()|_isSuan.booleanValue())){
					mPaint.setColor(Color.parseColor("#d32a2a"));
				}else{
					mPaint.setColor(Color.parseColor("#c9a577"));
				}
			}else
			{
				mPaint.setColor(Color.parseColor("#c9a577"));
			}
			canvas.drawCircle(x, y, Math.round(0.4 * mCellHeight), mPaint);
		}
		// Sorting a separate copy keeps _numList in input order for the text pass and the
		// leading-ball modes.
		int[] _numList1 = { mCurrentNumber1, mCurrentNumber2, mCurrentNumber3,
				mCurrentNumber4, mCurrentNumber5 };
		Arrays.sort(_numList1);
	
		if(mNeedShowSpecial){
			for (int _i = 0; _i < _numList.length; _i++) {
			// The overlay iterates the sorted copy, so the index passed to getBackGroundColor
			// matches the ball drawn in that value's column.
			x = Math.round(mMarginLeft + (_numList1[_i]- 0.5) * _rowBallWith );
			y = Math.round(0.5 * mCellHeight);
			mPaint2.setColor(getBackGroundColor(_numList1, _i));
			canvas.drawCircle(x, y, Math.round(0.4 * mCellHeight), mPaint2);
			}
		}
		for (int _i = 0; _i < _numList.length; _i++) {
			String _drawStr = "" + _numList[_i];
			int _withC = (int) mTextPaint.measureText(_drawStr);
			Paint.FontMetrics sF = mTextPaint.getFontMetrics();
			int _heightC = (int) Math.ceil(sF.descent- sF.top);
			x = Math.round(mMarginLeft + (_numList[_i]- 0.5) * _rowBallWith );
			y = Math.round(0.5 * mCellHeight);
			// Mode 0 draws no extra circle here, so the balls keep the fills from the earlier
			// passes.
			if(mNeedChangeThreeRed == 0)
			{
				mPaint.setColor(getBackGroundColor(_numList1,_i));
			}
			else if(mNeedChangeThreeRed == 1 && _i<1)
			{
				// Leading balls follow input order, not sorted order: in mode 2 the first two
				// numbers passed to setNumbers are redrawn in this colour over any earlier fill.
				mPaint.setColor(Color.parseColor("#d59126"));
				canvas.drawCircle(x, y, Math.round(0.4 * mCellHeight), mPaint);
			}
			else if(mNeedChangeThreeRed == 2 && _i<2)
			{
				mPaint.setColor(Color.parseColor("#d59126"));
				canvas.drawCircle(x, y, Math.round(0.4 * mCellHeight), mPaint);
			}
			else if(mNeedChangeThreeRed == 3 && _i<3)
			{
				mPaint.setColor(Color.parseColor("#d59126"));
				canvas.drawCircle(x, y, Math.round(0.4 * mCellHeight), mPaint);
			}
			// Text is drawn after each ball's possible recolouring so it stays on top, and
			// subtracting half the measured width centres it horizontally.
			canvas.drawText("" + _numList[_i], x - _withC / 2, y + _heightC / 2 * 0.6f,mTextPaint);
		} 
	}

}
