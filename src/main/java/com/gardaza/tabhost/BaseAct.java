/*
 * Abstract full-screen activity base. onCreate hides the title and status bar, loads the subclass
 * layout from getLayoutId, records the screen size, and then rotates the root view R.id.view
 * through setRotation.
 */
package com.gardaza.tabhost;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;

public abstract class BaseAct extends FragmentActivity {
	
	public LinearLayout mViewLayout;
	/**
	 * Static, so it refers to the most recently created BaseAct subclass.
	 */
	protected static Context mContext;
	protected int mScreenWidth;
	protected int mscreenHeight;
	protected abstract int getLayoutId();

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires this before the setContentView call below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		mViewLayout = (LinearLayout) findViewById(R.id.view);
		Point _pPoint = AndroidTools.getZB(mContext);
		mScreenWidth = _pPoint.x;
		mscreenHeight = _pPoint.y;
		setRotation();
	}

	public void setRotation() {
		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		// True for every value except "1", so only "1" leaves the layout unrotated. Swapping width
		// and height and shifting by half their difference centres the turned view; height 1920
		// and width 1080 give a 420 px shift.
		if (ban.equals("2") || !ban.equals("1")) {
			String mLandscape = AndroidTools.getSharedPreferences(mContext,
					"config", "landscape");
			if ("90".equals(mLandscape)) {
				mViewLayout.setRotation(90);
			} else {
				mViewLayout.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			sp_params.width = mscreenHeight;
			sp_params.height = mScreenWidth;
			mViewLayout.setLayoutParams(sp_params);
			mViewLayout.setTranslationY((mscreenHeight - mScreenWidth) / 2);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
