package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity5;

import org.junit.Test;

public class ChartLine5Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "4", ChartLineActivity5.class, "haoma_%02d", true);
	}
}
