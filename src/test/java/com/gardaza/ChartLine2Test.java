package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity2;

import org.junit.Test;

public class ChartLine2Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "1", ChartLineActivity2.class, "haoma_%02d", false);
	}
}
