/*
 * Shows a lottery trend chart built from draws held by LotteryLab: one list row per draw with its
 * five numbers, miss values, duplicate and span; a second list with per-position ball tracks for
 * the first three positions; and grids of hot counts over the latest 20 draws. onCreate looks up
 * the views, attaches the adapters, binds SocketService and registers a receiver whose
 * socket-state broadcasts drive data refreshes (state 5) and countdown ticks (state 0). Each
 * adapter's getView fills a shared TextView array field before calling getListViewItem,
 * getListViewItem3 or showMissInfo, which write into that array, so that order must hold. onResume
 * rereads per-layout settings keyed by getLayoutName and rebuilds the main list when they change.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.gardaza.tabhost.BaseChartActivity;
import com.gardaza.tabhost.TabActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Extends BaseChartActivity; fields used here without a declaration, such as mLotteries,
 * mLotteryIds, the hot cells and the TextView arrays, are inherited from it.
 */
public class Chartold2Activity extends BaseChartActivity {
	/**
	 * Drives mListView, one row per draw id; it is replaced, not just notified, when the sort type
	 * is 0.
	 */
	protected LotteryAdapter mAdapter;
	/**
	 * Drives mListView2 with per-position ball rows; refreshed alongside mAdapter in the receiver.
	 */
	protected LotteryAdapter2 mAdapter2;
	/**
	 * Kept hidden until the deferred runnable in onCreate has attached both adapters, then made
	 * visible.
	 */
	protected LinearLayout mLinearLayout2;
	protected LinearLayout mLinearLayout3;
	
	protected LinearLayout mViewLayout ;
	protected ListView mListView;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	protected Receiver mReceiver;
	
	@Override
	protected int getLayoutId() {
		return R.layout.chartold5activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 屏幕大小
		this.mContext = this;
		// Screen size in pixels, stored for layout sizing done elsewhere.
		Point _pPoint = AndroidTools.getZB(this.mContext);
		this.screenWidth = _pPoint.x;
		this.screenHeight = _pPoint.y;
        
		// One string per miss fragment, in the same order as the twelve row titles in MyAdapter,
		// which splits each string on "-".
		this.mGridList = new String[12];
        this.mGridList[0] = MissFragment1.getMiss();
        this.mGridList[1] = MissFragment2.getMiss();
        this.mGridList[2] = MissFragment3.getMiss();
        this.mGridList[3] = MissFragment4.getMiss();
        this.mGridList[4] = MissFragment5.getMiss();
        this.mGridList[5] = MissFragment6.getMiss();
        this.mGridList[6] = MissFragment7.getMiss();
        this.mGridList[7] = MissFragment8.getMiss();
        this.mGridList[8] = MissFragment9.getMiss();
        this.mGridList[9] = MissFragment10.getMiss();
        this.mGridList[10] = MissFragment11.getMiss();
        this.mGridList[11] = MissFragment12.getMiss();
        
        
		this.mHot1 = (TextView) this.findViewById(R.id.hot_1);
		this.mHot2 = (TextView) this.findViewById(R.id.hot_2);
		this.mHot3 = (TextView) this.findViewById(R.id.hot_3);
		this.mHot4 = (TextView) this.findViewById(R.id.hot_4);
		this.mHot5 = (TextView) this.findViewById(R.id.hot_5);
		this.mHot6 = (TextView) this.findViewById(R.id.hot_6);
		this.mHot7 = (TextView) this.findViewById(R.id.hot_7);
		this.mHot8 = (TextView) this.findViewById(R.id.hot_8);
		this.mHot9 = (TextView) this.findViewById(R.id.hot_9);
		this.mHot10 = (TextView) this.findViewById(R.id.hot_10);
		this.mHot11 = (TextView) this.findViewById(R.id.hot_11);
		
		this.mHot2_1 = (TextView) this.findViewById(R.id.hot2_1);
		this.mHot2_2 = (TextView) this.findViewById(R.id.hot2_2);
		this.mHot2_3= (TextView) this.findViewById(R.id.hot2_3);
		this.mHot2_4= (TextView) this.findViewById(R.id.hot2_4);
		this.mHot2_5 = (TextView) this.findViewById(R.id.hot2_5);
		this.mHot2_6 = (TextView) this.findViewById(R.id.hot2_6);
		this.mHot2_7 = (TextView) this.findViewById(R.id.hot2_7);
		this.mHot2_8 = (TextView) this.findViewById(R.id.hot2_8);
		this.mHot2_9 = (TextView) this.findViewById(R.id.hot2_9);
		this.mHot2_10 = (TextView) this.findViewById(R.id.hot2_10);
		this.mHot2_11 = (TextView) this.findViewById(R.id.hot2_11);
		
		
		
        this.mHot3_1 = (TextView) this.findViewById(R.id.hot3_1);
        this.mHot3_2 = (TextView) this.findViewById(R.id.hot3_2);
        this.mHot3_3= (TextView) this.findViewById(R.id.hot3_3);
        this.mHot3_4= (TextView) this.findViewById(R.id.hot3_4);
        this.mHot3_5 = (TextView) this.findViewById(R.id.hot3_5);
        this.mHot3_6 = (TextView) this.findViewById(R.id.hot3_6);
        this.mHot3_7 = (TextView) this.findViewById(R.id.hot3_7);
        this.mHot3_8 = (TextView) this.findViewById(R.id.hot3_8);
        this.mHot3_9 = (TextView) this.findViewById(R.id.hot3_9);
        this.mHot3_10 = (TextView) this.findViewById(R.id.hot3_10);
        this.mHot3_11 = (TextView) this.findViewById(R.id.hot3_11);
        
        this.mHot4_1 = (TextView) this.findViewById(R.id.hot4_1);
        this.mHot4_2 = (TextView) this.findViewById(R.id.hot4_2);
        this.mHot4_3= (TextView) this.findViewById(R.id.hot4_3);
        this.mHot4_4= (TextView) this.findViewById(R.id.hot4_4);
        this.mHot4_5 = (TextView) this.findViewById(R.id.hot4_5);
        this.mHot4_6 = (TextView) this.findViewById(R.id.hot4_6);
        this.mHot4_7 = (TextView) this.findViewById(R.id.hot4_7);
        this.mHot4_8 = (TextView) this.findViewById(R.id.hot4_8);
        this.mHot4_9 = (TextView) this.findViewById(R.id.hot4_9);
        this.mHot4_10 = (TextView) this.findViewById(R.id.hot4_10);
        this.mHot4_11 = (TextView) this.findViewById(R.id.hot4_11);
        
		this.mTextTime = (TextView) this.findViewById(R.id.time11);
    	this.mTextTime2 = (TextView) this.findViewById(R.id.time10);
		
    	// Both adapters share the same id list, so they always have the same count and positions
    	// line up row for row across the two lists.
    	this.mAdapter = new LotteryAdapter(mLotteryIds);
    	mAdapter2 = new LotteryAdapter2(mLotteryIds);
    	mListView=  (ListView) this.findViewById(R.id.listview);
    	mListView2=  (ListView) this.findViewById(R.id.listview2);
        mListView3=  (ListView) this.findViewById(R.id.listview3);
    	
    	// Neither list takes key focus; arrow and menu keys are handled in onKeyDown instead.
    	mListView.setFocusable(false);
    	mListView2.setFocusable(false);
    	
    	this.mLinearLayout2 = (LinearLayout) this.findViewById(R.id.ll2);
    	this.mLinearLayout3 = (LinearLayout) this.findViewById(R.id.ll3);
        
        mViewLayout = (LinearLayout) findViewById(R.id.view);
		
		// Adapters hold draw ids, and every getView resolves an id back to a Lottery through
		// mLotteries.get(id).
		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIds=LotteryLab.get(mContext).getLotteryIds();

		//延时加载adapter
		final Handler handler = new Handler(); 
		// Attaches both adapters on a later pass of the main looper, scrolls each list to its last
		// (newest) row, and only then reveals mLinearLayout2, so the panel is never shown with an
		// empty second list.
		Runnable runnable = new Runnable() { 
		    @Override 
		    public void run() { 
		        mListView.setAdapter(mAdapter);
		        mListView2.setAdapter(mAdapter2);
		        
		        mListView.setSelection(mAdapter.getCount()-1);
		        mListView2.setSelection(mAdapter2.getCount()-1);
		        mLinearLayout2.setVisibility(View.VISIBLE);
		        
		    } 
		};
		// A 1 ms delay pushes the runnable past the end of onCreate.
		handler.postDelayed(runnable, 1);

		// 打开Socket
		Intent i = new Intent(this.mContext, SocketService.class);
		// BIND_AUTO_CREATE creates SocketService if needed and keeps it alive while this activity
		// stays bound; onDestroy unbinds.
		this.bindService(i, mServiceConnection, BIND_AUTO_CREATE);
		this.mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		// Only this socket-state action is listened for; Receiver reads the state number from the
		// intent extras.
		filter.addAction("com.gardaza.lottery.action.socket_state");
		this.registerReceiver(this.mReceiver, filter);
		
		// mListView is given its adapter right away as well; the deferred runnable attaches the
		// same adapter again.
		this.mListView.setAdapter(this.mAdapter);
		this.mListView.setSelection(mAdapter.getCount() - 1);
		// Zero divider height keeps rows flush so the cells of each row line up with their
		// neighbours.
		this.mListView.setDividerHeight(0);
    	
	
		this.calcCellheight();
		
    	
		
		// Fills all four hot-count grids from the newest 20 draws.
		this.getHot();
		
		// Any exception here is swallowed so that a missing view does not abort activity creation.
		try{
		    this.mYiLouTextView2.setTextColor(Color.parseColor("#ffffff"));	
		}
		catch(Exception  e) {
			
		}
		
		
	}
	
