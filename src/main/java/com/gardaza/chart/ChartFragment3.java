/*
 * Tracks, for each of the eleven numbers, whether a draw contains it, and shows each draw row with
 * its five drawn numbers as ball-styled cells. Static addMissInfo is called once per draw and
 * pushes the result into the shared static arrays through countData from ChartFragment.
 * clearMissInfo resets those arrays. The base class reads totals, maximum miss and maximum appear
 * through the getters. The current miss and appear counts are only ever passed to countData and
 * clearMissInfo.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment3 extends ChartFragment {
	public static final int MISS_INFO_ID = 3;
	public static final int MISS_INFO_COUNT = 11;
	public static int[] sTotalCountList = new int[11];
	public static int[] sMaxMissList = new int[11];
	private static int[] sMaxAppearList = new int[11];
	private static int[] sCurrentMissCount = new int[11];
	private static int[] sCurrentAppearCount = new int[11];

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("五码分布");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("五码分布");
	}

	public static void addMissInfo(Lottery l) {
		// Column i stands for number i+1, so a draw containing 7 gives column 6 a true flag for
		// this draw.
		for (int i = 0; i < MISS_INFO_COUNT; i++) {
			countData(l, i, l.contains(i + 1), MISS_INFO_ID, MISS_INFO_COUNT,
					sTotalCountList, sMaxMissList, sMaxAppearList,
					sCurrentMissCount, sCurrentAppearCount);
		}
	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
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
		// There are twelve views, indices 0 to 11, one more than the eleven miss columns.
		// getListViewItem indexes them by drawn number, so number n lands in view n.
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
	protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		// There are five drawn positions per draw. For example, if getN(2) is 7, view 7 shows
		// getS(2) in white on the ball background.
		for (int i = 0; i < 5; i++) {
			mTextViewList[l.getN(i)].setText(l.getS(i));
			mTextViewList[l.getN(i)].setBackgroundResource(R.drawable.ball111);
			mTextViewList[l.getN(i)].setTextColor(Color.WHITE);
		}
	}
}
