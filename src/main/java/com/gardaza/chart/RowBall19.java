/*
 * Draws a row of five numbered balls across a horizontal strip, with each circle centred in the
 * column that matches its number. setNumbers with a page name stores the five numbers, maps a
 * stored page setting to highlight flags and requests a redraw. onDraw then paints a filled circle
 * and the centred number for each value. The flags decide the fill colour: the first one to three
 * balls in input order turn red, or, in the special mode, getBackGroundColor picks colours from
 * runs of consecutive numbers and from shared parity in the sorted set.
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

public class RowBall19 extends View {
	/**
	 * Used both as the cell height in dip and as a multiplier of the column unit when the left
	 * margin is computed.
	 */
	private static final float CELL_Height = 25F;
	int _pageNum;
	private float mMarginLeft = 0;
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
	 * setNumbers sets this from the page setting: 1 to 3 paints that many leading balls (input
	 * order) red, and 0 leaves colouring to the other flags.
	 */
	public int mNeedChangeThreeRed = 0;
	/**
	 * When true, onDraw asks getBackGroundColor for each ball's colour; setNumbers turns it on
	 * only for page setting 4, together with mNeedQuanJiQuanOu.
	 */
	public Boolean mNeedShowSpecial = false;
	public Boolean mNeedQuanJiQuanOu = false;
	private Paint mTextPaint2;
	private float _rowBallWith = 0;
	public RowBall19(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Splits two fifths of the value from Common.getWidthDip, less 30, into 99 units; a value
		// of 360 gives (144 - 30) / 99 ≈ 1.15 dip per unit.
		float cellWidth = (Common.getWidthDip(context) / 5F * 2 - 30) / 99f;
		mCellHeight = Common.dip2px(context, CELL_Height);
		// The left margin is 25 units plus 30.2 dip, about 58.99 dip in the 1.15 example, and each
		// ball column below is 6 units wide.
		mMarginLeft = Common.dip2px(context, cellWidth * CELL_Height + 30 + 0.2F);
		_rowBallWith = Common.dip2px(context, cellWidth * 6);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#38b7f7"));
		mPaint.setStrokeWidth(1);
		mContext = context;
	   // Text size is derived once for a two-digit sample that fits the cell height, then scaled
	   // to 95% for the numbers.
	   int _size = Common.getTextSize(mContext, "11", Common.dip2px(mContext, 50f), mCellHeight, false);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize((float) (_size * 0.95));

		mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		mTextPaint2.setAntiAlias(true);
		mTextPaint2.setColor(Color.RED);
		mTextPaint2.setTextSize((float) (_size * 0.8));
	}

	public void setNumbers(int currentNumber1, int currentNumber2,
			int currentNumber3, int currentNumber4, int currentNumber5,String _pageName) {
		mCurrentNumber1 = currentNumber1;
		mCurrentNumber2 = currentNumber2;
		mCurrentNumber3 = currentNumber3;
		mCurrentNumber4 = currentNumber4;
		mCurrentNumber5 = currentNumber5;
		// The setting selects the highlight mode; 0 to 4 have their own branches, and any other
		// value falls back to the same all-off state as 0.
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
		// Redraws so the new numbers and flags are painted; the five-argument overload below does
		// not do this.
		invalidate();
	}

	/**
	 * Receives the five numbers sorted ascending and the index of the ball being coloured in that
	 * order. Checks run from the longest run down, so a ball in a full five-run gets the strongest
	 * colour even when shorter runs also contain it.
	 */
	protected int getBackGroundColor(int[] _numList,int numCount)
	{
		// all five sorted numbers are consecutive
		if(_numList[0] == _numList[numCount] - numCount && _numList[4] == _numList[numCount] + 4 - numCount)
		{
			return Color.parseColor("#f44d1f");
		}
		long x,y;
		// four consecutive numbers containing this one
		for(int _i=0;_i<=1;_i++)
		{
			// Windows start at 0 or 1; {2,3,4,5,9} matches at start 0 since 2 == 5 - 3, so indices
			// 0 to 3 qualify and index 4 (the 9) falls through.
			if(_numList[_i] == _numList[_i+3] - 3 && numCount>= _i && numCount<= _i+3)
			{
				return Color.parseColor("#db9218");
			}
		}

		// three consecutive numbers containing this one
		for(int _i=0;_i<=2;_i++)
		{
			if(_numList[_i] == _numList[_i+2] - 2 && numCount>= _i && numCount<= _i+2)
			{
				return Color.parseColor("#db9218");
			}
		}
		x = Math.round(mMarginLeft + (_numList[0] - 0.5) * _rowBallWith);
		y = Math.round(0.5 * mCellHeight);
		// With no run found, parity mode colours the ball red when all five numbers are odd or all
		// five are even, so every ball in the row gets the same result.
		if(mNeedQuanJiQuanOu)
		{
			Boolean _isDan = false;
			Boolean _isSuan = false;
			// Each loop stops at the first number of the other parity, which leaves its flag
			// false; only a full pass of five matches leaves it true.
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
			return _isDan.booleanValue()|_isSuan.booleanValue() ? Color.parseColor("#d32a2a"):Color.parseColor("#38b7f7");
		}
		return Color.parseColor("#38b7f7");
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long x, y;
		// Any number that is unset (0 from the field initialisers) or passed as 0 suppresses
		// drawing for the whole row.
		if (mCurrentNumber1 == 0 || mCurrentNumber2 == 0
				|| mCurrentNumber3 == 0 || mCurrentNumber4 == 0
				|| mCurrentNumber5 == 0) {
			return;
		}
		int[] _numList = { mCurrentNumber1, mCurrentNumber2, mCurrentNumber3,
				mCurrentNumber4, mCurrentNumber5 };
				// The sorted copy is needed because getBackGroundColor finds runs by position; the
				// unsorted list keeps input order for the leading-ball modes.
				int[] _numList1 = { mCurrentNumber1, mCurrentNumber2, mCurrentNumber3,
						mCurrentNumber4, mCurrentNumber5 };
				Arrays.sort(_numList1);
				if(mNeedShowSpecial) {
				}
				
			for (int _i = 0; _i < _numList.length; _i++) {
				String _drawStr = "" + _numList[_i];
				int _withC = (int) mTextPaint.measureText(_drawStr);
				Paint.FontMetrics sF = mTextPaint.getFontMetrics();
				int _heightC = (int) Math.ceil(sF.descent- sF.top);
				// Number n is centred in column n at margin + (n - 0.5) * width, so 1 lands half a
				// column to the right of the margin.
				x = Math.round(mMarginLeft + (_numList[_i]- 0.5) * _rowBallWith );
				y = Math.round(0.5 * mCellHeight);
				// With the flag at 0 and special mode off, the paint uses the default color.
				if(mNeedChangeThreeRed == 0)
				{
					if(mNeedShowSpecial) {
						// binarySearch returns the ball's index in the sorted copy, which is the
						// position getBackGroundColor expects; the value is always found because
						// both arrays hold the same numbers.
						mPaint.setColor(getBackGroundColor(_numList1,Arrays.binarySearch(_numList1,_numList[_i])));
					}
					else {
						mPaint.setColor(Color.parseColor("#38b7f7"));
					}
				}
				else if(mNeedChangeThreeRed == 1 && _i<1)
					{
						mPaint.setColor(Color.parseColor("#d54326"));
					}
				else if(mNeedChangeThreeRed == 2 && _i<2)
					{
						mPaint.setColor(Color.parseColor("#d54326"));
					}
				else if(mNeedChangeThreeRed == 3 && _i<3)
					{
						mPaint.setColor(Color.parseColor("#d54326"));
					}
				else{
					// Also covers balls at or past the count in modes 1 to 3, and any flag value
					// above 3.
					mPaint.setColor(Color.parseColor("#38b7f7"));
				}
				// The radius is 0.48 of the cell height, so the circle nearly fills the strip
				// vertically.
				canvas.drawCircle(x, y, Math.round(0.48 * mCellHeight), mPaint);
				// The text is shifted left by half its width; the vertical offset halves with
				// integer division, so a 31 px height gives 15 * 0.6 = 9 px below the centre.
				canvas.drawText("" + _numList[_i], x - _withC / 2, y + _heightC / 2 * 0.6f,mTextPaint);
			} 
	}

	/**
	 * Stores the numbers without touching the mode flags and without invalidating, so callers must
	 * trigger a redraw themselves for the change to show.
	 */
	public void setNumbers(int currentNumber1, int currentNumber2,
			int currentNumber3, int currentNumber4, int currentNumber5) {
		mCurrentNumber1 = currentNumber1;
		mCurrentNumber2 = currentNumber2;
		mCurrentNumber3 = currentNumber3;
		mCurrentNumber4 = currentNumber4;
		mCurrentNumber5 = currentNumber5;
	}
}
