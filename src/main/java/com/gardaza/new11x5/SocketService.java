/*
 * Keeps a socket connection for lottery data alive in the background. SocketBinder.start begins,
 * once per service, a one-second Timer whose ticks reach mHandler. Each tick broadcasts state 0
 * and reconnects when the network is up, Settings.ID is set, the app is in the foreground and
 * mThreadTime is more than 90 seconds old. connect runs on a new thread: it fetches lottery data
 * over HTTP, reports code 5, then hands mHandler to LotterySocket. The codes 1 to 7 sent to
 * mHandler update sIsServerConnected, refresh mThreadTime, store lottery data, or reset the login
 * and the app.
 */
package com.gardaza.new11x5;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.gardaza.lotterysocket.LotterySocket;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SocketService extends Service {  
	public final static String ACTION_SOCKET_STATE = "com.gardaza.lottery.action.socket_state";
	public final static String EXTRA_SOCKET_STATE = "com.gardaza.lottery.extra.socket_state";
	
	/**
	 * Static so that other classes can read the connection state without binding; it is set true
	 * on codes 1 and 6 and false on 2 and 3.
	 */
	public static boolean sIsServerConnected = false;

	private SocketBinder mSocketBinder = new SocketBinder();
	private Timer mTimer = null;
	private boolean mStarted = false;
	
	/**
	 * Watchdog time in milliseconds. It is refreshed on connect and on codes 1, 2, 5 and 6, and
	 * set to 0 to force a reconnect on the next qualifying tick. It is volatile because the
	 * connect thread writes it while the main thread reads it.
	 */
	private volatile long mThreadTime;
	public static final int MSG_Timer = 0;
    /**
     * Once set, every later message is ignored because the app is being reset.
     */
    private boolean mRestart = false;
	SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyMMdd00", Locale.CHINA);
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A restart in progress drops all messages, including timer ticks, so no reconnect
            // starts.
            if (mRestart)
                return;

            Intent intent = new Intent();
            switch (msg.what) {
                case MSG_Timer:
                {
                	intent.putExtra(EXTRA_SOCKET_STATE, MSG_Timer);
                    intent.setAction(ACTION_SOCKET_STATE);
                    sendBroadcast(intent);
                	
					if (Common.isNetworkConnected( getApplication())) {
						// Example: an mThreadTime of 0 makes the difference huge, so the tick
						// reconnects at once; a value set 30 seconds ago waits another 60.
						if  (Settings.ID != 0 && System.currentTimeMillis() - mThreadTime > 90000 && !Common.isBackground(getApplicationContext())) {
							connect();
				
						}
					}
                    break;
                }
                case 1: { // connected
                	sIsServerConnected = true;
    				mThreadTime = System.currentTimeMillis();
                    break;
                }
                case 2: { // disconnected
                	sIsServerConnected = false;
    				mThreadTime = System.currentTimeMillis();
                    break;
                }
                case 3: { // connect failed
                	sIsServerConnected = false;
                    break;
                }
                case 4: { // lottery data received
                            Log.e("error", (String) msg.obj);
                            // A return of -2 from addSocketLottery triggers the full application
                            // reset.
                            if (LotteryLab.get(getApplicationContext()).addSocketLottery((String)msg.obj) == -2) {
                				mRestart = true;
        						Log.d("LotteryList", "application reset");
                				Common.reset(getBaseContext());
                            }
                        }
                        break;
                case 5: { // update
                	mThreadTime = System.currentTimeMillis();
            		Log.d("LotteryList", "SocketService MSG_SOCKET_UPDATE");
                	intent.putExtra(EXTRA_SOCKET_STATE, 5);
                    intent.setAction(ACTION_SOCKET_STATE);
                    sendBroadcast(intent);
                    break;
                }
                case 6: { // login ok
                	sIsServerConnected = true;
    				mThreadTime = System.currentTimeMillis();
        			intent.putExtra(EXTRA_SOCKET_STATE, 6);
                    intent.setAction(ACTION_SOCKET_STATE);
                    sendBroadcast(intent);
                    break;
                }
                case 7: { // key error
            		Log.d("LotteryList", "MSG_SOCKEY_KEY_ERROR");
        			// Clears the login id, the VIP level and the stored password, so timer ticks
        			// stop reconnecting and the user must log in again.
        			Settings.ID = 0;
        			Settings.VIP = 0;
        			AndroidTools.setSharedPreferences(getApplicationContext(), "login", "password","");
                	Common.resetEx(getApplicationContext());
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
    
	public class SocketBinder extends Binder {
		/**
		 * Loads lottery ids on every call, but only the first call connects and starts the timer.
		 * mStarted is never cleared, so later calls just log.
		 */
		public void start(Context context) {
			Log.d("FlowChart", "[B1] start(0)");
			LotteryLab.get(getApplicationContext()).loadLotteryIds();
			if (mStarted) {
        		Log.d("LotteryList", "SocketService Started!");
			} else {				        
				mStarted = true;
				connect();
				// Overwrites the value connect set, including the 0 it sets when offline, so the
				// first reconnect check waits 90 seconds.
				mThreadTime = System.currentTimeMillis();
				mTimer = new Timer();
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer thread, so it only posts the tick to mHandler, which
						// handles it on the thread that created the service.
						mHandler.obtainMessage(MSG_Timer, null).sendToTarget();
					}
				}, 0, 1000);
			}
		}
	}
    
	@Override
	public void onCreate() {
		super.onCreate();
	}
	private void connect() {
		if  (!Common.isNetworkConnected(getApplication()))
		{
			mThreadTime		= 0;
			return;
		}
		mThreadTime = System.currentTimeMillis();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Without a login id, or with LOGIN -2, the thread zeroes mThreadTime and stops.
				if(Settings.ID == 0 | Settings.LOGIN == -2) {
					mThreadTime = 0;
					return;
				}
            	Log.d("LotteryList", "Socket thread start: " + Thread.currentThread().getId());
				HttpThread httpThread = new HttpThread(null, getApplicationContext());
				// Passes the last stored period divided by 100 before the socket is opened.
				httpThread.getLottery2(Settings.get().getLotteryType(), LotteryLab.getLastPeriod() / 100);
				mHandler.obtainMessage(5, null).sendToTarget();
				String _passWd = AndroidTools.getSharedPreferences(getApplicationContext(), "login", "password");
				int nRet = LotterySocket.get().connect(mHandler, Settings.ID, _passWd, 3, Settings.get().getLotteryType(), "http://api.lottery-service.example/LotteryService.asmx");
            	Log.d("LotteryList", "Socket thread end: " + Thread.currentThread().getId());
				try {
					// The 5-second pause delays the result check. A result of 0 zeroes
					// mThreadTime, so the next qualifying tick reconnects without the 90-second
					// wait.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (nRet == 0 ) {
					mThreadTime = 0;
				}
			}
		}).start();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("LotteryList","SocketService onDestroy");
		try{
			// Cancelling the timer ends the ticks, and with them all reconnect attempts.
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;	
			}
		}
		catch(Exception ex)
		{
		}

	}
    @Override
    public IBinder onBind(Intent intent) {  
        return mSocketBinder;
    }
}
