/*
 * Keeps miss statistics for one chart page over nine columns and hands them to the ChartFragmentT2
 * base through getters. Static addMissInfo feeds one draw into the nine-entry arrays through the
 * inherited eight-argument addMissInfo. It passes the fixed position 0, not a drawn number.
 * clearMissInfo resets all five arrays. onResume and onPause mark the page's start and end in
 * Umeng analytics.
 */
package com.gardaza.chart;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment23 extends ChartFragmentT2 {
	public static final int NUMBER_POS = 0;
	public static final int MISS_INFO_ID = 2;
	/**
	 * These arrays are static, so one set of nine counts is shared by every instance and outlives
	 * any single fragment.
	 */
	public static int[] sTotalCountList = new int[9];
	public static int[] sMaxMissList = new int[9];
	private static int[] sMaxAppearList = new int[9];
	private static int[] sCurrentMissCount = new int[9];
	private static int[] sCurrentAppearCount = new int[9];

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("前一形态");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("前一形态");
	}

	@Override
	protected int getNumberPos() {
		return NUMBER_POS;
	}

	public static void addMissInfo(Lottery l) {
		addMissInfo(l, MISS_INFO_ID, NUMBER_POS, sTotalCountList, sMaxMissList,
				sMaxAppearList, sCurrentMissCount, sCurrentAppearCount);
	}

	public static void clearMissInfo() {
		clearMissInfo(9, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);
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
}
