/*
 * Tracks three groups of counts per draw, as returned by getRoad0Count, getRoad1Count and
 * getRoad2Count, laid out as fourteen columns. The static addMissInfo takes one Lottery and calls
 * the inherited countData once per column, with a flag telling whether that column's count
 * matches. The static arrays it writes are shared by all instances and keep accumulating across
 * calls until clearMissInfo passes them to the parent's helper. The parent reads them back through
 * the getters, and getListViewItem highlights the three cells of each row that match its draw.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment11 extends ChartFragment {

	/**
	 * Column layout: 0 to 3 hold road-0 counts 0 to 3, 4 to 8 hold road-1 counts 0 to 4, and 9 to
	 * 13 hold road-2 counts 0 to 4.
	 */
	public static final int MISS_INFO_COUNT = 14; // 0路、1路、2路数量列表
	public static final int MISS_INFO_ID = 11;
	
	@Override
	public void onResume() {
		super.onResume();
		// This page name must match the one given to onPageEnd in onPause, so the start and end
		// calls are reported as a pair.
		MobclickAgent.onPageStart("012\u00b7"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("012\u00b7"); // 保证发送页面数据 
	}
	
	/**
	 * There is one slot per column; because the arrays are static, the counters outlive any single
	 * fragment instance.
	 */
	private static int[] sTotalCountList = new int[MISS_INFO_COUNT]; 		
	private static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	public static void addMissInfo(Lottery lottery) {
		// 0路数量列表，0个1个2个3个
		for (int i = 0; i <= 3; i++) {
			// Road-0 counts above 3 have no column, so a draw with such a count gives all four of
			// these columns a false flag.
			countData(lottery, i, lottery.getRoad0Count() == i,
					  MISS_INFO_ID, MISS_INFO_COUNT, 
					  sTotalCountList, 
					  sMaxMissList, sMaxAppearList,
					  sCurrentMissCount, sCurrentAppearCount);
		}
		
		// 1路数量列表0个1个2个3个4个
		for (int i = 4; i <= 8; i++) {
			// Column i stands for a road-1 count of i - 4; a count of 2, for example, sets the
			// flag only for column 6.
			countData (lottery, i, lottery.getRoad1Count() == (i -  4),
					  MISS_INFO_ID, MISS_INFO_COUNT, 
					  sTotalCountList, 
					  sMaxMissList, sMaxAppearList, 
					  sCurrentMissCount, sCurrentAppearCount);
		}
		
		// 2路数量列表0个1个2个3个4个
		for (int i = 9; i <= 13; i++) {
			// Column i stands for a road-2 count of i - 9, so a count of 0 flags column 9 and a
			// count of 4 flags column 13.
			countData (lottery, i, lottery.getRoad2Count() == (i - 9),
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
		return R.layout.fragment_chart_11;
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
		// The views below are offset by one from the stats columns, so the lookups start at view 0
		// to keep those indices aligned.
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
		mTextViewList[12] = (TextView) convertView.findViewById(R.id.list_item_12);
		mTextViewList[13] = (TextView) convertView.findViewById(R.id.list_item_13);
	}

	@Override
	protected void getListViewItem(int position, View convertView, ChartFragment.LotteryAdapter adapter) {
		int id = adapter.getItem(position);
		Lottery lottery = mLotteries.get(id);

		// A road-0 count c goes to view c + 1, so a count of 3 lands on view 4, the view for stats
		// column 3.
		mTextViewList[lottery.getRoad0Count() + 1].setText("" + lottery.getRoad0Count());
		mTextViewList[lottery.getRoad0Count() + 1].setTextColor(Color.WHITE);
		mTextViewList[lottery.getRoad0Count() + 1].setBackgroundColor(Color.parseColor("#009900")); // 背景色
		mTextViewList[lottery.getRoad0Count() + 1].setTextSize(14);
		
		// A road-1 count c goes to view c + 5, one past its stats column c + 4; a count of 2 is
		// view 7.
		mTextViewList[lottery.getRoad1Count() + 5].setText("" + lottery.getRoad1Count());
		mTextViewList[lottery.getRoad1Count() + 5].setTextColor(Color.WHITE);
		mTextViewList[lottery.getRoad1Count() + 5].setBackgroundColor(Color.parseColor("#3399FF")); // 背景色		
		mTextViewList[lottery.getRoad1Count() + 5].setTextSize(14);
		
		// A road-2 count c goes to view c + 10; a count of 2 is view 12, against stats column 11.
		// Each group gets its own background color, and all three cells use text size 14.
		mTextViewList[lottery.getRoad2Count() + 10].setText("" + lottery.getRoad2Count());
		mTextViewList[lottery.getRoad2Count() + 10].setTextColor(Color.WHITE);
		mTextViewList[lottery.getRoad2Count() + 10].setBackgroundColor(Color.parseColor("#9900FF")); // 背景色
		mTextViewList[lottery.getRoad2Count() + 10].setTextSize(14);
		
	}

}
