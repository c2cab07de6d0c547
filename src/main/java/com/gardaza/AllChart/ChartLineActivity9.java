/*
 * Shows 11-choose-5 draws as a scrolling chart, one row per draw, with two rows of hot-number
 * counts and three stored pick numbers per period. onCreate binds the header views, loads the
 * draws and their ids from LotteryLab, and attaches LotteryAdapter after a short delay with the
 * list scrolled to the newest row. For each row, getView inflates or reuses a row view and caches
 * its 31 cells in a view tag. getListViewItem then fills the sum, span, ball columns and highlight
 * colours, and binding the last row also refreshes the header through setLottery. onResume maps
 * the saved page setting to highlight flags and rebuilds the list when that setting or the saved
 * count changes.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.chart.Rowk12Old1Ball1;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.gardaza.tabhost.BaseChartActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

public class ChartLineActivity9 extends BaseChartActivity {
	/**
	 * Points at the 31 cells of the row being bound. getView swaps it for the array tagged on that
	 * row view, so getListViewItem and getDan write into that row only while getView is running.
	 */
	protected TextView[] mTextViewList ;
	private LotteryAdapter mAdapter;
	private TextView mDan1 , mDan2 , mDan3 , mHot10_2 , mHot11_2 , mHot1_2 , mHot2_2 , mHot3_2 , mHot4_2 , mHot5_2 , mHot6_2 , mHot7_2 , mHot8_2 , mHot9_2;
	/**
	 * Indices into mLotteries, one per list row in adapter order, so a row position maps to a draw
	 * through getItem.
	 */
	private ArrayList<Integer> mLotteryIds;
	private Time mTime = new Time();
	/**
	 * Pads to two digits, e.g. 5 becomes "05". Used for the period suffix in setLottery and for
	 * the countdown parts in getTime.
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("00");
	
	@Override
	protected String getPageAnalyticsName() {
		return "改版界面3";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chartk12old1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDan1 = (TextView) findViewById(R.id.dan1);
		mDan2= (TextView) findViewById(R.id.dan2);
		mDan3= (TextView) findViewById(R.id.dan3);
		mHot1= (TextView) findViewById(R.id.hot_1);
		mHot2= (TextView) findViewById(R.id.hot_2);
		mHot3= (TextView) findViewById(R.id.hot_3);
		mHot4= (TextView) findViewById(R.id.hot_4);
		mHot5= (TextView) findViewById(R.id.hot_5);
		mHot6= (TextView) findViewById(R.id.hot_6);
		mHot7= (TextView) findViewById(R.id.hot_7);
		mHot8= (TextView) findViewById(R.id.hot_8);
		mHot9= (TextView) findViewById(R.id.hot_9);
		mHot10= (TextView) findViewById(R.id.hot_10);
		mHot11= (TextView) findViewById(R.id.hot_11);
		mHot1_2= (TextView) findViewById(R.id.hot2_1);
		mHot2_2= (TextView) findViewById(R.id.hot2_2);
		mHot3_2= (TextView) findViewById(R.id.hot2_3);
		mHot4_2= (TextView) findViewById(R.id.hot2_4);
		mHot5_2= (TextView) findViewById(R.id.hot2_5);
		mHot6_2= (TextView) findViewById(R.id.hot2_6);
		mHot7_2= (TextView) findViewById(R.id.hot2_7);
		mHot8_2= (TextView) findViewById(R.id.hot2_8);
		mHot9_2= (TextView) findViewById(R.id.hot2_9);
		mHot10_2= (TextView) findViewById(R.id.hot2_10);
		mHot11_2= (TextView) findViewById(R.id.hot2_11);

		
		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIds = LotteryLab.get(mContext).getLotteryIds();

		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView = (ListView) findViewById(R.id.listview);
		// The adapter is attached 50 ms later through a Handler on the main thread, and the list
		// then jumps to the last row so the newest draw is visible.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);
			}
		}, 50);
		mName.setText(Settings.PROVINCE_NAME + "11选5");
		getHot();
		// Integer pixel arithmetic until the division by 144.0f. For example, if dip2px(50) were
		// 150 and screenHeight were 1080, this gives 930 / 144 * 4 = 25.83 px before the px2dip
		// conversion.
		float kuandu =  Common.px2dip(mContext, (1080 - Common.dip2px(mContext, 50)) / 144.0f * 4 *Settings.screenHeight/1080);
		calcCellheight(kuandu);
	}
	
	//设置胆码
	public void setDan(int period){
		// The stored value is keyed by the period number as text. Once a triple is saved, later
		// calls and getDan for the same period show the same three numbers.
		String dan = Settings.getRecommed("" + period , mContext);
		if(dan == null || dan.length() == 0){
			int num1 , num2 , num3;
			Random random = new Random();
			num1 = random.nextInt(11) + 1;
			// Starting at 0 forces at least one draw. The loop then redraws until the number
			// differs from num1, so the three numbers are always distinct values in 1..11.
			num2 = 0;
			while(num2 == 0 || (num1 == num2)){
				num2 = random.nextInt(11) + 1;
			}
			num3 = 0;
			while(num3 == 0 || (num3 == num2) || (num3 == num1)){
				num3 = random.nextInt(11) + 1;
			}

			dan = num1 + ","+ num2+","+num3;
			Settings.setRecommed("" + period , dan, mContext);
		}
		// The stored text is expected to split into at least three parts; only h[0..2] are shown
		// in the header.
		String[] h = dan.split(",");
		mDan1.setText(h[0]);
		mDan2.setText(h[1]);
		mDan3.setText(h[2]);
		mDan1.setTextSize(mNormalTxtSize2 * 1.00f);
		mDan2.setTextSize(mNormalTxtSize2 * 1.00f);
		mDan3.setTextSize(mNormalTxtSize2 * 1.00f);
		mDan1.setTextScaleX(0.7f);
		mDan2.setTextScaleX(0.7f);
		mDan3.setTextScaleX(0.7f);
		mDan1.setPadding(0, 0, 0, 0);
		mDan2.setPadding(0, 0, 0, 0);
		mDan3.setPadding(0, 0, 0, 0);
	}
	//热号和个号
	@Override
	public void getHot(){
		// Indexed by number minus one. countList counts only the first three drawn positions, and
		// countList2 counts all five positions. A number outside 1..11 throws, and the empty catch
		// swallows it.
		int[] countList = new int[11];
		int[] countList2 = new int[11];
		try{
			int totalLotteryCount = mLotteries.size();
			// Only the latest 20 draws are counted. With fewer than 20 draws, every count stays 0,
			// and a bad number caught below leaves whatever was counted so far.
			if(totalLotteryCount >= 20){
	        	for(int i = 0 ; i < 20 ; i ++){
	        		Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
	        		for(int j = 0 ; j < 5 ;j ++){
	        			if(j < 3){
	        				countList[lottery.getN(j)-1] ++;
	        			}
	        			countList2[lottery.getN(j)-1] ++;
	        		}
	        	}
	        }
		}catch(Exception e){}
		// Over 20 draws, the first three positions fill 60 slots, about 5.5 per number on average.
		// That is why this row uses the lower showHot2 bands. The five-position row fills 100
		// slots, about 9.1 per number, and uses showHot.
		showHot2(mHot1,countList[0]);
		showHot2(mHot2,countList[1]);
		showHot2(mHot3,countList[2]);
		showHot2(mHot4,countList[3]);
		showHot2(mHot5,countList[4]);
		showHot2(mHot6,countList[5]);
		showHot2(mHot7,countList[6]);
		showHot2(mHot8,countList[7]);
		showHot2(mHot9,countList[8]);
		showHot2(mHot10,countList[9]);
		showHot2(mHot11,countList[10]);
		showHot(mHot1_2,countList2[0]);
		showHot(mHot2_2,countList2[1]);
		showHot(mHot3_2,countList2[2]);
		showHot(mHot4_2,countList2[3]);
		showHot(mHot5_2,countList2[4]);
		showHot(mHot6_2,countList2[5]);
		showHot(mHot7_2,countList2[6]);
		showHot(mHot8_2,countList2[7]);
		showHot(mHot9_2,countList2[8]);
		showHot(mHot10_2,countList2[9]);
		showHot(mHot11_2,countList2[10]);
	}
	
	
	
	/**
	 * Bands for five-position counts: 14 or more gets the dark red background, 11–13 orange, 6 or
	 * less olive, and 7–10 a light background with dark text. For example, a count of 12 is orange
	 * and 8 is light.
	 */
	public void showHot(TextView t , int hot){
		//热号：HOT
		if(hot >= 14){
			t.setBackgroundColor(Color.parseColor("#CC3300"));
			t.setTextColor(Color.parseColor("#ffffff"));
		}else if(hot >= 11){
			t.setBackgroundColor(Color.parseColor("#FF6600"));
			t.setTextColor(Color.parseColor("#ffffff"));
		}else if(hot <= 6){
			t.setBackgroundColor(Color.parseColor("#A9A941"));
			t.setTextColor(Color.parseColor("#ffffff"));
		}else{
			t.setBackgroundColor(Color.parseColor("#EBF3FF"));
			t.setTextColor(Color.parseColor("#272727"));
		}
		t.setText(""+ hot);
	}
	
	/**
	 * Bands for three-position counts: 9 or more gets dark red, 7–8 orange, 3 or less olive, and
	 * 4–6 light. For example, 5 is shown on the light background.
	 */
	public void showHot2(TextView t , int hot){
		//热号：HOT
		if(hot >= 9){
			t.setBackgroundColor(Color.parseColor("#CC3300"));
			t.setTextColor(Color.parseColor("#ffffff"));
		}else if(hot >= 7){
			t.setBackgroundColor(Color.parseColor("#FF6600"));
			t.setTextColor(Color.parseColor("#ffffff"));
		}else if(hot <= 3){
			t.setBackgroundColor(Color.parseColor("#A9A941"));
			t.setTextColor(Color.parseColor("#ffffff"));
		}else{
			t.setBackgroundColor(Color.parseColor("#EBF3FF"));
			t.setTextColor(Color.parseColor("#272727"));
		}
		t.setText(""+ hot);
	}
	
	/**
	 * Fills slots 0..30 with item_1..item_31, so the array must have length 31. getView always
	 * allocates it that way before calling here.
	 */
	protected void setTextViewList(View convertView){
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
		mTextViewList[22] = (TextView) convertView.findViewById(R.id.item_23);
		mTextViewList[23] = (TextView) convertView.findViewById(R.id.item_24);
		mTextViewList[24] = (TextView) convertView.findViewById(R.id.item_25);
		mTextViewList[25] = (TextView) convertView.findViewById(R.id.item_26);
		mTextViewList[26] = (TextView) convertView.findViewById(R.id.item_27);
		mTextViewList[27] = (TextView) convertView.findViewById(R.id.item_28);
		mTextViewList[28] = (TextView) convertView.findViewById(R.id.item_29);
		mTextViewList[29] = (TextView) convertView.findViewById(R.id.item_30);
		mTextViewList[30] = (TextView) convertView.findViewById(R.id.item_31);
		
	}
	
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		// Sum and span use only the first three drawn positions. For example, 3, 9, 5 gives a sum
		// of 17, and sorted as 3, 5, 9 gives a span of 9 − 3 = 6.
		int n = l.getN(0) + l.getN(1) + l.getN(2);
		int[] k = new int[3];
		k[0] = l.getN(0);
		k[1] = l.getN(1);
		k[2] = l.getN(2);
		Arrays.sort(k);
		mTextViewList[27].setText("" + l.getDuplicate());
		mTextViewList[13].setText("" + n);
		mTextViewList[14].setText("" + (k[2] - k[0]));
		mTextViewList[27].setTextSize(mNormalTxtSize *1.00f);
		mTextViewList[13].setTextSize(mNormalTxtSize2 *1.00f);
		mTextViewList[14].setTextSize(mNormalTxtSize2 *1.00f);
		mTextViewList[13].setTextScaleX(0.80f);
		mTextViewList[14].setTextScaleX(0.80f);
		
		// k.length is used only as the count 3, so single-line mode is set on cells 0..2, not on
		// the cells holding k's values.
		for(int i = 0 ; i < k.length; i ++){
			mTextViewList[i].setMaxLines(1);
		}

		Rowk12Old1Ball1 rowBall = (Rowk12Old1Ball1)convertView.findViewById(R.id.row_ball);
		ViewGroup.LayoutParams rowBallParams = rowBall.getLayoutParams();
		// This sets the ball strip to the row height _Height, replacing the rowBallHeight that
		// getView assigned just before this call. setNumbers gets the first three numbers plus a
		// 0.
		rowBallParams.height = _Height;
		rowBall.setLayoutParams(rowBallParams);
		rowBall.setNumbers(l.getN(0), l.getN(1), l.getN(2), 0);
		
		// Number n maps to itemViews[n − 1], which is item_16..item_26, the same views as
		// mTextViewList[15..25].
		Vector<TextView> itemViews = new Vector<TextView>(); 
		itemViews.add((TextView) convertView.findViewById(R.id.item_16));
		itemViews.add((TextView) convertView.findViewById(R.id.item_17));
		itemViews.add((TextView) convertView.findViewById(R.id.item_18));
		itemViews.add((TextView) convertView.findViewById(R.id.item_19));
		itemViews.add((TextView) convertView.findViewById(R.id.item_20));
		itemViews.add((TextView) convertView.findViewById(R.id.item_21));
		itemViews.add((TextView) convertView.findViewById(R.id.item_22));
		itemViews.add((TextView) convertView.findViewById(R.id.item_23));
		itemViews.add((TextView) convertView.findViewById(R.id.item_24));
		itemViews.add((TextView) convertView.findViewById(R.id.item_25));
		itemViews.add((TextView) convertView.findViewById(R.id.item_26));
		
		
		AssetManager mgr = mContext.getAssets();
		Typeface tf = Typeface.createFromAsset(mgr, "bold.ttf");

		// Rows are recycled, so every column's background, text and colour is reset first. Without
		// this, marks from the draw previously shown in this view would stay visible.
		for(int i = 0 ; i < itemViews.size() ; i ++){
			itemViews.get(i).setBackgroundResource(0);
			itemViews.get(i).setText("");
		}

		for(int i = 0 ; i < itemViews.size() ; i ++){
			itemViews.get(i).setTextColor(Color.parseColor("#000000"));
		}

		// Each of the five drawn numbers writes its label, bold face and larger size into its own
		// column. The other columns stay blank.
		for(int i = 0 ; i <= 4 ; i ++){
			itemViews.get(l.getN(i) - 1).setText(Common.NUMBER_STRING2[l.getN(i)].trim());
			itemViews.get(l.getN(i) - 1).setTypeface(tf);
			itemViews.get(l.getN(i) - 1).setTextSize(mSpectTxtSize *1.1f);
		}  
		
		// Mode 1, 2 or 3 recolours the text of the first one, two or three drawn positions (in
		// draw order, not sorted).
		if(mNeedChangeThreeRed != 0){
			if(mNeedChangeThreeRed == 1){
				itemViews.get(l.getN(0) - 1).setTextColor(Color.parseColor("#507ff6"));
			}else if(mNeedChangeThreeRed == 2){
				itemViews.get(l.getN(0) - 1).setTextColor(Color.parseColor("#507ff6"));
				itemViews.get(l.getN(1) - 1).setTextColor(Color.parseColor("#507ff6"));
			}else if(mNeedChangeThreeRed == 3){
				itemViews.get(l.getN(0) - 1).setTextColor(Color.parseColor("#507ff6"));
				itemViews.get(l.getN(1) - 1).setTextColor(Color.parseColor("#507ff6"));
				itemViews.get(l.getN(2) - 1).setTextColor(Color.parseColor("#507ff6"));
			}
		}  
		
		if(mNeedShowSpecial){
			int[] numList = new int[5];
			numList[0] = l.getN(0);
			numList[1] = l.getN(1);
			numList[2] = l.getN(2);
			numList[3] = l.getN(3);
			numList[4] = l.getN(4);
			
			// Sorting gives each column a rank. For example, the draw 7, 2, 11, 4, 9 sorts to 2,
			// 4, 7, 9, 11, so column 2 gets getBackGroundColor(l, 0) and column 11 gets rank 4.
			Arrays.sort(numList);
			
			for(int i = 0 ; i < numList.length ; i ++){
				itemViews.get(numList[i] - 1).setBackgroundColor(getBackGroundColor(l, i));
			}
			if(mNeedQuanJiQuanOu){
				Boolean isDan = false ,isSuan =false ,needChangeColor= false;
				// isDan becomes true only if every number passes the odd test, and the first even
				// number breaks out with false. The next loop does the same for all-even. If
				// either holds, all five columns get the orange background, over the rank colours.
				for(int i = 0 ; i <= 4 ; i ++){
					if(l.getN(i) % 2 != 1){
						isDan = false;
						break;
					}
					isDan = true;
				}
				for(int i = 0 ; i <= 4 ; i ++){
					if(l.getN(i) % 2 != 0){
						isSuan = false;
						break;
					}
					isSuan = true;
				}
				needChangeColor = isDan |isSuan;
				if(needChangeColor){
					itemViews.get(l.getN(0) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(1) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(2) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(3) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(4) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
				}
			}
		}
		// Marks this row's stored triple, generating and saving one first if the period has none.
		getDan(l.getPeriod() , l.getN(0), l.getN(1), l.getN(2),l.getN(3),l.getN(4));
	}
	@Override
	public void setLottery(Lottery l){
		super.setLottery(l);
		// The key is the first six characters of the period string plus mPeriod, padded to two
		// digits. For example, a prefix "123456" with mPeriod 7 gives 12345607. parseInt needs the
		// result to be all digits and within int range.
		String p = l.getPeriodString().substring(0, 6) + mDecimalFormat.format(mPeriod);
		setDan(Integer.parseInt(p));
	}
	@Override
	protected void onResume() {
		super.onResume();
		boolean isChangePage = false;
		int newCount, newPageNum;
		// A missing page setting defaults to 1. Values 0 to 4 pick a highlight mode, and anything
		// else is handled like 0.
		newPageNum = Settings.getPageConfig(mContext, getLayoutName(), 1);
		newCount = Settings.getNoCt(mContext, getLayoutName());

		
		if(newPageNum == 0){
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}else if(newPageNum == 1){
			mNeedChangeThreeRed = 1;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}else if(newPageNum == 2){
			mNeedChangeThreeRed = 2;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}else if(newPageNum == 3){
			mNeedChangeThreeRed = 3;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}else if(newPageNum == 4){
			mNeedChangeThreeRed = 0;
			mNeedQuanJiQuanOu = true;
			mNeedShowSpecial = true;
		}else {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}
			
		// Both comparisons are always evaluated. Setting the adapter to null and back forces every
		// visible row to rebind with the new flags, and the cell height is recomputed as in
		// onCreate.
		isChangePage = newCount != mCount | newPageNum != mSpecialNumType;
		if (isChangePage) {
			
			mSpecialNumType = newPageNum;
			mCount = newCount;
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			float kuandu =  Common.px2dip(mContext, (1080 - Common.dip2px(mContext, 50)) / 144.0f * 4 *Settings.screenHeight/1080);
			calcCellheight(kuandu);
		}
	}
	@Override
	public void getTime(){
		// An ID of 0 shows the not-logged-in notice in both info views. Each view is set inside
		// its own try so a failure on one does not stop the other or the time text.
		if(Settings.ID == 0){
			try{
				mYiLouTextView.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView.setTextColor(Color.parseColor("#FF00FF")); 
			}catch(Exception e){}
			try{
				mYiLouTextView2.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView2.setTextColor(Color.parseColor("#FF00FF")); 
			}catch(Exception e){}
			mTextTime.setText("-----");
		}else{
			mTime.setToNow();
			// Seconds since midnight. For example, n = 3725 gives h = 1, m = 2, s = 5. Because h >
			// 0, only hours are shown, and the last four characters ("01小时") are coloured. n = 125
			// shows "02：05" with the last five characters coloured, and a negative n shows the
			// waiting text.
			int currentTime = mTime.hour * 60 * 60 + mTime.minute * 60 + mTime.second;
			int n = mEndTime - currentTime;
			int h = n / 3600;
			int m = (n-h*3600) / 60;
			int s = n - h*3600 - m * 60;
			try{
				mYiLouTextView2.setText(getYilou());
			}catch(Exception e){}
			mTextTime.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			if(n < 0){
				mTextTime.setText("第" + mPeriod + " 期正在等待开奖结果...");
			}else if(h > 0){
				String t = "距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(h) + "小时";
				mTextTime.setText(TextUtil.changeTextColor(t, t.length() - 4 , t.length(), Color.parseColor("#FF7501")));
			}else{
				String t = "距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(m) + "：" + mDecimalFormat.format(s);
				mTextTime.setText(TextUtil.changeTextColor(t, t.length() - 5 , t.length(), Color.parseColor("#FF7501")));
			}
		}
	}
	/**
	 * Uses the same generate-and-save rule as setDan, then writes the triple into cells 28..30 of
	 * the current row. Each pick that appears among the five drawn numbers is shown in red, and
	 * the others in dark grey.
	 */
	public void getDan(int period , int n1 ,int n2 ,int n3,int n4,int n5) {
		String dan = Settings.getRecommed("" + period , mContext);
		if(dan == null || dan.length() == 0){
			int num1 , num2 , num3;
			Random random = new Random();
			num1 = random.nextInt(11) + 1;
			num2 = 0;
			while(num2 == 0 || (num1 == num2)){
				num2 = random.nextInt(11) + 1;
			}
			num3 = 0;
			while(num3 == 0 || (num3 == num2) || (num3 == num1)){
				num3 = random.nextInt(11) + 1;
			}

			dan = num1 + ","+ num2+","+num3;
			Settings.setRecommed("" + period , dan, mContext);

		}
		String[] h = dan.split(",");
		for(int i = 0 ; i < h.length; i ++){
			mTextViewList[i + 28].setText("" + h[i]);
			mTextViewList[i + 28].setTextSize(mNormalTxtSize2 *0.90f);
			mTextViewList[i + 28].setTextScaleX(0.80f);
			
			int hao = Integer.parseInt(h[i]);
			if(n1 == hao ||n2 == hao || n3 == hao || n4 == hao || n5 == hao){
				mTextViewList[i+28].setTextColor(Color.parseColor("#CC3300"));
			}else{
				mTextViewList[i+28].setTextColor(Color.parseColor("#272727"));
			}
		}
	}
	//刷新列表并更新热号
	protected void executeUpdateMsg() {
		// notifyDataSetChanged rebinds the rows, while getHot is needed separately to recount the
		// header from the latest 20 draws.
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount() - 1);
		getHot();
	}

	/**
	 * Key used with Settings in onResume to read this page's highlight mode and count.
	 */
	protected String getLayoutName() {
		return "5";
	}

	protected int getPageIndex() {
		return 4;
	}

	/**
	 * The layout passed to the superclass is not used for rows, because getView always inflates
	 * list_item_k12old1.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}
		
		public int getCount() {
			// Both branches return super.getCount(), so this is the plain item count.
			return (super.getCount() == 0) ? 0 : super.getCount();
		}
		
		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reset on every call, then every mAddOnePxNo-th position gets the pixel back. For
			// example, with mRealCellheight 30 and mAddOnePxNo 3, positions 0, 3 and 6 are 30 px
			// and the rest are 29.
			_Height = mRealCellheight -1;
			//如果convertView为空会进if，不为空判断tag和index不一致就会进else进行更新tab
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_k12old1, null);
				// Views inflated here are tagged 2 and carry their cell array under second_tag. A
				// recycled view tagged 1 is discarded and re-inflated instead of reused.
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[31];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);

			}else {
				if((Integer)convertView.getTag(R.id.first_tag) == 1){
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_k12old1, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[31];
					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				}else{
					mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
				}
			}

			// The ball strip is five cells of (screenHeight − 6) / 150. For example, 1086 gives
			// 7.2 per cell and a height of 36.
			float cellWidth = (Settings.screenHeight - 6) / 150.0f;
			int rowBallHeight = (int) (5.0f * cellWidth);
			if (_Height != 0 && position % mAddOnePxNo == 0) {
				_Height += 1;
			}
			Rowk12Old1Ball1 rowBall =  (Rowk12Old1Ball1) convertView.findViewById(R.id.row_ball);
			rowBall.getLayoutParams().height = rowBallHeight;
			LinearLayout item =  (LinearLayout) convertView.findViewById(R.id.listLayout1);
			ViewGroup.LayoutParams params = item.getLayoutParams();
			params.height = _Height;
			item.setLayoutParams(params);
			
			// Binding the newest row also updates the header through setLottery, including the
			// header picks from setDan. This happens each time that row is drawn.
			if(position == getCount() -1 ){
				int lotteryId = getItem(getCount() -1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l);
			}
			mTextViewList[0].setTextSize(mNormalTxtSize2);
			
			int lotteryId = getItem(position);
			Lottery l = mLotteries.get(lotteryId);
			// Cell 0 shows the draw's short period. The remaining cells are filled by
			// getListViewItem.
			mTextViewList[0].setText(l.getShortPeriodString());
			getListViewItem(position,convertView,this);
			
			return convertView;
		}
	}
}
