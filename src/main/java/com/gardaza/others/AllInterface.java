/*
 * Provides static network helpers that each run on a new thread and report back by posting the
 * integer message codes below to the caller's Handler. getAllConfigJson stores the fetched config
 * text in Settings.mJsonStr. checkDateTime posts the clock offset from the server. login either
 * fully authenticates or, on a same-day cached login, restores the cached account and only
 * refreshes the points. Results are written to static Settings fields from these worker threads,
 * and the Handler message is the caller's signal to read them.
 */
package com.gardaza.others;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.gardaza.new11x5.HttpConnection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONObject;

public class AllInterface {
	/**
	 * These are the Handler "what" codes posted by this class's methods.
	 */
	public static final int iLoginOk = 10001;
	public static final int iLoginErr = 10002;
	public static final int iLoginOtherErr = 10003;
	public static final int iMSG_CHECK_TIME = 10004;
	public static final int iLoginErrWithNoScroe = 10005;
	public static final int iGetAllConfigOk = 10006119;

	/**
	 * The first fetch plus five retries gives at most six attempts, about 25 seconds of waiting.
	 * iGetAllConfigOk is posted whatever the outcome, so the receiver must check Settings.mJsonStr
	 * itself.
	 */
	public static void getAllConfigJson(final Handler mHandler) {
		Thread _pay_thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String _sonStr = "";
				try {
					String _vUrl = "http://at.lotto-service.example/version/11x5_TV_all.json";
					// The "debug" channel reads the config from a test host instead.
					if (Settings.channel.equalsIgnoreCase("debug")) {
						_vUrl = "http://203.0.113.10/TEST_DEV/11x5_TV.json";
					}
					_sonStr = CommonJar.getSonStr(_vUrl);
					int _ret = 0;
					// retry up to 5 times, 5 seconds apart
					while (_sonStr == null || _sonStr.equals("")) {
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						_sonStr = CommonJar.getSonStr(_vUrl);
						_ret++;
						if (_ret >= 5) {
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The value can be null or "" here after failures, and the message object carries
				// no data.
				Settings.mJsonStr = _sonStr;
				mHandler.obtainMessage(iGetAllConfigOk, "").sendToTarget();
			}
		});
		_pay_thread.start();
	}

