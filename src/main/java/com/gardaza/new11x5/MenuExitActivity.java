/*
 * Exit confirmation with focus starting on No, which only closes this screen. Yes resets the login
 * date, finishes this and every activity registered in Settings._vtActivity, then kills the
 * process.
 */
package com.gardaza.new11x5;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;

public class MenuExitActivity  extends BaseTimeActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Button btnye = (Button) findViewById(R.id.btn_yesExie);
		Button btnno = (Button) findViewById(R.id.btn_noExit);
		btnno.requestFocus();
		// Registers itself so the Yes handler's loop, here or on another exit screen, also
		// finishes it.
		Settings._vtActivity.add(this);
		btnye.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LocalSettings.ResetLoginDate(mContext);
			            finish();	
			           // 关闭所有已登记的Activity
			            for (int i = 0; i < Settings._vtActivity.size(); i++)
			            {
			            	// Null entries are skipped, and an exception from finishing one
			            	// activity is ignored so the loop still reaches the rest.
			            	if (Settings._vtActivity.get(i) != null)
			            	{
			                    try {
			            		    Settings._vtActivity.get(i).finish();
			                    } catch (Exception e) { 
			                    	
			                    }
			            	}
			            	
			            }
			            // Runs after the loop, so the process ends even if some activity did not
			            // finish.
			            android.os.Process.killProcess(android.os.Process.myPid()); //进程关闭
					}
				});
		
btnno.setOnClickListener(
				
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
			            finish();
					}
				});
setRotation();
	}
	@Override
	protected int getLayoutId(){
		
		return R.layout.activity_exit;
	}
}
