package com.gardaza;

import com.gardaza.AllChart.Chartold1Activity;

import org.junit.Test;

public class Chartold1Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("6", "0", Chartold1Activity.class, "item_%d", false);
	}
}
