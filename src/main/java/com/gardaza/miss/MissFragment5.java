/*
 * Keeps miss records for every set of three different numbers from 1 to 11, regardless of order:
 * 165 entries in a static list that every instance shares. initMissInfos builds each set once, in
 * ascending order. For each draw, addMissInfo repeats those loops, so its running index meets each
 * set, and it counts a hit when the draw's first three numbers are that set in any of the six
 * orders. Static getMissInfosEx and getMiss expose the data outside a fragment instance. Analytics
 * use a fixed page name.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment5 extends MissFragment {
    private static final int NUMBER_COUNT = 3;
    /**
     * Equals the 165 sets built below: 990 ordered triples divided by 6 orders.
     */
    private static final double MISS_AVERAGE = 165;

    private static ArrayList<MissFragment.MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("前三组选遗漏");
    }

    @Override
    public String getName() {
        return "前三组选";
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<MissFragment.MissInfo> getMissInfosEx() {
        return (ArrayList<MissFragment.MissInfo>) sMissInfos.clone();
    }

    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("前三组选遗漏");
	}

    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList<MissInfo>();
            for (int i = 0; i < 11; i++) {
                // Starting j above i and k above j stores each set once: index 0 is 1,2,3, index 8
                // is 1,2,11 and index 9 is 1,3,4.
                for (int j = i + 1; j < 11; j++) {
                    for(int k = j + 1; k < 11; k++){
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
            for (int j = i + 1; j < 11; j++) {
            	for(int k = j + 1; k < 11; k++){

            		// No skip test is needed, because the loop bounds already exclude repeats,
            		// matching initMissInfos.
            		MissInfo info = sMissInfos.get(index++);
                    // The six clauses are the six permutations, so draws 5,1,9 and 9,5,1 both hit
                    // the 1,5,9 entry.
                    boolean hiting = (lottery.getN(0) == (i + 1) && lottery.getN(1) == (j + 1) && lottery.getN(2) == (k + 1)) 
                    		|| (lottery.getN(0) == (i + 1) && lottery.getN(2) == (j + 1) && lottery.getN(1) == (k + 1)) 
                    		|| (lottery.getN(1) == (i + 1) && lottery.getN(0) == (j + 1) && lottery.getN(2) == (k + 1))
                    		|| (lottery.getN(1) == (i + 1) && lottery.getN(2) == (j + 1) && lottery.getN(0) == (k + 1))
                    		|| (lottery.getN(2) == (i + 1) && lottery.getN(1) == (j + 1) && lottery.getN(0) == (k + 1))
                    		|| (lottery.getN(2) == (i + 1) && lottery.getN(0) == (j + 1) && lottery.getN(1) == (k + 1));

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
            // No catch here, so an exception from getSortMiss or from reading the first five
            // entries reaches the caller.
            ArrayList<MissFragment.MissInfo> infos = MissFragment.getSortMiss(sMissInfos);
            
            String miss = "";
            for (int i = 0; i < 5; i++) {
                if (miss == null || miss.length() == 0) {
                    // Each of the five entries adds its three getS values, getMax and
                    // getInfos()[0], all joined by dashes. The empty-string check keeps a dash off
                    // the front.
                    miss = infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "," + infos.get(i).getS(2) + "-" + infos.get(i).getMax() + "-"
                            + infos.get(i).getInfos()[0];
                } else {
                    miss += "-" + infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "," + infos.get(i).getS(2) + "-"
                            + infos.get(i).getMax() + "-" + infos.get(i).getInfos()[0];
                }
            }

            return miss;
    }
}
