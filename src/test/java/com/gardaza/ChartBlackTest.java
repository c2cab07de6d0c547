package com.gardaza;

import com.gardaza.AllChart.ChartBlackActivity;

import org.junit.Test;

public class ChartBlackTest extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("2", "0", ChartBlackActivity.class, "item_%d", false);
	}
}
