/*
 * Draws a chart screen for a game of five numbers out of eleven: one list row per draw, with its
 * five numbers, ball graphics and derived figures, under a header of eleven counts showing how
 * often each number came up in the last 30 draws. onCreate binds the header views, attaches a
 * LotteryAdapter over mLotteryIds, scrolls to the newest row and sizes the layout. For each row,
 * getView builds or reuses the view and points the shared mTextViewList at that row's cells;
 * getListViewItem then fills those cells, so the two must run back to back. onResume reloads page
 * settings and rebuilds the list when they change, and executeUpdateMsg refreshes the counts and
 * rows when new data arrives.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.chart.RowBall21;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseChartActivity;

import java.util.ArrayList;
import java.util.Vector;

/**
 * mTextViewList always refers to the cells of the row most recently handled by getView, not to any
 * fixed row, so it is only valid inside a single getView call.
 */
public class ChartBlueActivity extends BaseChartActivity {

	/**
	 * 号码列表
	 */
	protected TextView[] mTextViewList;

	/**
	 * Its items are indexes into mLotteries rather than draws, so each row looks its draw up by
	 * that index.
	 */
	protected LotteryAdapter mAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.chart_blue;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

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
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		// Selecting the last position scrolls to the newest draw, which the adapter holds at the
		// end.
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setDivider(null);

