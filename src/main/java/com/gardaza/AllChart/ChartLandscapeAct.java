/*
 * Shows a landscape trend chart of lottery draws as a scrolling list with one row per draw, the
 * newest at the bottom. Each row holds the period, five numbers, per-number miss values, a
 * duplicate count, a span and three ball strips for the first three positions. A header counts how
 * often each of the numbers 1 to 11 came up in the last 20 draws, both overall and per position,
 * and a timer text counts down to the close of sales or to the draw. The adapter's getView reuses
 * the single field mTextViewList for every row, pointing it at that row's cached cells before the
 * fill methods write into it.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.chart.RowBall16;
import com.gardaza.chart.RowBall17;
import com.gardaza.chart.RowBall18;
import com.gardaza.chart.RowBall19;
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
import com.gardaza.new11x5.HorizontalMenuActivity;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.gardaza.tabhost.BaseChartActivity;
import com.gardaza.tabhost.BaseNeedSocketActivity;
import com.gardaza.tabhost.TabActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Chart screen that draws its rows from the inherited mLotteries and mLotteryIds lists and reacts
 * to page settings, key presses and update messages.
 */
public class ChartLandscapeAct extends BaseChartActivity {

	
	protected ListView mListView;
	protected LinearLayout mViewLayout;
	protected LotteryAdapter mAdapter;
	/**
	 * Twelve strings taken in onCreate from MissFragment1 to MissFragment12, stored in that order
	 * at slots 0 to 11.
	 */
	protected String mGridList[];
	protected BaseNeedSocketActivity.Receiver mReceiver;

	public ChartLandscapeAct() {
		super();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chartold5activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Stores the point from AndroidTools.getZB in the inherited screenWidth and screenHeight
		// fields.
		Point _pPoint = AndroidTools.getZB(this.mContext);
		screenWidth = _pPoint.x;
		screenHeight = _pPoint.y;

		mGridList = new String[12];
		mGridList[0] = MissFragment1.getMiss();
		mGridList[1] = MissFragment2.getMiss();
		mGridList[2] = MissFragment3.getMiss();
		mGridList[3] = MissFragment4.getMiss();
		mGridList[4] = MissFragment5.getMiss();
		mGridList[5] = MissFragment6.getMiss();
		mGridList[6] = MissFragment7.getMiss();
		mGridList[7] = MissFragment8.getMiss();
		mGridList[8] = MissFragment9.getMiss();
		mGridList[9] = MissFragment10.getMiss();
		mGridList[10] = MissFragment11.getMiss();
		mGridList[11] = MissFragment12.getMiss();

		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);
		mHot7 = (TextView) findViewById(R.id.hot_7);
		mHot8 = (TextView) findViewById(R.id.hot_8);
		mHot9 = (TextView) findViewById(R.id.hot_9);
		mHot10 = (TextView) findViewById(R.id.hot_10);
		mHot11 = (TextView) findViewById(R.id.hot_11);
		
		mHot2_1 = (TextView) findViewById(R.id.hot2_1);
		mHot2_2 = (TextView) findViewById(R.id.hot2_2);
		mHot2_3 = (TextView) findViewById(R.id.hot2_3);
		mHot2_4 = (TextView) findViewById(R.id.hot2_4);
		mHot2_5 = (TextView) findViewById(R.id.hot2_5);
		mHot2_6 = (TextView) findViewById(R.id.hot2_6);
		mHot2_7 = (TextView) findViewById(R.id.hot2_7);
		mHot2_8 = (TextView) findViewById(R.id.hot2_8);
		mHot2_9 = (TextView) findViewById(R.id.hot2_9);
		mHot2_10 = (TextView) findViewById(R.id.hot2_10);
		mHot2_11 = (TextView) findViewById(R.id.hot2_11);
		
		mHot3_1 = (TextView) findViewById(R.id.hot3_1);
		mHot3_2 = (TextView) findViewById(R.id.hot3_2);
		mHot3_3 = (TextView) findViewById(R.id.hot3_3);
		mHot3_4 = (TextView) findViewById(R.id.hot3_4);
		mHot3_5 = (TextView) findViewById(R.id.hot3_5);
		mHot3_6 = (TextView) findViewById(R.id.hot3_6);
		mHot3_7 = (TextView) findViewById(R.id.hot3_7);
		mHot3_8 = (TextView) findViewById(R.id.hot3_8);
		mHot3_9 = (TextView) findViewById(R.id.hot3_9);
		mHot3_10 = (TextView) findViewById(R.id.hot3_10);
		mHot3_11 = (TextView) findViewById(R.id.hot3_11);
		
