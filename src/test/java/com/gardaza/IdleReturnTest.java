package com.gardaza;

import static org.junit.Assert.assertTrue;

import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.AllChart.Chartold1Activity;
import com.gardaza.others.AndroidTools;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With no home chart chosen the portrait app opens Chartold1Activity, while the idle timer's
 * home is chart 1; with dTm 0 (one minute) and no key pressed, the page goes there after a minute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class IdleReturnTest {
	@Test
	public void anIdlePageGoesToTheHomeChartAfterTheIdleTime() {
		AndroidTools.setSharedPreferences(RuntimeEnvironment.getApplication(), "config", "dTm", "0");
		long start = System.currentTimeMillis();
		AppDriver app = ChartPageCase.launch("2", "", "0", false);
		app.waitFor(Chartold1Activity.class, 90000);
		app.waitFor(ChartBlueActivity.class, 100000);
		long idle = System.currentTimeMillis() - start;
		assertTrue("went home after " + idle + " ms", idle >= 60000);
	}
}
