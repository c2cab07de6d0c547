/*
 * ChartBlueActivity, reached by homes "1" variant "0", ends on the server's draw, scrolls a row
 * and opens the menu.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartBlueActivity;

public class ChartBlueTest extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("1", "0", ChartBlueActivity.class, "item_%d", false);
	}
}
