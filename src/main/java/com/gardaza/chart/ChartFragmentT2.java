/*
 * Supplies the layout, the row layout and the nine-entry miss count for chart screens that examine
 * one drawn number, whose slot a subclass picks through getNumberPos. Each list row finds its
 * Lottery through the adapter and lights one cell in each of four groups: big or small, odd or
 * even, in-set or not for the set 1, 2, 3, 5, 7, 11, and remainder mod 3. addMissInfo runs the
 * same four tests for one lottery and passes them to countData as nine flags. Flag k matches
 * display cell k+1, so the row view and the miss statistics classify a number the same way.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;

public abstract class ChartFragmentT2 extends ChartFragment {
	
	/**
	 * Nine tracked categories: big, small, odd, even, 质, 合 and remainders 0, 1 and 2. A row has
	 * ten cells, and the extra one, cell 0, is never touched by getListViewItem.
	 */
	public static final int MISS_INFO_COUNT = 9;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_chart_2;
	}

	@Override
	protected int getListItemResId() {
		return R.layout.list_item_chart_2;
	}

	@Override
	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}

	@Override
	protected void setTextViewList(View v) {
    	// Binds ten cells, so mTextViewList must hold at least ten slots; only cells 1 to 9 are
    	// styled below.
    	mTextViewList[0] = (TextView)v.findViewById(R.id.list_item_0);
    	mTextViewList[1] = (TextView)v.findViewById(R.id.list_item_1);
    	mTextViewList[2] = (TextView)v.findViewById(R.id.list_item_2);
    	mTextViewList[3] = (TextView)v.findViewById(R.id.list_item_3);
    	mTextViewList[4] = (TextView)v.findViewById(R.id.list_item_4);
    	mTextViewList[5] = (TextView)v.findViewById(R.id.list_item_5);
    	mTextViewList[6] = (TextView)v.findViewById(R.id.list_item_6);
    	mTextViewList[7] = (TextView)v.findViewById(R.id.list_item_7);
    	mTextViewList[8] = (TextView)v.findViewById(R.id.list_item_8);
    	mTextViewList[9] = (TextView)v.findViewById(R.id.list_item_9);
	}
	
	/**
	 * Index passed to Lottery.getN to choose which drawn number this chart classifies.
	 */
	protected abstract int getNumberPos();

	@Override
	protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) {
		// The adapter item is an index into mLotteries, not the row position.
		int id = adapter.getItem(position);
    	Lottery lottery = mLotteries.get(id);
    	// Exactly one cell of each group is written per row. For example, a 7 lights cell 1 (it is
    	// >= 6), cell 3 (odd), cell 5 (in the set) and cell 8 (7 % 3 = 1).
    	if(lottery.getN(getNumberPos()) >= 6) {
    		mTextViewList[1].setText("大");
    		mTextViewList[1].setTextColor(Color.WHITE);
    		mTextViewList[1].setBackgroundColor(Color.parseColor("#F86300"));
    	} else {
    		mTextViewList[2].setText("小");
    		mTextViewList[2].setTextColor(Color.WHITE);
    		mTextViewList[2].setBackgroundColor(Color.parseColor("#F86300"));
    	}
    	if(lottery.getN(getNumberPos()) % 2 == 1) {
    		mTextViewList[3].setText("奇");
    		mTextViewList[3].setTextColor(Color.WHITE);
    		mTextViewList[3].setBackgroundColor(Color.parseColor("#2A527F"));
    	} else {
    		mTextViewList[4].setText("偶");
    		mTextViewList[4].setTextColor(Color.WHITE);
    		mTextViewList[4].setBackgroundColor(Color.parseColor("#2A527F"));
    	}
    	// Membership in this fixed set decides 质, and any other value, such as 4 or 9, goes to 合.
    	// addMissInfo tests the same set, so the two must change together.
    	if(lottery.getN(getNumberPos()) == 1 || lottery.getN(getNumberPos()) == 2 ||
    			lottery.getN(getNumberPos()) == 3 || lottery.getN(getNumberPos()) == 5 ||
    			lottery.getN(getNumberPos()) == 7 ||lottery.getN(getNumberPos()) == 11) {
    		mTextViewList[5].setText("质");
    		mTextViewList[5].setTextColor(Color.WHITE);
    		mTextViewList[5].setBackgroundColor(Color.parseColor("#698353"));
    	} else {
    		mTextViewList[6].setText("合");
    		mTextViewList[6].setTextColor(Color.WHITE);
    		mTextViewList[6].setBackgroundColor(Color.parseColor("#698353"));
    	}
    	
    	// For a non-negative number exactly one of the three remainder branches runs.
    	if(lottery.getN(getNumberPos()) % 3 == 0) {
    		mTextViewList[7].setText("0");
    		mTextViewList[7].setTextColor(Color.WHITE);
    		mTextViewList[7].setBackgroundColor(Color.parseColor("#008722"));
    	} else if(lottery.getN(getNumberPos()) % 3 == 1) {
    		mTextViewList[8].setText("1");
    		mTextViewList[8].setTextColor(Color.WHITE);
    		mTextViewList[8].setBackgroundColor(Color.parseColor("#008722"));
    	} else if(lottery.getN(getNumberPos()) % 3 == 2) {
    		mTextViewList[9].setText("2");
    		mTextViewList[9].setTextColor(Color.WHITE);
    		mTextViewList[9].setBackgroundColor(Color.parseColor("#008722"));
    	}
	}
	
	/**
	 * Called once per lottery with the same arrays each time; type and the five arrays go straight
	 * to countData. Category indices 0 to 8 are fixed here and must stay aligned with display
	 * cells 1 to 9 in getListViewItem.
	 */
	protected static void addMissInfo(Lottery lottery, int type, int pos, 
			int[] totalCount, int[] totalMaxCount, int[] totalZeroMaxCount,
			int[] continuousMissCount, int[] continuousZeroCount) {
		//大
		countData(lottery, 0, lottery.getN(pos) >= 6, type, MISS_INFO_COUNT, totalCount, totalMaxCount, 
				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
		//小
		countData(lottery, 1, lottery.getN(pos) < 6, type, MISS_INFO_COUNT, totalCount, totalMaxCount,
				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
		//奇
		countData(lottery, 2, lottery.getN(pos) % 2 == 1, type, MISS_INFO_COUNT, totalCount, totalMaxCount, 
				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
    	//偶
		countData(lottery, 3, lottery.getN(pos) % 2 == 0, type, MISS_INFO_COUNT, totalCount, totalMaxCount, 
				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
    	//质
		countData(lottery, 4, lottery.getN(pos) == 1 || lottery.getN(pos) == 2 ||
    				lottery.getN(pos) == 3 || lottery.getN(pos) == 5 ||
    				lottery.getN(pos) == 7 || lottery.getN(pos) == 11, type,
    				MISS_INFO_COUNT, totalCount, totalMaxCount, 
    				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
    	//合
		countData(lottery, 5, lottery.getN(pos) != 1 && lottery.getN(pos) != 2 &&
    				lottery.getN(pos) != 3 && lottery.getN(pos) != 5 &&
    				lottery.getN(pos) != 7 && lottery.getN(pos) != 11, type, 
    				MISS_INFO_COUNT, totalCount, totalMaxCount, 
    				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
    	//0
		countData(lottery, 6, lottery.getN(pos) % 3 == 0, type, MISS_INFO_COUNT, totalCount, totalMaxCount, 
				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
		//1
		countData(lottery, 7, lottery.getN(pos) % 3 == 1, type, MISS_INFO_COUNT, totalCount, totalMaxCount, 
				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
		//2
		countData(lottery, 8, lottery.getN(pos) % 3 == 2, type, MISS_INFO_COUNT, totalCount, totalMaxCount, 
				totalZeroMaxCount, continuousMissCount, continuousZeroCount);
	}

}
