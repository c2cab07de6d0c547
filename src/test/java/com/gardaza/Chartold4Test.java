package com.gardaza;

import com.gardaza.AllChart.Chartold4Activity;

import org.junit.Test;

public class Chartold4Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("6", "2", Chartold4Activity.class, "item_%d", false);
	}
}
