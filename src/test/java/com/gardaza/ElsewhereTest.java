package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gardaza.AllChart.Chartold1Activity;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.tabhost.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A login of the same user elsewhere shows the dialog on a chart page; OK logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ElsewhereTest {
	@Test
	public void anotherDevicesLoginShowsTheNoticeAndOkLogsOut() {
		AppDriver.startServer().addUser(MOBILE, PW);
		AppDriver app = launch("2", true);
		Activity first = app.current();
		// The first page asks for the points once its socket is up; only then does the other device log in.
		TextView header = first.findViewById(R.id.txtLeftTmAndDayLeft);
		for (long end = System.currentTimeMillis() + 30000; !header.getText().toString().startsWith("积分")
				&& System.currentTimeMillis() < end;) {
			app.run(200);
		}
		login(MOBILE, PW, 777);
		app.press(KeyEvent.KEYCODE_MENU);
		app.waitFor(TabActivity.class, 10000);
		app.press(KeyEvent.KEYCODE_DPAD_CENTER); // the carousel's page, opened anew, asks for the points
		Activity page = app.waitFor(Chartold1Activity.class, 10000);
		assertNotSame(first, page);
		app.run(4000);
		assertEquals(1, notices());
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertNotSame(page, app.waitFor(Chartold1Activity.class, 60000));
		app.run(5000);
		assertEquals(1, notices()); // logged out: no notice again
		assertEquals("", AndroidTools.getSharedPreferences(RuntimeEnvironment.getApplication(), "login", "username"));
	}

	static long notices() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txtTips) instanceof TextView
				&& ((TextView) d.findViewById(R.id.txtTips)).getText().toString().equals("您的帐号已在其他设备登录，请重新登录"))
				.count();
	}
}
