/*
 * Starting in portrait mode, opens the settings tab and walks its rows by key. It picks home page
 * 3 through DataTabActivity, the first idle-time choice, restores defaults through ResetInActivity
 * and switches to landscape. After each step it checks both the config value and the label on
 * screen.
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.new11x5.DataTabActivity;
import com.gardaza.new11x5.MenuSettingsActivity;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.ResetInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SettingsTest {
	/**
	 * Short aliases keep the key paths readable.
	 */
	private static final int UP = KEYCODE_DPAD_UP, DOWN = KEYCODE_DPAD_DOWN, OK = KEYCODE_DPAD_CENTER;

	@Test
	public void settingsAreSavedRestoredAndTheModeSwitches() {
		AppDriver app = Menus.start("2", null);
		Menus.openTab(app, 0);
		MenuSettingsActivity settings = app.waitFor(MenuSettingsActivity.class, 5000);
		TextView home = settings.findViewById(R.id.tv_Name), idle = settings.findViewById(R.id.tv_time);

		Menus.press(app, UP, OK); // home page: the carousel, from page 6 back to page 3
		app.waitFor(DataTabActivity.class, 5000);
		Menus.press(app, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, OK);
		app.waitFor(MenuSettingsActivity.class, 5000);
		assertEquals("3", Menus.config("homes"));
		assertEquals("全天开奖", home.getText().toString());

		Menus.press(app, DOWN, OK); // idle return time: the first choice of the radio dialog
		Menus.press(app, UP, UP, UP, UP, OK);
		// The first idle choice, 1 minute, is saved as index "0"; MenuRulesTest finds 15 minutes
		// at "3".
		assertEquals("0", Menus.config("dTm"));
		assertEquals("1分钟", idle.getText().toString());

		app.run(600);
		Menus.press(app, DOWN, DOWN, DOWN, DOWN, OK); // restore defaults: yes
		app.waitFor(ResetInActivity.class, 5000);
		Menus.press(app, KEYCODE_DPAD_LEFT, OK);
		app.waitFor(MenuSettingsActivity.class, 5000);
		assertEquals("1", Menus.config("homes"));
		assertEquals("传统任选五码", home.getText().toString());
		assertEquals("从不", idle.getText().toString());

		Menus.press(app, UP, OK); // mode: landscape
		// UP then DOWN in the mode choice lands on landscape, so the app restarts into
		// ChartLandscapeAct with ban saved as "1".
		Menus.press(app, UP, DOWN, OK);
		app.waitFor(ChartLandscapeAct.class, 60000);
		assertEquals("1", Menus.config("ban"));
	}
}
