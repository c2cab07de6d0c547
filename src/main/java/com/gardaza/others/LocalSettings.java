package com.gardaza.others;

import android.content.Context;

import java.util.Vector;

/**
 * The last login, kept in the "login" file next to the username and password keys.
 */
public class LocalSettings {
	/**
	 * [user, id, password, vip, endTime, login date yyMMdd]; unset values are "".
	 */
	public static Vector<String> getLoginInfo(Context ct) {
		Vector<String> _vt = new Vector<String>();
		_vt.add(AndroidTools.getSharedPreferences(ct, "login", "username"));
		_vt.add(AndroidTools.getSharedPreferences(ct, "login", "id"));
		_vt.add(AndroidTools.getSharedPreferences(ct, "login", "password"));
		_vt.add(AndroidTools.getSharedPreferences(ct, "login", "vip"));
		_vt.add(AndroidTools.getSharedPreferences(ct, "login", "endTime"));
		_vt.add(AndroidTools.getSharedPreferences(ct, "login", "loginDate"));
		return _vt;
	}

	public static void setLoginInfo(Context ct, String user, int id, String pw, int vip, String endTime, String date) {
		AndroidTools.setSharedPreferences(ct, "login", "username", user);
		AndroidTools.setSharedPreferences(ct, "login", "id", "" + id);
		AndroidTools.setSharedPreferences(ct, "login", "password", pw);
		AndroidTools.setSharedPreferences(ct, "login", "vip", "" + vip);
		AndroidTools.setSharedPreferences(ct, "login", "endTime", endTime);
		AndroidTools.setSharedPreferences(ct, "login", "loginDate", date);
	}

	/**
	 * Forgets the login date, so the next login asks the server again.
	 */
	public static void ResetLoginDate(Context ct) {
		AndroidTools.setSharedPreferences(ct, "login", "loginDate", "");
	}
}
