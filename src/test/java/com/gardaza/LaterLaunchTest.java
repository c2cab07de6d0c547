/*
 * Writes the state of an earlier run before launch. This covers ban, landscape orientation, home
 * chart 2, a saved login, lottery type 2, start count 3, a start time an hour back, and one draw
 * inserted straight into the lottery table. The launch must reach ChartBlackActivity within 30 s.
 * The saved login must yield the server's user id, the inserted draw must still load through
 * LotteryLab, and the start count must rise to 4.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.new11x5.DatabaseHelper;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A later launch with a saved login logs in, loads the local draws and opens the home chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LaterLaunchTest {
	@Test
	public void laterLaunchLogsInAndOpensTheChosenHomeChart() {
		int id = AppDriver.startServer().addUser("13800000001", "secret");
		Context ct = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(ct, "config", "ban", "2");
		AndroidTools.setSharedPreferences(ct, "config", "Orientation", "landscape");
		AndroidTools.setSharedPreferences(ct, "config", "homes", "2");
		AndroidTools.setSharedPreferences(ct, "login", "username", "13800000001");
		AndroidTools.setSharedPreferences(ct, "login", "password", "secret");
		Settings.get().setLotteryType(2, ct);
		// A count of 3 makes the rise to 4 checked below show that this launch was counted.
		Settings.get().setApplicationStartCount(3, ct);
		// 3600000 ms is one hour.
		Settings.get().setStartTime(System.currentTimeMillis() - 3600000L, ct);
		int local = storeDraw(ct);

		AppDriver app = new AppDriver();
		app.launch();
		app.waitFor(ChartBlackActivity.class, 30000);
		assertEquals(id, Settings.ID);
		assertNotNull(LotteryLab.get(ct).getLotteryByPeriod(local));
		assertEquals(4, Settings.get().getApplicationStartCount());
	}

	/** A draw of five days ago, before the server's first day, in the app's database. */
	static int storeDraw(Context ct) {
		// The period is the yyMMdd day as a number, times 100, plus draw 1. A six-digit day times
		// 100 stays below 100,000,000, well inside int range.
		int period = Integer.parseInt(LocalDate.now().minusDays(5).format(DateTimeFormatter.ofPattern("yyMMdd"))) * 100 + 1;
		SQLiteDatabase db = new DatabaseHelper(ct).getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("period", period);
		for (int i = 1; i <= 5; i++) {
			v.put("n" + i, i);
		}
		// get_time is set to 0 because the insert writes the row directly, without the app's own
		// code.
		v.put("get_time", 0);
		db.insert("lottery", null, v);
		// The helper's connection is closed so the app opens its own on the same file.
		db.close();
		return period;
	}
}
