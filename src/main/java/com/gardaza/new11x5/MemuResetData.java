/*
 * Confirmation screen for resetting data, with focus starting on No. Yes hides the reset_view
 * panel and calls Common.reset with this activity, while No hides the panel and closes the screen.
 */
package com.gardaza.new11x5;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.others.Common;
import com.gardaza.tabhost.BaseTimeActivity;

public class MemuResetData extends BaseTimeActivity {
	private LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button btnye = (Button) findViewById(R.id.btn_yes);
		Button btnno = (Button) findViewById(R.id.btn_no);
		ll = (LinearLayout)findViewById(R.id.reset_view);
		btnno.requestFocus();
		
		btnye.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ll.setVisibility(View.GONE);
						// Unlike the No path, this does not finish the activity.
						Common.reset(MemuResetData.this);
					}
				});
		
btnno.setOnClickListener(
				
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ll.setVisibility(View.GONE);
			            finish();
			           
					}
				});
	}
	@Override
	protected int getLayoutId(){
		
		return R.layout.activity_b;
	
	}
}
