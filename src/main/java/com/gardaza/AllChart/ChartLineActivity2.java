/*
 * Supplies a chart screen for draws of five numbers from 1 to 11 by overriding hooks of
 * ChartVipActivity: layout and row IDs, text sizes, page index and analytics name. setHotView
 * binds 44 frequency cells, and setHot fills them with counts from the latest 40 draws, once for
 * all five numbers and once for each of the first three positions. getListViewItem binds one row
 * per draw with its period, numbers, sum and span, a shared 11-cell grid and three per-position
 * grids, colourings switched by base-class flags, and a RowBallVip1 that gets line endpoints
 * joining each of the first three numbers to the same position in the neighbouring draws.
 * getTxtSize also stores the sum text size that getListViewItem later reads.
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

public class ChartLineActivity2 extends ChartVipActivity {

	/**
	 * Set only by getTxtSize; until that runs it is 0, which getListViewItem would apply to the
	 * sum cell.
	 */
	private int mSumTxtSize;// 和值的字号
	
	/**
	 * Rebuilt on every row bind, with 52 slots but only indices 0 to 50 filled; slot 51 stays
	 * null.
	 */
	protected TextView[] mTextViewList;
	Context context;
	

	protected int getLayoutId() {
		return R.layout.chartv2;
	}

	@Override
	protected int getListId() {
		return R.layout.list_item_chart_v2;
	}

	@Override
	protected void setHot() {
		
		// Index n-1 counts number n: countList over all five positions, countList2 to countList4
		// over positions 0, 1 and 2 only.
		int[] countList = new int[11];
		int[] countList2 = new int[11];
		int[] countList3 = new int[11];
		int[] countList4 = new int[11];
		// Any exception ends counting early, and the counts gathered so far are still shown below.
		try {
			int totalLotteryCount = mLotteries.size();

			int startn = 0;
			int endn = 40;

			for (int i = startn; i < endn; i++) {
				// Walks backwards from the last element, so i = 0 is the newest draw in mLotteries
				// and i = 39 the fortieth from the end.
				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
				for (int j = 0; j < 5; j++) {
					countList[lottery.getN(j) - 1]++;
					if(j==0){
						countList2[lottery.getN(j) - 1]++;
					}else if(j==1){
						countList3[lottery.getN(j) - 1]++;
					}else if(j==2){
						countList4[lottery.getN(j) - 1]++;
					}
					
				}
			}
		} catch (Exception ex) {

		}
		// Views 0 to 10 show overall frequency for numbers 1 to 11 through showHot; the three
		// blocks from 11 onward use showHot2 for the per-position counts.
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
		// Views 22 to 32 show position-1 counts and views 33 to 43 position-2 counts, eleven per
		// block.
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
	
	protected void setHotView() {
		// Index i holds hot(i+1); setHot reads every index from 0 to 43, so the array and all 44
		// IDs must line up.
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
	


	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
		View line = convertView.findViewById(R.id.line);

		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);

		// Darkens the separator on periods 1, 6, 11 and so on, where (period - 1) is a multiple of
		// 5.
		if ((l.getShortPeriod() - 1) % 5 == 0) {
			// 每5期加深分隔线颜色
			line.setBackgroundColor(Color.parseColor("#666666"));
		} else {
			line.setBackgroundColor(Color.parseColor("#cccccc"));
		}

		// currentNumber to currentNumber3 are the draw's first three numbers; each from 1 to 11
		// selects a grid cell by adding an offset.
		int currentNumber = l.getN(0);
		if (position > 0)
			mLotteries.get(lotteryId - 1).getN(0);
		if (position < adapter.getCount() - 1)
			mLotteries.get(lotteryId + 1).getN(0);

		int currentNumber2 = l.getN(1);
		if (position > 0)
			mLotteries.get(lotteryId - 1).getN(1);
		if (position < adapter.getCount() - 1)
			mLotteries.get(lotteryId + 1).getN(1);

		int currentNumber3 = l.getN(2);
		if (position > 0)
			mLotteries.get(lotteryId - 1).getN(2);
		if (position < adapter.getCount() - 1)
			mLotteries.get(lotteryId + 1).getN(2);

		// Cell layout: 0 period, 1 to 3 first three numbers, 4 and 5 the last two, 6 to 16 the
		// shared grid (number n at n+5), 17 getDuplicate, 18 to 28, 29 to 39 and 40 to 50 the
		// grids for positions 0, 1 and 2 (n+17, n+28, n+39).
		mTextViewList = new TextView[52];
		int[] textViewID = { R.id.haoma_01, R.id.haoma_02, R.id.haoma_03,
				R.id.haoma_04, R.id.haoma_05, R.id.haoma_06, R.id.haoma_07,
				R.id.haoma_08, R.id.haoma_09, R.id.haoma_10, R.id.haoma_11,
				R.id.haoma_12, R.id.haoma_13, R.id.haoma_14, R.id.haoma_15,
				R.id.haoma_16, R.id.haoma_17, R.id.haoma_18, R.id.haoma_19,
				R.id.haoma_20, R.id.haoma_21, R.id.haoma_22, R.id.haoma_23,
				R.id.haoma_24, R.id.haoma_25, R.id.haoma_26, R.id.haoma_27,
				R.id.haoma_28, R.id.haoma_29, R.id.haoma_30, R.id.haoma_31,
				R.id.haoma_32, R.id.haoma_33, R.id.haoma_34, R.id.haoma_35,
				R.id.haoma_36, R.id.haoma_37, R.id.haoma_38, R.id.haoma_39,
				R.id.haoma_40, R.id.haoma_41, R.id.haoma_42, R.id.haoma_43,
				R.id.haoma_44, R.id.haoma_45, R.id.haoma_46, R.id.haoma_47,
				R.id.haoma_48, R.id.haoma_49, R.id.haoma_50, R.id.haoma_51, };
		// Every cell is blanked and recoloured first, because below only the cells for this draw's
		// numbers get text and the rest must stay empty.
		for (int j = 0; j < 51; j++) {
			mTextViewList[j] = (TextView) convertView.findViewById(textViewID[j]);
			mTextViewList[j].setTextColor(Color.parseColor("#7a046a"));			
			mTextViewList[j].setIncludeFontPadding(false);
			mTextViewList[j].setText("");
		}

		TextView kuadu = (TextView) convertView.findViewById(R.id.haoma_53);
		kuadu.setText(Common.NUMBER_STRING2[l.getSpan()].trim());
		kuadu.setTextColor(Color.parseColor("#000000"));
		kuadu.setTextSize(mNormalTxtSize);
		kuadu.setIncludeFontPadding(false);
		
		TextView hezhi = (TextView) convertView.findViewById(R.id.haoma_52);
		// Sum of the first three numbers only; for 3, 7 and 11 it shows 21, and mSumTxtSize was
		// sized for two digits.
		hezhi.setText(""+(l.getN(0)+l.getN(1)+l.getN(2)));
		hezhi.setTextColor(Color.parseColor("#000000"));
		hezhi.setTextSize(mSumTxtSize);
		hezhi.setIncludeFontPadding(false);

		{
			mTextViewList[0].setText("" + l.getShortPeriodString());
			mTextViewList[0].setTextColor(Color.parseColor("#be5151"));
			mTextViewList[1].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
			mTextViewList[1].setTextColor(Color.parseColor("#7a046a"));
			mTextViewList[2].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
			mTextViewList[2].setTextColor(Color.parseColor("#7a046a"));
			mTextViewList[3].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());
			mTextViewList[3].setTextColor(Color.parseColor("#7a046a"));

			// Cells 4 to 50 first get the default number colour; the flag blocks below may
			// override text colour in the shared grid.
			for (int i = 4; i < 51; i++)
				mTextViewList[i].setTextColor(Color.parseColor("#141664"));

			mTextViewList[4].setText("" + Common.NUMBER_STRING2[l.getN(3)].trim());
			mTextViewList[5].setText("" + Common.NUMBER_STRING2[l.getN(4)].trim());
			mTextViewList[currentNumber + 5].setText(""+ Common.NUMBER_STRING2[currentNumber].trim());
			mTextViewList[currentNumber2 + 5].setText(""+ Common.NUMBER_STRING2[currentNumber2].trim());
			mTextViewList[currentNumber3 + 5].setText(""+ Common.NUMBER_STRING2[currentNumber3].trim());
			
			
			for(int i=6;i<17;i++)
			{
				// Light background over the whole shared grid 6 to 16, set before the flag blocks
				// so their colours win.
				mTextViewList[i].setBackgroundColor(Color.parseColor("#e3f0e6"));				
			}
			
			// 判断特殊分析
			if (mNeedShowSpecial) {
				// Sorting ranks the five numbers; for 9, 2, 5, 11, 7 the cell for 2 gets
				// getBackGroundColor(l, 0) and the cell for 11 gets rank 4.
				int[] _numList = { l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4) };
				Arrays.sort(_numList);
				for (int _i = 0; _i < _numList.length; _i++) {
					mTextViewList[_numList[_i] + 5].setBackgroundColor(getBackGroundColor(l, _i));
				}
			}
			
			// 判断全奇全偶
			if(mNeedQuanJiQuanOu){
				// _isDan ends true only when all five numbers are odd, and _isSuan only when all
				// five are even; each loop breaks on the first mismatch.
				Boolean _isDan=false, _isSuan=false , _needChangeColor=false;
				for (int _i = 0; _i <=4; _i++) {
					if(l.getN(_i)%2==1)
					{
						_isDan=true;
					}
					else
					{
						_isDan=false;
						break;
					}
				}
				
				for (int _i = 0; _i <=4; _i++) {
					if(l.getN(_i)%2==0)
					{
						_isSuan=true;
					}
					else
					{
						_isSuan=false;
						break;
					}
				}
				
				// The orange fill runs after the special-analysis colours, so on an all-odd or
				// all-even draw it replaces them on all five cells.
				_needChangeColor= _isDan | _isSuan;
				if(_needChangeColor){
					mTextViewList[currentNumber + 5].setBackgroundColor(Color.parseColor("#fe7012"));
					mTextViewList[currentNumber2 + 5].setBackgroundColor(Color.parseColor("#fe7012"));
					mTextViewList[currentNumber3 + 5].setBackgroundColor(Color.parseColor("#fe7012"));
					mTextViewList[l.getN(3)+5].setBackgroundColor(Color.parseColor("#fe7012"));
					mTextViewList[l.getN(4)+5].setBackgroundColor(Color.parseColor("#fe7012"));
				}
			}
			
			// 处理前三红设置
			if (mNeedChangeThreeRed==0) {
				for(int i=6;i<17;i++)
				{
					mTextViewList[i].setTextColor(Color.parseColor("#000000"));				
				}
			} else if (mNeedChangeThreeRed==1) {
				mTextViewList[currentNumber + 5].setTextColor(Color.parseColor("#dd1015"));
			} else if (mNeedChangeThreeRed==2) {
				mTextViewList[currentNumber + 5].setTextColor(Color.parseColor("#dd1015"));
				mTextViewList[currentNumber2 + 5].setTextColor(Color.parseColor("#dd1015"));
			} else if (mNeedChangeThreeRed==3) {				
				mTextViewList[currentNumber + 5].setTextColor(Color.parseColor("#dd1015"));
				mTextViewList[currentNumber2 + 5].setTextColor(Color.parseColor("#dd1015"));
				mTextViewList[currentNumber3 + 5].setTextColor(Color.parseColor("#dd1015"));
			}

			// Text for the last two numbers in the shared grid; with the three set earlier,
			// exactly five grid cells hold text.
			mTextViewList[l.getN(3) + 5].setText(""+ Common.NUMBER_STRING2[l.getN(3)].trim());
			mTextViewList[l.getN(4) + 5].setText(""+ Common.NUMBER_STRING2[l.getN(4)].trim());

			mTextViewList[17].setText("" + l.getDuplicate());
			// Each of the first three numbers also appears in its own per-position grid; for
			// currentNumber2 = 4 that is cell 32.
			mTextViewList[currentNumber + 17].setText("" + Common.NUMBER_STRING2[currentNumber].trim());

			mTextViewList[currentNumber2 + 28].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());

			mTextViewList[currentNumber3 + 39].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());
			
			AssetManager mgr = mContext.getAssets();
			Typeface tf = Typeface.createFromAsset(mgr, "bold.ttf");
			// Starts at 1, so the period cell and the sum cell keep their own typeface while the
			// numbers and span use the asset font.
			for(int j=1;j<51;j++){
				mTextViewList[j].setTypeface(tf);
			}
			kuadu.setTypeface(tf);
			
			RowBallVip1 rowBall = (RowBallVip1) convertView.findViewById(R.id.row_ball);
			
			float _marginLeft3, _marginLeft5, _marginLeft4, mCellWidth, mCellHeight;
			Vector<LotteryNumObj> _vt = new Vector<LotteryNumObj>();
			// One scale unit is the screen height in dip divided by 1090; each per-position block
			// is 210 units wide, split into 11 cells.
			float cellWidth = Common.getHeightDip(mContext) / 1090.f;
			mCellWidth = Common.dip2px(mContext, 210 * cellWidth / 11f);
			mCellHeight = Common.dip2px(mContext, Settings.TEXT_HEIGHT2);
			// Block origins at 60, 270 and 480 units are 210 apart, so the three line blocks sit
			// side by side, one for each of positions 0, 1 and 2.
			_marginLeft3 = Common.dip2px(mContext, cellWidth) * 60f;
			_marginLeft4 = Common.dip2px(mContext, cellWidth) * 270f;
			_marginLeft5 = Common.dip2px(mContext, cellWidth) * 480f;
			for (int _j = 0; _j <= 2; _j++) {
					// -1 marks a missing neighbour: the first row has no previous draw and the
					// last row no next one.
					int _pN = -1, _nN = -1, _cN = -1;
					_cN = mLotteries.get(lotteryId).getN(_j);
					// Bounds are tested on adapter position while neighbours are fetched at
					// lotteryId - 1 and + 1, so adjacent rows are taken to hold adjacent draws.
					if (position > 0) {
						_pN = mLotteries.get(lotteryId - 1).getN(_j);
					}
					if (position < adapter.getCount() - 1) {
						_nN = mLotteries.get(lotteryId + 1).getN(_j);
					}
					LotteryNumObj _line1 = new LotteryNumObj(_pN, _cN, _nN, Color.BLACK, 1, 1);
					// 各个数据的比例
					float _marginLeft = _marginLeft3;
					if (_j == 1)
						_marginLeft = _marginLeft4;
					if (_j == 2)
						_marginLeft = _marginLeft5;

					// Centre of cell n is margin + (n - 0.5) cell widths; for n = 3 in the first
					// block that is _marginLeft3 + 2.5 cell widths, at half the row height.
					long _x = Math.round(_marginLeft + (0.5 + _cN - 1) * mCellWidth);
					long _y = Math.round(0.5 * mCellHeight);
					long x1 = Math.round(_marginLeft + (0.5 + _pN - 1) * mCellWidth);
					// Neighbour points lie half a row above and below this row, at the centres of
					// the previous and next rows, so the segments drawn in successive rows join.
					long y1 = Math.round(-0.5 * mCellHeight);
					long x2 = Math.round(_marginLeft + (0.5 + _nN - 1) * mCellWidth);
					long y2 = Math.round(1.5 * mCellHeight);

					_line1.mCx = _x;
					_line1.mCy = _y;
					_line1.mPx = x1;
					_line1.mPy = y1;
					_line1.mNx = x2;
					_line1.mNy = y2;

					_vt.add(_line1);
				}
			rowBall.setNumbers(_vt);
		}

		// Size and centring are applied last to cells 0 to 50, then the period cell is made two
		// units smaller than the rest.
		for (int i = 0; i < 51; i++) {
			mTextViewList[i].setTextSize(mNormalTxtSize);	
			mTextViewList[i].setGravity(Gravity.CENTER);
		}
		
		mTextViewList[0].setTextSize(mNormalTxtSize - 2);
		
		

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected String getLayoutName() {
		// Returned as a fixed string to the base class; its use is not defined here.
		return "5";
	}

	@Override
	protected int getPageIndex() {
		// Fixed index of this screen among the chart pages handled by the base class.
		return 4;
	}

	@Override
	protected int getTxtSize() {
		// Cell width from screen height in dip: (height - 30.5) / 117 * 22 / 11; for 640 dip that
		// is about 10.4.
		float _cellWith = (Common.getHeightDip(mContext) - 30.5f) / 117f * 22f / 11f; 
		// The number size is fitted to the single character "1" and the sum size to "99" in the
		// same cell, with different final flags; the second is stored as a side effect for
		// getListViewItem.
		int _txtSize = Common.getTextSize(mContext, "1", _cellWith, Settings.TEXT_HEIGHT2, true);
		mSumTxtSize = Common.getTextSize(mContext, "99", _cellWith, Settings.TEXT_HEIGHT2, false); 
		return _txtSize;
	}

	@Override
	protected String getPageAnalyticsName() {
		// Fixed page name passed to analytics.
		return "连线界面2";
	}
}
