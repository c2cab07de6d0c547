/*
 * Shows the same progress dialog and uses the same message codes as LoadAllDialog, without the
 * miss-info lookup or date check. mRunnable2 only posts MSG_MISS_INFO_LOADED, so the handler
 * starts the miss download from mMissDataUrl as soon as the constructor runs, while HttpThread
 * fetches lottery data. When MSG_LOTTERY_LOADED arrives, mRunnable waits on mMissLoaded and then
 * only posts MSG_LOTTERY_LOADING; no database insert happens here.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gardaza.new11x5.HttpThread;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.others.Settings;

public class Loading extends ProgressDialog {
	/**
	 * Same values as in LoadAllDialog, so HttpThread's messages carry the same meaning for either
	 * dialog.
	 */
	public static final int MSG_MISS_LOADED = 1;
	public static final int MSG_PROGRESS = 2;
	public static final int MSG_PROGRESS_BEGIN = 3;
	public static final int MSG_PROGRESS_END = 4;
	public static final int MSG_MISS_LENGTH = 5;
	public static final int MSG_MISS_LOADING = 6;
	public static final int MSG_MISS_LOAD_ERROR = 7;
	public static final int MSG_MISS_INFO_LOAD_ERROR = 8;
	public static final int MSG_MISS_INFO_LOADED = 9;
	public static final int MSG_MISS_INFO_FORMAT_ERROR = 10;
	public static final int MSG_LOTTERY_LOAD_ERROR = 11;
	public static final int MSG_LOTTERY_LOADED = 12;
	public static final int MSG_LOTTERY_LOADING = 13;
	private Context mContext;
	private Handler mSplashHandler;
	private int mMissDataLoading;
	private int mMissDataLength;
	private String mMissDataUrl;
	private int mMissDate;

	/**
	 * Volatile because mRunnable's worker thread polls what the handler thread writes.
	 */
	private volatile boolean mMissLoaded = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_MISS_LOADED:
				setMessage("遗漏数据下载加载完毕");
				Log.d("FlowChart", "[A1] mHandle MSG_MISS_LOADED");
				// Reads the file under the same local name that getUrlBytes writes to.
				LotteryLab.get(mContext).loadMissData(
						"miss_" + Settings.SHORT_NAME + ".dat");
				Settings.get().setMissDate(Settings.get().getLotteryType(),
						mMissDate, getContext());
				// Releases mRunnable from its one-second polling loop.
				mMissLoaded = true;
				setMessage("遗漏数据加载完毕");
				Log.d("FlowChart", "[A1] mMissLoaded = true;");
				break;
			case MSG_PROGRESS_BEGIN:
				Log.d("FlowChart", "[A1] 开始处理数据5");
				setMessage("数据处理中……");
				setProgress(0);
				setMax((Integer) msg.obj);
				break;
			case MSG_PROGRESS_END:
				// 加载完毕
				Loading.this.dismiss();
				Log.d("LotteryList", "LoadAllDialog MSG_PROGRESS_END");
				// Tells the splash handler, with what 1 and no payload, that loading is done.
				mSplashHandler.obtainMessage(1,
						null).sendToTarget();
				break;
			case MSG_MISS_LENGTH:
				setMessage("数据下载中……");
				mMissDataLength = (Integer) msg.obj;
				mMissDataLoading = 0;
				setProgress(0);
				setMax(mMissDataLength);
				break;
			case MSG_MISS_LOADING:
				// Adds each increment to the running total instead of replacing it.
				mMissDataLoading += (Integer) msg.obj;
				setProgress(mMissDataLoading);
				break;

			case MSG_MISS_LOAD_ERROR:
				setMessage("数据下载出错，5秒后重试……");
				// Repeats the same request after 5000 ms; a further error schedules another retry.
				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						HttpThread httpThread = new HttpThread(mHandler,
								getContext());
						httpThread.getUrlBytes("miss_" + Settings.SHORT_NAME
								+ ".dat", MSG_MISS_LOADED, mMissDataUrl);
					}
				}, 5000);
				break;
			case MSG_MISS_INFO_LOAD_ERROR:
				setMessage("获取数据下载地址失败，5秒后重试……");
				break;
			// Reached straight from mRunnable2, without the date comparison LoadAllDialog
			// performs.
			case MSG_MISS_INFO_LOADED:
				setMessage("开始加载遗漏数据........");
				Log.d("LotteryList", "mMissDataUrl = " + mMissDataUrl);
				HttpThread httpThread = new HttpThread(mHandler, getContext());
				httpThread.getUrlBytes("miss_" + Settings.SHORT_NAME + ".dat",
						MSG_MISS_LOADED, mMissDataUrl);
				break;
			case MSG_MISS_INFO_FORMAT_ERROR:
				setMessage("遗漏数据信息格式错误，请重启应用");
				break;
			case MSG_LOTTERY_LOADED:
				Log.d("LotteryList", "MSG_LOTTERY_LOADED");
				// Started on a separate thread because mRunnable blocks until mMissLoaded is true.
				Thread thread = new Thread(mRunnable);
				thread.start();
				break;
			case MSG_LOTTERY_LOAD_ERROR:

				break;
			case MSG_LOTTERY_LOADING:
				setMessage("开始处理数据");
				break;
			case MSG_PROGRESS:
				setProgress((Integer) msg.obj);
				break;
			}
			super.handleMessage(msg);
		}
	};
	Runnable mRunnable = new Runnable() {
		// Polls each second; an interrupt is only logged and the wait continues.
		public void run() {
			// 查订下载是否完成，完成后才能处理数据
			while (!mMissLoaded) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mHandler.obtainMessage(Loading.MSG_LOTTERY_LOADING, null)
					.sendToTarget();
		}
	};

	// 开始加载遗漏数据
	Runnable mRunnable2 = new Runnable() {
		// Only moves the start of the miss download onto the handler thread.
		public void run() {
			mHandler.obtainMessage(Loading.MSG_MISS_INFO_LOADED, null)
					.sendToTarget();
		}
	};

	/**
	 * Starts the miss request and the lottery download at once; the two meet through mMissLoaded.
	 */
	public Loading(Context context, Handler handler) {
		super(context);
		Log.d("FlowChart", "[A1] LoadAllDialog");
		mContext = context;
		mSplashHandler = handler;
		this.setTitle("正在加载开奖数据");
		this.setMessage("正在加载开奖数据……");
		this.setProgressStyle(STYLE_HORIZONTAL);
		this.setCancelable(false);
		// 仅下载遗漏数据
		Thread thread = new Thread(mRunnable2);
		thread.start();
		// HttpThread 下载开奖数据
		HttpThread httpThread = new HttpThread(mHandler, this.getContext());
		httpThread.getLottery(Settings.get().getLotteryType());
	}
}
