/*
 * Checks the upgrade path end to end. The server offers version 2.0, and the version tab shows the
 * current and newest versions. The update dialog must cover the turned TV screen, and confirming
 * it must download the package and ask the system to install it. Robolectric's package manager is
 * primed so the downloaded file reads as this app with a matching signature. A helper polls the
 * looper for the install intent, since that intent leaves the app.
 */
package com.gardaza;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardaza.new11x5.MenuCheckVesion;
import com.gardaza.new11x5.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VersionTest {
	/**
	 * Short names for the D-pad keys used to walk the menus.
	 */
	private static final int UP = KEYCODE_DPAD_UP, DOWN = KEYCODE_DPAD_DOWN, RIGHT = KEYCODE_DPAD_RIGHT;

	@Test
	public void upgradeDownloadsAndInstallsTheNewVersion() throws Exception {
		// The config JSON then offers version 2.0 with new_code 2, min_code 1 and the given update
		// log.
		AppDriver.startServer().setUpdate("2.0", 2, 1, "新功能");
		AppDriver app = Menus.start("2", null);
		Menus.press(app, DOWN, DOWN, RIGHT, KEYCODE_DPAD_CENTER); // the chart's own update prompt: not now
		Menus.openTab(app, 6);
		MenuCheckVesion version = app.waitFor(MenuCheckVesion.class, 5000);
		assertEquals("当前版本为：1.0", text(version.findViewById(R.id.tv_currentVersions)));
		assertEquals("最新版本为：2.0", text(version.findViewById(R.id.tv_newestVersions)));

		// The server's package, as the package manager would read it: this app, signed alike.
		Context c = RuntimeEnvironment.getApplication();
		File apk = new File(Environment.getExternalStorageDirectory(), "11x5.apk");
		PackageInfo archive = new PackageInfo();
		archive.packageName = c.getPackageName();
		archive.signatures = new Signature[] { new Signature("0a0b") };
		// The archive at the download path and the installed package get the same signature, so
		// any comparison between the two matches.
		shadowOf(c.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).signatures = archive.signatures;

		Menus.press(app, UP, KEYCODE_DPAD_CENTER); // 立即升级
		app.run(1000);
		Dialog update = app.topDialog();
		assertTrue(text(update.findViewById(R.id.text_info)).startsWith("最新版本: 2.0"));
		View view = update.findViewById(R.id.view); // turned a quarter, it covers the 1920x1080 screen
		// The view's centre must land on the screen's centre, 960 by 540, within one pixel. The
		// vertical check adds the translation that places the turned view.
		assertEquals(960f, view.getLeft() + view.getWidth() / 2f, 1f);
		assertEquals(540f, view.getTop() + view.getHeight() / 2f + view.getTranslationY(), 1f);
		Menus.press(app, DOWN, DOWN); // onto 立即更新
		Intent install = okThenNextIntent(update);
		assertNotNull(install);
		// The install request is a VIEW of the downloaded file's Uri, with the package-archive
		// MIME type.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** OK on the dialog, then the looper alone: AppDriver can't follow an intent to another app. */
	private static Intent okThenNextIntent(Dialog d) throws InterruptedException {
		View root = d.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KEYCODE_DPAD_CENTER, 0));
		root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KEYCODE_DPAD_CENTER, 0));
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}
}
