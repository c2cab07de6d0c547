package com.gardaza;

import com.gardaza.AllChart.Chartold3Activity;

import org.junit.Test;

public class Chartold3Test extends ChartPageCase {
	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		showsDrawsScrollsAndOpensTheMenu("6", "1", Chartold3Activity.class, "item_%d", false);
	}
}
