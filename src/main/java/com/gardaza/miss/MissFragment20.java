/*
 * Keeps a miss record for each set of three distinct numbers from 1 to 11 and shows it as a page
 * of the MissFragment screen. One static list of 165 entries, built once by initMissInfos, is
 * shared by all instances. addMissInfo updates every entry per draw using Lottery.contains2, and
 * the static save, load and max helpers pass that same list to base-class code.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment20 extends MissFragment {

    private static final int NUMBER_COUNT = 3;
    private static final double MISS_AVERAGE = 18.33333396911621;
    /**
     * Null until initMissInfos runs; getCount reports that as zero.
     */
    private static ArrayList<MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("组二 三码遗漏");
    }

    @Override
    public String getName() {
        return "组二 三码";
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("组二 三码遗漏");
    }

    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList();

            // Each inner loop starts one past the outer index, so every set of three appears once
            // in ascending order, from 1,2,3 to 9,10,11. Later calls return at once because the
            // list is no longer null.
            for (int i = 0; i < 11; i++)
                for (int j = i + 1; j < 11; j++)
                    for (int k = j + 1; k < 11; k++) {

                        MissFragment.MissInfo info = new MissFragment.MissInfo();
                        info.setN(0, i + 1);
                        info.setN(1, j + 1);
                        info.setN(2, k + 1);
                        sMissInfos.add(info);

                    }
            return;

        }
    }

    /**
     * Uses the list as it stands, so it is null unless an initialising call ran earlier.
     */
    public static int[] getMax() {
        return MissFragment.getMax(sMissInfos);
    }

    public int getCount() {
        return sMissInfos == null ? 0 : sMissInfos.size();
    }

    public static int saveToArray(int row, int[] array) {
        return MissFragment.saveToArray(row, array, sMissInfos);
    }

    /**
     * Builds the list first so the base helper never receives null.
     */
    public static int loadFromArray(int row, int[] array) {
        initMissInfos();
        return MissFragment.loadFromArray(row, array, sMissInfos);
    }

    /**
     * Each entry gets the draw's period and the result of contains2 with 3 and its own numbers;
     * the list is built first if needed.
     */
    public static void addMissInfo(Lottery lottery) {
        initMissInfos();

        for (int i = 0; i < sMissInfos.size(); i++) {
            setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains2(3, sMissInfos.get(i).getN()));
        }
    }

    @Override
    protected void showNumber(TextView v, MissFragment.MissInfo info) {
        v.setText(info.getS(0) + "," + info.getS(1) + "," + info.getS(2));
    }

    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        // Shallow copy: reordering it leaves the static list intact, but the MissInfo objects are
        // shared.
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

    @Override
    public ArrayList<MissInfo> getMissList() {
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }
}
