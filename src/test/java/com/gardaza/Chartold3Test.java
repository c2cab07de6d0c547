/*
 * Runs ChartPageCase's shared show, draw, scroll and menu check on Chartold3Activity with "6" and
 * "1".
 */
package com.gardaza;

import com.gardaza.AllChart.Chartold3Activity;

public class Chartold3Test extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("6", "1", Chartold3Activity.class, "item_%d", false);
	}
}
