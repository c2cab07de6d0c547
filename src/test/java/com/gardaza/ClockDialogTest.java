package com.gardaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.gardaza.AllChart.ChartLineActivity4;

import org.robolectric.shadows.ShadowAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The machine's clock is 30 s or more away from the server's; the chart page asks to set it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ClockDialogTest {
	@Test
	public void aClockTwoMinutesBehindTheServerIsReported() {
		AppDriver.startServer().setClockOffset(120000);
		AppDriver app = ChartPageCase.launch("2", "5", "0", false);
		app.waitFor(ChartLineActivity4.class, 90000);
		app.run(3000);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d != null && d.isShowing());
		String text = shadowOf(d).getMessage().toString();
		// The pattern accepts both 1 min 59 s and 2 min for the 120000 ms offset, so a shortfall
		// of under a second still passes.
		assertTrue(text, text.matches("您的手机时间比北京标准时间慢了 (1 分 59 秒|2 分)，.*"));
	}
}
