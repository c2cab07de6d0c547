/*
 * Drives menu screens opened directly under Robolectric by dispatching D-pad keys. It then checks
 * which activity each key path starts, which labels a setup screen shows and what a settings
 * choice stores. The @Before method clears the static login fields in Settings, so every test
 * begins logged out. Tests then raise LOGIN or VIP partway through to see the branch change. The
 * keys helper sends a down/up pair per code and then advances the main looper, and next pops the
 * next intent queued by startActivity.
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.AllChart.ChartLineActivity9;
import com.gardaza.new11x5.MenuSettingsActivity;
import com.gardaza.new11x5.MenuUpdateVip;
import com.gardaza.new11x5.PageSetupActivity;
import com.gardaza.new11x5.R;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.LoginActivity;
import com.gardaza.tabhost.TabActivity;
import com.gardaza.tabhost.Userinformation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules behind the menus' keys, on screens opened directly (login state set as a login sets it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MenuRulesTest {
	/**
	 * Short aliases keep the key paths in the tests readable as D-pad moves.
	 */
	private static final int UP = KEYCODE_DPAD_UP, DOWN = KEYCODE_DPAD_DOWN, LEFT = KEYCODE_DPAD_LEFT,
			RIGHT = KEYCODE_DPAD_RIGHT, OK = KEYCODE_DPAD_CENTER;

	@Before
	public void loggedOut() {
		// Settings holds these as static fields, so resetting them here makes each test start from
		// the same logged-out state whatever ran before it.
		Settings.channel = "";
		Settings.LOGIN = 0;
		Settings.ID = 0;
		Settings.VIP = 0;
	}

	@Test
	public void topRowShiftsPastTheLoginTab() {
		TabActivity menu = Robolectric.setupActivity(TabActivity.class);
		// The screen tab 3 opens depends on Settings.LOGIN at the time OK is pressed, as the later
		// LOGIN = 1 step on the same menu shows.
		keys(menu, UP, UP, RIGHT, RIGHT, RIGHT, OK); // tab 3 logged out
		assertEquals(LoginActivity.class.getName(), next(menu));
		keys(menu, RIGHT, OK); // tab 4 skips the account screen
		assertEquals(MenuUpdateVip.class.getName(), next(menu));
		// Set directly instead of logging in, so the menu already open is reused and only its next
		// OK sees the new value.
		Settings.LOGIN = 1;
		keys(menu, LEFT, OK); // tab 3 logged in
		assertEquals(Userinformation.class.getName(), next(menu));
	}

	@Test
	public void pageSetupCyclesVariantsLabelsAndRows() {
		Settings.images = 4; // page 5: eight variants, the first wraps to the last
		PageSetupActivity setup = Robolectric.setupActivity(PageSetupActivity.class);
		// LEFT on the first variant wraps round to the eighth, whose label is read next.
		keys(setup, LEFT);
		assertEquals("彩色球前三分布", text(setup, R.id.tv_page));
		// BACK leaves the setup and starts the chart activity for the variant now selected.
		keys(setup, KEYCODE_BACK);
		assertEquals(ChartLineActivity9.class.getName(), next(setup));

		Settings.images = 2; // page 3's setup, then page 6's first variant: label and rows
		Robolectric.setupActivity(PageSetupActivity.class).finish();
		Settings.images = 5;
		setup = Robolectric.setupActivity(PageSetupActivity.class);
		keys(setup, DOWN, RIGHT, DOWN, RIGHT);
		assertEquals("老版任选走势", text(setup, R.id.tv_page));
		assertEquals("前一变色", text(setup, R.id.tv_label));
		assertEquals("43期", text(setup, R.id.tv_periods)); // one more than the 42 shown
	}

	@Test
	public void pageSetupOfPage2NeedsLoginAndVip() {
		Settings.images = 1;
		assertEquals(LoginActivity.class.getName(), next(leaveChangedPageSetup()));
		Settings.LOGIN = 1;
		// Null means BACK queued no activity at all.
		assertNull(next(leaveChangedPageSetup()));
		assertEquals("该界面需要开通VIP才能使用", ShadowToast.getTextOfLatestToast());
		Settings.VIP = 1;
		assertEquals(ChartBlackActivity.class.getName(), next(leaveChangedPageSetup()));
	}

	@Test
	public void idleTimeChoicesWrapAndFollowTheRow() {
		// The screen opens on never. RIGHT gives 1 minute, and two LEFTs step back through never
		// and wrap to 15 minutes, which is saved as "3" under dTm.
		MenuSettingsActivity settings = Robolectric.setupActivity(MenuSettingsActivity.class);
		TextView idle = settings.findViewById(R.id.tv_time);
		assertEquals("从不", idle.getText().toString());
		keys(settings, DOWN, RIGHT);
		assertEquals("1分钟", idle.getText().toString());
		keys(settings, LEFT, LEFT);
		assertEquals("15分钟", idle.getText().toString());
		assertEquals("3", Menus.config("dTm"));
		// After the five DOWNs and four UPs, RIGHT acts on the idle row again and turns 15 minutes
		// into never.
		keys(settings, DOWN, DOWN, DOWN, DOWN, DOWN, UP, UP, UP, UP, RIGHT); // past the last row and back
		assertEquals("从不", idle.getText().toString());
	}

	/**
	 * Opens a setup for whatever page Settings.images names, changes it once with RIGHT and leaves
	 * with BACK, so the caller can read what BACK started.
	 */
	private static PageSetupActivity leaveChangedPageSetup() {
		PageSetupActivity setup = Robolectric.setupActivity(PageSetupActivity.class);
		keys(setup, RIGHT, KEYCODE_BACK);
		return setup;
	}

	/**
	 * Each code goes out as a down/up pair. The looper then runs 350 ms of delayed work, longer
	 * than the 300 ms TabActivity waits between LEFT/RIGHT keys, so no key is dropped.
	 */
	private static void keys(Activity a, int... codes) {
		for (int code : codes) {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)); // TabActivity's key pause
		}
	}

	/**
	 * Pops the next intent started from this activity and returns its target class name, or null
	 * when none is queued. Each call consumes one intent.
	 */
	private static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/**
	 * Reads the current text of the TextView with the given id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
