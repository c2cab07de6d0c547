package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.gardaza.new11x5.DatabaseHelper;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.StartActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StandInServer;
import stub.server.StandInServer.Draw;

/** The rules the live draws rest on: the period and MD5 checks, the chain after a catch-up, the key error. */
@RunWith(RobolectricTestRunner.class)
public class LiveDrawRulesTest {
	private final Context ct = RuntimeEnvironment.getApplication();

	/** The chain value the app keeps, as a fresh start reads it back from the "data" file. */
	private void storedMD5(String md5) {
		ct.getSharedPreferences("data", 0).edit().putString("LastMD5", new String(md5)).commit();
		// Settings holds the value in memory, so it is reloaded after the synchronous commit.
		Settings.get().loadSettings(ct);
	}

	@Test
	public void aPushedLineWithAWrongMD5OrAnOlderPeriodIsRefused() {
		List<Draw> draws = AppDriver.startServer().draws(2);
		// prev, last and next are the server's third-last, second-last and last draws.
		Draw prev = draws.get(draws.size() - 3), last = draws.get(draws.size() - 2), next = draws.get(draws.size() - 1);
		// Only the period of this row matters to the checks; the numbers 1 to 5 are not compared.
		new DatabaseHelper(ct).getWritableDatabase().execSQL(
				"insert into lottery (period, n1, n2, n3, n4, n5, get_time) values (?, 1, 2, 3, 4, 5, 0)",
				new Object[] { last.period() });
		storedMD5(last.md5());
		// The period is the next one, but the MD5 belongs to prev, so the chain check fails.
		assertEquals(-2, new Lottery().setContent(next.period() + ":" + next.numbersText() + ":" + prev.md5(), ct));
		// The MD5 is next's own, but the period is prev's, which is older than the stored draw.
		assertEquals(-2, new Lottery().setContent(prev.period() + ":" + next.numbersText() + ":" + next.md5(), ct));
		// The server's own line for next carries both the right period and the right MD5.
		assertEquals(0, new Lottery().setContent(next.line(), ct));
	}

	@Test
	public void aCaughtUpDrawExtendsTheChainSoTheNextPushedLinePasses() {
		StandInServer server = AppDriver.startServer();
		// A chain value the app knows is extended; an empty one (a fresh download) stays empty.
		for (boolean known : new boolean[] { true, false }) {
			List<Draw> draws = server.draws(2);
			Draw before = draws.get(draws.size() - 2), caughtUp = draws.get(draws.size() - 1);
			storedMD5(known ? before.md5() : "");
			int[] x = caughtUp.numbers();
			// The caught-up draw goes in directly, as a catch-up download would add it.
			LotteryLab.get(ct).addBatchLottery4(caughtUp.period(), x[0], x[1], x[2], x[3], x[4]);
			// drawNow makes a fresh draw, so its line follows the caught-up one.
			assertEquals(0, new Lottery().setContent(server.drawNow(2).line(), ct));
		}
	}

	@Test
	public void aRefusedSocketKeyLogsTheUserOut() throws InterruptedException {
		StandInServer server = AppDriver.startServer();
		// Setting the id directly stands for a logged-in session; the saved password "old" differs
		// from the server's "right".
		Settings.ID = server.addUser("13800000061", "right");
		AndroidTools.setSharedPreferences(ct, "login", "password", "old");
		// LotteryType is written the same way storedMD5 writes the chain value, then loaded into
		// Settings.
		ct.getSharedPreferences("data", 0).edit().putInt("LotteryType", 2).commit();
		Settings.get().loadSettings(ct);
		// The binder's start runs the socket with this context.
		SocketService service = Robolectric.buildService(SocketService.class).create().get();
		((SocketService.SocketBinder) service.onBind(null)).start(ct);
		long end = System.currentTimeMillis() + 30000;
		// The socket's answer arrives through main-looper messages, so the loop idles the looper
		// until the id drops to 0 or 30 s pass.
		while (Settings.ID != 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(0, Settings.ID);
		assertEquals("", AndroidTools.getSharedPreferences(ct, "login", "password"));
		// The first activity started after the logout is the start screen.
		assertEquals(StartActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
