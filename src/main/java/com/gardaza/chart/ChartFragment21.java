/*
 * Builds the chart page for three splits of the first three numbers: getQ3BigCount, getQ3OddCount
 * and getQ3PrimeCount, each taken as 0 to 3. addMissInfo turns one draw into hit flags for twelve
 * slots passed to countData, and stores them in static arrays that clearMissInfo resets and the
 * base class reads through the getters. getListViewItem paints the three matching cells and the
 * sum for each listed draw.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment21 extends ChartFragment {
	public void onResume() {  
	    super.onResume();  //统计时长 
	    MobclickAgent.onPageStart("前三形态"); 
	} 
	public void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPageEnd("前三形态"); 
	}
	
	public static final int MISS_INFO_ID = 21;
	public static final int MISS_INFO_COUNT = 13;
	
	/**
	 * Slots 0 to 3 follow the big count, 4 to 7 the odd count and 8 to 11 the prime count. Slot 12
	 * gets no counting. Being static, these arrays keep building until clearMissInfo runs.
	 */
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	/**
	 * This array is indexed by a count k from 0 to 3 and gives the label k:(3 - k). Any count
	 * outside that range would throw in getListViewItem.
	 */
	private static final String[] LABEL_TEXT = {"0:3", "1:2", "2:1", "3:0"};

	public static void addMissInfo(Lottery lottery) {
		int i;
		
		for (i = 0; i < 4; i++) {
			// For a draw with big count 2, odd count 1 and prime count 3, the three loops hit
			// slots 2, 5 and 11 and pass false for the other nine.
			countData(lottery, i, lottery.getQ3BigCount() == i, 
				MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, 
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		
		for (i = 4; i < 8; i++) {
			countData(lottery, i, lottery.getQ3OddCount() == i - 4, MISS_INFO_ID, MISS_INFO_COUNT, 
				sTotalCountList, sMaxMissList, 
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		
		for (i = 8; i < 12; i++) {
			countData(lottery, i, lottery.getQ3PrimeCount() == i - 8, MISS_INFO_ID, MISS_INFO_COUNT, 
				sTotalCountList, sMaxMissList, 
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		
		// After every draw, slot 12 is overwritten with -1 in all five arrays, so it never holds a
		// count.
		sTotalCountList[12] = -1;
		sMaxMissList[12] = -1;
		sMaxAppearList[12] = -1;
		sCurrentMissCount[12] = -1;
		sCurrentAppearCount[12] = -1;
	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
			sCurrentMissCount, sCurrentAppearCount);
	}

	protected int getLayoutResId() {
		return R.layout.fragment_chart_21;
	}

	protected int getListItemResId() {
		return R.layout.list_item_chart_21;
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
	
	/**
	 * This binds fourteen views, so mTextViewList needs at least 14 entries. View 0 is not written
	 * by getListViewItem.
	 */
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
		mTextViewList[10] = (TextView)view.findViewById(R.id.list_item_10);
		mTextViewList[11] = (TextView)view.findViewById(R.id.list_item_11);
		mTextViewList[12] = (TextView)view.findViewById(R.id.list_item_12);
		mTextViewList[13] = (TextView)view.findViewById(R.id.list_item_13);
	}
	
	protected void getListViewItem(final int position, View view, LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		final Lottery lottery = mLotteries.get(lotteryId);
		
		// Each view index is its miss slot plus one. A big count of 2 fills view 3 with "2:1", odd
		// count k fills view k + 5, and prime count k fills view k + 9.
		mTextViewList[lottery.getQ3BigCount() + 1].setText(LABEL_TEXT[lottery.getQ3BigCount()]);
		mTextViewList[lottery.getQ3BigCount() + 1].setTextColor(Color.WHITE);
		mTextViewList[lottery.getQ3BigCount() + 1].setBackgroundColor(Color.parseColor("#2A527F"));
		mTextViewList[lottery.getQ3BigCount() + 1].setTextSize(14);
	
		mTextViewList[lottery.getQ3OddCount() + 5].setText(LABEL_TEXT[lottery.getQ3OddCount()]);
		mTextViewList[lottery.getQ3OddCount() + 5].setTextColor(Color.WHITE);
		mTextViewList[lottery.getQ3OddCount() + 5].setBackgroundColor(Color.parseColor("#F86300"));
		mTextViewList[lottery.getQ3OddCount() + 5].setTextSize(14);
		
		mTextViewList[lottery.getQ3PrimeCount() + 9].setText(LABEL_TEXT[lottery.getQ3PrimeCount()]);
		mTextViewList[lottery.getQ3PrimeCount() + 9].setTextColor(Color.WHITE);
		mTextViewList[lottery.getQ3PrimeCount() + 9].setBackgroundColor(Color.parseColor("#06C18E"));
		mTextViewList[lottery.getQ3PrimeCount() + 9].setTextSize(14);
		
		// View 13 shows the plain sum of the first three numbers; for example, 2 + 7 + 9 gives 18.
		int sum = lottery.getN(0) + lottery.getN(1) + lottery.getN(2);
	
		mTextViewList[13].setText(String.valueOf(sum));
	}
}
