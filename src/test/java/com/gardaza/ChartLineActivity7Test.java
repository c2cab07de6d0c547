/*
 * ChartLineActivity7, opened logged in from homes "5" variant "5", lists the server's newest draw
 * and a pushed one.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity7;

import org.junit.Test;

public class ChartLineActivity7Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsAndAddsAPushedOne() {
		showsNewestAndAddsPushed(open(ChartLineActivity7.class, "2", "5", "5"));
	}
}