	@Override
	public void getHot() {

		// countList counts each number over all five positions; countList2, 3 and 4 count it only
		// in the first, second and third position respectively.
		int[] countList = new int[11];
		int[] countList2 = new int[11];
		int[] countList3 = new int[11];
		int[] countList4 = new int[11];
		
		try {

			// Walks back from the newest draw; with fewer than 20 draws the get throws, the catch
			// ends counting, and the grids show whatever was counted so far.
			int totalLotteryCount = this.mLotteries.size();
			// 定死统计最近20条数据
			for ( int i = 0; i < 20; i++) {

				Lottery lottery = this.mLotteries.get(totalLotteryCount-1-i);
				for (int j = 0; j < 5; j++) {
					// Numbers run from 1 to 11 and map to indexes 0 to 10; a number outside that
					// range throws and stops counting the same way.
					countList[lottery.getN(j) -1]++;
					if(j == 0 ){
						countList2[lottery.getN(j) -1]++;
					}
					if(j == 1 ){
						countList3[lottery.getN(j) -1] ++;
					}
					if(j == 2 ){
						countList4[lottery.getN(j) -1] ++;
					}
					
				}
			}

		} catch (Exception e) {
		}

		// Show Hot
		this.showHot(this.mHot1, countList[0]);
		// Each of the 11 cells shows the all-position count for number 1 through 11.
		this.showHot(this.mHot2, countList[1]);
		this.showHot(this.mHot3, countList[2]);
		this.showHot(this.mHot4, countList[3]);
		this.showHot(this.mHot5, countList[4]);
		this.showHot(this.mHot6, countList[5]);
		this.showHot(this.mHot7, countList[6]);
		this.showHot(this.mHot8, countList[7]);
		this.showHot(this.mHot9, countList[8]);
		this.showHot(this.mHot10, countList[9]);
		this.showHot(this.mHot11, countList[10]);
		
		
		
		//2
		this.showHot2(this.mHot2_1, countList2[0]);
		// The three per-position grids use showHot2, whose thresholds suit counts that can be at
		// most 20.
		this.showHot2(this.mHot2_2, countList2[1]);
		this.showHot2(this.mHot2_3, countList2[2]);
		this.showHot2(this.mHot2_4, countList2[3]);
		this.showHot2(this.mHot2_5, countList2[4]);
		this.showHot2(this.mHot2_6, countList2[5]);
		this.showHot2(this.mHot2_7, countList2[6]);
		this.showHot2(this.mHot2_8, countList2[7]);
		this.showHot2(this.mHot2_9, countList2[8]);
		this.showHot2(this.mHot2_10, countList2[9]);
		this.showHot2(this.mHot2_11, countList2[10]);
		
		
		this.showHot2(this.mHot3_1, countList3[0]);
		this.showHot2(this.mHot3_2, countList3[1]);
		this.showHot2(this.mHot3_3, countList3[2]);
		this.showHot2(this.mHot3_4, countList3[3]);
		this.showHot2(this.mHot3_5, countList3[4]);
		this.showHot2(this.mHot3_6, countList3[5]);
		this.showHot2(this.mHot3_7, countList3[6]);
		this.showHot2(this.mHot3_8, countList3[7]);
		this.showHot2(this.mHot3_9, countList3[8]);
		this.showHot2(this.mHot3_10, countList3[9]);
		this.showHot2(this.mHot3_11, countList3[10]);
		
		
		this.showHot2(this.mHot4_1, countList4[0]);
		this.showHot2(this.mHot4_2, countList4[1]);
		this.showHot2(this.mHot4_3, countList4[2]);
		this.showHot2(this.mHot4_4, countList4[3]);
		this.showHot2(this.mHot4_5, countList4[4]);
		this.showHot2(this.mHot4_6, countList4[5]);
		this.showHot2(this.mHot4_7, countList4[6]);
		this.showHot2(this.mHot4_8, countList4[7]);
		this.showHot2(this.mHot4_9, countList4[8]);
		this.showHot2(this.mHot4_10, countList4[9]);
		this.showHot2(this.mHot4_11, countList4[10]);
		
		
		
		

	}
	
	
	/**
	 * Colours a cell by how often its number appeared in all five positions over 20 draws (100
	 * numbers in total, about 9 per number on average): 14 or more gets the first style, 11 to 13
	 * the second, 6 or less the third, and 7 to 10 the default light style. For example, a count
	 * of 12 falls through the first test and stops at the second.
	 */
	public void showHot(TextView textView,	int hot) {
		
		
        
		if (hot >= 14) {
			textView.setBackgroundColor(Color.parseColor("#CC3300"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 11) {
			textView.setBackgroundColor(Color.parseColor("#FF6600"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <=6) {
			textView.setBackgroundColor(Color.parseColor("#A9A941"));
			textView.setTextColor(Color.parseColor("#ffffff"));


		} else {
			textView.setBackgroundColor(Color.parseColor("#EBF3FF"));
			textView.setTextColor(Color.parseColor("#272727"));
		}
		
		
		// The raw count is always written, whatever style was chosen.
		textView.setText( "" + hot );
	}
	
	/**
	 * Both callbacks are empty; the binding exists only to keep SocketService running while this
	 * screen is alive.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the binding and receiver taken in onCreate; either call throws if its
		// counterpart was never made.
		unbindService(mServiceConnection);
		unregisterReceiver(mReceiver);
	}

	/**
	 * Colours a single-position count over 20 draws: 4 or more gets the first style, exactly 3 the
	 * second, 0 the third, and 1 or 2 has its background cleared with resource 0 and dark text.
	 */
	public void showHot2(TextView textView,	int hot) {
		
		if (hot >= 4) {
			textView.setBackgroundColor(Color.parseColor("#CC3300"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 3) {
			textView.setBackgroundColor(Color.parseColor("#FF6600"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <1) {
			textView.setBackgroundColor(Color.parseColor("#A9A941"));
			textView.setTextColor(Color.parseColor("#ffffff"));

		} else {
			textView.setBackgroundResource(0);
			textView.setTextColor(Color.parseColor("#272727"));
		}

		
		textView.setText(hot + "");
	}
    
   
	/**
	 * Maps the 19 cells of a list_item_chart11 row, item_1 to item_19, into indexes 0 to 18; the
	 * caller must size mTextViewList to at least 19 first.
	 */
	protected void setTextViewList(View convertView) {
		mTextViewList[0] = (TextView)convertView.findViewById(R.id.item_1);
		mTextViewList[1] = (TextView)convertView.findViewById(R.id.item_2);
		mTextViewList[2] = (TextView)convertView.findViewById(R.id.item_3);
		mTextViewList[3] = (TextView)convertView.findViewById(R.id.item_4);
		mTextViewList[4] = (TextView)convertView.findViewById(R.id.item_5);
		mTextViewList[5] = (TextView)convertView.findViewById(R.id.item_6);
		mTextViewList[6] = (TextView)convertView.findViewById(R.id.item_7);
		mTextViewList[7] = (TextView)convertView.findViewById(R.id.item_8);
		mTextViewList[8] = (TextView)convertView.findViewById(R.id.item_9);
		mTextViewList[9] = (TextView)convertView.findViewById(R.id.item_10);
		mTextViewList[10] = (TextView)convertView.findViewById(R.id.item_11);
		mTextViewList[11] = (TextView)convertView.findViewById(R.id.item_12);
		mTextViewList[12] = (TextView)convertView.findViewById(R.id.item_13);
		mTextViewList[13] = (TextView)convertView.findViewById(R.id.item_14);
		mTextViewList[14] = (TextView)convertView.findViewById(R.id.item_15);
		mTextViewList[15] = (TextView)convertView.findViewById(R.id.item_16);
		mTextViewList[16] = (TextView)convertView.findViewById(R.id.item_17);
		mTextViewList[17] = (TextView)convertView.findViewById(R.id.item_18);
		mTextViewList[18] = (TextView)convertView.findViewById(R.id.item_19);
	}
	
	/**
	 * Same mapping for 33 cells into mTextViewList2; the array must already be allocated with at
	 * least 33 slots.
	 */
	protected void setTextViewList2(View convertView) {
		mTextViewList2[0] = (TextView)convertView.findViewById(R.id.item_1);
		mTextViewList2[1] = (TextView)convertView.findViewById(R.id.item_2);
		mTextViewList2[2] = (TextView)convertView.findViewById(R.id.item_3);
		mTextViewList2[3] = (TextView)convertView.findViewById(R.id.item_4);
		mTextViewList2[4] = (TextView)convertView.findViewById(R.id.item_5);
		mTextViewList2[5] = (TextView)convertView.findViewById(R.id.item_6);
		mTextViewList2[6] = (TextView)convertView.findViewById(R.id.item_7);
		mTextViewList2[7] = (TextView)convertView.findViewById(R.id.item_8);
		mTextViewList2[8] = (TextView)convertView.findViewById(R.id.item_9);
		mTextViewList2[9] = (TextView)convertView.findViewById(R.id.item_10);
		mTextViewList2[10] = (TextView)convertView.findViewById(R.id.item_11);
		mTextViewList2[11] = (TextView)convertView.findViewById(R.id.item_12);
		mTextViewList2[12] = (TextView)convertView.findViewById(R.id.item_13);
		mTextViewList2[13] = (TextView)convertView.findViewById(R.id.item_14);
		mTextViewList2[14] = (TextView)convertView.findViewById(R.id.item_15);
		mTextViewList2[15] = (TextView)convertView.findViewById(R.id.item_16);
		mTextViewList2[16] = (TextView)convertView.findViewById(R.id.item_17);
		mTextViewList2[17] = (TextView)convertView.findViewById(R.id.item_18);
		mTextViewList2[18] = (TextView)convertView.findViewById(R.id.item_19);
		mTextViewList2[19] = (TextView)convertView.findViewById(R.id.item_20);
		mTextViewList2[20] = (TextView)convertView.findViewById(R.id.item_21);
		mTextViewList2[21] = (TextView)convertView.findViewById(R.id.item_22);
		mTextViewList2[22] = (TextView)convertView.findViewById(R.id.item_23);
		mTextViewList2[23] = (TextView)convertView.findViewById(R.id.item_24);
		mTextViewList2[24] = (TextView)convertView.findViewById(R.id.item_25);
		mTextViewList2[25] = (TextView)convertView.findViewById(R.id.item_26);
		mTextViewList2[26] = (TextView)convertView.findViewById(R.id.item_27);
		mTextViewList2[27] = (TextView)convertView.findViewById(R.id.item_28);
		mTextViewList2[28] = (TextView)convertView.findViewById(R.id.item_29);
		mTextViewList2[29] = (TextView)convertView.findViewById(R.id.item_30);
		mTextViewList2[30] = (TextView)convertView.findViewById(R.id.item_31);
		mTextViewList2[31] = (TextView)convertView.findViewById(R.id.item_32);
		mTextViewList2[32] = (TextView)convertView.findViewById(R.id.item_33);
		
	}
	
	/**
	 * Maps 26 cells of a list_item_chart11_4 row into mTextViewList3, matching the 26-slot arrays
	 * LotteryAdapter3 allocates.
	 */
	protected void setTextViewList3(View convertView) {
		mTextViewList3[0] = (TextView)convertView.findViewById(R.id.item_1);
		mTextViewList3[1] = (TextView)convertView.findViewById(R.id.item_2);
		mTextViewList3[2] = (TextView)convertView.findViewById(R.id.item_3);
		mTextViewList3[3] = (TextView)convertView.findViewById(R.id.item_4);
		mTextViewList3[4] = (TextView)convertView.findViewById(R.id.item_5);
		
		mTextViewList3[5] = (TextView)convertView.findViewById(R.id.item_6);
		mTextViewList3[6] = (TextView)convertView.findViewById(R.id.item_7);
		mTextViewList3[7] = (TextView)convertView.findViewById(R.id.item_8);
		mTextViewList3[8] = (TextView)convertView.findViewById(R.id.item_9);
		mTextViewList3[9] = (TextView)convertView.findViewById(R.id.item_10);
		mTextViewList3[10] = (TextView)convertView.findViewById(R.id.item_11);
		
		mTextViewList3[11] = (TextView)convertView.findViewById(R.id.item_12);
		mTextViewList3[12] = (TextView)convertView.findViewById(R.id.item_13);
		mTextViewList3[13] = (TextView)convertView.findViewById(R.id.item_14);
		mTextViewList3[14] = (TextView)convertView.findViewById(R.id.item_15);
		mTextViewList3[15] = (TextView)convertView.findViewById(R.id.item_16);
		
		mTextViewList3[16] = (TextView)convertView.findViewById(R.id.item_17);
		mTextViewList3[17] = (TextView)convertView.findViewById(R.id.item_18);
		mTextViewList3[18] = (TextView)convertView.findViewById(R.id.item_19);
		mTextViewList3[19] = (TextView)convertView.findViewById(R.id.item_20);
		mTextViewList3[20] = (TextView)convertView.findViewById(R.id.item_21);
		
		mTextViewList3[21] = (TextView)convertView.findViewById(R.id.item_22);
		mTextViewList3[22] = (TextView)convertView.findViewById(R.id.item_23);
		mTextViewList3[23] = (TextView)convertView.findViewById(R.id.item_24);
		mTextViewList3[24] = (TextView)convertView.findViewById(R.id.item_25);
		mTextViewList3[25] = (TextView)convertView.findViewById(R.id.item_26);
		
	}
	
	 /**
	  * Writes miss list 3 of the draw into cells 6 to 16: number i goes to cell i+5, so number 1
	  * lands in cell 6 and number 11 in cell 16. Zero entries are skipped, so those cells keep
	  * whatever getListViewItem or the layout left there.
	  */
	 private void showMissInfo(Lottery l) {
		 for(int i = 1; i <= 11; i++) {
			 if(l.getMissList(3)[i-1] != 0) {
				 mTextViewList[i+5].setText(l.getMissList(3)[i-1] + "");
				 mTextViewList[i+5].setTextColor(Color.parseColor("#96D0FF"));
				 mTextViewList[i+5].setBackgroundColor(0);
				 mTextViewList[i+5].setTextSize(14);
			 }
		 }

    }
	 
    
    /**
     * Feeds three RowBall views, one for each of the first three positions, with the current,
     * previous and next draw's number at that position. Previous and next are found by id minus
     * and plus one, so adjacent adapter positions must map to consecutive ids.
     */
    protected void getListViewItem2(int position, View convertView,
			LotteryAdapter2 adapter) {

		int currentLotteryId = (Integer) adapter.getItem(position);
		Lottery l = this.mLotteries.get(currentLotteryId);

		
		
		RowBall16 rb2 = (RowBall16) convertView.findViewById(R.id.row_ball2);
		RowBall17 rb3 = (RowBall17) convertView.findViewById(R.id.row_ball3);
		RowBall18 rb4 = (RowBall18) convertView.findViewById(R.id.row_ball4);
		
		int currentN2 = 0;
		int previousN2 = 0;
		int nextN2 = 0;

		int currentN3 = 0;
		int previousN3 = 0;
		int nextN3 = 0;
		
		int currentN4 = 0;
		int previousN4 = 0;
		int nextN4 = 0;

		currentN2 = l.getN(0);
		// At the first row there is no previous draw, and at the last row no next one; the
		// neighbour stays 0 in those cases.
		if (position > 0) {
			previousN2 = this.mLotteries.get(currentLotteryId-1).getN(0);
		}
		if (position + 1 < adapter.getCount()) {
			nextN2 = this.mLotteries.get(currentLotteryId+1).getN(0);
		}


		// The row-ball views are found by id on each call, so this adapter needs no cached
		// TextView array.
		rb2.setNumbers(currentN2, previousN2, nextN2, true);
		
		
		currentN3 = l.getN(1);
		if (position > 0) {
			previousN3 = this.mLotteries.get(currentLotteryId-1).getN(1);
		}
		if (position + 1 < adapter.getCount()) {
			nextN3 = this.mLotteries.get(currentLotteryId+1).getN(1);
		}


		rb3.setNumbers(currentN3, previousN3, nextN3, true);
		
		currentN4 = l.getN(2);
		if (position > 0) {
			previousN4 = this.mLotteries.get(currentLotteryId-1).getN(2);
		}
		if (position + 1 < adapter.getCount()) {
			nextN4 = this.mLotteries.get(currentLotteryId+1).getN(2);
		}


		rb4.setNumbers(currentN4, previousN4, nextN4, true);


	}
    
    
    /**
     * Marks one cell per group in the row's 26-cell array: the big count sits at index equal to
     * the count, the odd count at count+6, the road-0 count at count+12, road-1 at count+16 and
     * road-2 at count+21. For example, a draw with 2 odd numbers and 1 road-0 number lights cells
     * 8 and 13.
     */
    protected void getListViewItem3(int position, View convertView,
			LotteryAdapter3 adapter) {

		int currentLotteryId = (Integer) adapter.getItem(position);
		Lottery l = this.mLotteries.get(currentLotteryId);
		
		//大小
		mTextViewList3[l.getBigCount()].setText(l.getBigCount()+ "" );
		mTextViewList3[l.getBigCount()].setTextColor(Color.WHITE);
		mTextViewList3[l.getBigCount()].setBackgroundColor(Color.parseColor("#0F9631"));
		
	
		
		//奇偶数
		mTextViewList3[l.getOddCount() + 6].setText(l.getOddCount()+ "");
		mTextViewList3[l.getOddCount() + 6].setTextColor(Color.WHITE);
		mTextViewList3[l.getOddCount() + 6].setBackgroundColor(Color.parseColor("#0183D5"));
		
		
		//012路
		
		mTextViewList3[l.getRoad0Count() + 12].setText(l.getRoad0Count()+ "" );
		mTextViewList3[l.getRoad0Count() + 12].setTextColor(Color.WHITE);
		mTextViewList3[l.getRoad0Count() + 12].setBackgroundColor(Color.parseColor("#009900"));
		mTextViewList3[l.getRoad0Count() + 12].setTextSize(14);
		
		
		
		mTextViewList3[l.getRoad1Count() + 16].setText(l.getRoad1Count()+ "");
		mTextViewList3[l.getRoad1Count() + 16].setTextColor(Color.WHITE);
		mTextViewList3[l.getRoad1Count() + 16].setBackgroundColor(Color.parseColor("#3399FF"));
		mTextViewList3[l.getRoad1Count() + 16].setTextSize(14);
		
		
		mTextViewList3[l.getRoad2Count() + 21].setText(l.getRoad2Count()+ "");
		mTextViewList3[l.getRoad2Count() + 21].setTextColor(Color.WHITE);
		mTextViewList3[l.getRoad2Count() + 21].setBackgroundColor(Color.parseColor("#9900FF"));
		mTextViewList3[l.getRoad2Count() + 21].setTextSize(14);
		
      
		
	}
	
	
	
	
    /**
     * Fills one main-list row: cells 1 to 5 take the five numbers as strings, cells 17 and 18 the
     * duplicate and span values, and the RowBall19 view draws the five numbers using this layout's
     * name. mTextViewList must already point at this row's cells.
     */
    protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) {

		int currentLotteryId = (Integer) adapter.getItem(position);
		Lottery l = this.mLotteries.get(currentLotteryId);


		this.mTextViewList[1].setText(l.getS(0));
		this.mTextViewList[2].setText(l.getS(1));
		this.mTextViewList[3].setText(l.getS(2));
		this.mTextViewList[4].setText(l.getS(3));
		this.mTextViewList[5].setText(l.getS(4));

		int currentN1 = l.getN(0);
		int currentN2 = l.getN(1);
		int currentN3 = l.getN(2);
		int currentN4 = l.getN(3);
		int currentN5 = l.getN(4);


		this.mTextViewList[17].setText("" + l.getDuplicate());
		this.mTextViewList[18].setText("" + l.getSpan());
		
		
		RowBall19 rb2 = (RowBall19) convertView.findViewById(R.id.row_ball);
		
		rb2.setNumbers(currentN1, currentN2, currentN3, currentN4,currentN5, this
				.getLayoutName());


	}

	/**
	 * Adapter for mListView; each item is a draw id, and getView builds the row from the matching
	 * Lottery.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		/**
		 * Returns the size of the backing id list, 0 when it is empty.
		 */
		@Override
		public int getCount() {
			if (super.getCount() == 0)
				return 0;
			
			return super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// first_tag marks which layout a row view came from: 2 for list_item_chart11, while 1
			// means it must be inflated again. second_tag stores the row's cell array so recycled
			// rows skip the 19 lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(this.getContext()).inflate(
						R.layout.list_item_chart11, null);
				convertView.setTag(R.id.first_tag, 2);

				// The array is stored in the shared field because getListViewItem and showMissInfo
				// read mTextViewList rather than taking it as a parameter.
				mTextViewList = new TextView[19];
				
				setTextViewList(convertView);
				
				
				convertView.setTag(R.id.second_tag, mTextViewList);

			} else {
				int viewGroupType = (Integer) convertView.getTag(R.id.first_tag);
				if (viewGroupType == 1) {
					convertView = LayoutInflater.from(this.getContext())
							.inflate(R.layout.list_item_chart11, null);

					convertView.setTag(R.id.first_tag, 2);
					
					mTextViewList = new TextView[19];
					
					setTextViewList(convertView);

					convertView.setTag(R.id.second_tag, mTextViewList);

				} else {
					mTextViewList = (TextView[]) convertView
							.getTag(R.id.second_tag);
				}
			}
			

			// 更新走势
			if (position == this.getCount() - 1) {
				int currentLotteryId = (Integer) this.getItem(this.getCount() - 1);
				Lottery l = mLotteries.get(currentLotteryId);
				setLottery(l);
			}
			
			ViewGroup.LayoutParams params = mTextViewList[0].getLayoutParams();
			// Fixes the period cell at 29.5 dp, converted to pixels and rounded.
			params.height = Math.round(Common.dip2px(mContext, 29.5f));
			mTextViewList[0].setLayoutParams(params);

			mTextViewList[0].setTextSize(14);
			
			int currentLotteryId = (Integer) this.getItem(position);
			Lottery l = mLotteries.get(currentLotteryId);
			mTextViewList[0].setText(l.getShortPeriodString());
			// Must run after mTextViewList is set above; showMissInfo then overwrites the miss
			// cells with nonzero values.
			getListViewItem(position, convertView, this);
			
			
			showMissInfo(l);


			return convertView;
		}

	

	}
	
	/**
	 * Adapter for mListView2; rows hold only RowBall views, which getListViewItem2 looks up
	 * itself.
	 */
	protected class LotteryAdapter2 extends ArrayAdapter<Integer> {

		public LotteryAdapter2(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			if (super.getCount() == 0)
				return 0;

			return super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
            
			// Uses the same first_tag scheme as LotteryAdapter, with 2 marking a
			// list_item_chart11_3 row.
			if (convertView == null) {
				convertView = LayoutInflater.from(this.getContext()).inflate(
						R.layout.list_item_chart11_3, null);
				convertView.setTag(R.id.first_tag, 2);

			} else {
				int viewGroupType = (Integer) convertView.getTag(R.id.first_tag);
				if (viewGroupType == 1) {
					convertView = LayoutInflater.from(this.getContext())
							.inflate(R.layout.list_item_chart11_3, null);

					convertView.setTag(R.id.first_tag, 2);

				} 
			}


			getListViewItem2(position, convertView, this);


			return convertView;
		}

	

	}
	
/**
 * Adapter for rows of list_item_chart11_4, whose 26 cells show the count groups drawn by
 * getListViewItem3.
 */
protected class LotteryAdapter3 extends ArrayAdapter<Integer> {
		
		
		
    public LotteryAdapter3(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
	}

    	@Override
    	public int getCount() {
    		if (super.getCount() == 0)
    			return 0;

    		return super.getCount();
    	}

    	
    	
    	@SuppressLint({ "InflateParams", "ResourceAsColor" })
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {

    		if (convertView == null) {
    			convertView = LayoutInflater.from(this.getContext()).inflate(
    					R.layout.list_item_chart11_4, null);
    			
    			convertView.setTag(R.id.first_tag, 2);

    			// Stored in the shared field because getListViewItem3 writes through
    			// mTextViewList3 directly.
    			mTextViewList3 = new TextView[26];
                setTextViewList3(convertView);

    			convertView.setTag(R.id.second_tag, mTextViewList3);

    		} else {
    			int viewGroupType = (Integer) convertView.getTag(R.id.first_tag);
    			if (viewGroupType == 1) {
    				convertView = LayoutInflater.from(this.getContext())
    						.inflate(R.layout.list_item_chart11_4, null);

    				convertView.setTag(R.id.first_tag, 2);
    				
    				mTextViewList3 = new TextView[26];
    				setTextViewList3(convertView);

    				convertView.setTag(R.id.second_tag, mTextViewList3);

    			} else {
    				mTextViewList3 = (TextView[]) convertView
    						.getTag(R.id.second_tag);
    			}
    		}
            
    		


    		// 更新走势
    		if (position == this.getCount() - 1) {
    			int currentLotteryId = (Integer) this.getItem(this.getCount() - 1);
    			Lottery l = mLotteries.get(currentLotteryId);
    			setLottery(l);
    		}
    		
    		
    		int currentLotteryId = (Integer) this.getItem(position);
    		Lottery l = mLotteries.get(currentLotteryId);
    		

    		getListViewItem3(position, convertView, this);

    		return convertView;
    	}



    

    } 

	@Override
	protected void onResume() {
		super.onResume();
		if (this.loadLayoutSettings()) {
			this.mListView.setAdapter(null);
			this.mListView.setAdapter(this.mAdapter);
			this.mListView.setSelection(this.mAdapter.getCount() - 1);

			this.resetYuXuan();

			this.calcCellheight();
		}
	
		int _newpagenum = Settings.getPageConfig(mContext, this.getLayoutName(), 1);
		
		int _newmCount = Settings.getNoCt(mContext, this.getLayoutName());
		
		// Page type 0 clears every option; 1 to 3 set mNeedChangeThreeRed to that value; 4 turns
		// on both flags with mNeedChangeThreeRed at 0; any other value falls back to all off.
		if(_newpagenum == 0){
			this.mNeedShowSpecial = false;
			this.mNeedQuanJiQuanOu = false;
			this.mNeedChangeThreeRed = 0;
		}else if(_newpagenum == 1){
			this.mNeedChangeThreeRed=1;
			this.mNeedShowSpecial = false;
			this.mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum == 2){
			this.mNeedChangeThreeRed=2;
			this.mNeedShowSpecial = false;
			this.mNeedQuanJiQuanOu = false;
		}
		
		else if(_newpagenum == 3){
			this.mNeedChangeThreeRed=3;
			this.mNeedShowSpecial = false;
			this.mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum == 4){
			this.mNeedChangeThreeRed=0;
			this.mNeedQuanJiQuanOu = true;
			this.mNeedShowSpecial = true;
		}else{
			this.mNeedShowSpecial = false;
			this.mNeedQuanJiQuanOu = false;
			this.mNeedChangeThreeRed=0;
		}
		
		// Both sides are ints, so the non-short-circuit | evaluates both comparisons and behaves
		// like a logical or. Storing the new values first makes the next resume skip the rebuild
		// unless settings change again.
		if( _newpagenum != mSpecialNumType | _newmCount != mCount ){
			
			mSpecialNumType = _newpagenum;
			mCount = _newmCount;
			
			//提醒重绘
			this.mListView.setAdapter(null);
			this.mListView.setAdapter(this.mAdapter);
			this.mListView.setSelection(this.mAdapter.getCount() - 1);

			this.resetYuXuan();

			this.calcCellheight();
		
		}

	}
	
	private void resetYuXuan() {
	}

	/**
	 * Called on each state-0 broadcast to refresh the countdown lines. With Settings.ID 0 it shows
	 * a not-logged-in notice instead and blanks the time.
	 */
	@Override
	public void getTime() {
		
		if (Settings.ID == 0) {
			try {
				this.mYiLouTextView.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				this.mYiLouTextView.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}
			try {
				this.mYiLouTextView2.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				this.mYiLouTextView2.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}

			this.mTextTime.setText("-----");
		} else {
			this.mTime.setToNow();
			// Current time of day in seconds since midnight, compared with mEndTime (draw) and
			// mEndTime2 (sales close), which hold the same unit.
			int currentTime = this.mTime.hour * 60 * 60 + this.mTime.minute
					* 60 + this.mTime.second;
			
			//计算离开奖
			int n = this.mEndTime - currentTime;
			// Splits seconds into hours, minutes and seconds; for example n = 3725 gives h = 1, m
			// = (3725 - 3600) / 60 = 2 and s = 3725 - 3600 - 120 = 5.
			int h = n / 3600;
			int m = (n - h * 3600) / 60;
			int s = n - h * 3600 - m * 60;
			
			//计算离停售
			int n2 = this.mEndTime2 - currentTime ;
			int h2 = n2 / 3600;
			int m2 = (n2 - h2 * 3600) / 60;
			int s2 = n2 - h2 * 3600 - m2 * 60;
			
			{
				try {
					this.mYiLouTextView2.setText(this.getYilou3(currentTime));
                    
				} catch (Exception e) {
				}
			}

			// A negative n2 means sales have closed, so the draw countdown is shown; otherwise the
			// sales countdown is shown. Within each case, more than an hour left shows whole hours
			// only, and less shows minutes and seconds.
			if (n2 < 0) {
				if (n < 0) {
					this.mTextTime.setText("第" + this.mPeriod + " 期正在等待开奖结果...");
					this.mTextTime2.setText("第"+mPeriod+"期等待开奖");
					
				} else if (h > 0) {
					String t = "距离第 " + this.mPeriod + " 期开奖还剩： "
							+ this.mDecimalFormat.format(h) + "小时";
					// Highlights the last 4 characters, the hour value and its unit when the
					// formatted hour is two characters long.
					this.mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 4, t.length(), Color
									.parseColor("#FF7501")));
					this.mTextTime2.setText("第"+mPeriod+"期等待开奖");
					
				} else {
					String t = "距离第 " + this.mPeriod + " 期开奖还剩： "
							+ this.mDecimalFormat.format(m) + "："
							+ this.mDecimalFormat.format(s);
					// Highlights the last 5 characters, the minutes, separator and seconds when
					// each number is formatted as two characters.
					this.mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 5, t.length(), Color
									.parseColor("#FF7501")));
					this.mTextTime2.setText("第"+mPeriod+"期开奖剩 " + this.mDecimalFormat.format(m) + "："
							+ this.mDecimalFormat.format(s));
				}
			} else {
				if (h2 > 0) {
					String t = "距离第 " + this.mPeriod + " 期销售还剩： "
							+ this.mDecimalFormat.format(h2) + "小时";
					this.mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 4, t.length(), Color
									.parseColor("#FF7501")));
					this.mTextTime2.setText("第"+mPeriod+"期等待开奖");
				} else {
					String t = "距离第 " + this.mPeriod + " 期销售还剩： "
							+ this.mDecimalFormat.format(m2) + "："
							+ this.mDecimalFormat.format(s2);
					this.mTextTime.setText(TextUtil.changeTextColor(t,
							t.length() - 5, t.length(), Color
									.parseColor("#FF7501")));
					this.mTextTime2.setText("第"+mPeriod+"期销售剩 " + this.mDecimalFormat.format(m2) + "："
							+ this.mDecimalFormat.format(s2));
				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			String ban = AndroidTools.getSharedPreferences(mContext, "config",
					"ban");
			if (ban.equals("2")) {
				Intent intent = new Intent(mContext, TabActivity.class);
				startActivity(intent);
			} else {
			    if(ban.equals("1")) {
				   if (keyCode == KeyEvent.KEYCODE_BACK) {
				      if (event.getAction() == KeyEvent.ACTION_DOWN) {
					     // The first press, or one more than 2000 ms after the last, only shows a
					     // hint and restarts the window.
					     if ((System.currentTimeMillis() - this.exitTime) > 2000) {
						          Toast.makeText(getApplicationContext(),
								"再按一次退出程序", Toast.LENGTH_SHORT).show();
						        this.exitTime = System.currentTimeMillis();
					      } else {
						    LocalSettings.ResetLoginDate(mContext);
						    this.finish();
						    System.exit(0);
					     }
				      }
			       }
			    }

			}
			break;

	
		case KeyEvent.KEYCODE_DPAD_UP:
			mListView.smoothScrollBy(0, 0);
			
			mListView2.smoothScrollBy(0, 0);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mListView.smoothScrollBy(0, 0);
			
			mListView2.smoothScrollBy(0, 0);
			break;
		case KeyEvent.KEYCODE_MENU:
	
			String ban1 = AndroidTools.getSharedPreferences(mContext, "config",
					"ban");
			// Menu opens TabActivity for "2" or HorizontalMenuActivity for "1"; other values do
			// nothing.
			if (ban1.equals("2")) {
				Intent intent = new Intent(mContext, TabActivity.class);
				startActivity(intent);
			} else {
				if(ban1.equals("1")) {
					Intent intent = new Intent(mContext, HorizontalMenuActivity.class);
					startActivity(intent);
				}

			}

			break;
		}

		// 记录按键时间
		Settings.mLeftTm = new Date().getTime();

		// Records the time of the last key press in Settings.mLeftTm for every key, handled or
		// not.
		return true;
	}
	

