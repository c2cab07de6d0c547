/*
 * ChartLandscapeAct, opened from ban "1" with no homes chosen, lists the server's newest draw and
 * a pushed one.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLandscapeAct;

import org.junit.Test;

public class ChartLandscapeActTest extends ChartPageCase {
	@Test
	public void showsTheServersDrawsAndAddsAPushedOne() {
		showsNewestAndAddsPushed(open(ChartLandscapeAct.class, "1", "", "0"));
	}
}
