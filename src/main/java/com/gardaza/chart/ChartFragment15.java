/*
 * Builds a chart page for the span of the first three numbers, which is the largest of getN(0),
 * getN(1) and getN(2) minus the smallest. addMissInfo takes one draw at a time and passes a hit
 * flag for each of nine slots to the inherited countData. The results go into static arrays that
 * clearMissInfo resets and that the base class reads through the getters. getListViewItem marks
 * the span cell for each listed draw.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment15 extends ChartFragment {
	/**
	 * The name given to onPageStart here must equal the one given to onPageEnd in onPause, so that
	 * Umeng analytics can time this page.
	 */
	public void onResume() {  
	    super.onResume();  //统计时长 
	    MobclickAgent.onPageStart("前三跨度"); 
	} 
	public void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPageEnd("前三跨度"); 
	}
	
	public static final int MISS_INFO_ID = 15;
	public static final int MISS_INFO_COUNT = 9;
	
	/**
	 * These arrays are static, so counts keep building over every addMissInfo call, across all
	 * instances, until clearMissInfo runs. The getters hand out these same arrays.
	 */
	public static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	public static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	public static void addMissInfo(Lottery lottery) {
	
		for (int i = 0; i < MISS_INFO_COUNT; i++) {
			int max = Math.max(Math.max(lottery.getN(0), lottery.getN(1)), lottery.getN(2));
			int min = Math.min(Math.min(lottery.getN(0), lottery.getN(1)), lottery.getN(2));
			// Slot i hits when the span equals i + 2. For the draw 3, 7, 5 the span is 4, and 7 -
			// 3 - 1 = 3 matches i = 2. A span below 2 or above 10 hits no slot.
			countData(lottery, i, (max - min - 1) == (i + 1), MISS_INFO_ID, MISS_INFO_COUNT, 
				sTotalCountList, sMaxMissList, sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
			sCurrentMissCount, sCurrentAppearCount);
	}

	protected int getLayoutResId() {
		return R.layout.fragment_chart_15;
	}

	protected int getListItemResId() {
		return 0;
	}

	protected int getMissInfoId() {
		return MISS_INFO_ID;
	}

	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}
	
	protected int[] getTotalCountList() {
		return sTotalCountList;
	}
	
	protected int[] getMaxMissList() {
		return sMaxMissList;
	}
	
	protected int[] getMaxAppearList() {
		return sMaxAppearList;
	}
	
	protected void setTextViewList(View view) {
		mTextViewList[0] = (TextView)view.findViewById(R.id.list_item_0);
		mTextViewList[1] = (TextView)view.findViewById(R.id.list_item_1);
		mTextViewList[2] = (TextView)view.findViewById(R.id.list_item_2);
		mTextViewList[3] = (TextView)view.findViewById(R.id.list_item_3);
		mTextViewList[4] = (TextView)view.findViewById(R.id.list_item_4);
		mTextViewList[5] = (TextView)view.findViewById(R.id.list_item_5);
		mTextViewList[6] = (TextView)view.findViewById(R.id.list_item_6);
		mTextViewList[7] = (TextView)view.findViewById(R.id.list_item_7);
		mTextViewList[8] = (TextView)view.findViewById(R.id.list_item_8);
		mTextViewList[9] = (TextView)view.findViewById(R.id.list_item_9);
	}
	
	protected void getListViewItem(final int position, View view, LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		final Lottery lottery = mLotteries.get(lotteryId);
		
		int max = Math.max(Math.max(lottery.getN(0), lottery.getN(1)), lottery.getN(2));
		int min = Math.min(Math.min(lottery.getN(0), lottery.getN(1)), lottery.getN(2));
		
		int value = max - min;
	
		// A span s lights view s - 1, which is one past its miss slot s - 2, so a span of 4 paints
		// view 3. The span must lie between 1 and 10 to stay inside the ten views bound in
		// setTextViewList.
		mTextViewList[value - 1].setText(String.valueOf(value));
		mTextViewList[value - 1].setTextColor(Color.WHITE);
		mTextViewList[value - 1].setBackgroundColor(Color.parseColor("#009900"));
	}
}
