/*
 * Lets the user pick a lottery type from a row of 26 buttons, keeping at most one of them marked
 * as selected. A button's index and its stored type differ by two: index i stands for type i + 2.
 * A stored type of 0 leaves every button unselected at start. Picking a button whose type differs
 * from the stored one saves the new type through Settings and calls Common.reset.
 */
package com.gardaza.new11x5;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

public class HorizontalChooseProvinceActivity extends Activity {
	private static final int BUTTON_COUNT = 26;
	private Button[] mButtons = new Button[BUTTON_COUNT];
	/**
	 * Stays -1 until a button has been chosen.
	 */
	private int mCurrentButtonId = -1; // 当前选中的tab的序号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horizontal_choose_province);
		
		mButtons[0] = (Button) findViewById(R.id.btn_01);
		mButtons[1]  = (Button) findViewById(R.id.btn_02);
		mButtons[2]  = (Button) findViewById(R.id.btn_03);
		mButtons[3]  = (Button) findViewById(R.id.btn_04);
		mButtons[4]  = (Button) findViewById(R.id.btn_05);
		mButtons[5]  = (Button) findViewById(R.id.btn_06);
		mButtons[6]  = (Button) findViewById(R.id.btn_07);
		mButtons[7]  = (Button) findViewById(R.id.btn_08);
		mButtons[8]  = (Button) findViewById(R.id.btn_09);
		mButtons[9]  = (Button) findViewById(R.id.btn_11);
		mButtons[10]  = (Button) findViewById(R.id.btn_11);
		mButtons[11]  = (Button) findViewById(R.id.btn_12);
		mButtons[12]  = (Button) findViewById(R.id.btn_13);		
		mButtons[13]  = (Button) findViewById(R.id.btn_14);
		mButtons[14]  = (Button) findViewById(R.id.btn_15);
		mButtons[15]  = (Button) findViewById(R.id.btn_16);
		mButtons[16]  = (Button) findViewById(R.id.btn_17);
		mButtons[17]  = (Button) findViewById(R.id.btn_18);
		mButtons[18]  = (Button) findViewById(R.id.btn_19);
		mButtons[19]  = (Button) findViewById(R.id.btn_21);
		mButtons[20]  = (Button) findViewById(R.id.btn_21);
		mButtons[21]  = (Button) findViewById(R.id.btn_22);
		mButtons[22]  = (Button) findViewById(R.id.btn_23);
		
		mButtons[23]  = (Button) findViewById(R.id.btn_24);
		mButtons[24]  = (Button) findViewById(R.id.btn_25);
		mButtons[25]  = (Button) findViewById(R.id.btn_26);
		

		int lotteryType = Settings.get().getLotteryType();
		if (lotteryType != 0) {
			// Stored type 5, for example, selects button 3. When called from here, the type
			// already matches Settings, so clickButton saves nothing and does not reset.
			int buttonId = lotteryType - 2;
			clickButton(buttonId);
			mButtons[buttonId].requestFocus();
		}
		
		for (int i = 0; i < BUTTON_COUNT; i++) {
			// The tag holds the button's index, which the shared listener hands to clickButton.
			mButtons[i].setTag(i);
			mButtons[i].setOnClickListener(mClickListener);
		}
		
		Vector<TextView> texts = new Vector<TextView>();
		texts.add((TextView) findViewById(R.id.txt1));
		texts.add((TextView) findViewById(R.id.txt2));
		texts.add((TextView) findViewById(R.id.txt3));
		texts.add((TextView) findViewById(R.id.txt4));
		texts.add((TextView) findViewById(R.id.txt5));
	}
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = (Integer) v.getTag();
			clickButton(id);
		}
	};
	
	/**
	 * Marks only button id as selected and clears the rest. It then derives the type as id + 2 and
	 * stores it only if it changed.
	 */
	private void clickButton(int id) {
		Log.d("LotteryList", "click " + id);
		
		mCurrentButtonId = id;

		for (int i = 0; i < BUTTON_COUNT; i++) {
			if (id == i) {
				setButtonStyle(mButtons[i], true);
			}
			else {
				setButtonStyle(mButtons[i], false);
			}
		}
		
		// With id -1, no button is selected, and the type falls back to that of index 0, which is
		// 2.
		if (mCurrentButtonId == -1)
			mCurrentButtonId = 0;

		int lotteryType = mCurrentButtonId + 2;

		if (lotteryType != Settings.get().getLotteryType()) {
			Settings.get().setLotteryType(lotteryType, this);
			Common.reset(this);
		}
	}
	  
	private void setButtonStyle(Button btn, Boolean flag) {
		if (flag) {
			btn.setSelected(true);
		}
		else {
			btn.setSelected(false);
		}
	}
}
