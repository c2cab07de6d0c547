package com.gardaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.AllChart.ChartAllDayNumActivity;
import com.gardaza.AllChart.ChartLineActivity5;
import com.gardaza.AllChart.ChartLineActivity7;
import com.gardaza.AllChart.ChartLineActivity8;
import com.gardaza.AllChart.ChartLineActivity9;
import com.gardaza.AllChart.Chartold3Activity;
import com.gardaza.chart.RowBall19;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Chart page rules, on draws put straight into LotteryLab (as the day files and the socket put them),
 * on a screen smaller than the 1080 px design.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ChartFaultsTest {
	/**
	 * The application context that every LotteryLab and Settings call in this class uses.
	 */
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Today's day as yyMMdd times 100, so today + 1 is the day's first period and today + 31 its
	 * 31st.
	 */
	final int today = Integer.parseInt(new SimpleDateFormat("yyMMdd").format(new Date())) * 100;

	@Before
	public void setUp() {
		Settings.get().setLotteryType(2, app);
		Settings.get().loadSettings(app);
		Settings.ID = 1;
		// Enough points for no ad banner, whose rotation timer needs the server's config.
		Settings.mLeftscore = 5000;
		// Drops rows left by an earlier test, so the counts below see only the draws each test
		// adds.
		LotteryLab.get(app).clear();
		LotteryLab.get(app).loadMissData("miss.dat");
	}

	/** Adds the draws of the given periods, numbers derived from the period, and the new row's broadcast. */
	void draws(int... periods) {
		// The offsets 0, 1, 3, 6 and 8 differ mod 11, so the five numbers are distinct and in
		// 1..11; with p % 11 == 4 they are 5, 6, 8, 11 and 2.
		for (int p : periods) {
			LotteryLab.get(app).addBatchLottery3(p, p % 11 + 1, (p + 1) % 11 + 1, (p + 3) % 11 + 1, (p + 6) % 11 + 1, (p + 8) % 11 + 1);
		}
		// Reloads the list of periods once, after the whole batch, before any page is told of it.
		LotteryLab.get(app).loadLotteryIds();
		// A page already open takes the new rows on this broadcast; a page built later reads
		// LotteryLab at setup.
		app.sendBroadcast(new Intent(SocketService.ACTION_SOCKET_STATE).putExtra(SocketService.EXTRA_SOCKET_STATE, 5));
		// Lets the receivers and the work they post run before the caller asserts.
		idle(100);
	}

	static void idle(long millis) {
		// Advances the main looper's fake clock by millis and runs every task due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Reads the TextViews with the given ids under v, in the order of ids; an id that is absent
	 * throws.
	 */
	static String[] texts(View v, int... ids) {
		String[] s = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			s[i] = ((TextView) v.findViewById(ids[i])).getText().toString();
		}
		return s;
	}

	@Test
	public void linePagesPredictTheNextRowAndShowThisGame() {
		// The pages share the stored predictions: 8 comes first so that the picks on its rows are its own.
		for (Class<? extends Activity> cls : List.of(ChartLineActivity8.class, ChartLineActivity7.class, ChartLineActivity9.class)) {
			// Each page starts from the same 30 draws, so its prediction rests only on those.
			LotteryLab.get(app).clear();
			draws(IntStream.rangeClosed(today + 1, today + 30).toArray());
			Activity page = Robolectric.buildActivity(cls).setup().get();
			idle(100);
			assertTrue(((TextView) page.findViewById(R.id.name)).getText().toString().endsWith("11选5"));
			assertEquals(page.findViewById(R.id.top6).getLayoutParams().height,
					page.findViewById(R.id.top7).getLayoutParams().height);
			// The three picks shown before draw 31 arrives, to compare with the row that draw
			// makes.
			String[] predicted = texts(page.getWindow().getDecorView(), R.id.dan1, R.id.dan2, R.id.dan3);
			draws(today + 31);
			ListView list = page.findViewById(R.id.listview);
			// The new row is the list's last child; its first cell shows the short period, 31.
			View last = list.getChildAt(list.getChildCount() - 1);
			assertEquals("31", texts(last, R.id.item_1)[0]);
			// The picks on the new row's cells 29..31 must be those predicted before its draw.
			assertArrayEquals(cls.getSimpleName(), predicted, texts(last, R.id.item_29, R.id.item_30, R.id.item_31));
			// No row may pick past 11, the highest number a draw holds.
			for (int i = 0; i < list.getChildCount(); i++) {
				for (String n : texts(list.getChildAt(i), R.id.item_29, R.id.item_30, R.id.item_31)) {
					assertTrue(cls.getSimpleName() + " picks " + n, Integer.parseInt(n) <= 11);
				}
			}
		}
	}

	/** The sum of the counts that the hot cells named name(from) .. name(to) show. */
	static int hotSum(Activity page, String name, int from, int to) {
		// Each cell's text must parse as an integer; for "hot_%d" from 1 to 11 this sums hot_1 ..
		// hot_11.
		int sum = 0;
		for (int i = from; i <= to; i++) {
			sum += Integer.parseInt(ChartPageCase.text(page.getWindow().getDecorView(), String.format(name, i)));
		}
		return sum;
	}

	@Test
	public void hotCellsCountTheDrawsThereAre() {
		// Pages 7, 8 and 9 count the first three numbers of the newest 20 draws, or of all if fewer.
		draws(IntStream.rangeClosed(today + 1, today + 5).toArray());
		// Five draws times three numbers each gives 15.
		assertEquals(15, hotSum(Robolectric.buildActivity(ChartLineActivity7.class).setup().get(), "hot_%d", 1, 11));
		assertEquals(15, hotSum(Robolectric.buildActivity(ChartLineActivity8.class).setup().get(), "hot_%d", 1, 11));
		// Brings the total to 20 draws, so page 9 counts 20 times 3, or 60.
		draws(IntStream.rangeClosed(today + 6, today + 20).toArray());
		assertEquals(60, hotSum(Robolectric.buildActivity(ChartLineActivity9.class).setup().get(), "hot_%d", 1, 11));
		// On new draws: the newest 30, all five numbers; page 5's last three blocks, one position each.
		Activity old3 = Robolectric.buildActivity(Chartold3Activity.class).setup().get();
		Activity line5 = Robolectric.buildActivity(ChartLineActivity5.class).setup().get();
		// The last 10 draws arrive after both pages are open, so these counts come from the pages'
		// update on the broadcast.
		draws(IntStream.rangeClosed(today + 21, today + 30).toArray());
		// The newest 30 draws times five numbers gives 150.
		assertEquals(150, hotSum(old3, "hot_%d", 1, 11));
		// Cells 12..44 are 33, three blocks of 11; 30 draws times one position per block times 3
		// blocks gives 90.
		assertEquals(90, hotSum(line5, "hot%d", 12, 44));
	}

	@Test
	public void allDayHeaderCountsOnFromTheDaysLastDraw() {
		// 86400000 ms is one day, giving yesterday's first period base the same way as today.
		int yesterday = Integer.parseInt(new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() - 86400000))) * 100;
		// Yesterday ends on its 87th period; today has periods 1, 2 and 3.
		draws(yesterday + 86, yesterday + 87, today + 1, today + 2, today + 3);
		Activity page = Robolectric.buildActivity(ChartAllDayNumActivity.class).setup().get();
		idle(2000);
		// The header counts on from today's last draw, 3, to 4, not from yesterday's 87.
		assertEquals("第4期", ((TextView) page.findViewById(R.id.time2)).getText().toString());
	}

	@Test
	public void landscapeBallsTakeTheRunColourOfTheirOwnNumber() {
		AndroidTools.setSharedPreferences(app, "config", "6_1", "4");
		// Built without attributes and drawn straight into a recording canvas, with no window or
		// layout.
		RowBall19 row = new RowBall19(app, null);
		row.setNumbers(5, 1, 2, 3, 9, "6");
		List<Integer> colours = new ArrayList<>();
		// Records the colour of each circle drawn and draws no text, so nothing needs a bitmap.
		row.onDraw(new Canvas() {
			@Override
			public void drawCircle(float x, float y, float r, Paint paint) {
				colours.add(paint.getColor());
			}

			@Override
			public void drawText(String text, float x, float y, Paint paint) {
			}
		});
		int run = Color.parseColor("#db9218");
		int plain = Color.parseColor("#38b7f7");
		// Five circles: the second to fourth in the run colour and the first and last plain, which
		// matches 1, 2, 3 as the run among 5, 1, 2, 3, 9 in the given order.
		assertEquals(List.of(plain, run, run, run, plain), colours);
	}
}
