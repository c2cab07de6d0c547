/*
 * Draws the connecting lines for one row of a trend chart. setNumbers swaps in a vector of
 * LotteryNumObj and invalidates, and onDraw walks that vector in order. For each entry it joins
 * the current point (mCx, mCy) to the previous (mPx, mPy) and next (mNx, mNy) points in
 * m_lineColor, starting each segment half a cell away from the centre. It also adds small ticks at
 * the cell edges when a neighbour's number differs from the current one by one. The loop ends at
 * the first entry whose m_cNum is -1, so later entries are not drawn either.
 */
package com.gardaza.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObj;

import java.util.Vector;

@SuppressLint("DrawAllocation")
public class RowBallVip2 extends View {

	Context mContext ;
	Vector<LotteryNumObj> m_LotteryNumObjs = new Vector<LotteryNumObj>();

	public RowBallVip2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void setNumbers(Vector<LotteryNumObj> _vt) {
		m_LotteryNumObjs = _vt;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Cell width is the screen height in dip minus 30.6, split into 117 parts, doubled and
		// then converted to pixels; e.g. 732.6 dip gives 702 / 117 = 6, so 12 dip.
		float _cellWidth = (Common.getHeightDip(mContext) - 30.60f) / 117f;
		float mCellWidth = Common.dip2px(mContext, _cellWidth * 2 ) ;

		for ( int _i = 0; _i < m_LotteryNumObjs.size(); ++_i) {

			LotteryNumObj _tmp = m_LotteryNumObjs.get(_i);

			Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			_paint.setAntiAlias(true);
			_paint.setColor(_tmp.m_cr);
			_paint.setTextSize(Common.dip2px(getContext(), _tmp.m_txtSize));

			//  没有遗漏数据不画
			if (_tmp.m_cNum == -1)
				break;

			//  获取坐标
			long _x = _tmp.mCx;
			long _y = _tmp.mCy;
			long x1 = _tmp.mPx;
			long y1 = _tmp.mPy;
			long x2 = _tmp.mNx;
			long y2 = _tmp.mNy;
			
			// The slope and intercept of the line through the current and previous points let the
			// start point slide half a cell along it; e.g. current (100, 50), previous (60, 10)
			// and a cell of 20 give k1 = 1, b1 = -50 and a start of (90, 40).
			double _k1 = (_y - y1) / (double) (_x - x1);
			double _b1 = _y - _x * _k1;

			double _k2 = (_y - y2) / (double) (_x - x2);
			double _b2 = _y - _x * _k2;

			long _newX1 = 0;
			if (_x > x1) {
				
				_newX1 = Math.round(_x - 0.5 * mCellWidth);
			}
			else {
				_newX1 = Math.round(_x + 0.5 * mCellWidth);
			}
			if (_x == x1)
				_newX1 = _x;
			long _newY1 = Math.round(_newX1 * _k1 + _b1);

			long _newX2 = 0;
			if (_x > x2) {
				_newX2 = Math.round(_x - 0.5 * mCellWidth);
				}
			else {
				_newX2 = Math.round(_x + 0.5 * mCellWidth);
				}
			long _newY2 = Math.round(_newX2 * _k2 + _b2);
			
			Paint _Paint = new Paint();
			_Paint.setAntiAlias(true);
			_Paint.setStyle(Paint.Style.FILL);
			_Paint.setColor(_tmp.m_lineColor);
			_Paint.setStrokeWidth(1.5f);

			//  画斜线
			if (_x != x1) {	
				// No segment is drawn toward a neighbour whose number is -1.
				if (_tmp.m_pNum != -1)
				  canvas.drawLine(_newX1, _newY1, x1, y1, _Paint);
			}
			else {	
				canvas.drawLine(_newX1, _newY1 - 3, _newX1, _newY1 + 3, _Paint);;
			}
			
			if (_x != x2) {
				if (_tmp.m_nNum != -1)
				  canvas.drawLine(_newX2, _newY2, x2, y2, _Paint);
			}
			else {	
				canvas.drawLine(x2, Math.abs(_tmp.mCy - _tmp.mPy) - 2, x2,
						Math.abs(_tmp.mCy - _tmp.mPy) + 2, _Paint);
			}

			
			// A 4-pixel diagonal tick goes at the cell's left edge when the current number is one
			// above a neighbour, and at the right edge when it is one below. It sits near y = 0
			// for the previous neighbour and at _height for the next.
			int _height = (int)Math.abs(_tmp.mCy - _tmp.mPy);
			int _cellLeft = (int) Math.round(_tmp.mCx - 0.5 * mCellWidth);
			int _cellRight = (int) Math.round(_tmp.mCx + 0.5 * mCellWidth);
			
			//  画一字小头
			if (_tmp.m_cNum == _tmp.m_pNum + 1) {
				canvas.drawLine(_cellLeft - 2, -2.0f, _cellLeft + 2, 2.0f, _Paint);
			}

			if (_tmp.m_cNum == _tmp.m_pNum - 1) {
				canvas.drawLine(_cellRight + 2, -2.0f, _cellRight - 2, 2.0f, 
						_Paint);
			}
			
			if (_tmp.m_cNum == _tmp.m_nNum + 1) {
				canvas.drawLine(_cellLeft + 2, _height - 2, _cellLeft - 2, _height + 2, 
						_Paint);
			}

			if (_tmp.m_cNum == _tmp.m_nNum - 1) {
				canvas.drawLine(_cellRight - 2, _height - 2, _cellRight + 2, _height + 2, 
						_Paint);
			}

		}
	}
}
