package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.tabhost.TabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StandInServer.Draw;

/**
 * A portrait chart page opened as the app opens it: StartActivity picks it by `homes` and
 * "<homes>_0". Subclasses name the page; the static helpers serve the other chart tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public abstract class ChartPageCase {
	static final int SITE = 2;
	static final String MOBILE = "13912345678", PW = "pw1234";
	private final String homes, variant;
	private final Class<? extends Activity> page;
	private final String cell;
	private final boolean grid;

	/**
	 * cell: the name format of the row's cells (cell 1 the period, 2..6 the numbers in draw order);
	 * grid: the page shows the numbers only in the grid cells 7..17, one per number.
	 */
	ChartPageCase(String homes, String variant, Class<? extends Activity> page, String cell, boolean grid) {
		this.homes = homes;
		this.variant = variant;
		this.page = page;
		this.cell = cell;
		this.grid = grid;
	}

	@Test
	public void showsTheServersDrawsScrollsAndOpensTheMenu() {
		AppDriver app = launch(homes, variant, false);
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

	/**
	 * Sets what a portrait setup for Guangdong leaves (homes "" = none chosen), with the saved
	 * login of the server's user MOBILE if asked, then launches.
	 */
	static AppDriver launch(String homes, String variant, boolean loggedIn) {
		AppDriver.startServer();
		Context c = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(c, "config", "ban", "2");
		AndroidTools.setSharedPreferences(c, "config", "Orientation", "landscape");
		AndroidTools.setSharedPreferences(c, "config", "homes", homes);
		AndroidTools.setSharedPreferences(c, "config", homes + "_0", variant);
		c.getSharedPreferences("data", 0).edit().putInt("LotteryType", SITE).commit();
		if (loggedIn) {
			AndroidTools.setSharedPreferences(c, "login", "username", MOBILE);
			AndroidTools.setSharedPreferences(c, "login", "password", PW);
		}
		AppDriver app = new AppDriver();
		app.launch();
		return app;
	}

	/**
	 * The list ends on the newest row, which shows the short period and the five numbers of the
	 * server's draw of that period, the server's newest or the one before.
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

	private static String text(View row, String name) {
		int id = row.getResources().getIdentifier(name, "id", row.getContext().getPackageName());
		return ((TextView) row.findViewById(id)).getText().toString().trim();
	}

	/**
	 * Presses OK on a dialog the page shows. Keys go to the focused window, which is the dialog's;
	 * AppDriver sends them there only for dialogs that have an owner activity, and these have none.
	 */
	static void pressOk(AppDriver app, Dialog d) {
		d.setOwnerActivity(app.current());
		app.press(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** The dialog showing over the page, with the given view. */
	static Dialog dialogWith(int viewId) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d != null && d.isShowing() && d.findViewById(viewId) != null);
		return d;
	}
}
