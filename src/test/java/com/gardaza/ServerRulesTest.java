/*
 * Runs app code against the test server directly, without screens. One test downloads lottery 2's
 * draws through HttpThread, reloads them from the database and compares them in order with the
 * server's list. It then feeds socket lines to addSocketLottery, where each new line in order
 * returns 0 and a repeat returns -2. The other test sends logins through AllInterface.login and
 * reads the single message it posts to a main-looper handler.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardaza.new11x5.DatabaseHelper;
import com.gardaza.new11x5.HttpThread;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.others.AllInterface;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

/** The rules the app's own code applies to the stand-in server's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ServerRulesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void dayFilesDecodeToTheServersDrawsAndTheChainTakesOnlyTheNextLine() {
		StandInServer server = AppDriver.startServer();
		// Counted before the download; the app may load more than this, so the check below uses >=
		// and compares only the loaded prefix.
		int stored = server.draws(2).size();
		Settings.get().loadSettings(app);
		new HttpThread(null, app).getLottery2(2, 0);
		new DatabaseHelper(app).loadLotteryList();
		List<String> loaded = new ArrayList<>();
		// "period:numbers" strings let the two lists be compared with one assertEquals.
		for (Lottery l : LotteryLab.get(app).getLotterys()) loaded.add(l.getPeriod() + ":" + l.getNumbers());
		List<String> served = new ArrayList<>();
		for (StandInServer.Draw d : server.draws(2)) served.add(d.period() + ":" + d.numbersText());
		assertTrue(loaded.size() >= stored);
		assertEquals(served.subList(0, loaded.size()), loaded);

		server.drawNow(2);
		server.drawNow(2);
		List<StandInServer.Draw> draws = server.draws(2);
		LotteryLab lab = LotteryLab.get(app);
		// The older of the two new draws goes in first so the newer one chains onto it, and the
		// newer one's md5 then becomes Settings' last MD5.
		assertEquals(0, lab.addSocketLottery(draws.get(draws.size() - 2).line()));
		String next = draws.get(draws.size() - 1).line();
		assertEquals(0, lab.addSocketLottery(next));
		assertEquals(draws.get(draws.size() - 1).md5(), Settings.get().getLastMD5());
		// The same line a second time returns -2.
		assertEquals(-2, lab.addSocketLottery(next));
	}

	@Test
	public void loginTellsARightPasswordFromAWrongOne() {
		StandInServer server = AppDriver.startServer();
		int id = server.addUser("13800000003", "secret3");
		assertEquals(AllInterface.iLoginOk, login("13800000003", "secret3"));
		assertEquals(id, Settings.ID);
		// The points the server holds are copied into Settings at login.
		assertEquals(server.points("13800000003"), Settings.mLeftscore);
		assertEquals(AllInterface.iLoginErr, login("13800000003", "wrong3"));
	}

	/** The message AllInterface.login sends its handler. */
	private int login(String mobile, String password) {
		// Collects each message code. The loop idles the main looper so posted messages arrive,
		// stopping once one is in or 10 s of wall time pass, and then exactly one must have come.
		List<Integer> got = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(msg.what);
			}
		};
		AllInterface.login(handler, mobile, password, null, app, true);
		long end = System.currentTimeMillis() + 10000;
		while (got.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		assertEquals(1, got.size());
		return got.get(0);
	}
}
