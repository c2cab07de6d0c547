/*
 * Draws three numbers as circles with their digits, each centred in a column whose size comes from
 * the screen height. setNumbers stores the numbers and a style value but ignores calls whose style
 * is 2. onDraw then gives each position its own fill for style 0, a shared fill for style 1, and a
 * transparent fill with black digits for any other value. Nothing is drawn while any of the three
 * numbers is zero.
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
import com.gardaza.tabhost.BaseNeedSocketActivity;

public class Rowk12Old1Ball1 extends View {
	private float mMarginLeft = 0f;
	private float mCellHeight;
	private float mCellWidth;

	private int mCurrentNumber1 = 0;  // 当前第一个位置的号码
	private int mCurrentNumber2 = 0;
	private int mCurrentNumber3 = 0;
	private int old=0;
	
	

	private Paint mPaint;
	private Paint mPaint2;
	private Paint mPaint3;
	private Paint mTextPaint;
	private Paint mTextPaint2;

	public Rowk12Old1Ball1(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		  // The base unit is (screen height − 6) / 150; e.g. 1506 gives 10, so the margin is 60,
		  // each column is 50 / 11 × 12 ≈ 54.5 wide and the height is capped at 50.
		  float _cellWith = (Settings.screenHeight - 6)/150f;
		  // The cell height is the TEXT_HEIGHT2 setting in pixels, unless the raw setting reaches
		  // five units, in which case five units are used.
		  if(Settings. TEXT_HEIGHT2 < _cellWith*5f )
		  {
		     mCellHeight = Common.dip2px(context, Settings.TEXT_HEIGHT2);
		  }
		  else
		  {
		     mCellHeight = _cellWith*5f;
		  }
		  
		  mCellWidth = _cellWith*5f /11f*12f;

		mMarginLeft = _cellWith*6f ;

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#990000") );
		mPaint.setStrokeWidth(1);
		
		mPaint2= new Paint();
		mPaint2.setAntiAlias(true);
		mPaint2.setStyle(Paint.Style.FILL);
		mPaint2.setColor(Color.parseColor("#333366") );
		mPaint2.setStrokeWidth(1);
		
		mPaint3= new Paint();
		mPaint3.setAntiAlias(true);
		mPaint3.setStyle(Paint.Style.FILL);
		mPaint3.setColor(Color.parseColor("#268859") );
		mPaint3.setStrokeWidth(1);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(BaseNeedSocketActivity.getmNormalTxtSize() * 1.4f );

		mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint2.setAntiAlias(true);
		mTextPaint2.setColor(Color.WHITE);
		mTextPaint2.setTextSize(BaseNeedSocketActivity.getmNormalTxtSize() * 0.9f * 1.4f );
		
	}  
	public void setNumbers(int currentNumber1, int currentNumber2,
			int currentNumber3,int old1 ) {
		// A style of 2 leaves the previous numbers and style unchanged. No invalidate is called
		// here, so the stored values appear on the view's next draw.
		if ( old1 == 2 ) return;
		mCurrentNumber1 = currentNumber1;
		mCurrentNumber2 = currentNumber2;
		mCurrentNumber3 = currentNumber3;
		old=old1;
		 
		
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mCurrentNumber1 != 0&& mCurrentNumber2 != 0&& mCurrentNumber3 != 0 ) {

			// The radius base is the smaller of the cell height and width, and the circle radius
			// is half of it, so each ball fits inside its cell.
			int Radius = (int) mCellHeight;

			if (mCellHeight > mCellWidth)
			{
				Radius = (int)mCellWidth;
			}
			
			int[] _numList = { mCurrentNumber1, mCurrentNumber2,  mCurrentNumber3 };
			
			if (old == 0){
				mPaint.setColor(Color.parseColor("#990000"));
				mPaint2.setColor(Color.parseColor("#333366") );
				mPaint3.setColor(Color.parseColor("#268859") );
			}
			else if (old==1){
				mPaint.setColor(Color.parseColor("#333366") );
				mPaint2.setColor(Color.parseColor("#333366") );
				mPaint3.setColor(Color.parseColor("#333366") ); 
			}
			else {
				mPaint.setColor(Color.parseColor("#00000000") );
				mPaint2.setColor(Color.parseColor("#00000000") );
				mPaint3.setColor(Color.parseColor("#00000000") );
			}
		    
			Paint[] _paintList = { mPaint, mPaint2, mPaint3};
			
			Paint.FontMetrics sF = mTextPaint.getFontMetrics();
			int _heightC = (int) Math.ceil(sF.descent - sF.top);
			for (int _i = 0; _i < _numList.length; ++_i) {
				// Number n is centred in column n; with the example above, 4 lands at 60 + 3.5 ×
				// 54.5 ≈ 251.
				long _x = Math.round(mMarginLeft + (_numList[_i] - 0.5) * mCellWidth );
				long _y = Math.round(0.5 * mCellHeight);

				canvas.drawCircle( _x,_y, Math.round(0.5 * Radius), _paintList[_i] );
				 
				mTextPaint2.getFontMetrics();
				float _textWidth = mTextPaint2.measureText("" + _numList[_i]);
				if (old == 0 | old ==1 )
				{
					mTextPaint.setColor(Color.WHITE);
					mTextPaint2.setColor(Color.WHITE);
				}
				else
				{
					mTextPaint.setColor(Color.BLACK);
					mTextPaint2.setColor(Color.BLACK);
				}
				
				// One-digit numbers use the larger text paint and two-digit numbers the paint
				// scaled by 0.9; both are centred using the width measured on the smaller paint.
				if (_numList[_i] < 10 ) {
					canvas.drawText(
							"" + _numList[_i],
							mMarginLeft + (_numList[_i] - 0.5f)
									* mCellWidth
									- (_textWidth / 2 ),
							_y + _heightC / 2 * 0.6f, mTextPaint);
				} else {
					canvas.drawText(
							"" + _numList[_i],
							mMarginLeft + (_numList[_i] - 0.5f)
									* mCellWidth
									- (_textWidth / 2 ),
							_y + _heightC / 2 * 0.6f, mTextPaint2);
				}
            
			}
			

		}

	}
}