	/**
	 * Like getYilou, at the given time in seconds.
	 */
	public String getYilou3(int _time) {
		// Delegates to getYilou2 unchanged; getTime uses it for the second summary line.
		return getYilou2(_time);
	}

	@Override
	protected void executeUpdateMsg() {
		
		if(Settings.get().getSortType() == 0){
		 this.mAdapter = null;
		 this.mAdapter = new LotteryAdapter(this.mLotteryIds);
		 this.mListView.setAdapter(mAdapter);
		 this.getHot();
		 this.mListView.setSelection(mAdapter.getCount() - 1);
		} else {
			this.getHot();
			this.mAdapter.notifyDataSetChanged();
			this.mListView.setSelection(mAdapter.getCount() - 1);
		}

	
	}
	
	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// State 5 means new draw data, so both lists, the miss strings and the hot grids are
			// refreshed; state 0 only advances the countdown. Any other value is ignored.
			int n = intent.getExtras().getInt(
					"com.gardaza.lottery.extra.socket_state");
			if (n == 5) {
				// Sort type 0 replaces both adapters and refetches all twelve miss strings; other
				// sort types keep the adapters and only notify them, leaving mGridList as it was.
				if(Settings.get().getSortType() == 0){
				 	mAdapter = null;
				 	mAdapter = new LotteryAdapter(mLotteryIds);
				 	mListView.setAdapter(mAdapter);
				 	
				 	mAdapter2 = null;
				 	mAdapter2 = new LotteryAdapter2(mLotteryIds);
				 	mListView2.setAdapter(mAdapter2);
				 	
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

				 	
				 	getHot();
				 	mListView.setSelection(mAdapter.getCount() - 1);
				 	mListView2.setSelection(mAdapter2.getCount() - 1);
				} else {
					getHot();
					mAdapter.notifyDataSetChanged();
					mAdapter2.notifyDataSetChanged();
					mListView.setSelection(mAdapter.getCount() - 1);
					mListView2.setSelection(mAdapter2.getCount() - 1);
				}
			
			} else if (n == 0) {
				getTime();
			}
			
		}

	}

	@Override
	protected String getLayoutName() {
		// Key used for page settings and the count in onResume, and passed to RowBall19 when
		// drawing rows.
		return "6";
	}

	@Override
	protected int getPageIndex() {
		return 5;
	}

	@Override
	public void setRotation() {
		
	}
	
	@Override
	protected String getPageAnalyticsName() {
		return "老界面2";
	}
	

	
