/*
 * Base screen for the lottery pages: it binds to SocketService, listens for the socket-state
 * broadcast and, on each update, reloads the draw list, the miss strings and the next period's
 * countdown. onCreate sets up the controls, loads draws and ids from LotteryLab and reads the
 * page's special-number mode and row count; subclasses supply executeUpdateMsg, getPageIndex and
 * getPageAnalyticsName. mPeriod, mEndTime and mEndTime2 are set by setLottery or showLastUpdated
 * and read by getTime, so one of those must run before getTime shows a real countdown. A
 * background request for the user's points comes back through mHandler on the main thread, which
 * updates the points line and may show the other-login or daily tips dialog. When ads are enabled,
 * a self-rescheduling runnable rotates the banner image until onDestroy removes it.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.miss.MissFragment1;
import com.gardaza.miss.MissFragment10;
import com.gardaza.miss.MissFragment11;
import com.gardaza.miss.MissFragment12;
import com.gardaza.miss.MissFragment2;
import com.gardaza.miss.MissFragment3;
import com.gardaza.miss.MissFragment4;
import com.gardaza.miss.MissFragment5;
import com.gardaza.miss.MissFragment6;
import com.gardaza.miss.MissFragment7;
import com.gardaza.miss.MissFragment8;
import com.gardaza.miss.MissFragment9;
import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AllInterface;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.CommonJar;
import com.gardaza.others.MarqueeTextView;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public abstract class BaseNeedSocketActivity extends BaseActivity {

	protected MarqueeTextView mYiLouTextView;
	protected TextView mYiLouTextView2;

	protected Time mTime = new Time();
	/**
	 * Pixel height of one list row, set by calcCellheight as the whole-pixel part of the exact row
	 * height.
	 */
	protected int mRealCellheight;// 列表每一项的高度

	/**
	 * How many rows it takes for the dropped fractional pixels to add up to one pixel, derived in
	 * calcCellheight.
	 */
	protected int mAddOnePxNo;


	protected Receiver mReceiver;// 即时更新的Receiver
	protected ArrayList<Lottery> mLotteries;// 已下载过的彩
	/**
	 * mLotteryIds starts as a clone of mLotteryIdsEx and is refilled from it on each successful
	 * update, so subclasses can change mLotteryIds without losing the loaded ids.
	 */
	protected ArrayList<Integer> mLotteryIds, mLotteryIdsEx;// 已下载过的彩


	protected SocketService.SocketBinder mSocketBinder = null;

	protected DecimalFormat mDecimalFormat = new DecimalFormat("00");
	protected int mPeriod;// 当前期数
	protected int mEndTime;// 开奖时间（当天的第几秒）
	protected int mEndTime2;// 销售截止时间（当天的第几秒）

	protected long exitTime = 0;

	/**
	 * Set only when onCreate calls initAD; the points handler checks it before calling
	 * Common.resetEx.
	 */
	private Boolean mHasInitAD = false;

	protected static int mNormalTxtSize, mNormalTxtSize2;
	protected int mSpectTxtSize, mSpectTxtSize2;
	protected float kuandu;
	public static final int MSG_COIN_OK = 1;

	protected int mCount;
	protected ListView mListView;
	protected ListView mListView2, mListView3;

	protected int _Height;

	protected Dialog builder;
	protected ViewGroup.LayoutParams lp1, lp2, lp3, lp4, lp5, lp6, lp7;

	/**
	 * 0: 不显示，1-3：mNeedChangeThreeRed，4：全奇全偶
	 */
	protected int mSpecialNumType;

	protected TextView[] mTextViewList, mTextViewList1, mTextViewList2,
			mTextViewList3;
	protected TextView mHot3, mHot4, mHot3_1, mHot3_2, mHot3_3, mHot3_4,
			mHot3_5, mHot3_6, mHot3_7, mHot3_8, mHot3_9, mHot3_10, mHot3_11,
			mHot4_1, mHot4_2, mHot4_3, mHot4_4, mHot4_5, mHot4_6, mHot4_7,
			mHot4_8, mHot4_9, mHot4_10, mHot4_11, mHot2, mHot2_1, mHot2_2,
			mHot2_3, mHot2_4, mHot2_5, mHot2_6, mHot2_7, mHot2_8, mHot2_9,
			mHot2_10, mHot2_11, mHot1, mHot5, mHot6, mHot7, mHot8, mHot9,
			mHot10, mHot11;
	/**
	 * Counts socket init-success broadcasts so the points request is sent on the second one; it is
	 * then parked at -99.
	 */
	public int mGidNum = 0;
	protected int mNeedChangeThreeRed = 0;
	protected Boolean mNeedShowSpecial = false;
	protected Boolean mNeedQuanJiQuanOu = false;// 是否需要比较全奇全偶
	protected String[] mGridList;
	private int mNowPos = 0;// 当前广告位置
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_COIN_OK:
				// 处理请求到的用户数据
				try {
					// The reply must hold Points and UID; any JSONException is swallowed, leaving
					// the points line unchanged.
					JSONObject json = new JSONObject((String) msg.obj);
					int coin = json.getInt("Points");
					long UID = json.getLong("UID");
					Settings.mLeftscore = coin;
					// A server UID that differs from the stored one means another login on this
					// account, so the other-login dialog replaces all of the display below.
					if (UID != Settings.get().getUID()) {
						showOtherLogin();
					} else {
						// Non-VIP users under 3000 points get the tips dialog at most once per
						// day: today's yyMMdd, e.g. 240315 as an int, is compared with the date
						// showTips stored last time.
						if ((Settings.VIP == 0 && coin < 3000)) {
							SimpleDateFormat format = new SimpleDateFormat(
									"yyMMdd", Locale.getDefault());
							Date date = new Date();
							int betDate = Integer.parseInt(format.format(date));
							if (Settings.get().getBetDate() != betDate) {
								showTips();
							}

						}

						// This condition is the opposite of the one onCreate uses to show ads
						// (non-VIP and under 1000 points), so resetEx runs only when ads were set
						// up but the user no longer qualifies for them.
						if (((Settings.VIP == 0 && coin >= 1000) || Settings.VIP != 0)
								&& mHasInitAD) {
							Common.resetEx(mContext);
						}

						if (Settings.VIP == 0) {
							// 0不是VIP 1是VIP
							String _showStr = "积分 " + Settings.mLeftscore + "  剩余天数"
									+ Settings.mLeftscore / 100 + "天";
							if (Settings.mLeftscore <= 1000) {
								mTxtLeftTm.setText(_showStr);
								mTxtLeftTm.setTextColor(Color
										.parseColor("#00ff00"));
							} else {
								// The spans colour just the number parts: with 2550 points, the
								// first span covers from index 3 (after "积分 ") to index 7, and the
								// second runs from the end of "  剩余天数" to the end of the string.
								SpannableStringBuilder _bNowScroe = new SpannableStringBuilder(
										_showStr);
								_bNowScroe.setSpan(new ForegroundColorSpan(
										Color.parseColor("#FE4918")), ("积分 ")
										.length(),
										("积分 " + Settings.mLeftscore).length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								_bNowScroe.setSpan(
										new ForegroundColorSpan(
												Color.parseColor("#FE4918")), ("积分 "
												+ Settings.mLeftscore
														+ "  剩余天数").length(),
										_showStr.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								mTxtLeftTm.setText(_bNowScroe);
							}

						} else {
							String _showStr = "积分 " + Settings.mLeftscore
									+ "  VIP剩余天数" + Settings.getVipLeftDay() + "天";
							SpannableStringBuilder _bNowScroe = new SpannableStringBuilder(
									_showStr);
							_bNowScroe.setSpan(new ForegroundColorSpan(Color
									.parseColor("#FE4918")), ("积分 ").length(),
									("积分 " + Settings.mLeftscore).length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							_bNowScroe.setSpan(
									new ForegroundColorSpan(Color
											.parseColor("#FE4918")), ("积分 "
											+ Settings.mLeftscore + "  VIP剩余天数")
											.length(), _showStr.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							mTxtLeftTm.setText(_bNowScroe);
						}
						// Logged-out state wins over whatever was written above.
						if (Settings.LOGIN == 0) {
							mTxtLeftTm.setText("请先登录");
						}

					}
				} catch (JSONException e) {
				}
				break;
			// Clock-offset message: obj is the difference in seconds, positive meaning the phone
			// is ahead.
			case 10004: {
				int diff = (Integer) msg.obj;
				String typeName;

				if (diff > 0) {
					typeName = "快";
				} else {
					typeName = "慢";
					diff = 0 - diff;
				}
				// Offsets under 30 seconds are ignored. For example -3725 becomes "慢" with 3725
				// seconds, which is 0 days, 1 hour, 2 minutes and 5 seconds, so the text is " 1 小时
				// 2 分 5 秒"; the day part is left out because diff is under 86400.
				if (diff >= 30) {
					int diff_day = diff / (24 * 3600);
					int diff_hour = (diff % (24 * 3600)) / 3600;
					int diff_minute = (diff % 3600) / 60;
					int diff_second = diff % 60;
					String sss = "";
					if (diff >= 3600 * 24) {
						sss += " " + diff_day + " 天";
					}
					if (diff >= 3600) {
						sss += " " + diff_hour + " 小时";
					}
					if (diff >= 60) {
						sss += " " + diff_minute + " 分";
					}
					if (diff_second > 0) {
						sss += " " + diff_second + " 秒";
					}
					new AlertDialog.Builder(mContext)
							.setTitle("时间校对")
							.setMessage(
									"您的手机时间比北京标准时间" + typeName + "了" + sss
											+ "，请至系统设置中校正您的手机时间，"
											+ "否则程序显示的开奖时间、截止时间和模拟投注等功能都会受到影响。")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}

									}).create().show();
				}

				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	protected abstract void executeUpdateMsg();

	/**
	 * Scales the header rows and texts to the screen. It must run after initControls because it
	 * uses the views found there.
	 */
	private void initSize() {
		// Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so these sizes are raw pixels from
		// changePx2Px.
		mTxtMenu.setTextSize(0, Common.changePx2Px(25));
		mTxtLeftTm.setTextSize(0, Common.changePx2Px(25));
		// Each top row keeps its layout height scaled by screenHeight/1080, e.g. 90 px on a
		// 1920-high screen becomes 160. If any row is missing, the exception stops the block, and
		// the later lp fields stay unset for calcCellheight to skip.
		try {
			LinearLayout top1 = (LinearLayout) findViewById(R.id.top1);
			LinearLayout top2 = (LinearLayout) findViewById(R.id.top2);
			LinearLayout top3 = (LinearLayout) findViewById(R.id.top3);
			LinearLayout top4 = (LinearLayout) findViewById(R.id.top4);
			LinearLayout top5 = (LinearLayout) findViewById(R.id.top5);

			LinearLayout top6 = (LinearLayout) findViewById(R.id.top6);

			lp1 = top1.getLayoutParams();
			lp1.height = lp1.height * Settings.screenHeight / 1080;

			lp2 = top2.getLayoutParams();
			lp2.height = lp2.height * Settings.screenHeight / 1080;

			lp3 = top3.getLayoutParams();
			lp3.height = lp3.height * Settings.screenHeight / 1080;

			lp4 = top4.getLayoutParams();
			lp4.height = lp4.height * Settings.screenHeight / 1080;

			lp5 = top5.getLayoutParams();
			lp5.height = lp5.height * Settings.screenHeight / 1080;

			lp6 = top6.getLayoutParams();
			lp6.height = lp6.height * Settings.screenHeight / 1080;

			LinearLayout top7 = (LinearLayout) findViewById(R.id.top7);
			lp7 = top7.getLayoutParams();
			lp7.height = lp7.height * Settings.screenHeight / 1080;

		} catch (Exception e) {

		}

		// Layouts without these views throw here, and the catches let the rest of the sizing go
		// on.
		try {
			mName = (TextView) findViewById(R.id.name);
			mName.setText(Settings.PROVINCE_NAME + "11选5");
			mName.setTextSize(0, Common.changePx2Px(27));
			mName.setPadding(20, 0, 0, 0);
			mName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} catch (Exception e) {

		}
		try {
			menu = (TextView) findViewById(R.id.menu);
			menu.setTextSize(0, Common.changePx2Px(27));
			menu.setGravity(Gravity.CENTER);

		} catch (Exception e) {

		}
		try {
			menu1 = (TextView) findViewById(R.id.menu2);
			menu1.setTextSize(0, Common.changePx2Px(27));
			menu1.setGravity(Gravity.CENTER);

		} catch (Exception e) {

		}
		mTextTime2.setTextSize(0, Common.changePx2Px(15));
		mTextTime3.setTextSize(0, Common.changePx2Px(14));

		mTextTime2.setIncludeFontPadding(false);
		// 0x11 is Gravity.CENTER (horizontal 0x01 plus vertical 0x10).
		mTextTime2.setGravity(0x11);
		mTextTime2.setBackgroundResource(R.drawable.round_endblue);

		mTextTime3.setBackgroundResource(R.drawable.round_endblue);

		mTextTime3.setIncludeFontPadding(false);
		mTextTime3.setGravity(0x11);

		try {
			mTextTime4.setTextSize(0, Common.changePx2Px(27));
		} catch (Exception e) {

		}

	}

	/**
	 * Looks up the header views shared by every page; initSize and getTime rely on these being
	 * found.
	 */
	private void initControls() {
		mTxtLeftTm = (TextView) findViewById(R.id.txtLeftTmAndDayLeft);
		mTxtLeftTm.setText("请先登录,查看剩余积分");
		mTxtMenu = (TextView) findViewById(R.id.txtMenu);
		mTextTime = (TextView) findViewById(R.id.time);
		mTextTime2 = (TextView) findViewById(R.id.time2);
		mTextTime3 = (TextView) findViewById(R.id.time3);
		mTextTime4 = (TextView) findViewById(R.id.caidan);

	}

	private TextView mTxtMenu, mTxtLeftTm;

	/**
	 * 显示其他登录
	 */
	private void showOtherLogin() {
		// The "ban" preference chooses the layout: "2" uses the _ex variant, which can be rotated
		// for landscape, and "1" uses the plain one.
		LayoutInflater inflater = getLayoutInflater();
		String type = AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation");
		View layout = null;
		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		if (ban.equals("2")) {
			layout = inflater.inflate(R.layout.activity_show_otherlogin_ex,
					null);
		} else if (ban.equals("1")) {
			layout = inflater.inflate(R.layout.activity_show_otherlogin, null);
		}

		final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);
		builder.setContentView(layout);
		builder.show();
		LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
		// For landscape with the _ex layout, the content is rotated 90 or 270 degrees with width
		// and height swapped, then moved down by half their difference to stay centred: 1920x1080
		// gives a 420 px shift.
		if (ban.equals("2") && "landscape".equals(type)) {
			String mLandscape = AndroidTools.getSharedPreferences(mContext,
					"config", "landscape");
			if ("90".equals(mLandscape)) {
				view.setRotation(90);
			} else {
				view.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = Settings.screenHeight;
			sp_params.height = Settings.screenWidth;
			view.setLayoutParams(sp_params);
			view.setTranslationY((Settings.screenHeight - Settings.screenWidth) / 2);
		}
		// Non-cancelable, so the only way out is the OK button, which clears the stored login and
		// resets the app.
		builder.setCancelable(false);
		TextView _txtTips1 = (TextView) view.findViewById(R.id.txtTips);
		_txtTips1.setTextSize(0, Common.changePx2Px((int) _txtTips1.getTextSize()));

		Button _btnOK = (Button) view.findViewById(R.id.btnOK);
		_btnOK.setTextSize(0, Common.changePx2Px((int) _btnOK.getTextSize()));

		_btnOK.requestFocus();

		_btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Settings.LOGIN = 0;
				Settings.VIP = 0;
				Settings.ID = 0;
				AndroidTools.setSharedPreferences(mContext, "login", "username", "");
				AndroidTools.setSharedPreferences(mContext, "login", "password", "");
				Common.reset(mContext);
			}
		});

	}

	/**
	 * 显示积分信息 提示
	 */
	private void showTips() {
		LayoutInflater inflater = getLayoutInflater();
		String type = AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation");
		View layout = null;
		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		if (ban.equals("2")) {
			layout = inflater.inflate(R.layout.activity_show_score_tips_ex,
					null);
		} else if (ban.equals("1")) {
			layout = inflater.inflate(R.layout.activity_show_score_tips, null);
		}

		final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);
		builder.setContentView(layout);
		builder.show();
		LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
		// Same landscape rotation and centring as in showOtherLogin.
		if (ban.equals("2") && "landscape".equals(type)) {
			String mLandscape = AndroidTools.getSharedPreferences(mContext,
					"config", "landscape");
			if ("90".equals(mLandscape)) {
				view.setRotation(90);
			} else {
				view.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = Settings.screenHeight;
			sp_params.height = Settings.screenWidth;
			view.setLayoutParams(sp_params);
			view.setTranslationY((Settings.screenHeight - Settings.screenWidth) / 2);
		}
		builder.setCancelable(false);

		Vector<TextView> _vt = new Vector<TextView>();

		TextView _txtNowScroe = (TextView) view.findViewById(R.id.txtNowScroe);
		_vt.add(_txtNowScroe);
		String _showStr = "当前积分：" + Settings.mLeftscore + "分";

		SpannableStringBuilder _bNowScroe = new SpannableStringBuilder(
				_showStr);
		_bNowScroe.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDB54")),
				"当前积分："
				.length(), _showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_txtNowScroe.setText(_bNowScroe);

		TextView _txtTodayRedurceScroe = (TextView) view
				.findViewById(R.id.txtTodayRedurceScroe);
		_vt.add(_txtTodayRedurceScroe);
		_showStr = "今日登录：-100分";
		SpannableStringBuilder _bTodayRedurceScroe = new SpannableStringBuilder(
				_showStr);
		_bTodayRedurceScroe.setSpan(new ForegroundColorSpan(Color
				.parseColor("#FFDB54")), ("今日登录：").length(),
				_showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_txtTodayRedurceScroe.setText(_bTodayRedurceScroe);

		TextView _txtLeftTm = (TextView) view.findViewById(R.id.txtLeftTm);
		_vt.add(_txtLeftTm);
		_showStr = "剩余天数：" + Settings.mLeftscore / 100 + "天";

		SpannableStringBuilder _bLeftTm = new SpannableStringBuilder(_showStr);
		_bLeftTm.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDB54")),
				"剩余天数："
				.length(), _showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_txtLeftTm.setText(_bLeftTm);

		TextView _txtTips1 = (TextView) view.findViewById(R.id.txtTips1);

		_vt.add(_txtTips1);
		TextView _txtTips2 = (TextView) view.findViewById(R.id.txtTips2);
		_vt.add(_txtTips2);

		// Each text view is rescaled from its inflated pixel size through changePx2Px.
		for (int _i = 0; _i < _vt.size(); _i++) {
			_vt.get(_i).setTextSize(
					0,
					Common.changePx2Px((int) _vt.get(_i).getTextSize()));
		}

		Button _btnOK = (Button) view.findViewById(R.id.btnOK);
		_btnOK.setTextSize(0, Common.changePx2Px((int) _btnOK.getTextSize()));

		_btnOK.requestFocus();

		_btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});

		// Saving today's yyMMdd here is what keeps the points handler from showing this dialog
		// again on the same day.
		SimpleDateFormat format = new SimpleDateFormat("yyMMdd",
				Locale.getDefault());
		Date date = new Date();
		int betDate = Integer.parseInt(format.format(date));
		Settings.get().setBetDate(betDate, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("speed", "BaseNeedstart");
		try {
			mImgEx = (LinearLayout) findViewById(R.id.imgGG);
			mImgEx.setVisibility(LinearLayout.GONE);
		} catch (Exception e) {

		}

		// initControls must come before initSize and before anything else that uses mTxtLeftTm or
		// the time views.
		initControls();
		initSize();

		// 绑定socket服务
		Intent i = new Intent(mContext, SocketService.class);
		// The binder is stored by mServiceConnection when the connection completes, so
		// mSocketBinder stays null until then.
		bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);

		// 注册广播信息
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.gardaza.lottery.action.socket_state");
		registerReceiver(mReceiver, filter);

		// 从数据库中取出lottery
		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIdsEx = LotteryLab.get(mContext).getLotteryIds();
		mLotteryIds = (ArrayList<Integer>) mLotteryIdsEx.clone();

		// With no stored draws or ids, the app is reset once; the CanReSet flag is cleared first
		// so a reset that still finds no data does not reset again, and it is armed again once
		// data exists.
		if ((mLotteries.size() == 0) | (mLotteryIdsEx.size() == 0)) {
			if (Settings.getCanReSet(mContext)) {
				Settings.setCanReSet(mContext, false);
				Common.reset(mContext);
			}

		} else {
			Settings.setCanReSet(mContext, true);
		}

		// 尝试对时
		AllInterface.checkDateTime(mHandler, this);

		if (Settings.PROVINCE_NAME.equals("")) {
			Common.reset(mContext);
		}

		// Update checking is turned off only when the UMENG_CHANNEL meta-data matches one channel
		// name, ignoring case.
		Boolean _canCheckUpdate = true;
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			String msg = appInfo.metaData.getString("UMENG_CHANNEL");
			if (msg.equalsIgnoreCase("xiaomi")) {
				_canCheckUpdate = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (!Settings.mIsShowUpdate && _canCheckUpdate) {
			Common.checkUpdate(mContext, this);
		}
		// Ads are shown only to non-VIP users under 1000 points; the 200 px mADHeight is then
		// taken off the list height in calcCellheight.
		if (Settings.mLeftscore < 1000 && Settings.VIP == 0) {
			initAD();
			mADHeight = 200;
			mHasInitAD = true;
		}
		// 改变时间字体
		Common.changeTxtType("GuardianEgyp.otf", mTextTime, mContext);

		// Page config mode: 1 to 3 become mNeedChangeThreeRed, 4 turns on the odd/even comparison
		// and special display, and 0 or any other value turns all of them off.
		mSpecialNumType = Settings.getPageConfig(mContext, getLayoutName(), 1);
		if (mSpecialNumType == 0) {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		} else if (mSpecialNumType == 1) {
			mNeedChangeThreeRed = 1;
		} else if (mSpecialNumType == 2) {
			mNeedChangeThreeRed = 2;
		} else if (mSpecialNumType == 3) {
			mNeedChangeThreeRed = 3;
		} else if (mSpecialNumType == 4) {
			mNeedQuanJiQuanOu = true;
			mNeedShowSpecial = true;
		} else {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}
		mCount = Settings.getNoCt(mContext, getLayoutName());

		// Twelve miss strings, one per bet type; getYilou2 reads parts 0 and 2 of each after
		// splitting on "-", so each must have at least three parts.
		mGridList = new String[] { MissFragment1.getMiss(),
				MissFragment2.getMiss(), MissFragment3.getMiss(),
				MissFragment4.getMiss(), MissFragment5.getMiss(),
				MissFragment6.getMiss(), MissFragment7.getMiss(),
				MissFragment8.getMiss(), MissFragment9.getMiss(),
				MissFragment10.getMiss(), MissFragment11.getMiss(),
				MissFragment12.getMiss() };

		try {
			mYiLouTextView2 = (TextView) findViewById(R.id.yilou);
			mYiLouTextView2.setPadding(10, 1, 10, 1);
			mYiLouTextView2.setGravity(Gravity.CENTER);
			mYiLouTextView2.setTextSize(0, Common.changePx2Px(20));
		} catch (Exception e) {

		}

		Log.d("speed", "BaseNeedend");
	}

	/**
	 * 计算每项的高度
	 * 
	 * @param kuandu
	 *            文字宽度
	 */
	protected void calcCellheight(float kuandu) {
		// If lp1 to lp6 are unset, the sum throws and topRowsHeight stays 0; if only lp7 is
		// missing, the first six are kept.
		int topRowsHeight = 0;
		try {
			topRowsHeight = lp1.height + lp2.height + lp3.height + lp4.height
					+ lp5.height + lp6.height;
			topRowsHeight += lp7.height;
		} catch (Exception e) {

		}

		// Usable height is screenWidth scaled by (1920-mADHeight)/1920, minus the top rows, split
		// over mCount rows. Example: 1080, ad 200, rows 300 and 20 rows gives 667.5/20 = 33.375,
		// so the row height is 33.
		mRealCellheight = (int) (((1920 - mADHeight)
				/ 1920.0f * screenWidth - topRowsHeight) / mCount);

		float _fHeight = ((1920 - mADHeight)
				/ 1920.0f * screenWidth - topRowsHeight) / mCount;
		float fraction = _fHeight - mRealCellheight;

		// With a fraction of 0.375 this is (int)2.67 = 2. A fraction of exactly 0 gives float
		// Infinity, which the int cast turns into Integer.MAX_VALUE.
		mAddOnePxNo = (int) (1 / fraction);

		Settings.TEXT_HEIGHT2 = Common.px2dip(mContext, mRealCellheight);
		// Text sizes are fitted to the row height in dip with the given width: plain digits at 99%
		// or 95% of the height, special glyphs at the full height.
		mNormalTxtSize = Common.getTextSize(mContext, "1", kuandu,
				Settings.TEXT_HEIGHT2 * 0.99f, false);
		mNormalTxtSize2 = Common.getTextSize(mContext, "11", kuandu,
				Settings.TEXT_HEIGHT2 * 0.95f, false);
		mSpectTxtSize = Common.getTextSize(mContext, "9", kuandu,
				Settings.TEXT_HEIGHT2 * 1.0f, true);
		mSpectTxtSize2 = Common.getTextSize(mContext, "b", kuandu,
				Settings.TEXT_HEIGHT2 * 1.00f, true);
	}

	/**
	 * 计算每项的高度
	 */
	protected void calcCellheight() {
		// Same row math as the other overload, but it leaves out lp7 and fits text to a fixed 25
		// dip width at 90% of the row height.
		int topRowsHeight = 0;
		try {
			topRowsHeight = lp1.height + lp2.height + lp3.height + lp4.height
					+ lp5.height + lp6.height;
		} catch (Exception e) {

		}

		mRealCellheight = (int) (((1920
				- mADHeight) / 1920.0f * screenWidth - topRowsHeight) / mCount);

		float _fHeight = ((1920 - mADHeight) / 1920.0f * screenWidth - topRowsHeight)
				/ mCount;
		float fraction = _fHeight - mRealCellheight;
		mAddOnePxNo = (int) (1 / fraction);

		Settings.TEXT_HEIGHT2 = Common.px2dip(mContext, mRealCellheight);
		mNormalTxtSize = Common.getTextSize(mContext, "11",
				Common.dip2px(mContext, 25.0f), Settings.TEXT_HEIGHT2 * 0.9f,
				false);

		mSpectTxtSize = Common.getTextSize(mContext, "9",
				Common.dip2px(mContext, 25.0f), Settings.TEXT_HEIGHT2 * 0.9f, true);
	}

	/*
	 * 统计最近30期各号码出现的次数
	 */
	public void getHot() {
		// Counts each number 1 to 11 over the last 30 draws, five numbers per draw. Fewer than 30
		// draws causes an index exception that the catch absorbs.
		int[] countList = new int[11];

		try {
			int totalLotteryCount = mLotteries.size();
			for (int i = 0; i < 30; i++) {
				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
				for (int j = 0; j < 5; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 刷新列表
	 */
	public void refreshListView() {
	}

	/**
	 * 获取用户积分信息，并通过Handler刷新界面
	 */
	private void getCoin() {
		// Without a user id no request is made, so the points line keeps its current text.
		if (Settings.ID != 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpConnection httpConnection = new HttpConnection();

					String s = httpConnection
							.getUrl("http://b.station-data.example/station/" + Settings.ID + ".json");

					// The raw reply goes to mHandler as MSG_COIN_OK so the JSON is parsed and
					// shown on the main thread.
					mHandler.obtainMessage(MSG_COIN_OK, s).sendToTarget();
				}
			}).start();
		}

	}

	/**
	 * Passes the current epoch seconds, truncated to int, to getYilou2.
	 */
	public String getYilou() {
		return getYilou2((int) (System.currentTimeMillis() / 1000));
	}

	/**
	 * The tip shown at the given time in seconds; each tip stays for 5 seconds.
	 */
	public String getYilou2(int _time) {
		String _Disclaimer = Settings.mDisclaimer;
		if (_Disclaimer.equals("")) {
			_Disclaimer = "开奖号码仅供参考，最终开奖结果以彩票中心为准";
		}
		// Disclaimer entries are separated by "#"; an empty setting is replaced by the default
		// text above, so there is always at least one entry.
		String[] _DisclaimerList = _Disclaimer.split("#");
		// The list built below holds 3 miss lines, the disclaimers, 2 more miss lines and the
		// disclaimers again, which is 2*length+5 entries, so _num is always a valid index.
		int _tipsNum = _DisclaimerList.length * 2 + 5;

		// Each tip lasts 5 seconds. With one disclaimer there are 7 tips; at time 1000, 1000/5 =
		// 200 and 200 % 7 = 4, which picks the 任五/任六 line.
		int _num = (_time / 5) % _tipsNum;

		Vector<String> _vtTips = new Vector<String>();
		_vtTips.add("前一遗漏" + ":" + mGridList[0].split("-")[0] + " (当前遗漏"
				+ mGridList[0].split("-")[2] + ")     " + "前二直选遗漏" + ":"
				+ mGridList[1].split("-")[0] + " (当前遗漏"
				+ mGridList[1].split("-")[2] + ")     " + "前二组选遗漏" + ":"
				+ mGridList[2].split("-")[0] + " (当前遗漏"
				+ mGridList[2].split("-")[2] + ")     ");
		_vtTips.add("前三直选遗漏" + ":" + mGridList[3].split("-")[0] + " (当前遗漏"
				+ mGridList[3].split("-")[2] + ")     " + "前三组选遗漏" + ":"
				+ mGridList[4].split("-")[0] + " (当前遗漏"
				+ mGridList[4].split("-")[2] + ")     ");
		_vtTips.add("任二遗漏" + ":" + mGridList[5].split("-")[0] + " (当前遗漏"
				+ mGridList[5].split("-")[2] + ")   " + "任三遗漏" + ":"
				+ mGridList[6].split("-")[0] + " (当前遗漏"
				+ mGridList[6].split("-")[2] + ")   " + "任四遗漏" + ":"
				+ mGridList[7].split("-")[0] + " (当前遗漏"
				+ mGridList[7].split("-")[2] + ")   ");

		for (int _i = 0; _i < _DisclaimerList.length; _i++) {
			_vtTips.add(_DisclaimerList[_i]);
		}

		_vtTips.add("任五遗漏" + ":" + mGridList[8].split("-")[0] + " (当前遗漏"
				+ mGridList[8].split("-")[2] + ")     " + "任六遗漏" + ":"
				+ mGridList[9].split("-")[0] + " (当前遗漏"
				+ mGridList[9].split("-")[2] + ")     ");
		_vtTips.add("任七遗漏" + ":" + mGridList[10].split("-")[0] + " (当前遗漏"
				+ mGridList[10].split("-")[2] + ")     " + "任八遗漏" + ":"
				+ mGridList[11].split("-")[0] + " (当前遗漏"
				+ mGridList[11].split("-")[2] + ")     ");

		for (int _i = 0; _i < _DisclaimerList.length; _i++) {
			_vtTips.add(_DisclaimerList[_i]);
		}

		return _vtTips.get(_num);
	}

	/**
	 * 根据lottery和数字获得该数字的背景颜色
	 * 
	 * @param l
	 * @param numCount
	 * @return 背景颜色
	 */
	protected int getBackGroundColor(Lottery l, int numCount) {

		int[] _numList = new int[] { l.getN(0), l.getN(1), l.getN(2),
				l.getN(3), l.getN(4) };
		Arrays.sort(_numList);

		// For sorted distinct numbers, both equalities hold only when the five values step by one,
		// e.g. 3,4,5,6,7 for any numCount.
		if ((_numList[0] != _numList[numCount] - numCount)
				|| (_numList[4] != _numList[numCount] + 4 - numCount)) {

			// 四连号判断
			for (int _i = 0; _i <= 1; _i++) {
				int _num1 = _numList[_i];
				int _num2 = _numList[_i + 3] - 3;

				if ((_num1 == _num2) && (numCount >= _i) && (numCount <= _i + 3)) {
					return Color.parseColor("#a9a940");
				}

			}

			// 三连号判断
			for (int _i = 0; _i <= 2; _i++) {
				int _num1 = _numList[_i];
				int _num2 = _numList[_i + 2] - 2;

				if ((_num1 == _num2) && (numCount >= _i) && (numCount <= _i + 2)) {
					return Color.parseColor("#a9a940");
				}

			}

			return 0;

		} else {
			return Color.parseColor("#96b1ed");
		}

	}

	@Override
	protected void onResume() {
		// Restores the screen's rotation and records this page's index in the shared
		// Settings.mPageIndex.
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getPageAnalyticsName());
		setRotation();
		Settings.mPageIndex = getPageIndex();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getPageAnalyticsName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mReceiver is set to null once unregistered so it is never unregistered twice.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}

		unbindService(mServiceConnection);
		mHandlerExe.removeCallbacks(mRunnable);
		try {
			mBp.getBitmap().recycle();
		} catch (Exception e) {

		}
	}

	/**
	 * 刷新上期信息
	 */
	protected void showLastUpdated() {
		// The next period follows the newest stored draw. An empty list leaves l null, and the
		// resulting exception is caught, so mPeriod and the end times keep their old values.
		try {
			Lottery l = null;
			if (mLotteries.size() > 0) {
				l = (mLotteries.get(mLotteries.size() - 1));
			}

			if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
				mPeriod = 1;
			} else {
				mPeriod = l.getShortPeriod() + 1;
			}
			// Periods are 600 seconds apart: period 3 ends 1200 seconds after BEGIN_TIME_INT, and
			// its sales end 1200 seconds after FIRST_END_TIME.
			mEndTime = Settings.BEGIN_TIME_INT
					+ (mPeriod - 1) * 10 * 60;
			mEndTime2 = Settings.FIRST_END_TIME
					+ (mPeriod - 1) * 10 * 60;

		} catch (Exception e) {

		}

	}

	/**
	 * 显示Current的游戏时间
	 */
	public void getTime() {
		// 如果未登录，提示用户登录
		if (Settings.ID == 0) {
			try {
				mYiLouTextView
						.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView.setTextColor(Color.parseColor("#FF00FF"));
			} catch (Exception e) {

			}

			try {
				mYiLouTextView2
						.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView2.setTextColor(Color.parseColor("#FF00FF"));
			} catch (Exception e) {

			}
			mTextTime.setText("-----");
		} else {
			long _time = new Date().getTime();
			// Settings.mDiffTime is taken off the phone's clock before the seconds of the day are
			// worked out.
			mTime.set(_time - Settings.mDiffTime);
			int currentTime = mTime.hour * 60 * 60 + mTime.minute * 60
					+ mTime.second;

			// n counts to the draw and n2 to the sales close. For example n2 = 500 gives h2 = 0,
			// m2 = 8, s2 = 20, which shows " 08:20" with "销售剩余".
			int n = mEndTime - currentTime;
			int h = n / 3600;
			int m = (n - h * 3600) / 60;
			int s = n - h * 3600 - m * 60;

			int n2 = mEndTime2 - currentTime;
			int h2 = n2 / 3600;
			int m2 = (n2 - h2 * 3600) / 60;
			int s2 = n2 - h2 * 3600 - m2 * 60;

			mTextTime.setTextSize(Common.px2dip(mContext,
					Common.changePx2Px(30)));

			try {
				mYiLouTextView2.setText(getYilou());
			} catch (Exception e) {

			}

			// After sales close the page shows waiting for the draw; once the draw time has also
			// passed it shows "等待开奖" in all three fields.
			if (n2 < 0) {
				if (n < 0) {
					mTextTime.setText("等待开奖");
					mTextTime2.setText("第" + mPeriod + "期");
					mTextTime3.setText("等待开奖");
					mTextTime.setTextSize(Common.px2dip(mContext,
							Common.changePx2Px(30)));

				} else {
					if (h > 0) {
						String t = " " + mDecimalFormat.format(h) + "小时";
						// The colour span covers the last four characters, the two-digit hours and
						// "小时"; the mm:ss branches colour the last five.
						mTextTime.setText(TextUtil.changeTextColor(t,
								t.length() - 4, t.length(),
								Color.parseColor("#ff4917")));
						mTextTime2.setText("第" + mPeriod + "期");
						mTextTime3.setText("等待开奖");

					} else {
						String t = mDecimalFormat.format(m) + ":"
								+ mDecimalFormat.format(s);
						mTextTime.setText(TextUtil.changeTextColor(t,
								t.length() - 5, t.length(),
								Color.parseColor("#ff4917")));
						mTextTime2.setText("第" + mPeriod + "期");
						mTextTime3.setText("等待开奖");

					}

				}
			} else {

				if (h2 > 0) {
					String t = " " + mDecimalFormat.format(h2) + "小时";
					mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 4, t.length(),
							Color.parseColor("#FF7501")));
					mTextTime2.setText("第" + mPeriod + "期");
					mTextTime3.setText("销售剩余");
				} else {
					String t = " " + mDecimalFormat.format(m2) + ":"
							+ mDecimalFormat.format(s2);
					mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 5, t.length(),
							Color.parseColor("#FF7501")));
					mTextTime2.setText("第" + mPeriod + "期");
					mTextTime3.setText("销售剩余");
				}

			}

		}
	}

	/**
	 * 根据Lottery计算出当前期
	 */
	public void setLottery(Lottery l) {

		// The period after MAX_LOTTERY_COUNT goes back to 1; otherwise it is the draw's short
		// period plus 1.
		if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
			mPeriod = 1;
		} else {
			mPeriod = l.getShortPeriod() + 1;
		}

		mEndTime = Settings.BEGIN_TIME_INT
				+ (mPeriod - 1) * 10 * 60;
		mEndTime2 = Settings.FIRST_END_TIME + (mPeriod - 1) * 10
				* 60;

		// getTime is called straight away, so the new period's countdown shows without waiting for
		// the next broadcast.
		getTime();
	}

	/**
	 * 监听Back某些界面直接返回主界面≠退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaviour depends on the "ban" preference: "2" opens TabActivity and still runs the
		// default handling, "1" needs two presses within 2000 ms to end the process, and any other
		// value uses the default handling alone.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			String ban = AndroidTools.getSharedPreferences(mContext, "config",
					"ban");

			if (ban.equals("2")) {
				Intent intent = new Intent(mContext, TabActivity.class);
				startActivity(intent);
			} else if (ban.equals("1")) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					if ((System.currentTimeMillis() - exitTime) > 2000) {
						Toast.makeText(getApplicationContext(), "再按一次退出程序",
								Toast.LENGTH_SHORT).show();
						exitTime = System.currentTimeMillis();
					} else {
						finish();
						System.exit(0);
					}
				}
				// In the "1" mode Back is always consumed, so the default handling never finishes
				// the activity.
				return true;
			}
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 即时更新的Receiver，接收到更新值的时候刷新列表和遗漏信息
	 */
	public class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The state is read from the broadcast extras; only states 5 and 0 are acted on.
			int n = intent.getExtras().getInt(
					"com.gardaza.lottery.extra.socket_state");

			// 5: 结束交互，0: 初始化成功
			if (n == 5) {// 如果更新成功
				// mLotteryIds is refilled from mLotteryIdsEx before executeUpdateMsg so the
				// subclass works from the full id list.
				mLotteryIds.clear();
				for (int _i = 0; _i < mLotteryIdsEx.size(); _i++) {
					mLotteryIds.add(mLotteryIdsEx.get(_i));
				}

				executeUpdateMsg();

				// The miss strings are reloaded after the subclass update so the rotating tips
				// show the new values.
				mGridList[0] = MissFragment1.getMiss();
				mGridList[1] = MissFragment2.getMiss();
				mGridList[2] = MissFragment3.getMiss();
				mGridList[3] = MissFragment4.getMiss();
				mGridList[4] = MissFragment5.getMiss();
				mGridList[5] = MissFragment6.getMiss();
				mGridList[6] = MissFragment7.getMiss();
				mGridList[7] = MissFragment8.getMiss();
				mGridList[8] = MissFragment9.getMiss();
				mGridList[9] = MissFragment10.getMiss();
				mGridList[10] = MissFragment11.getMiss();
				mGridList[11] = MissFragment12.getMiss();

				showLastUpdated();// 下期开奖时间

			} else if (n == 0) {
				// 初始化成功
				mGidNum++;

				// The points request goes out on the second init success only; the counter is then
				// set to -99, so it takes another 101 init broadcasts to pass 1 again.
				if (mGidNum > 1) {
					getCoin();

					mGidNum = -99;
				}

				getTime();// 下期开奖时间

			}

		}
	}

	protected abstract int getPageIndex();

	protected abstract String getPageAnalyticsName();

	public static int getmNormalTxtSize() {
		return mNormalTxtSize;
	}

	LinearLayout mImgEx;
	protected TextView mName;
	protected TextView mTextTime, mTextTime2, mTextTime3, mTextTime4;
	protected TextView menu;
	protected TextView menu1;
	/**
	 * Keeps mSocketBinder in step with the service connection: set on connect, null on disconnect.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mSocketBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			mSocketBinder = (SocketService.SocketBinder) service;

		}
	};

	private BitmapDrawable mBp;

	/**
	 * Shows the banner only when the view exists and mNeedShowAD is set, scales its height, loads
	 * the first image and starts rotation every Settings.mChangeTm seconds.
	 */
	public void initAD() {
		mImgEx = (LinearLayout) findViewById(R.id.imgGG);

		if (mImgEx != null && mNeedShowAD) {
			mImgEx.setVisibility(LinearLayout.VISIBLE);
			mImgEx.getLayoutParams().height = Common.changePx2Px(mImgEx
					.getLayoutParams().height);
			initGG();

			mHandlerExe.postDelayed(mRunnable, Settings.mChangeTm * 1000); // 定时轮换广告

		}
	}

	public void closeAD() {
		mImgEx = (LinearLayout) findViewById(R.id.imgGG);
		mImgEx.setVisibility(LinearLayout.GONE);
	}

	public Handler mHandlerExe = new Handler();
	public Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Rescheduling comes before initGG, so an exception while loading an image does
				// not stop the rotation.
				mHandlerExe.postDelayed(this, Settings.mChangeTm * 1000);
				initGG();
			} catch (Exception e) {

			}

		}
	};

	/**
	 * Loads the next banner image into mImgEx, cycling through the comma-separated path list
	 * chosen by "ban", and falls back to a built-in drawable on an empty setting or any exception.
	 */
	public void initGG() {
		try {
			// The previous bitmap is recycled before a new one is loaded; when mBp is still null,
			// the exception is ignored.
			mBp.getBitmap().recycle();
		} catch (Exception e) {

		}

		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		try {
			TextView _txtInviteCodie = (TextView) findViewById(R.id.txtInviteCode);
			_txtInviteCodie.setTextColor(Color.WHITE);
			// The invite code is the user id offset by 88800000, e.g. id 123 shows 88800123; it is
			// blanked for id 0.
			String _showStr2X = "邀请码" + (88800000 + Settings.ID);
			SpannableStringBuilder _builder = new SpannableStringBuilder(
					_showStr2X);
			_builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FDDB54")),
					"邀请码".length(), _showStr2X.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			_txtInviteCodie.setText(_builder);

			_txtInviteCodie.setTextSize(0, Common.changePx2Px(17));
			if (Settings.ID == 0) {
				_txtInviteCodie.setText("");
			}

			String[] _list = null;
			if (ban.equals("2")) {
				_list = Settings.mImgPath_s.split(",");
			} else if (ban.equals("1")) {
				_list = Settings.mImgPath_h.split(",");
			}

			// mNowPos wraps to 0 once it passes the last path and moves forward only after a
			// successful load.
			if (mNowPos > (_list.length - 1)) {
				mNowPos = 0;
			}
			try {
				mBp = CommonJar.getBpDrawableByUrl(this, _list[mNowPos]);
				mNowPos++;

			} catch (Exception e) {

			}
			mImgEx.setBackgroundDrawable(mBp);

			// An empty path setting overrides whatever background was just set with the default
			// image for that layout variant.
			if (ban.equals("2")) {
				if (Settings.mImgPath_s.equals("")) {

					mImgEx.setBackgroundResource(R.drawable.defeat_s);
				}
			} else if (ban.equals("1")) {
				if (Settings.mImgPath_h.equals("")) {
					mImgEx.setBackgroundResource(R.drawable.defeat_h);
				}

			}
		} catch (Exception e) {
			if (ban.equals("2")) {
				mImgEx.setBackgroundResource(R.drawable.defeat_s);
			} else if (ban.equals("1")) {
				mImgEx.setBackgroundResource(R.drawable.defeat_h);
			}
		}

	}

}
