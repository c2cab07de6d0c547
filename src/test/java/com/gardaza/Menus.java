package com.gardaza;

import android.content.Context;
import android.view.KeyEvent;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseActivity;
import com.gardaza.tabhost.TabActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.RuntimeEnvironment;

/** Steps the menu tests share. */
final class Menus {
	private Menus() {
	}

	/**
	 * Starts the app from the launcher with the display mode already chosen (ban "2" portrait, "1"
	 * landscape) and the province Guangdong, logged in as the given mobile unless it is null, and
	 * waits for the home chart.
	 */
	static AppDriver start(String ban, String mobile) {
		AppDriver.startServer();
		Context c = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(c, "config", "ban", ban);
		AndroidTools.setSharedPreferences(c, "config", "Orientation", "landscape");
		c.getSharedPreferences("data", 0).edit().putInt("LotteryType", 2).commit();
		if (mobile != null) {
			AppDriver.server.addUser(mobile, "pw1234");
			AndroidTools.setSharedPreferences(c, "login", "username", mobile);
			AndroidTools.setSharedPreferences(c, "login", "password", "pw1234");
			// The day's points tip was seen already: it would take the first key.
			Settings.get().setBetDate(Integer.parseInt(new SimpleDateFormat("yyMMdd").format(new Date())), c);
		}
		AppDriver app = new AppDriver();
		app.launch();
		app.waitFor(BaseActivity.class, 90000);
		return app;
	}

	/**
	 * From a portrait chart page: MENU, up to the top row, n tabs to the right and OK. TabActivity
	 * takes one LEFT/RIGHT per 300 ms of its clock, which runs behind AppDriver's real time.
	 */
	static void openTab(AppDriver app, int n) {
		app.press(KeyEvent.KEYCODE_MENU);
		app.waitFor(TabActivity.class, 5000);
		press(app, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
		for (int i = 0; i < n; i++) {
			app.press(KeyEvent.KEYCODE_DPAD_RIGHT);
			app.run(400);
		}
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	static void press(AppDriver app, int... keys) {
		for (int key : keys) {
			app.press(key);
		}
	}

	static String config(String key) {
		return AndroidTools.getSharedPreferences(RuntimeEnvironment.getApplication(), "config", key);
	}
}
