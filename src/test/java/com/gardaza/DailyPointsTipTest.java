package com.gardaza;

import static com.gardaza.ChartPageCase.MOBILE;
import static com.gardaza.ChartPageCase.PW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.new11x5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A non-VIP user under 3000 points is told once a day what today's login cost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class DailyPointsTipTest {
	@Test
	public void aNonVipUserUnder3000PointsGetsTheDailyTip() {
		AppDriver.startServer().addUser(MOBILE, PW);
		AppDriver app = ChartPageCase.launch("2", "2", "0", true);
		ChartBlackActivity page = app.waitFor(ChartBlackActivity.class, 90000);
		app.run(4000);
		Dialog tip = app.topDialog();
		// The expected figures come from the server's own count, so the test does not depend on
		// how many points a login costs.
		int points = AppDriver.server.points(MOBILE);
		assertEquals("当前积分：" + points + "分", ((TextView) tip.findViewById(R.id.txtNowScroe)).getText().toString());
		// Days left is points divided by 100 in integers: 2900 gives 29, and 2950 also gives 29.
		assertEquals("剩余天数：" + points / 100 + "天", ((TextView) tip.findViewById(R.id.txtLeftTm)).getText().toString());
		assertEquals("积分 " + points + "  剩余天数" + points / 100 + "天",
				((TextView) page.findViewById(R.id.txtLeftTmAndDayLeft)).getText().toString());
		// The tip has the focus, so a centre press on the remote closes it.
		app.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(tip.isShowing());
	}
}
