/*
 * Tracks miss statistics for every group of eight distinct numbers from 1 to 11, with one MissInfo
 * per group held in a static list shared by all instances of this screen. initMissInfos builds
 * that list once, and addMissInfo passes each draw through it, calling setInfo with the draw's
 * period and the result of lottery.contains2(8, ...) for the group. saveToArray and loadFromArray
 * hand the same list to the parent's helpers, so the list order fixed by the nested loops must
 * match any stored array.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

//组选8遗漏
public class MissFragment25 extends MissFragment {
	private static final int NUMBER_COUNT = 8;
	private static final double MISS_AVERAGE = 1.9642857313156128;
	
	/**
	 * Stays null until initMissInfos runs; getMax, saveToArray, getMissInfos and getMissList read
	 * it without building it, so initMissInfos, loadFromArray or addMissInfo must be called first.
	 */
	private static ArrayList<MissInfo> sMissInfos = null;
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getName());
	}
	
	@Override
	public String getName() {
		return "组二 八码遗漏";
	}	
	
	@Override
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd(getName());
	}
	
    /**
     * Eight strictly increasing indices produce each 8-number subset exactly once, in ascending
     * lexicographic order: C(11,8) = 165 entries, from 1..8 up to 4..11. The null check turns
     * repeat calls into no-ops.
     */
    public static void initMissInfos() {
        if(sMissInfos == null){
        	sMissInfos = new ArrayList<MissFragment.MissInfo>();
			
		    for(int i=0; i<11; i++) {
			    for(int j=i+1; j<11; j++) {
				    for(int k=j+1; k<11; k++) {
					    for(int l=k+1; l<11; l++) {
						    for(int m=l+1; m<11; m++) {
							    for(int n=m+1; n<11; n++) {
								    for(int o=n+1; o<11; o++) {
									    for(int p=o+1; p<11; p++) {
										    MissInfo info = new MissInfo();

											info.setN(0, i+1);
											info.setN(1, j+1);
											info.setN(2, k+1);
											info.setN(3, l+1);
											info.setN(4, m+1);
											info.setN(5, n+1);
											info.setN(6, o+1);
											info.setN(7, p+1);
											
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
	
	public int getCount() {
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
     * Building the list first means a draw that arrives before any load still updates all 165
     * groups.
     */
    public static void addMissInfo(Lottery lottery){
		initMissInfos();
		for(int i=0; i<sMissInfos.size(); i++){
			setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains2(8, sMissInfos.get(i).getN()));
		}
    }

    @Override
    protected void showNumber(TextView number, MissInfo info) {
    	number.setText(info.getS(0)+","+info.getS(1)+","+info.getS(2)+","+info.getS(3)+","+info.getS(4)+","+info.getS(5)+","+info.getS(6)+","+info.getS(7));
	}

    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        // ArrayList.clone makes a new list that holds the same MissInfo objects, so callers can
        // reorder it without disturbing the shared order, but they still see updates to the
        // entries.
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
	
	public ArrayList<MissInfo> getMissList(){
		return (ArrayList<MissInfo>)sMissInfos.clone();
	}
	
}
