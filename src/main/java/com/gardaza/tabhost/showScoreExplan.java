/*
 * Shows the score explanation screen with the user's invitation code, which is 88800000 plus
 * Settings.ID with its digits coloured after the label. The stored "ban" config value chooses
 * between two layouts.
 */
package com.gardaza.tabhost;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class showScoreExplan extends BaseTimeActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView _txt = (TextView) findViewById(R.id.txtYQM);

		Common.adaptTextView(mViewLayout);
		
		// An ID of 42 gives 88800042; an ID of 0, which logout leaves behind, blanks the text
		// below instead.
		String _showStr2 = "邀请码:"+(88800000+Settings.ID);
		SpannableStringBuilder _builder = new SpannableStringBuilder(_showStr2);
		_builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FDDB54")), "邀请码:".length(), _showStr2
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_txt.setText(_builder);
		if(Settings.ID == 0) {
			_txt.setText("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected int getLayoutId() {
		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		if (ban.equals("2")) {
			return R.layout.activity_scoreexplan;
		} else if (ban.equals("1")) {
			return R.layout.activity_scoreexplan_ex;
		} else {
			return -1;// 此处应不会经过此处
		}
	}
}
