/*
 * Shows twelve miss-statistic entries, each with its current maximum miss, a probability value and
 * a derived score, colored and labeled by that score. The view is built once and cached in mView.
 * Later onCreateView calls detach it from its old parent and return it, so the receiver is
 * registered once per fragment and unregistered in onDestroy. Counts are read only when the view
 * is built, while showButtons rereads the maxima on every socket-state broadcast with state 5.
 * Tapping an entry opens MissPagerActivity with the entry's index.
 */
package com.gardaza.tabhost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Fragment04 extends Fragment {
	
	/**
	 * Extra key for the tapped entry's index, 0 to 11, in the order used by mCounts and maxList.
	 */
	public static final String EXTRA_MISS_ID = "com.gardaza.lottery.miss_id";
	
	/**
	 * Cached root view, kept across view recreation so the lookups, counts and receiver
	 * registration below happen once.
	 */
	private View mView = null;
	private TextView[] mTextNumbers;
	private TextView[] mTextLabels;
	private TextView[] mTextNames;
	private TextView mTextLastUpdated;
	private int[] mCounts;
	/**
	 * Shared list from LotteryLab. showLastUpdated reads its last element, so it must not be empty
	 * when the view is built or refreshed.
	 */
	private ArrayList<Lottery> mLotteries;
	
	private Receiver mReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("LotteryList", "Fragment04 onCreate");
		super.onCreate(savedInstanceState);
		mLotteries = LotteryLab.get(getActivity()).getLotterys();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// The first creation builds everything; the else branch reuses the cached view.
		if(mView == null) {
			mView = inflater.inflate(R.layout.fragment04, parent, false);
			LinearLayout[] layouts = new LinearLayout[12];
			layouts[0] = (LinearLayout)mView.findViewById(R.id.button_1);
			layouts[1] = (LinearLayout)mView.findViewById(R.id.button_2);
			layouts[2] = (LinearLayout)mView.findViewById(R.id.button_3);
			layouts[3] = (LinearLayout)mView.findViewById(R.id.button_4);
			layouts[4] = (LinearLayout)mView.findViewById(R.id.button_5);
			layouts[5] = (LinearLayout)mView.findViewById(R.id.button_6);
			layouts[6] = (LinearLayout)mView.findViewById(R.id.button_7);
			layouts[7] = (LinearLayout)mView.findViewById(R.id.button_8);
			layouts[8] = (LinearLayout)mView.findViewById(R.id.button_9);
			layouts[9] = (LinearLayout)mView.findViewById(R.id.button_10);
			layouts[10] = (LinearLayout)mView.findViewById(R.id.button_11);
			layouts[11] = (LinearLayout)mView.findViewById(R.id.button_12);
	        
			mTextNumbers = new TextView[12];
			mTextNumbers[0] = (TextView)mView.findViewById(R.id.text_number_1);
			mTextNumbers[1] = (TextView)mView.findViewById(R.id.text_number_2);
			mTextNumbers[2] = (TextView)mView.findViewById(R.id.text_number_3);
			mTextNumbers[3] = (TextView)mView.findViewById(R.id.text_number_4);
			mTextNumbers[4] = (TextView)mView.findViewById(R.id.text_number_5);
			mTextNumbers[5] = (TextView)mView.findViewById(R.id.text_number_6);
			mTextNumbers[6] = (TextView)mView.findViewById(R.id.text_number_7);
			mTextNumbers[7] = (TextView)mView.findViewById(R.id.text_number_8);
			mTextNumbers[8] = (TextView)mView.findViewById(R.id.text_number_9);
			mTextNumbers[9] = (TextView)mView.findViewById(R.id.text_number_10);
			mTextNumbers[10] = (TextView)mView.findViewById(R.id.text_number_11);
			mTextNumbers[11] = (TextView)mView.findViewById(R.id.text_number_12);
			
			mTextNames = new TextView[12];
			mTextNames[0] = (TextView)mView.findViewById(R.id.text_name_1);
			mTextNames[1] = (TextView)mView.findViewById(R.id.text_name_2);
			mTextNames[2] = (TextView)mView.findViewById(R.id.text_name_3);
			mTextNames[3] = (TextView)mView.findViewById(R.id.text_name_4);
			mTextNames[4] = (TextView)mView.findViewById(R.id.text_name_5);
			mTextNames[5] = (TextView)mView.findViewById(R.id.text_name_6);
			mTextNames[6] = (TextView)mView.findViewById(R.id.text_name_7);
			mTextNames[7] = (TextView)mView.findViewById(R.id.text_name_8);
			mTextNames[8] = (TextView)mView.findViewById(R.id.text_name_9);
			mTextNames[9] = (TextView)mView.findViewById(R.id.text_name_10);
			mTextNames[10] = (TextView)mView.findViewById(R.id.text_name_11);
			mTextNames[11] = (TextView)mView.findViewById(R.id.text_name_12);
			
			mTextLabels = new TextView[12];
			mTextLabels[0] = (TextView)mView.findViewById(R.id.text_label_1);
			mTextLabels[1] = (TextView)mView.findViewById(R.id.text_label_2);
			mTextLabels[2] = (TextView)mView.findViewById(R.id.text_label_3);
			mTextLabels[3] = (TextView)mView.findViewById(R.id.text_label_4);
			mTextLabels[4] = (TextView)mView.findViewById(R.id.text_label_5);
			mTextLabels[5] = (TextView)mView.findViewById(R.id.text_label_6);
			mTextLabels[6] = (TextView)mView.findViewById(R.id.text_label_7);
			mTextLabels[7] = (TextView)mView.findViewById(R.id.text_label_8);
			mTextLabels[8] = (TextView)mView.findViewById(R.id.text_label_9);
			mTextLabels[9] = (TextView)mView.findViewById(R.id.text_label_10);
			mTextLabels[10] = (TextView)mView.findViewById(R.id.text_label_11);
			mTextLabels[11] = (TextView)mView.findViewById(R.id.text_label_12);
			
			// Each layout's tag is its index, which the click listener forwards as EXTRA_MISS_ID.
			for(int i = 0; i < 12; i++) {
				layouts[i].setTag(i);
				layouts[i].setOnClickListener(mClickListener);
			}
			
			mTextLastUpdated = (TextView)mView.findViewById(R.id.text_last_updated);
	        
	        // Same order as maxList in showButtons: index 0 is MissFragment6, index 7 MissFragment1.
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
	        showButtons();
	        
	        mReceiver = new Receiver();
	        IntentFilter filter = new IntentFilter();
	        filter.addAction("com.gardaza.lottery.action.socket_state");
	        // Registered on the activity, so it outlives a destroyed view and is removed only in
	        // onDestroy.
	        getActivity().registerReceiver(mReceiver, filter);
	        
	        return mView;
		} else {
			// A view cannot have two parents, so the cached view is detached before the framework
			// adds it to the new container.
			ViewGroup parent2 = (ViewGroup) mView.getParent();
	        if (parent2 != null) {
	        	parent2.removeView(mView);
	        }
	        return mView;
		}
	}
	
    @Override
	public void onResume() {
		super.onResume();
	}
    
    @Override
    public void onPause() {
    	super.onPause();
    }
	
	@Override
	public void onDestroy() {
		Log.d("LotteryList", "Fragment04 onDestroy");
		super.onDestroy();
		
		// The null check stops unregistering twice, and skips the call when the view was never
		// built.
		if(mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {
    	@Override
		public void onClick(View v) {
    		// Resets the shared Settings.LongMiss flag, then passes the tapped index with
    		// isfitered set to false.
    		Settings.LongMiss = false;
    		Intent i = new Intent(getActivity(), MissPagerActivity.class);
    		i.putExtra(EXTRA_MISS_ID, (Integer)v.getTag());
    		i.putExtra("isfitered", false);
			startActivity(i);
		}
	};
	
	private class Receiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Assumes every broadcast for this action carries extras; only state 5 triggers a
			// redraw, and other states are ignored.
			if(intent.getExtras().getInt("com.gardaza.lottery.extra.socket_state") 
					== 5) {
				showButtons();
			}
		}
	}
	
	private void showButtons() {
		DecimalFormat df = new DecimalFormat("0.0");
		DecimalFormat df2 = new DecimalFormat("0.##");
		// Each row is replaced by the array a getMax call returns, and only element 0 of each row
		// is read.
		int[][] maxList = new int[12][13];
		maxList[0] = MissFragment6.getMax();
		maxList[1] = MissFragment7.getMax();
		maxList[2] = MissFragment8.getMax();
		maxList[3] = MissFragment9.getMax();
		maxList[4] = MissFragment10.getMax();
		maxList[5] = MissFragment11.getMax();
		maxList[6] = MissFragment12.getMax();
		maxList[7] = MissFragment1.getMax();
		maxList[8] = MissFragment2.getMax();
		maxList[9] = MissFragment3.getMax();
		maxList[10] = MissFragment4.getMax();
		maxList[11] = MissFragment5.getMax();
		for(int i = 0; i < 12; i++) {
			// level is (1 - 1/p) raised to the current maximum, the chance of that many misses in
			// a row when each draw hits with chance 1/p. Example: p = 2, max = 10 and count 100
			// give level about 0.000977 and remain about 0.98.
			double level = Math.pow(1 - 1.0 / Settings.PROBABILITY_LIST[i], 
				maxList[i][0]);
			double remain = level * 10 * mCounts[i];
			// A floor of 0.1 keeps the score from showing as 0.0.
			if(remain < 0.1) {
				remain = 0.1;
			}
			// Prints max / p / score, so the example above shows 10 / 2 / 1.0.
			mTextNumbers[i].setText(maxList[i][0] + " / " + 
					df2.format(Settings.PROBABILITY_LIST[i]) + " / " + df.format(remain));
			// Tiers: below 0.5 gets the strongest label, below 3 the high label, below 6 blue text
			// only, and anything else plain text. The example's 0.98 lands in the second tier.
			if(remain < 0.5) {
				mTextNumbers[i].setTextColor(Color.parseColor("#A4116C"));
				mTextNames[i].setTextColor(Color.parseColor("#A4116C"));
				mTextLabels[i].setVisibility(View.VISIBLE);
				mTextLabels[i].setText("极高遗漏");
				mTextLabels[i].setBackgroundResource(R.drawable.miss_label_2);
				// Padding is set after setBackgroundResource, because a background drawable can
				// replace the view's padding.
				mTextLabels[i].setPadding(Math.round(Common.dip2px(getActivity(), 10)), 0, 
						Math.round(Common.dip2px(getActivity(), 6)), 0);
			} else if(remain < 3) {
				mTextNumbers[i].setTextColor(Color.parseColor("#CA0000"));
				mTextNames[i].setTextColor(Color.parseColor("#CA0000"));
				mTextLabels[i].setVisibility(View.VISIBLE);
				mTextLabels[i].setText("高遗漏");
				mTextLabels[i].setBackgroundResource(R.drawable.miss_label_1);
				mTextLabels[i].setPadding(Math.round(Common.dip2px(getActivity(), 10)), 0, 
						Math.round(Common.dip2px(getActivity(), 6)), 0);
			} else if(remain < 6) {
				mTextNumbers[i].setTextColor(Color.parseColor("#2851AE"));
				mTextNames[i].setTextColor(Color.parseColor("#2851AE"));
				// INVISIBLE rather than GONE keeps the label's space in the layout.
				mTextLabels[i].setVisibility(View.INVISIBLE);
			} else {
				mTextNumbers[i].setTextColor(Color.parseColor("#333333"));
				mTextNames[i].setTextColor(Color.parseColor("#333333"));
				mTextLabels[i].setVisibility(View.INVISIBLE);
			}
		}
		
		showLastUpdated();
	}
	
	private void showLastUpdated() {
		// Takes the last element as the latest draw and shows its period and time after the 最后更新
		// prefix.
		Lottery lottery = mLotteries.get(mLotteries.size() - 1);
		mTextLastUpdated.setText("最后更新: " + lottery.getPeriod() + "期  " 
				+ lottery.getTimeString());
	}

}
