/*
 * Scales the fixed help layout to the screen once, in onCreate, by passing each listed view's
 * pixel text size, title width, row height and paragraph margin through Common.changePx2Px and
 * writing the result back. Four groups of views are looked up by id, collected into vectors and
 * adjusted in separate loops. The layout params are changed in place during onCreate, before the
 * views are first laid out.
 */
package com.gardaza.new11x5;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.others.Common;
import com.gardaza.tabhost.BaseTimeActivity;

import java.util.Vector;

/**
 * @description:　使用帮助
 */
public class MenuHelpActivity extends BaseTimeActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_help;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lookups below rely on the content view being in place after this call; an id missing
		// from the layout gives null and fails in the loops.
		super.onCreate(savedInstanceState);
		// Body text views: only their text size is rescaled, not their boxes.
		Vector<TextView> mVt = new Vector<TextView>();
		mVt.add((TextView) findViewById(R.id.txtAdpt1));
		mVt.add((TextView) findViewById(R.id.txtAdpt2));
		mVt.add((TextView) findViewById(R.id.txtAdpt3));
		mVt.add((TextView) findViewById(R.id.txtAdpt4));
		mVt.add((TextView) findViewById(R.id.txtAdpt5));
		mVt.add((TextView) findViewById(R.id.txtAdpt6));
		mVt.add((TextView) findViewById(R.id.txtAdpt7));
		mVt.add((TextView) findViewById(R.id.txtAdpt8));
		mVt.add((TextView) findViewById(R.id.txtAdpt9));
		mVt.add((TextView) findViewById(R.id.txtAdpt10));
		mVt.add((TextView) findViewById(R.id.txtAdpt11));
		mVt.add((TextView) findViewById(R.id.txtAdpt12));
		mVt.add((TextView) findViewById(R.id.txtAdpt13));
		mVt.add((TextView) findViewById(R.id.txtAdpt14));
		mVt.add((TextView) findViewById(R.id.txtAdpt15));
		mVt.add((TextView) findViewById(R.id.txtAdpt16));
		mVt.add((TextView) findViewById(R.id.txtAdpt17));
		mVt.add((TextView) findViewById(R.id.txtAdpt18));
		mVt.add((TextView) findViewById(R.id.txtAdpt19));
		mVt.add((TextView) findViewById(R.id.txtAdpt20));
		mVt.add((TextView) findViewById(R.id.txtAdpt21));
		mVt.add((TextView) findViewById(R.id.txtAdpt22));
		mVt.add((TextView) findViewById(R.id.txtAdpt23));
		mVt.add((TextView) findViewById(R.id.txtAdpt24));
		mVt.add((TextView) findViewById(R.id.txtAdpt25));
		mVt.add((TextView) findViewById(R.id.txtAdpt26));
		mVt.add((TextView) findViewById(R.id.txtAdpt27));
		mVt.add((TextView) findViewById(R.id.txtAdapt111));
		int i;
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size read in pixels is written back in
		// pixels; the (int) cast drops the fraction first, e.g. 30.6 px goes in as 30.
		for (i = 0; i < mVt.size(); i++) {
			mVt.get(i).setTextSize(0,
					Common.changePx2Px((int) mVt.get(i).getTextSize()));
		}
		// Title views get their text size and their layout width rescaled, and font padding
		// switched off so the scaled text sits tight in the scaled box.
		Vector<TextView> mVt1 = new Vector<TextView>();
		mVt1.add((TextView) findViewById(R.id.txtTitle1));
		mVt1.add((TextView) findViewById(R.id.txtTitle2));
		mVt1.add((TextView) findViewById(R.id.txtTitle3));
		mVt1.add((TextView) findViewById(R.id.txtTitle4));
		mVt1.add((TextView) findViewById(R.id.txtTitle5));
		mVt1.add((TextView) findViewById(R.id.txtTitle6));
		mVt1.add((TextView) findViewById(R.id.txtTitle7));
		mVt1.add((TextView) findViewById(R.id.txtTitle8));
		mVt1.add((TextView) findViewById(R.id.txtTitle9));
		for (i = 0; i < mVt1.size(); i++) {
			mVt1.get(i).setTextSize(0,
					Common.changePx2Px((int) mVt1.get(i).getTextSize()));
			// The width is changed on the view's own LayoutParams object, so no setLayoutParams
			// call is needed for it to apply at the first layout.
			int width = Common.changePx2Px(mVt1.get(i).getLayoutParams().width);
			mVt1.get(i).getLayoutParams().width = width;
			mVt1.get(i).setIncludeFontPadding(false);
		}
		Vector<LinearLayout> mVt2 = new Vector<LinearLayout>();
		mVt2.add((LinearLayout) findViewById(R.id.layHeight1));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight2));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight3));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight4));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight5));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight6));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight7));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight8));
		mVt2.add((LinearLayout) findViewById(R.id.layHeight9));
		// Row containers keep their width and get only their height rescaled.
		for (i = 0; i < mVt2.size(); i++) {
			int height = Common.changePx2Px(mVt2.get(i).getLayoutParams().height);
			mVt2.get(i).getLayoutParams().height = height;
		}
		Vector<LinearLayout> mVt3 = new Vector<LinearLayout>();
		mVt3.add((LinearLayout) findViewById(R.id.txtLay1));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay2));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay3));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay4));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay5));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay6));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay7));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay8));
		mVt3.add((LinearLayout) findViewById(R.id.txtLay9));
		for (i = 0; i < mVt3.size(); i++) {
			// The cast needs each of these views to sit inside a LinearLayout, since
			// getLayoutParams returns the parent's params type; otherwise a ClassCastException
			// ends onCreate.
			LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)mVt3.get(i).getLayoutParams();
			// Sets a left indent of 60 rescaled and clears any top, right and bottom margin given
			// in the layout.
			lp.setMargins(Common.changePx2Px(60), 0, 0, 0);
		}
	}
}
