/*
 * Asks whether to reset settings. Yes writes defaults both into Settings' static fields and
 * through the matching setters; No clears Settings.resetIn. Either choice closes the screen.
 */
package com.gardaza.new11x5;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;

public class ResetInActivity extends BaseTimeActivity  {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button yes = (Button) findViewById(R.id.btn_yes1);
		Button no = (Button) findViewById(R.id.btn_no1);
		TextView btn_yesorno = (TextView) findViewById(R.id.btn_yesorno);
		// Scales the text by screen height against a 1080-pixel base; for example, 30 px on a
		// 720-pixel-high screen becomes 20 px.
		btn_yesorno.setTextSize(0, btn_yesorno.getTextSize() * Settings.screenHeight / 1080);
		TextView _t = (TextView) findViewById(R.id.txtView);
		_t.getLayoutParams().height = Common.changePx2Px(600);
		yes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Each static field is set together with its storing setter, so memory and storage
				// agree; setxuanz 0 matches the 270-degree choice in ShowWaysActivity.
				Settings.mIsBootStart = 1;
				Settings.setIsBootStart(mContext, 1);
				Settings.mDTm = 4;
				Settings.setDefeatTm(mContext, 4);
				Settings.mNum = 0;
				Settings.setxuanz(mContext, 0);
				Settings.setHomePos(mContext, 1);
				finish();
			}
		});
		no.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Settings.resetIn = false;
				finish();
			}
		});
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_reset_in;
	}
}
