/*
 * Chart view that stays inert until set() supplies a MissInfo; set builds the paints, caches the
 * info's max and orders index positions by max period, and onDraw returns at once before that or
 * when the max is zero.
 */
package com.gardaza.miss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LineChart extends View {
	ArrayList<Integer> 	mMaxListSortIds;
	private Paint mPaint;
	private Paint mPaint2;
	private Paint mTextPaint;
	private MissFragment.MissInfo mMissInfo;
	private int mMax;
	private boolean mSetted;
	
	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSetted = false;
	}
	
	/**
	 * Calling again rebuilds all paints and the index order from the new info.
	 */
	public void set(MissFragment.MissInfo missInfo) {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(Common.dip2px(getContext(), 1));
		
		mPaint2 = new Paint();
		mPaint2.setAntiAlias(true);
	    mPaint2.setStrokeWidth(1);
	    mPaint2.setColor(Color.parseColor("#FFB03F"));
	    //设置mPaint2的轮廓样式，这里使用Paint.Style.STROKE,表示使用描边
	    mPaint2.setStyle(Paint.Style.STROKE);
	    //设置mPaint2的虚线样式
	    PathEffect effects = new DashPathEffect(new float[]{5,4}, 1);
	    mPaint2.setPathEffect(effects);
	    		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		//设置加粗
		mTextPaint.setFakeBoldText(true);
		mTextPaint.setAntiAlias(true);
	    
        mMissInfo = missInfo;
        mMax = missInfo.getMax();
        mSetted = true;
        
        mMaxListSortIds = new ArrayList<Integer>();
        // Only the first ten indexes are ranked, so getMaxPeriods() must hold at least ten values.
        for(int i=0;i<10;i++) {
        	mMaxListSortIds.add(i);
        }
        Collections.sort(mMaxListSortIds, new ComparatorValues());
	}
	
	// sorts indexes by max periods, descending
	private class ComparatorValues implements Comparator<Integer> {

		/**
		 * Larger values sort first: with period 3 at index 0 and 7 at index 1, compare(0,1)
		 * returns 1, so index 1 comes first; equal values keep their order since Collections.sort
		 * is stable.
		 */
		@Override
		public int compare(Integer lhs, Integer rhs) {
			int a = mMissInfo.getMaxPeriods()[lhs];
			int b = mMissInfo.getMaxPeriods()[rhs];
			return a==b?0:(a<b?1:-1);
		}
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(mSetted == false) return;
		if(mMax == 0) return;
		
	}
}
