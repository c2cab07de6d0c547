/*
 * Shows one chart page of five-number draws using numbers 1 to 11. Each list row holds a draw's
 * number grid, three blocks for the first, second and third positions, and lines that join each
 * position's number across neighbouring rows. A hot panel shows counts over the latest 40 draws.
 * These overrides of ChartVipActivity hooks share mHotViews, so setHot needs setHotView to have
 * run first, and getListViewItem reads display flags held in the base class. Widths and margins
 * are in units of screen height divided by 920, so the row text and the lines drawn by RowBallVip5
 * line up.
 */
package com.gardaza.AllChart;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gardaza.chart.RowBallVip5;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObj;
import com.gardaza.others.Settings;

import java.util.Arrays;
import java.util.Vector;

public class ChartLineActivity5 extends ChartVipActivity {
	protected TextView[] mTextViewList;
	protected Context context;
	/**
	 * Text size fitted so "1" fits one number column; set in onCreate and read through getTxtSize.
	 */
	protected int _txtSize;

	@Override
	protected int getLayoutId() {
		return R.layout.chartv5;
	}

	@Override
	protected String getLayoutName() {
		return "5";
	}

	@Override
	protected int getPageIndex() {
		return 4;
	}

	@Override
	protected String getPageAnalyticsName() {
		return "连线界面5";
	}

	@Override
	protected int getListId() {
		return R.layout.list_item_chart_v5;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One number column is 190 of the 920 height units split over 11 numbers; at screenHeight
		// 1840 this is 2 × 190 / 11 ≈ 34.5 px. getListViewItem rebuilds the same width for the
		// lines, so the two must change together.
		float _cellWith = Settings.screenHeight / 920.0f * 190.0f / 11.0f;

		_txtSize = Common.getTextSize(mContext, "1", _cellWith, Settings.TEXT_HEIGHT2, true);
		this.calcCellheight();
	}

	@Override
	protected int getTxtSize() {
		return _txtSize;
	}

