/*
 * Shows miss statistics for twelve tracked categories, one tappable row each. onCreate binds the
 * views into index-aligned arrays and reads per-row counts and stat arrays from the static getters
 * of twelve MissFragment classes. It renders them through showButtons, then rotates the content
 * layout after a short delay. Tapping a row opens MissPagerActivity with that row's index. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy re-runs showButtons when
 * socket state 5 arrives.
 */
package com.gardaza.tabhost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.miss.MissFragment1;
import com.gardaza.miss.MissFragment10;
import com.gardaza.miss.MissFragment11;
import com.gardaza.miss.MissFragment12;
import com.gardaza.miss.MissFragment2;
import com.gardaza.miss.MissFragment3;
import com.gardaza.miss.MissFragment4;
import com.gardaza.miss.MissFragment5;
import com.gardaza.miss.MissFragment6;
import com.gardaza.miss.MissFragment7;
import com.gardaza.miss.MissFragment8;
import com.gardaza.miss.MissFragment9;
import com.gardaza.miss.MissPagerActivity;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MissListActivity extends FragmentActivity {
	
	private Context mContext;

	/**
	 * Each of these arrays is indexed by row 0..11, except mTextBalls, which holds 46 cells split
	 * into consecutive slices per row.
	 */
	private TextView[] mTextNumbers;
	private TextView[] mTextBalls;
	private TextView[] mTextNames;
	private TextView[] mTextLabels;
	private TextView mTextLastUpdated;
	
	private Receiver mReceiver;
	
	/**
	 * Read once in onCreate and never refreshed; showLastUpdated only reads its last element, so
	 * it must not be empty.
	 */
	private ArrayList<Lottery> mLotteries;
	
	/**
	 * Per-row multiplier for the score computed in showButtons, filled once in onCreate, so a
	 * broadcast refresh reuses these values.
	 */
	private int[] mCounts;
	
	// intent extra
	public static final String EXTRA_MISS_ID = "com.gardaza.lottery.miss_id";
	
	/** 布局. */
	private LinearLayout mViewLayout = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("LotteryList", "Fragment04 onCreate");
		super.onCreate(savedInstanceState);
		
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView; Android rejects feature requests
		// once content has been added.
		setContentView(R.layout.fragment04);
		
		mContext = this;
		
		TextView mName = (TextView) findViewById(R.id.name);
		mName.setText(Settings.PROVINCE_NAME + "11选5");
		
		/** 布局. */
		mViewLayout = (LinearLayout) findViewById(R.id.view);
		
		// If this list is empty, showLastUpdated calls get(-1) and throws, so the activity relies
		// on it holding at least one lottery.
		mLotteries = LotteryLab.get(mContext).getLotterys();
		
		LinearLayout mButtons[] = new LinearLayout[12];
		
		mButtons[0] = (LinearLayout) findViewById(R.id.button_1);
		mButtons[1] = (LinearLayout) findViewById(R.id.button_2);
		mButtons[2] = (LinearLayout) findViewById(R.id.button_3);
		mButtons[3] = (LinearLayout) findViewById(R.id.button_4);
		mButtons[4] = (LinearLayout) findViewById(R.id.button_5);
		mButtons[5] = (LinearLayout) findViewById(R.id.button_6);
		mButtons[6] = (LinearLayout) findViewById(R.id.button_7);
		mButtons[7] = (LinearLayout) findViewById(R.id.button_8);
		mButtons[8] = (LinearLayout) findViewById(R.id.button_9);
		mButtons[9] = (LinearLayout) findViewById(R.id.button_10);
		mButtons[10] = (LinearLayout) findViewById(R.id.button_11);
		mButtons[11] = (LinearLayout) findViewById(R.id.button_12);
		
		// 46 is the sum of the per-row slice sizes written in showButtons:
		// 2+3+4+5+6+7+8+1+2+2+3+3.
		mTextBalls = new TextView[46];
		
		mTextBalls[0] = (TextView) findViewById(R.id.text_ball_1);
		mTextBalls[1] = (TextView) findViewById(R.id.text_ball_2);
		
		mTextBalls[2] = (TextView) findViewById(R.id.text_ball_3);
		mTextBalls[3] = (TextView) findViewById(R.id.text_ball_4);
		mTextBalls[4] = (TextView) findViewById(R.id.text_ball_5);
		
		mTextBalls[5] = (TextView) findViewById(R.id.text_ball_6);
		mTextBalls[6] = (TextView) findViewById(R.id.text_ball_7);
		mTextBalls[7] = (TextView) findViewById(R.id.text_ball_8);
		mTextBalls[8] = (TextView) findViewById(R.id.text_ball_9);
		
		mTextBalls[9] = (TextView) findViewById(R.id.text_ball_10);
		mTextBalls[10] = (TextView) findViewById(R.id.text_ball_11);
		mTextBalls[11] = (TextView) findViewById(R.id.text_ball_12);
		mTextBalls[12] = (TextView) findViewById(R.id.text_ball_13);
		mTextBalls[13] = (TextView) findViewById(R.id.text_ball_14);
	
		mTextBalls[14] = (TextView) findViewById(R.id.text_ball_15);
		mTextBalls[15] = (TextView) findViewById(R.id.text_ball_16);
		mTextBalls[16] = (TextView) findViewById(R.id.text_ball_17);
		mTextBalls[17] = (TextView) findViewById(R.id.text_ball_18);
		mTextBalls[18] = (TextView) findViewById(R.id.text_ball_19);
		mTextBalls[19] = (TextView) findViewById(R.id.text_ball_20);
		
		mTextBalls[20] = (TextView) findViewById(R.id.text_ball_21);
		mTextBalls[21] = (TextView) findViewById(R.id.text_ball_22);
		mTextBalls[22] = (TextView) findViewById(R.id.text_ball_23);
		mTextBalls[23] = (TextView) findViewById(R.id.text_ball_24);
		mTextBalls[24] = (TextView) findViewById(R.id.text_ball_25);
		mTextBalls[25] = (TextView) findViewById(R.id.text_ball_26);
		mTextBalls[26] = (TextView) findViewById(R.id.text_ball_27);
		
		mTextBalls[27] = (TextView) findViewById(R.id.text_ball_28);
		mTextBalls[28] = (TextView) findViewById(R.id.text_ball_29);
		mTextBalls[29] = (TextView) findViewById(R.id.text_ball_30);
		mTextBalls[30] = (TextView) findViewById(R.id.text_ball_31);
		mTextBalls[31] = (TextView) findViewById(R.id.text_ball_32);
		mTextBalls[32] = (TextView) findViewById(R.id.text_ball_33);
		mTextBalls[33] = (TextView) findViewById(R.id.text_ball_34);
		mTextBalls[34] = (TextView) findViewById(R.id.text_ball_35);
		
		mTextBalls[35] = (TextView) findViewById(R.id.text_ball_36);
		
		mTextBalls[36] = (TextView) findViewById(R.id.text_ball_37);
		mTextBalls[37] = (TextView) findViewById(R.id.text_ball_38);
		
		mTextBalls[38] = (TextView) findViewById(R.id.text_ball_39);
		mTextBalls[39] = (TextView) findViewById(R.id.text_ball_40);
		
		mTextBalls[40] = (TextView) findViewById(R.id.text_ball_41);
		mTextBalls[41] = (TextView) findViewById(R.id.text_ball_42);
		mTextBalls[42] = (TextView) findViewById(R.id.text_ball_43);
		
		mTextBalls[43] = (TextView) findViewById(R.id.text_ball_44);
		mTextBalls[44] = (TextView) findViewById(R.id.text_ball_45);
		mTextBalls[45] = (TextView) findViewById(R.id.text_ball_46);
		
		
		mTextNumbers = new TextView[12];
		
		mTextNumbers[0] = (TextView) findViewById(R.id.text_number_1);
		mTextNumbers[1] = (TextView) findViewById(R.id.text_number_2);
		mTextNumbers[2] = (TextView) findViewById(R.id.text_number_3);
		mTextNumbers[3] = (TextView) findViewById(R.id.text_number_4);
		mTextNumbers[4] = (TextView) findViewById(R.id.text_number_5);
		mTextNumbers[5] = (TextView) findViewById(R.id.text_number_6);
		mTextNumbers[6] = (TextView) findViewById(R.id.text_number_7);
		mTextNumbers[7] = (TextView) findViewById(R.id.text_number_8);
		mTextNumbers[8] = (TextView) findViewById(R.id.text_number_9);
		mTextNumbers[9] = (TextView) findViewById(R.id.text_number_10);
		mTextNumbers[10] = (TextView) findViewById(R.id.text_number_11);
		mTextNumbers[11] = (TextView) findViewById(R.id.text_number_12);
		
		mTextNames = new TextView[12];
		
		mTextNames[0] = (TextView) findViewById(R.id.text_name_1);
		mTextNames[1] = (TextView) findViewById(R.id.text_name_2);
		mTextNames[2] = (TextView) findViewById(R.id.text_name_3);
		mTextNames[3] = (TextView) findViewById(R.id.text_name_4);
		mTextNames[4] = (TextView) findViewById(R.id.text_name_5);
		mTextNames[5] = (TextView) findViewById(R.id.text_name_6);
		mTextNames[6] = (TextView) findViewById(R.id.text_name_7);
		mTextNames[7] = (TextView) findViewById(R.id.text_name_8);
		mTextNames[8] = (TextView) findViewById(R.id.text_name_9);
		mTextNames[9] = (TextView) findViewById(R.id.text_name_10);
		mTextNames[10] = (TextView) findViewById(R.id.text_name_11);
		mTextNames[11] = (TextView) findViewById(R.id.text_name_12);
		
		mTextLabels = new TextView[12];
		
		mTextLabels[0] = (TextView) findViewById(R.id.text_label_1);
		mTextLabels[1] = (TextView) findViewById(R.id.text_label_2);
		mTextLabels[2] = (TextView) findViewById(R.id.text_label_3);
		mTextLabels[3] = (TextView) findViewById(R.id.text_label_4);
		mTextLabels[4] = (TextView) findViewById(R.id.text_label_5);
		mTextLabels[5] = (TextView) findViewById(R.id.text_label_6);
		mTextLabels[6] = (TextView) findViewById(R.id.text_label_7);
		mTextLabels[7] = (TextView) findViewById(R.id.text_label_8);
		mTextLabels[8] = (TextView) findViewById(R.id.text_label_9);
		mTextLabels[9] = (TextView) findViewById(R.id.text_label_10);
		mTextLabels[10] = (TextView) findViewById(R.id.text_label_11);
		mTextLabels[11] = (TextView) findViewById(R.id.text_label_12);
		
		// The tag stores the row index so the single shared listener can tell which button was
		// tapped; button i must line up with index i of mTextNumbers, mCounts and max.
		for (int i=0; i<12; i++){
			mButtons[i].setTag(i);
			mButtons[i].setOnClickListener(mClickListener);
		}
		
		mTextLastUpdated = (TextView) findViewById(R.id.text_last_updated);
			
		// Row order here is MissFragment6..12, then MissFragment1..5; max in showButtons uses the
		// same order, and the two must stay in step.
		mCounts = new int[12];
		mCounts[0] = MissFragment6.getCount();
		mCounts[1] = MissFragment7.getCount();
		mCounts[2] = MissFragment8.getCount();
		mCounts[3] = MissFragment9.getCount();
		mCounts[4] = MissFragment10.getCount();
		mCounts[5] = MissFragment11.getCount();
		mCounts[6] = MissFragment12.getCount();
		mCounts[7] = MissFragment1.getCount();
		mCounts[8] = MissFragment2.getCount();
		mCounts[9] = MissFragment3.getCount();
		mCounts[10] = MissFragment4.getCount();
		mCounts[11] = MissFragment5.getCount();
		
		// Must run after all view arrays and mCounts are filled, since it writes to every one of
		// them.
		showButtons();
		
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.gardaza.lottery.action.socket_state");
		// Registered on the activity context; the matching unregisterReceiver is in onDestroy.
		mContext.registerReceiver(mReceiver, filter);

		// The Handler is created on the UI thread, so setRotation runs there about 50 ms after
		// onCreate returns.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				setRotation();
			}
		}, 50L);
		
	}
	
	/**
	 * 描述：设置方向
	 */
	public void setRotation(){
		// x and y are treated as the current screen width and height.
		Point _pPoint = AndroidTools.getZB(mContext);
		int screenWidth = _pPoint.x;
		int screenHeight = _pPoint.y;
		String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
		// Any stored value other than "90", including a missing preference, gives a 270-degree
		// rotation.
		if("90".equals(mLandscape)){
			mViewLayout.setRotation(90);
		}else{
			mViewLayout.setRotation(270);
		}
		LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		sp_params.gravity = Gravity.CENTER;
		// Width and height are swapped so the rotated layout fills the screen. Translating by half
		// the difference recentres it, e.g. 1080x1920 gives a 1920x1080 layout shifted by
		// (1920-1080)/2 = 420 px.
		sp_params.width = screenHeight;
		sp_params.height = screenWidth;
		mViewLayout.setLayoutParams(sp_params);
		mViewLayout.setTranslationY((screenHeight - screenWidth)/2);
	}
	
	
	/**
	 * Clears the Settings.LongMiss flag before opening the pager, and sends isfitered=false along
	 * with the row index.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Settings.LongMiss = false;
			Intent i = new Intent(mContext, MissPagerActivity.class);
			i.putExtra(EXTRA_MISS_ID, (Integer)v.getTag());
			i.putExtra("isfitered", false);
			startActivity(i);
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy () {
		
		Log.d("LotteryList", "Fragment04 onDestroy");
		
		super.onDestroy();
		
		// The null check and reset keep unregisterReceiver from running twice; it throws for a
		// receiver that is not registered.
		if(mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
  	}
	
	/**
	 * Fills each row's text, colour, label and ball cells from fresh getMax arrays, then updates
	 * the last-updated line. It runs both from onCreate and from the receiver.
	 */
	private void showButtons() {
		// df always shows one decimal, e.g. 0.1 as "0.1"; df2 shows up to two decimals and drops
		// trailing zeros, e.g. 4.0 as "4".
		DecimalFormat df = new DecimalFormat("0.0");
		DecimalFormat df2 = new DecimalFormat("0.##");

		// These inner arrays are replaced below. As read here, slot 0 is the current miss, slot 1
		// the maximum miss, and slots 2 onward feed the ball cells; row 6 reads up to slot 9, so
		// each array must be long enough for its row's slice.
		int[][] max = new int[12][10];

		max[0] = MissFragment6.getMax();
		max[1] = MissFragment7.getMax();
		max[2] = MissFragment8.getMax();
		max[3] = MissFragment9.getMax();
		max[4] = MissFragment10.getMax();
		max[5] = MissFragment11.getMax();
		max[6] = MissFragment12.getMax();
		max[7] = MissFragment1.getMax();
		max[8] = MissFragment2.getMax();
		max[9] = MissFragment3.getMax();
		max[10] = MissFragment4.getMax();
		max[11] = MissFragment5.getMax();

		for(int i=0; i<12; i++){
			// g = (1 - 1/p)^current * 10 * count. For example, p = 4, current = 3 and count = 5
			// give 0.421875 * 50 ≈ 21.1, which falls in the last colour tier.
			double g = Math.pow(1.0 - 1.0/Settings.PROBABILITY_LIST[i], max[i][0]) * 10.0 * mCounts[i];
			// Floors the score so it never shows below "0.1"; a floored value is still under 0.5
			// and gets the top-tier label.
			if(g<0.1){
				g = 0.1;
			}
			mTextNumbers[i].setText("当前遗漏：" + max[i][0] + "   平均遗漏 " + df2.format(Settings.PROBABILITY_LIST[i])
					+ " \n\n" + "最大遗漏：" + max[i][1] + "   欲出几率" + df.format(g));
			// Lower scores rank higher: below 0.5 is magenta with one label, below 3.0 red with
			// another, below 6.0 blue with no label, and anything else dark grey. INVISIBLE keeps
			// the label's space, so rows stay aligned.
			if (g < 0.5) {
				mTextNumbers[i].setTextColor(Color.parseColor("#A4116C"));
				mTextNames[i].setTextColor(Color.parseColor("#A4116C"));
				mTextLabels[i].setVisibility(View.VISIBLE);
				mTextLabels[i].setText("极高遗漏");
				mTextLabels[i].setBackgroundResource(R.drawable.miss_label_2);
				// dip2px is rounded to whole pixels before setPadding, which takes ints.
				mTextLabels[i].setPadding(Math.round(Common.dip2px(mContext, 10)), 0, Math.round(Common.dip2px(mContext, 6)), 0);
			}
			else if (g < 3.0){
				mTextNumbers[i].setTextColor(Color.parseColor("#CA0000"));
				mTextNames[i].setTextColor(Color.parseColor("#CA0000"));
				mTextLabels[i].setVisibility(View.VISIBLE);
				mTextLabels[i].setText("高遗漏");
				mTextLabels[i].setBackgroundResource(R.drawable.miss_label_1);
				mTextLabels[i].setPadding(Math.round(Common.dip2px(mContext, 10)), 0, Math.round(Common.dip2px(mContext, 6)), 0);
			}
			else if (g < 6.0){
				mTextNumbers[i].setTextColor(Color.parseColor("#2851AE"));
				mTextNames[i].setTextColor(Color.parseColor("#2851AE"));
				mTextLabels[i].setVisibility(View.INVISIBLE);
			}
			else{
				mTextNumbers[i].setTextColor(Color.parseColor("#333333"));
				mTextNames[i].setTextColor(Color.parseColor("#333333"));
				mTextLabels[i].setVisibility(View.INVISIBLE);
			}
			
			// Row i writes its values from slot 2 onward into the next run of mTextBalls. The
			// start offsets are running sums of the earlier slice sizes, e.g. row 2 starts at 2+3
			// = 5 and writes 4 cells (5..8).
			if(i==0){
				mTextBalls[0].setText("" + max[i][2]);
				mTextBalls[1].setText("" + max[i][3]);
			}else if(i==1){
				mTextBalls[2].setText("" + max[i][2]);
				mTextBalls[3].setText("" + max[i][3]);
				mTextBalls[4].setText("" + max[i][4]);
			}else if(i==2){
				mTextBalls[5].setText("" + max[i][2]);
				mTextBalls[6].setText("" + max[i][3]);
				mTextBalls[7].setText("" + max[i][4]);
				mTextBalls[8].setText("" + max[i][5]);
			}
			else if(i==3){
				mTextBalls[9].setText("" + max[i][2]);
				mTextBalls[10].setText("" + max[i][3]);
				mTextBalls[11].setText("" + max[i][4]);
				mTextBalls[12].setText("" + max[i][5]);
				mTextBalls[13].setText("" + max[i][6]);
			}
			else if(i==4){
				mTextBalls[14].setText("" + max[i][2]);
				mTextBalls[15].setText("" + max[i][3]);
				mTextBalls[16].setText("" + max[i][4]);
				mTextBalls[17].setText("" + max[i][5]);
				mTextBalls[18].setText("" + max[i][6]);
				mTextBalls[19].setText("" + max[i][7]);
			}
			else if(i==5){
				mTextBalls[20].setText("" + max[i][2]);
				mTextBalls[21].setText("" + max[i][3]);
				mTextBalls[22].setText("" + max[i][4]);
				mTextBalls[23].setText("" + max[i][5]);
				mTextBalls[24].setText("" + max[i][6]);
				mTextBalls[25].setText("" + max[i][7]);
				mTextBalls[26].setText("" + max[i][8]);
			}
			else if(i==6){
				mTextBalls[27].setText("" + max[i][2]);
				mTextBalls[28].setText("" + max[i][3]);
				mTextBalls[29].setText("" + max[i][4]);
				mTextBalls[30].setText("" + max[i][5]);
				mTextBalls[31].setText("" + max[i][6]);
				mTextBalls[32].setText("" + max[i][7]);
				mTextBalls[33].setText("" + max[i][8]);
				mTextBalls[34].setText("" + max[i][9]);
			}
			else if(i==7){
				mTextBalls[35].setText("" + max[i][2]);
			}
			else if(i==8){
				mTextBalls[36].setText("" + max[i][2]);
				mTextBalls[37].setText("" + max[i][3]);
			}
			else if(i==9){
				mTextBalls[38].setText("" + max[i][2]);
				mTextBalls[39].setText("" + max[i][3]);
			}
			else if(i==10){
				mTextBalls[40].setText("" + max[i][2]);
				mTextBalls[41].setText("" + max[i][3]);
				mTextBalls[42].setText("" + max[i][4]);
			}
			else if(i==11){
				mTextBalls[43].setText("" + max[i][2]);
				mTextBalls[44].setText("" + max[i][3]);
				mTextBalls[45].setText("" + max[i][4]);
			}

		}
		
		// Called here so the broadcast refresh also updates the last-updated line.
		showLastUpdated();
	}
	
	private void showLastUpdated(){
		// Shows the period, time and the five numbers getN(0)..getN(4) of the list's last element.
		Lottery l = mLotteries.get(mLotteries.size()-1);
		mTextLastUpdated.setText("最后更新: " + l.getPeriod() + "期" + "  "+ l.getTimeString() + "  开奖号码: " +  
				l.getN(0)+" , " +l.getN(1)+" , " +l.getN(2)+" , " +l.getN(3)+" , " +l.getN(4) );
	}
	
	private class Receiver extends BroadcastReceiver {
		  public void onReceive(Context context, Intent intent) {
			  // getExtras() must be non-null or this throws; a missing key reads as 0, which
			  // triggers nothing.
			  int state = intent.getExtras().getInt("com.gardaza.lottery.extra.socket_state");
			  // 5: new lottery result received
			  if(state == 5) {
				  showButtons();
			  }
		  }
	}
	
}
