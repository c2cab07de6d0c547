/*
 * Keeps miss records for every unordered pair of two different numbers from 1 to 11: 55 entries in
 * a static list that every instance shares. initMissInfos builds it once, with j starting above i.
 * For each draw, addMissInfo repeats those loops, so its running index meets each pair, and it
 * counts a hit whatever the order of the draw's first two numbers.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment33 extends MissFragment {

    private static final int NUMBER_COUNT = 2;
    /**
     * Equals the 55 pairs built below: 11 times 10, halved.
     */
    private static final double MISS_AVERAGE = 55;
    
    private static ArrayList<MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getName());
    }

    @Override
    public String getName() {
        return "前二组选遗漏";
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
                // Starting j at i + 1 stores each pair once, in ascending order: index 0 is 1,2,
                // index 9 is 1,11 and index 10 is 2,3.
                for (int j = i + 1; j < 11; j++) {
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
                boolean hiting = false;
                // Either order matches, so draws starting 3,7 and 7,3 both hit the 3,7 entry.
                if (lottery.getN(0) == (i + 1) && lottery.getN(1) == (j + 1)
                        || lottery.getN(1) == (i + 1) && lottery.getN(0) == (j + 1)) {
                    hiting = true;
                }

                // Works only while index follows the same loop order as initMissInfos.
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
        // Reordering this copy leaves unchanged the shared order that addMissInfo relies on, but
        // the MissInfo objects inside are the same ones.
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
