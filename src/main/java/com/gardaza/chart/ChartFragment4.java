/*
 * Charts how many of a draw's numbers count as big and how many as odd, each as a 0-to-5 tally
 * spread over twelve miss-info columns. Static addMissInfo is called once per draw and pushes one
 * flag per column into countData, along with the shared static arrays. clearMissInfo resets those
 * arrays. Each list row highlights one big-count cell in green and one odd-count cell in blue.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment4 extends ChartFragment {
	public static final int MISS_INFO_ID = 4;
	public static final int MISS_INFO_COUNT = 12;
	public static int[] sTotalCountList = new int[12];
	public static int[] sMaxMissList = new int[12];
	private static int[] sMaxAppearList = new int[12];
	private static int[] sCurrentMissCount = new int[12];
	private static int[] sCurrentAppearCount = new int[12];

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("大小奇偶");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("大小奇偶");
	}

	public static void addMissInfo(Lottery l) {
		// Columns 0 to 5 hold big counts 0 to 5. Only the column equal to getBigCount gets true,
		// so a big count of 3 flags column 3 and leaves the rest false.
		for (int i = 0; i < 6; i++) {
			countData(l, i, l.getBigCount() == i, MISS_INFO_ID,
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
					sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
		// Columns 6 to 11 hold odd counts 0 to 5, shifted by 6, so an odd count of 2 flags column
		// 8.
		for (int i = 6; i < MISS_INFO_COUNT; i++) {
			countData(l, i, l.getOddCount() == i - 6, MISS_INFO_ID,
					MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
					sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
		}
	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList,
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_chart_4;
	}

	@Override
	protected int getListItemResId() {
		return R.layout.list_item_chart_4;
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
		// There are thirteen views, 0 to 12, one more than the twelve miss columns, because each
		// highlighted cell sits one view past its miss column.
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
	}

	@Override
	protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		// The view index is the miss column plus one, so a big count of 3 lights view 4 and shows
		// "3" on green.
		mTextViewList[l.getBigCount() + 1].setText(l.getBigCount() + "");
		mTextViewList[l.getBigCount() + 1].setTextColor(Color.WHITE);
		mTextViewList[l.getBigCount() + 1].setBackgroundColor(Color.parseColor("#0F9631"));
		// An odd count sits at column count+6, so its view is count+7. An odd count of 2 lights
		// view 9 in blue.
		mTextViewList[l.getOddCount() + 7].setText(l.getOddCount() + "");
		mTextViewList[l.getOddCount() + 7].setTextColor(Color.WHITE);
		mTextViewList[l.getOddCount() + 7].setBackgroundColor(Color.parseColor("#0183D5"));
	}
}
