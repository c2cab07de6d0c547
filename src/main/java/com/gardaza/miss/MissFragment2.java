/*
 * Keeps a miss record for every ordered pair of two different numbers from 1 to 11 and shows it as
 * a page of the MissFragment screen. A pair hits only when it equals the draw's first two numbers
 * in order. initMissInfos builds one static list of 110 entries, and addMissInfo walks the same
 * loop order to update each entry per draw. getMiss summarises the first five entries the base
 * class sorts, and static helpers expose the list for saving, loading and maxima.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment2 extends MissFragment {
    private static final int NUMBER_COUNT = 2;
    private static final double MISS_AVERAGE = 110;
    /**
     * Shared by all instances; null until initMissInfos runs.
     */
    private static ArrayList<MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("前二直选遗漏");
    }

    @Override
    public String getName() {
        return "前二直选";
    }

    /**
     * Static counterpart of getMissInfos that needs no instance; it returns a shallow copy, so the
     * MissInfo objects are shared.
     */
    public static ArrayList<MissInfo> getMissInfosEx() {
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("前二直选遗漏");
    }

    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList();

            // Both loops cover all 11 values and skip i equal to j, so (1,2) and (2,1) are
            // separate entries; 11 times 10 gives 110.
            for (int i = 0; i < 11; i++)
                for (int j = 0; j < 11; j++)
                    if (i != j) {

                        MissFragment.MissInfo info = new MissFragment.MissInfo();
                        info.setN(0, i + 1);
                        info.setN(1, j + 1);
                        sMissInfos.add(info);
                    }
            return;
        }
    }

    public static int[] getMax() {
        return MissFragment.getMax(sMissInfos);
    }

    /**
     * Zero until the list is built.
     */
    public static int getCount() {
        return sMissInfos == null ? 0 : sMissInfos.size();
    }

    public static int saveToArray(int row, int[] array) {
        return MissFragment.saveToArray(row, array, sMissInfos);
    }

    /**
     * Builds the list before loading so the base helper never receives null.
     */
    public static int loadFromArray(int row, int[] array) {
        initMissInfos();
        return MissFragment.loadFromArray(row, array, sMissInfos);
    }

    public static void addMissInfo(Lottery lottery) {
        initMissInfos();

        // The counter retraces the loop order of initMissInfos, so the two loops must stay
        // identical or each result lands on the wrong pair. Only an exact ordered match hits: a
        // draw starting 5 then 3 hits entry (5,3) but not (3,5).
        int count = 0;
        for (int i = 0; i < 11; i++)
            for (int j = 0; j < 11; j++) {
                if (i != j) {
                    setInfo(sMissInfos.get(count), lottery.getPeriod(), lottery.getN(0) == i + 1 && lottery.getN(1) == j + 1);
                    count++;
                }
            }
    }

    @Override
    protected void showNumber(TextView v, MissFragment.MissInfo info) {
        v.setText(info.getS(0) + "," + info.getS(1));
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

    public static String getMiss() {
        // Requires the sorted list to hold at least five entries. Each of the first five becomes
        // first,second-max-firstInfo, with '-' between entries. For example, entries giving 3,7
        // with max 12 and first info 4, then 2,9 with 10 and 1, start the string as
        // 3,7-12-4-2,9-10-1.
        ArrayList<MissInfo> infos = MissFragment.getSortMiss(sMissInfos);

        String strOut = "";

        for (int i = 0; i < 5; i++) {
            // The string starts empty, so only the first pass takes this branch; every later entry
            // is prefixed with '-'.
            if (strOut == null || strOut.length() == 0)
                strOut = infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "-" +
                        infos.get(i).getMax() + "-" +
                        infos.get(i).getInfos()[0];
            else
                strOut += "-" + infos.get(i).getS(0) + "," + infos.get(i).getS(1) + "-" +
                        infos.get(i).getMax() + "-" +
                        infos.get(i).getInfos()[0];
        }
        return strOut;
    }

}
