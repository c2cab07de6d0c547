/*
 * With no display mode saved, a fresh launch stops on ScreenOrientationActivity, and both of its
 * mode buttons must be present.
 */
package com.gardaza;

import static org.junit.Assert.assertNotNull;

import com.gardaza.new11x5.R;
import com.gardaza.new11x5.ScreenOrientationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class StartTest {
	@Test
	public void firstLaunchAsksForTheDisplayMode() {
		AppDriver.startServer();
		AppDriver app = new AppDriver();
		app.launch();
		ScreenOrientationActivity screen = app.waitFor(ScreenOrientationActivity.class, 10000);
		assertNotNull(screen.findViewById(R.id.btn_rotate180));
		assertNotNull(screen.findViewById(R.id.btn_invariability));
	}
}
