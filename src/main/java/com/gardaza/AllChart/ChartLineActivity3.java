/*
 * Drives a lottery trend-chart screen with three parts: a header of hot counts, one list row per
 * draw, and a line overlay per row. setHotView stores header TextViews in mHotViews, and setHot
 * must run after it because it writes into those views. The header shows how often each of the
 * eleven numbers came up in the last 40 draws, overall and for each of the first three positions.
 * getListViewItem fills each recycled row from mLotteries. The row's cells are an issue label, the
 * draw, an eleven-column distribution, a duplicate count and three per-position distributions,
 * plus a RowBallVip1 with coordinates for linking the first three positions to the neighbouring
 * rows.
 */
package com.gardaza.AllChart;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gardaza.chart.RowBallVip1;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObj;
import com.gardaza.others.Settings;

import java.util.Arrays;
import java.util.Vector;

public class ChartLineActivity3 extends ChartVipActivity
{
	Context context;

	/**
	 * Rebuilt on every getListViewItem call, so it only ever holds the views of the row bound most
	 * recently.
	 */
	protected TextView[] mTextViewList;

	@Override
    protected void setHot() {
        // countList tallies a number in any of the five positions; countList2, countList3 and
        // countList4 tally only positions 0, 1 and 2. Slot n-1 holds number n.
        int[] countList = new int[11];
        int[] countList2 = new int[11];
        int[] countList3 = new int[11];
        int[] countList4 = new int[11];

        // If fewer than 40 draws exist, mLotteries.get reaches index -1 and throws. The empty
        // catch keeps the partial tallies and the views are still filled below.
        try {
            int totalLotteryCount = mLotteries.size();
            for (int i = 0; i < 40; i++) {
                Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
                for (int j = 0; j < 5; j++) {
                    countList[lottery.getN(j) - 1]++;
                    if (j == 0) {
                        countList2[lottery.getN(j) - 1]++;
                    } else if (j == 1) {
                        countList3[lottery.getN(j) - 1]++;
                    } else if (j == 2) {
                        countList4[lottery.getN(j) - 1]++;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Views 0 to 10 show the all-position counts through showHot; views 11 to 21, 22 to 32 and
        // 33 to 43 show positions one, two and three through showHot2.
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

        showHot2(mHotViews[11], countList2[0]);
        showHot2(mHotViews[12], countList2[1]);
        showHot2(mHotViews[13], countList2[2]);
        showHot2(mHotViews[14], countList2[3]);
        showHot2(mHotViews[15], countList2[4]);
        showHot2(mHotViews[16], countList2[5]);
        showHot2(mHotViews[17], countList2[6]);
        showHot2(mHotViews[18], countList2[7]);
        showHot2(mHotViews[19], countList2[8]);
        showHot2(mHotViews[20], countList2[9]);
        showHot2(mHotViews[21], countList2[10]);

        showHot2(mHotViews[22], countList3[0]);
        showHot2(mHotViews[23], countList3[1]);
        showHot2(mHotViews[24], countList3[2]);
        showHot2(mHotViews[25], countList3[3]);
        showHot2(mHotViews[26], countList3[4]);
        showHot2(mHotViews[27], countList3[5]);
        showHot2(mHotViews[28], countList3[6]);
        showHot2(mHotViews[29], countList3[7]);
        showHot2(mHotViews[30], countList3[8]);
        showHot2(mHotViews[31], countList3[9]);
        showHot2(mHotViews[32], countList3[10]);

        showHot2(mHotViews[33], countList4[0]);
        showHot2(mHotViews[34], countList4[1]);
        showHot2(mHotViews[35], countList4[2]);
        showHot2(mHotViews[36], countList4[3]);
        showHot2(mHotViews[37], countList4[4]);
        showHot2(mHotViews[38], countList4[5]);
        showHot2(mHotViews[39], countList4[6]);
        showHot2(mHotViews[40], countList4[7]);
        showHot2(mHotViews[41], countList4[8]);
        showHot2(mHotViews[42], countList4[9]);
        showHot2(mHotViews[43], countList4[10]);
    }

	@Override
	protected void setHotView() {
		// Indices 0 to 43 are assigned below, matching exactly the 44 views setHot writes to.
		mHotViews = new TextView[54];
		// init, set hot views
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

		// 第一球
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

		// 第二球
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

		// 第三球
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
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
		// The separator is dark when (shortPeriod - 1) is a multiple of 5, so issues 1, 6, 11 and
		// so on start a darker band.
		View line = convertView.findViewById(R.id.line);
		int lotteryId = adapter.getItem(position).intValue();
		Lottery l = mLotteries.get(lotteryId);
		if ((l.getShortPeriod() - 1) % 5 == 0) {
			line.setBackgroundColor(Color.parseColor("#666666"));
		} else {
			line.setBackgroundColor(Color.parseColor("#cccccc"));
		}
		mTextViewList = new TextView[52];
		int[] textViewID = new int[51];

		textViewID[0] = R.id.haoma_01;
		textViewID[1] = R.id.haoma_02;
		textViewID[2] = R.id.haoma_03;
		textViewID[3] = R.id.haoma_04;
		textViewID[4] = R.id.haoma_05;
		textViewID[5] = R.id.haoma_06;
		textViewID[6] = R.id.haoma_07;
		textViewID[7] = R.id.haoma_08;
		textViewID[8] = R.id.haoma_09;
		textViewID[9] = R.id.haoma_10;
		textViewID[10] = R.id.haoma_11;

		textViewID[11] = R.id.haoma_12;
		textViewID[12] = R.id.haoma_13;
		textViewID[13] = R.id.haoma_14;
		textViewID[14] = R.id.haoma_15;
		textViewID[15] = R.id.haoma_16;
		textViewID[16] = R.id.haoma_17;
		textViewID[17] = R.id.haoma_18;
		textViewID[18] = R.id.haoma_19;
		textViewID[19] = R.id.haoma_20;
		textViewID[20] = R.id.haoma_21;
		textViewID[21] = R.id.haoma_22;

		textViewID[22] = R.id.haoma_23;
		textViewID[23] = R.id.haoma_24;
		textViewID[24] = R.id.haoma_25;
		textViewID[25] = R.id.haoma_26;
		textViewID[26] = R.id.haoma_27;
		textViewID[27] = R.id.haoma_28;
		textViewID[28] = R.id.haoma_29;
		textViewID[29] = R.id.haoma_30;
		textViewID[30] = R.id.haoma_31;
		textViewID[31] = R.id.haoma_32;
		textViewID[32] = R.id.haoma_33;

		textViewID[33] = R.id.haoma_34;
		textViewID[34] = R.id.haoma_35;
		textViewID[35] = R.id.haoma_36;
		textViewID[36] = R.id.haoma_37;
		textViewID[37] = R.id.haoma_38;
		textViewID[38] = R.id.haoma_39;
		textViewID[39] = R.id.haoma_40;
		textViewID[40] = R.id.haoma_41;
		textViewID[41] = R.id.haoma_42;
		textViewID[42] = R.id.haoma_43;
		textViewID[43] = R.id.haoma_44;

		textViewID[44] = R.id.haoma_45;
		textViewID[45] = R.id.haoma_46;
		textViewID[46] = R.id.haoma_47;
		textViewID[47] = R.id.haoma_48;
		textViewID[48] = R.id.haoma_49;
		textViewID[49] = R.id.haoma_50;
		textViewID[50] = R.id.haoma_51;

		// Text is cleared first because convertView may be a recycled row; otherwise numbers from
		// an earlier draw would stay in the distribution cells.
		for (int j = 0; j < 51; j++) {
			mTextViewList[j] = (TextView) convertView.findViewById(textViewID[j]);
			mTextViewList[j].setIncludeFontPadding(false);
			mTextViewList[j].setText("");
		}

		mTextViewList[0].setText("" + l.getShortPeriodString());
		mTextViewList[0].setTextColor(Color.parseColor("#be5151"));

		mTextViewList[1].setTextColor(Color.parseColor("#7a046a"));
		mTextViewList[2].setTextColor(Color.parseColor("#7a046a"));
		mTextViewList[3].setTextColor(Color.parseColor("#7a046a"));
		int _i = 0;
		// Cells 1 to 3 show the first three numbers. Number n also lands in the shared
		// distribution cell n+5 (range 6 to 16) and in position i's cell i*11+17+n. For example, a
		// 4 in position 1 fills cell 32, and an 11 in position 2 fills cell 50, the last of the 51
		// views.
		for (_i = 0; _i <= 2; _i++) {
			int _num = l.getN(_i);
			mTextViewList[_i + 1].setText("" + Common.NUMBER_STRING2[_num].trim());
			mTextViewList[_num + 5].setText("" + Common.NUMBER_STRING2[_num].trim());
			mTextViewList[_i * 11 + 17 + _num].setText("" + Common.NUMBER_STRING2[_num].trim());
		}

		for (_i = 4; _i < 51; _i++) {
			mTextViewList[_i].setTextColor(Color.parseColor("#141664"));
		}

		// The fourth and fifth numbers appear only in cells 4 and 5 and the shared distribution,
		// not in a per-position block.
		mTextViewList[4].setText("" + Common.NUMBER_STRING2[l.getN(3)].trim());
		mTextViewList[5].setText("" + Common.NUMBER_STRING2[l.getN(4)].trim());
		mTextViewList[l.getN(3) + 5].setText("" + Common.NUMBER_STRING2[l.getN(3)].trim());
		mTextViewList[l.getN(4) + 5].setText("" + Common.NUMBER_STRING2[l.getN(4)].trim());

		//重号
		mTextViewList[17].setText("" + l.getDuplicate());

		AssetManager mgr = mContext.getAssets();
		// The typeface is loaded from the assets on each row bind and applied to every cell except
		// the issue label at 0.
		Typeface tf = Typeface.createFromAsset(mgr, "bold.ttf");
		for (int j = 1; j < 51; j++) {

			mTextViewList[j].setTypeface(tf);
			mTextViewList[j].setIncludeFontPadding(false);
		}

		// The light background resets all eleven distribution cells before the optional highlights
		// below recolour some of them, so a recycled row keeps no old highlights.
		for (_i = 6; _i < 17; _i++) {
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#e3f0e6"));
		}

		if (mNeedShowSpecial) {
			int[] _numList = new int[5];
			_numList[0] = l.getN(0);
			_numList[1] = l.getN(1);
			_numList[2] = l.getN(2);
			_numList[3] = l.getN(3);
			_numList[4] = l.getN(4);
			// Sorting ranks the five numbers, so getBackGroundColor receives the rank 0 to 4
			// rather than the draw position; the smallest number gets rank 0.
			Arrays.sort(_numList);

			for (_i = 0; _i < _numList.length; _i++) {
				mTextViewList[_numList[_i] + 5].setBackgroundColor(getBackGroundColor(l, _i));
			}
		}

		if (mNeedQuanJiQuanOu) {
			Boolean _isDan = false;
			Boolean _isSuan = false;
			// _isDan stays true only if every number is odd, because the first even number clears
			// it and stops the loop. The second loop does the same for all-even numbers. For 1, 3,
			// 5, 7, 9, _isDan ends true.
			for (_i = 0; _i <= 4; _i++) {
				if (l.getN(_i) % 2 == 1) {
					_isDan = true;
				} else {
					_isDan = false;
					break;
				}
			}
			for (_i = 0; _i <= 4; _i++) {
				if (l.getN(_i) % 2 == 0) {
					_isSuan = true;
				} else {
					_isSuan = false;
					break;
				}
			}

			Boolean _needChangeColor = _isDan | _isSuan ? true : false;

			// This runs after the sorted-rank colouring, so an all-odd or all-even draw replaces
			// those backgrounds with orange.
			if (_needChangeColor) {
				mTextViewList[l.getN(0) + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[l.getN(1) + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[l.getN(2) + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[l.getN(3) + 5].setBackgroundColor(Color.parseColor("#fe7012"));
				mTextViewList[l.getN(4) + 5].setBackgroundColor(Color.parseColor("#fe7012"));
			}
		}

		// Values 1 to 3 turn the first one, two or three drawn numbers red in the shared
		// distribution. The remaining cells keep the dark text set earlier for cells 4 to 50. Any
		// other value resets all eleven cells to dark text.
		if (mNeedChangeThreeRed == 0) {
			for (_i = 6; _i < 17; _i++) {
				mTextViewList[_i].setTextColor(Color.parseColor("#141664"));
			}
		} else if (mNeedChangeThreeRed == 1) {
			mTextViewList[l.getN(0) + 5].setTextColor(Color.parseColor("#dd1015"));
		} else if (mNeedChangeThreeRed == 2) {
			mTextViewList[l.getN(0) + 5].setTextColor(Color.parseColor("#dd1015"));
			mTextViewList[l.getN(1) + 5].setTextColor(Color.parseColor("#dd1015"));
		} else if (mNeedChangeThreeRed == 3) {
			mTextViewList[l.getN(0) + 5].setTextColor(Color.parseColor("#dd1015"));
			mTextViewList[l.getN(1) + 5].setTextColor(Color.parseColor("#dd1015"));
			mTextViewList[l.getN(2) + 5].setTextColor(Color.parseColor("#dd1015"));
		} else {
			for (_i = 6; _i < 17; _i++) {
				mTextViewList[_i].setTextColor(Color.parseColor("#141664"));
			}
		}

		RowBallVip1 rowBall = (RowBallVip1) convertView.findViewById(R.id.row_ball);
		Vector<LotteryNumObj> _vt = new Vector<LotteryNumObj>();

		// Lengths are scaled by screen height over 1090. Each position's block is 190 scaled units
		// wide and split into 11 columns. The margins 60, 250 and 440 differ by exactly 190, so
		// the three blocks sit side by side.
		float cellWidth = Common.getHeightDip(mContext) / 1090.0f;
		float mCellWidth = Common.dip2px(mContext, 190 * cellWidth / 11);
		float mCellHeight = Common.dip2px(mContext, Settings.TEXT_HEIGHT2);
		float mMarginLeft3 = Common.dip2px(mContext, cellWidth) * 60;
		float mMarginLeft4 = Common.dip2px(mContext, cellWidth) * 250;
		float mMarginLeft5 = Common.dip2px(mContext, cellWidth) * 440;

		for (int _j = 0; _j <= 2; _j++) {
			// -1 marks that no neighbouring row exists. It is kept when the row is the first or
			// last in the adapter.
			int _pN = -1;
			int _nN = -1;

			int _cN = mLotteries.get(lotteryId).getN(_j);

			// The neighbours are read from mLotteries at lotteryId - 1 and lotteryId + 1, while
			// the guards test the adapter position and count.
			if (position > 0) {
				_pN = mLotteries.get(lotteryId - 1).getN(_j);
			}

			if (position < adapter.getCount() - 1) {
				_nN = mLotteries.get(lotteryId + 1).getN(_j);
			}

			LotteryNumObj _line1 = new LotteryNumObj(_pN, _cN, _nN, Color.BLACK, 1, 1);

			float _marginLeft = mMarginLeft3;
			if (_j == 1) {
				_marginLeft = mMarginLeft4;
			}
			if (_j == 2) {
				_marginLeft = mMarginLeft5;
			}

			// Number n is centred in column n at margin + (n - 0.5) * cell width. For n = 1 that
			// is half a column in from the block's edge.
			long _x = (long) Math.round(_marginLeft + mCellWidth * (_cN - 0.5));
			long _y = (long) Math.round(mCellHeight * 0.5);

			long x1 = (long) Math.round(_marginLeft + mCellWidth * (_pN - 0.5));
			// The previous row's point is one row height above this row's centre (-0.5 row) and
			// the next row's point one row below (1.5 rows), so the segments join the centres of
			// adjacent rows. With a neighbour of -1, the x is still computed, as 1.5 columns left
			// of the block.
			long y1 = (long) Math.round(mCellHeight * -0.5);

			long x2 = (long) Math.round(_marginLeft + mCellWidth * (_nN - 0.5));
			long y2 = (long) Math.round(mCellHeight * 1.5);

			_line1.mCx = _x;
			_line1.mCy = _y;

			_line1.mPx = x1;
			_line1.mPy = y1;

			_line1.mNx = x2;
			_line1.mNy = y2;

			_vt.add(_line1);
		}

		rowBall.setNumbers(_vt);

		// A uniform size is set for all 51 cells, then the issue label is shrunk to 3 points below
		// the others.
		for (_i = 0; _i < 51; _i++) {
			mTextViewList[_i].setTextSize(mNormalTxtSize + 1);
			mTextViewList[_i].setGravity(Gravity.CENTER);
		}

		mTextViewList[0].setTextSize(mNormalTxtSize - 2);
	}

	@Override
	public void showHot2(TextView textView, int hot) {
		// The first two branches colour alike, so any count of 6 or more shows white on orange.
		// Counts of 3 or less show red on pale green, and 4 or 5 show white on green. For example,
		// a count of 7 is orange and a count of 2 is pale green.
		if (hot >= 9) {
			textView.setBackgroundColor(Color.parseColor("#f3630a"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 6) {
			textView.setBackgroundColor(Color.parseColor("#f3630a"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <= 3) {
			textView.setBackgroundColor(Color.parseColor("#b7f9bd"));
			textView.setTextColor(Color.parseColor("#ba1e04"));
		} else {
			textView.setBackgroundColor(Color.parseColor("#6ac872"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		}
		// The fixed size of 10 overrides the size from getTxtSize for these header cells.
		textView.setTextSize(10);
		textView.setText("" + hot);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chartv3;
	}

	@Override
	protected int getListId() {
		return R.layout.list_item_chart_v3;
	}

	@Override
	protected void onResume() {
		super.onResume();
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
	protected int getTxtSize() {
		// The available height minus 30.5 dip is divided into 117 units, and 22 units over 11
		// gives 2 units per cell. For example, a height of 731 dip gives (700.5 / 117) * 2 ≈
		// 11.97. That width and Settings.TEXT_HEIGHT2 bound the size at which "1" is measured.
		float _cellWith = ((Common.getHeightDip(mContext) - 30.5f) / 117.0f) * 22 / 11;
		int _txtSize = Common.getTextSize(mContext, "1", _cellWith, Settings.TEXT_HEIGHT2, true);
		return _txtSize;
	}

	@Override
	protected String getPageAnalyticsName() {
		return "连线界面3";
	}
}
