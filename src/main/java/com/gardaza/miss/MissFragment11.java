/*
 * Miss page for seven-number picks, built like MissFragment10: every ascending set of seven
 * distinct numbers from 1 to 11, 330 in all, kept in one static list shared by all instances,
 * created lazily and updated per draw. Static helpers pass the list to MissFragment base methods;
 * the instance overrides give the page name, a shallow copy of the list, the count 7 and the
 * average the base class uses.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment11 extends MissFragment {
	private static final int NUMBER_COUNT = 7;
	private static final double MISS_AVERAGE = 22.0;
	
	private static ArrayList<MissInfo> sMissInfos = null;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("任七遗漏");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("任七遗漏");
	}
	
	@Override
	public String getName() {
		return "任选七";
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<MissInfo> getMissInfosEx() {
		return (ArrayList<MissInfo>) sMissInfos.clone();
	}
	
	public static void initMissInfos() {
		// Built only once, so counts already loaded or accumulated survive later calls.
		if(sMissInfos == null) {
			sMissInfos = new ArrayList<MissInfo>();
			// Seven nested indexes, each starting one past the previous, give lexicographic sets
			// from 1-7 to 5-11; the outer index produces sets only up to 4, since the inner loops
			// need room for six larger values.
			for (int i = 0; i < 11; i++) {
				for (int j = i + 1; j < 11; j++) {
					for (int k = j + 1; k < 11; k++) {
						for (int l = k + 1; l < 11; l++) {
							for (int m = l + 1; m < 11; m++) {
								for (int n = m + 1; n < 11; n++) {
									for (int o = n + 1; o < 11; o++) {
										MissInfo temp = new MissInfo();
										temp.setN(0,i+1);
										temp.setN(1,j+1);
										temp.setN(2,k+1);
										temp.setN(3,l+1);
										temp.setN(4,m+1);
										temp.setN(5,n+1);
										temp.setN(6,o+1);

										sMissInfos.add(temp);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Does not initialise, so before initMissInfos it passes a null list.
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
		// Every one of the 330 sets is checked against each draw through lottery.contains with
		// count 7.
		for(int i=0;i<sMissInfos.size();i++){
			setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains(7, sMissInfos.get(i).getN()));
		}
	}
	
	@Override
	protected void showNumber(TextView tv, MissFragment.MissInfo mi) {
		// Seven numbers joined by commas in ascending stored order.
		tv.setText(mi.getS(0)+","+mi.getS(1)+","+mi.getS(2)+","+mi.getS(3)+","+mi.getS(4)+","+mi.getS(5)+","+mi.getS(6));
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
	 * Ranks via getSortMiss and keeps the first five, each as comma-joined numbers, max and first
	 * info, all joined by "-"; it needs at least five entries, which 330 gives.
	 */
	public static String getMiss() {
		ArrayList<MissInfo> missinfos = getSortMiss(sMissInfos);
		String miss = "";
		for(int i=0;i<5;i++) {
			if(miss == null || miss.length() == 0) 
				miss = missinfos.get(i).getS(0)+","+missinfos.get(i).getS(1)+","+missinfos.get(i).getS(2)+","+missinfos.get(i).getS(3)+","+missinfos.get(i).getS(4)+","+missinfos.get(i).getS(5)+","+missinfos.get(i).getS(6) 
						+ "-" + missinfos.get(i).getMax() + "-" + missinfos.get(i).getInfos()[0];
			else
				miss = miss + "-" + missinfos.get(i).getS(0)+","+missinfos.get(i).getS(1)+","+missinfos.get(i).getS(2)+","+missinfos.get(i).getS(3)+","+missinfos.get(i).getS(4)+","+missinfos.get(i).getS(5)+","+missinfos.get(i).getS(6) 
						+ "-" + missinfos.get(i).getMax() + "-" + missinfos.get(i).getInfos()[0];
		}
		return miss;
	}
	

}
