/*
 * Custom view that draws one draw's ball in a strip of narrow columns, putting the bitmap for the
 * current number in its column. It can also draw lines to the ball centers in the rows above and
 * below. Cell width is the screen width in dip divided by 55, cell height is 25 dip, and both are
 * converted to pixels once in the constructor. setNumbers stores the numbers and triggers a
 * redraw.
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

public class RowBall16 extends View {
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
	private Paint mTextPaint;
	
	private boolean mShowLine;
	
	public RowBall16(Context context, AttributeSet attrs) {
		super(context, attrs);
		int width = Common.getWidthDip(context);
		// A 360 dip wide screen gives about 6.55 dip per cell before conversion to pixels.
		mCellWidth = (float) ((float)width/55);
		mCellHeight = CELL_Height;
		mCellWidth = Common.dip2px(context, mCellWidth);
		mCellHeight = Common.dip2px(context, mCellHeight);
		// No offset, so number 1 sits in the first column.
		this.mMarginLeft = 0;
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		// Used for both the bitmaps and the connecting lines.
		mPaint.setColor(Color.parseColor("#89643a"));
		mPaint.setStrokeWidth(1);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(Common.dip2px(getContext(), 13));
		
	}

	/**
	 * number indexes NUMBER_STRING3, so it must be a valid index there; 0 for number means an
	 * empty row, and 0 for a neighbour means no line toward it.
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
		long x1 = Math.round(mMarginLeft + (mCurrentNumber - 0.5) * mCellWidth);
		// x1 and y1 are the centre of the ball's cell; with 10 px cells, number 3 gives x1 = 25.
		long y1 = Math.round((0.5) * mCellHeight);
		// 框
		long left = Math.round(mMarginLeft + (mCurrentNumber - 1) * mCellWidth);
		long top = 0;
		
		// 框
		if("01".equals(mNumberString)){
			// Picks one of eleven bitmaps by the number's string, decoded on every draw and placed
			// at the column's left edge, which is 20 px for number 3 with 10 px cells.
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num1), left, top,mPaint);
			
		}else if("02".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num2), left, top,mPaint);
			
		}else if("03".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num3), left, top,mPaint);
			
		}else if("04".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num4), left, top,mPaint);
			
		}else if("05".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num5), left, top,mPaint);
			
		}else if("06".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num6), left, top,mPaint);
			
		}else if("07".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num7), left, top,mPaint);
			
		}else if("08".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num8), left, top,mPaint);
			
		}else if("09".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num9), left, top,mPaint);
			
		}else if("10".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num10), left, top,mPaint);
			
		}else if("11".equals(mNumberString)){
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.num11), left, top,mPaint);
			
		}
		
		if (this.mShowLine) {
			// The previous ball's centre lies half a cell above this view's top, in the row above,
			// hence y2 = -0.5 cell heights.
			long x2 = Math.round(mMarginLeft + (mPreviousNumber - 0.5)
					* mCellWidth);
			long y2 = Math.round((-0.5) * mCellHeight);
			if (mPreviousNumber != 0) {
				canvas.drawLine(x1, y1, x2, y2, mPaint);
			}

			// The next ball's centre lies half a cell below this view's bottom, hence 1.5 cell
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
