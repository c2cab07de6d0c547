/*
 * Shows a chart of past draws as a list with one row per draw, the newest at the bottom, plus a
 * header of eleven counters and a countdown text. Each draw has five numbers in the range 1 to 11.
 * Each row has 22 text cells and a ball strip. Slot 0 holds the short period, slots 1 to 5 hold
 * the numbers, slots 6 to 16 hold miss values for numbers 1 to 11, and slots 17 to 21 hold
 * statistics. LotteryAdapter.getView points the shared mTextViewList field at the current row's
 * cells before showMissInfo and getListViewItem fill them, so these helpers only work when called
 * from inside getView. onResume rebuilds the list when the saved page settings change, and
 * executeUpdateMsg refreshes the counters and rows after new data arrives.
 */
package com.gardaza.AllChart;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.chart.RowBall202;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.gardaza.tabhost.BaseChartActivity;

import java.util.ArrayList;

public class Chartold1Activity extends BaseChartActivity {
	/**
	 * Holds integer ids, and each id is an index into mLotteries. Rows are shown in adapter order,
	 * so the last item is the newest draw.
	 */
	protected LotteryAdapter mAdapter;
	/**
	 * Cells of the row currently being bound. getView reassigns it for each row, so it is only
	 * valid during a single getView call.
	 */
	protected TextView[] mTextViewList;

	@Override
	protected int getLayoutId() {
		return R.layout.chartold1activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen size must be read before the list is set up and calcCellheight runs, because
		// both depend on these dimensions.
		mContext = this;
		Point point = AndroidTools.getZB(mContext);
		screenWidth = point.x;
		screenHeight = point.y;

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
		mTextTime = (TextView) findViewById(R.id.time11);
		mTextTime2 = (TextView) findViewById(R.id.time10);

		mListView = (ListView) findViewById(R.id.listview);
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		// Scrolls to the last row so the newest draw is visible when the page opens.
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setDivider(null);
		calcCellheight();

		getHot();
		try {
			mYiLouTextView2.setTextColor(Color.parseColor("#ffffff"));
		} catch (Exception e) {
		}

	}
	/**
	 * Adds one pixel to each row whose position is a multiple of mAddOnePxNo. For example, with
	 * mAddOnePxNo of 3, rows 0, 3 and 6 get one pixel more than mRealCellheight. A value of 0
	 * turns this off and also avoids a division by zero. The outer layout and the ball strip both
	 * get the same height so they stay aligned.
	 */
	private void calcCellHeight(int aPosition, View aConvertView)
	{
		int cell = mRealCellheight;
		if(mAddOnePxNo !=0 &&  (aPosition % mAddOnePxNo == 0))
		{
			cell = cell+1;
		}
		LinearLayout layout = (LinearLayout) aConvertView.findViewById(R.id.listLayout1);
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		lp.height = cell;
		layout.setLayoutParams(lp);

		RowBall202 ball = (RowBall202) aConvertView.findViewById(R.id.row_ball);
		ViewGroup.LayoutParams lp2 = ball.getLayoutParams();
		lp2.height =cell;
		ball.setLayoutParams(lp2);
	}

