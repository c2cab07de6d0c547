/*
 * Launches the app with the miss overview as home page, presses OK on the focused card and
 * inspects the miss pager it opens. It checks the first page's title and that its list runs from
 * highest current miss down. The top row must equal the longest current miss of any pair,
 * recomputed here from the server's draws. RIGHT then turns the pager to the second variant and
 * its title is checked.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.miss.MissFragment;
import com.gardaza.miss.MissPagerActivity;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.ChartShowAllMiss;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MissPagerTest {
	/** Portrait mode, Guangdong, miss overview as home page; the first download folds the server's draws into an all-zero miss file. */
	@Test
	public void okOnACardOpensItsMissListSortedByCurrentMissAndRightShowsTheNextVariant() {
		// These preferences are written before launch so the first start reads them, with ban "2"
		// for portrait and homes "4".
		StandInServer server = AppDriver.startServer();
		Application a = RuntimeEnvironment.getApplication();
		AndroidTools.setSharedPreferences(a, "config", "ban", "2");
		AndroidTools.setSharedPreferences(a, "config", "Orientation", "landscape");
		AndroidTools.setSharedPreferences(a, "config", "homes", "4");
		Settings.get().setLotteryType(2, a);
		AppDriver app = new AppDriver();
		app.launch();
		app.waitFor(ChartShowAllMiss.class, 60000);
		app.run(1000);
		app.press(KeyEvent.KEYCODE_DPAD_CENTER); // the first card, 任选二, has the focus
		MissPagerActivity pager = app.waitFor(MissPagerActivity.class, 10000);
		app.run(1000);

		// By hand: the longest current miss of any pair among the draws the app has loaded.
		int longest = 0;
		// For each pair x < y from 1 to 11, miss drops to 0 on a draw holding both numbers and
		// otherwise grows by 1, so after the last draw it is the pair's current run. A pair last
		// drawn three draws ago ends at 3.
		for (int x = 1; x <= 11; x++) {
			for (int y = x + 1; y <= 11; y++) {
				int miss = 0;
				for (StandInServer.Draw d : server.draws(2)) {
					// Only draws up to the last period folded into the miss data count, matching
					// what the app has loaded.
					if (d.period() <= LotteryLab.getLastMissPeriod()) {
						// Commas on both ends let ",%02d," match the first and last numbers too,
						// and zero padding keeps 1 from matching 11.
						String s = "," + d.numbersText() + ",";
						miss = s.contains(String.format(",%02d,", x)) && s.contains(String.format(",%02d,", y)) ? 0 : miss + 1;
					}
				}
				longest = Math.max(longest, miss);
			}
		}
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewPager);
		// The adapter's first page, the 任选二 variant.
		MissFragment page = (MissFragment) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(0);
		assertEquals("广东11选5 任选二", ((TextView) page.getView().findViewById(R.id.name)).getText().toString());
		ListView list = page.mListView;
		// Starting from Integer.MAX_VALUE lets the first row pass, and each later row may not
		// exceed the one before.
		int previous = Integer.MAX_VALUE;
		for (int i = 0; i < page.getMissInfosSize(); i++) {
			// List items are indices into the fragment's miss list, and the first value of that
			// entry's infos is the one compared.
			int miss = page.getMissList().get((Integer) list.getItemAtPosition(i)).getInfos()[0];
			assertTrue(miss <= previous);
			previous = miss;
		}
		View top = list.getChildAt(0);
		assertEquals(String.valueOf(longest), ((TextView) top.findViewById(R.id.text_1)).getText().toString());
		assertEquals(View.GONE, top.findViewById(R.id.TextView03).getVisibility()); // a pair shows two balls

		app.press(KeyEvent.KEYCODE_DPAD_RIGHT);
		// The pager turns as soon as RIGHT is handled, with no run between.
		assertEquals(1, viewPager.getCurrentItem());
		MissFragment next = (MissFragment) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(1);
		assertEquals("广东11选5 任二 三码", ((TextView) next.getView().findViewById(R.id.name)).getText().toString());
	}
}
