package com.gardaza;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StandInServer;
import stub.server.StandInServer.Draw;

/** A chart page opened as the app's home chart for a logged-in user, on the stand-in server's draws. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ChartPageTest {
	static final int SITE = 2;
	final StandInServer server = AppDriver.startServer();
	final AppDriver app = new AppDriver();

	/** Launches the app with the display mode `ban` and the home chart `homes` (variant "<homes>_0"). */
	<T extends Activity> T open(Class<T> page, String ban, String homes, int variant) {
		Context c = RuntimeEnvironment.getApplication();
		server.addUser("13900000001", "pw1234");
		AndroidTools.setSharedPreferences(c, "login", "username", "13900000001");
		AndroidTools.setSharedPreferences(c, "login", "password", "pw1234");
		AndroidTools.setSharedPreferences(c, "config", "ban", ban);
		AndroidTools.setSharedPreferences(c, "config", "Orientation", "landscape");
		AndroidTools.setSharedPreferences(c, "config", "landscape", "270");
		AndroidTools.setSharedPreferences(c, "config", "homes", homes);
		AndroidTools.setSharedPreferences(c, "config", homes + "_0", "" + variant);
		Settings.get().setLotteryType(SITE, c);
		// The day's points tip was seen already: it would take the first key.
		Settings.get().setBetDate(Integer.parseInt(new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date())), c);
		if (System.getProperty("shots") != null) {
			app.shotDir = new File(System.getProperty("shots"));
		}
		app.launch();
		return app.waitFor(page, 60000);
	}

	/** The newest draw is a row; a draw the server makes and pushes becomes one. */
	void showsNewestAndAddsPushed(Activity page) {
		assertTrue(until(() -> shown(page, newest(p -> true))));
		addsPushed(page, p -> true);
	}

	/** Once the app's line socket is up, the server draws: the newest draw the page lists is then a row. */
	void addsPushed(Activity page, IntPredicate listed) {
		assertTrue(until(() -> SocketService.sIsServerConnected));
		app.run(1000);
		server.drawNow(SITE);
		assertTrue(until(() -> shown(page, newest(listed))));
		app.shot();
	}

	/** Runs the app until the condition holds, for at most 30 s. */
	boolean until(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean();) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			app.run(200);
		}
		return true;
	}

	Draw newest(IntPredicate listed) {
		List<Draw> draws = server.draws(SITE);
		draws.removeIf(d -> !listed.test(d.period()));
		return draws.get(draws.size() - 1);
	}

	/** A row on screen holds the draw's period and its five numbers. */
	static boolean shown(Activity page, Draw d) {
		ListView list = page.findViewById(R.id.listview);
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> texts = new ArrayList<>();
			texts(list.getChildAt(i), texts);
			boolean all = texts.contains(String.format("%02d", d.period() % 100));
			for (int n : d.numbers()) {
				all &= texts.contains("" + n) || texts.contains(String.format("%02d", n));
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	static void texts(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString().trim());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