	@Override
	protected void setHot() {
		// Index n-1 counts number n: countList over all five positions, countList2, 3 and 4 over
		// the first, second and third positions only.
		int[] countList = new int[11];
		int[] countList2 = new int[11];
		int[] countList3 = new int[11];
		int[] countList4 = new int[11];
		try {
			int totalLotteryCount = mLotteries.size();
			// Walks back from the newest draw at the end of mLotteries. With fewer than 40 draws
			// the index drops below zero, the get throws, and the catch keeps the counts made so
			// far, so the panel shows partial totals.
			for (int i = 0; i < 40; i++) {
				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
				for (int j = 0; j < 5; j++) {
					countList[lottery.getN(j) - 1]++;
					if (j == 0)
						countList2[lottery.getN(j) - 1]++;
					else if (j == 1)
						countList3[lottery.getN(j) - 1]++;
					else if (j == 2)
						countList4[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
			;
		}

		// The first block of eleven hot views is filled from the all-positions count; the other
		// three blocks are filled from the first, second and third position counts.
		showHot(mHotViews[0], countList[0]);
		showHot(mHotViews[1], countList[1]);
		showHot(mHotViews[2], countList[2]);
		showHot(mHotViews[3], countList[3]);
		showHot(mHotViews[4], countList[4]);
		showHot(mHotViews[5], countList[5]);
		showHot(mHotViews[6], countList[6]);
		showHot(mHotViews[7], countList[7]);
		showHot(mHotViews[8], countList[8]);
		showHot(mHotViews[9], countList[9]);
		showHot(mHotViews[10], countList[10]);
		// Blocks start at 11, 22 and 33, so mHotViews[11 + i] shows how often number i+1 was drawn
		// first.
		for (int i = 0; i < 11; i++) {
			showHot2(mHotViews[11 + i], countList2[i]);
			showHot2(mHotViews[22 + i], countList3[i]);
			showHot2(mHotViews[33 + i], countList4[i]);
		}

	}

	@Override
	protected void setHotView() {
		// Four blocks of eleven views in the order setHot writes them; view hotN is stored at
		// index N-1.
		mHotViews = new TextView[44];

		mHotViews[0] = (TextView) findViewById(R.id.hot1);
		mHotViews[1] = (TextView) findViewById(R.id.hot2);
		mHotViews[2] = (TextView) findViewById(R.id.hot3);
		mHotViews[3] = (TextView) findViewById(R.id.hot4);
		mHotViews[4] = (TextView) findViewById(R.id.hot5);
		mHotViews[5] = (TextView) findViewById(R.id.hot6);
		mHotViews[6] = (TextView) findViewById(R.id.hot7);
		mHotViews[7] = (TextView) findViewById(R.id.hot8);
		mHotViews[8] = (TextView) findViewById(R.id.hot9);
		mHotViews[9] = (TextView) findViewById(R.id.hot10);
		mHotViews[10] = (TextView) findViewById(R.id.hot11);

		mHotViews[11] = (TextView) findViewById(R.id.hot12);
		mHotViews[12] = (TextView) findViewById(R.id.hot13);
		mHotViews[13] = (TextView) findViewById(R.id.hot14);
		mHotViews[14] = (TextView) findViewById(R.id.hot15);
		mHotViews[15] = (TextView) findViewById(R.id.hot16);
		mHotViews[16] = (TextView) findViewById(R.id.hot17);
		mHotViews[17] = (TextView) findViewById(R.id.hot18);
		mHotViews[18] = (TextView) findViewById(R.id.hot19);
		mHotViews[19] = (TextView) findViewById(R.id.hot20);
		mHotViews[20] = (TextView) findViewById(R.id.hot21);
		mHotViews[21] = (TextView) findViewById(R.id.hot22);

		mHotViews[22] = (TextView) findViewById(R.id.hot23);
		mHotViews[23] = (TextView) findViewById(R.id.hot24);
		mHotViews[24] = (TextView) findViewById(R.id.hot25);
		mHotViews[25] = (TextView) findViewById(R.id.hot26);
		mHotViews[26] = (TextView) findViewById(R.id.hot27);
		mHotViews[27] = (TextView) findViewById(R.id.hot28);
		mHotViews[28] = (TextView) findViewById(R.id.hot29);
		mHotViews[29] = (TextView) findViewById(R.id.hot30);
		mHotViews[30] = (TextView) findViewById(R.id.hot31);
		mHotViews[31] = (TextView) findViewById(R.id.hot32);
		mHotViews[32] = (TextView) findViewById(R.id.hot33);

		mHotViews[33] = (TextView) findViewById(R.id.hot34);
		mHotViews[34] = (TextView) findViewById(R.id.hot35);
		mHotViews[35] = (TextView) findViewById(R.id.hot36);
		mHotViews[36] = (TextView) findViewById(R.id.hot37);
		mHotViews[37] = (TextView) findViewById(R.id.hot38);
		mHotViews[38] = (TextView) findViewById(R.id.hot39);
		mHotViews[39] = (TextView) findViewById(R.id.hot40);
		mHotViews[40] = (TextView) findViewById(R.id.hot41);
		mHotViews[41] = (TextView) findViewById(R.id.hot42);
		mHotViews[42] = (TextView) findViewById(R.id.hot43);
		mHotViews[43] = (TextView) findViewById(R.id.hot44);
	}

	@Override
	protected void getListViewItem(int position,  View convertView,LotteryAdapter adapter) {
		Log.d("LotteryList", "getListViewItem+");
		View line = convertView.findViewById(R.id.line);
		// The adapter item is an index into mLotteries, and the neighbour draws for the lines are
		// read at that index plus or minus one.
		int lotteryId = adapter.getItem(position).intValue();
		Lottery l = mLotteries.get(lotteryId);
		// Periods 1, 6, 11 and so on get a darker separator; for period 6, (6 - 1) % 5 is 0.
		if (((l.getShortPeriod() - 1) % 5) == 0) {
			line.setBackgroundColor(Color.parseColor("#666666"));
		} else {
			line.setBackgroundColor(Color.parseColor("#cccccc"));
		}

		
		int currentNumber = l.getN(0);
		int currentNumber2 = l.getN(1);
		int currentNumber3 = l.getN(2);

		// Every cell is looked up again for this convertView and cleared first, so text from the
		// draw the view last showed does not stay.
		mTextViewList = new TextView[52];
		int[] textViewID = { R.id.haoma_01, R.id.haoma_02, R.id.haoma_03,R.id.haoma_04, R.id.haoma_05, R.id.haoma_06, R.id.haoma_07,
				R.id.haoma_08, R.id.haoma_09, R.id.haoma_10, R.id.haoma_11,R.id.haoma_12, R.id.haoma_13,
				R.id.haoma_14, R.id.haoma_15, R.id.haoma_16, R.id.haoma_17,R.id.haoma_18, R.id.haoma_19,
				R.id.haoma_20, R.id.haoma_21, R.id.haoma_22, R.id.haoma_23,R.id.haoma_24, R.id.haoma_25,
				R.id.haoma_26, R.id.haoma_27, R.id.haoma_28, R.id.haoma_29,R.id.haoma_30, R.id.haoma_31,
				R.id.haoma_32, R.id.haoma_33, R.id.haoma_34, R.id.haoma_35,R.id.haoma_36, R.id.haoma_37,
				R.id.haoma_38, R.id.haoma_39, R.id.haoma_40, R.id.haoma_41,R.id.haoma_42, R.id.haoma_43,
				R.id.haoma_44, R.id.haoma_45, R.id.haoma_46, R.id.haoma_47,R.id.haoma_48, R.id.haoma_49,
				R.id.haoma_50, R.id.haoma_51 };

		for (int j = 0; j < 51; j++) {
			mTextViewList[j] = (TextView) convertView.findViewById(textViewID[j]);
			mTextViewList[j].setText("");
		}

		mTextViewList[0].setText("" + l.getShortPeriodString());
		mTextViewList[0].setTextColor(Color.parseColor("#be5151"));

		// Row layout: 0 is the period, number n sits at n+5 in the main grid (6..16), n+17 in the
		// first-position block (18..28), n+28 in the second (29..39) and n+39 in the third
		// (40..50).
		for (int i = 4; i < 17; i++) {
			mTextViewList[i].setTextColor(Color.parseColor("#141664"));
		}

		// all five drawn numbers in the main number area
		mTextViewList[currentNumber + 5].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
		mTextViewList[currentNumber2 + 5].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
		mTextViewList[currentNumber3 + 5].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());
		mTextViewList[l.getN(3) + 5].setText("" + Common.NUMBER_STRING2[l.getN(3)].trim());
		mTextViewList[l.getN(4) + 5].setText("" + Common.NUMBER_STRING2[l.getN(4)].trim());

		// first, second and third positions, each in its own column block
		mTextViewList[currentNumber + 17].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
		mTextViewList[currentNumber + 17].setTextColor(Color.parseColor("#ff0202"));

		mTextViewList[currentNumber2 + 28].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
		mTextViewList[currentNumber2 + 28].setTextColor(Color.parseColor("#141664"));

		mTextViewList[currentNumber3 + 39].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());
		mTextViewList[currentNumber3 + 39].setTextColor(Color.parseColor("#ff0202"));

		AssetManager mgr = mContext.getAssets();
		Typeface tf = Typeface.createFromAsset(mgr, "bold.ttf");

		// The main grid and the second-position block get a light background; later steps may
		// replace it on main-grid cells.
		for (int i = 6; i < 17; i++) {
			mTextViewList[i].setBackgroundColor(Color.parseColor("#e3f0e6"));
		}
		for (int i = 29; i < 40; i++) {
			mTextViewList[i].setBackgroundColor(Color.parseColor("#e3f0e6"));
		}

		// Sorting ranks the five numbers, so the colour follows size order, not draw position: for
		// 7,2,9,4,11 the cell of 2 (index 7) gets the rank 0 colour and 11 (index 16) rank 4.
		if (mNeedShowSpecial) {
			int[] _numList = new int[] { l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4) };
			Arrays.sort(_numList);
			for ( int _i=0;_i<_numList.length;_i++) {
				mTextViewList[_numList[_i] + 5].setBackgroundColor(getBackGroundColor(l, _i));
			}
		}

		// Runs after the special colouring, so its orange replaces those backgrounds. Each loop
		// breaks at the first number of the other parity, so _isDan ends true only when all five
		// are odd and _isSuan only when all five are even; 1,3,5,7,9 qualifies, 1,3,5,7,8 does
		// not.
		if (mNeedQuanJiQuanOu) {
			Boolean _isDan = false, _isSuan = false;
			for (int _i = 0; _i <= 4; _i++) {
				if (l.getN(_i) % 2 == 1) {
					_isDan = true;
				} else {
					_isDan = false;
					break;
				}
			}
			for (int _i = 0; _i <= 4; _i++) {
				if (l.getN(_i) % 2 == 0) {
					_isSuan = true;
				} else {
					_isSuan = false;
					break;
				}
			}
			Boolean _needChangeColor = _isDan | _isSuan;
			if (_needChangeColor) {
				mTextViewList[currentNumber + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[currentNumber2 + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[currentNumber3 + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[l.getN(3) + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[l.getN(4) + 5].setBackgroundColor(Color.parseColor("#fe7012"));
			}
		}

		// Mode 0 turns the whole main grid black over the dark blue set earlier; modes 1 to 3
		// redden the main-grid cells of the first one, two or three positions; any other value
		// keeps the dark blue.
		if (mNeedChangeThreeRed == 0) {
			for (int i = 6; i < 17; i++) {
				mTextViewList[i].setTextColor(Color.parseColor("#000000"));
			}
		} else if (mNeedChangeThreeRed == 1) {
			mTextViewList[currentNumber + 5].setTextColor(Color.parseColor("#dd1015"));
		}else if (mNeedChangeThreeRed == 2) {
			mTextViewList[currentNumber + 5].setTextColor(Color.parseColor("#dd1015"));
			mTextViewList[currentNumber2 + 5].setTextColor(Color.parseColor("#dd1015"));
		}else if (mNeedChangeThreeRed == 3) {
			mTextViewList[currentNumber + 5].setTextColor(Color.parseColor("#dd1015"));
			mTextViewList[currentNumber2 + 5].setTextColor(Color.parseColor("#dd1015"));
			mTextViewList[currentNumber3 + 5].setTextColor(Color.parseColor("#dd1015"));
		}

		// Index 0, the period cell, keeps its default typeface.
		for (int j = 1; j < 51; j++) {
			mTextViewList[j].setTypeface(tf);
		}

				RowBallVip5 rowBall = (RowBallVip5) convertView.findViewById(R.id.row_ball);

				Vector<LotteryNumObj> _vt = new Vector<LotteryNumObj>();

				// Same scale as onCreate: one unit is screenHeight / 920 pixels and a column is
				// 190/11 units.
				float cellWidth = ((float) Settings.screenHeight / 920f);

				float mCellWidth = 190f / 11f * cellWidth;

				float mCellHeight = Common.dip2px(mContext, Settings.TEXT_HEIGHT2);

				// Left edges of the three position blocks at 350, 540 and 730 units, each block
				// 190 units, or eleven columns, wide.
				float mMarginLeft3 = cellWidth * 350f;
				float mMarginLeft4 = cellWidth * 350f + cellWidth * 190f;
				float mMarginLeft5 = cellWidth * 350f + cellWidth * 380f;

				// connecting lines for the first three positions, linking to the previous and next draws
				for (int _j = 0; _j <= 2; _j++)
				{
					// -1 marks a missing neighbour: the first row has no previous draw and the
					// last row no next one. The checks use the adapter position while the values
					// come from mLotteries at lotteryId minus or plus one.
					int _pN = -1;
					int _nN = -1;
					int _cN = mLotteries.get(lotteryId).getN(_j);
					if (position > 0) {
						_pN = mLotteries.get(lotteryId - 1).getN(_j);
					}
					if (position < adapter.getCount() - 1) {
						_nN = mLotteries.get(lotteryId + 1).getN(_j);
					}

					// The first and third positions get orange lines, the second black.
					LotteryNumObj _line1 = new LotteryNumObj(_pN, _cN, _nN, Color.parseColor("#fca16c"), 1, 1);
					if (_j == 1) {
						_line1 = new LotteryNumObj(_pN, _cN, _nN, Color.BLACK, 1, 1);

					}

					long _x;
					long _y;
					long x1;
					long y1;
					long x2;
					long y2;

					float _marginLeft = mMarginLeft3;
					if (_j == 1)
						_marginLeft = mMarginLeft4;
					if (_j == 2) {
						_marginLeft = mMarginLeft5;
					}

					// x is the centre of column n, margin + (n - 0.5) columns; with screenHeight
					// 920 and n = 3 in the first block, 350 + 2.5 × 17.27 ≈ 393. The current point
					// sits at mid-row, the previous at mid-row above (-0.5) and the next at
					// mid-row below (1.5). A -1 neighbour gives an x 1.5 columns left of its
					// block.
					_x = Math.round(_marginLeft + (_cN - 0.5) * mCellWidth);
					_y = Math.round(0.5 * mCellHeight);
					x1 = Math.round(_marginLeft + (_pN - 0.5) * mCellWidth);
					y1 = Math.round(-0.5 * mCellHeight);
					x2 = Math.round(_marginLeft + (_nN - 0.5) * mCellWidth);
					y2 = Math.round(1.5 * mCellHeight);



					_line1.mCx = _x;
					_line1.mCy = _y;
					_line1.mPx = x1;
					_line1.mPy = y1;
					_line1.mNx = x2;
					_line1.mNy = y2;

					_vt.add(_line1);

				}
				// All three position lines go to this row's RowBallVip5 in one vector.
				rowBall.setNumbers(_vt);
			

		// The period, the blank cells and the main grid use the base normal size; the three
		// position blocks use 70% of the fitted size.
		for (int i = 0; i < 17; i++) {
			mTextViewList[i].setTextSize(mNormalTxtSize);
			mTextViewList[i].setGravity(Gravity.CENTER);
			mTextViewList[i].setIncludeFontPadding(false);
		}
		for (int i = 17; i < 51; i++) {
			mTextViewList[i].setTextSize(getTxtSize() * 0.7f);
			mTextViewList[i].setGravity(Gravity.CENTER);
			mTextViewList[i].setIncludeFontPadding(false);
		}
		// Runs after the loop so the period cell ends at the smaller size instead of
		// mNormalTxtSize.
		mTextViewList[0].setTextSize(getTxtSize() * 0.7f);
		Log.d("LotteryList", "getListViewItem-");

	}
}