		// resetYuXuan also calls getHot, so the header counts are filled before calcCellheight
		// runs.
		resetYuXuan();
		calcCellheight();
		// Any exception while recolouring this view is ignored, so a failure here cannot stop the
		// screen from being created.
		try {
			mYiLouTextView2.setTextColor(Color.parseColor("#272727"));
		}catch (Exception ex){		}
	}

	private void resetYuXuan() {
		Vector<FrameLayout> _vt = new Vector<FrameLayout>();
		_vt.add((FrameLayout) findViewById(R.id.idFramt1));
		_vt.add((FrameLayout) findViewById(R.id.idFramt2));
		_vt.add((FrameLayout) findViewById(R.id.idFramt3));
		_vt.add((FrameLayout) findViewById(R.id.idFramt4));
		_vt.add((FrameLayout) findViewById(R.id.idFramt5));

		_vt.add((FrameLayout) findViewById(R.id.idFramt6));
		_vt.add((FrameLayout) findViewById(R.id.idFramt7));
		_vt.add((FrameLayout) findViewById(R.id.idFramt8));
		_vt.add((FrameLayout) findViewById(R.id.idFramt9));
		_vt.add((FrameLayout) findViewById(R.id.idFramt10));

		_vt.add((FrameLayout) findViewById(R.id.idFramt11));

		// The dip2px result is truncated to an int before it is stored, so the scale is a whole
		// number of pixels.
		float _pxH = (int) Common.dip2px(mContext, Common.getHeightDip(mContext) / 1080F);
		// For example, a scale of 2 gives 2 * 540 / 11 = 98 with integer division.
		int _cellWith = (int)_pxH *540 /11;

		int _ballWith = _cellWith;

		// Because the ball width equals the cell width, the margin is 10% of a cell: (98 - 78.4) /
		// 2 = 9.8, truncated to 9.
		int _px = (int) ((_cellWith - _ballWith * 0.80) / 2);
		for (int _i = 0; _i < _vt.size(); _i++) {
			// The cast requires each frame to sit inside a LinearLayout; each frame gets the same
			// left and right margin.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) _vt.get(_i).getLayoutParams();
			lp.setMargins(_px, 0, _px, 0);
			_vt.get(_i).setLayoutParams(lp);
		}
		getHot();
	}

	/**
	 * 得到最近 30期 的各个球的出现次数
	 */
	@Override
	public void getHot() {
		int[] countList = new int[11];
		try {
			int totalLotteryCount = mLotteries.size();
			// Walks backwards from the newest draw and counts each of its five numbers in the slot
			// for that number minus one.
			for (int i = 0; i < 30; i++) {
				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
				for (int j = 0; j < 5; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception ex) {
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

	public void showHot(TextView textView, int hot) {
		// Twenty or more hits uses the first colour, 10 to 19 the second, and fewer than 10 the
		// third.
		if (hot >= 20) {
			textView.setTextColor(Color.parseColor("#ef3c64"));
		} else if (hot >= 10) {
			textView.setTextColor(Color.parseColor("#a4a4a4"));
		} else {
			textView.setTextColor(Color.parseColor("#68bd2e"));
		}
		textView.setText(hot + "");
		// The size takes 20 px converted to dp and scales it by screenHeight over 1080, so it
		// grows with screen height.
		textView.setTextSize(Common.px2dip(mContext,20.0F) * screenHeight / 1080);
	}

	/**
	 * 设置控件列表
	 */
	protected void setTextViewList(View convertView) {
		// The array must already hold 22 slots; getView creates it just before this call.
		mTextViewList[0] = ((TextView) convertView.findViewById(R.id.item_1));
		mTextViewList[1] = ((TextView) convertView.findViewById(R.id.item_2));
		mTextViewList[2] = ((TextView) convertView.findViewById(R.id.item_3));
		mTextViewList[3] = ((TextView) convertView.findViewById(R.id.item_4));
		mTextViewList[4] = ((TextView) convertView.findViewById(R.id.item_5));
		mTextViewList[5] = ((TextView) convertView.findViewById(R.id.item_6));
		mTextViewList[6] = ((TextView) convertView.findViewById(R.id.item_7));
		mTextViewList[7] = ((TextView) convertView.findViewById(R.id.item_8));
		mTextViewList[8] = ((TextView) convertView.findViewById(R.id.item_9));
		mTextViewList[9] = ((TextView) convertView.findViewById(R.id.item_10));
		mTextViewList[10] = ((TextView) convertView.findViewById(R.id.item_11));
		mTextViewList[11] = ((TextView) convertView.findViewById(R.id.item_12));
		mTextViewList[12] = ((TextView) convertView.findViewById(R.id.item_13));
		mTextViewList[13] = ((TextView) convertView.findViewById(R.id.item_14));
		mTextViewList[14] = ((TextView) convertView.findViewById(R.id.item_15));
		mTextViewList[15] = ((TextView) convertView.findViewById(R.id.item_16));
		mTextViewList[16] = ((TextView) convertView.findViewById(R.id.item_17));
		mTextViewList[17] = ((TextView) convertView.findViewById(R.id.item_18));
		mTextViewList[18] = ((TextView) convertView.findViewById(R.id.item_19));
		mTextViewList[19] = ((TextView) convertView.findViewById(R.id.item_20));
		mTextViewList[20] = ((TextView) convertView.findViewById(R.id.item_21));
		mTextViewList[21] = ((TextView) convertView.findViewById(R.id.item_22));


		// The font is loaded from assets on every call, which happens once for each newly inflated
		// row.
		Typeface _typeface = Typeface.createFromAsset(mContext.getAssets(),"bold.ttf");
		// Only slots 1 to 5, the five drawn numbers, get the bold font.
		for(int _i = 1;_i <=5;_i++ ) {
			mTextViewList[_i].setTypeface(_typeface);
		}
	}

	/**
	 * 得到列表的某一行
	 */
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
		/* set all Numbers */
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);

		// Only the first three number cells are recoloured; cells 4 and 5 keep their layout
		// colour.
		mTextViewList[1].setTextColor(Color.parseColor("#f44d1f"));
		mTextViewList[2].setTextColor(Color.parseColor("#f44d1f"));
		mTextViewList[3].setTextColor(Color.parseColor("#f44d1f"));

		for (int _i = 1; _i <= 5; _i++) {
			// The display string comes from a table indexed directly by the number's value and is
			// then trimmed.
			mTextViewList[_i].setText(Common.NUMBER_STRING2[l.getN(_i - 1)].trim());
		}

		/* set others */
		
		int summ  = l.getN(0) + l.getN(1) + l.getN(2) + l.getN(3)+ l.getN(4);
		
		// Slots 17 to 21 hold the duplicate count, big count, odd count, span and the sum of the
		// five numbers.
		mTextViewList[17].setText(l.getDuplicate() + "");
		mTextViewList[18].setText(l.getBigCount() + "");
		mTextViewList[19].setText(l.getOddCount() + "");
		mTextViewList[20].setText(l.getSpan() + "");
		mTextViewList[21].setText(summ + "");

		// Slot 0 is the period label and is drawn at 80% of the normal size.
		mTextViewList[0].setTextSize(mNormalTxtSize * 0.80f);

		// This loop has to run before the next one, which overwrites slots 1 to 5 with the special
		// size.
		for (int i = 1; i < 22; i++) {
			mTextViewList[i].setTextSize(mNormalTxtSize);
		}
		for (int _i = 1; _i <= 5; _i++) {
			mTextViewList[_i].setTextSize(mSpectTxtSize);
		}

		/* set balls */
		RowBall21 rowBall = (RowBall21) convertView.findViewById(R.id.row_ball);
		// The layout name "1" from getLayoutName is passed along with the five numbers to draw the
		// balls.
		rowBall.setNumbers(l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4),getLayoutName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Both settings use the layout name "1" as their key; the page setting defaults to 1.
		int _newpagenum = Settings.getPageConfig(mContext, getLayoutName(), 1);
		int _newmCount = Settings.getNoCt(mContext, getLayoutName());
		// Pages 1 to 3 store their own number in mNeedChangeThreeRed; page 4 turns on both boolean
		// flags; page 0 and any other value clear all three. The flags are set on every resume,
		// even when nothing else changes.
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
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}

		// The non-short-circuit | evaluates both comparisons; a change in either the page or the
		// count is enough to trigger a rebuild.
		boolean _needupdate = (_newpagenum != mSpecialNumType) 
				| (_newmCount != mCount) ;

		if (_needupdate) {
			mSpecialNumType = _newpagenum;
			mCount = _newmCount;
			// Detaching and reattaching the same adapter makes the list lay out its rows again
			// under the new flags and count.
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);

			resetYuXuan();
			calcCellheight();
		}
	}

	@Override
	protected void executeUpdateMsg() {
		// The counts are recomputed before the rows are refreshed, and the list then scrolls back
		// to the newest draw.
		getHot();
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	/**
	 * 每一行的布局界面
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			// getView is overridden, so the built-in row layout passed here is never used for
			// rows.
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}
		
		@Override
	    public int getCount() {
			if (super.getCount() == 0) {
				return 0;
			} else {
				return super.getCount();
			} 
	    }

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int lotteryId = getItem(position);
			Lottery l = mLotteries.get(lotteryId);

			// A null view, or one whose first tag is 1, gets a fresh row inflated and tagged 2;
			// only views already tagged 2 are reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chartblue, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[22];
				setTextViewList(convertView);

				// Keeping the cell array on the view lets a reused row skip all 22 findViewById
				// calls.
				convertView.setTag(R.id.second_tag, mTextViewList);

				int _Height = mRealCellheight;
				// This spreads rounding pixels across rows; for example, if mAddOnePxNo is 3,
				// positions 0, 3 and 6 get one extra pixel. Heights are set only when a row is
				// inflated, so a reused row keeps the height from its first position.
				if(mRealCellheight != 0 && (position % mAddOnePxNo== 0)){
					_Height++;
				}
				
				RowBall21 rowBall = (RowBall21) convertView.findViewById(R.id.row_ball);
				ViewGroup.LayoutParams rowBallParams = rowBall.getLayoutParams();
				rowBallParams.height =  _Height;
				rowBall.setLayoutParams(rowBallParams);

				LinearLayout item = (LinearLayout) convertView.findViewById(R.id.listLayout1);
				ViewGroup.LayoutParams params = item.getLayoutParams();
				params.height =  _Height;
				item.setLayoutParams(params);

			} else if (((Integer) convertView.getTag(R.id.first_tag)) == 1) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chartblue, null);
				convertView.setTag(R.id.first_tag, 2);

				mTextViewList = new TextView[22];
				setTextViewList(convertView);

				convertView.setTag(R.id.second_tag, mTextViewList);

				int _Height = mRealCellheight;
				if(mRealCellheight != 0 && (position % mAddOnePxNo== 0)){
					_Height++;
				}
				RowBall21 rowBall = (RowBall21) convertView.findViewById(R.id.row_ball);
				ViewGroup.LayoutParams rowBallParams = rowBall.getLayoutParams();
				rowBallParams.height =  _Height;
				rowBall.setLayoutParams(rowBallParams);

				LinearLayout item = (LinearLayout) convertView.findViewById(R.id.listLayout1);
				ViewGroup.LayoutParams params = item.getLayoutParams();
				params.height =  _Height;
				item.setLayoutParams(params);

			} else {
				// Reused rows take the array stored in their second tag, which then becomes the
				// shared current-row array.
				mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
			}
			
			View lineView1 =(View)  convertView.findViewById(R.id.yanse_11);
			View lineView2 =(View)  convertView.findViewById(R.id.yanse_12) ;
			View lineView3 =(View)  convertView.findViewById(R.id.yanse_13) ;
			View lineView4 =(View)  convertView.findViewById(R.id.yanse_14) ;
			
			lineView1.setBackgroundColor(Color.parseColor("#000000"));
			lineView2.setBackgroundColor(Color.parseColor("#000000"));
			lineView3.setBackgroundColor(Color.parseColor("#000000"));
			lineView4.setBackgroundColor(Color.parseColor("#000000"));

			// Odd periods get the lighter set of column colours and even periods the deeper set,
			// which gives alternating bands.
			if(Integer.parseInt(l.getShortPeriodString())%2 > 0){
				lineView1.setBackgroundColor(Color.parseColor("#d8f2ff"));
				lineView2.setBackgroundColor(Color.parseColor("#fff9e0"));
				lineView3.setBackgroundColor(Color.parseColor("#eef9ff"));
				lineView4.setBackgroundColor(Color.parseColor("#fff9e0"));
			}else{
				lineView1.setBackgroundColor(Color.parseColor("#a6e1ff"));
				lineView2.setBackgroundColor(Color.parseColor("#fff4c8"));
				lineView3.setBackgroundColor(Color.parseColor("#def4ff"));
				lineView4.setBackgroundColor(Color.parseColor("#fff4c8"));
			}
			
			/*区分五等分*/
			View lineView = (View) convertView.findViewById(R.id.line) ;
			int _text = Integer.parseInt(l.getShortPeriodString());
			// _cc is 0 when the period leaves remainder 1 when divided by 5. For example, periods
			// 1, 6 and 16 draw a 1 px divider, which marks groups of five.
			int _cc = _text % 5 - 1;
			if(_cc == 0) {
				lineView.getLayoutParams().height = 1;
				lineView.setBackgroundColor(Color.parseColor("#00a0e9"));
				
			} else {
				lineView.getLayoutParams().height = 0;
				lineView.setBackgroundColor(Color.parseColor("#cccccc"));
			}
			
			/*红色的区分线*/
			if (Integer.parseInt(l.getShortPeriodString())== 1) {
				lineView.setBackgroundColor(Color.parseColor("#CC3300"));
				lineView.getLayoutParams().height = 2;
			}
			
			// Rendering the last row also passes that newest draw to setLottery.
			if (position == getCount() - 1){
				lotteryId = getItem(position);
				Lottery l1 = mLotteries.get(lotteryId);
				setLottery(l1);
			}
			try{
				lotteryId = getItem(position);
				Lottery l1 = mLotteries.get(lotteryId);
				// Slot 0 shows the short period string; any failure just leaves the cell as it
				// was.
				mTextViewList[0].setText(l1.getShortPeriodString());
			}catch (Exception ex){}

			// 其他属性
			getListViewItem(position, convertView,this);
			return convertView;
		}
	}

	@Override
	protected int getPageIndex() {
		return 0;
	}

	@Override
	protected String getLayoutName() {
		// This key selects the saved page and count settings and is also passed to the ball view.
		return "1";
	}

	@Override
	protected String getPageAnalyticsName() {
		return "蓝色界面";
	}
	
}