/**
 * Shows the twelve miss summaries, one row per mGridList entry; the count is fixed at 12, so the
 * array passed in needs at least 12 strings.
 */
class MyAdapter extends BaseAdapter{
		
	       private String[] infos;
		
		   MyAdapter(String info[]){
			  infos = info;
		   }
		

		@Override
		public int getCount() {
			return 12;
		}

		@Override
		public Object getItem(int item) {
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The holder caches the 16 cells so that recycled rows skip the lookups.
			if (convertView == null) {
				holder=new ViewHolder();  
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_2, null);
				holder.title =(TextView)convertView.findViewById(R.id.title);
				
				holder.no1 =(TextView)convertView.findViewById(R.id.item_1);
				holder.no2 =(TextView)convertView.findViewById(R.id.item_4);
				holder.no3 =(TextView)convertView.findViewById(R.id.item_7);
				holder.no4 =(TextView)convertView.findViewById(R.id.item_10);
				holder.no5 =(TextView)convertView.findViewById(R.id.item_13);

				holder.now1 =(TextView)convertView.findViewById(R.id.item_2);
				holder.now2 =(TextView)convertView.findViewById(R.id.item_5);
				holder.now3=(TextView)convertView.findViewById(R.id.item_8);
				holder.now4 =(TextView)convertView.findViewById(R.id.item_11);
				holder.now5 =(TextView)convertView.findViewById(R.id.item_14);

				holder.max1=(TextView)convertView.findViewById(R.id.item_3);
				holder.max2=(TextView)convertView.findViewById(R.id.item_6);
				holder.max3 =(TextView)convertView.findViewById(R.id.item_9);
				holder.max4=(TextView)convertView.findViewById(R.id.item_12);
				holder.max5=(TextView)convertView.findViewById(R.id.item_15);
				
				convertView.setTag(holder); 
				

			}else {  
	              holder = (ViewHolder) convertView.getTag();  
	            } 
			
			

