/*
 * Logs in a VIP user, opens chart page 5 and waits until SocketService reports a connection. The
 * server then draws, and the test checks that the list grew to the server's draw count with the
 * new draw as its newest row. The countdown label must name the period after that draw.
 */
package com.gardaza;

import static com.gardaza.ChartPageCase.MOBILE;
import static com.gardaza.ChartPageCase.PW;
import static com.gardaza.ChartPageCase.SITE;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.AllChart.ChartLineActivity4;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;

import java.util.List;

import stub.server.StandInServer.Draw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A logged-in page adds the draw the server pushes (SocketService's state 5 -> executeUpdateMsg)
 * as its newest row, and the countdown moves to the period after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class NewDrawRefreshTest {
	@Test
	public void aPushedDrawBecomesTheNewestRow() {
		AppDriver.startServer().addUser(MOBILE, PW);
		AppDriver.server.setVip(MOBILE, 1, "2099-12-31");
		AppDriver app = ChartPageCase.launch("2", "5", "0", true);
		ChartLineActivity4 page = app.waitFor(ChartLineActivity4.class, 90000);
		// Polls in 500 ms steps for at most 30 s of wall time, then runs 2 s more before the draw
		// is pushed.
		for (long end = System.currentTimeMillis() + 30000; !SocketService.sIsServerConnected
				&& System.currentTimeMillis() < end;) {
			app.run(500);
		}
		app.run(2000);
		ListView list = page.findViewById(R.id.listview);
		AppDriver.server.drawNow(SITE);
		app.run(3000);
		List<Draw> draws = AppDriver.server.draws(SITE);
		assertEquals(draws.size(), list.getCount());
		Draw newest = ChartPageCase.assertNewestRowIsTheServersDraw(list, "haoma_%02d", false);
		assertEquals(draws.get(draws.size() - 1), newest);
		// The period's last two digits, taken modulo 87 and plus one, give the label. A period
		// ending in 42 gives 第43期, and one ending in 87 wraps to 第1期.
		assertEquals("第" + (newest.period() % 100 % 87 + 1) + "期",
				((TextView) page.findViewById(R.id.time2)).getText().toString());
	}
}
