/*
 * Displays the user's name, score, remaining days, end time and member type in a view that is
 * turned to landscape in software. The values come from the stored "login" username and from
 * static fields of Settings. Each TextView is collected in a vector so that one loop can rescale
 * all text sizes. setRotation must run after screenWidth, screenHeight and mViewLayout are set,
 * because it sizes the layout from them.
 */
package com.gardaza.new11x5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

public class MenuUserProfileActivity extends Activity {
    int				screenWidth;
    int				screenHeight;	
    private Context				mContext; 
    private LinearLayout		mViewLayout;
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_profile);
	mContext		=  this;
	mViewLayout		=  (LinearLayout)findViewById(R.id.view);
	Point _pPoint = new Point();
	// The new Point is replaced at once by the one getZB returns; its x and y are used as screen
	// width and height.
	_pPoint = AndroidTools.getZB(mContext);
	screenWidth			= _pPoint.x;
	screenHeight		= _pPoint.y;
    setRotation();
    Vector<TextView> _vt			=  new Vector<TextView>();

    String _username	=  AndroidTools.getSharedPreferences(mContext, "login",  "username");
    TextView _txtName	=  (TextView)findViewById(R.id.txtName);
    _vt.add(_txtName);
    String _StrName		= "用户名：" + _username;
    _txtName.setText(_StrName);
    TextView _txtUserScore	=  (TextView)findViewById(R.id.txtScore);
    _vt.add(_txtUserScore);
    String _StrScore	= "用户积分："+Settings.mLeftscore;
    _txtUserScore.setText(_StrScore);
    TextView _txtLeftTm		=  (TextView)findViewById(R.id.txtLeftTm);
    _vt.add(_txtLeftTm);
    // Remaining days is shown as the score divided by 100.
    String _StrLeftTm		= "剩余天数："+Settings.mLeftscore/100;
    _txtLeftTm.setText(_StrLeftTm);
    TextView _txtEndTm		=  (TextView)findViewById(R.id.txtEndTm);
    _vt.add(_txtEndTm);
    String _StrEndTm		= "剩余时间："+Settings.END_TIME;
    _txtEndTm.setText(_StrEndTm);
    String _userType		= "普通会员";
    // Only VIP level 2 is labelled VIP and shows the end time; any other value hides that row.
    if  (Settings.VIP == 2) {
    	_userType		= "VIP会员";
    } else {
    	_txtEndTm.setVisibility(View.GONE);
    }
    TextView _txtUserTpe	=  (TextView)findViewById(R.id.txtUserTpe);
    _vt.add(_txtUserTpe);
    String _StrUserTpe 	= "用户类型："+_userType;
    _txtUserTpe.setText(_StrUserTpe);

    TextView _txtN			=  (TextView)findViewById(R.id.txtN);
    _vt.add(_txtN);
    TextView _txtTips		=  (TextView)findViewById(R.id.txtTips);
    _vt.add(_txtTips);
    // Unit 0 is pixels, so each size is read and rewritten in pixels after Common.changePx2Px
    // scales it.
    for  (int _i = 0; _i < _vt.size(); _i++) {
    	_vt.get(_i).setTextSize(0, Common.changePx2Px((int)_vt.get(_i).getTextSize()));
    }
}
/**
 * Turns the content sideways. The layout takes the screen height as its width and the screen width
 * as its height. It is rotated 90 degrees when the stored "landscape" value is "90" and 270
 * otherwise. It is then shifted vertically by (screenHeight - screenWidth) / 2; for example, width
 * 1080 and height 1920 give a 1920 by 1080 layout moved 420 pixels.
 */
public void setRotation(){
    String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
	if ("90".equals(mLandscape)) {
		mViewLayout.setRotation(90);
	} else {
		mViewLayout.setRotation(270);
	}
    LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    sp_params.gravity = Gravity.CENTER;
    sp_params.width = screenHeight;
    sp_params.height = screenWidth;
    mViewLayout.setLayoutParams(sp_params);
    mViewLayout.setTranslationY((screenHeight - screenWidth) / 2);
}
}
