package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.AllChart.ChartLandscapeAct;
import com.gardaza.new11x5.HorizontalChooseProvinceActivity;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.ScreenOrientationActivity;
import com.gardaza.others.Settings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

/** First run from the launcher in landscape mode, through the first download, to the chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class FirstRunTest {
	@Test
	public void firstRunInLandscapeShowsTheServersNewestDraw() {
		StandInServer server = AppDriver.startServer();
		// A snapshot of the type-2 draws taken before launch gives the lowest period the download
		// may end on.
		List<StandInServer.Draw> before = server.draws(2);
		AppDriver app = new AppDriver();
		app.launch();
		// The first button of each screen has the focus: landscape, then Guangdong (type 2).
		app.waitFor(ScreenOrientationActivity.class, 10000);
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
		app.waitFor(HorizontalChooseProvinceActivity.class, 5000);
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
		ChartLandscapeAct chart = app.waitFor(ChartLandscapeAct.class, 60000);
		app.run(500);

		int period = LotteryLab.getLastPeriod();
		// The server may add draws during the download, so a period newer than the snapshot's last
		// also passes.
		assertTrue(period >= before.get(before.size() - 1).period());
		// The draws are read again because the stored period may be newer than the snapshot; get()
		// throws if the server has no such period.
		StandInServer.Draw newest = server.draws(2).stream().filter(d -> d.period() == period).findFirst().get();
		ListView list = chart.findViewById(R.id.listview);
		// The test treats the list's last visible child as the newest row.
		View row = list.getChildAt(list.getChildCount() - 1);
		String shown = "";
		// item_2 to item_6 hold the five numbers; joining them with commas gives the form
		// numbersText returns.
		for (int id : new int[] { R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6 }) {
			shown += (shown.isEmpty() ? "" : ",") + ((TextView) row.findViewById(id)).getText();
		}
		assertEquals(newest.numbersText(), shown);
		assertEquals(1, Settings.get().getApplicationStartCount());
	}
}