		mHot4_1 = (TextView) findViewById(R.id.hot4_1);
		mHot4_2 = (TextView) findViewById(R.id.hot4_2);
		mHot4_3 = (TextView) findViewById(R.id.hot4_3);
		mHot4_4 = (TextView) findViewById(R.id.hot4_4);
		mHot4_5 = (TextView) findViewById(R.id.hot4_5);
		mHot4_6 = (TextView) findViewById(R.id.hot4_6);
		mHot4_7 = (TextView) findViewById(R.id.hot4_7);
		mHot4_8 = (TextView) findViewById(R.id.hot4_8);
		mHot4_9 = (TextView) findViewById(R.id.hot4_9);
		mHot4_10 = (TextView) findViewById(R.id.hot4_10);
		mHot4_11 = (TextView) findViewById(R.id.hot4_11);

		mTextTime = (TextView) findViewById(R.id.time11);
		mTextTime2 = (TextView) findViewById(R.id.time10);

		// The adapter's items are lottery ids, which the row code then looks up in mLotteries.
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setFocusable(false);
		mViewLayout = (LinearLayout) findViewById(R.id.view);
		mListView.setAdapter(mAdapter);
		// Selects the last row so the newest draw is visible when the screen opens.
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setDividerHeight(0);

		calcCellheight();
		getHot();

