/*
 * Shows the user's remaining points and an invite code, offers an upgrade screen or a logout, and
 * closes itself once points reach 100. onCreate fills the labels from Settings and wires both
 * buttons. It then fetches the balance at once and every 30 seconds on a Timer; each fetch runs on
 * its own thread and posts the JSON text to mHandler with what 10086. There the label and
 * Settings.mLeftscore are updated on the UI thread, and onDestroy cancels the timer.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.MenuUpdateVip;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityShowNotEnough extends BaseAct {

	private long exitTime = 0;
	protected Timer mTimer;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Unparseable JSON is ignored and leaves the old balance shown. Example: Points 120
			// updates the label, then, being at least 100, finishes this screen and calls
			// Common.resetEx.
			case 10086:
				// 积分查询结果
				JSONObject json;
				try {
					json = new JSONObject((String) msg.obj);
					Settings.mLeftscore = json.getInt("Points");
					TextView _txtLeftScroe = (TextView) findViewById(R.id.txtLeftScore);
					_txtLeftScroe.setText(Settings.mLeftscore + "");
					if (Settings.mLeftscore >= 100) {
						ActivityShowNotEnough.this.finish();
						Common.resetEx(mContext);
					}
				} catch (JSONException e) {

				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Point _pPoint = AndroidTools.getZB(this);

		// Copied into Settings so that code reading Settings.screenWidth and screenHeight sees
		// this device's values.
		Settings.screenHeight = _pPoint.y;
		Settings.screenWidth = _pPoint.x;
		Common.adaptTextView(mViewLayout);
		TextView _txtLeftScroe = (TextView) findViewById(R.id.txtLeftScore);
		TextView _txtYQM = (TextView) findViewById(R.id.txtYQM);
		TextView _txtYQMEx = (TextView) findViewById(R.id.txtYQMEx);
		// The invite code is the user ID offset by 88800000, so ID 1234 shows 88801234.
		_txtYQM.setText((Settings.ID + 88800000) + "");
		_txtYQMEx.setText((Settings.ID + 88800000) + "");
		_txtLeftScroe.setText(Settings.mLeftscore + "");
		Button _btnUpdate = (Button) findViewById(R.id.btnUpdate);
		_btnUpdate.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(45));
		_btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MenuUpdateVip.class);
				startActivity(intent);
			}

		});
		Button _btnExit = (Button) findViewById(R.id.btnExit);
		_btnExit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(45));
		_btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With ID cleared, getCoin returns early, so later timer ticks send no request.
				Settings.LOGIN = 0;
				Settings.VIP = 0;
				Settings.ID = 0;

				AndroidTools.setSharedPreferences(mContext, "login", "username", "");
				AndroidTools.setSharedPreferences(mContext, "login", "password", "");

				Intent intent = new Intent(mContext, TabActivity.class);
				Common.resetEx(getBaseContext());
				startActivity(intent);
				ActivityShowNotEnough.this.finish();
			}

		});

		getCoin();
		// 用Timer实现
		mTimer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				getCoin();
			}
		};
		// The first repeat comes 30 s after the immediate call above, then one every 30 s until
		// onDestroy.
		mTimer.schedule(task, 30 * 1000, 30 * 1000);
	}

	private void getCoin() {
		// With no logged-in ID there is nothing to query.
		if (Settings.ID == 0)
			return;
		new Thread(new Runnable() {

			public void run() {
				HttpConnection httpConnection = new HttpConnection();
				String response = httpConnection
						.getUrl("http://b.app.example/station/"
								+ Settings.ID + ".json");
				// The request runs off the UI thread, and the handler parses the response text.
				mHandler.obtainMessage(10086, response).sendToTarget();
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 回退键
		case KeyEvent.KEYCODE_BACK:
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// Two presses within 2000 ms exit: presses at 0 and 1500 ms close every tracked
				// activity and kill the process, while presses at 0 and 2500 ms only show the hint
				// twice.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {

					for (int i = 0; i < Settings._vtActivity.size(); i++) {
						// Null entries are skipped and exceptions from finish are swallowed, so
						// one bad entry does not stop the loop.
						if (Settings._vtActivity.get(i) != null)
							try {
								Settings._vtActivity.get(i).finish();
							} catch (Exception e) {
							}
					}

					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		String type = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		if (type.equals("2")) {
			return R.layout.activity_notenough_scroe;

		} else if (type.equals("1")) {
			return R.layout.activity_notenough_scroe_ex;
		} else {
			return -1;
		}

	}
}
