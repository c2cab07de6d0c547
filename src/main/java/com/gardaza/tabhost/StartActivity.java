/*
 * Shows the splash screen and holds it until several separate conditions are met, then opens one
 * chart screen and finishes. onCreate loads settings and either opens an orientation picker or
 * calls loginView, which logs in or fetches draw timing on a worker thread. Replies arrive on
 * mHandler2, whose timing case calls start. start launches mRunnable, which preloads data, waits
 * for mCanConnectSocket, binds SocketService, then polls until two seconds have passed, mLoaded is
 * set by preloadCompleted and the advert image chain driven through mHandlerEx reports done. Which
 * chart screen opens depends on the stored "ban", "homes" and "Orientation" preferences.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.AllChart.ChartAllDayNumActivity;
import com.gardaza.AllChart.ChartAllDayNumActivity2;
import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.AllChart.ChartLineActivity;
import com.gardaza.AllChart.ChartLineActivity2;
import com.gardaza.AllChart.ChartLineActivity3;
import com.gardaza.AllChart.ChartLineActivity4;
import com.gardaza.AllChart.ChartLineActivity5;
import com.gardaza.AllChart.ChartLineActivity7;
import com.gardaza.AllChart.ChartLineActivity8;
import com.gardaza.AllChart.ChartLineActivity9;
import com.gardaza.AllChart.Chartold1Activity;
import com.gardaza.AllChart.Chartold3Activity;
import com.gardaza.AllChart.Chartold4Activity;
import com.gardaza.new11x5.DatabaseHelper;
import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.MenuChooseProvince;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.ScreenOrientationActivity;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AllInterface;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.CommonJar;
import com.gardaza.others.Settings;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

import org.json.JSONObject;

public class StartActivity extends FragmentActivity {
    /**
     * Minimum splash time in milliseconds, counted from mBiginTime; mRunnable keeps polling until
     * more than this has passed.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 2000;
    /**
     * mHandler handles this code by calling preloadCompleted; on first launch mHandler is handed
     * to LoadAllDialog.
     */
    public static final int MSG_LOADED = 1;
    public static final int iLoginOk = 1000;
    public static final int iLoginOtherErr = 1001;
    public static final int iLoginErr = 1002;
    /**
     * Set only by preloadCompleted; one of the three conditions mRunnable waits on before leaving
     * the splash.
     */
    private boolean mLoaded = false;
    /**
     * Set when SocketService connects and cleared when it disconnects; onDestroy unbinds only
     * while it is non-null.
     */
    private SocketService.SocketBinder mSocketBinder = null;
    /**
     * True when the stored launch count is zero. mRunnable then skips the preload, and
     * onServiceConnected leaves preloadCompleted to mHandler's MSG_LOADED case.
     */
    private boolean mFirstLoad = false;
    /**
     * Set just before finish once the chart screen has been started; onDestroy calls
     * System.exit(0) while it is still false.
     */
    private boolean mMainActivityLoaded = false;
    /**
     * Becomes true when login succeeds, fails on the password, runs out of retries, or is skipped
     * for lack of stored credentials; mRunnable polls it before binding the service.
     */
    private Boolean mCanConnectSocket = false;
    private String username;
    private String password;
    /**
     * Counts other-error login replies: on counts 1 to 3 the login is retried, and the fourth such
     * reply gives up, so at most three retries are made.
     */
    private int mRetryTm = 0;
    /**
     * Time start was called; the base for the splash minimum and for the logged startup duration.
     */
    private long mBiginTime;
    private Activity mAct;
    /**
     * Message code under which GetLotteryTime posts the raw timing response.
     */
    private static final int mGetSerTmOk = 1090;
    private Context mContext;
    /**
     * Advert image URLs in fetch order: every entry of img_url, then every entry of img_url_ex.
     * mNowDownLoadCt indexes the one in flight.
     */
    public Vector<String> mVtDownload = new Vector<String>();
    //当前下载的序号
    public int mNowDownLoadCt = 0;
    /**
     * True once every image has downloaded, retries have run out, the stored image version is
     * current, or the config failed to parse. mRunnable will not leave the splash until it is set.
     */
    public Boolean mIsDownLoadOk = false;
    /**
     * img_version from the config; saved to Settings only after the whole list has downloaded.
     */
    public int mVersion = 0;
    private LinearLayout mViewLayout;
    // 屏幕宽度
    int screenWidth;
    // 屏幕高度
    int screenHeight;
    private String mOrientation;
    /**
     * Counts failures across all images and is never reset per image, so the tenth failure in
     * total stops the chain.
     */
    private int mRetryImgTm = 0;

    // 处理下载图片的消息反馈
    @SuppressWarnings("deprecation")
    public Handler mHandlerEx = new Handler() {
        // Fetches the list one file at a time. Each success (what 1) advances the index and starts
        // the next file. A failure (what 7) retries the same URL after five seconds.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //下载成功
                case 1:
                    mNowDownLoadCt++;
                    if (mNowDownLoadCt < mVtDownload.size()) {
                        CommonJar.downLoadFile(mContext, mHandlerEx, CommonJar.getNameByUrl(mVtDownload.get(mNowDownLoadCt)), mVtDownload.get(mNowDownLoadCt));
                    } else {
                        mIsDownLoadOk = true;
                        // Only this full-success path stores the version, so a run that gave up on
                        // retries downloads again on the next launch.
                        Settings.SetImgVersoin(mContext, mVersion);
                    }
                    break;
                // 下载失败，延时重试
                case 7:
                    // The new Handler binds to the thread running handleMessage, so the delayed
                    // retry runs on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mRetryImgTm++;
                            if (mRetryImgTm < 10) {
                                CommonJar.downLoadFile(mContext, mHandlerEx, CommonJar.getNameByUrl(mVtDownload.get(mNowDownLoadCt)), mVtDownload.get(mNowDownLoadCt));
                            } else {
                                // Giving up only releases the splash; the version is not saved.
                                mIsDownLoadOk = true;
                            }
                        }
                    }, 5000);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @SuppressWarnings("deprecation")
    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash2);
        mContext = this;

        mViewLayout = (LinearLayout) findViewById(R.id.view);
        mAct = this;
        Settings.get().loadSettings(this);
        //生成UID
        if (Settings.get().getUID() == 0) {
            // An ID is generated only when none is stored (zero), so it stays the same across
            // launches.
            Settings.get().setUID(Common.getUID(), getApplicationContext());
        }
        // loginView logs in only when both stored values are non-empty; otherwise it goes straight
        // to fetching the timing.
        this.username = AndroidTools.getSharedPreferences(mContext, "login", "username");
        this.password = AndroidTools.getSharedPreferences(mContext, "login", "password");
        //主题
        String ban = AndroidTools.getSharedPreferences(mContext, "config", "ban");
        // With no theme stored, the orientation is cleared so the picker below opens.
        if (ban.equals("")) {
            AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "");
        }
        // The screen size must be read before loginView, because setRotation, called from there,
        // swaps width and height to size the rotated layout.
        Point _pPoint = AndroidTools.getZB(mContext);
        screenWidth = _pPoint.x;
        screenHeight = _pPoint.y;
        if (ban.equals("")) {
            AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "");
        }

        // With an orientation stored, the login and timing flow starts now. Otherwise only the
        // picker is opened, and this activity does not start that flow itself.
        if (!AndroidTools.getSharedPreferences(mContext, "config", "Orientation").equals("")) {
            loginView();
        } else {
            Intent intent = new Intent(mContext, ScreenOrientationActivity.class);
            startActivity(intent);
        }
        // Hidden by default, and shown only for one specific channel value under theme "1" or "2".
        ImageView _img = (ImageView) findViewById(R.id.imgView);
        _img.setVisibility(View.GONE);
        String channel = "";
        try {
            // The channel comes from the manifest's application metadata; Settings.channel stays
            // empty if the package lookup throws.
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Settings.channel = channel;
        if (ban.equals("2")) {
            mViewLayout.setBackgroundResource(R.drawable.bg_s);
            if (!Settings.channel.equals("ali")) {
                if (Settings.channel.equals("dangbei")) {
                    _img.setVisibility(View.VISIBLE);
                }
            }
        } else if (ban.equals("1")) {
            mViewLayout.setBackgroundResource(R.drawable.bg_h);
            if (!Settings.channel.equals("ali")) {
                if (Settings.channel.equals("dangbei")) {
                    _img.setVisibility(View.VISIBLE);
                }
            }
        }
        // Any failure while showing the version text is ignored so that startup continues.
        try {
            TextView _tt = (TextView) findViewById(R.id.txtVersion);
            _tt.setText(Common.getVerion(mContext));
        } catch (Exception e) {
        }
        // mHandler is passed in, and its 10006119 case runs getAdImg, which parses
        // Settings.mJsonStr.
        AllInterface.getAllConfigJson(mHandler);
    }


    /**
     * Copies the config fields into Settings. It then either marks the images current or queues
     * every URL from both comma lists and starts the first download, after which mHandlerEx
     * carries the chain. For example, img_url "a,b" and img_url_ex "c" queue a, b, c, fetched in
     * that order. Any exception, including a missing key, sets mIsDownLoadOk so the splash is not
     * held.
     */
    private void getAdImg() {
        try {
            JSONObject jsonObject = new JSONObject(Settings.mJsonStr);
            mVersion = jsonObject.getInt("img_version");
            Settings.mImgPath_s = jsonObject.getString("img_url");
            Settings.mImgPath_h = jsonObject.getString("img_url_ex");
            Settings.mChangeTm = jsonObject.getInt("time");
            Settings.mDisclaimer = jsonObject.getString("notice");
            // A stored version equal to or newer than the config's means nothing is downloaded.
            if (Settings.GetImgVersion(mContext) >= mVersion) {
                mIsDownLoadOk = true;
            } else {
                String[] _list = Settings.mImgPath_s.split(",");
                int _i = 0;
                for (_i = 0; _i < _list.length; _i++) {
                    mVtDownload.add(_list[_i]);
                }
                _list = Settings.mImgPath_h.split(",");
                for (_i = 0; _i < _list.length; _i++) {
                    mVtDownload.add(_list[_i]);
                }
                CommonJar.downLoadFile(mContext, mHandlerEx, CommonJar.getNameByUrl(mVtDownload.get(mNowDownLoadCt)), mVtDownload.get(mNowDownLoadCt));
            }
        } catch (Exception e) {
            mIsDownLoadOk = true;
            e.printStackTrace();
        }
    }

    // 开始计数
    private void start() {

        //set start time
        Settings.get().setStartTime(System.currentTimeMillis(), this);
        // The previously stored start time was already compared in mHandler2 before this call and
        // has just been overwritten. This copy times the splash minimum and the startup log.
        mBiginTime = System.currentTimeMillis();
        // Automatic activity tracking is turned off; this page is tracked by hand in onResume and
        // onPause.
        MobclickAgent.openActivityDurationTrack(false);
        // A zero launch count marks the first run. The dialog is given mHandler, and
        // onServiceConnected then skips preloadCompleted.
        if (Settings.get().getApplicationStartCount() == 0) {
            mFirstLoad = true;
            LoadAllDialog loadAllDialog = new LoadAllDialog(this, mHandler);
            loadAllDialog.show();
        }
        // Waiting happens on a separate thread so the UI thread stays free to deliver the handler
        // messages that set the flags it polls.
        Thread thread = new Thread(mRunnable);
        thread.start();
    }


    // 横屏时调用方式
    public void setRotation() {
        // Any stored value other than "90" rotates the layout by 270 degrees.
        String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
        if ("90".equals(mLandscape)) {
            this.mViewLayout.setRotation((float) 90.0);
        } else {
            this.mViewLayout.setRotation((float) 270.0);
        }
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        sp_params.gravity = Gravity.CENTER;
        // Width and height are swapped so the rotated layout covers the screen. For example, on a
        // 1080x1920 screen it becomes 1920 wide and 1080 tall.
        sp_params.width = screenHeight;
        sp_params.height = screenWidth;
        this.mViewLayout.setLayoutParams(sp_params);
        // The view is shifted down by half the height-minus-width difference. For 1080x1920 that
        // is (1920-1080)/2 = 420 pixels.
        this.mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);
    }

    /**
     * Fetches the timing JSON for the current lottery type on a new thread, then posts whatever
     * getUrl returned to the given handler as mGetSerTmOk.
     */
    public static void GetLotteryTime(final Handler mHandlerEx) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String _json = "http://data.example/info/" + Settings.get().getLotteryType() + ".json";
                HttpConnection httpConnection = new HttpConnection();
                String s = httpConnection.getUrl(_json);
                mHandlerEx.obtainMessage(mGetSerTmOk, s).sendToTarget();
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOADED:
                    Log.d("FlowChart", "[0] mHandler MSG_LOADED");
                    preloadCompleted();
                    break;
                case 10006119:
                    getAdImg();//加载图片
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Connection for the SocketService binding made from mRunnable.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSocketBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSocketBinder = (SocketService.SocketBinder) service;
            // On later launches the preload already ran in mRunnable before binding, so the
            // connection completes loading. On the first launch the MSG_LOADED case does it.
            if (mFirstLoad == false) {
                preloadCompleted();
            }
        }
    };

    // 自动登陆
    public void loginView() {
        String ban = AndroidTools.getSharedPreferences(mContext, "config", "ban");
        // Theme "2" rotates the layout before anything else.
        if (ban.equals("2")) {
            setRotation();
        }
        // A non-zero built-in default type overrides the stored one. Settings are reloaded
        // afterwards so that getLotteryType sees it.
        if (Settings.DEFAULT_TYPE != 0) {
            Settings.get().setLotteryType(Settings.DEFAULT_TYPE, getApplicationContext());
        }
        Settings.get().loadSettings(mContext);
        // Zero means no type has been chosen. The province menu opens, and the login and timing
        // flow is not started here.
        if (Settings.get().getLotteryType() == 0) {
            Intent intent = new Intent(mContext, MenuChooseProvince.class);
            startActivity(intent);
        } else {
            //自动登录和获取时间
            new Thread() {
                @Override
                public void run() {
                    // Runs off the UI thread; both branches end with a reply on mHandler2.
                    if (username.length() > 0 && password.length() > 0) {
                        AllInterface.login(mHandler2, username, password, mAct, mContext, false);
                    } else {
                        mCanConnectSocket = true;
                        GetLotteryTime(mHandler2);
                    }
                }
            }.start();
        }
    }

    //自动登录处理
    @SuppressWarnings("deprecation")
    @SuppressLint({"ShowToast", "HandlerLeak"})
    public Handler mHandler2 = new Handler() {
        // Every final login outcome sets mCanConnectSocket and requests the timing, and the timing
        // reply calls start, so the splash proceeds only after login has settled.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case mGetSerTmOk: // 获取开奖时间
                    try {
                        // Parse failures are ignored: the earlier Settings values are kept and
                        // start still runs.
                        JSONObject json = new JSONObject((String) msg.obj);
                        Settings.MAX_LOTTERY_COUNT = json.getInt("PeriodCount");
                        Settings.BEGIN_TIME_INT = json.getInt("BeginTime");
                        Settings.FIRST_END_TIME = json.getInt("EndTime");
                    } catch (Exception e) {
                    }
                    long lastStartTime = Settings.get().getStartTime();
                    // 距上次启动超过两天则重置
                    if (lastStartTime > 0 && System.currentTimeMillis() - lastStartTime > 172800000L) {
                        Common.reset(getBaseContext());
                        return;
                    }
                    start();
                    break;
                case 10001: // 登录正常
                    Toast.makeText(StartActivity.this.mContext, "自动登录成功", Toast.LENGTH_LONG).show();
                    mCanConnectSocket = true;
                    GetLotteryTime(mHandler2);
                    break;
                case 10002: // 密码错误
                    mCanConnectSocket = true;
                    Toast.makeText(mContext, "自动登录失败，密码错误", Toast.LENGTH_LONG).show();
                    GetLotteryTime(mHandler2);
                    break;
                case 10003: // 其他错误
                    mRetryTm++;
                    // The first three other-error replies retry, and the fourth gives up and
                    // continues without login.
                    if (mRetryTm < 4) {
                        Toast.makeText(mContext, "自动登录失败，正在重试", Toast.LENGTH_LONG).show();
                        AllInterface.login(mHandler2, username, password, mAct, mContext, false);
                    } else {
                        mCanConnectSocket = true;
                        Toast.makeText(mContext, "自动登录失败，请手动登录", Toast.LENGTH_LONG).show();
                        GetLotteryTime(mHandler2);
                    }
                    break;
                case 10005: //积分不足
                    // The activity is recorded in Settings._vtActivity and a notice screen opens.
                    // mCanConnectSocket is not set here, so this reply alone does not release
                    // mRunnable.
                    Settings._vtActivity.add(mAct);
                    Intent _i = new Intent(StartActivity.this, ActivityShowNotEnough.class);
                    startActivity(_i);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Body of the thread started by start: it loads local data, waits for login, binds the
     * service, waits for the remaining conditions, then opens the chosen chart screen.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // These loads run only on launches after the first.
            if (!mFirstLoad) {
                long beignTime = System.currentTimeMillis();
                LotteryLab.get(StartActivity.this).loadMissData("miss.dat");
                long duration = System.currentTimeMillis() - beignTime;
                Log.d("LotteryList", "loadMissData 执行时间: " + duration + "ms");

                DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());

                beignTime = System.currentTimeMillis();
                databaseHelper.loadLotteryList();
                duration = System.currentTimeMillis() - beignTime;
                Log.d("LotteryList", "loadLotteryList 执行时间: " + duration + "ms");

                databaseHelper.close();
            }

            //等待登录成功
            while (mCanConnectSocket == false) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The bind happens only after login has settled. On launches after the first, the
            // connection runs preloadCompleted, which sets mLoaded.
            Intent i = new Intent(StartActivity.this, SocketService.class);
            bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);

            // Exits only when all three hold: more than SPLASH_DISPLAY_LENGTH ms since mBiginTime,
            // mLoaded, and mIsDownLoadOk. For example, if loading ends at 800 ms the loop still
            // sleeps in 500 ms steps until past 2000 ms.
            while (System.currentTimeMillis() - mBiginTime <= SPLASH_DISPLAY_LENGTH || !mLoaded || mIsDownLoadOk == false) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Intent intent;
            Log.d("FlowChart", "[0] finish()");
            String homes = AndroidTools.getSharedPreferences(mContext, "config", "homes");
            String ban = AndroidTools.getSharedPreferences(mContext, "config", "ban");
            mOrientation = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
            // Theme "1" or a "portrait" orientation picks the landscape chart screen whatever
            // "homes" holds.
            if (ban.equals("1") | "portrait".equals(mOrientation)) {
                intent = new Intent(StartActivity.this, ChartLandscapeAct.class);
            } else {
                if (homes.equals("1")) {
                    intent = new Intent(StartActivity.this, ChartBlueActivity.class);
                } else if (homes.equals("2")) {
                    intent = new Intent(StartActivity.this, ChartBlackActivity.class);
                } else if (homes.equals("3")) {
                    Vector<Intent> _vtIntent = new Vector<Intent>();
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartAllDayNumActivity.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartAllDayNumActivity2.class));
                    // Homes "3", "5" and "6" each pick a page from their own list by a stored
                    // index. An index past the end falls back to the first page; for example,
                    // index 4 in this two-entry list gives page 0.
                    int _pageNum = Settings.getPageConfig(mContext, "3", 0);
                    if (_pageNum >= _vtIntent.size()) {
                        _pageNum = 0;
                    }
                    intent = _vtIntent.get(_pageNum);
                } else if (homes.equals("4")) {
                    intent = new Intent(StartActivity.this, ChartShowAllMiss.class);
                } else if (homes.equals("5")) {
                    Vector<Intent> _vtIntent = new Vector<Intent>();
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity4.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity2.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity3.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity5.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity7.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity8.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, ChartLineActivity9.class));
                    int _pageNum = Settings.getPageConfig(mContext, "5", 0);
                    if (_pageNum >= _vtIntent.size()) {
                        _pageNum = 0;
                    }
                    intent = _vtIntent.get(_pageNum);
                } else if (homes.equals("6")) {
                    Vector<Intent> _vtIntent = new Vector<Intent>();
                    _vtIntent.add(new Intent(StartActivity.this.mContext, Chartold1Activity.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, Chartold3Activity.class));
                    _vtIntent.add(new Intent(StartActivity.this.mContext, Chartold4Activity.class));
                    int _pageNum = Settings.getPageConfig(mContext, "6", 0);
                    if (_pageNum >= _vtIntent.size()) {
                        _pageNum = 0;
                    }
                    intent = _vtIntent.get(_pageNum);
                } else if (ban.equals("2") | "landscape".equals(mOrientation)) {
                    intent = new Intent(StartActivity.this, Chartold1Activity.class);
                } else {
                    intent = new Intent(StartActivity.this, ChartLandscapeAct.class);
                }
            }
            startActivity(intent);
            // Set before finish so that onDestroy does not exit the process.
            mMainActivityLoaded = true;
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("LotteryList", "SplashActivity onDestroy");
        if (mSocketBinder != null) {
            unbindService(mServiceConnection);
        }
        // Any destroy before the chart screen was started, such as leaving the splash early, ends
        // the whole process.
        if (!mMainActivityLoaded) {
            System.exit(0);
        }
    }

    /**
     * Starts the socket work, increments the launch count so later runs are not first launches,
     * and sets mLoaded to release mRunnable. It calls through mSocketBinder, so the service must
     * have connected first.
     */
    private void preloadCompleted() {
        Log.d("FlowChart", "[0] preloadCompleted()");

        mSocketBinder.start(getApplicationContext());
        Settings.get().increApplicationStartCount(getApplicationContext());
        mLoaded = true;

        long duration = System.currentTimeMillis() - mBiginTime;
        Log.d("LotteryList", "启动时间: " + duration + "ms");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: it starts here and ends in onPause.
        MobclickAgent.onPageStart("启动页面");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动页面");
        MobclickAgent.onPause(this);
    }
}
