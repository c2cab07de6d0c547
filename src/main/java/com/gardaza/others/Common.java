package com.gardaza.others;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardaza.new11x5.DatabaseHelper;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.tabhost.BaseNeedSocketActivity;
import com.gardaza.tabhost.StartActivity;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class Common {
	/** Draw number text, indexed by the number itself; 0 (no number) is "0", which MissFragment's rows count by. */
	public static final String[] NUMBER_STRING = { "0", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11" };
	/** Number or span text padded to two characters; callers trim it. */
	public static final String[] NUMBER_STRING2 = { " 0", " 1", " 2", " 3", " 4", " 5", " 6", " 7", " 8", " 9", "10", "11" };
	/** As NUMBER_STRING, but 0 (an empty row) has no text. */
	public static final String[] NUMBER_STRING3 = { "", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11" };
	public static DecimalFormat sDecimalFormat = new DecimalFormat("00");

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes.
	 */
	public static String MD5(String s) {
		try {
			byte[] _digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder _sb = new StringBuilder();
			for (byte b : _digest) {
				_sb.append(String.format("%02x", b & 0xff));
			}
			return _sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int byteToInt(byte b) {
		return b & 0xff;
	}

	/**
	 * C(n, k): ways to pick k of n.
	 */
	public static int combination(int n, int k) {
		long _r = 1;
		for (int i = 1; i <= k; i++) {
			_r = _r * (n - k + i) / i;
		}
		return (int) _r;
	}

	/**
	 * Rescales the text of every TextView in the layout (nested LinearLayouts and ScrollViews
	 * too) from the 1080 px design height to this screen.
	 */
	public static void adaptTextView(LinearLayout layout) {
		adaptViewGroup(layout);
	}

	private static void adaptViewGroup(ViewGroup viewLayout) {
		for (int i = 0; i < viewLayout.getChildCount(); ++i) {
			View _view = viewLayout.getChildAt(i);
			if (_view instanceof TextView) {
				TextView _newDtv = (TextView) _view;
				_newDtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, changePx2Px((int) _newDtv.getTextSize()));
			}
			if (_view instanceof LinearLayout || _view instanceof ScrollView) {
				adaptViewGroup((ViewGroup) _view);
			}
		}
	}

	/**
	 * A px size designed for a 1080 px high screen, on this screen.
	 */
	public static int changePx2Px(int px) {
		int _height = Settings.screenHeight > 0 ? Settings.screenHeight
				: Resources.getSystem().getDisplayMetrics().heightPixels;
		return px * _height / 1080;
	}

	public static float dip2px(Context ct, float dip) {
		return dip * ct.getResources().getDisplayMetrics().density;
	}

	public static float px2dip(Context ct, float px) {
		return px / ct.getResources().getDisplayMetrics().density;
	}

	public static float getHeightDip(Context ct) {
		return px2dip(ct, AndroidTools.getZB(ct).y);
	}

	public static int getWidthDip(Context ct) {
		return (int) px2dip(ct, AndroidTools.getZB(ct).x);
	}

	/**
	 * The largest text size (sp) at which text fits a cell of width x height dip. With number,
	 * the cell shows a lottery number in bold.ttf: up to two digits as wide as the sample.
	 */
	public static int getTextSize(Context ct, String text, float width, float height, boolean number) {
		Paint _paint = new Paint();
		if (number) {
			_paint.setTypeface(Typeface.createFromAsset(ct.getAssets(), "bold.ttf"));
			text += text;
		}
		float _scale = ct.getResources().getDisplayMetrics().scaledDensity;
		float _width = dip2px(ct, width), _height = dip2px(ct, height);
		int _size = 1;
		while (_size < 200) {
			_paint.setTextSize((_size + 1) * _scale);
			Paint.FontMetrics _fm = _paint.getFontMetrics();
			if (_paint.measureText(text) > _width || _fm.descent - _fm.ascent > _height) {
				break;
			}
			_size++;
		}
		return _size;
	}

	/**
	 * A square, centred TextView of the given width in px.
	 */
	public static TextView getTextView(int width, String text, Context ct) {
		TextView _t = new TextView(ct);
		_t.setLayoutParams(new LinearLayout.LayoutParams(width, width));
		_t.setGravity(Gravity.CENTER);
		_t.setText(text);
		return _t;
	}

	public static void changeTxtType(String font, TextView textView, Context ct) {
		textView.setTypeface(Typeface.createFromAsset(ct.getAssets(), font));
	}

	/**
	 * Automatic check: a version the user chose to ignore is not offered.
	 */
	public static void checkUpdate(Context ct, BaseNeedSocketActivity activity) {
		new Update().checkUpdate(ct, activity, false);
	}

	/**
	 * Check asked for by the user: offered even when ignored before.
	 */
	public static void checkUpdateEx(Context ct, FragmentActivity activity) {
		new Update().checkUpdate(ct, activity, true);
	}

	public static String getDeviceId(Context ct) {
		String _id = android.provider.Settings.Secure.getString(ct.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		if (_id == null || _id.equals("")) {
			_id = "" + Settings.get().getUID();
		}
		return _id;
	}

	/**
	 * A new random install id, never 0 (0 means none yet).
	 */
	public static long getUID() {
		long _uid = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
		return _uid == 0 ? 1 : _uid;
	}

	public static String getVerion(Context ct) {
		try {
			return ct.getPackageManager().getPackageInfo(ct.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVerionCode(Context ct) {
		try {
			return ct.getPackageManager().getPackageInfo(ct.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * The text of the web service reply's root element, e.g. "0" from
	 * &lt;int xmlns="http://tempuri.org/"&gt;0&lt;/int&gt;; def when it can't be read.
	 */
	/** A request parameter, URL-encoded as UTF-8; null stays null. */
	public static String encode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public static String getXmlStringResult(String xml, String def) {
		try {
			DocumentBuilder _builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			_builder.setErrorHandler(new DefaultHandler());
			return _builder.parse(new InputSource(new StringReader(xml))).getDocumentElement().getTextContent();
		} catch (Exception e) {
			return def;
		}
	}

	public static int getXmlIntResult(String xml, int def) {
		try {
			return Integer.parseInt(getXmlStringResult(xml, "").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Reads a dateTime reply such as 2026-12-16T09:30:05 in local time.
	 */
	public static Date getXmlDateResult(String xml, Date def) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(getXmlStringResult(xml, "").trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static boolean isNetworkConnected(Context ct) {
		NetworkInfo _info = ((ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return _info != null && _info.isConnected();
	}

	/**
	 * True when this app's process is not in the foreground.
	 */
	public static boolean isBackground(Context ct) {
		ActivityManager _am = (ActivityManager) ct.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> _list = _am.getRunningAppProcesses();
		if (_list != null) {
			for (ActivityManager.RunningAppProcessInfo _info : _list) {
				if (_info.processName.equals(ct.getPackageName())) {
					return _info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/**
	 * Wipes the local draws (database, miss.dat, the in-memory lab) and the start state, then
	 * starts again at StartActivity, which then loads everything as on a first start.
	 */
	public static void reset(Context ct) {
		Context _app = ct.getApplicationContext();
		Settings.get().reset(_app);
		DatabaseHelper _helper = new DatabaseHelper(_app);
		_helper.clearDb();
		_helper.close();
		_app.deleteFile("miss.dat");
		LotteryLab.get(_app).clear();
		LotteryLab.setLastMissPeriod(0);
		resetEx(ct);
	}

	/**
	 * Starts again at StartActivity in a new task, keeping the data.
	 */
	public static void resetEx(Context ct) {
		Intent _intent = new Intent(ct.getApplicationContext(), StartActivity.class);
		_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		ct.getApplicationContext().startActivity(_intent);
	}
}
