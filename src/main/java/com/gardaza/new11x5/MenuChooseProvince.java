/*
 * Grid of 26 buttons for picking the lottery type, where button index i stands for type i + 2. The
 * stored type pre-selects its button when the screen opens. Clicking a different button stores the
 * new type and calls Common.reset, while clicking the current one changes nothing. Button heights
 * and five label text sizes are scaled to the screen height.
 */
package com.gardaza.new11x5;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;

import java.util.Vector;

public class MenuChooseProvince  extends BaseTimeActivity{
	private static final int BUTTON_COUNT = 26;
	private Button[] mButtons;
	private int mCurrentButtonId;
	
	public MenuChooseProvince() {
		mButtons = new Button[BUTTON_COUNT];
		// -1 means no button has been chosen yet; clickButton treats it as button 0.
		mCurrentButtonId = -1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mButtons[0] = (Button) findViewById(R.id.btn_01);
		mButtons[1] = (Button) findViewById(R.id.btn_02);
		mButtons[2] = (Button) findViewById(R.id.btn_03);
		mButtons[3] = (Button) findViewById(R.id.btn_04);
		mButtons[4] = (Button) findViewById(R.id.btn_05);
		mButtons[5] = (Button) findViewById(R.id.btn_06);
		mButtons[6] = (Button) findViewById(R.id.btn_07);
		mButtons[7] = (Button) findViewById(R.id.btn_08);
		mButtons[8] = (Button) findViewById(R.id.btn_09);
		mButtons[9] = (Button) findViewById(R.id.btn_11);
		mButtons[10] = (Button) findViewById(R.id.btn_11);
		mButtons[11] = (Button) findViewById(R.id.btn_12);
		mButtons[12] = (Button) findViewById(R.id.btn_13);
		mButtons[13] = (Button) findViewById(R.id.btn_14);
		mButtons[14] = (Button) findViewById(R.id.btn_15);
		mButtons[15] = (Button) findViewById(R.id.btn_16);
		mButtons[16] = (Button) findViewById(R.id.btn_17);
		mButtons[17] = (Button) findViewById(R.id.btn_18);
		mButtons[18] = (Button) findViewById(R.id.btn_19);
		mButtons[19] = (Button) findViewById(R.id.btn_21);
		mButtons[20] = (Button) findViewById(R.id.btn_21);
		mButtons[21] = (Button) findViewById(R.id.btn_22);
		mButtons[22] = (Button) findViewById(R.id.btn_23);
		mButtons[23] = (Button) findViewById(R.id.btn_24);
		mButtons[24] = (Button) findViewById(R.id.btn_25);
		mButtons[25] = (Button) findViewById(R.id.btn_26);
		
		int lotteryType = Settings.get().getLotteryType();
		// Type 0 means nothing has been chosen, so only focus is moved, with nothing selected or
		// reset.
		if (lotteryType == 0) {
			mButtons[12].requestFocus();
		} else {
			// Example: stored type 7 selects button 5; because 7 already matches the stored type,
			// clickButton triggers no reset.
			int _id = lotteryType - 2; 
			clickButton(_id);
			mButtons[_id].requestFocus();			
		}

		// scale button height to a 1080-pixel-high reference screen
		int _px = (int)(mscreenHeight / 1080.0F * 130.0F);

		for (int i=0; i < BUTTON_COUNT; i++) {
			// The tag carries the index, so the shared mClickListener can tell which button was
			// pressed.
			mButtons[i].setTag(i);
			mButtons[i].setOnClickListener(mClickListener);
			
			ViewGroup.LayoutParams lp = mButtons[i].getLayoutParams();
			lp.height = _px;
		}
		
		Vector<TextView> _vt = new Vector<TextView>();
		_vt.add((TextView)findViewById(R.id.txt1));
		_vt.add((TextView)findViewById(R.id.txt2));
		_vt.add((TextView)findViewById(R.id.txt3));
		_vt.add((TextView)findViewById(R.id.txt4));
		_vt.add((TextView)findViewById(R.id.txt5));
		for (int _i = 0; _i < _vt.size(); _i++)
		{
			int _txtSize = (int)_vt.get(_i).getTextSize();
			// Same proportional rule: on a 720-pixel-high screen, 30 px text becomes 20 px.
			_vt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, mscreenHeight  * _txtSize / 1080.0F);
		}

	}
	private void clickButton(int buttonId) {
		Log.d("LotteryList", "click " + buttonId);
		
		mCurrentButtonId = buttonId;
		
		for (int i=0; i<BUTTON_COUNT; i++) {
			if (buttonId == i) {
				setButtonStyle(mButtons[i], true);
			} else {
				setButtonStyle(mButtons[i], false);
			}
		}
		
		// A -1 argument leaves every button deselected above and is then treated as button 0,
		// which is type 2.
		if (mCurrentButtonId == -1) mCurrentButtonId = 0;
		// lottery types start at 2 for the first button
		int newType = mCurrentButtonId+2;
		// Common.reset runs only when the type actually changes, so clicking the already selected
		// button keeps the existing data.
		if (newType != Settings.get().getLotteryType()) {
			Settings.get().setLotteryType(newType, this);
			Common.reset(this);
		}
		
	}

	
	private View.OnClickListener mClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			clickButton((Integer)v.getTag());
		}
		
	};
	private void setButtonStyle(Button button, Boolean v) {
		if (v == true) {
			button.setSelected(true);
		} else {
			button.setSelected(false);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_c;
	}
	
}
