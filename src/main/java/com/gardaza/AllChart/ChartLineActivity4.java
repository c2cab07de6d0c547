/*
 * Shows a chart screen for five-number draws, treating each drawn number as 1 to 11. Each list row
 * lays one draw out as number grids, sum and span cells and lines joining it to the draws before
 * and after. A hot panel counts how often each number came up in the latest draws. The base
 * activity supplies the draw list mLotteries, the adapter, the display flags and mHotViews. This
 * subclass fills them through setHotView, setHot and getListViewItem, none of which it calls
 * itself. setHot fills the four count fields that showHot3 then reads, so showHot3 only gives
 * useful colours after setHot's counting loop.
 */
package com.gardaza.AllChart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.chart.RowBallVip1;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObj;
import com.gardaza.others.Settings;

import java.util.Arrays;
import java.util.Vector;

/**
 * Overrides the base chart activity's layout, list-row, hot-panel and page-identity methods with
 * this variant's layouts and cell rules.
 */
public class ChartLineActivity4 extends ChartVipActivity {

    Context context;
    /**
     * Cells of the row currently being bound. getListViewItem replaces this array on every call,
     * so it always refers to the last row bound.
     */
    protected TextView[] mTextViewList;
    /**
     * Header cells set in onCreate. Slots 0, 4 and 5 are text views and slots 1 to 3 and 6 to 9
     * are layouts, so each slot is filled in only one of the two arrays.
     */
    protected TextView[] mTextViewList1;
    protected LinearLayout[] mTextViewList2;
    /**
     * Hit counts per number over the latest 40 draws, at index n-1 for number n. countList covers
     * all five positions; countList2 to countList4 cover the first, second and third position
     * only.
     */
    int countList[] = new int[11];
    int countList2[] = new int[11];
    int countList3[] = new int[11];
    int countList4[] = new int[11];

    @Override
    protected int getLayoutId() {
        return R.layout.chartv4;
    }

    @Override
    protected int getListId() {
        return R.layout.list_item_chart_v4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.w("speed", "ChartLine onCreate s");

        super.onCreate(savedInstanceState);
        mTextViewList1 = new TextView[10];
        mTextViewList2 = new LinearLayout[10];

        // Whether each id is cast to TextView or LinearLayout below must match its view type in
        // the chartv4 layout, or the cast throws ClassCastException.
        int[] textViewID = new int[]{R.id.biaoti01, R.id.biaoti02, R.id.biaoti03,
                R.id.biaoti04, R.id.biaoti05, R.id.biaoti06, R.id.biaoti07,
                R.id.biaoti08, R.id.biaoti09, R.id.biaoti10,};

        mTextViewList1[0] = (TextView) findViewById(textViewID[0]);

        mTextViewList2[1] = (LinearLayout) findViewById(textViewID[1]);
        mTextViewList2[2] = (LinearLayout) findViewById(textViewID[2]);
        mTextViewList2[3] = (LinearLayout) findViewById(textViewID[3]);

        mTextViewList1[4] = (TextView) findViewById(textViewID[4]);
        mTextViewList1[5] = (TextView) findViewById(textViewID[5]);

        for (int j = 6; j < 10; j++) {
            mTextViewList2[j] = (LinearLayout) findViewById(textViewID[j]);
        }
        // The two tints alternate across header columns, and the row cells in getListViewItem use
        // the same pair for their groups.
        mTextViewList1[0].setBackgroundColor(Color.parseColor("#e3f0e6"));
        mTextViewList2[1].setBackgroundColor(Color.parseColor("#f1f1d7"));
        mTextViewList2[2].setBackgroundColor(Color.parseColor("#e3f0e6"));
        mTextViewList2[3].setBackgroundColor(Color.parseColor("#f1f1d7"));

        mTextViewList1[4].setBackgroundColor(Color.parseColor("#e3f0e6"));
        mTextViewList1[5].setBackgroundColor(Color.parseColor("#f1f1d7"));
        mTextViewList2[6].setBackgroundColor(Color.parseColor("#e3f0e6"));
        mTextViewList2[7].setBackgroundColor(Color.parseColor("#f1f1d7"));
        mTextViewList2[8].setBackgroundColor(Color.parseColor("#e3f0e6"));
        mTextViewList2[9].setBackgroundColor(Color.parseColor("#f1f1d7"));

        Log.w("speed", "ChartLine onCreate e");
    }

