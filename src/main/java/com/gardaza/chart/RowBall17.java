/*
 * Custom view that draws one draw's ball in a second block of columns shifted 11 cells right, with
 * its own bitmaps and color. The current number's bitmap goes in its column, optionally with lines
 * to the ball centers in the rows above and below. Cell width is screen width in dip over 55,
 * height 25 dip, both converted to pixels. setNumbers stores the numbers and triggers a redraw.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.new11x5.R;
import com.gardaza.others.Common;

public class RowBall17 extends View {
	private float mMarginLeft = 0;
	/**
	 * In dip; converted to pixels in the constructor.
	 */
	private static final float CELL_Height = 25;
	private float mCellWidth;
	private float mCellHeight;
	
	private int mCurrentNumber = 0;
	private int mPreviousNumber = 0;
	private int mNextNumber = 0;

	private String mNumberString;
	private Paint mPaint ;
	private Paint mTextPaint ;
	
	private boolean mShowLine;

	public RowBall17(Context context, AttributeSet attrs) {
		super(context, attrs);
		int width = Common.getWidthDip(context);
		// A 360 dip wide screen gives about 6.55 dip per cell before conversion.
		mCellWidth = (float) ((float)width/55);
		mCellHeight = CELL_Height;
		mCellWidth = Common.dip2px(context, mCellWidth);
		mCellHeight = Common.dip2px(context, mCellHeight);
		// offset by 11 cells, computed in dip before conversion
		float mtemp = (float) width / 55 * 11 + 0.5f;
		// With 360 dip the offset is 72 + 0.5 = 72.5 dip, so number 1 starts just right of the
		// first 11 columns.
		this.mMarginLeft = Common.dip2px(context, mtemp);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		// Used for both the bitmaps and the connecting lines.
		mPaint.setColor(Color.parseColor("#7d007d"));
		mPaint.setStrokeWidth(1);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(Common.dip2px(getContext(), 15));
		
	}

	/**
	 * number indexes NUMBER_STRING3 and must be valid there; 0 for number means an empty row, and
	 * 0 for a neighbour means no line toward it.
	 */
	public void setNumbers(int number, int previousNumber, int nextNumber, boolean showLine) {
		this.mCurrentNumber = number;
		this.mPreviousNumber = previousNumber;
		this.mNextNumber = nextNumber;
		this.mNumberString=Common.NUMBER_STRING3[this.mCurrentNumber];
		
		this.mShowLine = showLine;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// An empty row draws neither a ball nor lines.
		if (mCurrentNumber == 0) {
			return;
		}

		// 线
		long x1 = Math.round(mMarginLeft +(mCurrentNumber - 0.5) * mCellWidth);
		// x1 and y1 are the ball's cell centre after the block offset; with 10 px cells and a 70
		// px margin, number 2 gives x1 = 85.
		long y1 = Math.round((0.5) * mCellHeight);
		// 框
		long left = Math.round(mMarginLeft + (mCurrentNumber - 1) * mCellWidth);
		long top = 0;
		
		// 框
		if("01".equals(mNumberString)){
			// Chooses one of eleven bitmaps by the number's string, decoded on every draw and
			// drawn at the column's left edge.
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num1_2), left, top,mPaint);
			
		}else if("02".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num2_2), left, top,mPaint);
			
		}else if("03".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num3_2), left, top,mPaint);
			
		}else if("04".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num4_2), left, top,mPaint);
			
		}else if("05".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num5_2), left, top,mPaint);
			
		}else if("06".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num6_2), left, top,mPaint);
			
		}else if("07".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num7_2), left, top,mPaint);
			
		}else if("08".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num8_2), left, top,mPaint);
			
		}else if("09".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num9_2), left, top,mPaint);
			
		}else if("10".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num10_2), left, top,mPaint);
			
		}else if("11".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num11_2), left, top,mPaint);
			
		}

		if (this.mShowLine) {
			// The previous ball's centre lies half a cell above this view's top, in the row above.
			long x2 = Math.round(mMarginLeft + (mPreviousNumber - 0.5)
					* mCellWidth);
			long y2 = Math.round((-0.5) * mCellHeight);
			if (mPreviousNumber != 0) {
				canvas.drawLine(x1, y1, x2, y2, mPaint);
			}

			// The next ball's centre lies half a cell below this view's bottom, at 1.5 cell
			// heights.
			long xx2 = Math.round(mMarginLeft + (mNextNumber - 0.5)
					* mCellWidth);
			long yy2 = Math.round(1.5 * mCellHeight);
			if (mNextNumber != 0) {
				canvas.drawLine(x1, y1, xx2, yy2, mPaint);
			}
		}
	}

}
