/*
 * Miss page for the first drawn number alone: one MissInfo per number 1 to 11, in a static list
 * shared by all instances, created lazily by initMissInfos and updated per draw by addMissInfo.
 * Static helpers pass that list to the MissFragment base methods; getMissInfos and getMissInfosEx
 * hand out shallow copies, so callers may reorder the list but share the MissInfo objects.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment1 extends MissFragment {
	private static final int NUMBER_COUNT = 1;
	private static final double MISS_AVERAGE = 11.0;
	
	private static ArrayList<MissInfo> sMissInfos = null;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("前一直选遗漏");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("前一直选遗漏");
	}
	
	@Override
	public String getName() {
		return "前一直选";
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<MissInfo> getMissInfosEx() {
		return (ArrayList<MissInfo>) sMissInfos.clone();
	}
	
	public static void initMissInfos() {
		// Built once; later calls keep the existing counts.
		if(sMissInfos == null) {
			sMissInfos = new ArrayList<MissInfo>();
			for(int i=0;i<11;i++){
				MissInfo temp = new MissInfo();
				temp.setN(0, i+1);

				sMissInfos.add(temp);
			}
		}
	}
	
	/**
	 * Unlike loadFromArray and addMissInfo, getMax, saveToArray and getMiss do not initialise the
	 * list first.
	 */
	public static int[] getMax() {
		return getMax(sMissInfos);
	}
	
	public static int getCount() {
		return sMissInfos ==null ? 0 : sMissInfos.size();
	}
	

	public static int saveToArray(int type, int[] array) {
		return saveToArray(type, array, sMissInfos);
	}
	
	public static int loadFromArray(int type, int[] array) {
		initMissInfos();
		return loadFromArray(type, array, sMissInfos);
	}
	

	public static void addMissInfo(Lottery lottery) {
		initMissInfos();
		for(int i=0;i<11;i++){
			// A number counts as hit only when it equals the draw's first number, e.g. a draw
			// starting with 5 hits the entry at index 4.
			setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.getN(0)==(i+1));
		}
	}
	
	@Override
	protected void showNumber(TextView tv, MissFragment.MissInfo mi) {
		tv.setText(mi.getS(0));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<MissInfo> getMissInfos() {
		return (ArrayList<MissInfo>) sMissInfos.clone();
	}
	
	@Override
	protected int getNumberCount() {
		return NUMBER_COUNT;
	}
	
	@Override
	protected double getMissAverage() {
		return MISS_AVERAGE;
	}
	
	/**
	 * Joins the first five entries of the sorted list as number, max and first info, every value
	 * separated by "-", e.g. two entries give "a-9-3-b-8-2".
	 */
	public static String getMiss() {
		ArrayList<MissInfo> missinfos = getSortMiss(sMissInfos);
		String miss = "";
		for(int i=0;i<5;i++) {
			if(miss == null || miss.length() == 0) 
				miss = missinfos.get(i).getS(0) + "-" + missinfos.get(i).getMax() + "-" + missinfos.get(i).getInfos()[0];
			else
				miss = miss + "-" + missinfos.get(i).getS(0) + "-" + missinfos.get(i).getMax() + "-" + missinfos.get(i).getInfos()[0];
		}
		return miss;
	}

}
