/*
 * Base for charts that follow one drawn position across eleven number columns. Subclasses supply
 * the position, the miss-info id and the arrays. This class fixes the layout and leaves the
 * per-row view hooks empty.
 */
package com.gardaza.chart;

import android.view.View;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;

// 单个位置走势图的基类
public abstract class ChartFragmentT1 extends ChartFragment {
	public static final int MISS_INFO_COUNT = 11;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_chart_1;
	}

	@Override
	protected int getListItemResId() {
		return 0;
	}

	@Override
	protected int getMissInfoCount() {
		return MISS_INFO_COUNT;
	}

	@Override
	protected void setTextViewList(View convertView) {
	}

	@Override
	protected void resetListViewItem(View convertView) {
	}

	@Override
	protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) {
	}

	protected abstract int getNumberPos();

	protected static void addMissInfo(Lottery l, int missInfoId, int n,
			int[] totalCountList, int[] maxMissList, int[] maxAppearList,
			int[] currentMissCount, int[] currentAppearCount) {
		for (int i = 0; i < MISS_INFO_COUNT; i++) {
			// Column i stands for number i+1, so n = 5 flags column 4. An n outside 1 to 11 flags
			// no column.
			countData(l, i, i == n - 1, missInfoId, MISS_INFO_COUNT,
					totalCountList, maxMissList, maxAppearList,
					currentMissCount, currentAppearCount);
		}
	}
}
