/*
 * Saves landscape mode, lottery 2, a start count of 5 and a last start 49 hours ago, and stores a
 * local draw. It then launches and checks that the draw is gone and the start count is back to 1.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** More than two days after the last start, the app wipes its draws and downloads them again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class TwoDayResetTest {
	@Test
	public void aStartMoreThanTwoDaysLaterDownloadsAfresh() {
		AppDriver.startServer();
		Context ct = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(ct, "config", "ban", "1");
		AndroidTools.setSharedPreferences(ct, "config", "Orientation", "landscape");
		Settings.get().setLotteryType(2, ct);
		// Set above 1 so that a count of 1 after the launch shows the reset happened.
		Settings.get().setApplicationStartCount(5, ct);
		// 3600000 ms is one hour, so the last start lies 49 hours back, just over two days.
		Settings.get().setStartTime(System.currentTimeMillis() - 49 * 3600000L, ct);
		int local = LaterLaunchTest.storeDraw(ct);

		AppDriver app = new AppDriver();
		app.launch();
		app.waitFor(ChartLandscapeAct.class, 60000);
		assertNull(LotteryLab.get(ct).getLotteryByPeriod(local));
		assertEquals(1, Settings.get().getApplicationStartCount());
	}
}
