package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.new11x5.MenuUpdateVip;
import com.gardaza.new11x5.R;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.ActivityShowNotEnough;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The points-ran-out screen, started as the login's message 10005 would start it (no login
 * sends it): the server's points and the invite code, a poll every 30 s, VIP and log out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class NotEnoughTest {
	@Test
	public void showsThePointsPollsThemAndItsButtonsWork() {
		int id = userOfDays(AppDriver.startServer(), 30); // 3000 points spent on 30 daily logins
		AppDriver app = launch("1", true);
		Activity chart = app.current();
		chart.startActivity(new Intent(chart, ActivityShowNotEnough.class));
		Activity screen = open(app, ActivityShowNotEnough.class);
		app.run(2000);
		TextView points = screen.findViewById(R.id.txtLeftScore);
		assertEquals("0", points.getText().toString());
		assertEquals("" + (88800000 + id), ((TextView) screen.findViewById(R.id.txtYQM)).getText().toString());
		points.setText("");
		app.run(30000);
		assertEquals("0", points.getText().toString()); // the timer's poll
		app.press(KeyEvent.KEYCODE_DPAD_CENTER); // 升级VIP
		app.waitFor(MenuUpdateVip.class, 5000);
		app.press(KeyEvent.KEYCODE_BACK);
		app.waitFor(ActivityShowNotEnough.class, 5000);
		app.press(KeyEvent.KEYCODE_DPAD_RIGHT); // 退出登录
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
		app.waitFor(ChartLandscapeAct.class, 60000);
		assertEquals(0, Settings.LOGIN);
	}
}
