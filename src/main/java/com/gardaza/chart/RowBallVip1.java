/*
 * Draws connecting strokes between points supplied as LotteryNumObj entries. setNumbers swaps in
 * the caller's vector and requests a redraw; onDraw walks it in order, stopping at the first entry
 * whose m_cNum is -1. For each entry it draws lines from (mCx, mCy) toward the mPx/mPy and mNx/mNy
 * points, plus short edge marks where m_pNum or m_nNum differs from m_cNum by one.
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
public class RowBallVip1 extends View {
	Context mContext;
	Vector<LotteryNumObj> m_LotteryNumObjs=new Vector<LotteryNumObj>();
	public RowBallVip1(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void setNumbers(Vector<LotteryNumObj> _vt) {
		m_LotteryNumObjs=_vt;
		invalidate();
	}


	

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Horizontal clearance is twice (screen height in dip − 30.6) / 117, in pixels; each line
		// starts half of this from the centre.
		float _cellWidth = (Common.getHeightDip(mContext) - 30.6f) / 117;
        float mCellWidth = Common.dip2px(mContext, _cellWidth * 2);

		
		for(int _i = 0;_i < m_LotteryNumObjs.size();_i++)
		{
			LotteryNumObj _tmp = m_LotteryNumObjs.get(_i);
			Paint _paint =new Paint(Paint.ANTI_ALIAS_FLAG| Paint.FAKE_BOLD_TEXT_FLAG);
			_paint.setAntiAlias(true);
			_paint.setColor(_tmp.m_cr);
			_paint.setTextSize(Common.dip2px(getContext(), _tmp.m_txtSize));
			if(_tmp.m_cNum == -1)
				break;
			long _x = _tmp.mCx;
			long _y = _tmp.mCy;
			long x1 = _tmp.mPx;
			long y1 = _tmp.mPy;
			long x2 = _tmp.mNx;
			long y2 = _tmp.mNy;
			// Each line is written as y = k·x + b through the centre, then its start moves half a
			// cell toward the other point. Example: centre (100,50), point (70,20), cell width 10
			// give k1 = 1 and b1 = -50, so the line runs from (95,45) to (70,20).
			double _k1 = (_y-y1)*1d / (_x-x1)*1d;
			double _b1 = _y - _x*_k1;
			
			double _k2 = (_y-y2)*1d / (_x-x2)*1d;
			double _b2 = _y - _x*_k2;
			long _newX1;
			if(_x > x1)
				_newX1 =  Math.round(_x-0.5*mCellWidth);
			else
				_newX1 =  Math.round(_x+0.5*mCellWidth);
			
			if(_x == x1)
				_newX1 =  _x;
			long _newY1 = Math.round(_newX1*_k1+ _b1);
			
			long _newX2;
			if(_x > x2)
				_newX2 =  Math.round(_x-0.5*mCellWidth);
			else
				_newX2 =  Math.round(_x+0.5*mCellWidth);
			long _newY2 = Math.round(_newX2*_k2+ _b2);
			// sets drawing properties
			Paint _Paint = new Paint();
			_Paint.setAntiAlias(true);
			_Paint.setStyle(Paint.Style.FILL);
			_Paint.setColor(_tmp.m_lineColor);
			_Paint.setStrokeWidth(1.5f);
			
			//画连线
			if(_x != x1)
			{
				// A -1 in m_pNum suppresses this line; when the x values are equal the slope has
				// no finite value, so a short vertical tick is drawn instead.
				if(_tmp.m_pNum != -1)
				{
					canvas.drawLine(_newX1, _newY1, x1, y1, _Paint);
				}
			}
			else 
			{
				//相等画左右两边
				canvas.drawLine(_newX1, _newY1-3, _newX1, _newY1+3, _Paint);
			}
			
			if(_x != x2)
			{
				if(_tmp.m_nNum != -1)
				{
					canvas.drawLine(_newX2, _newY2, x2, y2, _Paint);
				}
			}
			else 
			{
				//相等画左右两边
				canvas.drawLine(x2, Math.abs(_tmp.mCy - _tmp.mPy)-2, x2, Math.abs(_tmp.mCy - _tmp.mPy)+2, _Paint);
			}
		
			
			//画左右的上下边
			int _cellHeight = (int) Math.abs(_tmp.mCy - _tmp.mPy);
			int _cellLeft = (int) Math.round(_tmp.mCx-0.5*mCellWidth);
			int _cellRight = (int) Math.round(_tmp.mCx+0.5*mCellWidth);
			// Neighbour values one apart get a 4 px diagonal at the cell's left or right edge: at
			// the top for m_pNum, at depth |mCy − mPy| for m_nNum.
			if(_tmp.m_cNum == _tmp.m_pNum + 1)
				canvas.drawLine(_cellLeft - 2,-2, _cellLeft + 2,2, _Paint);
			
			if(_tmp.m_cNum == _tmp.m_pNum - 1)
				canvas.drawLine(_cellRight + 2,-2, _cellRight - 2,2, _Paint);
			
			if(_tmp.m_cNum == _tmp.m_nNum + 1)
				canvas.drawLine(_cellLeft + 2,_cellHeight-2, _cellLeft - 2,_cellHeight+2, _Paint);
			
			if(_tmp.m_cNum == _tmp.m_nNum - 1)
				canvas.drawLine(_cellRight - 2,_cellHeight-2, _cellRight + 2,_cellHeight+2, _Paint);
			
			
		}
	
	}

}
