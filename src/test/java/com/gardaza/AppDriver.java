package com.gardaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.gardaza.new11x5.SocketService;
import com.gardaza.tabhost.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StandInServer;

/**
 * Runs the app as the system would under Robolectric: starts the launcher activity, follows every
 * activity the app starts, keeps the main looper's clock in step with real time and presses remote
 * keys. The stand-in server is reached through the JVM's proxy setting.
 */
public class AppDriver {
	public static StandInServer server;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	public final List<Intent> otherApps = new ArrayList<>();
	public File shotDir;
	private int shots;

	public static StandInServer startServer() {
		if (server == null) {
			try {
				server = StandInServer.start(0);
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		return server;
	}

	public Activity launch() {
		// A TV has no touch mode: the first focusable view of each screen takes the focus.
		ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The system creates the app's service when the splash binds it.
		Service service = Robolectric.buildService(SocketService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), SocketService.class), service.onBind(null));
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		open(intent);
		return current();
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Lets the app run for the given time, starting each activity it asks for. */
	public Activity run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			step();
		} while (System.currentTimeMillis() < end);
		return current();
	}

	/** Runs until an activity of the given class is on top, or fails after the timeout. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T waitFor(Class<T> cls, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!cls.isInstance(current())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited for " + cls.getSimpleName() + ", on "
						+ (current() == null ? "nothing" : current().getClass().getName()));
			}
			step();
		}
		return (T) current();
	}

	/**
	 * Presses and releases a remote key on the focused window, moving the focus on an unhandled
	 * arrow key as the system's view root does.
	 */
	public void press(int keyCode) {
		Dialog d = topDialog();
		View root = (d != null ? d.getWindow() : current().getWindow()).getDecorView();
		long now = SystemClock.uptimeMillis();
		if (!root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0))) {
			int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
					: keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
					: keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
					: keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
			View focused = root.findFocus();
			if (direction != 0 && focused == null) {
				root.restoreDefaultFocus();
			} else if (direction != 0 && focused.focusSearch(direction) != null) {
				focused.focusSearch(direction).requestFocus(direction);
			}
		}
		root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
		run(300);
	}

	private void step() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// The framework's clock (android.text.format.Time, Handler delays) follows the real one.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) {
				// For another app, such as the package installer.
				System.out.println("INTENT " + next);
				otherApps.add(next);
			} else {
				open(next);
			}
		}
		// A finished activity leaves the screen; the one below it comes back.
		while (!stack.isEmpty() && current().isFinishing()) {
			ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
			top.pause().stop();
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).restart().resume();
				shot();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			stack.clear();
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			stack.add(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		shot();
	}

	/** The dialog showing over the top screen, if any. */
	public Dialog topDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		Context c = d == null || !d.isShowing() ? null : d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c != null && c == current() ? d : null;
	}

	/** Writes a PNG of the top screen (and its dialog) when a folder is set, and names it. */
	public void shot() {
		Activity a = current();
		System.out.println("SCREEN " + a.getClass().getName());
		if (shotDir == null) {
			return;
		}
		shadowOf(Looper.getMainLooper()).idle();
		View root = a.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		Dialog d = topDialog();
		if (d != null) {
			d.getWindow().getDecorView().draw(canvas);
		}
		File f = new File(shotDir, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(f)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.out.println("SHOT " + f.getPath());
	}
}
