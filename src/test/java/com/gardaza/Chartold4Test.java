/*
 * Runs ChartPageCase's shared show, draw, scroll and menu check on Chartold4Activity with "6" and
 * "2".
 */
package com.gardaza;

import com.gardaza.AllChart.Chartold4Activity;

public class Chartold4Test extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("6", "2", Chartold4Activity.class, "item_%d", false);
	}
}
