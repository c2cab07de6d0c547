/*
 * Holds one draw of five numbers, each 1 to 11, with its period number and fetch time, and derives
 * the statistics the chart and miss screens read. A draw is filled by one setContent variant: a
 * colon-separated string checked against a stored MD5 chain, packed bytes, five ints, or a
 * database row. setOthers must then run once to fill the counts, the number map and the period
 * strings that the getters return. The contains and containsCount methods compare a chosen set of
 * numbers with this draw, and addMissInfo2 hands the draw to the miss fragments at most once per
 * new period.
 */
package com.gardaza.new11x5;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;
import android.util.Log;

import com.gardaza.chart.ChartFragment1;
import com.gardaza.miss.MissFragment1;
import com.gardaza.miss.MissFragment10;
import com.gardaza.miss.MissFragment11;
import com.gardaza.miss.MissFragment12;
import com.gardaza.miss.MissFragment13;
import com.gardaza.miss.MissFragment14;
import com.gardaza.miss.MissFragment15;
import com.gardaza.miss.MissFragment16;
import com.gardaza.miss.MissFragment17;
import com.gardaza.miss.MissFragment18;
import com.gardaza.miss.MissFragment19;
import com.gardaza.miss.MissFragment2;
import com.gardaza.miss.MissFragment20;
import com.gardaza.miss.MissFragment21;
import com.gardaza.miss.MissFragment22;
import com.gardaza.miss.MissFragment23;
import com.gardaza.miss.MissFragment24;
import com.gardaza.miss.MissFragment25;
import com.gardaza.miss.MissFragment26;
import com.gardaza.miss.MissFragment27;
import com.gardaza.miss.MissFragment28;
import com.gardaza.miss.MissFragment29;
import com.gardaza.miss.MissFragment3;
import com.gardaza.miss.MissFragment30;
import com.gardaza.miss.MissFragment4;
import com.gardaza.miss.MissFragment5;
import com.gardaza.miss.MissFragment6;
import com.gardaza.miss.MissFragment7;
import com.gardaza.miss.MissFragment8;
import com.gardaza.miss.MissFragment9;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.text.DecimalFormat;
import java.util.UUID;

public class Lottery {
	
	/**
	 * Number of miss lists each draw carries; getMissList ids run from 1 to this value.
	 */
	private static final int MISS_INFO_MAX = 1;

	/** 号码 */
	private int[] mN = new int[5];
	
	/** 号码映射 */
	private boolean[] mB = new boolean[11];
	
	/** 号码 */
	private String[] mS = new String[5];
	
	/** 大码个数 */
	private int mBigCount = 0;
	
	/** 交码个数 */
	private int mOddCount = 0;
	
	/** 质码个数 */
	private int mPrimeCount = 0;
	
	/** 前二大码个数 */
	private int mQ2BigCount = 0;
	
	/** 前二交码个数 */
	private int mQ2OddCount = 0;
	
	/** 前二质码个数 */
	private int mQ2PrimeCount = 0;
	
	/** 前三大码个数 */
	private int mQ3BigCount = 0;
	
	/** 前三交码个数 */
	private int mQ3OddCount = 0;
	
	/** 前三质码个数 */
	private int mQ3PrimeCount = 0;
	
	/** 重码个数 */
	private int mDuplicate = 0;
	
	/** 迭码个数 */
	private int mSequentialCount = 0;
	
	/** 0路 */
	private int mRoad0Count = 0;
	
	/** 1路 */
	private int mRoad1Count = 0;
	
	/** 2路 */
	private int mRoad2Count = 0;
	
	/** 最大 */
	private int mMaximum;
	
	/** 最小 */
	private int mMinimum;
	
	/** 跨度 */
	private int mSpan;
	
	/** 期号字符串 */
	private String mPeriodString;
	
	/** 短期号 */
	private String mShortPeriodString;
	
	/** 短期号 */
	private int mShortPeriod;
	
	/** 期号 */
	private int mPeriod;

	/** 号码 */
	private String mNumbers;
	
	/** 时间 */
	private int mTime;
	
