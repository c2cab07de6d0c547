/*
 * Records, for each number from 1 to 11, whether it appears in either of the first two positions
 * of a draw, and marks those two numbers in each row. The static addMissInfo runs the inherited
 * countData once per number with a match flag. It writes into static arrays that all instances
 * share, and these keep accumulating until clearMissInfo passes them to the parent's helper. The
 * screen layout and row layout are the same ones ChartFragment13 uses.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment12 extends ChartFragment {

	public static final int MISS_INFO_COUNT = 11; // 分布列表 
	public static final int MISS_INFO_ID = 12;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("\u524d\u4e8c\u5206\u5e03"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("\u524d\u4e8c\u5206\u5e03"); // 保证发送页面数据 
	}
	
	/**
	 * These two arrays are public, so other classes can read the totals and the max-miss counts
	 * directly; the other three are reached only through the getters or the helpers.
	 */
	public static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	public static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	public static void addMissInfo(Lottery lottery) {

		for (int i = 0; i < 11; i++) {
			// Stats column i stands for the number i + 1, and either position can match. A draw
			// that starts 4, 9 flags columns 3 and 8 and gives the other nine false.
			countData(lottery, i, lottery.getN(0)== i + 1 || lottery.getN(1) == i + 1, 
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
		return R.layout.fragment_chart_3;
	}

	@Override
	protected int getListItemResId() {
		return R.layout.list_item_chart_3;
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
		// With twelve views, each number from 1 to 11 can be addressed by its own value below.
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
		
		// The number itself is the view index, one past its stats column: number 4 is view 4 but
		// column 3. The label shown is the getS value for that position, not the raw int.
		mTextViewList[lottery.getN(0)].setText(lottery.getS(0));
		mTextViewList[lottery.getN(0)].setBackgroundResource(R.drawable.ball111);
		mTextViewList[lottery.getN(0)].setTextColor(Color.WHITE);
		
		// The second position gets the same ball background and white text, so the two drawn
		// numbers look the same in the row.
		mTextViewList[lottery.getN(1)].setText(lottery.getS(1));
		mTextViewList[lottery.getN(1)].setBackgroundResource(R.drawable.ball111);
		mTextViewList[lottery.getN(1)].setTextColor(Color.WHITE);
	}

}
