package com.gardaza;

import android.content.Context;
import android.view.KeyEvent;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app from its launcher on a 1920x1080 TV screen against the
 * stand-in server, presses the keys given in -Dkeys (comma-separated KeyEvent names without
 * KEYCODE_, "KEY*2" for two quick presses of a key, "wait" for 5 s more, "draw" for the server's
 * next draw at once, or "sms" to type the last code the server sent by SMS), prints the toasts the
 * app shows and writes a screenshot of each screen to -Dshots. The run ends early when the app has
 * no screen left. -Dlogin=MOBILE saves the login of a new server user
 * (password pw1234) before the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
	@Test
	public void run() {
		AppDriver.startServer();
		String login = System.getProperty("login", "");
		if (!login.isEmpty()) {
			AppDriver.server.addUser(login, "pw1234");
			Context c = RuntimeEnvironment.getApplication();
			AndroidTools.setSharedPreferences(c, "login", "username", login);
			AndroidTools.setSharedPreferences(c, "login", "password", "pw1234");
		}
		AppDriver app = new AppDriver();
		app.shotDir = new File(System.getProperty("shots", "target/screens"));
		app.shotDir.mkdirs();
		app.launch();
		app.run(3000);
		int toasts = printToasts(0);
		for (String key : System.getProperty("keys", "").split(",")) {
			if (app.current() == null) {
				return;
			}
			if (key.trim().isEmpty()) {
				continue;
			}
			if (key.trim().equals("wait")) {
				app.run(5000);
			} else if (key.trim().equals("draw")) {
				System.out.println("DRAW " + AppDriver.server.drawNow(Settings.get().getLotteryType()).line());
				app.run(3000);
			} else if (key.trim().equals("sms")) {
				String code = AppDriver.server.lastCode();
				System.out.println("SMS " + code);
				AccountCase.type(app, code);
				app.run(2000);
			} else {
				// "KEY*2" is a double press: the second press comes about 0.3 s after the first.
				boolean twice = key.trim().endsWith("*2");
				String name = twice ? key.trim().substring(0, key.trim().length() - 2) : key.trim();
				System.out.println("KEY " + name + (twice ? " twice" : ""));
				app.press(KeyEvent.keyCodeFromString("KEYCODE_" + name));
				if (twice) {
					toasts = printToasts(toasts);
					if (app.current() != null) {
						app.press(KeyEvent.keyCodeFromString("KEYCODE_" + name));
					}
				}
				app.run(2000);
			}
			toasts = printToasts(toasts);
			app.shot();
		}
		app.run(Long.getLong("linger", 3000));
		printToasts(toasts);
		app.shot();
	}

	/** Prints the newest toast when the app has shown one since the given count; returns the count. */
	private static int printToasts(int seen) {
		int shown = ShadowToast.shownToastCount();
		if (shown > seen) {
			System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
		}
		return shown;
	}
}
