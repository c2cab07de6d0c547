/*
 * Starts the menu with a saved mobile, opens the exit screen from tab index 7 and confirms with
 * LEFT then CENTRE. The saved login date must then be empty, no activity may be current, and the
 * process must be recorded as killed.
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Process;

import com.gardaza.new11x5.MenuExitActivity;
import com.gardaza.others.AndroidTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** Robolectric's Process.killProcess only records the kill, so the exit runs to its end here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ExitTest {
	@Test
	public void exitForgetsTheLoginDateAndEndsTheApp() {
		AppDriver app = Menus.start("2", "13800000008");
		Context c = RuntimeEnvironment.getApplication();
		// The date must be present first, or the empty-string check after the exit would prove
		// nothing.
		assertFalse(AndroidTools.getSharedPreferences(c, "login", "loginDate").isEmpty());
		Menus.openTab(app, 7); // the last tab, one index past login/account
		app.waitFor(MenuExitActivity.class, 5000);
		Menus.press(app, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER); // yes
		assertEquals("", AndroidTools.getSharedPreferences(c, "login", "loginDate"));
		// Null means no activity is left on top.
		assertNull(app.current()); // every screen finished
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
