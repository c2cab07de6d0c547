/*
 * Robolectric tests on a 1920x1080 landscape TV configuration, covering the account rules. The
 * login test drives AllInterface.login twice against the local test server: once with a saved
 * login dated today and once with an old date. It compares Settings and the server's station
 * record after each. The other tests set the Settings statics directly and check the texts that
 * the menu and user-info screens show, and the label, icon and sign that TradeInfo gives each
 * ledger type.
 */
package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.gardaza.new11x5.HorizontalMenuActivity;
import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.R;
import com.gardaza.others.AllInterface;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.TradeInfo;
import com.gardaza.tabhost.Userinformation;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules the account jobs rest on: the quick login, the points/VIP texts, the ledger's types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AccountRulesTest {
	@Test
	public void aLoginAlreadyMadeTodayOnlyFetchesThePointsAnotherDayAsksTheServer() throws Exception {
		// Starts the server with MOBILE registered; the returned id names its station record.
		int id = AppDriver.startServer().addUser(MOBILE, PW);
		Context ct = RuntimeEnvironment.getApplication();
		// A non-zero install id, so a login the server saw would leave a non-zero UID in the
		// station record read below.
		Settings.get().setUID(42, ct);
		// The same yyMMdd form that the saved login date uses.
		String today = new SimpleDateFormat("yyMMdd").format(new Date());
		LocalSettings.setLoginInfo(ct, MOBILE, id, PW, 1, "2099-01-01", today);
		loginToday(ct);
		assertEquals(1, Settings.VIP); // kept from the saved login
		assertEquals(3000, Settings.mLeftscore);
		assertEquals(0, new JSONObject(new HttpConnection().getUrl("http://b.lotto-service.example/station/" + id
				+ ".json")).getLong("UID")); // the server saw no login
		// A date long past, so the saved date no longer matches today.
		LocalSettings.setLoginInfo(ct, MOBILE, id, PW, 1, "2099-01-01", "000101");
		loginToday(ct);
		assertEquals(0, Settings.VIP); // as the server has it
		assertEquals(2900, Settings.mLeftscore);
		// Index 5 of getLoginInfo is the login date, rewritten to today by the server login.
		assertEquals(today, LocalSettings.getLoginInfo(ct).get(5));
	}

	private static void loginToday(Context ct) throws InterruptedException {
		AtomicInteger got = new AtomicInteger();
		// The handler sits on the paused main looper, so its messages arrive only when the loop
		// below idles it.
		Handler h = new Handler(Looper.getMainLooper(), m -> {
			got.set(m.what);
			return true;
		});
		AllInterface.login(h, MOBILE, PW, null, ct, false);
		// Polls for up to 100 × 50 ms = 5 s, running queued main-looper messages each time.
		for (int i = 0; i < 100 && got.get() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails both on a timeout, when got is still 0, and on any other reply code.
		assertEquals(AllInterface.iLoginOk, got.get());
		Thread.sleep(300); // the worker saves the login after telling the handler
	}

	@Test
	public void pointsCountAHundredADayOnTopOfTheVipDays() {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's clock, as on a device
		// "1" is the landscape mode.
		AndroidTools.setSharedPreferences(RuntimeEnvironment.getApplication(), "config", "ban", "1");
		Settings.LOGIN = 1;
		Settings.ID = 7;
		Settings.mLeftscore = 250;
		Settings.VIP = 1;
		Settings.END_TIME = LocalDate.now().plusDays(10).toString();
		Activity menu = Robolectric.buildActivity(HorizontalMenuActivity.class).setup().get();
		assertEquals("积分：250分", text(menu, R.id.txtLeftScroe));
		// 10 VIP days plus 250 points at 100 a day, rounded down to 2, give 12.
		assertEquals("剩余天数：12天", text(menu, R.id.txtLeftDay));
		Activity info = Robolectric.buildActivity(Userinformation.class).setup().get();
		assertEquals("剩余天数：12天", text(info, R.id.txt3));
		assertEquals("用户类型:VIP会员", text(info, R.id.txt4));
		assertEquals("VIP到期时间:" + Settings.END_TIME, text(info, R.id.txt5));
	}

	/**
	 * The view must be a TextView, or the cast throws.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void ledgerTypesHaveTheirLabelsAndIconsAndGainsAPlus() {
		// Parallel arrays: after setmType, getmType returns the icon resource, not the type code.
		int[] types = { 100, 101, 102, 103, 105 };
		String[] labels = { "系统赠送", "邀请好友", "每日登录", "号码采集", "积分兑换" };
		int[] icons = { R.drawable.jf4, R.drawable.jf3, R.drawable.jf0, R.drawable.jf1, R.drawable.jf2 };
		TradeInfo t = new TradeInfo();
		for (int i = 0; i < types.length; i++) {
			t.setmType(types[i]);
			assertEquals(labels[i], t.getmDescribe());
			assertEquals(icons[i], t.getmType());
		}
		t.setmType(104); // unknown: no icon
		assertEquals(0, t.getmType());
		// A gain is shown with a plus sign; a negative amount keeps its own minus.
		t.setmNum("3000");
		assertEquals("+3000", t.getmNum());
		t.setmNum("-100");
		assertEquals("-100", t.getmNum());
	}
}
