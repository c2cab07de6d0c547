/*
 * Starts in landscape, opens HorizontalMenuActivity with the menu key and picks the switch to
 * portrait. ChartBlueActivity must then open, with config "ban" set to "2" and "homes" set to "1".
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;

import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.new11x5.HorizontalMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LandscapeMenuTest {
	@Test
	public void switchToPortraitStartsAgainOnTheFirstPage() {
		AppDriver app = Menus.start("1", null);
		// The page is already up after Menus.start, so 1 s is enough here.
		app.waitFor(ChartLandscapeAct.class, 1000);
		app.press(KEYCODE_MENU);
		app.waitFor(HorizontalMenuActivity.class, 5000);
		// login, province, switch to portrait
		Menus.press(app, KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
		// The portrait chart gets 60 s, far more than the menu's 5 s, because the switch goes on
		// to the chart page.
		app.waitFor(ChartBlueActivity.class, 60000);
		assertEquals("2", Menus.config("ban"));
		assertEquals("1", Menus.config("homes"));
	}
}
