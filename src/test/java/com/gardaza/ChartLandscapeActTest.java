package com.gardaza;

import com.gardaza.AllChart.ChartLandscapeAct;

import org.junit.Test;

public class ChartLandscapeActTest extends ChartPageTest {
	@Test
	public void showsTheServersDrawsAndAddsAPushedOne() {
		showsDrawsAndAddsPushed(open(ChartLandscapeAct.class, "1", "", 0), p -> true);
	}
}
