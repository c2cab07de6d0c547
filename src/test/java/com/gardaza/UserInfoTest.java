package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardaza.AllChart.Chartold1Activity;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.tabhost.TabActivity;
import com.gardaza.tabhost.Userinformation;
import com.gardaza.tabhost.showScoreExplan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account screen shows the server's user, opens the points rules with the invite code, and logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class UserInfoTest {
	@Test
	public void accountShowsTheUserOpensThePointsRulesAndLogsOut() {
		// The server gives 3000 points at signup and charges a non-VIP 100 at the first login of a
		// day, which makes the 2900 expected below.
		int id = AppDriver.startServer().addUser(MOBILE, PW);
		AppDriver app = launch("2", true);
		Menus.openTab(app, 3); // Login: the account
		Activity info = open(app, Userinformation.class);
		assertEquals("用户名:" + MOBILE, text(info, R.id.txt1));
		assertEquals("用户积分：2900分", text(info, R.id.txt2));
		assertEquals("剩余天数：29天", text(info, R.id.txt3));
		assertEquals("用户类型:普通会员", text(info, R.id.txt4));
		assertEquals(View.INVISIBLE, info.findViewById(R.id.txt5).getVisibility());
		app.press(KeyEvent.KEYCODE_DPAD_CENTER); // 积分说明
		Activity rules = open(app, showScoreExplan.class);
		// The invite code is the user ID returned by addUser, offset by 88800000.
		assertEquals("邀请码:" + (88800000 + id), text(rules, R.id.txtYQM));
		assertTrue(rules.findViewById(R.id.txtYQM).getGlobalVisibleRect(new Rect())); // on the turned screen
		app.press(KeyEvent.KEYCODE_BACK);
		app.waitFor(TabActivity.class, 5000);
		menu(app, KeyEvent.KEYCODE_DPAD_CENTER);
		info = open(app, Userinformation.class);
		keys(app, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT); // 退出登录
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
		// Logging out lands on the chart page, and the test allows it up to 90 seconds to appear.
		Activity after = app.waitFor(Chartold1Activity.class, 90000);
		app.run(3000);
		assertEquals("请先登录,查看剩余积分", text(after, R.id.txtLeftTmAndDayLeft));
		// An empty username in the login preferences shows that logout also cleared the stored
		// account.
		assertEquals("", AndroidTools.getSharedPreferences(RuntimeEnvironment.getApplication(), "login", "username"));
	}

	/**
	 * Reads a view's text by ID; a ClassCastException here means the ID names a view that is not a
	 * TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
