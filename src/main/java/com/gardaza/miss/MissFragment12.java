/*
 * Tracks one MissInfo record for every 8-number combination of the numbers 1 to 11, kept in a
 * static list that all instances and the static helpers share. initMissInfos builds the 165
 * combinations once. addMissInfo then updates each record from a drawn Lottery through the base
 * class setInfo. saveToArray and loadFromArray hand the same list to the base class helpers. The
 * fragment reports its analytics page while visible and renders a combination with showNumber, and
 * getMiss packs the first five entries from getSortMiss into one string.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MissFragment12 extends MissFragment {
    
    /**
     * Stays null until initMissInfos runs. getMissInfosEx and getMissInfos dereference it
     * directly, so they throw NullPointerException until then, while getMax and saveToArray pass
     * it on unchanged.
     */
    private static ArrayList<MissInfo> sMissInfos = null;
    
    private static final int NUMBER_COUNT = 8;

    /**
     * The float literal 8.25f is exactly representable, so widening it to double keeps the value
     * 8.25.
     */
    private static final double MISS_AVERAGE = 8.25f;

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause so the analytics agent
        // can pair the two calls.
        MobclickAgent.onPageStart("任八遗漏");
    }
    
    /**
     * Returns a shallow copy, so callers can reorder or remove entries without touching the shared
     * list, but they still share the MissInfo objects.
     */
    public static ArrayList<MissInfo> getMissInfosEx() {
    	return (ArrayList<MissInfo>)sMissInfos.clone();
    }

    @Override
    public String getName() {
        return "任选八";
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("任八遗漏");
    }
    
    public static void initMissInfos() {
        // The null check makes repeat calls no-ops, so later draws keep accumulating into the
        // existing records instead of starting over.
        if (sMissInfos == null) {
            sMissInfos = new ArrayList<MissInfo>();
            // Each index is strictly greater than the one before it, so the loops yield every
            // ascending 8-subset of indices 0..10 exactly once. That gives C(11,8) = 165 entries
            // in lexicographic order, from 1..8 to 4..11.
            for (int i1 = 0; i1 < 11; i1++) {
                for (int i2 = i1+1; i2 < 11; i2++) {
                    for (int i3 = i2+1; i3 < 11; i3++) {
                        for (int i4 = i3+1; i4 < 11; i4++) {
                            for (int i5 = i4+1; i5 < 11; i5++) {
                                for (int i6 = i5+1; i6 < 11; i6++) {
                                    for (int i7 = i6+1; i7 < 11; i7++) {
                                        for (int i8 = i7+1; i8 < 11; i8++) {
                                            MissInfo info = new MissInfo();
                                            // Indices 0..10 are stored as the numbers 1 to 11 by
                                            // adding one.
                                            info.setN(0, i1+1);
                                            info.setN(1, i2+1);
                                            info.setN(2, i3+1);
                                            info.setN(3, i4+1);
                                            info.setN(4, i5+1);
                                            info.setN(5, i6+1);
                                            info.setN(6, i7+1);
                                            info.setN(7, i8+1);
                                            sMissInfos.add(info);
                                        }
                                    }
                                }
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
    
    public static int getCount() {
    	// Reports 0 before initialization instead of failing, and 165 after it.
    	return sMissInfos == null ? 0 : sMissInfos.size();
    }
    
    public static int saveToArray(int currentPeriod, int[] position) {
        return saveToArray(currentPeriod, position, sMissInfos);
    }
    
    public static int loadFromArray(int currentPeriod, int[] position) {
        // Builds the list first so the base class loader always has records to fill.
        initMissInfos(); 
        return loadFromArray(currentPeriod, position, sMissInfos);
    }
    
    public static void addMissInfo(Lottery lottery) {
        initMissInfos();
        for (int i = 0; i < sMissInfos.size(); i++) {
            final int count = NUMBER_COUNT;
            // Each record receives the draw's period and the result of lottery.contains for
            // NUMBER_COUNT and the record's numbers. The local count only passes NUMBER_COUNT
            // along.
            setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains(count, sMissInfos.get(i).getN()));
        }
    }
    
    @Override
    protected void showNumber(TextView view, MissInfo info) {
        view.setText(info.getS(0) + "," + info.getS(1) + "," + info.getS(2) + "," 
                + info.getS(3) + "," + info.getS(4) + "," + info.getS(5) + "," 
                + info.getS(6) + "," + info.getS(7));
    }

    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        return (ArrayList<MissInfo>)sMissInfos.clone();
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
		// At least five entries are needed or get(i) throws, and the initialized list of 165 meets
		// that.
		ArrayList<MissInfo> missArrayList = getSortMiss(sMissInfos);
		String str = "";
		// Each entry adds its eight getS values joined by commas, then its getMax and the first
		// element of getInfos, separated by "-". Entries are joined by "-" as well, so five
		// entries give 15 fields that a reader must take in groups of three.
		for (int i = 0; i < 5; i++) {
			// The first entry has no leading separator, and each later entry is prefixed with "-".
			if (str == null || str.length() == 0) {
				str = missArrayList.get(i).getS(0) + "," + missArrayList.get(i).getS(1) + "," 
						+missArrayList.get(i).getS(2) + "," + missArrayList.get(i).getS(3) + "," 
						+ missArrayList.get(i).getS(4) + "," + missArrayList.get(i).getS(5) + "," 
						+ missArrayList.get(i).getS(6) + "," + missArrayList.get(i).getS(7)
						+ "-" + missArrayList.get(i).getMax() + "-" + missArrayList.get(i).getInfos()[0];
			} else {
				str = str + "-" + missArrayList.get(i).getS(0) + "," + missArrayList.get(i).getS(1) + "," 
						+missArrayList.get(i).getS(2) + "," + missArrayList.get(i).getS(3) + "," 
						+ missArrayList.get(i).getS(4) + "," + missArrayList.get(i).getS(5) + "," 
						+ missArrayList.get(i).getS(6) + "," + missArrayList.get(i).getS(7)
						+ "-" + missArrayList.get(i).getMax() + "-" + missArrayList.get(i).getInfos()[0];
			}
		}
		return str;
    }
}
