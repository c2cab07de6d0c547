/*
 * Thin static wrappers over Android services: private string preferences that read "" when unset
 * and are committed synchronously, the display's real size, and long toasts.
 */
package com.gardaza.others;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.Toast;

public class AndroidTools {
	/**
	 * Returns "" when the key is unset.
	 */
	public static String getSharedPreferences(Context ct, String file, String key) {
		// Mode 0 is Context.MODE_PRIVATE.
		return ct.getSharedPreferences(file, 0).getString(key, "");
	}

	public static void setSharedPreferences(Context ct, String file, String key, String value) {
		SharedPreferences.Editor _editor = ct.getSharedPreferences(file, 0).edit();
		_editor.putString(key, value);
		_editor.commit();
	}

	/**
	 * The whole screen size in px.
	 */
	public static Point getZB(Context ct) {
		Point _point = new Point();
		((WindowManager) ct.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(_point);
		return _point;
	}

	public static void showLongText(Context ct, String text) {
		Toast.makeText(ct, text, Toast.LENGTH_LONG).show();
	}
}
