/*
 * A loopback HTTP server, set as the JVM's HTTP proxy, answers every request with one fixed
 * 16-byte file. HttpThread downloads lottery type 2 from it, and the test pumps the main looper
 * until message 12 arrives or 20 s pass. LotteryLab must then hold 10 rows, each with draw 12 and
 * the numbers 3, 7, 1, 11, 5, so the other three records of each file are dropped.
 */
package com.gardaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardaza.new11x5.HttpThread;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.others.Settings;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The first download's day files: only rows whose five numbers are all 1..11 become draws. */
@RunWith(RobolectricTestRunner.class)
public class DayFileTest {
	@Test
	public void dayFilesKeepOnlyRowsOfFiveNumbersFrom1To11() throws Exception {
		// Every day's file: 03 07 01 11 05 at draw 12, then a 0, a 12 (hex C) and only four numbers.
		byte[] day = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putInt(0x371B5 * 100 + 12)
				.putInt(0x30715 * 100 + 13).putInt(0x3C1B5 * 100 + 14).putInt(0x1234 * 100 + 15).array();
		// Port 0 lets the system pick a free port, which the proxy properties read back below.
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", ex -> {
			ex.sendResponseHeaders(200, day.length);
			ex.getResponseBody().write(day);
			ex.close();
		});
		http.start();
		// Plain-HTTP URL connections use these properties through the default proxy selector, so
		// every request reaches this server whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
		Context ct = RuntimeEnvironment.getApplication();
		Settings.get().setLotteryType(2, ct);
		// A one-element array lets the anonymous handler set the flag the polling loop reads.
		boolean[] done = { false };
		new HttpThread(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The OR keeps the flag set once message 12 has arrived, even if other messages
				// follow.
				done[0] |= msg.what == 12;
			}
		}, ct).getLottery(Settings.get().getLotteryType());
		// Messages posted by the download thread run only when the test idles the main looper, so
		// the loop alternates a short sleep with an idle.
		for (long end = System.currentTimeMillis() + 20000; !done[0] && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Stopping with delay 0 closes the server at once; the handler has already written every
		// response.
		http.stop(0);

		List<Lottery> rows = LotteryLab.get(ct).getLotterys();
		assertEquals(10, rows.size());
		for (Lottery l : rows) {
			// period % 100 is the draw number within the day, so only the draw-12 record may
			// remain.
			assertEquals(12, l.getPeriod() % 100);
			assertArrayEquals(new int[] { 3, 7, 1, 11, 5 }, new int[] { l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4) });
		}
	}
}
