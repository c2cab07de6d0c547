/*
 * Keeps the app's shared state in two forms: public static fields used across the program, and a
 * lazily created singleton whose private fields mirror keys in the "data" preferences file. Call
 * get() and then loadSettings() before reading instance values; each instance setter updates its
 * field and writes the same key with a blocking commit(). Static helpers keep small int options in
 * the "config" file as strings through AndroidTools and parse them back with a fixed fallback, and
 * getPageConfig also sets the static display flags. The remaining helpers pick a cell colour for a
 * five-number draw and count the VIP days left until END_TIME.
 */
package com.gardaza.others;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class Settings {
	/**
	 * These are keys in the "config" file used by setxuanz/getxuanz, setIsBootStart/getIsBootStart
	 * and setDefeatTm/getDefeatTm; the values are stored as decimal strings.
	 */
	public static final String mxuanz = "mxz";
	public static final String mBootStr = "bStr";
	public static final String mDefeatTm = "dTm";

	public static final int MIN_NUMBER = 1;
	public static final int MAX_NUMBER = 11;
	public static final int CHART_COUNT = 1;

	public final static String WEB_SERVICE_URL = "http://api.service.example/LotteryService.asmx";
	public final static String MISS_INFO_URL = "http://api.service.example/data_11x5_b/miss_info.json";
	public static int mPageIndex;

	public static String _version;

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static final int mChildPageSelected = 0;
	public static float TEXT_HEIGHT2 = 25.8f;
	public static int _size = 0;
	public static Vector<Activity> _vtActivity = new Vector<Activity>();
	public static String mJsonStr = "";
	public static boolean DEBUG = false;// 调试
	public static String mPassWD;
	public static String mImgPath_s = "";
	public static String mImgPath_h = "";
	public static int mChangeTm = 0;
	public static Boolean mNeedShowTips = true;
	public static String channel;
	public static int mLeftscore = 0;
	public static int VIP = 0;
	public static int ID = 0;
	public static int mIsBootStart = 1;
	public static int mNum = 0;
	public static int mDTm = 4;
	public static boolean resetIn = false;
	public static int _homePos = 1;
	/**
	 * Set once, to the time in milliseconds when the class is first loaded.
	 */
	public static long mLeftTm = new Date().getTime();
	public static int images = 0;
	public static String munPostion = "1";
	public static String END_TIME = "";
	public static int LOGIN = 0;
	public static int DEFAULT_TYPE = 0;
	public static Boolean mIsShowUpdate = false;
	public static String PROVINCE_NAME = "";
	public static String SHORT_NAME;
	public static int MAX_LOTTERY_COUNT = 85;
	public static int BEGIN_TIME_INT = 32440;
	public static int FIRST_END_TIME = 32340;
	public static long mDiffTime = 0;
	public static int DIFF = 0;
	public static boolean LongMiss = false;
	/**
	 * Sized CHART_COUNT, which is one slot, and set to MAX_NUMBER on the first get(); it stays
	 * null until get() has been called.
	 */
	public static int sMissInfoCounts[];

	public static final int mNoCount = 2;
	public static final int mSpecialNum = 1;
	public final static int NUMBER_COUNT[] = { 2, 3, 4, 5, 6, 7, 8, 1, 2, 2, 3,
			3 };
	public final static double PROBABILITY_LIST[] = { 5.50D, 16.50D, 66.00D,
			462.00D, 77.00D, 22.00D, 8.25D, 11.00D, 110.00D, 55.00D, 990.00D,
			165.00D };

	private int mBetDate;
	/**
	 * The single shared instance, created on the first call to get().
	 */
	private static Settings sSettings = null;
	public static Boolean mNeedShowSpecial = false;
	public static Boolean mNeedQuanJiQuanOu = false;
	public static int mNeedChangeThreeRed = 0;
	/**
	 * These are the colours returned by getColor and getBackGroundColor. They are public and not
	 * final, so reassigning one changes what those methods return from then on.
	 */
	public static int Coloer1 = Color.parseColor("#f598ff");
	public static int Coloer2 = Color.parseColor("#f59807");
	public static int Coloer3 = Color.parseColor("#ff4918");
	public static int Coloer4 = Color.parseColor("#ca93ea");
	public static int Coloer5 = Color.parseColor("#333366");
	public static String mDisclaimer = "";

	/**
	 * Creates the instance and the miss-count array only while sSettings is null. Later calls
	 * return the same object and leave sMissInfoCounts alone, so values written into it persist.
	 */
	public static Settings get() {
		if (sSettings == null) {
			sSettings = new Settings();
			sMissInfoCounts = new int[CHART_COUNT];
			sMissInfoCounts[0] = MAX_NUMBER;
		}
		return sSettings;
	}

	/**
	 * Keeps one value per lottery type under "MissDate_" plus the type; for example, type 3 uses
	 * key MissDate_3. Mode 0 is Context.MODE_PRIVATE, and getMissDate returns 0 when nothing was
	 * saved.
	 */
	public void setMissDate(int lotteryType, int date, Context context) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();

		editor.putInt("MissDate_" + lotteryType, date);
		editor.commit();
	}

	public int getMissDate(int lotteryType, Context context) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);

		return sp.getInt("MissDate_" + lotteryType, 0);
	}

	/**
	 * Like mBetDate, these fields mirror "data" keys: loadSettings fills them and each setter
	 * writes them back. mSortType is never loaded or written in this class and stays 0.
	 */
	private int mApplicationStartCount;
	private String mLastMD5 = "";
	private int mLotteryType;
	private long mStartTime;
	private int mIgnoreVersionCode;
	private long mUID;
	private int mSortType = 0;

	/**
	 * Maps mLotteryType values 2 to 27 onto the static PROVINCE_NAME and SHORT_NAME; for example,
	 * 6 gives "sd". Any other type, including the default 0, matches no branch and leaves both
	 * statics as they were, which on a fresh start is "" and null.
	 */
	private void setLotteryTypeSettings() {
		if (mLotteryType == 2) {
			PROVINCE_NAME = "广东";
			SHORT_NAME = "gd";
		} else if (mLotteryType == 3) {
			PROVINCE_NAME = "河北";
			SHORT_NAME = "hb";
		} else if (mLotteryType == 4) {
			PROVINCE_NAME = "江苏";
			SHORT_NAME = "js";
		} else if (mLotteryType == 5) {
			PROVINCE_NAME = "浙江";
			SHORT_NAME = "zj";
		} else if (mLotteryType == 6) {
			PROVINCE_NAME = "山东";
			SHORT_NAME = "sd";
		} else if (mLotteryType == 7) {
			PROVINCE_NAME = "上海";
			SHORT_NAME = "sh";
		} else if (mLotteryType == 8) {
			PROVINCE_NAME = "福建";
			SHORT_NAME = "fj";
		} else if (mLotteryType == 9) {
			PROVINCE_NAME = "北京";
			SHORT_NAME = "bj";
		} else if (mLotteryType == 10) {
			PROVINCE_NAME = "甘肃";
			SHORT_NAME = "gs";
		} else if (mLotteryType == 11) {
			PROVINCE_NAME = "四川";
			SHORT_NAME = "sc";
		} else if (mLotteryType == 12) {
			PROVINCE_NAME = "江西";
			SHORT_NAME = "jx";
		}else if (mLotteryType == 13) {
			PROVINCE_NAME = "辽宁";
			SHORT_NAME = "ln";
		} else if (mLotteryType == 14) {
			PROVINCE_NAME = "安徽";
			SHORT_NAME = "ah";
		} else if (mLotteryType == 15) {
			PROVINCE_NAME = "新疆";
			SHORT_NAME = "xj";
		}else if (mLotteryType == 16) {
			PROVINCE_NAME = "陕西";
			SHORT_NAME = "sx";
		} else if (mLotteryType == 17) {
			PROVINCE_NAME = "黑龙江";
			SHORT_NAME = "hlj";
		} else if (mLotteryType == 18) {
			PROVINCE_NAME = "山西";
			SHORT_NAME = "shx";
		}else if (mLotteryType == 19) {
			PROVINCE_NAME = "内蒙古";
			SHORT_NAME = "nmg";
		} else if (mLotteryType == 20) {
			PROVINCE_NAME = "湖北";
			SHORT_NAME = "hub";
		} else if (mLotteryType == 21) {
			PROVINCE_NAME = "河南";
			SHORT_NAME = "hn";
		}else if (mLotteryType == 22) {
			PROVINCE_NAME = "贵州";
			SHORT_NAME = "gz";
		} else if (mLotteryType == 23) {
			PROVINCE_NAME = "云南";
			SHORT_NAME = "yn";
		} else if (mLotteryType == 24) {
			PROVINCE_NAME = "广西";
			SHORT_NAME = "gx";
		} else if (mLotteryType == 25) {
			PROVINCE_NAME = "天津";
			SHORT_NAME = "tj";
		} else if (mLotteryType == 26) {
			PROVINCE_NAME = "吉林";
			SHORT_NAME = "jl";
		} else if (mLotteryType == 27) {
			PROVINCE_NAME = "宁夏";
			SHORT_NAME = "nx";
		}
	}

	/**
	 * Reads every persisted instance field from "data", falling back to 0 or "", then derives the
	 * province statics. This is the only caller of setLotteryTypeSettings, so after setLotteryType
	 * the names change only on the next loadSettings.
	 */
	public void loadSettings(Context context) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		mApplicationStartCount = sp.getInt("ApplicationStartCount", 0);
		mLastMD5 = sp.getString("LastMD5", "");
		mLotteryType = sp.getInt("LotteryType", 0);
		mStartTime = sp.getLong("StartTime", 0);
		mIgnoreVersionCode = sp.getInt("IgnoreVersionCode", 0);
		mUID = sp.getLong("UID", 0);
		mBetDate = sp.getInt("BetDate", 0);
		this.setLotteryTypeSettings();
	}

	public int getApplicationStartCount() {
		return mApplicationStartCount;
	}

	public void setApplicationStartCount(int applicationStartCount,
			Context context) {
		mApplicationStartCount = applicationStartCount;
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("ApplicationStartCount", mApplicationStartCount);
		editor.commit();
	}

	/**
	 * Increments the in-memory count before saving. On a fresh instance, if loadSettings has not
	 * run, the field is 0 and the stored count is overwritten with 1.
	 */
	public void increApplicationStartCount(Context context) {
		++mApplicationStartCount;
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("ApplicationStartCount", mApplicationStartCount);
		editor.commit();
	}

	public String getLastMD5() {
		return mLastMD5;
	}

	public void setLastMD5(String lastMD5, Context context) {
		mLastMD5 = lastMD5;
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("LastMD5", mLastMD5);
		editor.commit();
	}

	/**
	 * Clears the start count, last MD5 and start time both in memory and in "data", and also
	 * zeroes StartState, which has no field. Lottery type, UID, bet date and the ignored version
	 * code are left as they are.
	 */
	public void reset(Context context) {
		mLastMD5 = "";
		mStartTime = 0;
		mApplicationStartCount = 0;

		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("ApplicationStartCount", 0);
		editor.putString("LastMD5", "");

		editor.putInt("StartState", 0);
		editor.putLong("StartTime", 0);
		editor.commit();
	}

	/**
	 * StartState is only written here; no method of this class reads it back.
	 */
	public void setStartState(int startState, Context context) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("StartState", startState);
		editor.commit();
	}

	public int getSortType() {
		return mSortType;
	}

	public int getLotteryType() {
		return mLotteryType;
	}

	/**
	 * Persists the type but does not refresh PROVINCE_NAME or SHORT_NAME.
	 */
	public void setLotteryType(int lotteryType, Context context) {
		mLotteryType = lotteryType;
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("LotteryType", mLotteryType);
		editor.commit();
	}

	public long getStartTime() {
		return mStartTime;
	}

	public void setStartTime(long startTime, Context context) {
		mStartTime = startTime;
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("StartTime", mStartTime);
		editor.commit();
	}

	public static void setIsBootStart(Context ct, int isBoot) {
		AndroidTools.setSharedPreferences(ct, "config", mBootStr, "" + isBoot);
	}

	public static int getIsBootStart(Context ct) {
		// Returns 1 when reading or parsing throws, for example when no number is stored.
		// getDefeatTm and getxuanz follow the same pattern with fallbacks 4 and 0.
		int i = 1;
		try {
			String _rst = AndroidTools.getSharedPreferences(ct, "config",
					mBootStr);
			i = Integer.parseInt(_rst);
		} catch (Exception e) {

		}
		return i;
	}

	/**
	 * Stored as a real boolean in "config", unlike the string-valued helpers, and getCanReSet
	 * defaults to true. A null argument throws NullPointerException when it is unboxed for
	 * putBoolean.
	 */
	public static void setCanReSet(Context ct, Boolean CanReSet) {
		SharedPreferences mSharedPreferences = ct.getSharedPreferences(
				"config", 0);
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		mEditor.putBoolean("CanReSet", CanReSet);
		mEditor.commit();
	}

	public static Boolean getCanReSet(Context ct) {
		Boolean _canRetSet = true;
		SharedPreferences mSharedPreferences = ct.getSharedPreferences(
				"config", 0);
		_canRetSet = mSharedPreferences.getBoolean("CanReSet", true);
		return _canRetSet;
	}

	public static void setDefeatTm(Context ct, int tm) {
		AndroidTools.setSharedPreferences(ct, "config", mDefeatTm, "" + tm);
	}

	public static int getDefeatTm(Context ct) {
		int i = 4;
		try {
			String _rst = AndroidTools.getSharedPreferences(ct, "config",
					mDefeatTm);
			i = Integer.parseInt(_rst);
		} catch (Exception e) {

		}
		return i;
	}

	public static void setxuanz(Context ct, int xz) {
		AndroidTools.setSharedPreferences(ct, "config", mxuanz, "" + xz);
	}

	public static int getxuanz(Context ct) {
		int i = 0;
		try {
			String _rst = AndroidTools
					.getSharedPreferences(ct, "config", mxuanz);
			i = Integer.parseInt(_rst);
		} catch (Exception e) {

		}
		return i;
	}

	public static int getHomePos(Context ct) {
		// On a successful parse the value is also copied into the static _homePos. On failure the
		// method returns 1 and leaves _homePos unchanged.
		int i = 1;
		try {
			String _rst = AndroidTools.getSharedPreferences(ct, "config",
					"homes");
			_homePos = Integer.parseInt(_rst);
			i = _homePos;
		} catch (Exception e) {

		}
		return i;
	}

	public static void setHomePos(Context ct, int i) {
		AndroidTools.setSharedPreferences(ct, "config", "homes", "" + i);
	}

	public static void setPageConfig(Context ct, String pageName,
			int configType, int valueType) {
		// The key is the page name, an underscore and the config type; for example, "chart" with
		// type 2 gives "chart_2".
		String _str = pageName + "_" + configType;
		AndroidTools.setSharedPreferences(ct, "config", _str, "" + valueType);
		
	}

	public static int getPageConfig(Context ct, String pageName, int configType) {
		// Besides returning the stored int, this sets the static display flags from it. Values 1
		// to 3 go into mNeedChangeThreeRed with both Boolean flags false. A value of 4 sets
		// mNeedShowSpecial and mNeedQuanJiQuanOu true with mNeedChangeThreeRed 0. A value of 0, or
		// any other number, clears all three. This happens for every configType, so reading an
		// unrelated entry such as mNoCount also rewrites the flags. If reading or parsing throws,
		// the flags stay untouched and the method returns 0.
		int i = 0;
		String _str = pageName + "_" + configType;
		try {
			String _rst = AndroidTools.getSharedPreferences(ct, "config", _str);
			int _newpagenum = Integer.parseInt(_rst);
			if (_newpagenum == 0) {
				mNeedShowSpecial = false;
				mNeedQuanJiQuanOu = false;
				mNeedChangeThreeRed = 0;
			} else if (_newpagenum == 1) {
				mNeedChangeThreeRed = 1;
				mNeedShowSpecial = false;
				mNeedQuanJiQuanOu = false;
			} else if (_newpagenum == 2) {
				mNeedChangeThreeRed = 2;
				mNeedShowSpecial = false;
				mNeedQuanJiQuanOu = false;
			} else if (_newpagenum == 3) {
				mNeedChangeThreeRed = 3;
				mNeedShowSpecial = false;
				mNeedQuanJiQuanOu = false;
			} else if (_newpagenum == 4) {
				mNeedChangeThreeRed = 0;
				mNeedQuanJiQuanOu = true;
				mNeedShowSpecial = true;
			} else {
				mNeedShowSpecial = false;
				mNeedQuanJiQuanOu = false;
				mNeedChangeThreeRed = 0;
			}
			i = Integer.parseInt(_rst);
		} catch (Exception e) {

		}
		return i;
	}

	/**
	 * 获取背景颜色
	 * 
	 * @param _numList
	 *            判断的数据
	 * @param numCount
	 *            位数
	 * @return 背景颜色
	 */
	protected static int getBackGroundColor(int[] _numList, int numCount) {
		// Sorts the caller's array in place and reads indices up to 4, so it needs at least five
		// entries. For distinct sorted numbers, list[i] == list[i+k] - k means the k+1 entries
		// from i are consecutive. numCount is compared against index ranges, so it acts as a
		// position index.
		Arrays.sort(_numList);
		// Runs are tested longest first: five at indices 0..4 (this loop runs once), then four at
		// 0..3 or 1..4, then three at 0..2, 1..3 or 2..4. A run counts only if numCount falls
		// inside it. Example: {2,3,4,5,6} with numCount 2 gives Coloer1. With numCount 5, no run
		// covers index 5, so the result is Coloer5.
		for (int _i = 0; _i <= 0; _i++) {
			if (_numList[_i] == _numList[_i + 4] - 4) {
				if (numCount >= _i && numCount <= _i + 4) {
					return Coloer1;
				}
			}
		}
		for (int _i = 0; _i <= 1; _i++) {
			if (_numList[_i] == _numList[_i + 3] - 3) {
				if (numCount >= _i && numCount <= _i + 3) {
					return Coloer2;
				}
			}
		}
		for (int _i = 0; _i <= 2; _i++) {
			if (_numList[_i] == _numList[_i + 2] - 2) {
				if (numCount >= _i && numCount <= _i + 2) {
					return Coloer3;
				}
			}
		}
		return Coloer5;
	}

	/**
	 * 获取背景颜色
	 * 
	 * @param _numList
	 *            判断的数据
	 * @param numCount
	 *            位数
	 * @return 背景颜色
	 */
	public static int getColor(int[] _numList, int numCount) {
		// Also sorts the caller's array in place and reads five entries. Each loop ends with its
		// flag true only if all five entries are odd, or all are even, because it breaks at the
		// first miss. For example, {7,1,9,3,5} gives Coloer4, while mixed parity falls through to
		// the run check.
		Arrays.sort(_numList);
		Boolean _isDan = false;
		Boolean _isSuan = false;
		for (int _ii = 0; _ii <= 4; _ii++) {
			if (_numList[_ii] % 2 == 1) {
				_isDan = true;
			} else {
				_isDan = false;
				break;
			}
		}
		for (int _ii = 0; _ii <= 4; _ii++) {
			if (_numList[_ii] % 2 == 0) {
				_isSuan = true;
			} else {
				_isSuan = false;
				break;
			}
		}
		if (_isDan | _isSuan) {
			return Coloer4;
		}
		return getBackGroundColor(_numList, numCount);
	}

	/**
	 * 读取自定义Cutos
	 */
	public static int getNoCt(Context ct, String pageName) {
		// Reads the page-config entry with configType mNoCount (2), so this call also resets the
		// display flags as in getPageConfig. A missing or zero value becomes 42, and the result is
		// then clamped to 30..99: 25 becomes 30, 120 becomes 99, and 50 stays 50.
		int _tmp = getPageConfig(ct, pageName, mNoCount);
		if (_tmp == 0) {
			_tmp = 42;
		}
		if (_tmp <= 30) {
			_tmp = 30;
		}
		if (_tmp >= 99) {
			_tmp = 99;
		}
		return _tmp;
	}

	public int getIgnoreVersionCode() {
		return mIgnoreVersionCode;
	}

	public void setIgnoreVersionCode(int ignoreVersionCode, Context context) {
		mIgnoreVersionCode = ignoreVersionCode;
		// Context.MODE_PRIVATE is 0, so this opens the same "data" file that the other methods
		// open with mode 0.
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("IgnoreVersionCode", mIgnoreVersionCode);
		editor.commit();
	}

	public static String getRecommed(String period, Context context) {
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// The period string itself is the key, so it shares the key space with the other "data"
		// keys; an unsaved period returns "".
		String n = sp.getString(period, "");
		return n;
	}

	/**
	 * 设置推荐号码
	 * 
	 * @param period
	 * @param n
	 * @param context
	 */
	public static void setRecommed(String period, String n, Context context) {
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(period, n);
		editor.commit();
	}

	/**
	 * vip剩余天数
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getVipLeftDay() {
		// Returns 0 if anything in the calculation throws. Because END_TIME starts as "", the
		// result is 0 until END_TIME is set to a date string.
		int _leftDay = 0;
		try {
			SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
			try {

				Time time = new Time();// 获得Time对象
				time.setToNow(); // 取得系统时间。
				Date begin = null;
				try {
					// Time.month is zero-based, hence the +1. Parsing both dates with the same
					// pattern puts each at midnight.
					String _nowTm = time.year + "-" + (time.month + 1) + "-"
							+ time.monthDay;
					begin = sim.parse(_nowTm);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Date end = null;
				try {
					end = sim.parse(Settings.END_TIME);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The millisecond gap is divided down to whole days and truncated, so END_TIME ten
				// days ahead gives 10. If either parse failed, that date stays null and the outer
				// catch turns the resulting exception into 0.
				_leftDay = (int) ((end.getTime() - begin.getTime()) / 1000 / 86400);
			} catch (android.net.ParseException e) {
				e.printStackTrace();
			}
			// An END_TIME in the past gives a negative count, which is reported as 0.
			if (_leftDay < 0) {
				_leftDay = 0;
			}
		} catch (Exception e) {
			_leftDay = 0;
		}
		return _leftDay;
	}

	public long getUID() {
		return mUID;
	}

	public void setUID(long uID, Context context) {
		mUID = uID;
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("UID", mUID);
		editor.commit();
	}

	public int getBetDate() {
		return mBetDate;
	}

	public void setBetDate(int betDate, Context context) {
		mBetDate = betDate;
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("BetDate", mBetDate);
		editor.commit();
	}

	/**
	 * These static accessors hold the version name and code under sNewVersionName and
	 * sNewVersionCode, defaulting to "" and 0; they do not touch the singleton's fields.
	 */
	public static String getVersionName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);

		String s = sp.getString("sNewVersionName", "");

		return s;
	}

	public static int getVersionCode(Context context) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);

		int n = sp.getInt("sNewVersionCode", 0);

		return n;
	}

	public static void setVersionName(Context context, String name) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("sNewVersionName", name);
		editor.commit();
	}

	public static void setVersionCode(Context context, int code) {
		SharedPreferences sp = context.getSharedPreferences("data", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("sNewVersionCode", code);
		editor.commit();
	}

	public static Boolean checkCanGetNow(Context context) {
		// Returns true at most once per day stamp. Today is formatted as yyMMdd, turned into an
		// int and compared with Local_LastGetNow. Only when the two differ is the new stamp
		// committed and true returned; later calls with the same stamp return false.
		Boolean _canReturn = false;
		SimpleDateFormat _format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
		Date _date = new Date();
		int _nowDate = Integer.parseInt(_format.format(_date));
		SharedPreferences _sharedPreferences = context.getSharedPreferences(
				"data", 0);
		SharedPreferences.Editor _editor = context.getSharedPreferences("data",
				0).edit();
		int _lastChangedDate = _sharedPreferences.getInt("Local_LastGetNow", 0);
		if (_nowDate != _lastChangedDate) {
			_editor.putInt("Local_LastGetNow", _nowDate);
			_canReturn = true;
			_editor.commit();
		}
		return _canReturn;
	}

	public static void SetImgVersoin(Context context, int Version) {
		// The image version lives in its own file, "data3", under VersionEx, separate from the
		// "data" keys; GetImgVersion returns 0 if nothing is stored.
		SharedPreferences sp = context.getSharedPreferences("data3", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("VersionEx", Version);
		editor.commit();
	}

	public static int GetImgVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences("data3", 0);
		return sp.getInt("VersionEx", 0);
	}

}
