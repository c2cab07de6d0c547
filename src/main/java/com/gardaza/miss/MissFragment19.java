/*
 * Keeps a miss record for every set of seven distinct numbers from 1 to 11 and shows it as one
 * page of the MissFragment screen. initMissInfos builds a single static list of 330 entries that
 * all instances share. addMissInfo updates each entry for one draw, and the static save, load and
 * max helpers pass that same list to base-class code. Page start and end are reported to the
 * analytics SDK from onResume and onPause.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment19 extends MissFragment {
    private static final int NUMBER_COUNT = 7;
    private static final double MISS_AVERAGE = 1.8857142925262451;
    /**
     * Shared by all instances and null until initMissInfos runs, which getCount reports as zero.
     */
    private static ArrayList<MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("任四 七码遗漏");
    }

    @Override
    public String getName() {
        return "任四 七码";
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("任四 七码遗漏");
    }

    /**
     * Each loop starts one past the enclosing index, so every set of seven appears exactly once in
     * ascending order, from 1..7 to 5..11, 330 in all. The null check makes later calls do
     * nothing, so the entry order never changes after the first build and index-based base-class
     * helpers keep reaching the same entry.
     */
    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList();

            for (int i = 0; i < 11; i++)
                for (int j = i + 1; j < 11; j++)
                    for (int k = j + 1; k < 11; k++)
                        for (int l = k + 1; l < 11; l++)
                            for (int m = l + 1; m < 11; m++)
                                for (int n = m + 1; n < 11; n++)
                                    for (int o = n + 1; o < 11; o++) {

                                        MissFragment.MissInfo info = new MissFragment.MissInfo();
                                        info.setN(0, i + 1);
                                        info.setN(1, j + 1);
                                        info.setN(2, k + 1);
                                        info.setN(3, l + 1);
                                        info.setN(4, m + 1);
                                        info.setN(5, n + 1);
                                        info.setN(6, o + 1);
                                        sMissInfos.add(info);

                                    }
            return;

        }
    }

    /**
     * Passes the list as it stands, so it is null unless initMissInfos, loadFromArray or
     * addMissInfo has already run.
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
     * Builds the list first so the base helper always has entries to load into.
     */
    public static int loadFromArray(int row, int[] array) {
        initMissInfos();
        return MissFragment.loadFromArray(row, array, sMissInfos);
    }

    /**
     * Each entry's setInfo call receives the draw's period and the boolean from lottery.contains
     * with 4, 7 and that entry's numbers.
     */
    public static void addMissInfo(Lottery lottery) {
        initMissInfos();

        for (int i = 0; i < sMissInfos.size(); i++) {
            setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains(4, 7, sMissInfos.get(i).getN()));
        }
    }

    @Override
    protected void showNumber(TextView v, MissFragment.MissInfo info) {
        // Joins the seven display strings with commas, in the ascending order the entry was built
        // with.
        v.setText(info.getS(0) + "," + info.getS(1) + "," + info.getS(2) + "," + info.getS(3) + "," +
                info.getS(4) + "," +
                info.getS(5) + "," +
                info.getS(6));
    }

    /**
     * ArrayList.clone is a shallow copy: callers may reorder the copy without disturbing the
     * shared list, but the MissInfo objects are the same ones addMissInfo updates.
     */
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

    @Override
    public ArrayList<MissInfo> getMissList() {
        return (ArrayList<MissInfo>) sMissInfos.clone();
    }
}
