package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity3;

import org.junit.Test;

public class ChartLine3Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "2", ChartLineActivity3.class, "haoma_%02d", false);
	}
}
