/*
 * ChartLineActivity8, opened logged in from homes "5" variant "6", lists the server's newest draw
 * and a pushed one.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity8;

import org.junit.Test;

public class ChartLineActivity8Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsAndAddsAPushedOne() {
		showsNewestAndAddsPushed(open(ChartLineActivity8.class, "2", "5", "6"));
	}
}
