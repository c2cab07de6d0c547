/*
 * Base for full-screen chart screens that can rotate their content layout and that jump to a
 * configured home chart after a stretch without key input. Each subclass supplies its layout,
 * which must contain a LinearLayout with id view; onCreate sizes and rotates that layout and adds
 * the activity to Settings._vtActivity. The shared Settings.mLeftTm timestamp is refreshed on
 * every key press and on pause. A timer started in onResume compares the current time against that
 * timestamp every ten seconds, and onPause cancels the timer.
 */
package com.gardaza.tabhost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gardaza.AllChart.ChartAllDayNumActivity;
import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.AllChart.ChartLineActivity;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseTimeActivity extends FragmentActivity {
    /**
     * Static, so it holds whichever instance ran onCreate last; the timer task uses it to read
     * preferences and to build intents.
     */
    protected static Context mContext;
    private int mChangeToDefeatTm;//转向主页的时间间隔（秒）

    protected Timer mTimer;

    protected LinearLayout mViewLayout;//外层放各个页面的Layout
    protected int mScreenWidth;//屏幕宽度
    protected int mscreenHeight;//屏幕高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉Activity上面的状态栏
        // 不显示TITLE
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must come after requestWindowFeature, because Android rejects feature requests once
        // content has been set.
        setContentView(getLayoutId());

        mViewLayout = (LinearLayout)findViewById(R.id.view);

        // The returned Point's x and y become the width and height that setRotation swaps.
        Point _pPoint = AndroidTools.getZB(mContext);
        mScreenWidth = _pPoint.x;
        mscreenHeight = _pPoint.y;
        Settings._vtActivity.add(this);

        //初始化屏幕转向角度
        setRotation();
    }

    public void setRotation() {
        //ban==1时不转屏
        String ban = AndroidTools.getSharedPreferences(mContext, "config", "ban");
        // The condition is true for every value except "1", so rotation is applied unless ban is
        // exactly "1".
        if(ban.equals("2") || !ban.equals("1")){
            String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
            // Only the exact string "90" rotates by 90 degrees; any other landscape value rotates
            // by 270.
            if("90".equals(mLandscape)){
                mViewLayout.setRotation(90);
            } else {
                mViewLayout.setRotation(270);
            }

            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
                    -1,-1);
            sp_params.gravity = Gravity.CENTER;
            // Width and height are swapped so the rotated layout fills the screen, then shifted to
            // recenter it; e.g. width 1920 and height 1080 give a 1080x1920 layout moved by
            // (1080-1920)/2 = -420.
            sp_params.width = mscreenHeight;
            sp_params.height = mScreenWidth;
            mViewLayout.setLayoutParams(sp_params);
            mViewLayout.setTranslationY((mscreenHeight - mScreenWidth) / 2);
        }
    }

    protected abstract int getLayoutId();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Settings.mLeftTm = new Date().getTime();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Settings.mLeftTm = new Date().getTime();
        // In defeat mode 4 StartTm creates no timer, so cancel can fail here; the catch lets
        // onPause finish anyway.
        try {
            mTimer.cancel();
        } catch (Exception e) {
            ;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        StartTm();
    }

    /**
     * 重置相应设置的值
     */
    protected void resetChangeTm(){
        // Maps the stored mode to seconds: 0→60, 1→300, 2→600, 3→900, 4→8999100; any other mode
        // leaves the previous value.
        int _mDefeatTm = Settings.getDefeatTm(mContext);
        if (_mDefeatTm == 0) {
            mChangeToDefeatTm = 60;
        } else if (_mDefeatTm == 1) {
            mChangeToDefeatTm = 300;
        } else if (_mDefeatTm == 2) {
            mChangeToDefeatTm = 10 * 60 * 60 / 60;
        } else if (_mDefeatTm == 3) {
            mChangeToDefeatTm = 15 * 60 * 60 / 60;
        }else if (_mDefeatTm == 4) {
            mChangeToDefeatTm = 8999100;
        }
    }

    private void StartTm() {
        resetChangeTm();
        // Mode 4 never starts a timer, so no redirect happens.
        if(Settings.getDefeatTm(mContext) != 4){
            mTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Milliseconds since the last key press or pause, narrowed to int.
                    int _leftTm = (int) (new Date().getTime() - Settings.mLeftTm);
                    String mNewHomes = AndroidTools.getSharedPreferences(mContext, "config", "homes");

                    if (mNewHomes.equals("")) {
                        mNewHomes = "1";
                    }

                    // Example: mode 1 gives 300 s, so the redirect fires once more than 300000 ms
                    // have passed without input.
                    if (_leftTm > (mChangeToDefeatTm * 1000)) {
                        Intent intent;
                        if(mNewHomes.equals("1")){
                            intent = new Intent(mContext, ChartBlueActivity.class);
                        }else if(mNewHomes.equals("2")){
                            intent = new Intent(mContext, ChartBlackActivity.class);
                        }else if(mNewHomes.equals("3")){
                            intent = new Intent(mContext, ChartAllDayNumActivity.class);
                        }else if(mNewHomes.equals("4")){
                            intent = new Intent(mContext, ChartShowAllMiss.class);
                        }else if(mNewHomes.equals("5")){
                            intent = new Intent(mContext, ChartLineActivity.class);
                        }else{
                            intent = new Intent(mContext, ChartBlueActivity.class);
                        }

                        startActivity(intent);
                    }
                }
            };
            // First check after 10 s, then every 10 s, on the Timer's own thread rather than the
            // UI thread.
            mTimer.schedule(task, 10000, 10000);
        }
    }
}
