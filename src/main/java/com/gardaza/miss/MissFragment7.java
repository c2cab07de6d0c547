/*
 * Keeps miss records for the 165 sets of three different numbers from 1 to 11 in a static list
 * that every instance shares, built once in ascending order by initMissInfos. For each entry,
 * addMissInfo asks lottery.contains, with 3 and the entry's numbers, whether that entry is hit. It
 * then passes the result, with the period, to setInfo. Static getMissInfosEx and getMiss expose
 * the data; getMiss returns it as text of five getSortMiss entries.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment7 extends MissFragment {
	private static final int NUMBER_COUNT = 3;
	private static final double MISS_AVERAGE = 16.5;

	private static ArrayList<MissFragment.MissInfo> sMissInfos = null;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("任三遗漏");
	}

	@Override
	public String getName() {
		return "任选三";
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("任三遗漏");
	}

	public static void initMissInfos() {
		if (sMissInfos == null) {
			sMissInfos = new ArrayList<MissInfo>();
			for (int i = 0; i < 11; i++) {
				for (int j = i + 1; j < 11; j++) {
					// Each loop starts above the previous index, which excludes repeats and
					// reorderings: index 0 is 1,2,3 and index 9 is 1,3,4.
					for (int k = j + 1; k < 11; k++) {
						MissInfo info = new MissInfo();
						info.setN(0, i + 1);
						info.setN(1, j + 1);
						info.setN(2, k + 1);

						sMissInfos.add(info);
					}
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<MissFragment.MissInfo> getMissInfosEx() {
        // Shallow clone; it throws a NullPointerException if initMissInfos has not yet created the
        // list.
        return (ArrayList<MissFragment.MissInfo>) sMissInfos.clone();
    }

	public static int[] getMax() {
		return MissFragment.getMax(sMissInfos);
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

		// Each entry is judged from its own getN numbers, so this loop does not depend on the
		// order the entries were created in.
		for (int i = 0; i < sMissInfos.size(); i++) {
			MissFragment.setInfo(sMissInfos.get(i), lottery.getPeriod(),
					lottery.contains(3, sMissInfos.get(i).getN()));
		}
	}

	@Override
	protected void showNumber(TextView textView, MissInfo info) {
		textView.setText(info.getS(0) + "," + info.getS(1) + "," + info.getS(2));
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
	
	public static String getMiss() {
        
	    // Entries 0 to 4 are read below, so the sorted list needs at least five; exceptions are
	    // not caught here.
	    ArrayList<MissFragment.MissInfo> infos = getSortMiss(sMissInfos);
            
            String infoString = "";
            for (int i = 0; i < 5; i++) {
                if (infoString == null || infoString.length() == 0) {
                    // Each entry adds its three getS values, getMax and getInfos()[0], all joined
                    // by dashes, with no dash before the first entry.
                    infoString = infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "," + infos.get(i).getS(2) + "-" + infos.get(i).getMax() + "-"
                            + infos.get(i).getInfos()[0];
                } else {
                    infoString += "-" + infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "," + infos.get(i).getS(2) + "-"
                            + infos.get(i).getMax() + "-" + infos.get(i).getInfos()[0];
                }
            }

            return infoString;
    }
}
