/*
 * ChartLineActivity4, reached by homes "5" variant "0", ends on the server's draw, scrolls and
 * opens the menu.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity4;

public class ChartLine4Test extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "0", ChartLineActivity4.class, "haoma_%02d", false);
	}
}
