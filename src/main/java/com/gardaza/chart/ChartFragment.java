package com.gardaza.chart;

import android.support.v4.app.Fragment;

import com.gardaza.new11x5.Lottery;

public abstract class ChartFragment extends Fragment {

	/**
	 * Updates one slot for one draw. Call it in draw order, because the streaks carry over between
	 * calls. Miss, miss, hit writes 1, 2, then 0 into the lottery's miss list.
	 */
	protected static void countData(Lottery theLottery,
			int index, boolean found, int missInfoId, int missInfoCount,
			int[] totalCountList, int[] maxMissList, int[] maxAppearList,
			int[] currentMissCount, int[] currentAppearCount) {

		if (found) {
			totalCountList[index] = totalCountList[index] + 1;
			currentAppearCount[index] = currentAppearCount[index] + 1;
			currentMissCount[index] = 0;
			
			if (currentAppearCount[index] > maxAppearList[index]) {
				maxAppearList[index] = currentAppearCount[index];
			}
			
			theLottery.getMissList(missInfoId)[index] = 0;
		} else {
			currentMissCount[index] = currentMissCount[index] + 1;
			currentAppearCount[index] = 0;
			
			if (currentMissCount[index] > maxMissList[index]) {
				maxMissList[index] = currentMissCount[index];
			}
			
			theLottery.getMissList(missInfoId)[index] = currentMissCount[index];
		}
		
	}
	
	/**
	 * Zeroes slots below missInfoCount in all five arrays. Run this before replaying draws, or the
	 * totals and maxima keep growing.
	 */
	protected static void clearMissInfo(int missInfoCount,
			int[] totalCountList, int[] maxMissList, int[] maxAppearList,
			int[] currentMissCount, int[] currentAppearCount) {
		for (int i = 0; i < missInfoCount; i++) {
			totalCountList[i] = 0;
			maxMissList[i] = 0;
			maxAppearList[i] = 0;
			
			currentMissCount[i] = 0;
			currentAppearCount[i] = 0;
		}
	}

}
