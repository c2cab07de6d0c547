/*
 * Chart page base that sets up the list view, scrolls it with the D-pad, and turns a stored
 * per-page setting into display flags.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

@SuppressLint("NewApi")
public abstract class BaseChartActivity extends BaseNeedSocketActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setFocusable(false);
		// With auto-return off (setting 4), the last opened page is saved as the one-based "homes"
		// value that the auto-return timer reads.
		if (Settings.getDefeatTm(mContext) == 4) {
			AndroidTools.setSharedPreferences(mContext, "config", "homes", (getPageIndex() +1) + "");
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
	
		// Each press scrolls one row of Settings.TEXT_HEIGHT2 dp, negative for up, and the key is
		// still passed on.
		case KeyEvent.KEYCODE_DPAD_UP:
			mListView.smoothScrollBy((int) Common.dip2px(mContext, Settings.TEXT_HEIGHT2) * -1, 0);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mListView.smoothScrollBy((int) Common.dip2px(mContext, Settings.TEXT_HEIGHT2), 0);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Setting 0 to 3 puts 0 to 3 into mNeedChangeThreeRed with both flags off, 4 turns both flags
	 * on, and any other value acts like 0. It returns true and saves the new values only when the
	 * setting or count differs from mSpecialNumType or mCount; stored 1 and new 4 gives true.
	 */
	public Boolean loadLayoutSettings() {

		int _newpagenum = Settings.getPageConfig(mContext, getLayoutName(), 1);
		int _newmCount = Settings.getNoCt(mContext, getLayoutName());

		if (_newpagenum == 0) {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		} else if (_newpagenum == 1) {
			mNeedChangeThreeRed = 1;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_newpagenum == 2) {
			mNeedChangeThreeRed = 2;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_newpagenum == 3) {
			mNeedChangeThreeRed = 3;

			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_newpagenum == 4) {
			mNeedChangeThreeRed = 0;
			mNeedQuanJiQuanOu = true;
			mNeedShowSpecial = true;
		} else {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}
		Boolean _needchange;
		_needchange = (_newpagenum != mSpecialNumType) | (_newmCount != mCount);

		if (_needchange) {
			mSpecialNumType = _newpagenum;
			mCount = _newmCount;
			return true;
		}
		return false;
	}
}
