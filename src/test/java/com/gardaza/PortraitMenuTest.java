/*
 * Opens the portrait menu from the home chart and checks that the carousel starts on page 6. LEFT
 * must turn it to page 5 and leave it there past the auto-turn interval. OK must then open page
 * 5's chart.
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.gardaza.AllChart.ChartLineActivity4;
import com.gardaza.new11x5.R;
import com.gardaza.tabhost.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PortraitMenuTest {
	@Test
	public void carouselOpensThePageItNames() {
		AppDriver app = Menus.start("2", null);
		app.press(KEYCODE_MENU);
		// tv_moren names the page in front, and loopView holds the carousel's children, child 4
		// being page 5.
		TabActivity menu = app.waitFor(TabActivity.class, 5000);
		TextView name = menu.findViewById(R.id.tv_moren);
		ViewGroup ring = menu.findViewById(R.id.loopView);
		// The bracketed count is the front page's place out of six.
		assertEquals("老版任选五码（6/6）", name.getText().toString());
		app.press(KEYCODE_DPAD_LEFT);
		app.run(6000); // longer than the carousel's 5 s auto-turn interval
		assertEquals("前三直选（5/6）", name.getText().toString());
		assertEquals(1f, ring.getChildAt(4).getScaleX(), 0.01f); // page 5 in front, under the frame
		app.press(KEYCODE_DPAD_CENTER);
		app.waitFor(ChartLineActivity4.class, 10000);
	}
}
