/*
 * Shows a chart of draws of five numbers from 1 to 11. Each list row is one draw id from
 * mLotteryIds, looked up in mLotteries, and eleven counters show how often each number came up in
 * the latest 30 draws. The adapter keeps an 18-cell TextView array on each row view as a tag and
 * publishes it through mTextViewList, which setTextViewList and getListViewItem then fill. Text
 * sizes come from shrinking a measured font until it fits a cell derived from screen height.
 * executeUpdateMsg recounts the counters, refreshes the list and scrolls to the newest row.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseChartActivity;

import java.util.ArrayList;
import java.util.Vector;

public class Chartold3Activity extends BaseChartActivity {

	/**
	 * Cells of the row being bound right now; getView reassigns it on every call, so it only holds
	 * the right row during that call.
	 */
	protected TextView[] mTextViewList;
	private LotteryAdapter mAdapter;

	/**
	 * Cell height in pixels that calcCellheight derives from screen width split over 11 columns.
	 */
	private int mRealCellheight;

	@Override
	protected int getLayoutId() {
		return R.layout.chart_sandong;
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
		// Scrolling to the last position keeps the newest draw in view.
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setDivider(null);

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

	}

	@Override
	protected void calcCellheight() {
		// 计算
		mRealCellheight = (int) (screenWidth * 0.32552084f / 11f);

		// The dip value is stored in the shared Settings.TEXT_HEIGHT2, and both font sizes below
		// are fitted to 90% of it.
		Settings.TEXT_HEIGHT2 = Common.px2dip(mContext, mRealCellheight);
		mNormalTxtSize = Common.getTextSize(mContext, "11", Common.dip2px(
				mContext, 25), Settings.TEXT_HEIGHT2 * 0.9f, false);
		mSpectTxtSize = Common.getTextSize(mContext, "9", Common.dip2px(
				mContext, 25), Settings.TEXT_HEIGHT2 * 0.9f, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is detached and reattached only when loadLayoutSettings returns true, so
		// every visible row is rebuilt with the new settings.
		if (loadLayoutSettings()) {
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
		}
	}

	@Override
    public void getHot() {
        // Index is number minus one, so drawn numbers must lie in 1..11; 30 draws of 5 numbers add
        // up to 150 counts.
        int[] countList = new int[11];
        try {
            int totalLotteryCount = mLotteries.size();
            // With fewer than 30 draws the index turns negative, get throws, and the catch ends
            // counting, so the counters keep whatever was counted from the newer draws already
            // read.
            for (int i = 0; i < 30; i++) {
                Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
                for (int j = 0; j < 5; j++) {
                    countList[lottery.getN(j) - 1]++;
                }
            }

        } catch (Exception e) {

        }

        // Order matches countList, so mHot1 shows the count for number 1 and mHot11 the count for
        // number 11.
        TextView[] hotViews = { mHot1, mHot2, mHot3, mHot4, mHot5, mHot6,
                mHot7, mHot8, mHot9, mHot10, mHot11 };
        for (int k = 0; k < hotViews.length; k++) {
            showHot(hotViews[k], countList[k]);
        }

    }

	public void showHot(TextView textView, int hot) {
		textView.setText(String.valueOf(hot));
	}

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
	}

	protected void getListViewItem(int position, View convertView,
			LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);

		// Recycled rows still carry the previous draw's text and colours, so every cell is reset
		// before filling.
		for (int _i = 0; _i < mTextViewList.length; _i++) {
			mTextViewList[_i].setText("");
			mTextViewList[_i].setBackgroundColor(Color.parseColor("#f8f8ee"));
			mTextViewList[_i].setGravity(Gravity.CENTER);
		}

		// Cell 0 holds the period, cells 1..5 the five numbers in draw order, cells 6..16 one
		// column for each number 1..11, and cell 17 the duplicate marker.
		mTextViewList[0].setText(l.getShortPeriodString());
		mTextViewList[0].setTextSize(getTextSize(l.getShortPeriodString(), 1));
		mTextViewList[17].setText("" + l.getDuplicate());
		mTextViewList[17].setTextSize(getTextSize(
				String.valueOf(l.getDuplicate()), 1));
		mTextViewList[17].setBackgroundColor(Color.parseColor("#dedae6"));

		// The drawable is chosen by the duplicate value; any other value leaves the plain colour
		// set just above.
		if (l.getDuplicate() == 0) {
			mTextViewList[17].setBackgroundResource(R.drawable.b0);
		}

		if (l.getDuplicate() == 1) {
			mTextViewList[17].setBackgroundResource(R.drawable.b1);
		}

		if (l.getDuplicate() == 2) {
			mTextViewList[17].setBackgroundResource(R.drawable.b2);
		}

		if (l.getDuplicate() == 3) {
			mTextViewList[17].setBackgroundResource(R.drawable.b3);
		}

		if (l.getDuplicate() == 4) {
			mTextViewList[17].setBackgroundResource(R.drawable.b4);
		}

		if (l.getDuplicate() == 5) {
			mTextViewList[17].setBackgroundResource(R.drawable.b4);
		}

        // 隐藏复式显示

        mTextViewList[17].setText("");
		mTextViewList[0].setBackgroundColor(Color.parseColor("#ebe9ef"));
		// _i + 5 maps numbers 1..11 onto cells 6..16.
		for (int _i = 1; _i <= 11; _i++) {
			mTextViewList[_i + 5].setBackgroundColor(Color.parseColor("#f8f8ee"));
		}

		for (int _i = 0; _i < 5; _i++) {
			int _txtSize = getTextSize(l.getS(_i).trim(), 1);
			mTextViewList[_i + 1].setText(l.getS(_i).trim());
			mTextViewList[_i + 1].setTextSize(_txtSize);
			// Number n goes into cell n + 5, so a drawn 7 lands in cell 12. The first three
			// numbers drawn get the red round background and the last two get the blue one, and
			// their draw-order cells get two matching shades.
			mTextViewList[l.getN(_i) + 5].setTextSize(_txtSize);
			mTextViewList[l.getN(_i) + 5].setText(l.getS(_i).trim());
			mTextViewList[l.getN(_i) + 5].setTextColor(Color.WHITE);

			if (_i < 3) {
				mTextViewList[l.getN(_i) + 5]
						.setBackgroundResource(R.drawable.round_zj_red);
				mTextViewList[_i + 1].setBackgroundColor(Color.parseColor("#ebe9ef"));
			} else {
				mTextViewList[l.getN(_i) + 5]
						.setBackgroundResource(R.drawable.round_zj_blue);
				mTextViewList[_i + 1].setBackgroundColor(Color.parseColor("#e2e0e9"));
			}
		}

	}

	public float getCellWith() {
		// Cell width in dip is the screen height in dip split into 19 parts.
		return Common.getHeightDip(Chartold3Activity.this) / 19f;
	}

	/**
	 * Starts at size 55 and steps down by one until both the top-to-descent height and the text
	 * width fit within 88% of cellNum cells. For example, a 20 dip cell gives a limit of 17.6.
	 */
	protected int getTextSize(String s, int cellNum) {
		int _cellWith = (int) (getCellWith() * cellNum);
		Paint _txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		String _displayText = s;
		int _txtSize = 55;
		_txtPaint.setTextSize(_txtSize);
		float _textWidth = _txtPaint.measureText(_displayText);
		Paint.FontMetrics sF = _txtPaint.getFontMetrics();
		int _height = (int) Math.ceil(sF.descent - sF.top);

		while (_height > _cellWith * 0.88 | _textWidth > _cellWith * 0.88) {
			_txtSize--;
			_txtPaint.setTextSize(_txtSize);
			_textWidth = _txtPaint.measureText(_displayText);
			sF = _txtPaint.getFontMetrics();
			_height = (int) Math.ceil(sF.descent - sF.top);
		}
		return _txtSize;
	}

	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(Chartold3Activity.this.mContext,
					android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			// Both branches return super.getCount().
			return super.getCount() == 0 ? 0 : super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int lotteryId = getItem(position);

			Lottery lottery = mLotteries.get(lotteryId);

			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_chart_sandong, null);
				// A first_tag of 2 marks a row built here whose cell array sits under second_tag;
				// a row tagged 1 is thrown away and inflated again.
				convertView.setTag(R.id.first_tag, 2);

				mTextViewList = new TextView[18];// 数量要和文件里的一直
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				if ((Integer) convertView.getTag(R.id.first_tag) == 1) {// 废弃的View
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.list_item_chart_sandong, null);
					convertView.setTag(R.id.first_tag, 2);

					mTextViewList = new TextView[18];// 数量要和文件里的一直
					setTextViewList(convertView);
				} else {
					mTextViewList = (TextView[]) convertView
							.getTag(R.id.second_tag);
				}
			}

			// Runs on each row binding, so Settings.TEXT_HEIGHT2 and the two font sizes follow the
			// current screen width.
			calcCellheight();

			View lineView = convertView.findViewById(R.id.line);
			// Rows are counted from the bottom, so every tenth row gets the red separator. For
			// example, with 25 rows, position 15 gives 10 and turns red, while position 24 gives 1
			// and stays grey.
			if ((getCount() - position) % 10 == 0) {
				lineView.setBackgroundColor(Color.parseColor("#CC3300"));
			} else {
				lineView.setBackgroundColor(Color.parseColor("#cccccc"));
			}

			// Binding the last row also hands the newest draw to setLottery.
			if (position == getCount() - 1) {
				lotteryId = getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l);
			}

			LinearLayout _item = (LinearLayout) convertView
					.findViewById(R.id.lstItem);
			ViewGroup.LayoutParams params = _item.getLayoutParams();
			// Row height scales 56.81818 px per 1080 px of screen height, so a 1920 px screen
			// gives 101 px.
			params.height = (int) (56.81818f * Settings.screenHeight / 1080f);
			_item.setLayoutParams(params);

			lotteryId = getItem(position);
			Lottery l = mLotteries.get(lotteryId);
			mTextViewList[0].setText(l.getShortPeriodString());
			getListViewItem(position, convertView, this);

			return convertView;
		}

	}

	@Override
	protected void executeUpdateMsg() {
		getHot();
		// Counters are refreshed first, then the list is told to rebind, then it scrolls to the
		// newest row.
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	/**
	 * Returned to the base class as this chart's layout name.
	 */
	@Override
	protected String getLayoutName() {
		return "6";
	}

	@Override
	protected int getPageIndex() {
		// Returned to the base class as this chart's page index.
		return 5;
	}

	@Override
	protected String getPageAnalyticsName() {
		// Name this chart reports to analytics.
		return "\u8001\u754c\u97623";
	}
}
