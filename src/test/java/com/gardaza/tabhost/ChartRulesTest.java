/*
 * Checks the chart rules without driving a screen. It covers page settings read from the config
 * preferences, ball colours chosen from runs and parity, and the per-draw figures a Lottery
 * computes against the previous draw. It also covers the countdown a chart page sets from the
 * latest draw. Settings keeps its state in static fields, so each test sets the values it reads.
 */
package com.gardaza.tabhost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.gardaza.AllChart.ChartLineActivity;
import com.gardaza.new11x5.Lottery;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the chart pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChartRulesTest {
	private final Context c = RuntimeEnvironment.getApplication();

	{
		// An instance initializer, so Settings.get() runs before every test, because JUnit makes a
		// new instance for each one.
		Settings.get();
	}

	private static Lottery draw(int period, int... n) {
		Lottery l = new Lottery();
		l.setContent3(period, n[0], n[1], n[2], n[3], n[4]);
		l.setOthers(null);
		return l;
	}

	@Test
	public void pageConfigSetsTheHighlightFlagsAndRowCount() {
		// value of "<page>_1" -> mNeedChangeThreeRed, mNeedShowSpecial, mNeedQuanJiQuanOu
		String[][] cases = { { "0", "0", "false", "false" }, { "2", "2", "false", "false" },
				{ "4", "0", "true", "true" }, { "7", "0", "false", "false" } };
		for (String[] k : cases) {
			// Each case writes the first setting of page 5 and expects it back along with the
			// three flags it drives.
			AndroidTools.setSharedPreferences(c, "config", "5_1", k[0]);
			assertEquals(Integer.parseInt(k[0]), Settings.getPageConfig(c, "5", 1));
			assertEquals(k[0], Integer.parseInt(k[1]), Settings.mNeedChangeThreeRed);
			assertEquals(k[0], Boolean.valueOf(k[2]), Settings.mNeedShowSpecial);
			assertEquals(k[0], Boolean.valueOf(k[3]), Settings.mNeedQuanJiQuanOu);
		}
		assertEquals(0, Settings.getPageConfig(c, "6", 1));
		// rows on screen: unset 42, clamped to 30..99
		assertEquals(42, Settings.getNoCt(c, "5"));
		// Pairs of stored and expected row counts: 12 rises to the floor of 30, 50 stays, and 150
		// falls to 99.
		int[][] rows = { { 12, 30 }, { 50, 50 }, { 150, 99 } };
		for (int[] r : rows) {
			AndroidTools.setSharedPreferences(c, "config", "5_2", "" + r[0]);
			assertEquals(r[1], Settings.getNoCt(c, "5"));
		}
	}

	@Test
	public void runsAndParityPickTheBallColours() {
		// Settings.getColor: a run of 5, 4 or 3 in the sorted numbers, all odd or all even first
		assertEquals(Settings.Coloer1, Settings.getColor(new int[] { 7, 3, 5, 4, 6 }, 4));
		// Sorted this is 1, 2, 3, 4, 9, so index 3 holds 4, inside the run of four, and index 4
		// holds 9, outside it. clone gives each call the same unsorted input.
		int[] four = { 9, 2, 4, 1, 3 };
		assertEquals(Settings.Coloer2, Settings.getColor(four.clone(), 3));
		assertEquals(Settings.Coloer5, Settings.getColor(four.clone(), 4));
		// Sorted this is 1, 2, 3, 6, 8, so index 0 is in the run 1 to 3 and index 3 is not.
		int[] three = { 8, 1, 2, 3, 6 };
		assertEquals(Settings.Coloer3, Settings.getColor(three.clone(), 0));
		assertEquals(Settings.Coloer5, Settings.getColor(three.clone(), 3));
		// There is no run of three here, but all five are odd, or all even in the next line, which
		// picks Coloer4.
		assertEquals(Settings.Coloer4, Settings.getColor(new int[] { 9, 1, 5, 3, 11 }, 2));
		assertEquals(Settings.Coloer4, Settings.getColor(new int[] { 2, 4, 6, 8, 10 }, 0));
		// the line pages (ChartVipActivity): by rank in the sorted draw
		BaseNeedSocketActivity page = new ChartLineActivity();
		Lottery run5 = draw(26121601, 5, 3, 4, 7, 6), run4 = draw(26121602, 9, 2, 4, 1, 3),
				none = draw(26121603, 1, 3, 6, 8, 11);
		assertEquals(Color.parseColor("#96b1ed"), page.getBackGroundColor(run5, 2));
		assertEquals(Color.parseColor("#8af6de"), page.getBackGroundColor(run4, 3));
		assertEquals(Color.parseColor("#e3f0e6"), page.getBackGroundColor(run4, 4));
		assertEquals(Color.parseColor("#e3f0e6"), page.getBackGroundColor(none, 1));
	}

	@Test
	public void setOthersCountsAgainstThePreviousDraw() {
		Lottery l = new Lottery();
		l.setContent3(26121612, 6, 2, 11, 3, 7);
		l.setOthers(draw(26121611, 1, 2, 3, 4, 5));
		// Draw 6, 2, 11, 3, 7 after 1 to 5 gives 3 big (6, 7, 11) and 3 odd (3, 7, 11). It gives 4
		// primes and 2 repeats (2, 3), plus 2 sequential pairs (2-3, 6-7) and a span of 11-2=9. By
		// remainder of 3 it splits 2 / 1 / 2. The first two hold one big and one prime, and the
		// first three hold one odd.
		assertArrayEquals(new int[] { 3, 3, 4, 2, 2, 9, 2, 1, 2, 1, 1, 1 },
				new int[] { l.getBigCount(), l.getOddCount(), l.getPrimeCount(), l.getDuplicate(),
						l.getSequentialCount(), l.getSpan(), l.getRoad0Count(), l.getRoad1Count(),
						l.getRoad2Count(), l.getQ2BigCount(), l.getQ3OddCount(), l.getQ2PrimeCount() });
		assertEquals("261216-12", l.getPeriodString());
		assertEquals(12, l.getShortPeriod());
	}

	@Test
	public void countdownIsForTheNextPeriodAndWrapsAfterTheLast() {
		BaseNeedSocketActivity page = new ChartLineActivity();
		page.mTextTime = new TextView(c);
		Settings.MAX_LOTTERY_COUNT = 87;
		Settings.BEGIN_TIME_INT = 30600;
		Settings.FIRST_END_TIME = 30500;
		page.setLottery(draw(26121612, 1, 2, 3, 4, 5));
		// After period 12 the countdown is for 13, drawn at 30600 + 12*600 = 37800 s, with sales
		// closing 100 s earlier.
		assertEquals(13, page.mPeriod);
		assertEquals(30600 + 12 * 600, page.mEndTime);
		assertEquals(30500 + 12 * 600, page.mEndTime2);
		// Period 87 is the day's last, so the next is period 1 at the begin time.
		page.setLottery(draw(26121687, 1, 2, 3, 4, 5));
		assertEquals(1, page.mPeriod);
		assertEquals(30600, page.mEndTime);
	}
}
