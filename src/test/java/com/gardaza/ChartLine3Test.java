/*
 * ChartLineActivity3, reached by homes "5" variant "2", ends on the server's draw, scrolls and
 * opens the menu.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity3;

public class ChartLine3Test extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "2", ChartLineActivity3.class, "haoma_%02d", false);
	}
}