    protected int getTxtSize() {
        // Screen height in dip minus 30.5 is split into 117 units, and 22 units span 11 cells. For
        // example, a 615.5 dip height gives 585/117*22/11 = 10 dip per cell, and getTextSize fits
        // the digit "1" into that width at TEXT_HEIGHT2.
        float _cellWith = (Common.getHeightDip(mContext) - 30.5f) / 117f * 22f / 11f;
        int _txtSize = Common.getTextSize(mContext, "1", _cellWith, Settings.TEXT_HEIGHT2, true);
        return _txtSize;
    }

    protected void setHot() {

        // The count fields persist between calls, so without this reset each refresh would add
        // onto the previous counts.
        for (int _i = 0; _i < 11; _i++) {
            countList[_i] = 0;
            countList2[_i] = 0;
            countList3[_i] = 0;
            countList4[_i] = 0;
        }
        // Any exception ends counting early but keeps the counts gathered so far. Examples are an
        // index before the start of a list holding fewer than 40 draws, or a number outside 1 to
        // 11.
        try {
            int totalLotteryCount = mLotteries.size();
            for (int i = 0; i < 40; i++) {
                // The loop walks back from the last element, so i = 0 is the newest draw.
                Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
                for (int j = 0; j < 5; j++) {
                    // Every position feeds the total, but only positions 0 to 2 also feed a
                    // per-position count; the fourth and fifth numbers count only in the total.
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
            // ignore
        }
        // mHotViews 0 to 10 show the totals for numbers 1 to 11, using showHot's thresholds.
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
        // mHotViews 11 to 43 hold three blocks of 11 per-position counts, coloured by showHot2's
        // thresholds for a single position.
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
        // mHotViews 44 to 54 show each number's combined count over the first three positions. For
        // example, number 7 seen 4, 3 and 5 times shows 12.
        for (int i = 0; i < 11; i++) {
            showHot3(mHotViews[i + 44], countList2[i] + countList3[i]
                    + countList4[i]);
        }
    }

    protected void setHotView() {
        // The 55 cells are 11 totals, three blocks of 11 per-position counts and 11 combined
        // counts, in the order hot1 to hot55. setHot writes to every slot, so this must run before
        // it.
        mHotViews = new TextView[55];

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
        mHotViews[44] = (TextView) findViewById(R.id.hot45);
        mHotViews[45] = (TextView) findViewById(R.id.hot46);
        mHotViews[46] = (TextView) findViewById(R.id.hot47);
        mHotViews[47] = (TextView) findViewById(R.id.hot48);
        mHotViews[48] = (TextView) findViewById(R.id.hot49);
        mHotViews[49] = (TextView) findViewById(R.id.hot50);
        mHotViews[50] = (TextView) findViewById(R.id.hot51);
        mHotViews[51] = (TextView) findViewById(R.id.hot52);
        mHotViews[52] = (TextView) findViewById(R.id.hot53);
        mHotViews[53] = (TextView) findViewById(R.id.hot54);
        mHotViews[54] = (TextView) findViewById(R.id.hot55);
    }

    /**
     * Colours a five-position total. Counts of 20 and above get orange with white text, 12 or
     * below dark green, and 13 to 19 light green; the first two branches look the same. Over 40
     * draws, each number averages about 18 hits (200/11).
     */
    public void showHot(TextView textView, int hot) {

        if (hot >= 26) {
            textView.setBackgroundColor(Color.parseColor("#f3630a"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot >= 20) {
            textView.setBackgroundColor(Color.parseColor("#f3630a"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot <= 12) {
            textView.setBackgroundColor(Color.parseColor("#6ac872"));
            textView.setTextColor(Color.parseColor("#ba1e04"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#b7f9bd"));
            textView.setTextColor(Color.parseColor("#ba1e04"));
        }
        // Two-digit values (above 9) get a smaller font squeezed to 60% width so they fit the
        // narrow cell.
        if (hot > 9) {
            textView.setTextSize(9);
            textView.setTextScaleX(0.6f);
        } else {
            textView.setTextSize(10);
            textView.setTextScaleX(1.0f);
        }

        textView.setText("" + hot);

    }

    /**
     * Same scheme with thresholds for one position: 6 and above is orange, 3 or below dark green,
     * and 4 or 5 light green. Over 40 draws a position's 40 numbers average about 3.6 hits per
     * number.
     */
    public void showHot2(TextView textView, int hot) {
        if (hot >= 9) {
            textView.setBackgroundColor(Color.parseColor("#f3630a"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot >= 6) {
            textView.setBackgroundColor(Color.parseColor("#f3630a"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot <= 3) {
            textView.setBackgroundColor(Color.parseColor("#6ac872"));
            textView.setTextColor(Color.parseColor("#ba1e04"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#b7f9bd"));
            textView.setTextColor(Color.parseColor("#ba1e04"));
        }
        if (hot > 9) {
            textView.setTextSize(9);
            textView.setTextScaleX(0.6f);
        } else {
            textView.setTextSize(10);
            textView.setTextScaleX(1.0f);
        }
        textView.setText("" + hot);
    }

    /**
     * Thresholds are relative to the average combined count, and all / 11 is integer division
     * before scaling. With 40 full draws, all is 120 and all / 11 is 10, so 12 and up is orange, 8
     * or below dark green, and 9 to 11 light green. If nothing was counted, all is 0 and every
     * cell passes the first test, so it shows orange.
     */
    public void showHot3(TextView textView, int hot) {
        int all = 0;


        for (int j = 0; j < 11; j++) {
            all = all + countList2[j] + countList3[j] + countList4[j];
        }


        if (hot >= all / 11 * 1.2) {
            textView.setBackgroundColor(Color.parseColor("#f3630a"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot >= all / 11 * 1.2) {
            textView.setBackgroundColor(Color.parseColor("#f3630a"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot <= all / 11 * 0.8) {
            textView.setBackgroundColor(Color.parseColor("#6ac872"));
            textView.setTextColor(Color.parseColor("#ba1e04"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#b7f9bd"));
            textView.setTextColor(Color.parseColor("#ba1e04"));
        }
        if (hot > 9) {
            textView.setTextSize(9);
            textView.setTextScaleX(0.6f);
        } else {
            textView.setTextSize(10);
            textView.setTextScaleX(1.0f);
        }
        textView.setText("" + hot);
    }


    /**
     * Binds one row in stages. Cells get the draw's numbers placed by value, then tints and the
     * optional highlights driven by flags, then the sum and span cells, then the line view, and
     * last the text sizes.
     */
    @Override
    protected void getListViewItem(int position, View convertView,
                                   final LotteryAdapter adapter) {
        Log.i("speed", "getListViews");
        View line = convertView.findViewById(R.id.line);

        // The adapter maps the row position to an index into mLotteries.
        int lotteryId = adapter.getItem(position);
        Lottery l = mLotteries.get(lotteryId);

        // A dark separator line marks periods 1, 6, 11 and so on. For example, period 6 gives 5 %
        // 5 == 0 and a dark line, while period 7 gets light grey.
        if ((l.getShortPeriod() - 1) % 5 == 0) {
            line.setBackgroundColor(Color.parseColor("#666666"));
        } else {
            line.setBackgroundColor(Color.parseColor("#cccccc"));
        }

        int currentNumber = l.getN(0);
        int currentNumber2 = l.getN(1);
        int currentNumber3 = l.getN(2);

        // Cell map: 0 period; 1-3 first three numbers; 4-5 last two; 6-16 all five numbers by
        // value; 17 getDuplicate; 18-28, 29-39 and 40-50 by-value grids for positions one to
        // three; 51/52 odd or even sum; 53/54 odd or even span; 56-66 first three numbers by
        // value. For numbers 1 to 11, cell 55 gets no text here.
        mTextViewList = new TextView[67];

        int[] textViewID = new int[67];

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
        textViewID[51] = R.id.haoma_52;
        textViewID[52] = R.id.haoma_53;
        textViewID[53] = R.id.haoma_54;
        textViewID[54] = R.id.haoma_55;

        textViewID[55] = R.id.haoma_56;
        textViewID[56] = R.id.haoma_57;
        textViewID[57] = R.id.haoma_58;
        textViewID[58] = R.id.haoma_59;
        textViewID[59] = R.id.haoma_60;
        textViewID[60] = R.id.haoma_61;
        textViewID[61] = R.id.haoma_62;
        textViewID[62] = R.id.haoma_63;
        textViewID[63] = R.id.haoma_64;
        textViewID[64] = R.id.haoma_65;
        textViewID[65] = R.id.haoma_66;
        textViewID[66] = R.id.haoma_67;

        // Recycled row views still hold the previous row's text, so all 67 cells are cleared
        // before this draw's cells are written.
        for (int j = 0; j < 67; j++) {
            mTextViewList[j] = (TextView) convertView.findViewById(textViewID[j]);
            mTextViewList[j].setMaxLines(1);

            mTextViewList[j].setIncludeFontPadding(false);
            mTextViewList[j].setText("");
        }


        mTextViewList[0].setText("" + l.getShortPeriodString());
        mTextViewList[0].setTextColor(Color.parseColor("#ba1e04"));
        // NUMBER_STRING2 is indexed by the number itself, so it needs entries up to index 11.
        mTextViewList[1].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
        mTextViewList[1].setTextColor(Color.parseColor("#7a046a"));

        mTextViewList[2].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
        mTextViewList[2].setTextColor(Color.parseColor("#7a046a"));
        mTextViewList[3].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());
        mTextViewList[3].setTextColor(Color.parseColor("#7a046a"));


        for (int i = 4; i < 67; i++) {
            mTextViewList[i].setTextColor(Color.parseColor("#000000"));
        }

        mTextViewList[4].setTextColor(Color.parseColor("#dd1015"));
        mTextViewList[5].setTextColor(Color.parseColor("#dd1015"));
        mTextViewList[51].setTextColor(Color.parseColor("#dd1015"));
        mTextViewList[52].setTextColor(Color.parseColor("#dd1015"));
        mTextViewList[53].setTextColor(Color.parseColor("#dd1015"));
        mTextViewList[54].setTextColor(Color.parseColor("#dd1015"));

        mTextViewList[4].setText("" + Common.NUMBER_STRING2[l.getN(3)].trim());
        mTextViewList[5].setText("" + Common.NUMBER_STRING2[l.getN(4)].trim());

        // Number n lands in cell n+5, so 1 goes to cell 6 and 11 to cell 16. The five numbers fill
        // five of these eleven cells.
        mTextViewList[currentNumber + 5].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
        mTextViewList[currentNumber2 + 5].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
        mTextViewList[currentNumber3 + 5].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());

        mTextViewList[l.getN(3) + 5].setText("" + Common.NUMBER_STRING2[l.getN(3)].trim());
        mTextViewList[l.getN(4) + 5].setText("" + Common.NUMBER_STRING2[l.getN(4)].trim());
        // Cell 17 sits just before the first position grid (18 to 28), so the grid writes below
        // never overwrite it.
        mTextViewList[17].setText("" + l.getDuplicate());///复式中奖
        // Offsets of 55, 17, 28 and 39 map numbers 1 to 11 onto cells 56-66, 18-28, 29-39 and
        // 40-50. For example, a second number of 4 lands in cell 32.
        mTextViewList[currentNumber + 55].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
        mTextViewList[currentNumber2 + 55].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
        mTextViewList[currentNumber3 + 55].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());

        mTextViewList[currentNumber + 17].setText("" + Common.NUMBER_STRING2[currentNumber].trim());
        mTextViewList[currentNumber2 + 28].setText("" + Common.NUMBER_STRING2[currentNumber2].trim());
        mTextViewList[currentNumber3 + 39].setText("" + Common.NUMBER_STRING2[currentNumber3].trim());

        // The font is loaded from assets for every bound row and is applied further down.
        AssetManager mgr = mContext.getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, "bold.ttf");

        // The row whose period string is "01" gets a purple cell with white text. Other rows take
        // the column tint and keep the red text set above.
        if (l.getShortPeriodString().equals("01")) {
            mTextViewList[0].setBackgroundColor(Color.parseColor("#7616d8"));
            mTextViewList[0].setTextColor(Color.parseColor("#ffffff"));
        } else {
            mTextViewList[0].setBackgroundColor(Color.parseColor("#e3f0e6"));
        }

        for (int i = 18; i < 29; i++) {
            mTextViewList[i].setBackgroundColor(Color.parseColor("#f1f1d7"));
        }
        for (int i = 29; i < 40; i++) {
            mTextViewList[i].setBackgroundColor(Color.parseColor("#e3f0e6"));
        }
        for (int i = 40; i < 51; i++) {
            mTextViewList[i].setBackgroundColor(Color.parseColor("#f1f1d7"));
        }

        mTextViewList[4].setBackgroundColor(Color.parseColor("#e3f0e6"));
        mTextViewList[5].setBackgroundColor(Color.parseColor("#f1f1d7"));

        for (int i = 56; i < 67; i++) {
            mTextViewList[i].setBackgroundColor(Color.parseColor("#e3f0e6"));
        }

        mTextViewList[51].setBackgroundColor(Color.parseColor("#f1f1d7"));
        mTextViewList[52].setBackgroundColor(Color.parseColor("#f1f1d7"));
        mTextViewList[53].setBackgroundColor(Color.parseColor("#e3f0e6"));
        mTextViewList[54].setBackgroundColor(Color.parseColor("#e3f0e6"));
        // This second pass over cells 56 to 66 comes after the first, so these cells end up
        // #f1f1d7.
        for (int i = 56; i < 67; i++) {
            mTextViewList[i].setBackgroundColor(Color.parseColor("#f1f1d7"));
        }
        // The base tint for the number grid is set before the optional highlights below so that
        // they can override it.
        for (int i = 6; i < 17; i++) {
            mTextViewList[i].setBackgroundColor(Color.parseColor("#e3f0e6"));
        }
        // Sorting means getBackGroundColor receives each number's rank, 0 for the smallest to 4
        // for the largest, not its draw position. For example, draw 9, 2, 5, 11, 1 sorts to 1, 2,
        // 5, 9, 11, so number 9 gets rank 3.
        if (mNeedShowSpecial) {

            int[] _numList = {l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4)};
            Arrays.sort(_numList);
            for (int _i = 0; _i < _numList.length; _i++) {
                mTextViewList[_numList[_i] + 5]
                        .setBackgroundColor(getBackGroundColor(l, _i));
            }
        }


        // When all five numbers are odd or all are even, their cells in 6 to 16 turn orange over
        // any tint set above.
        if (mNeedQuanJiQuanOu) {
            Boolean _isDan = false;
            Boolean _isSuan = false;
            //如果获奖号码全是奇数，给予高亮显示
            for (int _i = 0; _i <= 4; _i++) {
                // The flag stays true only if no number breaks the loop. For example, 1, 3, 5, 7,
                // 9 ends true, while 1, 3, 4 stops false at 4.
                if (!(l.getN(_i) % 2 == 1)) {
                    _isDan = false;
                    break;
                } else {
                    _isDan = true;
                }
            }

            //如果获奖号码全是偶数，给予高亮显示
            for (int _i = 0; _i <= 4; _i++) {
                if (!(l.getN(_i) % 2 == 0)) {
                    _isSuan = false;
                    break;
                } else {
                    _isSuan = true;
                }
            }
            Boolean _needChangeColor = false;
            // On Boolean operands, | unboxes both values and gives the same result as ||.
            if (_isDan | _isSuan) {
                _needChangeColor = true;
            }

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


        // A value of 1, 2 or 3 makes that many of the first positions' numbers red in cells 6 to
        // 16. A value of 0 sets the grid black, and any other value changes nothing.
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

        Log.i("speed", "getListView setTypeface s");
        // The loop starts at 1, so the period cell keeps the default typeface.
        for (int j = 1; j < 67; j++) {
            mTextViewList[j].setTypeface(tf);
        }
        Log.i("speed", "getListView setTypeface e");

        // Only one of cells 51 and 52 gets text: the sum of the first three numbers goes to 51 if
        // odd and 52 if even. For example, 3 + 4 + 8 = 15 goes to cell 51.
        if ((currentNumber + currentNumber2 + currentNumber3) % 2 == 1) {
            mTextViewList[51].setText("" + (currentNumber + currentNumber2 + currentNumber3));
        } else {
            mTextViewList[52].setText("" + (currentNumber + currentNumber2 + currentNumber3));
        }


        // The span is the max minus the min of the first three numbers. For example, 2, 9, 5 gives
        // 9 - 2 = 7, which is odd and goes to cell 53. NUMBER_STRING2 is indexed by the span here,
        // from 0 to 10.
        int _min = 0;
        int _max = 0;
        if (currentNumber > currentNumber2) {
            _min = currentNumber2;
            _max = currentNumber;
        } else {

            _min = currentNumber;
            _max = currentNumber2;
        }
        if (_min > currentNumber3) {
            _min = currentNumber3;
        }
        if (_max < currentNumber3) {
            _max = currentNumber3;
        }
        if ((_max - _min) % 2 == 1) {

            mTextViewList[53].setText("" + Common.NUMBER_STRING2[_max - _min].trim());
        } else {

            mTextViewList[54].setText("" + Common.NUMBER_STRING2[_max - _min].trim());
        }

        RowBallVip1 rowBall = (RowBallVip1) convertView.findViewById(R.id.row_ball);

        Vector<LotteryNumObj> _vt = new Vector<LotteryNumObj>();


        // The geometry scales from a 1080-pixel reference height. Each position block is 180
        // reference pixels split into 11 columns, after a 30-pixel left margin, so at 1080 a
        // column is about 16.36 px.
        float _screenratio = Settings.screenHeight / 1080f;

        float mCellWidth = (180f * 1f) * _screenratio / 11f;


        float mCellHeight = Common.dip2px(mContext, Settings.TEXT_HEIGHT2);

        float mMarginLeft = 30f * _screenratio;

        float mMarginLeft3 = mMarginLeft + 0f * mCellWidth;
        // The blocks for the second and third positions start 11 and 22 columns to the right.
        float mMarginLeft4 = mMarginLeft + 11f * mCellWidth;
        float mMarginLeft5 = mMarginLeft + 22f * mCellWidth;


        for (int _j = 0; _j <= 2; _j++) {

            int _pN = -1;
            int _nN = -1;

            int _cN = mLotteries.get(lotteryId).getN(_j);

            // Neighbouring draws are read at lotteryId-1 and lotteryId+1 while the bounds are
            // checked against position, so this relies on adjacent rows mapping to adjacent
            // indices. Without a neighbour, the value stays -1.
            if (position > 0) {
                _pN = mLotteries.get(lotteryId - 1).getN(_j);
            }
            //判断是否有后一期
            if (position < adapter.getCount() - 1) {
                _nN = mLotteries.get(lotteryId + 1).getN(_j);
            }

            LotteryNumObj _line1 = new LotteryNumObj(_pN, _cN, _nN, Color.parseColor("#000000"), 1, 1);

            float _marginLeft = mMarginLeft3;
            if (_j == 1) {
                _marginLeft = mMarginLeft4;
            }
            if (_j == 2) {
                _marginLeft = mMarginLeft5;
            }
            // x is the column centre, the margin plus (n - 0.5) columns. At scale 1, number 3 in
            // the second block gives 30 + 11*16.36 + 2.5*16.36 ≈ 251. The previous point sits half
            // a row above and the next half a row below, so the segments reach into the
            // neighbouring rows.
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
            // This replaces the black colour passed to the constructor.
            _line1.m_lineColor = Color.parseColor("#cccccc");


            _vt.add(_line1);
        }
        rowBall.setNumbers(_vt);

        // Sizes are applied after all the text is set, and cell 0 is then shrunk to 60%.
        for (int i = 0; i < 67; i++) {

            mTextViewList[i].setTextSize(mNormalTxtSize);
            mTextViewList[i].setGravity(Gravity.CENTER);
            mTextViewList[i].setIncludeFontPadding(false);

        }
        mTextViewList[0].setTextSize(mNormalTxtSize * 0.6f);
        // Sums above 9 have two digits, so both sum cells are squeezed to 60% width.
        if ((currentNumber + currentNumber2 + currentNumber3) > 9) {
            mTextViewList[52].setTextScaleX(0.6f);
            mTextViewList[51].setTextScaleX(0.6f);
        } else {
            mTextViewList[52].setTextScaleX(1.0f);
            mTextViewList[51].setTextScaleX(1.0f);
        }

        mTextViewList[52].setPadding(0, 0, 0, 0);
        mTextViewList[52].setPadding(0, 0, 0, 0);

        mTextViewList[51].setTextSize(mNormalTxtSize);
        mTextViewList[51].setPadding(0, 0, 0, 0);

        Log.i("speed", "getListView e");

    }

    /**
     * Fills the row mHot1 to mHot11 from the latest 20 draws over all five positions. It uses a
     * local array, so the fields read by showHot3 stay untouched. With 20 draws each number
     * averages about 9 hits (100/11), and showHot's thresholds apply unchanged.
     */
    public void getHot() {
        int countList[] = new int[11];
        // As in setHot, an exception ends counting early and the partial counts are still shown.
        try {
            int totalLotteryCount = mLotteries.size();
            for (int i = 0; i < 20; i++) {
                Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
                for (int j = 0; j < 5; j++) {

                    countList[lottery.getN(j) - 1]++;

                }
            }
        } catch (Exception e) {
            // ignore
        }
        showHot(mHot1, countList[0]);
        showHot(mHot2, countList[1]);
        showHot(mHot3, countList[2]);

        showHot(mHot4, countList[3]);
        showHot(mHot5, countList[4]);
        showHot(mHot6, countList[5]);

        showHot(mHot7, countList[6]);
        showHot(mHot8, countList[7]);
        showHot(mHot9, countList[8]);

        showHot(mHot10, countList[9]);
        showHot(mHot11, countList[10]);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * These three methods return fixed values that identify this screen.
     */
    protected String getLayoutName() {
        return "5";
    }

    protected int getPageIndex() {
        int _pos = 4;
        return _pos;
    }

    protected String getPageAnalyticsName() {
        String _name = "连线界面1";
        return _name;
    }

    /**
     * A socket_state of 5 recounts the hot row, refreshes the list and scrolls to its last row. A
     * state of 0 calls getTime, and any other state does nothing.
     */
    protected class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("speed", "onReceive s");
            // 更新UI
            int socketState = intent.getExtras().getInt(
                    "com.gardaza.lottery.extra.socket_state");
            if (socketState == 5) {
                getHot();

                mAdapter.notifyDataSetChanged();
                // Selecting getCount() - 1 moves the list to its final row.
                mListView.setSelection(mAdapter.getCount() - 1);
            } else if (socketState == 0) {

                getTime();
            }
            Log.i("speed", "onReceive e");
        }
    }

}
