/*
 * ChartLineActivity9, opened logged in from homes "5" variant "7", lists the server's newest draw
 * and a pushed one.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity9;

import org.junit.Test;

public class ChartLineActivity9Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsAndAddsAPushedOne() {
		showsNewestAndAddsPushed(open(ChartLineActivity9.class, "2", "5", "7"));
	}
}
