/*
 * Renders a horizontal chart screen for the game named in the title: it binds SocketService,
 * listens for a socket-state broadcast, fills list views with past draws from LotteryLab, colours
 * how often each number 1 to 11 came up in the latest twenty draws, and counts down to the next
 * sale close and draw. Adapter rows hold ids that index into mLotteries; each getView call points
 * a shared cell array at the row's cached TextViews before the getListViewItem helpers write into
 * it. Binding the newest row calls setLottery, which sets the next period and its end times and
 * then runs getTime. onDestroy undoes the registration and binding, saves miss data and ends the
 * process.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.chart.RowBall16;
import com.gardaza.chart.RowBall17;
import com.gardaza.chart.RowBall18;
import com.gardaza.chart.RowBall19;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.gardaza.tabhost.BaseChartActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Chartold5Activity extends BaseChartActivity {

    /**
     * Must be the same instance for bindService in onCreate and unbindService in onDestroy;
     * passing a different connection to unbindService throws.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binder is cleared here; onDestroy still unbinds because the binding itself
            // remains.
            mSocketBinder = null;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires SocketService to return its SocketBinder from onBind; any other
            // binder type fails here with ClassCastException. mSocketBinder stays null until this
            // callback arrives, which is after bindService returns.
            mSocketBinder = (SocketService.SocketBinder) service;

        }
    };

    /**
     * Cells of the row being bound in the first list. LotteryAdapter.getView reassigns it on every
     * call, so getListViewItem and showMissInfo only see the right row while they run inside that
     * same getView call.
     */
    protected TextView[] mTextViewList;
    /**
     * Replaced with a fresh instance by executeUpdateMsg when the sort type is 0, so code must not
     * keep its own copy of this reference.
     */
    private LotteryAdapter mAdapter;
    private LotteryAdapter2 mAdapter2;

    @Override
    protected int getLayoutId() {
        return R.layout.chartold5activity;
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before the adapters are built, because each adapter constructor hands mContext to
        // ArrayAdapter.
        mContext = this;
        mName = (TextView) findViewById(R.id.name);
        // mHot1 to mHot11 show, for numbers 1 to 11, how many times each was drawn in any of the
        // five positions.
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

        // mHot2_1 to mHot2_11 show the counts for the first drawn position only.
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

        // mHot3_* show the counts for the second drawn position.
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


        // mHot4_* show the counts for the third drawn position.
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


        mTextTime = (TextView) findViewById(R.id.time);
        mTextTime2 = (TextView) findViewById(R.id.time2);
        mYiLouTextView2 = (TextView) findViewById(R.id.yilou);
        mListView2 = (ListView) findViewById(R.id.listview2);
        mListView3 = (ListView) findViewById(R.id.listview3);
        // 获取彩种信息和开奖结果 mLotteries表示结果
        mLotteries = LotteryLab.get(mContext).getLotterys();
        mLotteryIds = LotteryLab.get(mContext).getLotteryIds();
        // 初始化适配器
        mAdapter = new LotteryAdapter(mLotteryIds);
        mAdapter2 = new LotteryAdapter2(mLotteryIds);
        mListView = (ListView) findViewById(R.id.listview);

        // 延时关联适配器
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 列表填充
                mListView.setAdapter(mAdapter);
                mListView2.setAdapter(mAdapter2);

                // getCount() - 1 is the newest row, because the id list is shown in ascending
                // order and the newest draw is at the end.
                mListView.setSelection(mAdapter.getCount() - 1);
                mListView2.setSelection(mAdapter2.getCount() - 1);

            }
        }, 50);

        Intent i = new Intent(mContext, SocketService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the binder comes back
        // asynchronously through mServiceConnection.
        bindService(i, mServiceConnection, BIND_AUTO_CREATE);

        // 注册广播
        IntentFilter filter = new IntentFilter();
        // mReceiver only hears this socket-state action; it is unregistered and nulled in
        // onDestroy.
        filter.addAction("com.gardaza.lottery.action.socket_state");
        registerReceiver(mReceiver, filter);

        // 展示类别11选5
        mName.setText(Settings.PROVINCE_NAME + "11选5");

        // Gives the miss text an initial value; getTime overwrites it with getYilou2 each time the
        // countdown is refreshed.
        mYiLouTextView2.setText(getYilou());
        getHot();

        Settings.get().setStartState(2, mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics library
        // pairs the two calls.
        MobclickAgent.onPageStart("横版"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("横版");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // onCreate always binds, so the binding is released whether or not the service is
        // still connected.
        unbindService(mServiceConnection);
        // Miss data is saved before System.exit, since nothing after the exit call runs.
        LotteryLab.get(this).saveMissData();
        // System.exit stops the whole process, so every other activity and the bound service in
        // this process end with it.
        System.exit(0);// 关闭程序
    }

    /**
     * 获取热度
     */
    @Override
    public void getHot() {
        // Counts come from the latest twenty draws, newest first. countList tallies every number
        // in all five positions, while countList2, countList3 and countList4 tally positions 0, 1
        // and 2 only. A number n goes to index n - 1, so getN must return 1 to 11. Example: a
        // newest draw of 3, 7, 1, 9, 11 adds one to countList[2], [6], [0], [8] and [10], plus
        // countList2[2], countList3[6] and countList4[0].
        Lottery lottery;
        int[] countList = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] countList2 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] countList3 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] countList4 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // With fewer than twenty draws, mLotteries.get gets a negative index and throws; the empty
        // catch keeps the counts gathered so far. With 12 draws the loop stops at i = 12 and the
        // counts cover those 12 draws. A number outside 1 to 11 also ends the tally early the same
        // way.
        try {
            int totalLotteryCount = mLotteries.size();
            for (int i = 0; i < 20; i++) {

                lottery = mLotteries.get(totalLotteryCount - 1 - i);// 获取最近二十期，统计各号码出现次数
                for (int j = 0; j < 5; j++) {
                    countList[lottery.getN(j) - 1]++;
                    if (j == 0) {
                        countList2[lottery.getN(j) - 1]++;
                    }
                    if (j == 1) {
                        countList3[lottery.getN(j) - 1]++;
                    }
                    if (j == 2) {
                        countList4[lottery.getN(j) - 1]++;
                    }
                }
            }

        } catch (Exception e) {
        }
        // Totals over all positions use the wider showHot bands; the per-position counts below use
        // showHot2.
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

        showHot2(mHot2_1, countList2[0]);
        showHot2(mHot2_2, countList2[1]);
        showHot2(mHot2_3, countList2[2]);
        showHot2(mHot2_4, countList2[3]);
        showHot2(mHot2_5, countList2[4]);
        showHot2(mHot2_6, countList2[5]);
        showHot2(mHot2_7, countList2[6]);
        showHot2(mHot2_8, countList2[7]);
        showHot2(mHot2_9, countList2[8]);
        showHot2(mHot2_10, countList2[9]);
        showHot2(mHot2_11, countList2[10]);

        showHot2(mHot3_1, countList3[0]);
        showHot2(mHot3_2, countList3[1]);
        showHot2(mHot3_3, countList3[2]);
        showHot2(mHot3_4, countList3[3]);
        showHot2(mHot3_5, countList3[4]);
        showHot2(mHot3_6, countList3[5]);
        showHot2(mHot3_7, countList3[6]);
        showHot2(mHot3_8, countList3[7]);
        showHot2(mHot3_9, countList3[8]);
        showHot2(mHot3_10, countList3[9]);
        showHot2(mHot3_11, countList3[10]);

        showHot2(mHot4_1, countList4[0]);
        showHot2(mHot4_2, countList4[1]);
        showHot2(mHot4_3, countList4[2]);
        showHot2(mHot4_4, countList4[3]);
        showHot2(mHot4_5, countList4[4]);
        showHot2(mHot4_6, countList4[5]);
        showHot2(mHot4_7, countList4[6]);
        showHot2(mHot4_8, countList4[7]);
        showHot2(mHot4_9, countList4[8]);
        showHot2(mHot4_10, countList4[9]);
        showHot2(mHot4_11, countList4[10]);
    }

    /**
     * 根据热度设置颜色（全部位置）
     *
     * @param textView
     * @param hot
     */
    public void showHot(TextView textView, int hot) {
        // Twenty draws of five numbers give 100 picks over 11 numbers, about 9 per number on
        // average, and the bands sit around that. A count of 14 or more gets dark red, 11 to 13
        // orange, 6 or less olive, and 7 to 10 the light style. Example: 12 falls through the
        // first test and matches the second, so it shows orange.
        if (hot >= 14) {
            textView.setBackgroundColor(Color.parseColor("#CC3300"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot >= 11) {
            textView.setBackgroundColor(Color.parseColor("#FF6600"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot <= 6) {
            textView.setBackgroundColor(Color.parseColor("#A9A941"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#EBF3FF"));
            textView.setTextColor(Color.parseColor("#272727"));
        }

        // The int is joined to a string first, because TextView.setText(int) would read the number
        // as a resource id.
        textView.setText(hot + "");
    }

    /**
     * 根据热度设置颜色（单个位置）
     *
     * @param textView
     * @param hot
     */
    public void showHot2(TextView textView, int hot) {
        // One position over twenty draws averages about 1.8 hits per number. A count of 4 or more
        // is dark red, 3 is orange, 0 is olive, and 1 or 2 gets its background resource cleared
        // with the dark text colour.
        if (hot >= 4) {
            textView.setBackgroundColor(Color.parseColor("#CC3300"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot >= 3) {
            textView.setBackgroundColor(Color.parseColor("#FF6600"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if (hot < 1) {
            textView.setBackgroundColor(Color.parseColor("#A9A941"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textView.setBackgroundResource(0);
            textView.setTextColor(Color.parseColor("#272727"));
        }

        textView.setText(hot + "");
    }

    /**
     * 设置组件 id 讲list_item_chart11相关文本赋值到mTextViewList中
     *
     * @param convertView
     */
    protected void setTextViewList(View convertView) {
        // Writes indexes 0 to 18 from item_1 to item_19, so the array needs at least 19 slots;
        // LotteryAdapter allocates exactly 19. The code below uses cell 0 for the period, 1 to 5
        // for the drawn numbers, 6 to 16 for miss values, 17 for the duplicate count and 18 for
        // the span.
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

    protected void setTextViewList2(View convertView) {
        // Writes 33 entries, item_1 to item_33, so mTextViewList2 must already be allocated with
        // at least 33 slots, or this throws ArrayIndexOutOfBoundsException.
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

    protected void setTextViewList3(View convertView) {
        // Writes 26 entries from item_1 to item_26, matching the 26-slot array LotteryAdapter3
        // allocates before calling this.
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
     * 将文本框与实际的数据连接起来
     *
     * @param position
     * @param convertView
     * @param adapter
     */
    protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
        // The row position maps to an id through the adapter, and the id indexes mLotteries. The
        // caller must have pointed mTextViewList at this row's cells first.
        int lotteryId = adapter.getItem(position);
        Lottery l = mLotteries.get(lotteryId);

        mTextViewList[1].setText(l.getS(0));
        mTextViewList[2].setText(l.getS(1));
        mTextViewList[3].setText(l.getS(2));
        mTextViewList[4].setText(l.getS(3));
        mTextViewList[5].setText(l.getS(4));

        mTextViewList[17].setText(l.getDuplicate() + "");
        mTextViewList[18].setText(l.getSpan() + "");

        RowBall19 rowBall = (RowBall19) convertView.findViewById(R.id.row_ball);
        // The same five numbers shown as text in cells 1 to 5 also go to the row's RowBall19 view,
        // in draw order.
        rowBall.setNumbers(l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4));

    }

    /**
     * Miss values for list id 3 go into cells 6-16, one per number 1-11; number 1 maps to cell 6
     * and number 11 to cell 16. Zero entries clear the cell's text.
     */
    private void showMissInfo(Lottery l) {
        int size = 11;
        int id = 3;
        for (int i = 1; i <= size; i++) {
            // getMissList(3) must have at least 11 entries. Only nonzero values restyle the cell;
            // a zero only blanks the text, so a recycled row keeps the colour its cell had before.
            // Example: an entry of 4 at index 0 puts "4" in cell 6.
            if (l.getMissList(id)[i - 1] != 0) {
                mTextViewList[i + 5].setText(l.getMissList(id)[i - 1] + "");
                mTextViewList[i + 5].setTextColor(Color.parseColor("#96D0FF"));
                mTextViewList[i + 5].setBackgroundColor(0);
                mTextViewList[i + 5].setTextSize(14);

            } else {
                mTextViewList[i + 5].setText("");
            }

        }

    }

    /**
     * 将文本框与实际的数据连接起来 第二个
     *
     * @param position
     * @param convertView
     * @param adapter
     */
    protected void getListViewItem2(int position, View convertView, LotteryAdapter2 adapter) {
        // Positions 0, 1 and 2 of each draw go to three RowBall views, each with the same
        // position's number from the draws just before and after. A missing neighbour on the first
        // or last row is passed as 0.
        int lotteryId = adapter.getItem(position);
        Lottery l = mLotteries.get(lotteryId);

        RowBall16 rowBall2 = (RowBall16) convertView.findViewById(R.id.row_ball2);
        int t2 = 0;
        int y2 = 0;
        if (position > 0) {

            // Neighbours are looked up by id plus or minus one in mLotteries, while the guards
            // test the row position. They match only when the listed ids rise by exactly one per
            // row. Example: row 5 with id 5 reads ids 4 and 6.
            t2 = mLotteries.get(lotteryId - 1).getN(0);
        }
        if (position + 1 < adapter.getCount()) {
            y2 = mLotteries.get(lotteryId + 1).getN(0);

        }
        rowBall2.setNumbers(l.getN(0), t2, y2, true);

        RowBall17 rowBall3 = (RowBall17) convertView.findViewById(R.id.row_ball3);
        int t3 = 0;
        int y3 = 0;
        if (position > 0) {

            t3 = mLotteries.get(lotteryId - 1).getN(1);
        }
        if (position + 1 < adapter.getCount()) {
            y3 = mLotteries.get(lotteryId + 1).getN(1);

        }
        rowBall3.setNumbers(l.getN(1), t3, y3, true);

        RowBall18 rowBall4 = (RowBall18) convertView.findViewById(R.id.row_ball4);
        int t4 = 0;
        int y4 = 0;
        if (position > 0) {

            t4 = mLotteries.get(lotteryId - 1).getN(2);
        }
        if (position + 1 < adapter.getCount()) {
            y4 = mLotteries.get(lotteryId + 1).getN(2);

        }
        rowBall4.setNumbers(l.getN(2), t4, y4, true);

    }

    /**
     * 将文本框与实际的数据连接起来 第三个
     *
     * @param position
     * @param convertView
     * @param adapter
     */
    protected void getListViewItem3(int position, View convertView, LotteryAdapter3 adapter) {
        // Each count picks which cell in its group is lit: the big count lands at index bigCount,
        // the odd count at +6, the road-0 count at +12, the road-1 count at +16 and the road-2
        // count at +21. Example: bigCount 2 and oddCount 3 light cells 2 and 9. An index past 25
        // throws, so the road-2 count must be at most 4. No cell is reset here, so a recycled row
        // keeps any cell lit earlier.
        int lotteryId = adapter.getItem(position);
        Lottery l = mLotteries.get(lotteryId);

        mTextViewList3[l.getBigCount()].setText(l.getBigCount() + "");
        mTextViewList3[l.getBigCount()].setTextColor(Color.WHITE); // 设置字体颜色
        mTextViewList3[l.getBigCount()].setBackgroundColor(Color.parseColor("#0F9631"));

        mTextViewList3[l.getOddCount() + 6].setText(l.getOddCount() + "");
        mTextViewList3[l.getOddCount() + 6].setTextColor(Color.WHITE); // 设置字体颜色
        mTextViewList3[l.getOddCount() + 6].setBackgroundColor(Color.parseColor("#0183D5"));// #0183D5

        mTextViewList3[l.getRoad0Count() + 12].setText(l.getRoad0Count() + "");
        mTextViewList3[l.getRoad0Count() + 12].setTextColor(Color.WHITE); // 设置字体颜色
        mTextViewList3[l.getRoad0Count() + 12].setBackgroundColor(Color.parseColor("#009900"));// 009900
        mTextViewList3[l.getRoad0Count() + 12].setTextSize(14);

        mTextViewList3[l.getRoad1Count() + 16].setText(l.getRoad1Count() + "");
        mTextViewList3[l.getRoad1Count() + 16].setTextColor(Color.WHITE); // 设置字体颜色
        mTextViewList3[l.getRoad1Count() + 16].setBackgroundColor(Color.parseColor("#3399FF"));// 3399FF
        mTextViewList3[l.getRoad1Count() + 16].setTextSize(14);

        mTextViewList3[l.getRoad2Count() + 21].setText(l.getRoad2Count() + "");
        mTextViewList3[l.getRoad2Count() + 21].setTextColor(Color.WHITE); // 设置字体颜色
        mTextViewList3[l.getRoad2Count() + 21].setBackgroundColor(Color.parseColor("#9900FF"));// 9900FF
        mTextViewList3[l.getRoad2Count() + 21].setTextSize(14);

    }

    @Override
    public void setLottery(Lottery l) {

        // 计算下一期的期号及其开奖、停售时间（秒），每期间隔10分钟
        if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
            mPeriod = 1;
        } else {
            mPeriod = l.getShortPeriod() + 1;
        }
        // Both end times are seconds since midnight. Example: period 3 gives BEGIN_TIME_INT + 1200
        // and FIRST_END_TIME + 1200. mEndTime is used as the draw time and mEndTime2 as the sale
        // close.
        mEndTime = Settings.BEGIN_TIME_INT + (mPeriod - 1) * 10 * 60;
        mEndTime2 = Settings.FIRST_END_TIME + (mPeriod - 1) * 10 * 60;
        getTime();

    }

    @Override
    public void getTime() {
        // currentTime is seconds since midnight, on the same scale as mEndTime and mEndTime2.
        mTime.setToNow();
        int currentTime = mTime.hour * 60 * 60 + mTime.minute * 60 + mTime.second;
        int n = 0;
        int h = 0;
        int m = 0;
        int s = 0;
        int n2 = 0;
        int h2 = 0;
        int m2 = 0;
        int s2 = 0;

        n = mEndTime - currentTime;
        // The remaining seconds are split into hours, minutes and seconds. Example: n = 3725 gives
        // h = 1, m = 2, s = 5. Java division rounds toward zero, so a negative n gives negative
        // parts; those are only shown in the branch where that difference is not negative.
        h = n / 3600;
        m = (n - h * 3600) / 60;
        s = n - h * 3600 - m * 60;

        n2 = mEndTime2 - currentTime;
        h2 = n2 / 3600;
        m2 = (n2 - h2 * 3600) / 60;
        s2 = n2 - h2 * 3600 - m2 * 60;
        try {
            // This runs on every getTime call, even after the sale has closed and s2 is negative;
            // any exception from getYilou2 is ignored and the old text stays.
            mYiLouTextView2.setText(getYilou2(s2));
        } catch (Exception e) {

        }

        // Four cases follow: sale closed and draw time passed shows the waiting text; sale closed
        // with the draw still ahead counts down to the draw; otherwise the countdown is to the
        // sale close. Each countdown shows hours when at least one whole hour is left, and minutes
        // and seconds otherwise.
        if (n2 < 0) {// 销售已停止
            if (n < 0) {// 已过开奖时间
                // 第120期正在等待开奖...
                mTextTime.setText("第" + mPeriod + " 期正在等待开奖结果...");
                // 第120期等待开奖
                mTextTime2.setText("第" + mPeriod + "期等待开奖");
            } else {

                if (h > 0) {// 已停售还剩余N小时
                    // The highlight starts four characters from the end, so it covers the hour
                    // value and its two-character unit only when the formatted hour is two
                    // characters long.
                    String t = "距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(h) + "小时";
                    mTextTime.setText(TextUtil.changeTextColor(t, t.length() - 4, t.length(),
                            Color.parseColor("#FF7501")));
                    mTextTime2.setText("第" + mPeriod + "期等待开奖");

                } else {// 开奖剩余N:N

                    // The highlight covers the last five characters, which is the mm：ss part when
                    // both values format to two characters each.
                    String t = "距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(m) + "："
                            + mDecimalFormat.format(s);
                    mTextTime.setText(TextUtil.changeTextColor(t, t.length() - 5, t.length(),
                            Color.parseColor("#FF7501")));
                    mTextTime2.setText("第" + mPeriod + "期开奖剩 " + mDecimalFormat.format(m) + "：" + mDecimalFormat.format(s));

                }
            }
        } else {// 销售剩余时间

            if (h2 > 0) {
                String t = "距离第 " + mPeriod + " 期销售还剩： " + mDecimalFormat.format(h2) + "小时";
                mTextTime.setText(TextUtil.changeTextColor(t, t.length() - 4, t.length(),
                        Color.parseColor("#FF7501")));
                mTextTime2.setText("第" + mPeriod + "期等待开奖");

            } else {
                String t = "距离第 " + mPeriod + " 期销售还剩： " + mDecimalFormat.format(m2) + "："
                        + mDecimalFormat.format(s2);

                mTextTime.setText(TextUtil.changeTextColor(t, t.length() - 5, t.length(),
                        Color.parseColor("#FF7501")));
                mTextTime2.setText("第" + mPeriod + "期销售剩 " + mDecimalFormat.format(m2)+ "：" + mDecimalFormat.format(s2));

            }
        }

    }

    @Override
    protected int getPageIndex() {
        return 6;
    }

    @Override
    protected String getLayoutName() {
        return "7";
    }

    @Override
    protected void executeUpdateMsg() {

        // With sort type 0 a new adapter is built over mLotteryIds and attached; any other sort
        // type keeps the adapter and asks it to redraw. Both paths recount the hot values and
        // scroll to the newest row, whose bind refreshes the countdown.
        int s = Settings.get().getSortType();
        if (s == 0) {
            mAdapter = null;
            mAdapter = new LotteryAdapter(mLotteryIds);
            mListView.setAdapter(mAdapter);
            getHot();
            mListView.setSelection(mAdapter.getCount() - 1);
        } else {
            getHot();
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mAdapter.getCount() - 1);
        }

    }

    @Override
    protected String getPageAnalyticsName() {

        return "老界面5";
    }

    /**
     * 第一个listview适配器
     */
    protected class LotteryAdapter extends ArrayAdapter<Integer> {

        /**
         * Rows are draw ids; the simple_list_item_1 layout passed to ArrayAdapter is never
         * inflated, because getView supplies its own row layout.
         */
        public LotteryAdapter(ArrayList<Integer> lotterys) {
            super(mContext, android.R.layout.simple_list_item_1, lotterys);

        }

        @Override
        public int getCount() {
            return super.getCount() == 0 ? 0 : super.getCount();

        }

        @Override
        @SuppressLint({"InflateParams", "ResourceAsColor"})
        public View getView(int position, View convertView, ViewGroup parent) {
            // first_tag 2 marks a row built by this adapter and second_tag holds its cell array. A
            // recycled row tagged 1 is inflated again instead of reused. The cast of first_tag to
            // Integer needs every recycled view to carry that tag, or the unboxing throws.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11, null);
                convertView.setTag(R.id.first_tag, 2);
                mTextViewList = new TextView[19];
                setTextViewList(convertView);
                convertView.setTag(R.id.second_tag, mTextViewList);

            } else {
                int i = (Integer) convertView.getTag(R.id.first_tag);
                if (i == 1) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11, null);
                    convertView.setTag(R.id.first_tag, 2);
                    mTextViewList = new TextView[19];
                    setTextViewList(convertView);
                    convertView.setTag(R.id.second_tag, mTextViewList);
                } else {
                    // Reusing the array stored on the row avoids 19 findViewById lookups per bind
                    // and keeps mTextViewList pointed at this row's cells.
                    mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
                }
            }
            // Binding the newest row moves the period and countdown to match it, so scrolling to
            // the end or redrawing that row refreshes the time texts.
            if (position == (getCount() - 1)) {
                int lotteryID = getItem(getCount() - 1);
                Lottery l = mLotteries.get(lotteryID);
                setLottery(l);
            }
            ViewGroup.LayoutParams params = mTextViewList[0].getLayoutParams();
            // 29.5 dp is turned into pixels and rounded, so the period cell height is the same on
            // any screen density.
            params.height = Math.round(Common.dip2px(mContext, 29.5f));
            mTextViewList[0].setLayoutParams(params);
            mTextViewList[0].setTextSize(14);
            int lotteryID = getItem(position);
            Lottery l = mLotteries.get(lotteryID);
            mTextViewList[0].setText(l.getShortPeriodString());

            // Both calls read mTextViewList, so they must stay after the assignment above and run
            // in this getView call.
            getListViewItem(position, convertView, this);
            showMissInfo(l);
            return convertView;
        }

    }

    /**
     * 第2个listview适配器
     */
    protected class LotteryAdapter2 extends ArrayAdapter<Integer> {

        public LotteryAdapter2(ArrayList<Integer> lotterys) {
            super(mContext, android.R.layout.simple_list_item_1, lotterys);

        }

        @Override
        public int getCount() {
            return super.getCount() == 0 ? 0 : super.getCount();

        }

        @Override
        @SuppressLint({"InflateParams", "ResourceAsColor"})
        public View getView(int position, View convertView, ViewGroup parent) {
            // These rows keep no cell array; getListViewItem2 looks the three RowBall views up by
            // id on every bind. first_tag still marks the row so a view tagged 1 is not reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11_3, null);
                convertView.setTag(R.id.first_tag, 2);

            } else {
                int i = (Integer) convertView.getTag(R.id.first_tag);
                if (i == 1) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11_3, null);
                    convertView.setTag(R.id.first_tag, 2);
                }
            }

            getListViewItem2(position, convertView, this);

            return convertView;
        }
    }

    /**
     * 第三个适配器
     */
    protected class LotteryAdapter3 extends ArrayAdapter<Integer> {

        public LotteryAdapter3(ArrayList<Integer> lotterys) {
            super(mContext, android.R.layout.simple_list_item_1, lotterys);

        }

        @Override
        public int getCount() {
            return super.getCount() == 0 ? 0 : super.getCount();

        }

        @Override
        @SuppressLint({"InflateParams", "ResourceAsColor"})
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11_4, null);
                convertView.setTag(R.id.first_tag, 2);
                // Allocated at 26 slots to match setTextViewList3, and stored on the row so later
                // binds reuse it.
                mTextViewList3 = new TextView[26];
                setTextViewList3(convertView);
                convertView.setTag(R.id.second_tag, mTextViewList3);

            } else {
                int i = (Integer) convertView.getTag(R.id.first_tag);
                if (i == 1) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart11_4, null);
                    convertView.setTag(R.id.first_tag, 2);
                    mTextViewList3 = new TextView[26];
                    setTextViewList3(convertView);
                    convertView.setTag(R.id.second_tag, mTextViewList3);
                } else {
                    mTextViewList3 = (TextView[]) convertView.getTag(R.id.second_tag);
                }
            }
            // As in the first adapter, binding the newest row also refreshes the period and
            // countdown through setLottery.
            if (position == (getCount() - 1)) {
                int lotteryID = getItem(getCount() - 1);
                Lottery l = mLotteries.get(lotteryID);
                setLottery(l);
            }

            getListViewItem3(position, convertView, this);
            return convertView;
        }

    }

    /**
     * Shows a fixed table of 12 rows, one per miss type named in getView, from the strings in
     * infos. infos needs at least 12 entries, each splitting on "-" into at least 15 parts.
     */
    class MyAdapter extends BaseAdapter {
        private String[] infos;

        MyAdapter(String[] info) {
            this.infos = info;
        }

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public Object getItem(int item) {
            // The position is its own item and id; the rows are tied to nothing but their index in
            // infos.
            return item;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Caches the title and fifteen cells of a row; each of the five groups has a number, a
         * current value and a max value, read from item ids in steps of three.
         */
        class ViewHolder {
            TextView title;

            TextView no1;
            TextView no2;
            TextView no3;
            TextView no4;
            TextView no5;

            TextView now1;
            TextView now2;
            TextView now3;
            TextView now4;
            TextView now5;

            TextView max1;
            TextView max2;
            TextView max3;
            TextView max4;
            TextView max5;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_2, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);

                holder.no1 = (TextView) convertView.findViewById(R.id.item_1);
                holder.no2 = (TextView) convertView.findViewById(R.id.item_4);
                holder.no3 = (TextView) convertView.findViewById(R.id.item_7);
                holder.no4 = (TextView) convertView.findViewById(R.id.item_10);
                holder.no5 = (TextView) convertView.findViewById(R.id.item_13);

                holder.now1 = (TextView) convertView.findViewById(R.id.item_2);
                holder.now2 = (TextView) convertView.findViewById(R.id.item_5);
                holder.now3 = (TextView) convertView.findViewById(R.id.item_8);
                holder.now4 = (TextView) convertView.findViewById(R.id.item_11);
                holder.now5 = (TextView) convertView.findViewById(R.id.item_14);

                holder.max1 = (TextView) convertView.findViewById(R.id.item_3);
                holder.max2 = (TextView) convertView.findViewById(R.id.item_6);
                holder.max3 = (TextView) convertView.findViewById(R.id.item_9);
                holder.max4 = (TextView) convertView.findViewById(R.id.item_12);
                holder.max5 = (TextView) convertView.findViewById(R.id.item_15);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Positions 9 to 11 shrink no5 to size 10. Nothing resets it, so a holder reused for a
            // lower position keeps that size.
            if (position == 0) {
                holder.title.setText("前一遗漏");
            } else if (position == 1) {
                holder.title.setText("前二直选遗漏");
            } else if (position == 2) {
                holder.title.setText("前二组选遗漏");
            } else if (position == 3) {
                holder.title.setText("前三直选遗漏");
            } else if (position == 4) {
                holder.title.setText("前三组选遗漏");
            } else if (position == 5) {
                holder.title.setText("任二遗漏");
            } else if (position == 6) {
                holder.title.setText("任三遗漏");
            } else if (position == 7) {
                holder.title.setText("任四遗漏");
            } else if (position == 8) {
                holder.title.setText("任五遗漏");
            } else if (position == 9) {
                holder.title.setText("任六遗漏");
                holder.no5.setTextSize(10);
            } else if (position == 10) {
                holder.title.setText("任七遗漏");
                holder.no5.setTextSize(10);
            } else if (position == 11) {
                holder.title.setText("任八遗漏");
                holder.no5.setTextSize(10);
            }
            String d = infos[position];

            // Each group of three fields is read in the order number, max, current, while the
            // cells go number, current, max. Example: fields "05-20-3" put "05" in no1, "20" in
            // max1 and "3" in now1.
            String[] d1 = d.split("-");
            holder.no1.setText(d1[0]);
            holder.now1.setText(d1[2]);
            holder.max1.setText(d1[1]);

            holder.no2.setText(d1[3]);
            holder.now2.setText(d1[5]);
            holder.max2.setText(d1[4]);

            holder.no3.setText(d1[6]);
            holder.now3.setText(d1[8]);
            holder.max3.setText(d1[7]);

            holder.no4.setText(d1[9]);
            holder.now4.setText(d1[11]);
            holder.max4.setText(d1[10]);

            holder.no5.setText(d1[12]);
            holder.now5.setText(d1[14]);
            holder.max5.setText(d1[13]);

            return convertView;
        }

    }

}
