/*
 * Builds the chart page for number position 3 using the ChartFragmentT2 logic. addMissInfo
 * forwards each draw, together with this page's id, position and static nine-slot arrays, to the
 * inherited helper, and clearMissInfo empties those arrays.
 */
package com.gardaza.chart;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

public class ChartFragment18 extends ChartFragmentT2 {
	public void onResume() {  
	    super.onResume();  //统计时长 
	    MobclickAgent.onPageStart("第四位形态"); 
	} 
	public void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPageEnd("第四位形态"); 
	}
	public static final int MISS_INFO_ID = 18;
	public static final int NUMBER_POS = 3;

	/**
	 * The length 9 must agree with the count in clearMissInfo. Because the arrays are static, the
	 * totals persist until that reset.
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
