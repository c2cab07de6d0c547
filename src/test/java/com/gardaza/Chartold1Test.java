package com.gardaza;

import com.gardaza.AllChart.Chartold1Activity;

public class Chartold1Test extends ChartPageCase {
	public Chartold1Test() {
		super("6", "0", Chartold1Activity.class, "item_%d", false);
	}
}
