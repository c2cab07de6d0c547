/*
 * Tracks miss statistics for each unordered pair from 1 to 11 against the first two numbers of
 * every draw, with one MissInfo per pair in a static list that initMissInfos builds once.
 * addMissInfo walks the pairs in the same nested order the list was built in and updates each one
 * through setInfo. getMiss formats the first five entries of getSortMiss's result as a single
 * string.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

//前二组选遗漏
public class MissFragment3 extends MissFragment {
	private static final int NUMBER_COUNT = 2;
	private static final double MISS_AVERAGE = 55.00000;
	
	private static ArrayList<MissInfo> sMissInfos = null;

	public void onResume() {
		super.onResume();
		// Uses a fixed page label rather than getName(), so it has to match the label in onPause
		// for the start and end events to pair.
		MobclickAgent.onPageStart("前二组选遗漏");
	}
	
	@Override
	public String getName() {
		return "前二组选";
	}
	
    /**
     * Static access to a copy of the list for callers without an instance; the list must already
     * have been built.
     */
    public static ArrayList<MissInfo> getMissInfosEx() {
    	return (ArrayList<MissInfo>)sMissInfos.clone();
    }
	
	@Override
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd("前二组选遗漏");
	}

    /**
     * Two increasing indices give C(11,2) = 55 pairs in the order
     * (1,2),(1,3)...(1,11),(2,3)...(10,11).
     */
    public static void initMissInfos() {
        if(sMissInfos == null){
            sMissInfos = new ArrayList<MissInfo>();

			for(int i=0; i<11; i++){
            	for(int j=i+1; j<11; j++) {
            	    MissInfo info = new MissInfo();

            	    info.setN(0, i+1);
            	    info.setN(1, j+1);
            	    
            	    sMissInfos.add(info);
            	}
            }
        }
    }
	
    public static int[] getMax() {
        return getMax(sMissInfos);
    }
	
	public static int getCount() {
		return sMissInfos==null ? 0 : sMissInfos.size();
	}
    
    public static int saveToArray(int startPos, int[] missInfo){
    	return saveToArray(startPos, missInfo, sMissInfos);
    }
    
    public static int loadFromArray(int startPos, int[] missInfo){
    	initMissInfos();
    	return loadFromArray(startPos, missInfo, sMissInfos);
    }
    
    /**
     * Rebuilds each pair from i and k instead of reading it from the entry, so j must follow
     * initMissInfos's loop order exactly: j=0 is (1,2), j=9 is (1,11) and j=10 is (2,3). A pair
     * hits when the draw's first two numbers equal it in either order, so a draw starting 5,3 hits
     * (3,5).
     */
    public static void addMissInfo(Lottery lottery){
		initMissInfos();
        int j=0;
        for(int i=0; i<11; i++){
        	for(int k=i+1; k<11; k++) {
        	    setInfo(sMissInfos.get(j), lottery.getPeriod(), (lottery.getN(0)==i+1 && lottery.getN(1)==k+1) ||
        	    	(lottery.getN(1)==i+1 && lottery.getN(0)==k+1));
        	    j++;
        	}
        }
    }

    @Override
    protected void showNumber(TextView number, MissInfo info) {
    	number.setText(info.getS(0)+","+info.getS(1));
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
	
	/**
	 * Joins five entries as "a,b-max-info0" with "-" between entries; indexing the first five
	 * needs at least five pairs in the sorted list, and the 55 pairs meet that.
	 */
	public static String getMiss(){
		String value = "";
		ArrayList<MissInfo> list = getSortMiss(sMissInfos);
		int i = 0;
		for(i=0; i<5; i++){			
			if(value==null || value.length()==0)
				value = list.get(i).getS(0)+","+list.get(i).getS(1)+"-"+list.get(i).getMax()+"-"+list.get(i).getInfos()[0];
			else
				value += "-"+list.get(i).getS(0)+","+list.get(i).getS(1)+"-"+list.get(i).getMax()+"-"+list.get(i).getInfos()[0];
		}
		
		return value;
	}
	
}