			// Row titles follow the fixed order of the twelve miss fragments; rows 9 to 11 also
			// shrink the fifth number cell to size 10.
			if(position ==0){
				holder.title.setText("前一遗漏");
			}else if(position ==1){
				holder.title.setText("前二直选遗漏");
			}else if(position ==2){
				holder.title.setText("前二组选遗漏");
			}
			else if(position ==3){
				holder.title.setText("前三直选遗漏");
			}
			else if(position ==4){
				holder.title.setText("前三组选遗漏");
			}
			else if(position ==5){
				holder.title.setText("任二遗漏");
			}
			else if(position ==6){
				holder.title.setText("任三遗漏");
			}
			else if(position ==7){
				holder.title.setText("任四遗漏");
			}
			else if(position ==8){
				holder.title.setText("任五遗漏");
			}
			else if(position ==9){
				holder.title.setText("任六遗漏");
				holder.no5.setTextSize(10);
			}
			else if(position ==10){
				holder.title.setText("任七遗漏");
				holder.no5.setTextSize(10);
				
			}
			else if(position ==11){
				holder.title.setText("任八遗漏");
				holder.no5.setTextSize(10);
			}
			
			
			
			
			
			// Each string must split on "-" into at least 15 fields, read as five triples of
			// number, max and current. For example, fields 0, 1 and 2 fill no1, max1 and now1, and
			// fields 12, 13 and 14 fill no5, max5 and now5.
			String [] d1 = infos[position].split("-");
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
		
		
		class ViewHolder{  
	         TextView title;  
	         TextView no1;
	         TextView max1;
	         TextView now1;
	         
	         TextView no2;
	         TextView max2;
	         TextView now2;
	         
	         TextView no3;
	         TextView max3;
	         TextView now3;
	         
	         TextView no4;
	         TextView max4;
	         TextView now4;
	         
	         TextView no5;
	         TextView max5;
	         TextView now5;
	         
	         
	        }  
		
	}
	
	
	
	
}
