/*
 * Tracks miss data for every 4-number pick from the numbers 1 to 11. It keeps one static list of
 * MissInfo entries, shared by every instance of this fragment and by the static helpers.
 * initMissInfos builds the list once, and loadFromArray and addMissInfo call it themselves. The
 * other static accessors expect it to have run already, because the list starts out null. Each
 * drawn Lottery goes through addMissInfo, which updates every entry, and the fragment displays
 * clones of the list.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

// 任选四遗漏
public class MissFragment8 extends MissFragment {
	private static final double MISS_AVERAGE = 66.0;
	private static final int NUMBER_COUNT = 4;
	/**
	 * Null until initMissInfos runs; after that it holds 330 entries, one per combination.
	 */
	private static ArrayList<MissInfo> sMissInfos = null;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("任四遗漏"); // 统计页面
	}

	@Override
	public String getName() {
		return "任选四";
	}

	/**
	 * The clone is shallow: callers may reorder their copy, but its MissInfo objects are the same
	 * ones addMissInfo updates.
	 */
	public static ArrayList<MissInfo> getMissInfosEx() {
		return (ArrayList<MissInfo>) sMissInfos.clone();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("任四遗漏");
	}

	/**
	 * Each nested index starts one above the previous one, so every combination comes out
	 * ascending and without repeats. That gives C(11,4) = 330 entries, from 1,2,3,4 to 8,9,10,11,
	 * since indices 0 to 10 are stored as i + 1. A later call keeps the existing list and its
	 * data.
	 */
	public static void initMissInfos() {
		if (sMissInfos == null) {
			sMissInfos = new ArrayList<MissFragment.MissInfo>();
			for (int i = 0; i < 11; ++i) {
				for (int j = i + 1; j < 11; ++j) {
					for (int k = j + 1; k < 11; ++k) {
						for (int m = k + 1; m < 11; ++m) {
							MissInfo missInfo = new MissInfo();
							missInfo.setN(0, i + 1);
							missInfo.setN(1, j + 1);
							missInfo.setN(2, k + 1);
							missInfo.setN(3, m + 1);
							sMissInfos.add(missInfo);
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
		return sMissInfos == null ? 0 : sMissInfos.size();
	}

	public static int saveToArray(int period, int[] array) {
		return saveToArray(period, array, sMissInfos);
	}

	public static int loadFromArray(int period, int[] array) {
		initMissInfos();
		return loadFromArray(period, array, sMissInfos);
	}

	/**
	 * Every entry receives the draw's period plus the result of Lottery.contains for that entry's
	 * four numbers.
	 */
	public static void addMissInfo(Lottery lottery) {
		initMissInfos();
		for (int i = 0; i < sMissInfos.size(); ++i)
			setInfo(sMissInfos.get(i), lottery.getPeriod(),
					lottery.contains(NUMBER_COUNT, sMissInfos.get(i).getN()));
	}

	@Override
	protected void showNumber(TextView textView, MissInfo missInfo) {
		textView.setText(missInfo.getS(0) + "," + missInfo.getS(1) + ","
				+ missInfo.getS(2) + "," + missInfo.getS(3));
	}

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
	 * Joins the first five entries of the sorted list into one string. Each entry is written as
	 * "a,b,c,d-max-firstInfo", and entries are separated by "-", for example
	 * "1,2,3,4-m1-x1-1,2,3,5-m2-x2".
	 */
	public static String getMiss() {
		ArrayList<MissFragment.MissInfo> temp = getSortMiss(sMissInfos);
		String str = "";
		for (int i = 0; i < 5; i++) {
			if (str == null || str.length() == 0) {
				str = temp.get(i).getS(0)+","+temp.get(i).getS(1)+","+temp.get(i).getS(2)+","+temp.get(i).getS(3)+"-"+
						temp.get(i).getMax()+
						"-"+temp.get(i).getInfos()[0];
			} else {
				str = str+"-"+temp.get(i).getS(0)+","+temp.get(i).getS(1)+","+temp.get(i).getS(2)+","+temp.get(i).getS(3)+"-"+
						temp.get(i).getMax()+
						"-"+temp.get(i).getInfos()[0];
			}
		}
		return str;
	}
}
