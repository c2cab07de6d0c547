/*
 * Keeps statistics for numbers 1 to 11 in static arrays shared by every instance, with the miss
 * list id 1. Calling addMissInfo for each draw in order updates them, and clearMissInfo resets
 * them before a new pass.
 */
package com.gardaza.chart;

import com.gardaza.new11x5.Lottery;

public abstract class ChartFragment1 extends ChartFragment {
	
	public static final int MISS_INFO_COUNT = 11;
	
	public static final int MISS_INFO_ID = 1;
	
	public static int[] sTotalCountList = new int[MISS_INFO_COUNT];
	
	public static int[] sMaxMissList = new int[MISS_INFO_COUNT];
	
	private static int[] sMaxAppearList = new int[MISS_INFO_COUNT];
	
	private static int[] sCurrentMissCount = new int[MISS_INFO_COUNT];
	private static int[] sCurrentAppearCount = new int[MISS_INFO_COUNT];
	
	public static void addMissInfo(Lottery theLottery) {
		for (int i = 0; i < MISS_INFO_COUNT; i++) {
			// Slot i stands for number i + 1, so slot 0 counts draws that contain 1.
			countData(theLottery, i, theLottery.contains(i + 1),
					MISS_INFO_ID, MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
					sCurrentMissCount, sCurrentAppearCount);
		}
	}

	public static void clearMissInfo() {
		clearMissInfo(MISS_INFO_COUNT, sTotalCountList, sMaxMissList, sMaxAppearList,
				sCurrentMissCount, sCurrentAppearCount);
	}

}
