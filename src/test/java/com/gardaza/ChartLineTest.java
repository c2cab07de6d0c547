package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity;

import org.junit.Test;

public class ChartLineTest extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("5", "3", ChartLineActivity.class, "haoma_%02d", false);
	}
}
