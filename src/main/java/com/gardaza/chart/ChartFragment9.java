/*
 * Gives the ChartFragmentT1 single-position chart the fifth drawn position (index 4), along with
 * its own miss-info id and eleven-column static arrays. Static addMissInfo passes that position's
 * drawn number to the base routine, which flags the matching column for each draw. clearMissInfo
 * resets the arrays. onResume and onPause mark the page for Umeng analytics.
 */
package com.gardaza.chart;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment9 extends ChartFragmentT1 {
	public static final int NUMBER_POS = 4;
	public static final int MISS_INFO_ID = 9;
	public static int[] sTotalCountList = new int[11];
	public static int[] sMaxMissList = new int[11];
	private static int[] sMaxAppearList = new int[11];
	private static int[] sCurrentMissCount = new int[11];
	private static int[] sCurrentAppearCount = new int[11];

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("第五位走势");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("第五位走势");
	}

	@Override
	protected int getNumberPos() {
		return NUMBER_POS;
	}

	@Override
	protected int getMissInfoId() {
		return MISS_INFO_ID;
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

	public static void addMissInfo(Lottery l) {
		// getN(4) gives the drawn number; an 8, for example, is mapped by the base to column 7.
		addMissInfo(l, MISS_INFO_ID, l.getN(NUMBER_POS), sTotalCountList,
				sMaxMissList, sMaxAppearList, sCurrentMissCount,
				sCurrentAppearCount);
	}

	public static void clearMissInfo() {
		clearMissInfo(11, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);
	}
}
