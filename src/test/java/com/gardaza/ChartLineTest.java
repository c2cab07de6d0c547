/*
 * ChartLineActivity, reached by homes "5" variant "3", ends on the server's draw, scrolls a row
 * and opens the menu.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity;

public class ChartLineTest extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "3", ChartLineActivity.class, "haoma_%02d", false);
	}
}