	/**
	 * 省略次数信息
	 */
	private MissList[] mMissList = new MissList[MISS_INFO_MAX];
	
	/** ID */
	private UUID mId;
	
	/**
	 * Each instance gets a random UUID as its id and one MissList per slot, sized from
	 * Settings.sMissInfoCounts.
	 */
	public Lottery() {
		mId = UUID.randomUUID();
		for (int i = 0; i < MISS_INFO_MAX; i++) {
			mMissList[i] = new MissList();
			mMissList[i].init(Settings.sMissInfoCounts[i]);
		}
	}
	
	/**
	 * missInfoId is 1-based, so with one slot only id 1 is valid and maps to mMissList[0].
	 */
	public int[] getMissList(int missInfoId) {
		return mMissList[missInfoId - 1].getList();
	}
	
	/**
	 * 记录省略次数信息
	 */
	public void addMissInfo() {
		ChartFragment1.addMissInfo(this);
	}
	
	/**
	 * 记录省略次数信息
	 */
	public void addMissInfo2() {
		// The period guard, together with setLastMissPeriod at the end, keeps the same or an older
		// period from being added to the miss fragments a second time.
		if (mPeriod > LotteryLab.getLastMissPeriod()) {
			Log.d("LotteryList", "Lottery addMissInfo2 mPeriod = " + mPeriod);
			MissFragment1.addMissInfo(this);
			MissFragment2.addMissInfo(this);
			MissFragment3.addMissInfo(this);
			MissFragment4.addMissInfo(this);
			MissFragment5.addMissInfo(this);
			MissFragment6.addMissInfo(this);
			MissFragment7.addMissInfo(this);
			MissFragment8.addMissInfo(this);
			MissFragment9.addMissInfo(this);
			MissFragment10.addMissInfo(this);
			MissFragment11.addMissInfo(this);
			MissFragment12.addMissInfo(this);
			MissFragment13.addMissInfo(this);
			MissFragment14.addMissInfo(this);
			MissFragment15.addMissInfo(this);
			MissFragment16.addMissInfo(this);
			MissFragment17.addMissInfo(this);
			MissFragment18.addMissInfo(this);
			MissFragment19.addMissInfo(this);
			MissFragment20.addMissInfo(this);
			MissFragment21.addMissInfo(this);
			MissFragment22.addMissInfo(this);
			MissFragment23.addMissInfo(this);
			MissFragment24.addMissInfo(this);
			MissFragment25.addMissInfo(this);
			MissFragment26.addMissInfo(this);
			MissFragment27.addMissInfo(this);
			MissFragment28.addMissInfo(this);
			MissFragment29.addMissInfo(this);
			MissFragment30.addMissInfo(this);
			LotteryLab.setLastMissPeriod(mPeriod);
		}
	}
	
	/**
	 * 清除省略次数信息
	 */
	public static void clearMissInfo() {
		ChartFragment1.clearMissInfo();
	}
	
