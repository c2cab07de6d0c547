/*
 * Keeps miss records for every ordered triple of three different numbers from 1 to 11: 990 entries
 * in a static list that every instance shares. initMissInfos builds it once. For each draw,
 * addMissInfo repeats the same three loops, so its running index meets the entry for the same
 * triple. It marks a hit only when the draw's first three numbers match in order. onResume and
 * onPause report the page under getName to MobclickAgent.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment34 extends MissFragment {
    private static final int NUMBER_COUNT = 3;
    /**
     * Equals the 990 triples built below: 11 times 10 times 9.
     */
    private static final double MISS_AVERAGE = 990;

    private static ArrayList<MissFragment.MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getName());
    }

    @Override
    public String getName() {
        return "前三直选遗漏";
    }

    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getName());
	}

    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList<MissInfo>();
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < 11; j++) {
                    for(int k = 0; k < 11; k++){
                    	// Any repeated number skips the triple, so index 0 is 1,2,3, index 1 is
                    	// 1,2,4 and index 9 is 1,3,2.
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

    public int getCount() {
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

            		// The index advances only past the same skip as in initMissInfos, which keeps
            		// it aligned with the triple.
            		MissInfo info = sMissInfos.get(index++);
                    // Order matters: a draw of 3,2,1 hits only the 3,2,1 entry.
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

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<MissInfo> getMissList() {
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }
}
