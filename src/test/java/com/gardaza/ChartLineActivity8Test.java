package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity8;

import org.junit.Test;

public class ChartLineActivity8Test extends ChartPageTest {
	@Test
	public void showsTheServersDrawsAndAddsAPushedOne() {
		showsDrawsAndAddsPushed(open(ChartLineActivity8.class, "2", "5", 6), p -> true);
	}
}
