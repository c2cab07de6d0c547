/*
 * Keeps miss records for all 990 ordered triples of different numbers from 1 to 11 in a static
 * list. initMissInfos builds the list once, and addMissInfo updates it for each draw in the same
 * loop order. A hit counts only when the draw's first three numbers match in order. Static
 * getMissInfosEx and getMiss expose the data outside an instance; getMiss returns a short text of
 * five entries from getSortMiss. Analytics page events use a fixed name rather than getName.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment4 extends MissFragment {
    private static final int NUMBER_COUNT = 3;
    private static final double MISS_AVERAGE = 990;

    private static ArrayList<MissFragment.MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("前三直选遗漏");
    }

    @Override
    public String getName() {
        return "前三直选";
    }

    /**
     * Static counterpart of getMissInfos. Calling clone throws a NullPointerException if
     * initMissInfos has not run, since the list is still null.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<MissFragment.MissInfo> getMissInfosEx() {
        return (ArrayList<MissFragment.MissInfo>) sMissInfos.clone();
    }

    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("前三直选遗漏");
	}

    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList<MissInfo>();
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < 11; j++) {
                    for(int k = 0; k < 11; k++){
                    	// Skipping repeats leaves 11 times 10 times 9 = 990 triples; index 0 is
                    	// 1,2,3 and index 9 is 1,3,2.
                    	if(i == j || j == k || i == k){
                    		continue;
                    	}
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

        int index = 0;
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 11; j++) {
            	for(int k = 0; k < 11; k++){
            		if(i == j || j == k || i == k){
                		continue;
                	}

            		// Stays aligned only because the loops and the skip match initMissInfos
            		// exactly.
            		MissInfo info = sMissInfos.get(index++);
                    boolean hiting = (lottery.getN(0) == (i + 1) && lottery.getN(1) == (j + 1) && lottery.getN(2) == (k + 1));

                    MissFragment.setInfo(info, lottery.getPeriod(), hiting);
            	}
            }
        }
    }

    @Override
    protected void showNumber(TextView textView, MissInfo info) {
    	textView.setText(info.getS(0) + ","+info.getS(1)+","+info.getS(2));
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
        try {
            // Only the first five entries of the getSortMiss result are read, so that list needs
            // at least five.
            ArrayList<MissFragment.MissInfo> infos = MissFragment.getSortMiss(sMissInfos);
            
            String miss = "";
            for (int i = 0; i < 5; i++) {
                if (miss == null || miss.length() == 0) {
                    // Each entry yields its three getS values joined by commas, then getMax and
                    // getInfos()[0], all joined by dashes. The first entry gets no leading dash;
                    // each later entry adds one.
                    miss = infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "," + infos.get(i).getS(2) + "-" + infos.get(i).getMax() + "-"
                            + infos.get(i).getInfos()[0];
                } else {
                    miss += "-" + infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "," + infos.get(i).getS(2) + "-"
                            + infos.get(i).getMax() + "-" + infos.get(i).getInfos()[0];
                }
            }

            return miss;
        } catch (Exception ex) {
            return "";
        }
    }
}
