package com.gardaza;

import com.gardaza.AllChart.ChartBlackActivity;

public class ChartBlackTest extends ChartPageCase {
	public ChartBlackTest() {
		super("2", "0", ChartBlackActivity.class, "item_%d", false);
	}
}
