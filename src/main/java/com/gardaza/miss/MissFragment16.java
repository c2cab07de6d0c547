/*
 * Keeps a static, lazily built list with one MissInfo for each 5-number combination of 1 to 11,
 * which the static helpers and every fragment instance share. Each draw passed to addMissInfo
 * updates all 462 records via setInfo, judging a hit with lottery.contains using 3 and 5.
 * saveToArray and loadFromArray hand the list to the base class, and only the loader and
 * addMissInfo make sure it exists first. The fragment shows five comma-separated numbers and
 * reports its analytics page around resume and pause.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment16 extends MissFragment {
    
    /**
     * Null until initMissInfos has run. The clone-based getters throw before that, and getMax and
     * saveToArray pass the null on.
     */
    private static ArrayList<MissInfo> sMissInfos = null;
    
    private static final int NUMBER_COUNT = 5;

    private static final double MISS_AVERAGE = 1.65;

    @Override
    public void onResume() {
        super.onResume();
        // The page name comes from getName at both start and end, which keeps the pair matched.
        MobclickAgent.onPageStart(getName() + "遗漏");
    }

    @Override
    public String getName() {
        return "任三 五码";
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getName() + "遗漏");
    }
    
    public static void initMissInfos() {
        // Guarded so that repeat calls keep the existing records and their accumulated data.
        if (sMissInfos == null) {
            sMissInfos = new ArrayList<MissInfo>();
            // Five strictly increasing loops produce C(11,5) = 462 combinations in lexicographic
            // order, from 1..5 to 7..11. Adding one maps indices to the numbers 1 to 11.
            for (int i1 = 0; i1 < 11; i1++) {
                for (int i2 = i1+1; i2 < 11; i2++) {
                    for (int i3 = i2+1; i3 < 11; i3++) {
                        for (int i4 = i3+1; i4 < 11; i4++) {
                            for (int i5 = i4+1; i5 < 11; i5++) {
                                MissInfo info = new MissInfo();
                                info.setN(0, i1+1);
                                info.setN(1, i2+1);
                                info.setN(2, i3+1);
                                info.setN(3, i4+1);
                                info.setN(4, i5+1);
                                sMissInfos.add(info);
                            }
                        }
                    }
                }
            }
        }
    }
    
    public static int[] getMax() {
        return getMax(sMissInfos);
    }
    
    public int getCount() {
    	// Returns 0 before the list exists and 462 after.
    	return sMissInfos == null ? 0 : sMissInfos.size();
    }
    
    public static int saveToArray(int currentPeriod, int[] position) {
        return saveToArray(currentPeriod, position, sMissInfos);
    }

    public static int loadFromArray(int currentPeriod, int[] position) {
        initMissInfos();
        return loadFromArray(currentPeriod, position, sMissInfos);
    }

    public static void addMissInfo(Lottery lottery) {
        initMissInfos();
        for (int i = 0; i < sMissInfos.size(); i++) {
            // Every record is updated with the draw period and the contains result for its five
            // numbers.
            setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains(3, 5, sMissInfos.get(i).getN()));
        }
    }
    
    @Override
    protected void showNumber(TextView view, MissInfo info) {
        view.setText(info.getS(0) + "," + info.getS(1) + "," + info.getS(2) + "," + info.getS(3) + "," 
                + info.getS(4)) ;
    }

    protected ArrayList<MissInfo> getMissInfos() {
        // The returned copy is shallow, so edits to MissInfo objects still reach the shared list.
        return (ArrayList<MissInfo>)sMissInfos.clone();
    }
    
    protected int getNumberCount() {
        return NUMBER_COUNT;
    }
    
    @Override
    protected double getMissAverage() {
        return MISS_AVERAGE;
    }
    
    @Override
    public ArrayList<MissInfo> getMissList() {
        return (ArrayList<MissInfo>)sMissInfos.clone();
    }
}
