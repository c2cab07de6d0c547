package com.gardaza;

import com.gardaza.AllChart.Chartold4Activity;

public class Chartold4Test extends ChartPageCase {
	public Chartold4Test() {
		super("6", "2", Chartold4Activity.class, "item_%d", false);
	}
}
