/*
 * Shows the installed version next to the latest version stored in Settings, and offers an upgrade
 * button only when the installed version code is lower. Text sizes are rescaled through
 * Common.changePx2Px. The layout is picked from the "ban" entry of the "config" shared
 * preferences.
 */
package com.gardaza.new11x5;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;

public class MenuCheckVesion extends BaseTimeActivity {
	private TextView mCurrentVersions;
	private TextView mNewestVersions;
	private TextView yishi;
	private Button upgrade;
	private FragmentActivity mActivity;
	private Context mContext;
	private Boolean mNeedCanKeyDown = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate because getLayoutId reads it; if the base class asks for the
		// layout during super.onCreate, the preference lookup needs this context.
		mContext = this;
		super.onCreate(savedInstanceState);
		mCurrentVersions = (TextView)findViewById(R.id.tv_currentVersions);
		mNewestVersions = (TextView)findViewById(R.id.tv_newestVersions);
		yishi = (TextView)findViewById(R.id.tv_yishi);
		upgrade = (Button)findViewById(R.id.btn_upgrade);
		
		mCurrentVersions.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)mCurrentVersions.getTextSize()));
		mNewestVersions.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)mNewestVersions.getTextSize()));
		yishi.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)yishi.getTextSize()));
		upgrade.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)upgrade.getTextSize()));
		TextView _txtTitle = (TextView)findViewById(R.id.txtTitle);
		// Any exception while resizing the title is ignored, so a layout without a usable txtTitle
		// still opens.
		try {
			_txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)_txtTitle.getTextSize()));
		} catch (Exception _ex) {
			
		}
		mActivity = this;
		mContext = this;
		MyonClick();
		getVersion();
	}
	public void MyonClick()
	{
	
		upgrade.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// ignore repeated clicks for 10 seconds
			if (mNeedCanKeyDown) {
				mNeedCanKeyDown = false;
				Common.checkUpdateEx(mContext, mActivity);
				Handler _han = new Handler();
				// The Handler is created on the thread that handles the click, so the flag is
				// restored on that thread 10000 ms later.
				_han.postDelayed(new Runnable() {
					@Override
					public void run() {
						mNeedCanKeyDown = true;
					}
				}, 10000);
			}	
		}
	});
	}
	
	
	public void getVersion()
	{
		int _versionCode = Common.getVerionCode(mContext);
		String _versionName = Common.getVerion(mContext);
		mCurrentVersions.setText("当前版本为："+_versionName);
		mNewestVersions.setText("最新版本为："+Settings.getVersionName(mContext));
		// Example: installed code 5 and stored code 6 show the upgrade button; an equal or higher
		// installed code shows the yishi text instead.
		if(_versionCode >= Settings.getVersionCode(mContext))
		{
			yishi.setVisibility(View.VISIBLE);
			upgrade.setVisibility(View.GONE);
		}
		else 
		{
			yishi.setVisibility(View.GONE);
			upgrade.setVisibility(View.VISIBLE);
		}	
	}



	@Override
	protected int getLayoutId() {
		String _ban =AndroidTools.getSharedPreferences(mContext, "config","ban");
		
		if(_ban.equals("2"))
		{
	      return R.layout.activity_g;
		}
		else  if(_ban.equals("1"))
			{
			return R.layout.activity_g_ex;
		  }
		
		// Any other value returns -1 instead of a layout id.
		return -1;
	}
}
