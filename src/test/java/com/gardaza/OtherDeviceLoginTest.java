package com.gardaza;

import static com.gardaza.ChartPageCase.MOBILE;
import static com.gardaza.ChartPageCase.PW;
import static org.junit.Assert.assertEquals;

import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.tabhost.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

/** J7: the account logs in on another device; the chart page says so and OK logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class OtherDeviceLoginTest {
	@Test
	public void anotherDevicesLoginShowsTheNoticeAndOkLogsOut() {
		AppDriver.startServer().addUser(MOBILE, PW);
		AppDriver app = ChartPageCase.launch("1", "0", true);
		while (AppDriver.server.points(MOBILE) == StandInServer.SIGNUP_GIFT) {
			app.run(200); // until the app's own login has taken today's points
		}
		new HttpConnection().getUrl("http://at.lotto-service.example/LotteryService.asmx/StationLogin_v3?mobile="
				+ MOBILE + "&password=" + PW + "&deviceId=other&lotteryId=2&UID=4242");
		app.waitFor(ChartBlueActivity.class, 90000);
		app.run(4000);
		ChartPageCase.pressOk(app, ChartPageCase.dialogWith(R.id.txtTips));
		app.waitFor(StartActivity.class, 5000);
		assertEquals("", AndroidTools.getSharedPreferences(app.current(), "login", "username"));
		assertEquals("", AndroidTools.getSharedPreferences(app.current(), "login", "password"));
	}
}
