/*
 * Shows a scrolling chart of draws with two rows of frequency counters above it. onCreate binds
 * the header views, loads the draws and their ids from LotteryLab, and attaches LotteryAdapter to
 * the ListView after a short delay. getHot counts how often each number 1–11 appears in the newest
 * 20 draws and colours the counters by threshold bands. LotteryAdapter.getView reuses each row's
 * cached TextView array and then hands the row to getListViewItem, which writes the sum, span,
 * repeat count, a number grid and the stored picks from getDan. mTextViewList always points at the
 * array of the row bound last, so getListViewItem and getDan only work right after getView has
 * bound that row.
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

public class ChartLineActivity8 extends BaseChartActivity {

	/**
	 * Reused by every getTime call to read the wall clock, so no Time object is allocated per
	 * tick.
	 */
	private Time mTime = new Time();
	/**
	 * Pads to two digits, so 5 formats as "05"; used for the period suffix in setLottery and for
	 * the countdown fields.
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("00");

	//预测一组
	private TextView mDan1;
	private TextView mDan2;
	private TextView mDan3;
	
	//统计1组
	private TextView mHot1_2;
	private TextView mHot2_2;
	private TextView mHot3_2;
	private TextView mHot4_2;
	private TextView mHot5_2;
	private TextView mHot6_2;
	private TextView mHot7_2;
	private TextView mHot8_2;
	private TextView mHot9_2;
	private TextView mHot10_2;
	private TextView mHot11_2;

	private LotteryAdapter mAdapter;

	/**
	 * Adapter items; each value is an index into mLotteries, not a position in the list.
	 */
	private ArrayList<Integer> mLotteryIds;

	/**
	 * Holds the 31 cells of the row currently being bound; getView replaces it on every call, so
	 * its contents only describe that row.
	 */
	protected TextView[] mTextViewList;


	@Override
	protected String getPageAnalyticsName() {
		return "改版界面2";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chartk12old1;
	}

	@Override
	protected String getLayoutName() {
		// Used as the settings key in onResume for both the page config and the count, so the two
		// must be stored under "5".
		return "5";
	}

	@Override
	protected int getPageIndex() {
		return 4;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		mDan1 = (TextView) findViewById(R.id.dan1);
		mDan2 = (TextView) findViewById(R.id.dan2);
		mDan3 = (TextView) findViewById(R.id.dan3);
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
		mHot1_2 = (TextView) findViewById(R.id.hot2_1);
		mHot2_2 = (TextView) findViewById(R.id.hot2_2);
		mHot3_2 = (TextView) findViewById(R.id.hot2_3);
		mHot4_2 = (TextView) findViewById(R.id.hot2_4);
		mHot5_2 = (TextView) findViewById(R.id.hot2_5);
		mHot6_2 = (TextView) findViewById(R.id.hot2_6);
		mHot7_2 = (TextView) findViewById(R.id.hot2_7);
		mHot8_2 = (TextView) findViewById(R.id.hot2_8);
		mHot9_2 = (TextView) findViewById(R.id.hot2_9);
		mHot10_2 = (TextView) findViewById(R.id.hot2_10);
		mHot11_2 = (TextView) findViewById(R.id.hot2_11);

		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIds = LotteryLab.get(mContext).getLotteryIds();
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView = (ListView) findViewById(R.id.listview);

		// The adapter is attached 50 ms later through a Handler on the current (main) thread, and
		// setSelection(count - 1) then scrolls to the newest row.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);

			}
		}, 50);

		mName.setText(Settings.PROVINCE_NAME + "11选5");
		
		getHot();
		// With screenHeight 1080 and dip2px(50) returning 150, this is (1080 - 150) / 144 * 4 *
		// 1080 / 1080 ≈ 25.83 px, which is then converted back by px2dip before it is passed to
		// calcCellheight.
		float kuandu=Common.px2dip(mContext, ((1080f-Common.dip2px(
				mContext, 50f)) / 144f*4*Settings.screenHeight/1080f));
		calcCellheight(kuandu);
		
	}
	

	/**
	 * Reads the picks stored for this period. If there are none, it generates and saves them, so
	 * every later call for the same period shows the same three values. The stored string must
	 * split into at least three comma parts, because h[0] to h[2] are read without a check.
	 */
	public void setDan(int period){
		
		String dan=Settings.getRecommed(period+"", mContext);
		//如果还没有推荐,随机生成三个不同的号码并保存
		if(dan==null || dan.length()==0){
			
			
			Random random=new Random();
			// nextInt(11) + 1 yields 1 to 11 inclusive.
			int num=random.nextInt(11)+1;
			
			int num2=0;
			// The 0 start value forces at least one draw, and the loop repeats until num2 differs
			// from num. The same pattern follows for num3 against both earlier values.
			while(num2==0 || num==num2){
				num2=random.nextInt(11)+1;
				
			}
			
			int num3=0;
			while(num3==0 || (num3==num2 || num3==num)){
				num3=random.nextInt(11)+1;
				
			}
			
			// Three distinct numbers joined by commas, for example "4,9,1", which is the format
			// split(",") expects below.
			dan=num+","+num2+","+num3;
			Settings.setRecommed(period+"", dan, mContext);
		}
		
		String[] h=dan.split(",");
		mDan1.setText(h[0]);
		mDan2.setText(h[1]);
		mDan3.setText(h[2]);
		
		mDan1.setTextSize(mNormalTxtSize2*1f);
		mDan2.setTextSize(mNormalTxtSize2*1f);
		mDan3.setTextSize(mNormalTxtSize2*1f);
		
		mDan1.setTextScaleX(0.7f);
		mDan2.setTextScaleX(0.7f);
		mDan3.setTextScaleX(0.7f);
		
		mDan1.setPadding(0, 0, 0, 0);
		mDan2.setPadding(0, 0, 0, 0);
		mDan3.setPadding(0, 0, 0, 0);
	}		

	@Override
	public void getHot() {

		// Number n is counted at index n - 1, so getN must return 1 to 11, or the increment throws
		// ArrayIndexOutOfBoundsException. Index 11 is never read.
		int[] list = new int[12];
		int[] list2 = new int[12];

		int mTotalLotteryCount = mLotteries.size();

		// With no draws the method returns before touching any view, so the counters keep their
		// earlier text and colours.
		if (mTotalLotteryCount == 0)
			return;

		// Reads up to the newest 20 draws from the end of mLotteries. list counts only the first
		// three numbers of each draw and list2 all five, so with 20 draws the totals are 60 and
		// 100.
		for (int i = 0; i < Math.min(20, mTotalLotteryCount); i++) {
			Lottery lottery = mLotteries.get(mTotalLotteryCount - 1 - i);
			for (int j = 0; j < 5; j++) {

				if (j < 3) {
					list[lottery.getN(j) - 1]++;
				} 

				list2[lottery.getN(j) - 1]++;
			}

		}

		// The first row uses showHot2, whose bands fit the smaller three-number totals. The second
		// row uses showHot for the five-number totals.
		showHot2(mHot1, list[0]);
		showHot2(mHot2, list[1]);
		showHot2(mHot3, list[2]);
		showHot2(mHot4, list[3]);
		showHot2(mHot5, list[4]);
		showHot2(mHot6, list[5]);
		showHot2(mHot7, list[6]);
		showHot2(mHot8, list[7]);
		showHot2(mHot9, list[8]);
		showHot2(mHot10, list[9]);
		showHot2(mHot11, list[10]);

		showHot(mHot1_2, list2[0]);
		showHot(mHot2_2, list2[1]);
		showHot(mHot3_2, list2[2]);
		showHot(mHot4_2, list2[3]);
		showHot(mHot5_2, list2[4]);
		showHot(mHot6_2, list2[5]);
		showHot(mHot7_2, list2[6]);
		showHot(mHot8_2, list2[7]);
		showHot(mHot9_2, list2[8]);
		showHot(mHot10_2, list2[9]);
		showHot(mHot11_2, list2[10]);

	}

	/**
	 * Bands for the five-number counts: 14 or more dark red, 11–13 orange, 6 or less olive, and
	 * 7–10 light with dark text. Over 20 draws the mean per number is 100 / 11 ≈ 9.1, so a typical
	 * count lands in the light band, and 12 would show orange.
	 */
	public void showHot(TextView textView, int hot) {
		if (hot >= 14) {

			textView.setBackgroundColor(Color.parseColor("#CC3300"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 11) {
			textView.setBackgroundColor(Color.parseColor("#FF6600"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else {

			if (hot <= 6) {
				textView.setBackgroundColor(Color.parseColor("#A9A941"));
				textView.setTextColor(Color.parseColor("#ffffff"));
			} else {
				textView.setBackgroundColor(Color.parseColor("#EBF3FF"));
				textView.setTextColor(Color.parseColor("#272727"));
			}
		}

		textView.setText(hot + "");
	}

	/**
	 * Bands for the three-number counts: 9 or more dark red, 7–8 orange, 3 or less olive, and 4–6
	 * light. Over 20 draws the mean is 60 / 11 ≈ 5.5, which sits in the light band.
	 */
	public void showHot2(TextView textView, int hot) {
		if (hot >= 9) {

			textView.setBackgroundColor(Color.parseColor("#CC3300"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 7) {
			textView.setBackgroundColor(Color.parseColor("#FF6600"));
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else {

			if (hot <= 3) {
				textView.setBackgroundColor(Color.parseColor("#A9A941"));
				textView.setTextColor(Color.parseColor("#ffffff"));
			} else {
				textView.setBackgroundColor(Color.parseColor("#EBF3FF"));
				textView.setTextColor(Color.parseColor("#272727"));
			}
		}

		textView.setText(hot + "");
	}


	/**
	 * Fills slot i with the view whose id is item_(i + 1), for all 31 slots. mTextViewList must
	 * already hold an array of at least 31, which getView allocates before calling this.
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
		mTextViewList[19] = (TextView) convertView.findViewById(R.id.item_20);
		mTextViewList[20] = (TextView) convertView.findViewById(R.id.item_21);
		mTextViewList[21] = (TextView) convertView.findViewById(R.id.item_22);
		mTextViewList[22] = (TextView) convertView.findViewById(R.id.item_23);
		mTextViewList[23] = (TextView) convertView.findViewById(R.id.item_24);
		mTextViewList[24] = (TextView) convertView.findViewById(R.id.item_25);
		mTextViewList[25] = (TextView) convertView.findViewById(R.id.item_26);
		mTextViewList[26] = (TextView) convertView.findViewById(R.id.item_27);
		//重号
		mTextViewList[27] = (TextView) convertView.findViewById(R.id.item_28);
		//推荐号码
		mTextViewList[28] = (TextView) convertView.findViewById(R.id.item_29);
		// Slots 28–30 receive the three picks written by getDan.
		mTextViewList[29] = (TextView) convertView.findViewById(R.id.item_30);
		mTextViewList[30] = (TextView) convertView.findViewById(R.id.item_31);
	}
	
	/**
	 * The adapter item at position is an index into mLotteries, so the draw shown is chosen by id,
	 * not by list position.
	 */
	protected void getListViewItem(
			final int position, View convertView, LotteryAdapter adapter) {
		
		int lotteryId=adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);

		Rowk12Old1Ball1 rowBall=(Rowk12Old1Ball1) convertView.findViewById(R.id.row_ball);
		ViewGroup.LayoutParams rowBallParams=rowBall.getLayoutParams();
		// This height replaces the one getView set on the same ball row just before this call.
		rowBallParams.height = _Height;
		
		rowBall.setLayoutParams(rowBallParams);
		
		//设置球的值
		rowBall.setNumbers(l.getN(0), l.getN(1), l.getN(2),1);
		
		//和值、跨度
		
		
			int n1=l.getN(0);
			int n2=l.getN(1);
			int n3=l.getN(2);
			// The sum and span cover only the first three numbers. For a draw starting 7, 2, 10
			// the sum is 19, and sorting gives 2, 7, 10, so the span is 10 - 2 = 8.
			int n=n1+n2+n3;
			int[] k = new int[3];
			k[0]=n1;
			k[1]=n2;
			k[2]=n3;
			Arrays.sort(k);
			
			mTextViewList[27].setText("" + l.getDuplicate());
			
			mTextViewList[13].setText("" + n);
			mTextViewList[14].setText(k[2]-k[0]+"");
			
			mTextViewList[27].setTextSize(mNormalTxtSize*1.0f);
			mTextViewList[13].setTextSize(mNormalTxtSize2*1f);
			mTextViewList[14].setTextSize(mNormalTxtSize2*1f);
			
			mTextViewList[13].setTextScaleX(0.8f);
			mTextViewList[14].setTextScaleX(0.8f);
			
			// k.length is 3, so this limits slots 0–2 to one line each.
			for(int i=0;i<k.length;i++){
				
				mTextViewList[i].setMaxLines(1); 
			}

		
		
		//号码分布
		Vector<TextView> _vt = new Vector<TextView>();
		// Cell n - 1 of this vector stands for number n. These are the same views as
		// mTextViewList[15] through [25].
		_vt.add((TextView) convertView.findViewById(R.id.item_16));
		_vt.add((TextView) convertView.findViewById(R.id.item_17));
		_vt.add((TextView) convertView.findViewById(R.id.item_18));
		_vt.add((TextView) convertView.findViewById(R.id.item_19));
		_vt.add((TextView) convertView.findViewById(R.id.item_20));
		_vt.add((TextView) convertView.findViewById(R.id.item_21));
		_vt.add((TextView) convertView.findViewById(R.id.item_22));
		_vt.add((TextView) convertView.findViewById(R.id.item_23));
		_vt.add((TextView) convertView.findViewById(R.id.item_24));
		_vt.add((TextView) convertView.findViewById(R.id.item_25));
		_vt.add((TextView) convertView.findViewById(R.id.item_26));

		AssetManager mgr=mContext.getAssets();
		Typeface tf=Typeface.createFromAsset(mgr, "bold.ttf");
		
		// The row view may be recycled from another draw, so every grid cell is first emptied and
		// its background removed. Otherwise marks from the earlier draw would remain.
		for(int _i=0;_i<_vt.size();_i++){
			_vt.get(_i).setBackgroundResource(0);
			_vt.get(_i).setText("");
		}

		for(int i=0;i<_vt.size();i++){
			_vt.get(i).setTextColor(Color.parseColor("#000000"));
		}
		
		//设置黑体
		for(int _i=0;_i<=4;_i++){
			// Only the five cells of drawn numbers get text, the bold face and the larger size.
			// Every other cell stays blank.
			_vt.get(l.getN(_i)-1).setText(Common.NUMBER_STRING2[l.getN(_i)].trim());
			_vt.get(l.getN(_i)-1).setTypeface(tf);
			_vt.get(l.getN(_i)-1).setTextSize(mSpectTxtSize*1.1f);
		}
		
		//将前几个号码设置为蓝色
		if(mNeedChangeThreeRed==1){
			// mNeedChangeThreeRed comes from onResume (page config 1–3) and says how many of the
			// first-drawn numbers get blue text. With 0, all numbers stay black.
			_vt.get(l.getN(0)-1).setTextColor(Color.parseColor("#507ff6"));
		}else if(mNeedChangeThreeRed==2){
			_vt.get(l.getN(0)-1).setTextColor(Color.parseColor("#507ff6"));
			_vt.get(l.getN(1)-1).setTextColor(Color.parseColor("#507ff6"));
		}else if(mNeedChangeThreeRed==3){
			_vt.get(l.getN(0)-1).setTextColor(Color.parseColor("#507ff6"));
			_vt.get(l.getN(1)-1).setTextColor(Color.parseColor("#507ff6"));
			_vt.get(l.getN(2)-1).setTextColor(Color.parseColor("#507ff6"));
		}
		
		//染色
		if(mNeedShowSpecial){
			
			// Sorting gives getBackGroundColor the rank of each number rather than its draw order.
			// A draw of 9, 3, 11, 1, 6 sorts to 1, 3, 6, 9, 11, so the cell for 1 gets rank 0.
			int[] _numList={l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4)};
			Arrays.sort(_numList);
			//按排序后的位置分别设置染色
			for(int _i=0;_i<_numList.length;_i++){
				_vt.get(_numList[_i]-1).setBackgroundColor(getBackGroundColor(l, _i));
			}
			
			//全奇全偶
			if(mNeedQuanJiQuanOu){
				//判断是否全奇或者全偶
				Boolean _isDan=false;
				Boolean _isSuan=false;
				
				// Each odd number sets the flag, and the first even number clears it and breaks.
				// The flag therefore ends true only when all five are odd, as with 1, 3, 5, 7, 9.
				// The next loop does the same for all even.
				for(int _i=0;_i<=4;_i++){
					if(l.getN(_i)%2==1){
						_isDan=true;
					}else{
						_isDan=false;
						break;
					}
				}
				
				for(int _i=0;_i<=4;_i++){
					if(l.getN(_i)%2==0){
						_isSuan=true;
					}else{
						_isSuan=false;
						break;
					}
				}
				// The | on the two Booleans unboxes them and evaluates both. When either is true,
				// one colour overwrites the rank colours set above on all five cells.
				Boolean _needChangeColor = _isDan | _isSuan;
				if(_needChangeColor){
					
					_vt.get(l.getN(0)-1).setBackgroundColor(Color.parseColor("#fe7012"));
					_vt.get(l.getN(1)-1).setBackgroundColor(Color.parseColor("#fe7012"));
					_vt.get(l.getN(2)-1).setBackgroundColor(Color.parseColor("#fe7012"));
					_vt.get(l.getN(3)-1).setBackgroundColor(Color.parseColor("#fe7012"));
					_vt.get(l.getN(4)-1).setBackgroundColor(Color.parseColor("#fe7012"));
				}
			}
		}
		
		//设置推荐
		getDan(l.getPeriod(), n1, n2, n3,l.getN(3),l.getN(4));
		
	}
	
	@Override
	public void setLottery(Lottery l) {
		super.setLottery(l);
		// Joins the first six characters of the period string with mPeriod padded to two digits,
		// so a prefix 123456 and mPeriod 7 give 12345607. The string must be all digits for
		// parseInt, and eight digits fit in an int.
		String p=l.getPeriodString().substring(0, 6)+mDecimalFormat.format(mPeriod);
		
		setDan(Integer.parseInt(p));
	}
	

	@Override
	protected void onResume() {
		super.onResume();

		// The page config falls back to 1 when nothing is stored, which turns on blue text for the
		// first drawn number.
		int _newpagenum = Settings.getPageConfig(mContext, getLayoutName(), 1);
		int _newmCount = Settings.getNoCt(mContext, getLayoutName());

		// Config 0 and any unknown value turn every mark off. Configs 1–3 only set the blue count,
		// and config 4 turns on rank colours plus the all-odd or all-even colour.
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
			mNeedShowSpecial=false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed=0;
		}

		// The list is rebuilt only when the config or the count differs from the cached values.
		// Detaching and reattaching the adapter makes the list bind its rows again with the new
		// flags. The new values are cached, so a later resume with the same settings skips this
		// work.
		if ((_newpagenum != mSpecialNumType) | (_newmCount != mCount)) {
			mSpecialNumType = _newpagenum;
			mCount = _newmCount;
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			
			float kuandu=Common.px2dip(mContext, ((1080f-Common.dip2px(
					mContext, 50f)) / 144f*4*Settings.screenHeight/1080f));
			
			calcCellheight(kuandu);
			
		
			
		}
	}

	@Override
	protected void executeUpdateMsg() {
		// Recounts the header from the updated draws, rebinds the rows, and scrolls back to the
		// newest row.
		getHot();
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	@Override
	public void getTime() {
		// When Settings.ID is 0, both info lines show a fixed message and the countdown shows
		// dashes. Each text view write sits in its own empty catch, so a failure on one does not
		// stop the other.
		if (Settings.ID == 0) {
			try {
				mYiLouTextView
						.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView.setTextColor(Color.parseColor("#FF00FF"));
			} catch (Exception e) {
			}

			try {
				mYiLouTextView2
						.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView2.setTextColor(Color.parseColor("#FF00FF"));
			} catch (Exception e) {
			}

			mTextTime.setText("-----");
		} else {
			mTime.setToNow();
			// Seconds since midnight. Then n = mEndTime - now: 3725 gives h = 1, m = 2, s = 5,
			// while 125 gives h = 0, m = 2, s = 5. A negative n shows the waiting text instead.
			int currentTime = mTime.hour * 60 * 60 + mTime.minute * 60
					+ mTime.second;
			int n = mEndTime - currentTime;
			int h = n / 3600;
			int m = (n - h * 3600) / 60;
			int s = n - h * 3600 - m * 60;
			
			try {
				mYiLouTextView2
						.setText(getYilou());
				
			} catch (Exception e) {
			}
			
			mTextTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			if (n < 0) {
				mTextTime.setText("第" + mPeriod + " 期正在等待开奖结果...");
			} else {
				if (h > 0) {
					String t = "距离第 " + mPeriod + " 期开奖还剩： "
							+ mDecimalFormat.format(h) + "小时";
					// Colours the last four characters, which are the two-digit hours plus the
					// two-character unit, for example "01小时".
					mTextTime.setText(TextUtil.changeTextColor(t, t.length()
							- 4, t.length(), Color.parseColor("#FF7501")));
				} else {
					String t = "距离第 " + mPeriod + " 期开奖还剩： "
							+ mDecimalFormat.format(m) + "："
							+ mDecimalFormat.format(s);
					// Colours the last five characters, the "mm：ss" part, for example "02：05".
					mTextTime.setText(TextUtil.changeTextColor(t, t.length()
							- 5, t.length(), Color.parseColor("#FF7501")));
				}

			}
		}
	}

	
	/**
	 * Uses the same stored or generated picks as setDan, but writes them into slots 28–30 of the
	 * row just bound. A pick shows dark red when it matches any of the five drawn numbers. With
	 * picks 4, 9, 1 and a draw of 1, 5, 7, 9, 11, the 9 and 1 are red and the 4 is dark. More than
	 * three stored parts would index past slot 30.
	 */
	public void getDan(int period,int n1,int n2,int n3,int n4,int n5){
		
		String dan=Settings.getRecommed(period+"", mContext);
		//如果还没有推荐,随机生成三个不同的号码并保存
		if(dan==null || dan.length()==0){
			
			
			Random random=new Random();
			int num=random.nextInt(11)+1;
			
			int num2=0;
			while(num2==0 || num==num2){
				num2=random.nextInt(11)+1;
				
			}
			
			int num3=0;
			while(num3==0 || (num3==num2 || num3==num)){
				num3=random.nextInt(11)+1;
				
			}
			
			dan=num+","+num2+","+num3;
			Settings.setRecommed(period+"", dan, mContext);
		}
		
		String[] h=dan.split(",");
		for(int i=0;i<h.length;i++){
			
			mTextViewList[i+28].setText(h[i]+"");
			mTextViewList[i+28].setTextSize(mNormalTxtSize2*0.9f);
			mTextViewList[i+28].setTextScaleX(0.8f);
			// Each stored part must be a plain integer, or parseInt throws NumberFormatException.
			int hao=Integer.parseInt(h[i]);
			if(n1==hao || n2==hao || n3==hao || n4==hao || n5==hao){
				mTextViewList[i+28].setTextColor(Color.parseColor("#CC3300"));
			}else{
				mTextViewList[i+28].setTextColor(Color.parseColor("#272727"));
			}
		}
		
		
	}

	/**
	 * Items are indexes into mLotteries. Each row is inflated from list_item_k12old1, not from the
	 * simple layout passed to super.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			// Returns the ArrayAdapter count in both branches, so the count is simply the number
			// of ids.
			if (super.getCount() == 0)
				return 0;

			return super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Rows get mRealCellheight - 1, and every mAddOnePxNo-th position, including position
			// 0, gets the pixel back. With mAddOnePxNo 3, rows 0, 3 and 6 are one pixel taller.
			// mAddOnePxNo must be nonzero whenever _Height is nonzero, or the modulo throws.
			_Height = mRealCellheight-1;

			final int _listViewCount = 31;

			// first_tag 2 marks rows inflated by this adapter. A recycled view tagged 1 comes from
			// another layout and is inflated again. second_tag stores the row's cell array, so
			// reused rows skip the 31 findViewById calls. Every recycled view must carry
			// first_tag, because a missing tag fails when it is unboxed.
			if (convertView == null) {
				convertView = LayoutInflater
						.from(getContext())
						.inflate(
								R.layout.list_item_k12old1,
								null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[_listViewCount];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else if ((Integer) convertView.getTag(R.id.first_tag) == 1) {
				convertView = LayoutInflater
						.from(getContext())
						.inflate(
								R.layout.list_item_k12old1,
								null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[_listViewCount];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				mTextViewList = (TextView[]) convertView
						.getTag(R.id.second_tag);
			}
			
			//处理球
			float  _cellWith =(Settings.screenHeight - 6) / 150f;
			
			// With screenHeight 1086 the cell is 7.2 px, so this is 36 px. getListViewItem later
			// replaces it with _Height.
			int _CellWidth = (int)(5*_cellWith);
			Rowk12Old1Ball1 _rowBall = (Rowk12Old1Ball1) convertView.findViewById(R.id.row_ball);
			_rowBall.getLayoutParams().height = _CellWidth;

			if (_Height != 0
					&& position % mAddOnePxNo == 0)
				_Height = _Height + 1;

			LinearLayout item = (LinearLayout) convertView
					.findViewById(R.id.listLayout1);
			ViewGroup.LayoutParams params = item.getLayoutParams();
			params.height = _Height;
			item.setLayoutParams(params);

			// Binding the last row first passes the newest draw to setLottery, which also
			// refreshes the header picks through setDan.
			if (position == getCount() - 1) {
				int lotteryId = getItem(getCount()-1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l);
			}

			mTextViewList[0].setTextSize(mNormalTxtSize2);

			int lotteryId = getItem(position);
			Lottery l = mLotteries.get(lotteryId);
			// Slot 0 shows the short period of this row's draw before getListViewItem fills the
			// remaining slots.
			mTextViewList[0].setText(l.getShortPeriodString());

			//具体的listView的Item设置动作
			getListViewItem(position, convertView, this);
			
			return convertView;
		}
	}

}
