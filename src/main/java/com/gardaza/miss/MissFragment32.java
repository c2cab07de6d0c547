/*
 * Keeps miss records for every ordered pair of two different numbers from 1 to 11, all in one
 * static list that every instance shares. initMissInfos builds the list once. For each draw,
 * addMissInfo walks the same loops, so each index meets its own pair. The fragment methods give
 * the base class clones of the list, the entry count and the digit count.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment32 extends MissFragment {

    private static final int NUMBER_COUNT = 2;
    /**
     * Equals the 110 entries built below: 11 first numbers times 10 remaining second numbers.
     */
    private static final double MISS_AVERAGE = 110;
    
    private static ArrayList<MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getName());
    }

    @Override
    public String getName() {
        return "前二直选遗漏";
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getName());
    }

    /**
     * Builds entries only while the list is null, so repeat calls keep recorded data. Skipping i
     * == j leaves 110 pairs; for example, index 0 is 1,2 and index 10 is 2,1.
     */
    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList<MissInfo>();
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < 11; j++) {
                    if (i == j) {
                        continue;
                    }
                    
                    MissInfo info = new MissInfo();
                    info.setN(0, i + 1);
                    info.setN(1, j + 1);
                    
                    sMissInfos.add(info);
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

    /**
     * Passes the list as it stands; unlike loadFromArray, it does not build the list first.
     */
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
                if (i == j) {
                    continue;
                }

                boolean hiting = false;
                // Order matters: a draw starting 2,1 hits only the 2,1 entry, not the 1,2 entry.
                if (lottery.getN(0) == (i + 1) && lottery.getN(1) == (j + 1)) {
                    hiting = true;
                }

                // index must follow initMissInfos's loop order exactly, or hits land on the wrong
                // pair.
                setInfo(sMissInfos.get(index++), lottery.getPeriod(), hiting);
            }
        }
    }

    @Override
    protected void showNumber(TextView textView, MissInfo info) {
        textView.setText(info.getS(0) + "," + info.getS(1));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        // ArrayList.clone gives a new list that holds the same MissInfo objects. It needs
        // initMissInfos to have run first, since the list is null until then.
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

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<MissInfo> getMissList() {
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }

}
