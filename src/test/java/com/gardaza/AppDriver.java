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
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowViewRootImpl;

import stub.server.StandInServer;

/**
 * Runs the app as the system would under Robolectric: starts the launcher activity, follows every
 * activity the app starts, keeps the main looper's clock in step with real time and presses remote
 * keys. The stand-in server is reached through the JVM's proxy setting. As on a device, a covered
 * screen is stopped, a finished one or one of a cleared task is destroyed, and System.exit or
 * Process.killProcess ends the app's process.
 */
public class AppDriver {
	/** The app's System.exit: the process ends there on a device. */
	static final class ProcessEnd extends SecurityException {
	}

	static {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int status) {
				// The app's call, not the test JVM's own at its end.
				if (StackWalker.getInstance().walk(s -> s.anyMatch(f -> f.getClassName().startsWith("com.gardaza.")
						&& !f.getClassName().startsWith(AppDriver.class.getName())))) {
					throw new ProcessEnd();
				}
			}
		});
	}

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
		try {
			dispatch(root, keyCode, now);
		} catch (ProcessEnd e) {
			ended("System.exit");
		}
		run(300);
	}

	private void dispatch(View root, int keyCode, long now) {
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
	}

	private void step() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// The framework's clock (android.text.format.Time, Handler delays) follows the real one.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		try {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog d = topDialog();
			if (d != null && !d.getWindow().getDecorView().hasWindowFocus()) {
				// A dialog's window takes the focus from its screen's.
				((ShadowViewRootImpl) Shadow.extract(d.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
			}
			if (ShadowProcess.wasKilled(Process.myPid()) && !stack.isEmpty()) {
				ended("Process.killProcess");
				return;
			}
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
			// A finished activity is destroyed; when it was on top, the one below it comes back.
			Activity top = current();
			for (int i = stack.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> c = stack.get(i);
				if (c.get().isFinishing()) {
					if (c.get() == top) {
						c.pause().stop();
					}
					end(c);
					stack.remove(i);
				}
			}
			if (top != null && current() != top) {
				if (current() == null) {
					System.out.println("APP CLOSED its last screen");
				} else {
					stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
					shot();
				}
			}
		} catch (ProcessEnd e) {
			ended("System.exit");
		}
	}

	/** Stops the top screen and its window, which is then not laid out. */
	private void stopTop() {
		ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
		c.windowFocusChanged(false).pause().stop();
		WindowManagerGlobal.getInstance().setStoppedState(c.get().getActivityToken(), true);
	}

	/** Destroys a stopped screen and closes the dialogs it leaves, as the system does. */
	private void end(ActivityController<? extends Activity> c) {
		c.destroy();
		WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), null, null);
	}

	/** The process ended: its screens are gone, and none of their code runs. */
	private void ended(String how) {
		System.out.println("APP ENDED by " + how);
		for (ActivityController<? extends Activity> c : stack) {
			WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), null, null);
		}
		stack.clear();
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		if (!stack.isEmpty()) {
			stopTop();
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			// The old task's screens are destroyed, top first. Where one ends the process, the
			// system starts it again for the new task.
			try {
				while (!stack.isEmpty()) {
					end(stack.get(stack.size() - 1));
					stack.remove(stack.size() - 1);
				}
			} catch (ProcessEnd e) {
				ended("System.exit; the system starts it again for the new task");
			}
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// The top screen's window has the focus, as on a device: a focused view shows it.
			stack.add(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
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
		if (a == null) {
			return;
		}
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
