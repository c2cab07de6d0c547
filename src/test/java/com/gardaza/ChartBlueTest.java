package com.gardaza;

import com.gardaza.AllChart.ChartBlueActivity;

import org.junit.Test;

public class ChartBlueTest extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("1", "0", ChartBlueActivity.class, "item_%d", false);
	}
}
