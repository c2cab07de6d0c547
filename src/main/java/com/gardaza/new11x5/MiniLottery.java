/*
 * Holds one draw's period, five numbers and miss count, and derives display strings from the
 * period. setPeriod must come before setOthers, which reads digits 6 and 7 of the period as the
 * draw number within the day. For example, 12345603 gives short period 3, period string 123456-03
 * and a time 20 minutes after Settings.BEGIN_TIME_INT seconds.
 */
package com.gardaza.new11x5;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class MiniLottery {
	
	
	private int mPeriod;//mPeriod表示彩票的期号
	private int mShortPeriod;
	private int[] mN = new int[5];
	private int mMissCount;
	private String mTimeString;
	private String mPeriodString;

	
	public void setOthers() {
		mShortPeriod = Integer.parseInt((mPeriod + "").substring(6, 8));
		mPeriodString = (mPeriod + "").substring(0, 6) + "-" + (mPeriod + "").substring(6, 8);
		// each period lasts ten minutes
		int second = (mShortPeriod - 1) * 10 * 60 + Settings.BEGIN_TIME_INT;
		int hour = second / 3600;
		int min = (second - hour * 3600) / 60;
		// Wraps only once, so draws that start past midnight print as early-morning times.
		if(hour >= 24) {
			hour -= 24;
		}
		mTimeString = Common.sDecimalFormat.format(hour) + ":" + 
				Common.sDecimalFormat.format(min) + ":" + "00";
	}
	
	
	public int getPeriod(){
		return mPeriod;
	}
	public void setPeriod(int period){
		mPeriod = period;
	}
	
	public int[] getN(){
		return mN;
	}
	/**
	 * Replaces the array reference, while the five-argument setN writes into whichever array is
	 * current.
	 */
	public void setN(int[] n) {
		mN = n;
	}
	
	public void setN(int n0, int n1, int n2, int n3, int n4) {
		mN[0] = n0;
		mN[1] = n1;
		mN[2] = n2;
		mN[3] = n3;
		mN[4] = n4;
	}
	
	public int getMissCount() {
		return mMissCount;
	}
	public void setMissCount(int count) {
		mMissCount = count;
	}
	public void setTimeString(String timeString) {
		mTimeString = timeString;
	}
	public String getTimeString() {
		return mTimeString;
	}
	public String getPeriodString() {
		return mPeriodString;
	}
}
