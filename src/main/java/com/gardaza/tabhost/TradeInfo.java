/*
 * Holds one transaction row for display: date, signed amount, description, remaining balance and a
 * type code. Assigning the type sets the description, and reading it maps the code to a drawable.
 */
package com.gardaza.tabhost;

import com.gardaza.new11x5.R;

public class TradeInfo {

	private String mDate;
	private String mNum;
	private String mDescribe;
	//剩余多少钱了
	private String mLeftMoney;
	private int mType;
	
	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}

	private String  Info;

	public String getmNum() {
		return mNum;
	}

	public void setmNum(String Num) {
		this.mNum = Num;
		// Positive amounts get a leading plus, so "5" becomes "+5", while zero and negatives stay
		// as given. Non-numeric text throws NumberFormatException.
		if (Integer.parseInt(Num) > 0) {
			this.mNum = "+" + this.mNum;
		}
	}

	public String getmDescribe() {
		return mDescribe;
	}

	public void setmDescribe(String mDescribe) {
		this.mDescribe = mDescribe;
	}

	public String getmLeftMoney() {
		return mLeftMoney;
	}

	public void setmLeftMoney(String mLeftMoney) {
		this.mLeftMoney = mLeftMoney;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

	public String getmDate() {
		return mDate;
	}

	/**
	 * Same effect as setmDate.
	 */
	public void setmData(String mDate) {
		this.mDate = mDate;
	}

	/**
	 * Returns a drawable resource id rather than the stored code. Codes other than 100–103 and 105
	 * give 0.
	 */
	public int getmType() {
		int _rStr = 0;
		switch (mType) {
		case 100:
			_rStr = R.drawable.jf4;
			break;
		case 101:
			_rStr = R.drawable.jf3;
			break;
		case 102:
			_rStr = R.drawable.jf0;
			break;
		case 103:
			_rStr = R.drawable.jf1;
			break;
		case 105:
			_rStr = R.drawable.jf2;
			break;
		}
		return _rStr;
	}

	public void setmType(int mType) {
		this.mType = mType;
		// Overwrites any earlier description, while unknown codes leave it unchanged, so the order
		// of calls with setmDescribe matters.
		switch (mType) {
		case 100:
			this.mDescribe = "系统赠送";
			break;
		case 101:
			this.mDescribe = "邀请好友";
			break;
		case 102:
			this.mDescribe = "每日登录";
			break;
		case 103:
			this.mDescribe = "号码采集";
			break;
		case 105:
			this.mDescribe = "积分兑换";
			break;
		}
	}
}
