/*
 * Keeps a miss record for each set of six distinct numbers from 1 to 11 and shows it as a page of
 * the MissFragment screen. initMissInfos builds one static list of 462 entries, shared by every
 * instance, and later calls leave it untouched. addMissInfo updates each entry for a draw using
 * Lottery.contains2, and the static save, load and max helpers pass that list to base-class code.
 * Page start and end go to the analytics SDK.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment23 extends MissFragment {
    private static final int NUMBER_COUNT = 6;
    private static final double MISS_AVERAGE = 3.6666667461395264;
    /**
     * Shared by all instances; null until built.
     */
    private static ArrayList<MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("组二 六码遗漏");
    }

    @Override
    public String getName() {
        return "组二 六码";
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("组二 六码遗漏");
    }

    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList();

            // Six loops with strictly increasing indices give each set of six exactly once in
            // ascending order, from 1..6 to 6..11, 462 entries. The null check means only the
            // first call builds, so positions stay stable for index-based helpers.
            for (int i = 0; i < 11; i++)
                for (int j = i + 1; j < 11; j++)
                    for (int k = j + 1; k < 11; k++)
                        for (int l = k + 1; l < 11; l++)
                            for (int m = l + 1; m < 11; m++)
                                for (int n = m + 1; n < 11; n++) {

                                    MissFragment.MissInfo info = new MissFragment.MissInfo();
                                    info.setN(0, i + 1);
                                    info.setN(1, j + 1);
                                    info.setN(2, k + 1);
                                    info.setN(3, l + 1);
                                    info.setN(4, m + 1);
                                    info.setN(5, n + 1);
                                    sMissInfos.add(info);

                                }
            return;

        }
    }

    /**
     * Passes the list as is, so it is null if nothing has built it yet.
     */
    public static int[] getMax() {
        return MissFragment.getMax(sMissInfos);
    }

    /**
     * Zero before the list is built; otherwise 462 for every instance.
     */
    public int getCount() {
        return sMissInfos == null ? 0 : sMissInfos.size();
    }

    public static int saveToArray(int row, int[] array) {
        return MissFragment.saveToArray(row, array, sMissInfos);
    }

    /**
     * Builds the list before loading so restored data has entries to land in.
     */
    public static int loadFromArray(int row, int[] array) {
        initMissInfos();
        return MissFragment.loadFromArray(row, array, sMissInfos);
    }

    /**
     * Each entry receives the draw's period and whether contains2 with 6 and its numbers is true.
     */
    public static void addMissInfo(Lottery lottery) {
        initMissInfos();

        for (int i = 0; i < sMissInfos.size(); i++) {
            setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains2(6, sMissInfos.get(i).getN()));
        }
    }

    @Override
    protected void showNumber(TextView v, MissFragment.MissInfo info) {
        // Joins the six display strings with commas, in the entry's ascending order.
        v.setText(info.getS(0) + "," + info.getS(1) + "," + info.getS(2) + "," + info.getS(3) + "," +
                info.getS(4) + "," +
                info.getS(5));
    }

    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        // Shallow copy: the MissInfo objects are shared with the static list.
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
