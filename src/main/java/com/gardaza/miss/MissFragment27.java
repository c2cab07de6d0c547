/*
 * Tracks miss statistics for every group of five distinct numbers from 1 to 11, with one MissInfo
 * per group in a static list that is built once and shared across instances. addMissInfo tests
 * each group against a draw with lottery.contains3(5, ...) and records the outcome and period
 * through setInfo. Saving, loading and max lookups all go through this one list, so its order is
 * part of the stored format.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

//组三 五码遗漏
public class MissFragment27 extends MissFragment {
	private static final int NUMBER_COUNT = 5;
	private static final double MISS_AVERAGE = 16.500000;
	
	/**
	 * Null until initMissInfos; getMax, saveToArray, getMissInfos and getMissList assume it has
	 * already been built by initMissInfos, loadFromArray or addMissInfo.
	 */
	private static ArrayList<MissInfo> sMissInfos = null;
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getName());
	}
	
	@Override
	public String getName() {
		return "组三 五码遗漏";
	}	
	
	@Override
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd(getName());
	}
	
    /**
     * Five increasing indices list C(11,5) = 462 groups lexicographically, from 1..5 to 7..11;
     * each group appears only once because every index starts just above the previous one.
     */
    public static void initMissInfos() {
        if(sMissInfos == null){
        	sMissInfos = new ArrayList<MissFragment.MissInfo>();
			
		    for(int i=0; i<11; i++) {
			    for(int j=i+1; j<11; j++) {
				    for(int k=j+1; k<11; k++) {
					    for(int l=k+1; l<11; l++) {
						    for(int m=l+1; m<11; m++) {
								MissInfo info = new MissInfo();

								info.setN(0, i+1);
								info.setN(1, j+1);
								info.setN(2, k+1);
								info.setN(3, l+1);
								info.setN(4, m+1);
								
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
     * Builds the list if needed, then updates all 462 groups for this one draw.
     */
    public static void addMissInfo(Lottery lottery){
		initMissInfos();
		for(int i=0; i<sMissInfos.size(); i++){
			setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains3(5, sMissInfos.get(i).getN()));
		}
    }

    @Override
    protected void showNumber(TextView number, MissInfo info) {
    	number.setText(info.getS(0)+","+info.getS(1)+","+info.getS(2)+","+info.getS(3)+","+info.getS(4));
	}

    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        // The clone shares its MissInfo objects with the static list, so only the list's order is
        // independent.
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
