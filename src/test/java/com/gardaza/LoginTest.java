/*
 * Logs in through the portrait menu's login tab. A wrong password brings an error toast and leaves
 * Settings.LOGIN at 0. The field is then cleared and the right password typed, which leads to
 * Chartold1Activity with the server's user id and a header of 2900 points and 29 days.
 */
package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gardaza.AllChart.Chartold1Activity;
import com.gardaza.new11x5.R;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log in from the portrait menu; a wrong password is refused, the right one starts logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LoginTest {
	@Test
	public void wrongPasswordIsRefusedAndTheRightOneLogsIn() {
		int id = AppDriver.startServer().addUser(MOBILE, PW);
		AppDriver app = launch("2", false);
		Menus.openTab(app, 3); // Login
		open(app, LoginActivity.class);
		type(app, MOBILE);
		// DOWN moves from the mobile field to the password field.
		app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		type(app, "000000");
		keys(app, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		app.run(1000);
		assertTrue(toasted("账户或者密码错误"));
		assertEquals(0, Settings.LOGIN);
		// UP takes the focus from the button back to the password field.
		app.press(KeyEvent.KEYCODE_DPAD_UP);
		// Six deletes clear the six characters of "000000".
		for (int i = 0; i < 6; i++) {
			app.press(KeyEvent.KEYCODE_DEL);
		}
		type(app, PW);
		app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
		TextView header = app.waitFor(Chartold1Activity.class, 60000).findViewById(R.id.txtLeftTmAndDayLeft);
		app.run(4000);
		assertTrue(toasted("登录成功！"));
		assertEquals(id, Settings.ID);
		// 2900 points divided by 100 gives the 29 days shown.
		assertEquals("积分 2900  剩余天数29天", header.getText().toString());
	}
}
