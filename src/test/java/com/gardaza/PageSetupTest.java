/*
 * Starts logged out in portrait mode, opens page 6's setup from the menu and changes its variant
 * with RIGHT. It checks the new label and the saved 6_0 value, then that BACK opens the chart for
 * that variant.
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.gardaza.AllChart.Chartold3Activity;
import com.gardaza.new11x5.PageSetupActivity;
import com.gardaza.new11x5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PageSetupTest {
	@Test
	public void chosenVariantOpensOnBack() {
		AppDriver app = Menus.start("2", null);
		Menus.press(app, KEYCODE_MENU, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER); // page setup of page 6
		PageSetupActivity setup = app.waitFor(PageSetupActivity.class, 5000);
		app.press(KEYCODE_DPAD_RIGHT);
		assertEquals("浙江版", ((TextView) setup.findViewById(R.id.tv_page)).getText().toString());
		// The choice is already in config before BACK is pressed.
		assertEquals("1", Menus.config("6_0"));
		app.press(KEYCODE_BACK);
		app.waitFor(Chartold3Activity.class, 10000);
	}
}
