/*
 * Builds the chart page for number position 1 on top of the shared ChartFragmentT2 logic.
 * addMissInfo fills the static nine-slot arrays by passing this page's id, position and arrays to
 * the inherited helper, and clearMissInfo empties them.
 */
package com.gardaza.chart;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment16 extends ChartFragmentT2 {
	public void onResume() {  
	    super.onResume();  //统计时长 
	    MobclickAgent.onPageStart("第二位形态"); 
	} 
	public void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPageEnd("第二位形态"); 
	}
	public static final int MISS_INFO_ID = 16;
	public static final int NUMBER_POS = 1;

	/**
	 * This 9 must match the count passed in clearMissInfo. The arrays are static and keep building
	 * until that reset runs.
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
