package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.TabActivity;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * A chart page opened as the app opens it (StartActivity picks it by `ban`, `homes` and
 * "<homes>_0") on the server's draws. Subclasses test a page; the static helpers serve others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ChartPageCase {
	static final int SITE = 2;
	static final String MOBILE = "13912345678", PW = "pw1234";
	final StandInServer server = AppDriver.startServer();
	AppDriver app;

	/** Launches as set up for Guangdong (homes "": none chosen), with MOBILE's saved login if asked. */
	static AppDriver launch(String ban, String homes, String variant, boolean loggedIn) {
		AppDriver.startServer();
		Context c = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(c, "config", "ban", ban);
		AndroidTools.setSharedPreferences(c, "config", "Orientation", "landscape");
		AndroidTools.setSharedPreferences(c, "config", "homes", homes);
		AndroidTools.setSharedPreferences(c, "config", homes + "_0", variant);
		Settings.get().setLotteryType(SITE, c);
		if (loggedIn) {
			AndroidTools.setSharedPreferences(c, "login", "username", MOBILE);
			AndroidTools.setSharedPreferences(c, "login", "password", PW);
		}
		AppDriver app = new AppDriver();
		app.launch();
		return app;
	}

	/** Opens the page for MOBILE logged in, turned 270, with the day's points tip seen already. */
	<T extends Activity> T open(Class<T> page, String ban, String homes, String variant) {
		Context c = RuntimeEnvironment.getApplication();
		server.addUser(MOBILE, PW);
		AndroidTools.setSharedPreferences(c, "config", "landscape", "270");
		Settings.get().setBetDate(Integer.parseInt(new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date())), c);
		app = launch(ban, homes, variant, true);
		return app.waitFor(page, 60000);
	}

	/** A portrait page, not logged in, ends on the server's draw, scrolls a row and opens the menu. */
	void showsDrawsScrollsAndOpensTheMenu(String homes, String variant, Class<? extends Activity> page, String cell,
			boolean grid) {
		app = launch("2", homes, variant, false);
		ListView list = app.waitFor(page, 90000).findViewById(R.id.listview);
		app.run(1000);
		assertNewestRowIsTheServersDraw(list, cell, grid);
		int top = list.getFirstVisiblePosition();
		app.press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(top - 1, list.getFirstVisiblePosition());
		app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(top, list.getFirstVisiblePosition());
		app.press(KeyEvent.KEYCODE_MENU);
		app.waitFor(TabActivity.class, 5000);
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

	/**
	 * The list ends on the newest row, which shows the short period and the five numbers of the
	 * server's draw of that period, the server's newest or the one before. cell: the name format
	 * of the row's cells (cell 1 the period, 2..6 the numbers in draw order); grid: the page shows
	 * the numbers only in the grid cells 7..17, one per number.
	 */
	static Draw assertNewestRowIsTheServersDraw(ListView list, String cell, boolean grid) {
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		View row = list.getChildAt(list.getChildCount() - 1);
		List<Integer> shown = new ArrayList<>();
		for (int i = 1; i <= 17; i++) {
			String text = text(row, String.format(cell, i));
			if ((i <= 6) != grid && !text.isEmpty() || i == 1) {
				shown.add(Integer.parseInt(text));
			}
		}
		List<Draw> draws = AppDriver.server.draws(SITE);
		Draw d = draws.get(draws.size() - 1);
		d = d.period() % 100 == shown.get(0) ? d : draws.get(draws.size() - 2);
		int[] numbers = d.numbers().clone();
		if (grid) {
			Arrays.sort(numbers);
		}
		List<Integer> expected = new ArrayList<>(List.of(d.period() % 100));
		Arrays.stream(numbers).forEach(expected::add);
		assertEquals(expected, shown);
		return d;
	}

	static String text(View row, String name) {
		int id = row.getResources().getIdentifier(name, "id", row.getContext().getPackageName());
		return ((TextView) row.findViewById(id)).getText().toString().trim();
	}
}
