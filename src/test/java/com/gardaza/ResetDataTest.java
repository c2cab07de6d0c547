/*
 * From the portrait home chart, opens menu tab 1 and confirms the data reset. It waits for the app
 * to pass through StartActivity and back to a chart. It then counts the LoadAllDialog instances
 * shown over the whole run.
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static org.junit.Assert.assertEquals;

import com.gardaza.new11x5.MemuResetData;
import com.gardaza.tabhost.BaseActivity;
import com.gardaza.tabhost.LoadAllDialog;
import com.gardaza.tabhost.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ResetDataTest {
	@Test
	public void resetDownloadsTheDataAgain() {
		AppDriver app = Menus.start("2", null);
		Menus.openTab(app, 1);
		app.waitFor(MemuResetData.class, 5000);
		Menus.press(app, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER); // yes
		app.waitFor(StartActivity.class, 5000);
		app.waitFor(BaseActivity.class, 60000);
		// The first start's download, and the reset's
		assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadAllDialog).count());
	}
}
