/*
 * Displays a lottery draw history as a chart of rows, with the newest draw at the bottom. Each row
 * has a period cell, five drawn-number cells, 11 number columns and a duplicate count. The
 * adapter's getView binds a row's 18 cells into the shared mTextViewList. It then calls
 * getListViewItem to draw the values and ball markers, and showMissInfo to write miss counts over
 * the number columns. Because mTextViewList is a single activity field, both helpers act on
 * whichever row getView bound last, so they must run right after that binding. onResume and
 * executeUpdateMsg refresh the list and scroll to the newest draw.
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

public class Chartold4Activity extends BaseChartActivity {
	private LotteryAdapter mAdapter;
	/**
	 * Cells of the row currently being bound: index 0 is the period, 1 to 5 the drawn numbers in
	 * draw order, 6 to 16 the columns for numbers 1 to 11, and 17 the duplicate count.
	 */
	protected TextView[] mTextViewList;

	@Override
	protected int getLayoutId() {
		return R.layout.chart_sandong2;
	}

	@Override
	protected String getPageAnalyticsName() {
		return "老界面3.山东";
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

		// The adapter holds ids that index mLotteries, not Lottery objects; selecting the last
		// position starts the view on the newest draw.
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setDivider(null);

		Vector<FrameLayout> frameViews = new Vector<FrameLayout>();

		frameViews.add((FrameLayout) findViewById(R.id.idFramt1));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt2));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt3));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt4));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt5));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt6));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt7));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt8));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt9));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt10));
		frameViews.add((FrameLayout) findViewById(R.id.idFramt11));

	}

	@Override
	protected void calcCellheight() {
		// Cell height is a fixed fraction of screen width split over 11 columns, e.g. screenWidth
		// 1080 gives 1080 × 0.32552083 / 11 ≈ 31.96, truncated to 31 px.
		mRealCellheight = (int) ((float) screenWidth * 0.32552083f / 11);
		Settings.TEXT_HEIGHT2 = Common.px2dip(mContext, mRealCellheight);
		mNormalTxtSize = Common.getTextSize(mContext, "11", Common.dip2px(mContext, 25), Settings.TEXT_HEIGHT2 * 0.9f,
				false);
		mSpectTxtSize = Common.getTextSize(mContext, "9", Common.dip2px(mContext, 25), Settings.TEXT_HEIGHT2 * 0.9f,
				true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only when loadLayoutSettings reports a change is the adapter detached and reattached,
		// which discards recycled rows so they are rebuilt with the new settings.
		if (loadLayoutSettings() == true) {
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);

		}
	}

	@Override
	public void getHot() {
		try {
			int info[] = new int[11];
			int index = mLotteries.size() - 1;

			// Tallies how often each number appears in the latest 30 draws, using getN(j) - 1 as
			// the slot, so numbers must be 1 to 11. With fewer than 30 draws the index goes below
			// zero and the catch ends the tally silently.
			for (int i = 0; i < 30; i++) {
				Lottery tempLottery = mLotteries.get(index - i);
				for (int j = 0; j < 5; j++) {
					info[tempLottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
		}

	}

	public void showHot(TextView hot, int number) {
	}

	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			return super.getCount() == 0 ? 0 : super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The item is an id into mLotteries, so position and lottery index can differ.
			final int lotteryId = (Integer) getItem(position);
			Lottery lottery = mLotteries.get(lotteryId);

			/**
			 * 優化listview
			 */
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart_sandong, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[18];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				// A recycled view tagged 1 was built from a different row layout, so it is
				// inflated again instead of reused; a view tagged 2 already carries its cell array
				// under second_tag.
				if ((Integer) convertView.getTag(R.id.first_tag) == 1) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chart_sandong, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[18];
					setTextViewList(convertView);
				} else {
					mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
				}
			}

			/**
			 * 优化结束
			 */
			calcCellheight();

			View v = convertView.findViewById(R.id.line);
			// Counting from the bottom, every tenth row gets a dark red separator, e.g. with 95
			// rows, positions 85, 75, 65 and so on.
			if ((getCount() - position) % 10 == 0) {
				v.setBackgroundColor(Color.parseColor("#CC3300"));
			} else {
				v.setBackgroundColor(Color.parseColor("#cccccc"));
			}

			// Binding the last row also pushes the newest draw to setLottery, so that happens
			// whenever the bottom row is drawn.
			if (position == getCount() - 1) {
				final int id = getItem(getCount() - 1);
				final Lottery lot = mLotteries.get(id);
				setLottery(lot);
			}

			LinearLayout tdLyt = null;
			tdLyt = (LinearLayout) convertView.findViewById(R.id.lstItem);

			ViewGroup.LayoutParams params = tdLyt.getLayoutParams();
			// Row height scales with screen height against a 1080 base, e.g. 1920 px gives
			// 56.81818 × 1920 / 1080 ≈ 101 px.
			params.height = (int) (56.81818f * Settings.screenHeight / 1080);
			tdLyt.setLayoutParams(params);

			final int id = getItem(position);
			final Lottery lot = mLotteries.get(id);
			mTextViewList[0].setText(lot.getShortPeriodString());

			// Order matters: getListViewItem must fill the ball cells before showMissInfo
			// overwrites the undrawn columns with miss counts.
			getListViewItem(position, convertView, this);

			showMissInfo(lot);

			return convertView;
		}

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
			com.gardaza.AllChart.Chartold4Activity.LotteryAdapter adapter) {
		final int id = adapter.getItem(position);
		final Lottery l = mLotteries.get(id);

		// Every cell is cleared first because the view is recycled and would otherwise keep text
		// and colors from another draw.
		for (int i = 0; i < mTextViewList.length; i++) {
			mTextViewList[i].setText("");
			mTextViewList[i].setBackgroundColor(Color.parseColor("#f8f8ee"));
			mTextViewList[i].setGravity(Gravity.CENTER);
		}

		mTextViewList[0].setText(l.getShortPeriodString());

		mTextViewList[0].setTextSize(getTextSize(l.getShortPeriodString(), 1));
		mTextViewList[17].setText(l.getDuplicate() + "");
		mTextViewList[17].setTextSize(getTextSize(String.valueOf(l.getDuplicate()), 1));
		mTextViewList[17].setBackgroundColor(Color.parseColor("#dedae6"));
		// Only counts 1 to 5 set their own text color; other values use the cell's layout color.
		mTextViewList[17].setTextColor(Color.parseColor("#333333"));
		if (l.getDuplicate() == 1) {
			mTextViewList[17].setTextColor(Color.parseColor("#9b4588"));
		}
		if (l.getDuplicate() == 2) {
			mTextViewList[17].setTextColor(Color.parseColor("#336600"));
		}
		if (l.getDuplicate() == 3) {
			mTextViewList[17].setTextColor(Color.parseColor("#9b4588"));
		}
		if (l.getDuplicate() == 4) {
			mTextViewList[17].setTextColor(Color.parseColor("#421b36"));
		}
		if (l.getDuplicate() == 5) {
			mTextViewList[17].setTextColor(Color.parseColor("#cc0000"));
		}

		mTextViewList[0].setBackgroundColor(Color.parseColor("#ebe9ef"));

		// Resets the background of the number columns at indices 6 to 16 before the balls are
		// placed.
		for (int i = 1; i <= 11; i++) {
			mTextViewList[i + 5].setBackgroundColor(Color.parseColor("#f8f8ee"));
		}

		// For each drawn number, the text goes both into its draw-order cell (i + 1) and into its
		// number column (getN(i) + 5), e.g. number 7 lands at index 12.
		for (int i = 0; i < 5; i++) {
			int txtSize = getTextSize(l.getS(i).trim(), 1);
			mTextViewList[i + 1].setText(l.getS(i).trim());
			mTextViewList[i + 1].setTextSize(txtSize);
			mTextViewList[l.getN(i) + 5].setTextSize(txtSize);
			mTextViewList[l.getN(i) + 5].setText(l.getS(i).trim());
			mTextViewList[l.getN(i) + 5].setTextColor(Color.parseColor("#000000"));

			// The first three numbers drawn get a red ball and the last two a blue one.
			if (i < 3) {
				mTextViewList[(l.getN(i)) + 5].setBackgroundResource(R.drawable.ballred);
				mTextViewList[i + 1].setBackgroundColor(Color.parseColor("#ebe9ef"));
			} else {
				mTextViewList[(l.getN(i)) + 5].setBackgroundResource(R.drawable.ballblue);
				mTextViewList[i + 1].setBackgroundColor(Color.parseColor("#e2e0e9"));
			}

		}

	}

	private void showMissInfo(Lottery l) {
		int count = 11;

		int missInfoID = 1;

		for (int i = 1; i <= count; i++) {
			// Uses miss list 1 and writes only nonzero counts, so a column whose count is zero
			// keeps the ball that getListViewItem drew.
			if (l.getMissList(missInfoID)[i - 1] != 0) {
				mTextViewList[i + 5].setText("" + l.getMissList(missInfoID)[i - 1]);
				mTextViewList[i + 5].setTextColor(Color.parseColor("#c9c9c9"));
				mTextViewList[i + 5].setBackgroundColor(Color.TRANSPARENT);
				mTextViewList[i + 5].setTextSize(mNormalTxtSize - 2);
			}
		}
	}

	public float getCellWith() {
		// The cell width is the screen height in dip divided by 19, e.g. 760 dip gives 40.
		return (Common.getHeightDip(this) / 19f);
	}

	protected int getTextSize(String text, int unitCount) {
		// The text size starts at 55 and is lowered one step at a time until both the measured
		// width and the top-to-descent height are no more than 88% of unitCount cells. For
		// example, with a 40 dip cell and unitCount 1 the limit is 35.2.
		int maxTextSize = (int) (getCellWith() * (float) unitCount);
		int textSize = 55;
		// 生成paint实例供使用
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		// 计算这个字串在使用该paint时的长度
		float width = textPaint.measureText(text);
		// 使用字串的字型属性来取得包含该字型的最高点和最低点。
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// 计算出字串在高度上的长度
		int height = (int) Math.ceil(fm.descent - fm.top);

		// 确定字串长宽都能显示
		while (height > maxTextSize * 0.88 | width > maxTextSize * 0.88) {
			textSize -= 1;
			textPaint.setTextSize(textSize);
			width = textPaint.measureText(text);
			fm = textPaint.getFontMetrics();
			height = (int) Math.ceil(fm.descent - fm.top);
		}
		return textSize;
	}

	@Override
	protected void executeUpdateMsg() {
		getHot();
		// getHot runs before the refresh; the list is then redrawn and scrolled to the newest
		// draw.
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	@Override
	protected int getPageIndex() {
		return 5;
	}

	@Override
	protected String getLayoutName() {
		return "6";
	}
}
