/*
 * Logged out in landscape mode, goes from the login screen to SignupActivity and types the mobile
 * and the password twice. It enters a wrong SMS code and then the server's. It checks the success
 * toast, a logged-in return to the landscape chart, and the points both on the server and in the
 * header.
 */
package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.new11x5.R;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

/** A new user signs up with the SMS code the server issued (a wrong one is refused) and is logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SignupTest {
	@Test
	public void signsUpWithTheServersCodeAndStartsLoggedIn() {
		StandInServer s = AppDriver.startServer();
		AppDriver app = launch("1", false);
		fromLogin(app, SignupActivity.class, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // 注册
		type(app, MOBILE);
		app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		type(app, PW);
		app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		type(app, PW);
		app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		wrongThenRightCode(app, "注册失败，请确认验证码是否输入正确");
		app.run(1000);
		assertTrue(toasted("注册成功，请登录"));
		TextView header = app.waitFor(ChartLandscapeAct.class, 90000).findViewById(R.id.txtLeftTmAndDayLeft);
		app.run(4000);
		assertEquals(1, Settings.LOGIN);
		assertEquals(2900, s.points(MOBILE)); // the gift, less today's login
		// 2900 points at 100 a day gives the 29 days shown, the same rate at which NotEnoughTest
		// spends 3000 points over 30 logins.
		assertEquals("积分 2900  剩余天数29天", header.getText().toString());
	}
}
