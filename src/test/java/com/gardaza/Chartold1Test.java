/*
 * Runs ChartPageCase's shared show, draw, scroll and menu check on Chartold1Activity with "6" and
 * "0".
 */
package com.gardaza;

import com.gardaza.AllChart.Chartold1Activity;

public class Chartold1Test extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("6", "0", Chartold1Activity.class, "item_%d", false);
	}
}
