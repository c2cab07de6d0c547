package com.gardaza;

import com.gardaza.AllChart.ChartLineActivity3;

public class ChartLine3Test extends ChartPageCase {
	public ChartLine3Test() {
		super("5", "2", ChartLineActivity3.class, "haoma_%02d", false);
	}
}
