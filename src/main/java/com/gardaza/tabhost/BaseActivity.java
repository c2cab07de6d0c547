/*
 * Abstract base for full-screen pages that turns the root view sideways, keeps the screen on, and
 * returns the user to a chosen home chart after a period without input. onCreate finishes every
 * activity in Settings._vtActivity and leaves itself as the only entry. onResume starts the
 * auto-return timer through StartTm and onPause cancels it. Both onPause and every key press stamp
 * Settings.mLeftTm, the shared moment from which idle time is measured.
 */
package com.gardaza.tabhost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gardaza.AllChart.ChartAllDayNumActivity;
import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.AllChart.ChartLineActivity;
import com.gardaza.new11x5.HorizontalMenuActivity;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends FragmentActivity {
	private LinearLayout mViewLayout;

	public Boolean mNeedShowAD = true;
	protected abstract String getLayoutName();
	String ban = null;
	protected abstract int getLayoutId();

	public int screenWidth;
	public int screenHeight;
	protected Timer mTimer;
	protected Context mContext;
	/**
	 * Idle limit in seconds before auto-return.
	 */
	private int mChangeToDefeatTm;
	public int mADHeight = 0;

	// /////////////////////////自动返回
	private void StartTm() {
		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		// A "ban" value ending in "1" turns auto-return off.
		if (ban.endsWith("1"))
			return;

		// Setting 0 to 3 maps to 1, 5, 10 or 15 minutes; 4 turns the feature off in the check
		// below.
		int mDefeatTm = Settings.getDefeatTm(mContext);
		if (mDefeatTm == 0) {
			mChangeToDefeatTm = 1 * 60;
		} else if (mDefeatTm == 1) {
			mChangeToDefeatTm = 5 * 60;
		} else if (mDefeatTm == 2) {
			mChangeToDefeatTm = 10 * 60;
		} else if (mDefeatTm == 3) {
			mChangeToDefeatTm = 15 * 60;
		}

		String homes = AndroidTools.getSharedPreferences(mContext, "config",
				"homes");
		// An unset home defaults to page "1".
		if (homes.equals("")) {
			homes = "1";
		}
		final String mNewHomes = homes;
		// No timer runs when auto-return is off or when this page, by getLayoutName, is already
		// the home.
		if ((mDefeatTm != 4) && (!mNewHomes.equals(getLayoutName()))) {
			mTimer = new Timer();
			TimerTask task = new TimerTask() {
				public void run() {
					// Checked every 10 s, so the return lags the limit by up to 10 s; with 5
					// minutes, a last stamp 301 s ago gives 301000 > 300000 and opens the home
					// chart. Starting it pauses this activity, and onPause cancels the timer.
					int _tmdefeat = (int) (new Date().getTime() - Settings.mLeftTm);
					if (_tmdefeat > mChangeToDefeatTm * 1000) {
						Intent intent;
						// Home values "1" to "5" pick a chart, and any other value falls back to
						// ChartBlueActivity.
						if (mNewHomes.equals("1")) {
							intent = new Intent(mContext,
									ChartBlueActivity.class);
						} else if (mNewHomes.equals("2")) {
							intent = new Intent(mContext,
									ChartBlackActivity.class);

						} else if (mNewHomes.equals("3")) {
							intent = new Intent(mContext,
									ChartAllDayNumActivity.class);
						} else if (mNewHomes.equals("4")) {
							intent = new Intent(mContext,
									ChartShowAllMiss.class);
						} else if (mNewHomes.equals("5")) {
							intent = new Intent(mContext,
									ChartLineActivity.class);

						} else {
							intent = new Intent(mContext,
									ChartBlueActivity.class);
						}
						startActivity(intent);
					}
				}
			};
			mTimer.schedule(task, 10000, 10000);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置不自动锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mContext = this;
		setContentView(getLayoutId());
		mViewLayout = (LinearLayout) findViewById(R.id.view);
		Point _pPoint = AndroidTools.getZB(mContext);
		screenWidth = _pPoint.x;
		screenHeight = _pPoint.y;
		Settings.screenWidth = screenWidth;
		Settings.screenHeight = screenHeight;
		setRotation();
		// Earlier pages are closed and their exceptions swallowed, so the list ends with this page
		// as its only entry.
		for (int _i = 0; _i < Settings._vtActivity.size(); _i++) {
			try {
				Settings._vtActivity.get(_i).finish();
			} catch (Exception e) {

			}
		}
		Settings._vtActivity.clear();
		Settings._vtActivity.add(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Settings.mLeftTm = new Date().getTime();
		// mTimer is null when StartTm never created one, hence the guard.
		try {
			mTimer.cancel();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StartTm();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Enter and Menu both open the menu for the current "ban" value: TabActivity for "2",
		// HorizontalMenuActivity for "1", and nothing otherwise.
		case KeyEvent.KEYCODE_ENTER: {
			ban = AndroidTools
					.getSharedPreferences(mContext, "config", "ban");
			if (ban.equals("2")) {
				Intent intent = new Intent(mContext, TabActivity.class);
				startActivity(intent);

			} else if (ban.equals("1")) {
				Intent intent = new Intent(mContext,
						HorizontalMenuActivity.class);
				startActivity(intent);
			}
			break;
		}
		case KeyEvent.KEYCODE_MENU:
			ban = AndroidTools
					.getSharedPreferences(mContext, "config", "ban");
			if (ban.equals("2")) {
				Intent intent = new Intent(mContext, TabActivity.class);
				startActivity(intent);

			} else if (ban.equals("1")) {
				Intent intent = new Intent(mContext,
						HorizontalMenuActivity.class);
				startActivity(intent);
			}
			break;
		}
		// Every key, handled or not, restarts the idle count.
		Settings.mLeftTm = new Date().getTime();
		return super.onKeyDown(keyCode, event);
	}

	// 设置旋转角度
	public void setRotation() {
		String mLandscape = AndroidTools.getSharedPreferences(mContext,
				"config", "landscape");
		if ("90".equals(mLandscape)) {
			mViewLayout.setRotation(90);
		} else {
			mViewLayout.setRotation(270);
		}
		LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sp_params.gravity = Gravity.CENTER;
		sp_params.width = screenHeight;
		sp_params.height = screenWidth;
		mViewLayout.setLayoutParams(sp_params);
		mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);
	}

}