		// Any exception here, such as a null mYiLouTextView2, is swallowed so the rest of creation
		// is not affected.
		try {
			mYiLouTextView2.setTextColor(Color.parseColor("#ffffff"));
		} catch (Exception e) {
		}

	}

	// 统计最近20期各号码的出现次数（总计及前三位）并显示
	@Override
	public void getHot() {
		// Each array has one slot per number, at index number minus 1: _iHot holds all five
		// positions, and _iHot2, _iHot3 and _iHot4 hold positions 0, 1 and 2 only.
		int[] _iHot = new int[11];
		int[] _iHot2 = new int[11];
		int[] _iHot3 = new int[11];
		int[] _iHot4 = new int[11];

		// The loop walks back from the newest draw. With fewer than 20 draws, for example 15, the
		// call get(-1) at i = 15 throws and the catch ends counting, so the counts cover all 15
		// draws that exist.
		try {
			int _iDay = mLotteries.size();
			for (int i = 0; i < 20; i++) {
				Lottery _lLottery = mLotteries.get(_iDay - 1 - i);
				for (int k = 0; k < 5; k++) {
					// Example: a newest draw of 3,7,1,9,11 adds one to _iHot[2], _iHot[6],
					// _iHot[0], _iHot[8] and _iHot[10], plus _iHot2[2], _iHot3[6] and _iHot4[0].
					_iHot[_lLottery.getN(k) - 1]++;
					if (k == 0)
						_iHot2[_lLottery.getN(k) - 1]++;
					if (k == 1)
						_iHot3[_lLottery.getN(k) - 1]++;
					if (k == 2)
						_iHot4[_lLottery.getN(k) - 1]++;
				}
			}

		} catch (Exception e) {
		}
		// The labels are refreshed even after a failed count, so they show whatever counts were
		// reached, or zeros.
		showHot(mHot1, _iHot[0]);
		showHot(mHot2, _iHot[1]);
		showHot(mHot3, _iHot[2]);
		showHot(mHot4, _iHot[3]);
		showHot(mHot5, _iHot[4]);
		showHot(mHot6, _iHot[5]);
		showHot(mHot7, _iHot[6]);
		showHot(mHot8, _iHot[7]);
		showHot(mHot9, _iHot[8]);
		showHot(mHot10, _iHot[9]);
		showHot(mHot11, _iHot[10]);
		
		// The three per-position rows all use showHot2 because their counts come from only one
		// pick per draw.
		showHot2(mHot2_1, _iHot2[0]);
		showHot2(mHot2_2, _iHot2[1]);
		showHot2(mHot2_3, _iHot2[2]);
		showHot2(mHot2_4, _iHot2[3]);
		showHot2(mHot2_5, _iHot2[4]);
		showHot2(mHot2_6, _iHot2[5]);
		showHot2(mHot2_7, _iHot2[6]);
		showHot2(mHot2_8, _iHot2[7]);
		showHot2(mHot2_9, _iHot2[8]);
		showHot2(mHot2_10, _iHot2[9]);
		showHot2(mHot2_11, _iHot2[10]);
		
		showHot2(mHot3_1, _iHot3[0]);
		showHot2(mHot3_2, _iHot3[1]);
		showHot2(mHot3_3, _iHot3[2]);
		showHot2(mHot3_4, _iHot3[3]);
		showHot2(mHot3_5, _iHot3[4]);
		showHot2(mHot3_6, _iHot3[5]);
		showHot2(mHot3_7, _iHot3[6]);
		showHot2(mHot3_8, _iHot3[7]);
		showHot2(mHot3_9, _iHot3[8]);
		showHot2(mHot3_10, _iHot3[9]);
		showHot2(mHot3_11, _iHot3[10]);
		
		showHot2(mHot4_1, _iHot4[0]);
		showHot2(mHot4_2, _iHot4[1]);
		showHot2(mHot4_3, _iHot4[2]);
		showHot2(mHot4_4, _iHot4[3]);
		showHot2(mHot4_5, _iHot4[4]);
		showHot2(mHot4_6, _iHot4[5]);
		showHot2(mHot4_7, _iHot4[6]);
		showHot2(mHot4_8, _iHot4[7]);
		showHot2(mHot4_9, _iHot4[8]);
		showHot2(mHot4_10, _iHot4[9]);
		showHot2(mHot4_11, _iHot4[10]);
	}

	/**
	 * Styles an overall count. Twenty draws of five numbers give 100 picks over 11 numbers, about
	 * 9 each, so 14 or more gets the first band, 11 to 13 the second, 6 or less the third, and 7
	 * to 10 the neutral style. For example, 12 falls in the second band.
	 */
	public void showHot(TextView tv, int hot) {
		if (hot >= 14) {
			tv.setBackgroundColor(Color.parseColor("#CC3300"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 11) {
			tv.setBackgroundColor(Color.parseColor("#FF6600"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <= 6) {
			tv.setBackgroundColor(Color.parseColor("#A9A941"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else {
			tv.setBackgroundColor(Color.parseColor("#EBF3FF"));
			tv.setTextColor(Color.parseColor("#272727"));
		}
		tv.setText(hot + "");
	}
	
	/**
	 * Styles a per-position count, where 20 picks over 11 numbers average under 2. Four or more
	 * gets the first band, exactly 3 the second and 0 the third; 1 or 2 removes the background
	 * through resource id 0.
	 */
	public void showHot2(TextView tv, int hot) {
		if (hot >= 4) {
			tv.setBackgroundColor(Color.parseColor("#CC3300"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 3) {
			tv.setBackgroundColor(Color.parseColor("#FF6600"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot < 1) {
			tv.setBackgroundColor(Color.parseColor("#A9A941"));
			tv.setTextColor(Color.parseColor("#ffffff"));
		} else {
			tv.setBackgroundResource(0);
			tv.setTextColor(Color.parseColor("#272727"));
		}
		tv.setText(hot + "");
	}

	/**
	 * Fills mTextViewList[i] with view item_(i+1) for i from 0 to 18, so the array must hold at
	 * least 19 entries.
	 */
	protected void setTextViewList(View convertView) {
		mTextViewList[0] = (TextView) convertView.findViewById(R.id.item_1);
		mTextViewList[1] = (TextView) convertView.findViewById(R.id.item_2);
		mTextViewList[2] = (TextView) convertView.findViewById(R.id.item_3);
		mTextViewList[3] = (TextView) convertView.findViewById(R.id.item_4);
		mTextViewList[4] = (TextView) convertView.findViewById(R.id.item_5);
		mTextViewList[5] = (TextView) convertView.findViewById(R.id.item_6);
		mTextViewList[6] = (TextView) convertView.findViewById(R.id.item_7);
		mTextViewList[7] = (TextView) convertView.findViewById(R.id.item_8);
		mTextViewList[8] = (TextView) convertView.findViewById(R.id.item_9);
		mTextViewList[9] = (TextView) convertView.findViewById(R.id.item_10);
		mTextViewList[10] = (TextView) convertView.findViewById(R.id.item_11);
		mTextViewList[11] = (TextView) convertView.findViewById(R.id.item_12);
		mTextViewList[12] = (TextView) convertView.findViewById(R.id.item_13);
		mTextViewList[13] = (TextView) convertView.findViewById(R.id.item_14);
		mTextViewList[14] = (TextView) convertView.findViewById(R.id.item_15);
		mTextViewList[15] = (TextView) convertView.findViewById(R.id.item_16);
		mTextViewList[16] = (TextView) convertView.findViewById(R.id.item_17);
		mTextViewList[17] = (TextView) convertView.findViewById(R.id.item_18);
		mTextViewList[18] = (TextView) convertView.findViewById(R.id.item_19);
	}
	
	/**
	 * Same mapping for mTextViewList2 up to item_33, so that array needs at least 33 entries.
	 */
	protected void setTextViewList2(View convertView) {
		mTextViewList2[0] = (TextView) convertView.findViewById(R.id.item_1);
		mTextViewList2[1] = (TextView) convertView.findViewById(R.id.item_2);
		mTextViewList2[2] = (TextView) convertView.findViewById(R.id.item_3);
		mTextViewList2[3] = (TextView) convertView.findViewById(R.id.item_4);
		mTextViewList2[4] = (TextView) convertView.findViewById(R.id.item_5);
		mTextViewList2[5] = (TextView) convertView.findViewById(R.id.item_6);
		mTextViewList2[6] = (TextView) convertView.findViewById(R.id.item_7);
		mTextViewList2[7] = (TextView) convertView.findViewById(R.id.item_8);
		mTextViewList2[8] = (TextView) convertView.findViewById(R.id.item_9);
		mTextViewList2[9] = (TextView) convertView.findViewById(R.id.item_10);
		mTextViewList2[10] = (TextView) convertView.findViewById(R.id.item_11);
		mTextViewList2[11] = (TextView) convertView.findViewById(R.id.item_12);
		mTextViewList2[12] = (TextView) convertView.findViewById(R.id.item_13);
		mTextViewList2[13] = (TextView) convertView.findViewById(R.id.item_14);
		mTextViewList2[14] = (TextView) convertView.findViewById(R.id.item_15);
		mTextViewList2[15] = (TextView) convertView.findViewById(R.id.item_16);
		mTextViewList2[16] = (TextView) convertView.findViewById(R.id.item_17);
		mTextViewList2[17] = (TextView) convertView.findViewById(R.id.item_18);
		mTextViewList2[18] = (TextView) convertView.findViewById(R.id.item_19);
		mTextViewList2[19] = (TextView) convertView.findViewById(R.id.item_20);
		mTextViewList2[20] = (TextView) convertView.findViewById(R.id.item_21);
		mTextViewList2[21] = (TextView) convertView.findViewById(R.id.item_22);
		mTextViewList2[22] = (TextView) convertView.findViewById(R.id.item_23);
		mTextViewList2[23] = (TextView) convertView.findViewById(R.id.item_24);
		mTextViewList2[24] = (TextView) convertView.findViewById(R.id.item_25);
		mTextViewList2[25] = (TextView) convertView.findViewById(R.id.item_26);
		mTextViewList2[26] = (TextView) convertView.findViewById(R.id.item_27);
		mTextViewList2[27] = (TextView) convertView.findViewById(R.id.item_28);
		mTextViewList2[28] = (TextView) convertView.findViewById(R.id.item_29);
		mTextViewList2[29] = (TextView) convertView.findViewById(R.id.item_30);
		mTextViewList2[30] = (TextView) convertView.findViewById(R.id.item_31);
		mTextViewList2[31] = (TextView) convertView.findViewById(R.id.item_32);
		mTextViewList2[32] = (TextView) convertView.findViewById(R.id.item_33);
	}
	
	/**
	 * Same mapping for mTextViewList3 up to item_26, so that array needs at least 26 entries.
	 */
	protected void setTextViewList3(View convertView) {
		mTextViewList3[0] = (TextView) convertView.findViewById(R.id.item_1);
		mTextViewList3[1] = (TextView) convertView.findViewById(R.id.item_2);
		mTextViewList3[2] = (TextView) convertView.findViewById(R.id.item_3);
		mTextViewList3[3] = (TextView) convertView.findViewById(R.id.item_4);
		mTextViewList3[4] = (TextView) convertView.findViewById(R.id.item_5);
		mTextViewList3[5] = (TextView) convertView.findViewById(R.id.item_6);
		mTextViewList3[6] = (TextView) convertView.findViewById(R.id.item_7);
		mTextViewList3[7] = (TextView) convertView.findViewById(R.id.item_8);
		mTextViewList3[8] = (TextView) convertView.findViewById(R.id.item_9);
		mTextViewList3[9] = (TextView) convertView.findViewById(R.id.item_10);
		mTextViewList3[10] = (TextView) convertView.findViewById(R.id.item_11);
		mTextViewList3[11] = (TextView) convertView.findViewById(R.id.item_12);
		mTextViewList3[12] = (TextView) convertView.findViewById(R.id.item_13);
		mTextViewList3[13] = (TextView) convertView.findViewById(R.id.item_14);
		mTextViewList3[14] = (TextView) convertView.findViewById(R.id.item_15);
		mTextViewList3[15] = (TextView) convertView.findViewById(R.id.item_16);
		mTextViewList3[16] = (TextView) convertView.findViewById(R.id.item_17);
		mTextViewList3[17] = (TextView) convertView.findViewById(R.id.item_18);
		mTextViewList3[18] = (TextView) convertView.findViewById(R.id.item_19);
		mTextViewList3[19] = (TextView) convertView.findViewById(R.id.item_20);
		mTextViewList3[20] = (TextView) convertView.findViewById(R.id.item_21);
		mTextViewList3[21] = (TextView) convertView.findViewById(R.id.item_22);
		mTextViewList3[22] = (TextView) convertView.findViewById(R.id.item_23);
		mTextViewList3[23] = (TextView) convertView.findViewById(R.id.item_24);
		mTextViewList3[24] = (TextView) convertView.findViewById(R.id.item_25);
		mTextViewList3[25] = (TextView) convertView.findViewById(R.id.item_26);
	}
	
	/**
	 * Writes the miss values for numbers 1..11 into cells 6..16 (i+5), reading element i-1 of miss
	 * list 1. A zero clears the cell's text, so a recycled row shows nothing from its earlier draw.
	 */
	private void showMissInfo(Lottery _lLottery) {
		int k = 0;
		int j = 11;
		int index = 1;
		for(int i=1;i<=j;i++){
				if(_lLottery.getMissList(index)[k] != 0){
					mTextViewList[i+5].setText(_lLottery.getMissList(index)[k]+"");
					mTextViewList[i+5].setTextColor(Color.parseColor("#96D0FF"));
					mTextViewList[i+5].setBackgroundColor(0);
					mTextViewList[i+5].setTextSize(14);
				} else {
					mTextViewList[i+5].setText("");
				}
				k++;
		}
	}

	/**
	 * Fills the three ball strips for positions 0, 1 and 2. Each strip gets the current draw's
	 * number at that position plus the same number from the previous and next draws, which
	 * presumably lets it join a ball to its neighbours.
	 */
	protected void getListViewItem2(int position, View convertView, LotteryAdapter adapter) {
		int _iLotteryId = (Integer) adapter.getItem(position);
		Lottery _lLottery = mLotteries.get(_iLotteryId);

		RowBall16 _vBallrow2 = (RowBall16) convertView.findViewById(R.id.row_ball2);
		int _iNleft2 = 0;
		int _iNright2 = 0;
		int _iNcurrent2 = _lLottery.getN(0);
		// The first row has no previous draw and the last row no next one, so those neighbours
		// stay 0. Neighbours are read at lottery id minus or plus 1, while the bounds check uses
		// the adapter position, so the two match only when adjacent positions hold consecutive
		// ids.
		if (position > 0) {
			_iNleft2 = mLotteries.get(_iLotteryId - 1).getN(0);
		}
		if ((position + 1) < adapter.getCount()) {
			_iNright2 = mLotteries.get(_iLotteryId + 1).getN(0);
		}
		_vBallrow2.setNumbers(_iNcurrent2, _iNleft2, _iNright2, true);

		RowBall17 _vBallrow3 = (RowBall17) convertView.findViewById(R.id.row_ball3);
		int _iNleft3 = 0;
		int _iNright3 = 0;
		int _iNcurrent3 = _lLottery.getN(1);
		if (position > 0){
			_iNleft3 = mLotteries.get(_iLotteryId - 1).getN(1);
		}
		if ((position + 1) < adapter.getCount()){
			_iNright3 = mLotteries.get(_iLotteryId + 1).getN(1);
		}
		_vBallrow3.setNumbers(_iNcurrent3, _iNleft3, _iNright3, true);
		
		RowBall18 _vBallrow4 = (RowBall18) convertView.findViewById(R.id.row_ball4);
		int _iNleft4 = 0;
		int _iNright4 = 0;
		int _iNcurrent4 = _lLottery.getN(2);
		if (position > 0){
			_iNleft4 = mLotteries.get(_iLotteryId - 1).getN(2);
		}
		if ((position + 1) < adapter.getCount()){
			_iNright4 = mLotteries.get(_iLotteryId + 1).getN(2);
		}
		_vBallrow4.setNumbers(_iNcurrent4, _iNleft4, _iNright4, true);
	}
	
	/**
	 * Fills the text cells of the current row through mTextViewList, so getView must point that
	 * field at this row's array first.
	 */
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
		int _iLotteryId = (Integer) adapter.getItem(position);
		Lottery _lLottery = mLotteries.get(_iLotteryId);

		// Cells 1 to 5 show the string forms of the five numbers. Cells 6 to 16 are left to
		// showMissInfo, and cell 0 is set by getView.
		mTextViewList[1].setText(_lLottery.getS(0));
		mTextViewList[2].setText(_lLottery.getS(1));
		mTextViewList[3].setText(_lLottery.getS(2));
		mTextViewList[4].setText(_lLottery.getS(3));
		mTextViewList[5].setText(_lLottery.getS(4));

		int _iN1 = _lLottery.getN(0);
		int _iN2 = _lLottery.getN(1);
		int _iN3 = _lLottery.getN(2);
		int _iN4 = _lLottery.getN(3);
		int _iN5 = _lLottery.getN(4);

		// Cell 17 shows the duplicate count and cell 18 the span, both as the Lottery object
		// reports them.
		mTextViewList[17].setText(_lLottery.getDuplicate() + "");
		mTextViewList[18].setText(_lLottery.getSpan() + "");

		RowBall19 _vBallrow = (RowBall19) convertView.findViewById(R.id.row_ball);
		// Passes the layout name "6" so the ball strip can style itself for this page.
		_vBallrow.setNumbers(_iN1, _iN2, _iN3, _iN4, _iN5, getLayoutName());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When loadLayoutSettings reports a change, the adapter is detached and attached again so
		// every row is inflated and bound anew, then the list jumps back to the newest draw.
		if (loadLayoutSettings()) {
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			resetYuXuan();
			calcCellheight();
		}

		// Reads the page option for this layout, defaulting to 1, and the count setting. Both are
		// compared with the stored values further down.
		int _newpagenum = com.gardaza.others.Settings.getPageConfig(mContext,
				getLayoutName(), 1);
		int _newmCount = com.gardaza.others.Settings.getNoCt(mContext,
				getLayoutName());

		// Page option mapping: 1, 2 and 3 set mNeedChangeThreeRed to the same value, 4 turns on
		// both mNeedQuanJiQuanOu and mNeedShowSpecial, and 0 or any other value clears all three.
		if (_newpagenum == 0) {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		} else if (_newpagenum == 1) {
			mNeedChangeThreeRed = 1;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_newpagenum == 2) {
			mNeedChangeThreeRed = 2;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_newpagenum == 3) {
			mNeedChangeThreeRed = 3;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_newpagenum == 4) {
			mNeedChangeThreeRed = 0;
			mNeedQuanJiQuanOu = true;
			mNeedShowSpecial = true;
		} else {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}

		// The non-short-circuit | gives the same result as || here because both sides are
		// booleans. For example, a stored mSpecialNumType of 1 with a new option of 4 triggers a
		// rebuild even if mCount is unchanged.
		if ((_newpagenum != mSpecialNumType | _newmCount != mCount)) {
			mSpecialNumType = _newpagenum;
			mCount = _newmCount;
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			resetYuXuan();
			calcCellheight();
		}
	}
	private void resetYuXuan() {
	}

	@Override
	public void setRotation() {
	}

	@Override
	public void getTime() {
		// An ID of 0 is treated as not logged in. Both status lines then show the login prompt,
		// and the timer shows dashes instead of a countdown.
		if (Settings.ID == 0) {
			// 更新没注册的状态信息
			try {
				mYiLouTextView
						.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}

			try {
				mYiLouTextView2
						.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView2.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}
			mTextTime.setText("-----");
		} else {
			// 计算剩余时间
			mTime.setToNow();
			// Times are seconds since midnight. Example: at 09:45:00 the current time is 35100;
			// with mEndTime2 at 36000 there are 900 seconds left, giving hour 0, minute 15 and
			// second 0. For 3725 seconds left, the result is hour 1, minute 2 and second 5.
			int _iCurrentTime = mTime.hour * 60 * 60 + mTime.minute * 60
					+ mTime.second;
			int _iLeftTime1 = mEndTime - _iCurrentTime;
			int _iHour1 = _iLeftTime1 / 3600;
			int _iMinute1 = (_iLeftTime1 - _iHour1 * 3600) / 60;
			int _iSecond1 = _iLeftTime1 - _iHour1 * 3600 - _iMinute1 * 60;

			int _iLeftTime2 = mEndTime2 - _iCurrentTime;
			int _iHour2 = _iLeftTime2 / 3600;
			int _iMinute2 = (_iLeftTime2 - _iHour2 * 3600) / 60;
			int _iSecond2 = _iLeftTime2 - _iHour2 * 3600 - _iMinute2 * 60;

			try {
				mYiLouTextView2.setText(getYilou());
			} catch (Exception e) {
			}
			// A negative mEndTime2 difference means that deadline has passed. Then either the
			// mEndTime deadline has also passed and the period is waiting for results, or the
			// countdown runs to mEndTime. Otherwise the countdown runs to mEndTime2.
			if (_iLeftTime2 < 0) {
				// 第一排为 已经开奖，第二排为等待开奖
				if (_iLeftTime1 < 0) {
					mTextTime.setText("第" + mPeriod + " 期正在等待开奖结果...");
					mTextTime2.setText("第" + mPeriod + "期等待开奖");
				} else {
					if (_iHour1 > 0) {
						String value = "距离第 " + mPeriod + " 期开奖还剩： "
								+ mDecimalFormat.format(_iHour1) + "小时";
						// Highlights the last four characters, meaning the formatted hour plus the
						// hour unit. When one hour or more remains, only whole hours are shown.
						mTextTime.setText(TextUtil.changeTextColor(value,
								value.length() - 4, value.length(),
								Color.parseColor("#FF7501")));
						mTextTime2.setText("第" + mPeriod + "期等待开奖");
					} else {
						String value = "距离第 " + mPeriod + " 期开奖还剩： "
								+ mDecimalFormat.format(_iMinute1) + "："
								+ mDecimalFormat.format(_iSecond1);
						// Highlights the last five characters, meaning minutes, the full-width
						// colon and seconds, which is five only when the format writes two digits
						// for each.
						mTextTime.setText(TextUtil.changeTextColor(value,
								value.length() - 5, value.length(),
								Color.parseColor("#FF7501")));
						mTextTime2.setText("第" + mPeriod
								+ "期开奖剩 "
								+ mDecimalFormat.format(_iMinute1) + "："
								+ mDecimalFormat.format(_iSecond1));
					}
				}
			} else {
				// 第一排为 投注，第二排为开奖
				if (_iHour2 > 0) {
					String value = "距离第 " + mPeriod + " 期销售还剩： "
							+ mDecimalFormat.format(_iHour2) + "小时";
					mTextTime.setText(TextUtil.changeTextColor(value,
							value.length() - 4, value.length(),
							Color.parseColor("#FF7501")));
					mTextTime2.setText("第" + mPeriod + "期等待开奖");
				} else {
					String value = "距离第 " + mPeriod + " 期销售还剩： "
							+ mDecimalFormat.format(_iMinute2) + "："
							+ mDecimalFormat.format(_iSecond2);
					mTextTime.setText(TextUtil.changeTextColor(value,
							value.length() - 5, value.length(),
							Color.parseColor("#FF7501")));
					mTextTime2.setText("第" + mPeriod
							+ "期销售剩 " + mDecimalFormat.format(_iMinute2)
							+ "：" + mDecimalFormat.format(_iSecond2));
				}
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// The "ban" entry in the "config" preferences picks the menu screen: "2" opens
			// TabActivity and "1" opens HorizontalMenuActivity. Any other value does nothing.
			String _sTypes = AndroidTools.getSharedPreferences(mContext, "config", "ban");
			if (_sTypes.equals("2")) {
				Intent intent2 = new Intent(mContext, TabActivity.class);
				startActivity(intent2);
			} else if (_sTypes.equals("1")) {
				Intent intent = new Intent(mContext, HorizontalMenuActivity.class);
				startActivity(intent);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			// For Back, a "ban" value of "2" also opens TabActivity, while "1" arms the
			// double-press exit below.
			String _sType = AndroidTools.getSharedPreferences(mContext, "config", "ban");
			if (_sType.equals("2")) {
				Intent intent2 = new Intent(mContext, TabActivity.class);
				startActivity(intent2);
			} else if (_sType.equals("1")) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// The first press, or one more than 2000 ms after the last, only shows a toast
					// and records exitTime. A second press within 2 seconds resets the login date,
					// finishes the activity and ends the process.
					if ((System.currentTimeMillis() - exitTime) > 2000) {
						Toast.makeText(getApplicationContext(), "再按一次退出程序",
								Toast.LENGTH_SHORT).show();
						exitTime = System.currentTimeMillis();
					} else {
						LocalSettings.ResetLoginDate(mContext);
						this.finish();
						System.exit(0);
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// A scroll of 0 pixels does not move the list. Because the method returns true, these
			// arrow keys are also kept from their default handling.
			mListView.smoothScrollBy(0, 0);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mListView.smoothScrollBy(0, 0);
			break;
		}
		// Every key records the time of the last interaction in Settings.mLeftTm. Returning true
		// consumes every key, so Back never falls through to the system's default handling.
		Settings.mLeftTm = new Date().getTime();
		return true;
	}

	@Override
	protected void executeUpdateMsg() {
		// After new data arrives, the header counts are recomputed before the rows are redrawn,
		// and the list jumps to the newest draw.
		getHot();
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	/**
	 * Adapter over lottery ids. Each row's view caches its TextView array in a tag so it can be
	 * reused without new lookups.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(ChartLandscapeAct.this.mContext,
					android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			// Both branches return super.getCount(), so an empty list gives 0.
			return super.getCount() == 0 ? 0 : super.getCount();
		}

		@Override
		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		public View getView(int position, View convertView, ViewGroup parent) {
			// The first_tag value marks which row layout a view holds: 2 is this class's
			// list_item_chart11 with its cells cached under second_tag.
			if (null == convertView) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_chart11, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[19];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				// A recycled view tagged 1 holds some other row layout, so a fresh
				// list_item_chart11 is inflated instead of reusing it.
				if (((Integer) convertView.getTag(R.id.first_tag)) == 1) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[19];
					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					// Points the shared mTextViewList at this view's cached cells. Every fill
					// method below writes through that field.
					mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
				}
			}

			// Only the bottom row, the newest draw, passes its Lottery to setLottery, which
			// happens each time that row is bound.
			if (position == (getCount() - 1)) {
				int _iLotteryId1 = (Integer) getItem(getCount() - 1);
				Lottery _lLottery1 = mLotteries.get(_iLotteryId1);
				setLottery(_lLottery1);
			}
			// Fixes the period cell at 29.5 dp tall and 14 sp text on every bind, so recycled rows
			// keep the same height.
			ViewGroup.LayoutParams params = mTextViewList[0].getLayoutParams();
			params.height = Math.round(Common.dip2px(mContext, 29.5f));
			mTextViewList[0].setLayoutParams(params);
			mTextViewList[0].setTextSize(14);

			int _iLotteryId = (Integer) getItem(position);
			Lottery _lLottery = mLotteries.get(_iLotteryId);

			mTextViewList[0].setText(_lLottery.getShortPeriodString());

			// Fill order: text cells, then the three ball strips, then the miss values in cells 6
			// to 16. Each uses the mTextViewList assigned above or views found in convertView.
			getListViewItem(position, convertView, this);
			getListViewItem2(position, convertView, this);
			showMissInfo(_lLottery);
			return convertView;
		}
	}

	/**
	 * The name "6" is used as the settings key in onResume and is passed to the five-number ball
	 * strip.
	 */
	@Override
	protected String getLayoutName() {
		return "6";
	}

	@Override
	protected int getPageIndex() {
		return 5;
	}

	@Override
	protected String getPageAnalyticsName() {
		return "老界面2";
	}

}
