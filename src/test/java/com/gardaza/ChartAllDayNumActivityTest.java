/*
 * ChartAllDayNumActivity, opened from homes "3" variant "0", pages back to the server's first day
 * and returns to today before a pushed draw.
 */
package com.gardaza;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.gardaza.AllChart.ChartAllDayNumActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ChartAllDayNumActivityTest extends ChartPageCase {
	@Test
	public void showsTheDaysDrawsAndAddsAPushedOne() {
		ChartAllDayNumActivity page = open(ChartAllDayNumActivity.class, "2", "3", "0");
		// Two days back is the first day the server drew, from its first period on.
		app.press(KeyEvent.KEYCODE_DPAD_LEFT);
		app.press(KeyEvent.KEYCODE_DPAD_LEFT);
		app.shot();
		assertTrue(shown(page, server.draws(SITE).get(0)));
		// Two presses to the right undo the two to the left, back to today's page.
		app.press(KeyEvent.KEYCODE_DPAD_RIGHT);
		app.press(KeyEvent.KEYCODE_DPAD_RIGHT);
		// A period is its yyMMdd day times 100 plus its number in the day, so p / 100 == today
		// keeps only today's draws as the ones the page lists.
		int today = Integer.parseInt(new SimpleDateFormat("yyMMdd").format(new Date()));
		addsPushed(page, p -> p / 100 == today);
	}
}
