/*
 * ChartBlackActivity, reached by homes "2" variant "0", ends on the server's draw, scrolls a row
 * and opens the menu.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartBlackActivity;

public class ChartBlackTest extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("2", "0", ChartBlackActivity.class, "item_%d", false);
	}
}
