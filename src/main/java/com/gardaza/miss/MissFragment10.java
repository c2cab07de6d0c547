/*
 * Miss page for six-number picks: initMissInfos enumerates every ascending set of six distinct
 * numbers from 1 to 11, 462 in all, into a static list shared by all instances. addMissInfo
 * updates every set per draw, and static helpers hand the list to the MissFragment base methods
 * for saving, loading, maxima and ranking.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment10 extends MissFragment {
	private static final int NUMBER_COUNT = 6;
	private static final double MISS_AVERAGE = 77.0;
	
	private static ArrayList<MissInfo> sMissInfos = null;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("任六遗漏");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("任六遗漏");
	}
	
	@Override
	public String getName() {
		return "任选六";
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<MissInfo> getMissInfosEx() {
		return (ArrayList<MissInfo>) sMissInfos.clone();
	}
	
	public static void initMissInfos() {
		if(sMissInfos == null) {
			sMissInfos = new ArrayList<MissInfo>();
			// Each nested index starts one past the previous, so sets come out ascending, in
			// lexicographic order, from 1-6 first to 6-11 last, with no repeats.
			for (int i = 0; i < 11; i++) {
				for (int j = i + 1; j < 11; j++) {
					for (int k = j + 1; k < 11; k++) {
						for (int l = k + 1; l < 11; l++) {
							for (int m = l + 1; m < 11; m++) {
								for (int n = m + 1; n < 11; n++) {
									MissInfo temp = new MissInfo();
									// Indexes are 0-based, so each stored number is index plus
									// one.
									temp.setN(0, i+1);
									temp.setN(1, j+1);
									temp.setN(2, k+1);
									temp.setN(3, l+1);
									temp.setN(4, m+1);
									temp.setN(5, n+1);

									sMissInfos.add(temp);
								}
							}
						}
					}
				}
			}
		}
	}

	public static int[] getMax() {
		return getMax(sMissInfos);
	}
	
	public static int getCount() {
		return sMissInfos ==null ? 0 : sMissInfos.size();
	}
	

	public static int saveToArray(int type, int[] array) {
		return saveToArray(type, array, sMissInfos);
	}
	
	/**
	 * Initialises first so a load into a fresh process has all 462 entries to fill.
	 */
	public static int loadFromArray(int type, int[] array) {
		initMissInfos();
		return loadFromArray(type, array, sMissInfos);
	}
	

	public static void addMissInfo(Lottery lottery) {
		initMissInfos();
		// The hit test for each set is left to lottery.contains with the count 6 and the set's
		// numbers; all 462 sets are updated on every draw.
		for(int i=0;i<sMissInfos.size();i++){
			setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains(6, sMissInfos.get(i).getN()));
		}
	}
	
	@Override
	protected void showNumber(TextView tv, MissFragment.MissInfo mi) {
		// Shows the six numbers joined by commas in stored order.
		tv.setText(mi.getS(0)+","+mi.getS(1)+","+mi.getS(2)+","+mi.getS(3)+","+mi.getS(4)+","+mi.getS(5));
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
	 * Five groups from the sorted list, each the six comma-joined numbers, then max, then first
	 * info, all joined by "-"; as in MissFragment1, the list is not initialised here.
	 */
	public static String getMiss() {
		ArrayList<MissInfo> missinfos = getSortMiss(sMissInfos);
		String miss = "";
		for(int i=0;i<5;i++) {
			if(miss == null || miss.length() == 0) 
				miss = missinfos.get(i).getS(0)+","+missinfos.get(i).getS(1)+","+missinfos.get(i).getS(2)+","+missinfos.get(i).getS(3)+","+missinfos.get(i).getS(4)+","+missinfos.get(i).getS(5) 
						+ "-" + missinfos.get(i).getMax() + "-" + missinfos.get(i).getInfos()[0];
			else
				miss = miss + "-" + missinfos.get(i).getS(0)+","+missinfos.get(i).getS(1)+","+missinfos.get(i).getS(2)+","+missinfos.get(i).getS(3)+","+missinfos.get(i).getS(4)+","+missinfos.get(i).getS(5) 
						+ "-" + missinfos.get(i).getMax() + "-" + missinfos.get(i).getInfos()[0];
		}
		return miss;
	}
	

}