	/**
	 * Counts how often each number 1 to 11 appeared in the 20 newest draws, using number n to
	 * index slot n-1. Twenty draws of five numbers give 100 hits, about 9 per number on average.
	 * If any exception occurs, for example when there are fewer than 20 draws, counting stops and
	 * the partial counts are still shown.
	 */
	public void getHot() {
		int[] hot = new int[11];
		try {
			int count = mLotteries.size();
			for (int i = 0; i < 20; i++) {
				Lottery lottery = mLotteries.get(count - 1 - i);
				for (int j = 0; j < 5; j++) {
					hot[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
		}
		showHot(mHot1, hot[0]);
		showHot(mHot2, hot[1]);
		showHot(mHot3, hot[2]);
		showHot(mHot4, hot[3]);
		showHot(mHot5, hot[4]);
		showHot(mHot6, hot[5]);
		showHot(mHot7, hot[6]);
		showHot(mHot8, hot[7]);
		showHot(mHot9, hot[8]);
		showHot(mHot10, hot[9]);
		showHot(mHot11, hot[10]);
	}

	/**
	 * Resets the colours first so a recycled header cell keeps no old styling. A count of 14 or
	 * more gets a dark red background, 11 to 13 gets orange, 6 or less gets olive, and 7 to 10
	 * gets black text with no background. For example, a count of 12 shows orange with white text.
	 */
	public void showHot(TextView aTextView, int aHot) {
		aTextView.setBackgroundColor(0);
		aTextView.setTextColor(0);
		if (aHot >= 14) {
			aTextView.setBackgroundColor(Color.parseColor("#CC3300"));
			aTextView.setTextColor(Color.parseColor("#ffffff"));
		} else if (aHot >= 11) {
			aTextView.setBackgroundColor(Color.parseColor("#ff6600"));
			aTextView.setTextColor(Color.parseColor("#ffffff"));
		} else if (aHot <= 6) {
			aTextView.setTextColor(Color.parseColor("#ffffff"));
			aTextView.setBackgroundColor(Color.parseColor("#a9a940"));
		} else {
			aTextView.setTextColor(Color.parseColor("#000000"));
		}
		aTextView.setText("" + aHot);
	}
	protected void setTextViewList(View convertView)
	{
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
		mTextViewList[19] = (TextView) convertView.findViewById(R.id.item_20);
		mTextViewList[20] = (TextView) convertView.findViewById(R.id.item_21);
		mTextViewList[21] = (TextView) convertView.findViewById(R.id.item_22);
	}
	protected void getListViewItem(int aPosition, View aConvertView, LotteryAdapter aAdapter)
	{
		// The adapter item is an id into mLotteries, not the position itself.
		int id = aAdapter.getItem(aPosition);
		Lottery lottery = mLotteries.get(id);
		mTextViewList[1].setText(lottery.getS(0));
		mTextViewList[2].setText(lottery.getS(1));
		mTextViewList[3].setText(lottery.getS(2));
		mTextViewList[4].setText(lottery.getS(3));
		mTextViewList[5].setText(lottery.getS(4));

		// Sum of the five drawn numbers, shown in slot 21. For example, the draw 1, 3, 5, 7, 9
		// sums to 25.
		int totalNum = lottery.getN(0) + lottery.getN(1) + lottery.getN(2)+ lottery.getN(3) + lottery.getN(4);
		mTextViewList[17].setText(""+lottery.getDuplicate());
		mTextViewList[18].setText(""+lottery.getBigCount());
		mTextViewList[19].setText(""+lottery.getOddCount());
		mTextViewList[20].setText(""+lottery.getSpan());
		mTextViewList[21].setText(""+totalNum);

		mTextViewList[0].setTextSize(mNormalTxtSize * 0.8f);
		// Applies to slots 1 to 21, so the miss cells written by showMissInfo are resized here as
		// well.
		for(int i =1; i< 22;i++)
		{
			mTextViewList[i].setTextSize(mNormalTxtSize * 0.9f);
			mTextViewList[i].setGravity(Gravity.CENTER);
		}
		mTextViewList[0].setTextSize(mNormalTxtSize * 0.8f);

		RowBall202 ball = (RowBall202) aConvertView.findViewById(R.id.row_ball);
		// The layout name is passed along so the ball strip can draw according to this page.
		ball.setNumbers(lottery.getN(0), lottery.getN(1), lottery.getN(2), lottery.getN(3), lottery.getN(4),
				getLayoutName());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reads the display mode for this page. Modes 1 to 3 set mNeedChangeThreeRed to that same
		// value, mode 4 turns on both special flags, and 0 or any other value turns all of them
		// off.
		int specialNum =Settings.getPageConfig(mContext, getLayoutName(), 1);
		int noCt =Settings.getNoCt(mContext, getLayoutName());
		if(specialNum ==0)
		{
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu =false;
			mNeedChangeThreeRed =0;
		}
		else if(specialNum ==1)
		{
			mNeedChangeThreeRed =1;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu= false;
		}
		else if(specialNum ==2)
		{
			mNeedChangeThreeRed =2;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu= false;
		}
		else if(specialNum ==3)
		{
			mNeedChangeThreeRed =3;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu= false;
		}
		else if(specialNum ==4)
		{
			mNeedChangeThreeRed =0;
			mNeedQuanJiQuanOu =true;
			mNeedShowSpecial = true;
		}
		else
		{
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu =false;
			mNeedChangeThreeRed =0;
		}

		// The list is only rebuilt when the row count setting or the mode has changed since the
		// last resume. Setting the adapter to null and back forces every row to be created again
		// under the new flags, and the view then scrolls back to the newest draw.
		if( noCt != mCount | 
			specialNum != mSpecialNumType)
		{
			mSpecialNumType = specialNum;
			mCount = noCt;
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			calcCellheight();
		}
	}
	private void showMissInfo(Lottery pLot)
	{
		int count =11;
		// Reads miss list 1 of the draw, which holds one entry per number.
		int missInfoID =1;
		for(int i =1; i<=count; i++)
		{
			// Non-zero miss values are written and zero cells are cleared. Number i lands in slot
			// i+5, so number 1 goes to slot 6 and number 11 to slot 16.
			if(pLot.getMissList(missInfoID)[i-1] !=0)
			{
				mTextViewList[i+5].setText(""+pLot.getMissList(missInfoID)[i-1]);
				mTextViewList[i+5].setTextColor(Color.parseColor("#96D0FF"));
				mTextViewList[i+5].setBackgroundColor(0);
				mTextViewList[i+5].setTextSize(mNormalTxtSize *0.8f);
			}
			else
			{
				mTextViewList[i+5].setText("");
				mTextViewList[i+5].setBackgroundColor(0);
			}
		}
	}
	/**
	 * A Settings.ID of 0 replaces the countdown with a fixed notice and dashes in the time view.
	 */
	public void getTime() {
		if (Settings.ID == 0) {			
			try {
				mYiLouTextView.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}
			try {
				mYiLouTextView2.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView2.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}
			mTextTime.setText("-----");			
		} else {			
			int seconds = 0;
			int minutes = 0;
			int hours = 0;

			int seconds2 = 0;
			int minutes2 = 0;
			int hours2 = 0;
			mTime.setToNow();
			// Seconds since midnight, compared with mEndTime and mEndTime2, which are in the same
			// unit. For example, with mEndTime at 36000 and the current time at 35000, lefttime is
			// 1000, which splits into 0 hours, 16 minutes and 40 seconds.
			int currenttime = mTime.hour * 3600 + mTime.minute * 60 + mTime.second;
			int lefttime = mEndTime - currenttime;
			hours = lefttime / 3600;
			minutes = (lefttime - hours * 3600) / 60;
			seconds = lefttime - hours * 3600 - minutes * 60;

			int lefttime2 = mEndTime2 - currenttime;
			hours2 = lefttime2 / 3600;
			minutes2 = (lefttime2 - hours2 * 3600) / 60;
			seconds2 = lefttime2 - hours2 * 3600 - minutes2 * 60;
			try {
				mYiLouTextView2.setText(getYilou());
			} catch (Exception e) {
			}
			mTextTime2.setTextColor(Color.parseColor("#000000"));
			mTextTime2.setTextSize(Common.px2dip(mContext, Common.changePx2Px(20)));
			mTextTime.setGravity(Gravity.CENTER_VERTICAL);
			// A negative lefttime2 means the sale countdown has ended. The code then shows either
			// a waiting message, if lefttime is also negative, or the time left until the draw.
			// Otherwise it shows the time left in the sale.
			if (lefttime2 < 0) {
				if (lefttime < 0) {
					mTextTime.setText("第" + mPeriod + " 期正在等待开奖结果..");
					mTextTime2.setText("第" + mPeriod + "期等待开奖");

				} else {
					if (hours > 0) {
						String sLeftTime = "第" + mPeriod + " 期开奖剩: " + mDecimalFormat.format(hours) + "小时";
						// Only the tail of the string is coloured: the last four characters in the
						// hours format and the last five in the minutes and seconds format.
						mTextTime.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 4, sLeftTime.length(), Color.parseColor("#FF7501")));
						mTextTime2.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 4, sLeftTime.length(), Color.parseColor("#FF7501")));

					} else {
						
						String sLeftTime = "第" + mPeriod + " 期开奖剩: " + mDecimalFormat.format(minutes) + "："
								+ mDecimalFormat.format(seconds);
						mTextTime.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 5, sLeftTime.length(), Color.parseColor("#ff6600")));
						mTextTime2.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 5, sLeftTime.length(), Color.parseColor("#ff6600")));

					}
				}
			} else {
				if (hours2 > 0) {
					String sLeftTime = "第" + mPeriod + " 期销售剩:" + mDecimalFormat.format(hours2) + "小时";
					mTextTime.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 4, sLeftTime.length(), Color.parseColor("#FF7501")));
					mTextTime2.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 4, sLeftTime.length(), Color.parseColor("#FF7501")));
				} else {
					String sLeftTime = "第" + mPeriod + " 期销售剩: " + mDecimalFormat.format(minutes2) + "："
							+ mDecimalFormat.format(seconds2);
					mTextTime.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 5, sLeftTime.length(), Color.parseColor("#FF7501")));
					mTextTime2.setText(TextUtil.changeTextColor(sLeftTime, sLeftTime.length() - 5, sLeftTime.length(), Color.parseColor("#ff6600")));
				}
			}
		}
	}

	@Override
	protected void executeUpdateMsg() {
		// Recomputes the header counters, redraws the rows and scrolls to the newest draw.
		getHot();
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount()-1);
	}

	@Override
	protected String getLayoutName() {
		// Used as the key for page settings and passed to the ball strip.
		return "6";
	}

	@Override
	protected int getPageIndex() {
		return 5;
	}

	@Override
	protected String getPageAnalyticsName() {
		return "老界面1";
	}

	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> items) {
			super(mContext, android.R.layout.simple_list_item_1, items);
		}

		@Override
		public int getCount() {
			// A count of 0 and any other count are both returned unchanged from the parent.
			if(super.getCount() ==0)
				return 0;
			else
				return super.getCount();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				int id = getItem(position);
				Lottery lottery = mLotteries.get(id);

				View contentView = null;

				// type 1 means a new row has to be inflated
				int type = 2;
				if(convertView ==null)
				{
					type=1;
				}
				else
				{
					type = (Integer)convertView.getTag(R.id.first_tag);
				}
				if (type == 1 ) 
				{
					contentView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart12, null);
					contentView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[22];
					setTextViewList(contentView);
					contentView.setTag(R.id.second_tag, mTextViewList);
				} 
				else 
				{
					contentView = convertView;
					mTextViewList = (TextView[]) contentView.getTag(R.id.second_tag);
				}
				// Row height must be set on every bind because a recycled row may have come from a
				// position with a different height.
				calcCellHeight(position,contentView);
				
				View line = contentView.findViewById(R.id.line);
				// Counting up from the bottom, every tenth row gets a red separator. For example,
				// with 25 rows, positions 15 and 5 are red, and the last row at position 24 is
				// not, since 25 minus 24 is 1.
				if ((getCount() - position) % 10 == 0) {
					line.setBackgroundColor(Color.parseColor( "#CC3300" ));
				}
				else
				{
					line.setBackgroundColor(Color.parseColor("#cccccc"));
				}
				// Binding the last row passes the newest draw to setLottery.
				if(position == this.getCount() -1)
				{
					id = this.getItem(this.getCount()-1);
					lottery = mLotteries.get(id);
					setLottery(lottery);					
				}
				// Miss cells must be filled after mTextViewList has been set for this row and
				// before getListViewItem resizes them.
				showMissInfo(lottery);				
				id = this.getItem(position);
				lottery = mLotteries.get(id);
				mTextViewList[0].setText(lottery.getShortPeriodString());				
				getListViewItem(position,contentView,this);					
				mTextViewList[0].setTextSize(mNormalTxtSize * 0.8f);
				return contentView;
			} 
			catch (Exception e) {
				// If any step fails, null is returned instead of a row.
				return null;
			}
		}
	}
}
