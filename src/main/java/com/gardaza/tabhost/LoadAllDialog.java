/*
 * Shows a non-cancelable horizontal progress dialog while two downloads run side by side: lottery
 * draw data through HttpThread.getLottery, and miss data whose address and date come from a JSON
 * info file. Background work reports back only through mHandler, which runs on the thread that
 * built the dialog and updates the text and bar. The miss path ends by setting the volatile
 * mMissLoaded flag. Once MSG_LOTTERY_LOADED arrives, mRunnable waits for that flag before
 * inserting records, so processing needs both downloads. When it finishes, the dialog dismisses
 * itself and sends what 1 to the splash handler.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gardaza.new11x5.DatabaseHelper;
import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.HttpThread;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.others.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadAllDialog extends ProgressDialog {
	/**
	 * Codes for msg.what in mHandler; the runnables below post some of them, and mHandler is also
	 * handed to HttpThread and DatabaseHelper.batchInsertLottery.
	 */
	public static final int MSG_MISS_LOADED      = 1;
	public static final int MSG_PROGRESS        = 2;
	public static final int MSG_PROGRESS_BEGIN  = 3;
	public static final int MSG_PROGRESS_END    = 4;
	public static final int MSG_MISS_LENGTH   	= 5;
	public static final int MSG_MISS_LOADING   	= 6;
	public static final int MSG_MISS_LOAD_ERROR = 7;
	public static final int MSG_MISS_INFO_LOAD_ERROR = 8;
	public static final int MSG_MISS_INFO_LOADED = 9;
	public static final int MSG_MISS_INFO_FORMAT_ERROR = 10;
	public static final int MSG_LOTTERY_LOAD_ERROR = 11;
	public static final int MSG_LOTTERY_LOADED = 12;
	public static final int MSG_LOTTERY_LOADING = 13;
	private Context mContext;
	private Handler mSplashHandler;
	/**
	 * Running sum of MSG_MISS_LOADING increments, reset to 0 by MSG_MISS_LENGTH and shown as
	 * progress against mMissDataLength.
	 */
	private int mMissDataLoading;
	private int mMissDataLength;
	/**
	 * Built in mRunnable2 from the JSON "Url" plus a dated file name, then read on the handler
	 * thread for the first download and each retry.
	 */
	private String mMissDataUrl;
	private int mMissDate;
	
	/**
	 * Written on the handler thread and polled from mRunnable's worker thread; volatile makes the
	 * write visible to that loop.
	 */
	private volatile boolean mMissLoaded = false;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler () {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_MISS_LOADED:
				setMessage("遗漏数据下载加载完毕");
				Log.d("FlowChart", "[A1] mHandle MSG_MISS_LOADED" );
				// The local name matches the one getUrlBytes saves to, so the skip path in
				// mRunnable2 reloads the file kept from an earlier run.
				LotteryLab.get(mContext).loadMissData("miss_" + Settings.SHORT_NAME + ".dat");
				// The date is stored only after loading, so a download that never completes leaves
				// the old date and forces a new download next time.
				Settings.get().setMissDate(Settings.get().getLotteryType(), mMissDate, getContext());				
				mMissLoaded = true;
				setMessage("遗漏数据加载完毕");
				Log.d("FlowChart", "[A1] mMissLoaded = true;" );
				break;
			case MSG_PROGRESS_BEGIN:
				Log.d("FlowChart", "[A1] 开始处理数据5" );
				setMessage("数据处理中……");
				setProgress(0);
				// The bar switches from download size to processing count; msg.obj must be an
				// Integer or the cast throws.
				setMax((Integer)msg.obj);
				break;
			case MSG_PROGRESS_END:
				// 加载完毕
				LoadAllDialog.this.dismiss();
				Log.d("LotteryList", "LoadAllDialog MSG_PROGRESS_END");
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
				// msg.obj is an increment, not a position: two chunks of 4096 give progress 8192.
				mMissDataLoading += (Integer) msg.obj;
				setProgress(mMissDataLoading);
				break;
			case MSG_MISS_LOAD_ERROR:
				setMessage("数据下载出错，5秒后重试……");
				// Retries the same URL and completion code after 5000 ms; each further
				// MSG_MISS_LOAD_ERROR schedules another retry, with no limit here.
				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						HttpThread httpThread = new HttpThread(mHandler,getContext());
						httpThread.getUrlBytes("miss_" + Settings.SHORT_NAME + ".dat",
								MSG_MISS_LOADED, mMissDataUrl);
					}
				}, 5000);
				break;
			case MSG_MISS_INFO_LOAD_ERROR:
				// Only updates the text; the 5-second retry loop itself runs in mRunnable2.
				setMessage("获取数据下载地址失败，5秒后重试……");
				break;
			case MSG_MISS_INFO_LOADED:
				setMessage("开始加载遗漏数据........");
				Log.d("LotteryList",  "mMissDataUrl = " + mMissDataUrl);
				HttpThread httpThread = new HttpThread(mHandler, getContext());
				httpThread.getUrlBytes("miss_" + Settings.SHORT_NAME
						+ ".dat", MSG_MISS_LOADED, mMissDataUrl);
				break;
			case MSG_MISS_INFO_FORMAT_ERROR:
				setMessage("遗漏数据信息格式错误，请重启应用");
				break;
			case MSG_LOTTERY_LOADED:
				Log.d("LotteryList",  "MSG_LOTTERY_LOADED");
				// Runs on its own thread because mRunnable blocks while waiting and writes to the
				// database.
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
		// Polls mMissLoaded once per second; an interrupt only prints a trace and the wait goes
		// on.
		public void run(){
			// 查订下载是否完成，完成后才能处理数据
			while(!mMissLoaded) {
		        try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			DatabaseHelper helper = new DatabaseHelper(mContext);
			Log.d("FlowChart", "[A1] 开始处理数据" );
			mHandler.obtainMessage(LoadAllDialog.MSG_LOTTERY_LOADING, null)
			.sendToTarget();
			// Receives mHandler, its route for posting progress to the bar; the helper is closed
			// straight after.
			helper.batchInsertLottery(LoadAllDialog.this.mHandler);		
			helper.close();
			// Lottery ids and miss data are reloaded and saved only after the insert, and
			// MSG_PROGRESS_END goes last so the dialog closes after all of it.
			LotteryLab.get(mContext).loadLotteryIds();
			LotteryLab.get(getContext()).saveMissData();
			mHandler.obtainMessage(LoadAllDialog.MSG_PROGRESS_END, null)
			.sendToTarget();
		}
	};
	
	// 获取遗漏数据信息，决定是否需要下载遗漏数据
	Runnable mRunnable2 = new Runnable() {
		// Refetches the info file every 5 seconds, posting MSG_MISS_INFO_LOAD_ERROR each time,
		// until it gets a non-empty body.
		public void run(){
			HttpConnection conn = new HttpConnection();
			Log.d("LotteryList", "MISS_INFO_URL = http://data.example/data_11x5_b/miss_info.json");
			 String missJson = conn.getUrl("http://data.example/data_11x5_b/miss_info.json");
			while (missJson == null || missJson.equals("")) {
				mHandler.obtainMessage(LoadAllDialog.MSG_MISS_INFO_LOAD_ERROR, null)
				.sendToTarget();
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				missJson = conn.getUrl("http://data.example/data_11x5_b/miss_info.json");
			}
			try {
				JSONObject baseObj = new JSONObject(missJson);
				mMissDataUrl = baseObj.getString("Url");
				mMissDate = baseObj.getInt("Date");
				// "Url" is concatenated as is, so it must end with a separator; with Date 123 and
				// SHORT_NAME "s" the result is Url + "miss_s_123.dat".
				mMissDataUrl += "miss_" + Settings.SHORT_NAME + "_" + mMissDate + ".dat";
				int missDate = Settings.get().getMissDate(
						Settings.get().getLotteryType(), getContext());
				// A stored date equal to the server date means the local file is current, so
				// MSG_MISS_LOADED is posted without downloading.
				if (missDate == mMissDate) {
					// 上次下载过，什么都不用做了，可以直接退出线程
					Log.d("LotteryList", "skip download missDate");
					mHandler.obtainMessage(LoadAllDialog.MSG_MISS_LOADED,
							null).sendToTarget();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mHandler.obtainMessage(LoadAllDialog.MSG_MISS_INFO_FORMAT_ERROR, null)
				.sendToTarget();
				return;
			}
			// 开始加载遗漏数据
			mHandler.obtainMessage(LoadAllDialog.MSG_MISS_INFO_LOADED, null)
			.sendToTarget();	
		}
	};

	/**
	 * Both field runnables and mHandler exist before this body runs, so starting the threads here
	 * is safe; mHandler binds to this thread's Looper.
	 */
	public LoadAllDialog(Context context, Handler handler) {
		super(context);
		Log.d("FlowChart", "[A1] LoadAllDialog" );
		mContext = context;
		mSplashHandler = handler;
		this.setTitle("加载历史开奖数据");
		this.setMessage("正在连接服务器……");
		this.setProgressStyle(STYLE_HORIZONTAL);
		this.setCancelable(false);
		// 获取遗漏数据信息
		Thread thread = new Thread(mRunnable2); 
		thread.start();
		// HttpThread 下载开奖数据
		HttpThread httpThread = new HttpThread(mHandler, this.getContext());
		httpThread.getLottery(Settings.get().getLotteryType());
	}
}
