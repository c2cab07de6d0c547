/*
 * Draws one lottery chart screen on top of ChartVipActivity: it supplies the layouts, a text size,
 * a panel of hot counts and the binding of each list row. setHotView must run before setHot,
 * because setHot writes into the 44 views that setHotView stores in mHotViews. setHot counts how
 * often each number 1–11 appeared in the last 40 draws of mLotteries. getListViewItem fills a
 * 51-cell row for one draw and colours it by the inherited flags mNeedShowSpecial,
 * mNeedQuanJiQuanOu and mNeedChangeThreeRed. It also passes RowBallVip1 segments that join the
 * first three numbers of the previous, current and next draw.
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

public class ChartLineActivity extends ChartVipActivity {

    Context context;

    /**
     * Rebuilt on every getListViewItem call, so it only refers to the cells of the row bound most
     * recently; it has 52 slots but only 0–50 are filled, and slot 51 stays null.
     */
    protected TextView[] mTextViewList;

    protected int getTxtSize() {
        // One chart unit is the screen height in dip minus 30.5, split into 117; a cell is 22/11 =
        // 2 units wide. Example: 600 dip gives (600 − 30.5) / 117 ≈ 4.87, so a cell is about 9.74
        // dip.
        float _cellWith = (Common.getHeightDip(mContext) -30.5f) / 117.0f * 22.0f /11.0f;

        // Passes a sample "1", the cell width and Settings.TEXT_HEIGHT2 to Common.getTextSize and
        // returns its result unchanged.
        int _txtSize = Common.getTextSize(mContext, "1", _cellWith,
                Settings.TEXT_HEIGHT2, true);

        return _txtSize;
    }

    protected void setHot() {
        // countList counts each number over all five positions; countList2, countList3 and
        // countList4 count only positions 0, 1 and 2. Number n is stored at index n − 1.
        int[] countList = new int[11];
        int[] countList2 = new int[11];
        int[] countList3 = new int[11];
        int[] countList4 = new int[11];

        try {
            int totalLotteryCount = mLotteries.size();

            // Walks back from the newest (last) draw over 40 draws. With fewer than 40 draws the
            // index goes negative and the lookup throws; the catch then ends counting early, and
            // the counts gathered so far are still shown below.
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
        // Views 0–10 show the counts over all positions through showHot; views 11–21, 22–32 and
        // 33–43 show positions 0, 1 and 2 through showHot2. Example: a 7 in position 1 is counted
        // in countList3[6] and shown in mHotViews[28].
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

    protected void setHotView() {
        // 44 views = four groups of 11 numbers, in the order setHot expects; index i holds the
        // view whose id ends in i + 1.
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

    protected void getListViewItem(int position, View convertView,
            LotteryAdapter adapter) {
        View line = convertView.findViewById(R.id.line);
        // The adapter yields an index into mLotteries rather than the draw itself; the neighbour
        // lookups below depend on this index.
        int lotteryId = adapter.getItem(position);
        Lottery l = mLotteries.get(lotteryId);
        // Short periods 1, 6, 11, … get the darker separator, so a dark line appears every fifth
        // row. Example: period 6 gives (6 − 1) % 5 = 0.
        if ((l.getShortPeriod() - 1) % 5 == 0) {
            line.setBackgroundColor(Color.parseColor("#666666"));
        } else {
            line.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        int currentNumber = l.getN(0);
        int currentNumber2 = l.getN(1);
        int currentNumber3 = l.getN(2);
        mTextViewList = new TextView[52];
        int textViewID[] = new int[51];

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

        for (int j = 0; j < 51; j++) {
            // The row view may be recycled from another draw, so every cell is cleared before it
            // is filled; otherwise old numbers would stay visible.
            mTextViewList[j] = (TextView) convertView.findViewById(textViewID[j]);
            mTextViewList[j].setIncludeFontPadding(false);
            mTextViewList[j].setText("");
        }

        // Cell 0 holds the period, cells 1–3 the first three numbers and cells 4–5 the last two,
        // all as text from NUMBER_STRING2.
        mTextViewList[0].setText("" + l.getShortPeriodString());
        mTextViewList[0].setTextColor(Color.parseColor("#be5151"));
        mTextViewList[1].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
        mTextViewList[1].setTextColor(Color.parseColor("#7a046a"));
        mTextViewList[2].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
        mTextViewList[2].setTextColor(Color.parseColor("#7a046a"));
        mTextViewList[3].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());
        mTextViewList[3].setTextColor(Color.parseColor("#7a046a"));

        // Default text colour for every cell from 4 on; the colour branches further down override
        // it only for the cells they name.
        for (int i = 4; i < 51; i++) {
            mTextViewList[i].setTextColor(Color.parseColor("#141664"));
        }

        mTextViewList[4].setText("" + Common.NUMBER_STRING2[l.getN(3)].trim());
        mTextViewList[5].setText("" + Common.NUMBER_STRING2[l.getN(4)].trim());

        // 号码分布区画数字
        mTextViewList[currentNumber + 5].setText(""
                + Common.NUMBER_STRING2[currentNumber].trim());
        // Cells 6–16 are the distribution area: number n goes into cell n + 5, so 1 lands in 6 and
        // 11 in 16. In the same way, cell 17 gets the duplicate count, and the first, second and
        // third numbers go into 18–28, 29–39 and 40–50 (offsets 17, 28 and 39).
        mTextViewList[currentNumber2 + 5].setText(""
                + Common.NUMBER_STRING2[currentNumber2].trim());
        mTextViewList[currentNumber3 + 5].setText(""
                + Common.NUMBER_STRING2[currentNumber3].trim());
        mTextViewList[l.getN(3) + 5].setText(""
                + Common.NUMBER_STRING2[l.getN(3)].trim());
        mTextViewList[l.getN(4) + 5].setText(""
                + Common.NUMBER_STRING2[l.getN(4)].trim());

        // 画重复号
        mTextViewList[17].setText("" + l.getDuplicate());

        // 画万位号
        mTextViewList[currentNumber + 17].setText(""
                + Common.NUMBER_STRING2[currentNumber].trim());

        // 画千位号
        mTextViewList[currentNumber2 + 28].setText(""
                + Common.NUMBER_STRING2[currentNumber2].trim());

        // 画百位号
        mTextViewList[currentNumber3 + 39].setText(""
                + Common.NUMBER_STRING2[currentNumber3].trim());

        // bold.ttf is loaded from the assets on every row bind, and it is applied to cells 1–50
        // only after all colours are set.
        AssetManager mgr = mContext.getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, "bold.ttf");

        // Base background for the distribution cells; the special and parity branches below paint
        // over it for the drawn numbers.
        for (int i = 6; i < 17; i++) {
            mTextViewList[i].setBackgroundColor(Color.parseColor("#e3f0e6"));
        }

        // The five numbers are sorted in ascending order, so the colour from getBackGroundColor
        // follows each number's rank, not its position in the draw. Example: the draw 9, 2, 5, 11,
        // 3 sorts to 2, 3, 5, 9, 11, so cell 7 gets the colour for rank 0 and cell 16 the colour
        // for rank 4.
        if (mNeedShowSpecial) {
            int[] _numList = {
                    l.getN(0),
                    l.getN(1),
                    l.getN(2),
                    l.getN(3),
                    l.getN(4)
            };
            Arrays.sort(_numList);
            for (int _i = 0; _i < _numList.length; _i += 1) {
                mTextViewList[_numList[_i] + 5]
                        .setBackgroundColor(getBackGroundColor(l, _i));
            }
        }

        if (mNeedQuanJiQuanOu) {
            Boolean _isDan = false;
            Boolean _isSuan = false;

            // _isDan ends true only if all five numbers are odd, because the first even number
            // resets it and breaks. Example: 1, 3, 4, … stops at the third number with false.
            for (int _i = 0; _i <= 4; _i += 1) {
                if (l.getN(_i) % 2 == 1) {
                    _isDan = true;
                } else {
                    _isDan = false;
                    break;
                }
            }

            // Mirror of the loop above: _isSuan is true only when all five numbers are even.
            for (int _i = 0; _i <= 4; _i += 1) {
                if (l.getN(_i) % 2 == 0) {
                    _isSuan = true;
                } else {
                    _isSuan = false;
                    break;
                }
            }

            // Both flags can't be true at once, so the OR just asks whether the draw is all odd or
            // all even. In that case the orange background below replaces the special colours for
            // all five cells.
            Boolean _needChangeColor = _isDan | _isSuan;

            if (_needChangeColor) {
                mTextViewList[currentNumber + 5]
                        .setBackgroundColor(Color.parseColor("#fe7012"));
                mTextViewList[currentNumber2 + 5]
                        .setBackgroundColor(Color.parseColor("#fe7012"));
                mTextViewList[currentNumber3 + 5]
                        .setBackgroundColor(Color.parseColor("#fe7012"));
                mTextViewList[l.getN(3) + 5]
                        .setBackgroundColor(Color.parseColor("#fe7012"));
                mTextViewList[l.getN(4) + 5]
                        .setBackgroundColor(Color.parseColor("#fe7012"));
            }
        }

        // Mode 0 turns the whole distribution area black. Modes 1, 2 and 3 paint the cells of the
        // first one, two or three numbers red. Any other value keeps the default colour set
        // earlier.
        if (mNeedChangeThreeRed == 0) {
            for (int i = 6; i < 17; i++) {
                mTextViewList[i].setTextColor(Color.parseColor("#000000"));
            }
        } else if (mNeedChangeThreeRed == 1) {
            mTextViewList[currentNumber + 5].setTextColor(Color
                    .parseColor("#dd1015"));
        } else if (mNeedChangeThreeRed == 2) {
            mTextViewList[currentNumber + 5].setTextColor(Color
                    .parseColor("#dd1015"));
            mTextViewList[currentNumber2 + 5].setTextColor(Color
                    .parseColor("#dd1015"));
        } else if (mNeedChangeThreeRed == 3) {
            mTextViewList[currentNumber + 5].setTextColor(Color
                    .parseColor("#dd1015"));
            mTextViewList[currentNumber2 + 5].setTextColor(Color
                    .parseColor("#dd1015"));
            mTextViewList[currentNumber3 + 5].setTextColor(Color
                    .parseColor("#dd1015"));
        }

        // Starts at 1, so the period cell keeps its default typeface.
        for (int j = 1; j < 51; j++) {
            mTextViewList[j].setTypeface(tf);
        }

        RowBallVip1 rowBall = (RowBallVip1) convertView.findViewById(R.id.row_ball);
        Vector<LotteryNumObj> _vt = new Vector<LotteryNumObj>();

        // Here a unit is found with 30.6 rather than the 30.5 used for the text size. mCellWidth
        // is two units in pixels, one number cell. The positional areas start at units 51, 73 and
        // 95, which are 22 units (11 cells × 2) apart.
        float cellWidth = (Common.getHeightDip(mContext) - 30.6f) / 117.0f;
        float mCellWidth = Common.dip2px(mContext, cellWidth * 2.0f);
        float mCellHeight = Common.dip2px(mContext, Settings.TEXT_HEIGHT2);
        float mMarginLeft3 = Common.dip2px(mContext, 30.4f + cellWidth * 51);
        float mMarginLeft4 = Common.dip2px(mContext, 30.5f + cellWidth * 73);
        float mMarginLeft5 = Common.dip2px(mContext, 30.6f + cellWidth * 95);

        // For each of the first three positions, one segment runs from the previous draw's number
        // through the current one to the next draw's number.
        for (int _j = 0; _j <= 2; _j += 1) {
            int _pN = -1;
            int _nN = -1;
            int _cN = mLotteries.get(lotteryId).getN(_j);

            // A neighbour exists only by adapter position, but it is read from mLotteries at
            // lotteryId ± 1. On the first or last row the missing neighbour stays −1.
            if (position > 0) {
                _pN = mLotteries.get(lotteryId - 1).getN(_j);
            }
            if (position < adapter.getCount() - 1) {
                _nN = mLotteries.get(lotteryId + 1).getN(_j);
            }

            // The last three arguments are passed as Color.BLACK, 1 and 1, and the coordinate
            // fields are filled in right after.
            LotteryNumObj _line1 = new LotteryNumObj(_pN, _cN, _nN, Color.BLACK, 1,
                    1);

            float _marginLeft = mMarginLeft3;
            if (_j == 1) {
                _marginLeft = mMarginLeft4;
            }
            if (_j == 2) {
                _marginLeft = mMarginLeft5;
            }

            // The x of number n is the centre of its cell, margin + (n − 0.5) × width. Example:
            // margin 100 px, width 20 px, n = 3 gives 100 + 2.5 × 20 = 150. The y values place the
            // previous point half a row above, the current point at mid-row and the next point
            // half a row below. The coordinates are relative to this row, so the segments cross
            // its edges.
            long _x = Math.round(_marginLeft + (_cN - 0.5) * mCellWidth);
            long _y = Math.round(0.5 * mCellHeight);
            long x1 = Math.round(_marginLeft + (_pN - 0.5) * mCellWidth);
            long y1 = Math.round(-0.5 * mCellHeight);
            long x2 = Math.round(_marginLeft + (_nN - 0.5) * mCellWidth);
            long y2 = Math.round(1.5 * mCellHeight);

            _line1.mCx = _x;
            _line1.mCy = _y;
            _line1.mPx = x1;
            _line1.mPy = y1;
            _line1.mNx = x2;
            _line1.mNy = y2;

            _vt.add(_line1);
        }

        // All three segments go to the row's RowBallVip1 view at once, as one Vector.
        rowBall.setNumbers(_vt);

        // This last pass sets the size and centring on every cell after the content is written,
        // and the period cell is then made two units smaller.
        for (int i = 0; i < 51; i++) {
            mTextViewList[i].setTextSize(mNormalTxtSize);// 设置字体大小
            mTextViewList[i].setGravity(Gravity.CENTER);
            mTextViewList[i].setIncludeFontPadding(false); // 去除行高
        }

        mTextViewList[0].setTextSize(mNormalTxtSize - 2);
    }

    /**
     * The overrides below only return constants that identify this screen's layout, row layout,
     * name and page index to ChartVipActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.chartv1;
    }

    @Override
    protected int getListId() {
        return R.layout.list_item_chart_v1;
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
    protected String getPageAnalyticsName() { return "连线界面1"; }
}
