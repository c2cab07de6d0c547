/*
 * Builds the chart page for number position 4 using the ChartFragmentT2 logic. addMissInfo
 * forwards each draw, along with this page's id, position and static nine-slot arrays, to the
 * inherited helper, and clearMissInfo resets them.
 */
package com.gardaza.chart;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment19 extends ChartFragmentT2 {
	public void onResume() {  
	    super.onResume();  //统计时长 
	    MobclickAgent.onPageStart("第五位形态"); 
	} 
	public void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPageEnd("第五位形态"); 
	}
	public static final int MISS_INFO_ID = 19;
	public static final int NUMBER_POS = 4;
	
	/**
	 * The length 9 must agree with the 9 in clearMissInfo. The static arrays keep their counts
	 * across instances until that reset.
	 */
	public static int[] sTotalCountList = new int[9];
	public static int[] sMaxMissList = new int[9];
	
	private static int[] sMaxAppearList = new int[9];
	private static int[] sCurrentMissCount = new int[9];
	private static int[] sCurrentAppearCount = new int[9];
	
	protected int getNumberPos() {
		return NUMBER_POS;
	}
	public static void addMissInfo(Lottery lottery) {
		addMissInfo(lottery, MISS_INFO_ID, NUMBER_POS, sTotalCountList, sMaxMissList, sMaxAppearList, 
			sCurrentMissCount, sCurrentAppearCount);
	}

	public static void clearMissInfo() {
		clearMissInfo(9, sTotalCountList, sMaxMissList, sMaxAppearList,
			sCurrentMissCount, sCurrentAppearCount);
	}
	
	protected int getMissInfoId() {
		return MISS_INFO_ID;
	}
	
	protected int[] getTotalCountList() {
		return sTotalCountList;
	}
	
	protected int[] getMaxMissList() {
		return sMaxMissList;
	}
	
	protected int[] getMaxAppearList() {
		return sMaxAppearList;
	}
}
