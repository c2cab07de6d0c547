package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity;

public class ChartLineTest extends ChartPageCase {
	public ChartLineTest() {
		super("5", "3", ChartLineActivity.class, "haoma_%02d", false);
	}
}
