/*
 * Application subclass whose startup only writes a debug log line.
 */
package com.gardaza.tabhost;

import android.app.Application;
import android.util.Log;

public class AppContext extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("LotteryList", "Application onCreate()");
	}
}
