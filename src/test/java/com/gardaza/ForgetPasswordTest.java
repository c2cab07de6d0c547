package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.ForgetPassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

/** A forgotten password is reset with the server's SMS code; an unknown mobile and a wrong code are told. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ForgetPasswordTest {
	@Test
	public void resetsThePasswordWithTheServersCode() {
		StandInServer s = AppDriver.startServer();
		s.addUser(MOBILE, PW);
		AppDriver app = launch("1", false);
		fromLogin(app, ForgetPassWordActivity.class, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER); // 找回密码
		type(app, MOBILE.substring(0, 10) + "9"); // mistyped: not registered
		for (int i = 0; i < 2; i++) {
			app.press(KeyEvent.KEYCODE_DPAD_DOWN);
			type(app, "246802");
		}
		app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		type(app, "123456");
		keys(app, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		app.run(1000);
		assertTrue(toasted("该手机号码尚未注册"));
		for (int i = 0; i < 7; i++) {
			app.press(KeyEvent.KEYCODE_DPAD_UP); // a field takes its first UP to its start
		}
		app.press(KeyEvent.KEYCODE_DEL);
		type(app, MOBILE.substring(10));
		keys(app, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		wrongThenRightCode(app, "激活码验证失败，请确认验证码是否输入正确");
		app.waitFor(ChartLandscapeAct.class, 90000);
		assertTrue(toasted("密码重置成功，请登录"));
		assertEquals(1, Settings.LOGIN); // the saved new password logs in
	}
}
