/*
 * Lets the user flip the landscape direction or keep it, then opens MenuChooseProvince and closes.
 * mNowRote holds the current angle, 90 or 270. setRotation reloads it from the stored "landscape"
 * value on create and resume, so the 270 default applies only while that value is not "90". A flip
 * toggles mNowRote, stores it and records setxuanz; the keep button stores mNowRote unchanged.
 */
package com.gardaza.new11x5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

public class ShowWaysActivity extends Activity {
    int				screenWidth;
    int				screenHeight;	
    private Context				mContext;
    private LinearLayout		mViewLayout;
    private int mNowRote		= 270;
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Android requires requestWindowFeature before setContentView; calling it after content is
    // added throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_show_ways);
	Button rotate = (Button)findViewById(R.id.btn_rotate180);
	Button invariability = (Button)findViewById(R.id.btn_invariability);
	mContext		=  this;
	mViewLayout		=  (LinearLayout)findViewById(R.id.view);
	Point _pPoint = new Point();
	_pPoint = AndroidTools.getZB(mContext);
	screenWidth			= _pPoint.x;
	screenHeight		= _pPoint.y;
	Settings.screenHeight		= _pPoint.y;
	Settings.screenWidth		= _pPoint.x;
	Settings._vtActivity.add(this);
	rotate.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
			// Toggle: 90 becomes 270 with setxuanz 0, and 270 becomes 90 with setxuanz 1.
			if  (mNowRote == 90) {
				mNowRote		= 270;
				Settings.setxuanz(mContext,0);
			} else {
				mNowRote		= 90;
				Settings.setxuanz(mContext,1);
			}
			AndroidTools.setSharedPreferences(mContext, "config", "landscape", mNowRote+"");
			Intent intent = new Intent(mContext, MenuChooseProvince.class);
			startActivity(intent);
			finish();
		}
	});
	invariability.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View v) {

			AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
			// Writes the current angle back unchanged, which also stores "270" when no value was
			// saved yet.
			AndroidTools.setSharedPreferences(mContext, "config", "landscape", mNowRote+"");
			Intent intent = new Intent(mContext, MenuChooseProvince.class);
			startActivity(intent);
			finish();
		}
	});
    setRotation();
}
protected void onResume() {
	super.onResume();
	setRotation();
}
/**
 * Besides rotating the view, this keeps mNowRote in step with storage, so the buttons act on the
 * angle that is displayed.
 */
public void setRotation(){ 
	System.out.println("开始执行屏幕旋转方法");
    String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
	if ("90".equals(mLandscape)) {
		mViewLayout.setRotation(90);
		mNowRote	= 90;
	}else{
		mViewLayout.setRotation(270);
		mNowRote	= 270;
	}
	LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	sp_params.gravity = Gravity.CENTER;  
	sp_params.width = screenHeight;
	sp_params.height = screenWidth;
	mViewLayout.setLayoutParams(sp_params);
	mViewLayout.setTranslationY((screenHeight-screenWidth)/2);
}
}