	/**
	 * 设置其它
	 */
	public void setOthers(Lottery lottery) {
		
		// The counters are incremented and never reset, so setOthers must be called exactly once
		// per draw; a second call doubles every count.
		for (int i = 0; i < 5; i++) {
			
			// 大码个数
			if (mN[i] >= 6) {
				mBigCount++;
				// Positions 0 and 1 feed the front-two counts and positions 0 to 2 feed the
				// front-three counts, so a big number at index 1 raises all three big counters.
				if (i < 2) {
					mQ2BigCount++;
				}
				if (i < 3) {
					mQ3BigCount++;
				}
			}
			
			// 交码个数
			if (mN[i] % 2 == 1) {
				mOddCount++;
				if (i < 2) {
					mQ2OddCount++;
				}
				if (i < 3) {
					mQ3OddCount++;
				}
			}
			
			// 最大、最小
			if (i == 0) {
				mMinimum = mN[i];
				mMaximum = mN[i];
			} else {
				if (mN[i] < mMinimum) {
					mMinimum = mN[i];
				} 
				if (mN[i] > mMaximum) {
					mMaximum = mN[i];
				}
			}
			
			// 重码个数
			if (lottery != null) {
				if (lottery.contains(mN[i])) {
					mDuplicate++;
				}
			}
			
			// 质码个数
			if ((mN[i] == 1) || (mN[i] == 2) || (mN[i] == 3) || (mN[i] == 5) || (mN[i] == 7) || (mN[i] == 11)) {
				mPrimeCount++;
				if (i < 2) {
					mQ2PrimeCount++;
				}
				if (i < 3) {
					mQ3PrimeCount++;
				}
			}
			
			// 0路
			if (mN[i] % 3 == 0) {
				mRoad0Count++;
			} 
			// 1路
			else if (mN[i] % 3 == 1) {
				mRoad1Count++;
			}
			// 2路
			else if (mN[i] % 3 == 2) {
				mRoad2Count++;
			}
			
			// 号码
			mS[i] = Common.NUMBER_STRING[mN[i]];
			mB[mN[i]-1] = true;
		}
		
		// 迭码个数
		int iCount1 = 0;
		int iCount2 = 0;
		// Finds the longest run of consecutive numbers from 1 to 11 present in the draw. For
		// example, 2,3,4,7,8 gives runs of 3 and 2, so the result is 3.
		for (int i = 1; i <= 11; i++) {
			if (contains(i)) {
				iCount1++;
				if (iCount1 > iCount2) {
					iCount2 = iCount1;
				}
			} else {
				iCount1 = 0;
			}
		}
		mSequentialCount = iCount2;
		
		// 跨度
		mSpan = mMaximum - mMinimum;
		
		// 期号字符串
		mPeriodString = ("" + mPeriod).substring(0, 6) + "-" + ("" + mPeriod).substring(6, 8);
		
		// 短期号字符串
		mShortPeriodString = ("" + mPeriod).substring(6, 8);
		
		// 短期号
		mShortPeriod = Integer.parseInt(mShortPeriodString);
	}
	
	public UUID getId() {
		return mId;
	}

	/**
	 * 是否包含
	 * @param n 号码
	 * @return 包含与否
	 */
	public boolean contains(int n) {
		// n must be 1 to 11; values outside throw ArrayIndexOutOfBoundsException.
		return mB[n-1];
	}
	
