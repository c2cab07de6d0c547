/*
 * Gives the server a user with the gift and 11 daily logins, then opens the points log from the
 * tab menu. The MyInfoList list must show 10 rows, newest first. Pressing down past the end must
 * load the remaining 2.
 */
package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.new11x5.R;
import com.gardaza.tabhost.MyInfoList;
import com.gardaza.tabhost.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The points history shows the server's ledger, newest first, and pages on at its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LedgerTest {
	@Test
	public void historyShowsTheLedgerAndLoadsTheNextPageAtTheEnd() {
		userOfDays(AppDriver.startServer(), 11); // the gift and 11 daily logins: 12 rows, 10 a page
		AppDriver app = launch("2", true);
		app.press(KeyEvent.KEYCODE_MENU);
		app.waitFor(TabActivity.class, 10000);
		menu(app, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER); // Points log
		ListView list = open(app, MyInfoList.class).findViewById(R.id.listview);
		app.run(2000);
		assertEquals(10, list.getCount());
		// Newest row: the 3000 gift less 11 logins of 100 each leaves 1900.
		assertRow(list, 0, "每日登录", "-100", "1900");
		// The balance column must be really on screen, not just present in the row.
		assertTrue(list.getChildAt(0).findViewById(R.id.txtLeftMoney).getGlobalVisibleRect(new Rect())); // on the turned screen
		// Twelve presses reach past the 10 loaded rows, which makes the list fetch the next page.
		for (int i = 0; i < 12; i++) {
			app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		app.run(2000);
		assertEquals(12, list.getCount());
		// Row 10 is the first login: 3000 less 100 leaves 2900.
		assertRow(list, 10, "每日登录", "-100", "2900");
		assertRow(list, 11, "系统赠送", "+3000", "3000");
	}

	static void assertRow(ListView list, int i, String type, String amount, String balance) {
		// assertRow builds the row from the adapter with no view to reuse, so rows that are off
		// screen can be checked too.
		View row = list.getAdapter().getView(i, null, list);
		assertEquals(type, ((TextView) row.findViewById(R.id.txtExplan)).getText().toString());
		assertEquals(amount, ((TextView) row.findViewById(R.id.txtNum)).getText().toString());
		assertEquals(balance, ((TextView) row.findViewById(R.id.txtLeftMoney)).getText().toString());
	}
}
