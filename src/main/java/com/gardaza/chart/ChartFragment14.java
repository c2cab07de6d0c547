/*
 * Tracks the span between the first two numbers of a draw, taken as their absolute difference,
 * over ten columns for spans 1 to 10. The static addMissInfo feeds one Lottery to the inherited
 * countData once per column with a match flag. The static arrays it writes persist across calls
 * and across instances until clearMissInfo passes them to the parent's helper. getListViewItem
 * marks the single span cell of each row.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment14 extends ChartFragment {

	// 跨度定义如下，第一个开奖数字和第二个开奖数字相差的值通常被称作跨度
	public static final int MISS_INFO_COUNT = 10;
	public static final int MISS_INFO_ID = 14;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("\u524d\u4e8c\u8de8\u5ea6"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("\u524d\u4e8c\u8de8\u5ea6"); // 保证发送页面数据 
	}	
	
	/**
	 * These two are public, so other classes can read them directly; the other three are reached
	 * only through the getters or the helpers.
	 */
	public static int[] sTotalCountList = new int[MISS_INFO_COUNT]; 
	public static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];

	public static void addMissInfo(Lottery lottery) {

		// Column i stands for a span of i + 1. For N0 = 8 and N1 = 3, the differences are -5 and
		// 5, so only column 4 is flagged. Two equal numbers would give a span of 0, which flags no
		// column.
		for (int i = 0; i < 10; i++) {
			// |N2 - N1| = i + 1
			countData(lottery, i, (lottery.getN(1) - lottery.getN(0)) == i + 1 || 
								  (lottery.getN(0) - lottery.getN(1)) == i + 1, // 两个号码先后顺序不限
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
		return R.layout.fragment_chart_14;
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
		// Eleven views are used, from 0 to 10, so a span from 1 to 10 can be addressed by its own
		// value.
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
	}

	
	@Override
	protected void getListViewItem(int position, View convertView, ChartFragment.LotteryAdapter adapter) {
		int id = adapter.getItem(position);
		Lottery lottery = mLotteries.get(id);

		// k 取值 1 到 10
		int k = Math.abs(lottery.getN(0) - lottery.getN(1));
		
		// Unlike addMissInfo, the view index is the span itself rather than span - 1, so a span of
		// 5 lands on view 5 while its stats column is 4.
		mTextViewList[k].setText("" + k);
		mTextViewList[k].setTextColor(Color.WHITE);
		mTextViewList[k].setBackgroundColor(Color.parseColor("#009900")); // 背景色
	}

}