	/**
	 * Does nothing, not even post a message, when Settings.checkCanGetNow refuses. The posted
	 * value is local time minus server time in whole seconds, positive when the device runs ahead:
	 * device 12:00:30 against server 12:00:00 gives 30. new Date() is passed as the default, so a
	 * fallback to it yields roughly 0.
	 */
	public static void checkDateTime(final Handler mHandler, final Activity act) {        // 检查日期用
		if (!Settings.checkCanGetNow(act)) {
			return;
		}
		Thread _pay_thread = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpConnection httpConnection = new HttpConnection();
				String urlSpec = "/GetNow";
				String _rst = httpConnection.getUrl("http://at.lotto-service.example/LotteryService.asmx" + urlSpec, "UTF-8");
				Date _rtnDate = Common.getXmlDateResult(_rst, new Date());
				int difference = (int)((new Date().getTime() - _rtnDate.getTime()) / 1000);
				mHandler.obtainMessage(iMSG_CHECK_TIME, difference).sendToTarget();
			}
		});
		_pay_thread.start();
	}

	public static void login(final Handler mHandler, final String userName, final String PassWD,
							 final Activity act, final Context ct, Boolean needLogin) {
		
		Vector<String> _vt = LocalSettings.getLoginInfo(ct);
		// Today's date as six digits; equality with the cached date decides between quick and full
		// login.
		SimpleDateFormat _format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
		Date _date = new Date();
		String _nowDate = _format.format(_date );
		
		
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				
				HttpConnection httpConnection = new HttpConnection();
				String urlSpec = "http://at.lotto-service.example/LotteryService.asmx/StationLogin_v3";
				String params = "mobile=" + Common.encode(userName) + "&password=" + Common.encode(PassWD)
						+ "&deviceId=" + Common.getDeviceId(ct)
						+ "&lotteryId=" + Settings.get().getLotteryType()
						+ "&UID=" + Settings.get().getUID()
						+ "&model=" + android.os.Build.MODEL
						+ "&osVersion=" + android.os.Build.VERSION.RELEASE
						+ "&appVersion=" + Common.getVerion(ct)
						;
				String _rst = httpConnection.getUrl(urlSpec, params, "UTF-8");
				_rst = Common.getXmlStringResult(_rst, "");
				// Three reply shapes are handled. Two fields led by -2 mean success with VIP 0:
				// "-2,123" sets ID 123. Three fields give id, vip and endTime, for example
				// "45,1,x" sets ID 45 and VIP 1, while an id of 0 or less posts iLoginErr. Any
				// other field count posts iLoginOtherErr.
				String[] _resultList = _rst.split(",");
				int ret = 0;
				String endTime = "";
				if (_resultList.length == 2 && (Integer.parseInt(_resultList[0]) == -2)) {
					Settings.LOGIN = 1;
					Settings.ID = Integer.parseInt(_resultList[1]);
					ret = Settings.ID;
					Settings.mPassWD = PassWD;
					Settings.VIP = 0;
					Settings.END_TIME = "";
					
					urlSpec = "http://b.lotto-service.example/station/" + Settings.ID + ".json";
					HttpConnection sonHttpConnection = new HttpConnection();
					// If the points fetch or its parsing fails, mLeftscore keeps its previous
					// value and login is still reported as successful.
					String _sonrst = sonHttpConnection.getUrl(urlSpec);
					try {
						JSONObject objectRoot = new JSONObject(_sonrst);
						int _scoreId = objectRoot.getInt("Points");
						Settings.mLeftscore = _scoreId;
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// The message is posted before setLoginInfo stores the new details, so a
					// receiver that reads stored info immediately may still see the old values.
					if (mHandler != null) {
						mHandler.obtainMessage(iLoginOk, null).sendToTarget();
					}
					// Storing today's date lets a later call on the same day take the quick path.
					LocalSettings.setLoginInfo(ct, userName, ret, PassWD, 0, "", _nowDate);
				} else if (_resultList.length != 3) {
					if (mHandler != null) {
						mHandler.obtainMessage(iLoginOtherErr, null).sendToTarget();
					}
				} else {
					ret = Integer.parseInt(_resultList[0]);
					int vip = Integer.parseInt(_resultList[1]);
					endTime = _resultList[2];
					if (ret <= 0) {
						if (mHandler != null) {
							mHandler.obtainMessage(iLoginErr, null).sendToTarget();
						}
					} else {
						Settings.LOGIN = 1;
						Settings.ID = ret;
						Settings.mPassWD = PassWD;
						Settings.VIP = vip;
						Settings.END_TIME = endTime;
						
						urlSpec = "http://b.lotto-service.example/station/" + Settings.ID + ".json";
						HttpConnection sonHttpConnection = new HttpConnection();
						String _sonrst = sonHttpConnection.getUrl(urlSpec);
						try {
							JSONObject objectRoot = new JSONObject(_sonrst);
							int _scoreId = objectRoot.getInt("Points");
							Settings.mLeftscore = _scoreId;
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						if (mHandler != null) {
							mHandler.obtainMessage(iLoginOk, null).sendToTarget();
						}
						LocalSettings.setLoginInfo(ct, userName, ret, PassWD, vip, endTime, _nowDate);
					}
				}
			}
		};
		
		// Used only by the quick path, which sets Settings.ID before starting this thread. The URL
		// depends on that order. iLoginOk is posted whether or not the points could be read.
		Runnable payRunnableEx = new Runnable() {
			@Override
			public void run() {
				HttpConnection httpConnection = new HttpConnection();
				String urlSpec = "http://b.lotto-service.example/station/" + Settings.ID + ".json";
				String _rst = httpConnection.getUrl(urlSpec);
				try {
					JSONObject objectRoot = new JSONObject(_rst);
					int _scoreId = objectRoot.getInt("Points");
					Settings.mLeftscore = _scoreId;
					mHandler.obtainMessage(iLoginOk, null).sendToTarget();
				} catch (Exception e) {
					mHandler.obtainMessage(iLoginOk, null).sendToTarget();
					e.printStackTrace();
				}
			}
		};
		
		
		// Cached fields are read by position. Indices 1, 3, 4 and 5 match the id, vip, endTime and
		// date arguments passed to setLoginInfo above, so both must keep the same order.
		if (_nowDate.equals(_vt.get(5)) && !needLogin) {
			// 快速登录
			Settings.ID = Integer.parseInt(_vt.get(1));
			Settings.VIP = Integer.parseInt(_vt.get(3));
			Settings.END_TIME = _vt.get(4);
			Settings.LOGIN = 1;
			Thread payThread = new Thread(payRunnableEx);
			payThread.start();
		}
		else {
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}	
	}
}
