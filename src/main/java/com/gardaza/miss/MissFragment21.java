/*
 * Keeps a miss record for each set of four distinct numbers from 1 to 11 and shows it as a page of
 * the MissFragment screen. initMissInfos builds one static list of 330 entries, shared by every
 * instance. addMissInfo updates each entry per draw through Lottery.contains2, and the static
 * save, load and max helpers hand that same list to base-class code. The analytics SDK is told
 * when the page starts and ends.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment21 extends MissFragment {

    private static final int NUMBER_COUNT = 4;
    private static final double MISS_AVERAGE = 9.166666984558105;
    /**
     * Shared by all instances; null until built.
     */
    private static ArrayList<MissInfo> sMissInfos = null;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("组二 四码遗漏");
    }

    @Override
    public String getName() {
        return "组二 四码";
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("组二 四码遗漏");
    }

    public static void initMissInfos() {
        if (sMissInfos == null) {
            sMissInfos = new ArrayList();

            // Four nested loops with strictly increasing indices yield each set of four once, from
            // 1,2,3,4 to 8,9,10,11, 330 entries. The null check keeps that order fixed after the
            // first build.
            for (int i = 0; i < 11; i++)
                for (int j = i + 1; j < 11; j++)
                    for (int k = j + 1; k < 11; k++)
                        for (int l = k + 1; l < 11; l++) {

                            MissFragment.MissInfo info = new MissFragment.MissInfo();
                            info.setN(0, i + 1);
                            info.setN(1, j + 1);
                            info.setN(2, k + 1);
                            info.setN(3, l + 1);
                            sMissInfos.add(info);

                        }
            return;

        }
    }

    /**
     * Passes the list unbuilt as null if no initialising call has happened yet.
     */
    public static int[] getMax() {
        return MissFragment.getMax(sMissInfos);
    }

    /**
     * Instance method, but it reads the static list, so every instance reports the same count.
     */
    public int getCount() {
        return sMissInfos == null ? 0 : sMissInfos.size();
    }

    public static int saveToArray(int row, int[] array) {
        return MissFragment.saveToArray(row, array, sMissInfos);
    }

    /**
     * Builds the list before loading so the base helper always receives a non-null list.
     */
    public static int loadFromArray(int row, int[] array) {
        initMissInfos();
        return MissFragment.loadFromArray(row, array, sMissInfos);
    }

    /**
     * For every entry, setInfo gets the draw's period and whether contains2 with 4 and the entry's
     * numbers is true.
     */
    public static void addMissInfo(Lottery lottery) {
        initMissInfos();

        for (int i = 0; i < sMissInfos.size(); i++) {
            setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains2(4, sMissInfos.get(i).getN()));
        }
    }

    @Override
    protected void showNumber(TextView v, MissFragment.MissInfo info) {
        v.setText(info.getS(0) + "," + info.getS(1) + "," + info.getS(2) + "," + info.getS(3));
    }

    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        // Both this method and getMissList return a shallow copy of the one shared list.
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
