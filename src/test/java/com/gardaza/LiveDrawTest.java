/*
 * Launches with a saved login, landscape and ban "1" for lottery type 2, and waits for
 * ChartLandscapeAct. It then waits for a SocketService broadcast with state 6. After that, it
 * makes the server draw twice and each time polls until the chart's last row shows the new draw.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AndroidTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

/** A logged-in app on the landscape chart gets each new draw over the line socket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LiveDrawTest {
	@Test
	public void eachDrawPushedOverTheSocketBecomesTheChartsNewestRow() {
		StandInServer server = AppDriver.startServer();
		server.addUser("13800000006", "pw6");
		Context ct = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(ct, "config", "ban", "1");
		AndroidTools.setSharedPreferences(ct, "config", "Orientation", "landscape");
		AndroidTools.setSharedPreferences(ct, "login", "username", "13800000006");
		AndroidTools.setSharedPreferences(ct, "login", "password", "pw6");
		ct.getSharedPreferences("data", 0).edit().putInt("LotteryType", 2).commit();
		AppDriver app = new AppDriver();
		app.launch();
		ListView list = app.waitFor(ChartLandscapeAct.class, 60000).findViewById(R.id.listview);
		// The server's first NOOP (state 6) tells that it has taken the "GLA" line.
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
				&& shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
						.noneMatch(i -> i.getIntExtra(SocketService.EXTRA_SOCKET_STATE, -1) == 6);) {
			// app.run advances the app's clock and queue, so broadcasts sent by the service become
			// visible to the check.
			app.run(100);
		}
		// The first line starts the app's MD5 chain, the second is checked against it.
		for (int i = 0; i < 2; i++) {
			// %02d of period % 100 gives the two-digit draw number in the first column, such as
			// "07" for draw 7.
			String period = String.format("%02d", server.drawNow(2).period() % 100);
			String newest = "";
			// Each draw gets up to 10 s to show; on timeout the assertion reports the last value
			// seen.
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !period.equals(newest);) {
				app.run(100);
				// The last visible child is taken as the newest row.
				newest = ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_1)).getText().toString();
			}
			assertEquals(period, newest);
		}
	}
}
