package com.gardaza.others;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.HttpThread;

import java.io.File;

public class CommonJar {
	public static String getSonStr(String url) {
		return new HttpConnection().getUrl(url);
	}

	/**
	 * The last path segment of the url, e.g. "http://a.example/img/ad1.jpg" gives "ad1.jpg".
	 */
	public static String getNameByUrl(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * Downloads on a worker thread into the app's files dir; the handler gets 1 on success, 7 on
	 * failure (and 5/6 progress on the way).
	 */
	public static void downLoadFile(Context ct, Handler handler, String fileName, String url) {
		new HttpThread(handler, ct).getUrlBytes(fileName, 1, url);
	}

	/**
	 * The image downLoadFile saved for this url.
	 */
	public static BitmapDrawable getBpDrawableByUrl(Context ct, String url) {
		File _file = new File(ct.getFilesDir(), getNameByUrl(url));
		return new BitmapDrawable(ct.getResources(), BitmapFactory.decodeFile(_file.getAbsolutePath()));
	}
}
