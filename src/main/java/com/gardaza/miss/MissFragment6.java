/*
 * Keeps miss records for the 55 unordered pairs of different numbers from 1 to 11 in a static list
 * that every instance shares, built once by initMissInfos. addMissInfo decides each entry's hit
 * from lottery.contains, called with 2 and the entry's numbers, so no loop order has to match.
 * Static getMiss reports five entries from getSortMiss.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment6 extends MissFragment {
	private static final int NUMBER_COUNT = 2;
	private static final double MISS_AVERAGE = 5.5;

	private static ArrayList<MissFragment.MissInfo> sMissInfos = null;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("任二遗漏");
	}

	@Override
	public String getName() {
		return "任选二";
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("任二遗漏");
	}

	public static void initMissInfos() {
		if (sMissInfos == null) {
			sMissInfos = new ArrayList<MissInfo>();
			for (int i = 0; i < 11; i++) {
				// j starts above i, so each pair appears once, in ascending order: index 0 is 1,2
				// and index 10 is 2,3.
				for (int j = i + 1; j < 11; j++) {
					MissInfo info = new MissInfo();
					info.setN(0, i + 1);
					info.setN(1, j + 1);

					sMissInfos.add(info);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<MissInfo> getMissInfosEx() {
		return (ArrayList<MissInfo>) sMissInfos.clone();
	}

	public static int[] getMax() {
		return MissFragment.getMax(sMissInfos);
	}

	public static String getMiss() {
		// Reads entries 0 to 4 of the sorted result, so it needs at least five; any exception
		// reaches the caller.
		ArrayList<MissFragment.MissInfo> infos = getSortMiss(sMissInfos);

		String infoString = "";
		for (int i = 0; i < 5; i++) {
			if (infoString == null || infoString.length() == 0) {
				// Each entry contributes getS(0),getS(1), then getMax and getInfos()[0], all
				// joined by dashes, with no dash before the first entry.
				infoString = infos.get(i).getS(0) + ","
						+ infos.get(i).getS(1) + "-" + infos.get(i).getMax()
						+ "-" + infos.get(i).getInfos()[0];
			} else {
				infoString += "-" + infos.get(i).getS(0) + ","
						+ infos.get(i).getS(1) + "-" + infos.get(i).getMax()
						+ "-" + infos.get(i).getInfos()[0];
			}
		}

		return infoString;
	}

    public static int getCount() {
		return (sMissInfos == null ? 0 : sMissInfos.size());
	}

	public static int saveToArray(int pos, int[] numbers) {
		return MissFragment.saveToArray(pos, numbers, sMissInfos);
	}

	public static int loadFromArray(int pos, int[] numbers) {
		initMissInfos();
		return MissFragment.loadFromArray(pos, numbers, sMissInfos);
	}

	public static void addMissInfo(Lottery lottery) {
		initMissInfos();

		// Walks the list by position, so each hit follows the entry's own numbers rather than a
		// loop index.
		for (int i = 0; i < sMissInfos.size(); i++) {
			MissFragment.setInfo(sMissInfos.get(i), lottery.getPeriod(),
					lottery.contains(2, sMissInfos.get(i).getN()));
		}
	}

	@Override
	protected void showNumber(TextView textView, MissFragment.MissInfo info) {
		textView.setText(info.getS(0) + ","+info.getS(1));
	}

	@Override
	protected int getNumberCount() {
		return NUMBER_COUNT;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<MissInfo> getMissInfos() {
		return (ArrayList<MissInfo>) sMissInfos.clone();
	}

	@Override
	protected double getMissAverage() {
		return MISS_AVERAGE;
	}
}
