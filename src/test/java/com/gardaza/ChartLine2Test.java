/*
 * ChartLineActivity2, reached by homes "5" variant "1", ends on the server's draw, scrolls and
 * opens the menu.
 */
package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity2;

public class ChartLine2Test extends ChartPageCase {
	@org.junit.Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "1", ChartLineActivity2.class, "haoma_%02d", false);
	}
}
