/*
 * ChartLineActivity5, reached by homes "5" variant "4", shows its numbers sorted in grid cells,
 * then scrolls and opens the menu.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity5;

public class ChartLine5Test extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "4", ChartLineActivity5.class, "haoma_%02d", true);
	}
}