	/**
	 * 是否包含
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含与否
	 */
	public boolean contains(int selected, int[] numbers) {
		
		// iCount is the number of chosen numbers allowed to miss. With five or fewer chosen, none
		// may miss, so all chosen must be drawn. With more, all five drawn must be among them; for
		// example, 7 chosen allows 2 misses and the third miss returns false.
		int iCount = selected - 5;
		iCount = iCount > 0 ? iCount : 0;
		
		for (int i = 0; i < selected; i++) {
			if (!contains(numbers[i])) {
				iCount--;
			}
			if (iCount < 0) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * 是否包含
	 * @param startIndex 最小个数
	 * @param selected   选码个数
	 * @param numbers    号码
	 * @return 包含与否
	 */
	public boolean contains(int startIndex, int selected, int[] numbers) {
		// True when at least startIndex of the first selected numbers are in the draw. For
		// example, startIndex 2 with 4 chosen allows 2 misses.
		int iCount = selected - startIndex;
		for (int i = 0; i < selected; i++) {
			if (!contains(numbers[i])) {
				iCount--;
			}
			if (iCount < 0) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 包含数
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含数
	 */
	public int containsCount(int selected, int[] numbers) {
		// Counts hits among only the first selected entries of numbers.
		int iCount = 0;
		for (int i = 0; i < selected; i++) {
			if (contains(numbers[i])) {
				iCount++;
			}
		}
		return iCount;
	}
	
	/**
	 * 包含数
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含数
	 */
	public int containsCount22(int selected, int[] numbers) {
		int iCount = 0;
		for (int i = 0; i < selected; i++) {
			// Compares against the first two drawn positions only, not the whole draw.
			if ((numbers[i] == mN[0]) || (numbers[i] == mN[1])) {
				iCount++;
			}
		}
		return iCount;
	}
	
	/**
	 * 包含数
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含数
	 */
	public int containsCount33(int selected, int[] numbers) {
		int iCount = 0;
		for (int i = 0; i < selected; i++) {
			// Compares against the first three drawn positions only.
			if ((numbers[i] == mN[0]) || (numbers[i] == mN[1]) || (numbers[i] == mN[2])) {
				iCount++;
			}
		}
		return iCount;
	}
	
	/**
	 * 包含数
	 * @param minimum 最小个数
	 * @param maximum 最大个数
	 * @param numbers  号码
	 * @return 包含数
	 */
	public int containsCount(int minimum, int maximum, int[] numbers) {
		
		// With minimum above 5, all five drawn numbers must be among the maximum chosen, so
		// maximum-5 misses are allowed. Otherwise maximum-minimum misses are allowed, and after
		// the loop iCount equals hits minus minimum.
		int iCount = minimum > 5 ? (maximum - 5) : (maximum - minimum);
		
		for (int i = 0; i < maximum; i++) {
			if (!contains(numbers[i])) {
				iCount--;
			}
			if (iCount < 0) {
				return 0;
			}
		}
		
		if (minimum > 5) {
			// Reached only when all five drawn numbers are among the chosen; the arguments are the
			// unchosen spare count and the extra picks beyond five.
			return Common.combination(maximum - 5, minimum - 5);
		}
		
		// minimum + iCount equals the hit count. For example, minimum 3, maximum 5 and 4 hits give
		// iCount 2-1 = 1, so combination(4, 3) is called.
		return Common.combination(minimum + iCount, minimum);
	}
	
	/**
	 * 是否包含（2个胆码）
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含与否
	 */
	public boolean contains2(int selected, int[] numbers) {
		// True when at least two chosen numbers equal the first or second drawn number.
		int iCount = selected - 2;
		for (int i = 0; i < selected; i++) {
			if ((numbers[i] == mN[0]) || (numbers[i] == mN[1])) {
			} else {
				iCount--;
			}
			if (iCount < 0) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 包含数
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含数
	 */
	public int containsCount2(int selected, int[] numbers) {
		// After the loop iCount + 2 is the number of chosen numbers that equal the first or second
		// drawn number; fewer than two such matches returns 0.
		int iCount = selected - 2;
		for (int i = 0; i < selected; i++) {
			if ((numbers[i] == mN[0]) || (numbers[i] == mN[1])) {
			} else {
				iCount--;
			}
			if (iCount < 0) {
				return 0;
			}
		}
		return Common.combination(iCount + 2, 2);
	}
	
	/**
	 * 是否包含（3个胆码）
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含与否
	 */
	public boolean contains3(int selected, int[] numbers) {
		// True when at least three chosen numbers equal one of the first three drawn numbers.
		int iCount = selected - 3;
		for (int i = 0; i < selected; i++) {
			if ((numbers[i] == mN[0]) || (numbers[i] == mN[1]) || (numbers[i] == mN[2])) {
			} else {
				iCount--;
			}
			if (iCount < 0) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 包含数
	 * @param selected 选码个数
	 * @param numbers  号码
	 * @return 包含数
	 */
	public int containsCount3(int selected, int[] numbers) {
		// iCount + 3 ends as the number of chosen numbers equal to one of the first three drawn;
		// fewer than three returns 0.
		int iCount = selected - 3;
		for (int i = 0; i < selected; i++) {
			if ((numbers[i] == mN[0]) || (numbers[i] == mN[1]) || (numbers[i] == mN[2])) {
			} else {
				iCount--;
			}
			if (iCount < 0) {
				return 0;
			}
		}
		return Common.combination(iCount + 3, 3);
	}

	/**
	 * 由字符串设置内容
	 * @param content 内容
	 * @param context 上下文
	 * @return int  0：设置成功
	 *             -1：内容错误
	 *             -2：期号错误或加密错误
	 */
	public int setContent(String content, Context context) {
		
		// Expects "period:numbers:hash". A missing part returns -1, and a non-numeric period
		// throws NumberFormatException from parseInt.
		String[] contents = content.split(":");
		if (contents.length != 3) {
			return -1;
		}
		
		String lastMD5 = Settings.get().getLastMD5();
		
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		
		// A period older than the newest stored one is rejected; an equal period passes this
		// check.
		if (Integer.parseInt(contents[0]) < dbHelper.getMaxPer()) {
			return -2;
		}
		
		// With no stored MD5, either null or empty, the hash check is skipped and the incoming
		// hash is accepted as the start of the chain.
		if (lastMD5 == null) {
			Log.d("LotteryList", "lastMD5 == null");
		} else if (lastMD5.equals("")) {
			Log.d("LotteryList", "lastMD5 == \"\"");
		} else {
			// The expected hash is the MD5 of the previous stored hash followed by the numbers
			// part; a mismatch returns -2 before any field changes.
			String socketMD5 = Common.MD5(lastMD5 + contents[1]);
			if (!socketMD5.equals(contents[2])) {
				Log.e("LotteryList", "lastMD5 == \"" + lastMD5 + "\"");
				Log.e("LotteryList", "newMD5 == \"" + Common.MD5(lastMD5 + contents[1]) + "\"");
				Log.e("LotteryList", "socketMD5 == \"" + contents[2] + "\"");
				return -2;
			} else {
				Log.e("LotteryList", "MD5 ");
			}
		}
		
		// Fields and the stored hash are written only after every check passes, so the next call
		// chains from this draw's hash.
		setPeriod(Integer.parseInt(contents[0]));
		setNumbers(contents[1]);
		setTime();
		Settings.get().setLastMD5(contents[2], context);
		
		return 0;
	}
	
	/**
	 * 由字符串设置内容
	 * @param per     期号
	 * @param content 内容
	 * @return int 0：设置成功
	 */
	public int setContent2(int per, String content) {
		// Unlike setContent(String), this path does no period or hash check and does not fill mB;
		// setOthers does that later.
		setPeriod(per);
		setNumbers2(content);
		setTime();
		return 0;
	}
	
	/**
	 * 由号码设置内容
	 * @param per   期号
	 * @param no1   号码1
	 * @param no2   号码2
	 * @param no3   号码3
	 * @param no4   号码4
	 * @param no5   号码5
	 * @return int 0：设置成功
	 */
	public int setContent3(int per, int no1, int no2, int no3, int no4, int no5) {
		setPeriod(per);
		mN[0] = no1;
		mN[1] = no2;
		mN[2] = no3;
		mN[3] = no4;
		mN[4] = no5;
		// The numbers string is built with Common.sDecimalFormat here, but with NUMBER_STRING in
		// the byte and cursor paths.
		mNumbers = Common.sDecimalFormat.format(mN[0]) + "," + Common.sDecimalFormat.format(mN[1]) + "," + Common.sDecimalFormat.format(mN[2]) + "," + Common.sDecimalFormat.format(mN[3]) + "," + Common.sDecimalFormat.format(mN[4]);
		setTime();
		return 0;
	}
	
	/**
	 * 设置获取时间（当天秒数）
	 */
	private void setTime() {
		Time time = new Time();
		time.setToNow();
		// Stores seconds since local midnight. For example, 01:02:05 gives 3600 + 120 + 5 = 3725.
		mTime = time.hour * 60 * 60 + time.minute * 60 + time.second;
	}
	
	/**
	 * 由数据库Cursor设置内容
	 * @param cursor 数据库Cursor
	 */
	public void setContent(Cursor cursor) {
		// Reads the columns period, n1 to n5 and get_time by name. The number map and derived
		// counts stay unset until setOthers runs.
		mPeriod = cursor.getInt(cursor.getColumnIndex("period"));
		for (int i = 0; i < 5; i++) {
			mN[i] = cursor.getInt(cursor.getColumnIndex("n" + (i + 1)));
		}
		mTime = cursor.getInt(cursor.getColumnIndex("get_time"));
		mNumbers = Common.NUMBER_STRING[mN[0]] + "," + Common.NUMBER_STRING[mN[1]] + "," + Common.NUMBER_STRING[mN[2]] + "," + Common.NUMBER_STRING[mN[3]] + "," + Common.NUMBER_STRING[mN[4]];
	}

	/**
	 * 显示时的字符串
	 */
	@Override
	public String toString() {
		return "" + mPeriod;
	}

	/**
	 * 获取图片文件名
	 * @return 图片文件名
	 */
	public String getImageName() {
		
		DecimalFormat df = new DecimalFormat("00");
		// Numbers are zero-padded to two digits and joined without separators. For example,
		// 1,5,11,3,8 gives the period, "_0105110308", then ".png".
		return mPeriod + "_" +
			df.format(mN[0]) +
			df.format(mN[1]) +
			df.format(mN[2]) +
			df.format(mN[3]) +
			df.format(mN[4]) + ".png";
	}
	
	/**
	 * 获取期号
	 * @return mPeriod 期号
	 */
	public int getPeriod() {
		return mPeriod;
	}
	
	/**
	 * 获取时间
	 * @return mTime 时间
	 */
	public int getTime() {
		return mTime;
	}
	
	/**
	 * 获取时间
	 * @return 时间字符串
	 */
	public String getTimeString() {
		DecimalFormat df = new DecimalFormat("00");
		// Splits mTime back into parts. For example, 3725 gives h 1, m 2, s 5, shown as
		// "01:02:05".
		int h = mTime /3600;
		int m = (mTime - h * 3600) / 60;
		int s = mTime - h * 3600 - m * 60;
		return df.format(h) + ":" + df.format(m) + ":" + df.format(s);
	}
	
	/**
	 * 获取时间（由短期号推算）
	 * @return 时间字符串
	 */
	public String getTimeString2() {
		DecimalFormat df = new DecimalFormat("00");
		// Each short period is 600 seconds after the previous one, starting at
		// Settings.BEGIN_TIME_INT. For example, short period 3 gives BEGIN_TIME_INT + 1200. It
		// reads mShortPeriod, so setOthers must have run first.
		int time = (mShortPeriod - 1) * 10 * 60 + Settings.BEGIN_TIME_INT;
		int h = time /3600;
		int m = (time - h * 3600) / 60;
		return df.format(h) + ":" + df.format(m) + ":00";
	}
	
	/**
	 * 获取完整时间
	 * @return 完整时间字符串
	 */
	public String getFullTimeString() {
		DecimalFormat df = new DecimalFormat("00");
		// Digits 1 and 2 of the period become the year after "20", and digits 3 to 4 and 5 to 6
		// become the month and day.
		String year = "20" + ("" + mPeriod).substring(0, 2);
		String month = ("" + mPeriod).substring(2, 4);
		String day = ("" + mPeriod).substring(4, 6);
		int h = mTime /3600;
		int m = (mTime - h * 3600) / 60;
		int s = mTime - h * 3600 - m * 60;
		return year + "-" + month + "-" + day + " " + df.format(h) + ":" + df.format(m) + ":" + df.format(s);
	}
	
	/**
	 * 获取完整时间
	 * @return 完整时间字符串
	 */
	public String getFullTimeString2() {
		String year = "20" + ("" + mPeriod).substring(0, 2);
		String month = ("" + mPeriod).substring(2, 4);
		String day = ("" + mPeriod).substring(4, 6);
		return year + "-" + month + "-" + day + " " + getTimeString2();
	}
	
	/**
	 * 设置期号
	 * @param period 期号
	 */
	public void setPeriod(int period) {
		mPeriod = period;
	}

	/**
	 * 获取号码
	 * @return mNumbers 号码
	 */
	public String getNumbers() {
		return mNumbers;
	}
	
	/**
	 * 获取大码个数
	 * @return 大码个数
	 */
	public int getBigCount() {
		return mBigCount;
	}
	
	/**
	 * 获取交码个数
	 * @return 交码个数
	 */
	public int getOddCount() {
		return mOddCount;
	}
	
	/**
	 * 获取前二大码个数
	 * @return 大码个数
	 */
	public int getQ2BigCount() {
		return mQ2BigCount;
	}
	
	/**
	 * 获取前二交码个数
	 * @return 交码个数
	 */
	public int getQ2OddCount() {
		return mQ2OddCount;
	}
	
	/**
	 * 获取前二质码个数
	 * @return 质码个数
	 */
	public int getQ2PrimeCount() {
		return mQ2PrimeCount;
	}
	
	/**
	 * 获取前三大码个数
	 * @return 大码个数
	 */
	public int getQ3BigCount() {
		return mQ3BigCount;
	}
	
	/**
	 * 获取前三交码个数
	 * @return 交码个数
	 */
	public int getQ3OddCount() {
		return mQ3OddCount;
	}
	
	/**
	 * 获取前三质码个数
	 * @return 质码个数
	 */
	public int getQ3PrimeCount() {
		return mQ3PrimeCount;
	}
	
	/**
	 * 设置号码
	 * @param numbers 号码
	 */
	public void setNumbers(String numbers) {
		mNumbers = numbers;
		// Needs at least five comma-separated integers, each 1 to 11. Unlike the other loaders, it
		// also marks each number in mB.
		String[] ns = numbers.split(",");
		for (int i = 0; i < 5; i++) {
			mN[i] = Integer.parseInt(ns[i]);
			mB[mN[i]-1] = true;
		}
	}
	
	/**
	 * 设置号码
	 * @param numbers 号码
	 */
	public void setNumbers2(String numbers) {
		byte[] bs = numbers.getBytes();
		// Converts every byte, so the string must be exactly five bytes. Extra bytes overflow mN,
		// and fewer leave old values in the remaining slots.
		for (int i = 0; i < bs.length; i++) {
			mN[i] = Common.byteToInt(bs[i]);
		}
		mNumbers = Common.NUMBER_STRING[mN[0]] + "," + Common.NUMBER_STRING[mN[1]] + "," + Common.NUMBER_STRING[mN[2]] + "," + Common.NUMBER_STRING[mN[3]] + "," + Common.NUMBER_STRING[mN[4]];
	}
	
	/**
	 * 获取号码
	 * @param pos 位置
	 * @return 号码
	 */
	public int getN(int pos) {
		return mN[pos];
	}
	
	/**
	 * 获取号码
	 * @param pos 位置
	 * @return 号码
	 */
	public String getS(int pos) {
		return mS[pos];
	}
	
	/**
	 * 获取跨度
	 * @return 跨度
	 */
	public int getSpan() {
		return mSpan;
	}
	
	/**
	 * 获取重码个数
	 * @return 重码个数
	 */
	public int getDuplicate() {
		return mDuplicate;
	}
	
	/**
	 * 获取质码个数
	 * @return 质码个数
	 */
	public int getPrimeCount() {
		return mPrimeCount;
	}
	
	/**
	 * 获取迭码个数
	 * @return 迭码个数
	 */
	public int getSequentialCount() {
		return mSequentialCount;
	}
	
	/**
	 * 获取0路
	 * @return 0路
	 */
	public int getRoad0Count() {
		return mRoad0Count;
	}

	/**
	 * 获取1路
	 * @return 1路
	 */
	public int getRoad1Count() {
		return mRoad1Count;
	}
	
	/**
	 * 获取2路
	 * @return 2路
	 */
	public int getRoad2Count() {
		return mRoad2Count;
	}

	/**
	 * 获取期号字符串
	 * @return mPeriodString 期号字符串
	 */
	public String getPeriodString() {
		return mPeriodString;
	}
	
	/**
	 * 获取短期号字符串
	 * @return mShortPeriodString 短期号字符串
	 */
	public String getShortPeriodString() {
		return mShortPeriodString;
	}
	
	/**
	 * 获取短期号
	 * @return mShortPeriod 短期号
	 */
	public int getShortPeriod() {
		return mShortPeriod;
	}
	
	/**
	 * Holds one int array whose size is set by init; the constructor always calls init before
	 * getList can be reached.
	 */
	private class MissList {
		private int[] mList;
		public void init(int count) {
			mList = new int[count];
		}
		public int[] getList() {
			return mList;
		}
	}
}
