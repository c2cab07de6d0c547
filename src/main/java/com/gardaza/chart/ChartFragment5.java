/*
 * Charts each draw's span and duplicate count across thirteen miss-info columns. Static
 * addMissInfo feeds per-column hit flags into countData, using shared static arrays that
 * clearMissInfo resets. The getters hand totals, maximum miss and maximum appear to the
 * ChartFragment base. Each list row highlights the span cell in green and the duplicate cell in
 * blue.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment5 extends ChartFragment {
	public static final int MISS_INFO_ID = 5;
	public static final int MISS_INFO_COUNT = 13;
	/**
	 * These arrays are static, so all instances share one set. It carries results from every
	 * addMissInfo call and is reset through clearMissInfo.
	 */
	public static int[] sTotalCountList = new int[13];
	public static int[] sMaxMissList = new int[13];
	private static int[] sMaxAppearList = new int[13];
	private static int[] sCurrentMissCount = new int[13];
	private static int[] sCurrentAppearCount = new int[13];

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("跨度重号");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("跨度重号");
	}

	public static void addMissInfo(Lottery l) {
		// Columns 0 to 6 cover spans 4 to 10. A span of 6 flags column 2, and a span below 4 or
		// above 10 flags no column.
		for (int i = 0; i < 7; i++) {
			countData(l, i, l.getSpan() == i + 4, MISS_INFO_ID,
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
					sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		// Columns 7 to 12 cover duplicate counts 0 to 5, so a duplicate count of 1 flags column 8.
		for (int i = 7; i < MISS_INFO_COUNT; i++) {
			countData(l, i, l.getDuplicate() == i - 7, MISS_INFO_ID,
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
					sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
	}

	@Override
	protected int[] getTotalCountList() {
		return sTotalCountList;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_chart_5;
	}

	@Override
	protected int getListItemResId() {
		return R.layout.list_item_chart_5;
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
	protected int[] getMaxMissList() {
		return sMaxMissList;
	}

	@Override
	protected int[] getMaxAppearList() {
		return sMaxAppearList;
	}

	@Override
	protected void setTextViewList(View convertView) {
		// There are fourteen views, 0 to 13. Each highlighted cell sits one view past its miss
		// column, and getListViewItem never writes view 0.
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
	protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		// A span s is column s-4 and is drawn in view s-3, so a span of 6 lights view 3 and shows
		// "6" on green.
		mTextViewList[l.getSpan() - 3].setText(l.getSpan() + "");
		mTextViewList[l.getSpan() - 3].setTextColor(Color.WHITE);
		mTextViewList[l.getSpan() - 3].setBackgroundColor(Color.parseColor("#0F9631"));
		// A duplicate count d is column d+7 and is drawn in view d+8, so a count of 0 lights view
		// 8 in blue.
		mTextViewList[l.getDuplicate() + 8].setText(l.getDuplicate() + "");
		mTextViewList[l.getDuplicate() + 8].setTextColor(Color.WHITE);
		mTextViewList[l.getDuplicate() + 8].setBackgroundColor(Color.parseColor("#0183D5"));
	}
}
