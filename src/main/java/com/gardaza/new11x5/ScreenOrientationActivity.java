/*
 * Lets the user choose between two display modes. The choice is recorded as "ban" "1" or "2", with
 * "Orientation" set to "landscape", and then opens HorizontalChooseProvinceActivity or
 * ShowWaysActivity. The screen size is copied into Settings, and the activity adds itself to
 * Settings._vtActivity. setRotation turns the content sideways in onCreate and again in every
 * onResume, so a "landscape" value changed by a later screen is applied when the user comes back.
 */
package com.gardaza.new11x5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

public class ScreenOrientationActivity extends Activity {
    int				screenWidth;
    int				screenHeight;	
    private Context				mContext;
    private LinearLayout		mViewLayout;
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_screen_orientation);
	Button rotate = (Button)findViewById(R.id.btn_rotate180);
	Button invariability = (Button)findViewById(R.id.btn_invariability);
	mContext		=  this;
	mViewLayout		=  (LinearLayout)findViewById(R.id.view);
	Point _pPoint = new Point();
	_pPoint = AndroidTools.getZB(mContext);
	screenWidth			= _pPoint.x;
	screenHeight		= _pPoint.y;
	// Copies the screen size into Settings for code that scales by Settings.screenHeight, such as
	// ResetInActivity.
	Settings.screenHeight		= _pPoint.y;
	Settings.screenWidth		= _pPoint.x;
	Settings._vtActivity.add(this);
	rotate.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
			AndroidTools.setSharedPreferences(mContext,  "config",  "ban",  "1");
			Intent intent = new Intent(mContext, HorizontalChooseProvinceActivity.class);
			// This activity does not finish, so it stays on the back stack beneath the next
			// screen; the other button behaves the same way.
			startActivity(intent);
		}
	});
	invariability.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			AndroidTools.setSharedPreferences(mContext,  "config",  "ban",  "2");
			AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
			Intent intent = new Intent(mContext, ShowWaysActivity.class);
			startActivity(intent);
		}
	});
    setRotation();
}
public void setRotation(){ 
	System.out.println("开始执行屏幕旋转方法");
	String mLandscape		= AndroidTools.getSharedPreferences(mContext,"config","landscape");
	if ("90".equals(mLandscape)) {
		mViewLayout.setRotation(90);
	}else{
		mViewLayout.setRotation(270);
	}
	LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	sp_params.gravity = Gravity.CENTER;  
	// Width and height are swapped because the view is turned by 90 or 270 degrees. Any stored
	// value other than "90", including none, gives 270.
	sp_params.width = screenHeight;
	sp_params.height = screenWidth;
	mViewLayout.setLayoutParams(sp_params);
	mViewLayout.setTranslationY((screenHeight-screenWidth)/2); 
}
protected void onResume() {
	super.onResume();
	setRotation();
}
}
