/*
 * ChartAllDayNumActivity2, opened logged in from homes "3" variant "1", lists the server's newest
 * draw and then a pushed one.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartAllDayNumActivity2;

import org.junit.Test;

public class ChartAllDayNumActivity2Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsAndAddsAPushedOne() {
		showsNewestAndAddsPushed(open(ChartAllDayNumActivity2.class, "2", "3", "1"));
	}
}
