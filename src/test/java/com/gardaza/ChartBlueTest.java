package com.gardaza;

import com.gardaza.AllChart.ChartBlueActivity;

public class ChartBlueTest extends ChartPageCase {
	public ChartBlueTest() {
		super("1", "0", ChartBlueActivity.class, "item_%d", false);
	}
}
