/*
 * Tracks miss statistics for every group of four distinct numbers from 1 to 11, with one MissInfo
 * per group in a static list that is built once and shared by all instances. Each draw passed to
 * addMissInfo updates every group through setInfo, using lottery.contains3(4, ...) as the hit
 * test. The same ordered list goes to the parent's save, load and max helpers.
 */
package com.gardaza.miss;

import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

//组三 四码遗漏
public class MissFragment26 extends MissFragment {
	private static final int NUMBER_COUNT = 4;
	private static final double MISS_AVERAGE = 41.25;
	
	/**
	 * Null until initMissInfos runs; getMax, saveToArray, getMissInfos and getMissList do not
	 * build it, so one of the initializing calls has to come first.
	 */
	private static ArrayList<MissInfo> sMissInfos = null;
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getName());
	}
	
	@Override
	public String getName() {
		return "组三 四码遗漏";
	}	
	
	@Override
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd(getName());
	}
	
    /**
     * Four increasing indices give C(11,4) = 330 groups in lexicographic order, first 1,2,3,4 and
     * last 8,9,10,11; the order must stay stable because saved arrays follow it.
     */
    public static void initMissInfos() {
        if(sMissInfos == null){
        	sMissInfos = new ArrayList<MissFragment.MissInfo>();
			
		    for(int i=0; i<11; i++) {
			    for(int j=i+1; j<11; j++) {
				    for(int k=j+1; k<11; k++) {
					    for(int l=k+1; l<11; l++) {
							MissInfo info = new MissInfo();

							info.setN(0, i+1);
							info.setN(1, j+1);
							info.setN(2, k+1);
							info.setN(3, l+1);
							
							sMissInfos.add(info);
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
     * Initializes first so that a draw can be recorded before any load, and updates each of the
     * 330 groups with the draw's period.
     */
    public static void addMissInfo(Lottery lottery){
		initMissInfos();
		for(int i=0; i<sMissInfos.size(); i++){
			setInfo(sMissInfos.get(i), lottery.getPeriod(), lottery.contains3(4, sMissInfos.get(i).getN()));
		}
    }

    @Override
    protected void showNumber(TextView number, MissInfo info) {
    	number.setText(info.getS(0)+","+info.getS(1)+","+info.getS(2)+","+info.getS(3));
	}

    @Override
    protected ArrayList<MissInfo> getMissInfos() {
        // Shallow copy: the list is new, but its MissInfo objects are the shared ones.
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
