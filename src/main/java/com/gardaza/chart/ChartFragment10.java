/*
 * Tracks two groups of columns for each draw: how many primes it holds (0 to 5) and its sequential
 * count (1 to 5), eleven columns in all. The static addMissInfo takes one Lottery at a time and
 * calls the inherited countData once per column, passing a flag that says whether that column
 * matches the draw. The five static arrays it passes keep building up across calls and across
 * every instance until clearMissInfo hands them to the parent's six-argument helper. The parent
 * reads them through the getters, and getListViewItem marks the two matching cells of each row.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment10 extends ChartFragment {

	/**
	 * Column layout of the stats arrays: indices 0 to 5 are prime counts 0 to 5, and indices 6 to
	 * 10 are sequential counts 1 to 5.
	 */
	public static final int MISS_INFO_COUNT = 11; // 质数数量0~5个，连号数量1~5个
	public static final int MISS_INFO_ID = 10;
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name here must be the same one passed to onPageEnd in onPause, so the start and
		// end calls pair up.
		MobclickAgent.onPageStart("\u8d28\u6570\u8fde\u6570"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("\u8d28\u6570\u8fde\u6570"); // 保证发送页面数据 
	}
	
	/**
	 * These are static, so one set of counters is shared by all instances of this fragment and
	 * outlives any one of them; each array has one slot per column.
	 */
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	public static void addMissInfo(Lottery lottery) {
		// 质数数量
		for (int i = 0; i <= 5; i++) {
			// When the prime count is 0 to 5, exactly one of these six columns gets a true flag
			// for the draw and the rest get false.
			countData(lottery, i, lottery.getPrimeCount() == i,
					  MISS_INFO_ID, MISS_INFO_COUNT, 
					  sTotalCountList, 
					  sMaxMissList, sMaxAppearList,
					  sCurrentMissCount, sCurrentAppearCount);
		}
				
		// 连续数量(序列数量)
		for (int i = 6; i <= 10; i++) {
			// Column i stands for a sequential count of i - 5, so index 6 means 1 and index 10
			// means 5; a count of 0 gives none of these columns a true flag.
			countData (lottery, i, lottery.getSequentialCount() == (i - 5),
					   MISS_INFO_ID, MISS_INFO_COUNT, 
					   sTotalCountList, 
					   sMaxMissList, sMaxAppearList, 
					   sCurrentMissCount, sCurrentAppearCount);
		}
	}
	
	public static void clearMissInfo() {
		clearMissInfo (MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
	}
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_chart_10;
	}

	@Override
	protected int getListItemResId() {
		return 0;
	}

	@Override
	protected int getMissInfoId() {
		return MISS_INFO_ID;
	}

	@Override
	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}

	@Override
	protected int[] getTotalCountList() {
		return sTotalCountList;
	}

	@Override
	protected int[] getMaxMissList() {
		return sMaxMissList;
	}

	@Override
	protected int[] getMaxAppearList() {
		return sMaxAppearList;
	}

	@Override
	protected void setTextViewList(View convertView) {
		// Twelve views are looked up, one more than MISS_INFO_COUNT, because the cells below sit
		// one slot to the right of their stats columns.
		mTextViewList[0] = (TextView) convertView.findViewById(R.id.list_item_0);
		mTextViewList[1] = (TextView) convertView.findViewById(R.id.list_item_1);
		mTextViewList[2] = (TextView) convertView.findViewById(R.id.list_item_2);
		mTextViewList[3] = (TextView) convertView.findViewById(R.id.list_item_3);
		mTextViewList[4] = (TextView) convertView.findViewById(R.id.list_item_4);
		mTextViewList[5] = (TextView) convertView.findViewById(R.id.list_item_5);
		mTextViewList[6] = (TextView) convertView.findViewById(R.id.list_item_6);
		mTextViewList[7] = (TextView) convertView.findViewById(R.id.list_item_7);
		mTextViewList[8] = (TextView) convertView.findViewById(R.id.list_item_8);
		mTextViewList[9] = (TextView) convertView.findViewById(R.id.list_item_9);
		mTextViewList[10] = (TextView) convertView.findViewById(R.id.list_item_10);
		mTextViewList[11] = (TextView) convertView.findViewById(R.id.list_item_11);
	}

	
	@Override
	protected void getListViewItem(int position, View convertView, ChartFragment.LotteryAdapter adapter) {
		int id = adapter.getItem(position);
		Lottery lottery = mLotteries.get(id);

		// A prime count of 2 is stats column 2 but view 3, because of the + 1 offset.
		mTextViewList[lottery.getPrimeCount() + 1].setText("" + lottery.getPrimeCount());
		mTextViewList[lottery.getPrimeCount() + 1].setTextColor(Color.WHITE);
		mTextViewList[lottery.getPrimeCount() + 1].setBackgroundColor(Color.parseColor("#0F9631")); // 背景色		
		
		// A sequential count c lands on view c + 6, so a count of 3 is view 9 while its stats
		// column is 8. Each group gets white text on a background color of its own.
		mTextViewList[lottery.getSequentialCount() + 6].setText("" + lottery.getSequentialCount());
		mTextViewList[lottery.getSequentialCount() + 6].setTextColor(Color.WHITE);
		mTextViewList[lottery.getSequentialCount() + 6].setBackgroundColor(Color.parseColor("#0183D5")); // 背景色		
	}

}
