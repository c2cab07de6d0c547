/*
 * Builds the chart page for three splits of the first two numbers: getQ2BigCount, getQ2OddCount
 * and getQ2PrimeCount, each taken as 0 to 2. addMissInfo turns one draw into hit flags for nine
 * slots passed to countData, and stores them in static arrays that clearMissInfo resets and the
 * getters expose. getListViewItem paints the three matching cells and the sum for each listed
 * draw.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment20 extends ChartFragment {
	public void onResume() {  
	    super.onResume();  //统计时长 
	    MobclickAgent.onPageStart("前二形态"); 
	} 
	public void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPageEnd("前二形态"); 
	}
	
	public static final int MISS_INFO_ID = 20;
	public static final int MISS_INFO_COUNT = 10;
	
	/**
	 * Slots 0 to 2 follow the big count, 3 to 5 the odd count and 6 to 8 the prime count. Slot 9
	 * gets no counting.
	 */
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	/**
	 * This array is indexed by a count k from 0 to 2 and gives the label k:(2 - k). A count
	 * outside that range would throw.
	 */
	private static final String[] LABEL_TEXT = {"0:2", "1:1", "2:0"};

	public static void addMissInfo(Lottery lottery) {
		int i;
		
		for (i = 0; i < 3; i++) {
			// For a draw with big count 1, odd count 2 and prime count 0, the three loops hit
			// slots 1, 5 and 6 and pass false for the other six.
			countData(lottery, i, lottery.getQ2BigCount() == i, 
				MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, 
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		
		for (i = 3; i < 6; i++) {
			countData(lottery, i, lottery.getQ2OddCount() == i - 3, MISS_INFO_ID, MISS_INFO_COUNT, 
				sTotalCountList, sMaxMissList, 
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		
		for (i = 6; i < 9; i++) {
			countData(lottery, i, lottery.getQ2PrimeCount() == i - 6, MISS_INFO_ID, MISS_INFO_COUNT, 
				sTotalCountList, sMaxMissList, 
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		
		// After every draw, slot 9 is overwritten with -1 in all five arrays, so it never holds a
		// count.
		sTotalCountList[9] = -1;
		sMaxMissList[9] = -1;
		sMaxAppearList[9] = -1;
		sCurrentMissCount[9] = -1;
		sCurrentAppearCount[9] = -1;
	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
			sCurrentMissCount, sCurrentAppearCount);
	}

	protected int getLayoutResId() {
		return R.layout.fragment_chart_20;
	}

	protected int getListItemResId() {
		return R.layout.list_item_chart_20;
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
	 * This binds eleven views, so mTextViewList needs at least 11 entries. View 0 is not written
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
	}
	
	protected void getListViewItem(final int position, View view, LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		final Lottery lottery = mLotteries.get(lotteryId);
		
		// Each view index is its miss slot plus one. A big count of 1 fills view 2 with "1:1", odd
		// count k fills view k + 4, and prime count k fills view k + 7.
		mTextViewList[lottery.getQ2BigCount() + 1].setText(LABEL_TEXT[lottery.getQ2BigCount()]);
		mTextViewList[lottery.getQ2BigCount() + 1].setTextColor(Color.WHITE);
		mTextViewList[lottery.getQ2BigCount() + 1].setBackgroundColor(Color.parseColor("#2A527F"));
		mTextViewList[lottery.getQ2BigCount() + 1].setTextSize(14);
	
		mTextViewList[lottery.getQ2OddCount() + 4].setText(LABEL_TEXT[lottery.getQ2OddCount()]);
		mTextViewList[lottery.getQ2OddCount() + 4].setTextColor(Color.WHITE);
		mTextViewList[lottery.getQ2OddCount() + 4].setBackgroundColor(Color.parseColor("#F86300"));
		mTextViewList[lottery.getQ2OddCount() + 4].setTextSize(14);
		
		mTextViewList[lottery.getQ2PrimeCount() + 7].setText(LABEL_TEXT[lottery.getQ2PrimeCount()]);
		mTextViewList[lottery.getQ2PrimeCount() + 7].setTextColor(Color.WHITE);
		mTextViewList[lottery.getQ2PrimeCount() + 7].setBackgroundColor(Color.parseColor("#06C18E"));
		mTextViewList[lottery.getQ2PrimeCount() + 7].setTextSize(14);
		
		// View 10 shows the plain sum of the first two numbers; for example, 4 + 9 gives 13.
		int sum = lottery.getN(0) + lottery.getN(1);
	
		mTextViewList[10].setText(String.valueOf(sum));
	}
}
