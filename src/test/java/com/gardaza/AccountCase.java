package com.gardaza;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import com.gardaza.new11x5.HorizontalMenuActivity;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseNeedSocketActivity;
import com.gardaza.tabhost.LoginActivity;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

/** Helpers of the account tests: the app set up for Guangdong in one mode, keys, the server's user. */
final class AccountCase {
	static final String MOBILE = "13955550001", PW = "135790";
	static final long DAY = 86400000L;

	/**
	 * Launches the app as set up for Guangdong in mode ban ("1" landscape, "2" portrait, turned
	 * 270), with the saved login of MOBILE if asked, and returns on its first chart page.
	 */
	static AppDriver launch(String ban, boolean loggedIn) {
		AppDriver.startServer();
		Context c = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(c, "config", "ban", ban);
		AndroidTools.setSharedPreferences(c, "config", "Orientation", "landscape");
		AndroidTools.setSharedPreferences(c, "config", "landscape", "270");
		Settings.get().setLotteryType(2, c);
		if (loggedIn) {
			AndroidTools.setSharedPreferences(c, "login", "username", MOBILE);
			AndroidTools.setSharedPreferences(c, "login", "password", PW);
			// The day's points tip was seen already: it would take the first key.
			Settings.get().setBetDate(Integer.parseInt(new SimpleDateFormat("yyMMdd").format(new Date())), c);
		}
		AppDriver app = new AppDriver();
		app.launch();
		app.waitFor(BaseNeedSocketActivity.class, 90000);
		return app;
	}

	/** Waits for the screen to open with its first view focused. */
	static <T extends Activity> T open(AppDriver app, Class<T> screen) {
		T a = app.waitFor(screen, 20000);
		app.run(200);
		return a;
	}

	static void keys(AppDriver app, int... codes) {
		for (int k : codes) {
			app.press(k);
		}
	}

	/** Keys on the portrait menu, which takes none within 300 ms of the last. */
	static void menu(AppDriver app, int... codes) {
		for (int k : codes) {
			app.press(k);
			app.run(300);
		}
	}

	/** Digits typed on the remote into the focused field. */
	static void type(AppDriver app, String digits) {
		for (char d : digits.toCharArray()) {
			app.press(KeyEvent.KEYCODE_0 + d - '0');
		}
	}

	static boolean toasted(String text) {
		return ShadowToast.showedToast(text);
	}

	/** From the landscape chart: MENU, 登录, then the keys that open the screen from the login screen. */
	static <T extends Activity> T fromLogin(AppDriver app, Class<T> screen, int... codes) {
		app.press(KeyEvent.KEYCODE_MENU);
		open(app, HorizontalMenuActivity.class);
		app.press(KeyEvent.KEYCODE_DPAD_CENTER); // 登录
		open(app, LoginActivity.class);
		keys(app, codes);
		return open(app, screen);
	}

	/**
	 * From the code field: 获取验证码 sends MOBILE a code; a wrong code is refused with the toast,
	 * then the server's code replaces it and the button below it is pressed.
	 */
	static void wrongThenRightCode(AppDriver app, String refused) {
		keys(app, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER); // 获取验证码
		app.run(1000);
		assertTrue(toasted("验证码短信已发送，请注意查收"));
		String code = AppDriver.server.lastCode(MOBILE);
		app.press(KeyEvent.KEYCODE_DPAD_LEFT);
		for (int i = 0; i < 6; i++) {
			app.press(KeyEvent.KEYCODE_DEL);
		}
		type(app, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
		keys(app, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		app.run(1000);
		assertTrue(toasted(refused));
		app.press(KeyEvent.KEYCODE_DPAD_UP);
		for (int i = 0; i < 6; i++) {
			app.press(KeyEvent.KEYCODE_DEL);
		}
		type(app, code);
		keys(app, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** MOBILE, registered `days` days ago and logged in on each day since, today included. */
	static int userOfDays(StandInServer s, int days) {
		s.setClockOffset(-days * DAY);
		int id = s.addUser(MOBILE, PW);
		for (int d = days - 1; d >= 0; d--) {
			s.setClockOffset(-d * DAY);
			login(MOBILE, PW, 1);
		}
		return id;
	}

	/** A login of MOBILE on another device, with its own install id. */
	static String login(String mobile, String pw, long uid) {
		try {
			return new String(new URL("http://at.lotto-service.example/LotteryService.asmx/StationLogin_v3?mobile="
					+ mobile + "&password=" + pw + "&UID=" + uid).openStream().readAllBytes(), "UTF-8");
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	private AccountCase() {
	}
}
