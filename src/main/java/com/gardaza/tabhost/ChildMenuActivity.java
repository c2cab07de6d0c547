/*
 * Sets up a screen and, when asked, turns its view container a quarter turn so its content lies
 * sideways, sizing the container with the screen's width and height swapped.
 */
package com.gardaza.tabhost;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;

/**
 * 转换方向
 */
public class ChildMenuActivity extends FragmentActivity {
	// 上下文
	private Context mContext;

	// 显示布局
	private LinearLayout mViewLayout;

	// 屏幕参数
	int screenWidth;
	int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.activity_pay);
		// 获取上下文
		mContext = this;
		// 屏幕尺寸
		Point _pPoint = AndroidTools.getZB(mContext);
		// The point's x and y are kept as width and height; setRotation reads them and
		// mViewLayout, so it only works after onCreate has run.
		screenWidth = _pPoint.x;
		screenHeight = _pPoint.y;
		mViewLayout = (LinearLayout) this.findViewById(R.id.view);
	}

	// 转换方向
	public void setRotation() {

		String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
		if ("90".equals(mLandscape)) {
			mViewLayout.setRotation(90);
		} else {
			mViewLayout.setRotation(270);
		}

		// 设置布局参数
		LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		sp_params.gravity = Gravity.CENTER;

		// Width and height are swapped so the turned box fills the screen: on a 1080 by 1920
		// screen it is 1920 wide and 1080 high, and the shift (1920-1080)/2 = 420 moves it back to
		// the centre, with integer division dropping any half pixel.
		sp_params.width = screenHeight;
		sp_params.height = screenWidth;
		mViewLayout.setLayoutParams(sp_params);
		mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);
	}

}
