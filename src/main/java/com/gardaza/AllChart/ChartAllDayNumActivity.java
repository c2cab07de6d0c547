/*
 * Shows one day's draws as a two-half chart in which each list row carries the draw at its
 * position and the draw mCount places later, so mCount rows cover the day. showLottery turns mDate
 * into a period window, and setData filters mLotteries into mLotteryIds, the list of indices that
 * the adapter serves. getView builds a row's 34 cell views once per recycled row, sets the row
 * height computed by resetCellHeight and calls getListViewItem. That method fills each half with a
 * period, five numbers and an eleven-column ball grid, or with a scheduled draw time when there is
 * no draw yet. The left and right keys move mDate up to four days back, and onPause and onDestroy
 * reset mLotteryIds to every index.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseChartActivity;
import com.gardaza.tabhost.TabActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Relies on fields inherited from BaseChartActivity, among them mLotteries, mLotteryIds, mCount,
 * mListView, mContext and the screen sizes.
 */
public class ChartAllDayNumActivity extends BaseChartActivity{

	protected TextView[] mHotViews;

	@Override
	protected int getLayoutId() {
		return R.layout.chart_allday_num;
	}

	/**
	 * Colors the characters from statr (inclusive) to end (exclusive) and leaves the rest of
	 * content as is; context is not used. Color.parseColor throws IllegalArgumentException for a
	 * string it cannot parse, and setSpan throws if the range falls outside content.
	 */
	public SpannableString getForegroundColorSpan(Context context,
			String content, int statr, int end, String color) {
		SpannableString spannedStr = new SpannableString(content);
		spannedStr.setSpan(
				new ForegroundColorSpan(Color.parseColor(color)), statr,
				end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannedStr;
	}

	/**
	 * The day being charted; it starts at now and onKeyDown moves it back in whole days.
	 */
	private Date mDate = new Date();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView leftright = (TextView) findViewById(R.id.leftright);
		leftright.setText("按 { 左右键 } 查看近5天开奖");
		// With Settings.ID at 0 the key hint is replaced by a not-logged-in notice.
		if (Settings.ID==0) {
			leftright.setText("您未登录，数据将不会自动更新");
		}
		leftright.setTextSize(Common.px2dip(mContext, Common.changePx2Px(25)));

		
		// Each row holds two draws, so the row count is MAX_LOTTERY_COUNT halved and rounded up;
		// with 87 this gives 44 rows, and the last row's right half (position 43 + 44 = 87) is
		// past the maximum and stays empty.
		if (Settings.MAX_LOTTERY_COUNT % 2 == 0) {
			mCount = Settings.MAX_LOTTERY_COUNT / 2;
		} else {
			mCount = Settings.MAX_LOTTERY_COUNT / 2 + 1;
		}

		mAdapter = new LotteryAdapter(mLotteryIds);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		// The bar has five steps, one for today and one for each of four earlier days, and starts
		// full for today.
		progressBar1.setSecondaryProgress(0);
		progressBar1.setMax(5);
		progressBar1.setProgress(5);
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(0);
		// Sizes must be known before showLottery fills the list, because getView reads
		// mRealHeight, mLotteryNumWith and Settings._size.
		resetCellHeight();
		showLottery();
	}

	/**
	 * Leftover pixels from truncating the row height; rows whose position is not above this value
	 * get one extra pixel so the rows fill the height.
	 */
	private float mAddHeight;
	/**
	 * Whole-pixel height of one row.
	 */
	private int mRealHeight;

	private void resetCellHeight() {
		// The usable height is (1684 - mADHeight) / 1920 of screenWidth, shared by mCount rows.
		// For example, 1684 px spread over 44 rows gives 38.27, so the rows get 38 px and 0.27 ×
		// 44 ≈ 12 px are left, to which the scaled 4 px below are added.
		int _headPX = (int) (((1684.f - mADHeight) / 1920.f * screenWidth) / mCount);
		float mNeedADD = ((1684.f - mADHeight) / 1920.f * screenWidth / mCount);
		mRealHeight = _headPX;
		mAddHeight = mNeedADD - _headPX;
		mAddHeight = mAddHeight * mCount;

		mAddHeight = mAddHeight + Common.changePx2Px(4);

		// One grid column is 340/1080 of screenHeight split over 11 columns, capped at the row
		// height so a ball cannot be taller than its row.
		float _with = screenHeight / 1080.0f * 340 / 11;
		// 计算高度
		if ((float) mRealHeight < _with) {
			_with = mRealHeight;
		}

		// Each of the five draw-number cells gets 150/1080 of screenHeight over 5, capped the same
		// way.
		float _lotteyNumWith = screenHeight / 1080.0f * 150 / 5;
		if ((float) mRealHeight < _lotteyNumWith) {
			_lotteyNumWith = mRealHeight;
		}

		// Text size that fits "99" into 0.95 × 0.9 of a grid column; getListViewItem reads it for
		// periods, balls and draw times.
		Settings._size = Common.getTextSize(mContext, "99", Common.px2dip(
				mContext, 0.95f * _with * 0.9f), Common.px2dip(mContext, 0.95f
				* _with * 0.9f), false);
		mLotteryNumWith = (int) _lotteyNumWith;
		
		// Separate text size for the five draw-number cells, fitted to their width.
		mLotteryNumTxtSize=Common.getTextSize(mContext, "99",Common.px2dip(
				mContext, _lotteyNumWith),Common.px2dip(
						mContext, _lotteyNumWith),false);
	}

	private void setData() {
		// Does nothing while mLotteries is null; otherwise it recomputes sizes and rebuilds
		// mLotteryIds as indices into mLotteries.
		if (mLotteries != null) {
			mLotteryIds.clear();
			resetCellHeight();
			// Only entries whose period falls strictly between mDay1 and mDay2 are kept, so a
			// period ending in 00 is excluded.
			for (int i = 0; i < mLotteries.size(); i++) {
				if (mLotteries.get(i).getPeriod() > mDay1
						&& mLotteries.get(i).getPeriod() < mDay2) {
					mLotteryIds.add(i);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	private void showLottery() {
		// The format yields the day's six-digit yyMMdd value times 100, so mDay1 is that value for
		// mDate and mDay2 the same for 24 hours later, and the periods of the day fall between the
		// two.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd00",
				Locale.CHINA);
		mDay1 = Integer.parseInt(simpleDateFormat.format(mDate));
		mDay2 = Integer.parseInt(simpleDateFormat.format(new Date(mDate
				.getTime()
				+ (24 * 60 * 60 * 1000))));
		setData();
	}

	private int mDay1, mDay2;

	private LotteryAdapter mAdapter;
	private ProgressBar progressBar1;

	/**
	 * Fills one recycled row. The left half shows the draw at mLotteryIds[position], and the right
	 * half shows the draw mCount entries later in mLotteries; this matches row position + mCount
	 * only while the day's entries sit consecutively in mLotteries.
	 */
	public void getListViewItem(int position, View convertView,
			LotteryAdapter adapter, Vector<TextView> mTextViewList) {
		int lotteryId;
		if (position < mLotteryIds.size()) {
			lotteryId = adapter.getItem(position);
		} else {
			// An index past the end of mLotteries, so l stays null and the row shows scheduled
			// times instead of a draw.
			lotteryId = mLotteries.size() + 2;
		}
		Lottery l = null;
		if (mLotteries.size() > lotteryId) {
			l = mLotteries.get(lotteryId);
		}

		Lottery lNext = null;
		// The right draw needs both an existing entry and a right slot still within
		// MAX_LOTTERY_COUNT.
		if (mLotteries.size() > mCount + lotteryId
				&& mCount + position < Settings.MAX_LOTTERY_COUNT) {
			lNext = mLotteries.get(mCount + lotteryId);
		}

		// Rows are recycled, so every text and ball background is cleared before it is filled
		// again.
		for (int i = 0; i < 34; i++) {
			mTextViewList.get(i).setText("");
			mTextViewList.get(i).setBackgroundColor(Color.parseColor("#00000000"));
		}

		// The two time labels are fields shared by all rows, so they are pointed at this row's
		// views on every call.
		mDateTextViews[0] = (TextView) convertView
				.findViewById(R.id.textView8);
		mDateTextViews[1] = (TextView) convertView
				.findViewById(R.id.textView9);

		mDateTextViews[0].setText("");
		mDateTextViews[0].setVisibility(View.INVISIBLE);
		mDateTextViews[1].setText("");
		mDateTextViews[1].setVisibility(View.INVISIBLE);
		// No draw yet at this position: show the period number and when it is due.
		if (l == null) {
			mTextViewList.get(0).setText((position + 1) + "");
			mTextViewList.get(0).setTextColor(Color.parseColor("#010101"));
			mTextViewList.get(0).setTextSize(Settings._size - 2);

			int _period = position + 1;
			// Start time in seconds plus ten minutes per earlier period; for a start of 32400 s,
			// position 2 gives 32400 + 1200 = 33600 s, which prints as 09:20.
			int _drawX = Settings.BEGIN_TIME_INT + (_period - 1) * 10 * 60;

			int h = _drawX / 3600;
			int m = (_drawX - h * 3600) / 60;
			// Times past midnight wrap, so 25:10 prints as 01:10.
			if (h >= 24) {
				h = h - 24;
			}

			String _drawText = String.format("%02d", h) + ":"
					+ String.format("%02d", m) + " 开奖";
			mDateTextViews[0].setVisibility(View.VISIBLE);
			mDateTextViews[0].setText(_drawText);
			mDateTextViews[0].setTextColor(Color.parseColor("#ff4919"));
			mDateTextViews[0].setTextSize(Settings._size);
			mDateTextViews[0].getPaint().setFakeBoldText(true);
			// Characters 6 to 8 of "HH:mm 开奖" are the label after the time, which turns black
			// while the time keeps its orange.
			mDateTextViews[0].setText(getForegroundColorSpan(mContext,
					_drawText, 6, 8, "#000000"));
			
			// The right half exists only while its one-based period, position + mCount + 1, is
			// within MAX_LOTTERY_COUNT.
			if(mCount + position< Settings.MAX_LOTTERY_COUNT){
				mDateTextViews[1].setVisibility(View.VISIBLE);
				mTextViewList.get(17).setText((position + 1+mCount) + "");
				mTextViewList.get(17).setTextColor(Color.parseColor("#010101"));
				mTextViewList.get(17).setTextSize(Settings._size - 2);

				 // Zero-based period of the right half, so no "- 1" is needed as it is on the
				 // left.
				 _period = position + mCount;
				 _drawX = Settings.BEGIN_TIME_INT + _period * 10 * 60;

				 h = _drawX / 3600;
				 m = (_drawX - h * 3600) / 60;
				if (h >= 24) {
					h = h - 24;
				}

				 _drawText = String.format("%02d", h) + ":"
						+ String.format("%02d", m) + " 开奖";
				mDateTextViews[1].setVisibility(View.VISIBLE);
				mDateTextViews[1].setText(_drawText);
				mDateTextViews[1].setTextColor(Color.parseColor("#ff4919"));
				mDateTextViews[1].setTextSize(Settings._size);
				mDateTextViews[1].getPaint().setFakeBoldText(true);
				mDateTextViews[1].setText(getForegroundColorSpan(mContext,
						_drawText, 6, 8, "#000000"));
			}else{
				mDateTextViews[1].setText("");
				mDateTextViews[1].setVisibility(View.INVISIBLE);
			}

			View colorLayout1 = convertView.findViewById(R.id.yanse01);
			View colorLayout2 = convertView.findViewById(R.id.yanse02);
			View colorLayout3 = convertView.findViewById(R.id.yanse03);

			View colorLayout4 = convertView.findViewById(R.id.yanse04);
			View colorLayout5 = convertView.findViewById(R.id.yanse05);
			View colorLayout6 = convertView.findViewById(R.id.yanse06);

			colorLayout1.setBackgroundColor(Color.parseColor("#000000"));
			colorLayout2.setBackgroundColor(Color.parseColor("#000000"));
			colorLayout3.setBackgroundColor(Color.parseColor("#000000"));

			colorLayout4.setBackgroundColor(Color.parseColor("#000000"));
			colorLayout5.setBackgroundColor(Color.parseColor("#000000"));
			colorLayout6.setBackgroundColor(Color.parseColor("#000000"));

			// Stripes alternate by row parity; in this branch both halves use the same blue
			// shades.
			if (position % 2 > 0) {
				colorLayout1.setBackgroundColor(Color.parseColor("#93dcff"));
				colorLayout2.setBackgroundColor(Color.parseColor("#eef9ff"));
				colorLayout3.setBackgroundColor(Color.parseColor("#eef9ff"));

				colorLayout4.setBackgroundColor(Color.parseColor("#93dcff"));
				colorLayout5.setBackgroundColor(Color.parseColor("#eef9ff"));
				colorLayout6.setBackgroundColor(Color.parseColor("#eef9ff"));

			} else {
				colorLayout1.setBackgroundColor(Color.parseColor("#57c9ff"));
				colorLayout2.setBackgroundColor(Color.parseColor("#def4ff"));
				colorLayout3.setBackgroundColor(Color.parseColor("#def4ff"));

				colorLayout4.setBackgroundColor(Color.parseColor("#57c9ff"));
				colorLayout5.setBackgroundColor(Color.parseColor("#def4ff"));
				colorLayout6.setBackgroundColor(Color.parseColor("#def4ff"));
			}
		} else {

			// Left draw present, right draw not yet: the left half is filled and the right half
			// gets its scheduled time.
			if (lNext == null) {
				mTextViewList.get(0).setText(l.getShortPeriodString());
				mTextViewList.get(0).setTextColor(Color.parseColor("#010101"));
				mTextViewList.get(0).setTextSize(Settings._size - 2);
				for (int i = 0; i < 5; i++) {
					mTextViewList.get(i + 1).setText(l.getN(i) + "");
					if (i < 3) {
						mTextViewList.get(i + 1).setTextColor(
								Color.parseColor("#df3100"));
					} else {
						mTextViewList.get(i + 1).setTextColor(
								Color.parseColor("#393939"));
					}
					mTextViewList.get(i + 1).setTextSize(mLotteryNumTxtSize);
				}
				for (int i = 0; i < 5; i++) {
					// Each drawn number n lights the grid view at 5 + n, so numbers 1 to 11 reach
					// views 6 to 16.
					mTextViewList.get(5 + l.getN(i)).setText(l.getN(i) + "");
					mTextViewList.get(5 + l.getN(i)).setBackgroundResource(
							R.drawable.ball111);
					mTextViewList.get(5 + l.getN(i)).setTextColor(
							Color.parseColor("#ffffff"));
					mTextViewList.get(5 + l.getN(i)).setTextSize(
							Settings._size);
				}
				
				if(mCount + position< Settings.MAX_LOTTERY_COUNT){
					mTextViewList.get(17)
					.setText((position + 1 + mCount) + "");
			mTextViewList.get(17).setTextColor(Color.parseColor("#010101"));
			mTextViewList.get(17).setTextSize(Settings._size - 2);

			int _period = position + mCount;
			int _drawX = Settings.BEGIN_TIME_INT + _period * 10 * 60;

			int h = _drawX / 3600;
			int m = (_drawX - h * 3600) / 60;
			if (h >= 24) {
				h = h - 24;
			}

			String _drawText = String.format("%02d", h) + ":"
					+ String.format("%02d", m) + " 开奖";
			mDateTextViews[1].setVisibility(View.VISIBLE);
			mDateTextViews[1].setText(_drawText);
			mDateTextViews[1].setTextColor(Color.parseColor("#ff4919"));
			mDateTextViews[1].setTextSize(Settings._size);
			mDateTextViews[1].getPaint().setFakeBoldText(true);
			mDateTextViews[1].setText(getForegroundColorSpan(mContext,
					_drawText, 6, 8, "#000000"));
				}else{
					mDateTextViews[1].setText("");
					mDateTextViews[1].setVisibility(View.INVISIBLE);
				}
				// The left half has a draw, so its time label is hidden.
				mDateTextViews[0].setText("");
				mDateTextViews[0].setVisibility(View.INVISIBLE);

				View colorLayout1 = convertView.findViewById(R.id.yanse01);
				View colorLayout2 = convertView.findViewById(R.id.yanse02);
				View colorLayout3 = convertView.findViewById(R.id.yanse03);

				View colorLayout4 = convertView.findViewById(R.id.yanse04);
				View colorLayout5 = convertView.findViewById(R.id.yanse05);
				View colorLayout6 = convertView.findViewById(R.id.yanse06);

				colorLayout1.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout2.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout3.setBackgroundColor(Color.parseColor("#000000"));

				colorLayout4.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout5.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout6.setBackgroundColor(Color.parseColor("#000000"));

				if (position % 2 > 0) {
					colorLayout1.setBackgroundColor(Color.parseColor("#93dcff"));
					// The second column of the left half gets a warm tint to mark that half as
					// drawn.
					colorLayout2.setBackgroundColor(Color.parseColor("#fef6e0"));
					colorLayout3.setBackgroundColor(Color.parseColor("#eef9ff"));

					colorLayout4.setBackgroundColor(Color.parseColor("#93dcff"));
					colorLayout5.setBackgroundColor(Color.parseColor("#eef9ff"));
					colorLayout6.setBackgroundColor(Color.parseColor("#eef9ff"));

				} else {
					colorLayout1.setBackgroundColor(Color.parseColor("#57c9ff"));
					colorLayout2.setBackgroundColor(Color.parseColor("#fff4c8"));
					colorLayout3.setBackgroundColor(Color.parseColor("#def4ff"));

					colorLayout4.setBackgroundColor(Color.parseColor("#57c9ff"));
					colorLayout5.setBackgroundColor(Color.parseColor("#def4ff"));
					colorLayout6.setBackgroundColor(Color.parseColor("#def4ff"));
				}
			} else {
				// Both halves have draws, so both get the warm tint.
				View colorLayout1 = convertView.findViewById(R.id.yanse01);
				View colorLayout2 = convertView.findViewById(R.id.yanse02);
				View colorLayout3 = convertView.findViewById(R.id.yanse03);

				View colorLayout4 = convertView.findViewById(R.id.yanse04);
				View colorLayout5 = convertView.findViewById(R.id.yanse05);
				View colorLayout6 = convertView.findViewById(R.id.yanse06);

				colorLayout1.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout2.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout3.setBackgroundColor(Color.parseColor("#000000"));

				colorLayout4.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout5.setBackgroundColor(Color.parseColor("#000000"));
				colorLayout6.setBackgroundColor(Color.parseColor("#000000"));

				if (position % 2 > 0) {
					colorLayout1.setBackgroundColor(Color.parseColor("#93dcff"));
					colorLayout2.setBackgroundColor(Color.parseColor("#fef6e0"));
					colorLayout3.setBackgroundColor(Color.parseColor("#eef9ff"));

					colorLayout4.setBackgroundColor(Color.parseColor("#93dcff"));
					colorLayout5.setBackgroundColor(Color.parseColor("#fef6e0"));
					colorLayout6.setBackgroundColor(Color.parseColor("#eef9ff"));

				} else {
					colorLayout1.setBackgroundColor(Color.parseColor("#57c9ff"));
					colorLayout2.setBackgroundColor(Color.parseColor("#fff4c8"));
					colorLayout3.setBackgroundColor(Color.parseColor("#def4ff"));

					colorLayout4.setBackgroundColor(Color.parseColor("#57c9ff"));
					colorLayout5.setBackgroundColor(Color.parseColor("#fff4c8"));
					colorLayout6.setBackgroundColor(Color.parseColor("#def4ff"));
				}

				mTextViewList.get(0).setText(l.getShortPeriodString() + "");
				mTextViewList.get(0).setTextColor(Color.parseColor("#010101"));
				mTextViewList.get(0).setTextSize(Settings._size - 2);

				for (int i = 0; i < 5; i++) {
					mTextViewList.get(i + 1).setText(l.getN(i) + "");
					if (i < 3) {
						mTextViewList.get(i + 1).setTextColor(
								Color.parseColor("#df3100"));
					} else {
						mTextViewList.get(i + 1).setTextColor(
								Color.parseColor("#393939"));
					}
					mTextViewList.get(i + 1).setTextSize(mLotteryNumTxtSize);
				}
				for (int i = 0; i < 5; i++) {
					mTextViewList.get(5 + l.getN(i)).setText(l.getN(i) + "");
					mTextViewList.get(5 + l.getN(i)).setBackgroundResource(
							R.drawable.ball111);
					mTextViewList.get(5 + l.getN(i)).setTextColor(
							Color.parseColor("#ffffff"));
					mTextViewList.get(5 + l.getN(i)).setTextSize(
							Settings._size);
				}
				
				// The right period goes to view 17, its numbers to views 18 to 22, and its balls
				// to 22 + n, that is views 23 to 33.
				mTextViewList.get(17).setText(lNext.getShortPeriodString());
				mTextViewList.get(17).setTextColor(
						Color.parseColor("#010101"));
				mTextViewList.get(17).setTextSize(Settings._size - 2);

				for (int i = 0; i < 5; i++) {
					mTextViewList.get(18 + i).setText(lNext.getN(i) + "");
					if (i < 3) {
						mTextViewList.get(18 + i).setTextColor(
								Color.parseColor("#df3100"));
					} else {
						mTextViewList.get(18 + i).setTextColor(
								Color.parseColor("#393939"));
					}
					mTextViewList.get(18 + i).setTextSize(mLotteryNumTxtSize);
				}

				for (int i = 0; i < 5; i++) {
					mTextViewList.get(22 + lNext.getN(i)).setText(
							lNext.getN(i) + "");
					mTextViewList.get(22 + lNext.getN(i)).setBackgroundResource(
							R.drawable.ball111);
					mTextViewList.get(22 + lNext.getN(i)).setTextColor(
							Color.parseColor("#ffffff"));
					mTextViewList.get(22 + lNext.getN(i)).setTextSize(
							Settings._size);
				}
				
				// GONE instead of INVISIBLE, so the labels take no space in a fully drawn row.
				mDateTextViews[0].setText(" ");
				mDateTextViews[0].setVisibility(View.GONE);
				mDateTextViews[1].setText(" ");
				mDateTextViews[1].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Days back from today, from 0 to 4; at 0 the clock and live header are shown.
	 */
	private int mShowDayId = 0;
	private int mLotteryNumTxtSize = 0;
	private int mLotteryNumWith = 0;

	@Override
	public void getTime() {
		// The clock refresh is passed to the base class only while today is shown.
		if (mShowDayId == 0)
			super.getTime();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:

			// Left steps one day back and wraps from four days back to today; right does the
			// reverse, from today to four days back.
			if (mShowDayId == 4) {
				mShowDayId = 0;
			} else {
				mShowDayId++;
			}
			progressBar1.setProgress(5 - mShowDayId);
			progressBar1.setSecondaryProgress(0);
			// The offset is computed in int; four days is 345,600,000 ms, well below
			// Integer.MAX_VALUE, but more than 24 days would overflow.
			mDate = new Date((new Date()).getTime() - mShowDayId * 24 * 60 * 60
					* 1000);
			showLottery();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (mShowDayId == 0) {
				mShowDayId = 4;
			} else {
				mShowDayId--;
			}
			progressBar1.setProgress(5 - mShowDayId);
			progressBar1.setSecondaryProgress(0);
			mDate = new Date((new Date()).getTime() - mShowDayId * 24 * 60 * 60
					* 1000);
			showLottery();
			break;
		// Menu opens TabActivity on top of this screen.
		case KeyEvent.KEYCODE_MENU:
			Intent intent=new Intent(mContext,TabActivity.class);
			startActivity(intent);
			break;
		}
		// Every key, handled or not, still goes to the base class.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adapts the list of mLotteries indices.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			// Always shows mCount rows once any index exists, whatever the count, so empty slots
			// show scheduled times; an empty list shows no rows.
			if (super.getCount() == 0) {
				return 0;
			} else {
				return mCount;
			}
		}

		class ViewHolder {
			public Vector<TextView> mTextViewList = new Vector<TextView>();

			public ViewHolder() {
				mTextViewList.clear();
			}
		}

		@Override
		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			// A new row builds its views once and keeps them in the holder; later binds reuse them
			// through the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_chart_allday, null);
				// Index 0 is left unused; cells 1 to 17 are the left half (period, five numbers,
				// eleven columns) and cells 18 to 34 the right half.
				LinearLayout[] cells = new LinearLayout[35];
				// 初始化
				cells[1] = (LinearLayout) convertView.findViewById(R.id.yanse01);
				cells[2] = (LinearLayout) convertView.findViewById(R.id.item_2);
				cells[3] = (LinearLayout) convertView.findViewById(R.id.item_3);
				cells[4] = (LinearLayout) convertView.findViewById(R.id.item_4);
				cells[5] = (LinearLayout) convertView.findViewById(R.id.item_5);
				cells[6] = (LinearLayout) convertView.findViewById(R.id.item_6);
				cells[7] = (LinearLayout) convertView.findViewById(R.id.item_7);
				cells[8] = (LinearLayout) convertView.findViewById(R.id.item_8);
				cells[9] = (LinearLayout) convertView.findViewById(R.id.item_9);
				cells[10] = (LinearLayout) convertView.findViewById(R.id.item_10);
				cells[11] = (LinearLayout) convertView.findViewById(R.id.item_11);
				cells[12] = (LinearLayout) convertView.findViewById(R.id.item_12);
				cells[13] = (LinearLayout) convertView.findViewById(R.id.item_13);
				cells[14] = (LinearLayout) convertView.findViewById(R.id.item_14);
				cells[15] = (LinearLayout) convertView.findViewById(R.id.item_15);
				cells[16] = (LinearLayout) convertView.findViewById(R.id.item_16);
				cells[17] = (LinearLayout) convertView.findViewById(R.id.item_17);

				cells[18] = (LinearLayout) convertView.findViewById(R.id.yanse04);
				cells[19] = (LinearLayout) convertView.findViewById(R.id.item_18);
				cells[20] = (LinearLayout) convertView.findViewById(R.id.item_19);
				cells[21] = (LinearLayout) convertView.findViewById(R.id.item_20);
				cells[22] = (LinearLayout) convertView.findViewById(R.id.item_21);
				cells[23] = (LinearLayout) convertView.findViewById(R.id.item_22);
				cells[24] = (LinearLayout) convertView.findViewById(R.id.item_23);
				cells[25] = (LinearLayout) convertView.findViewById(R.id.item_24);
				cells[26] = (LinearLayout) convertView.findViewById(R.id.item_25);
				cells[27] = (LinearLayout) convertView.findViewById(R.id.item_26);
							
				
				cells[28] = (LinearLayout) convertView.findViewById(R.id.item_27);
				cells[29] = (LinearLayout) convertView.findViewById(R.id.item_28);
				cells[30] = (LinearLayout) convertView.findViewById(R.id.item_29);
				cells[31] = (LinearLayout) convertView.findViewById(R.id.item_30);
				cells[32] = (LinearLayout) convertView.findViewById(R.id.item_31);				
				cells[33] = (LinearLayout) convertView.findViewById(R.id.item_32);				
				cells[34] = (LinearLayout) convertView.findViewById(R.id.item_33);
				
				convertView.setTag(holder);

				// The same capped column width as in resetCellHeight.
				float _with = Settings.screenHeight / 1080.0f * 340 / 11;
				// 计算高度
				if ((float) mRealHeight < _with) {
					_with = mRealHeight;
				}

				// Cell i gets its view at list index i - 1, which gives the 0-to-33 scheme that
				// getListViewItem writes to.
				for (int i = 1; i < 35; i++) {
					TextView _t = null;
					// Cells in these two ranges take the draw-number width, and all others the
					// grid-column width.
					if((i >= 2 && i <= 6) | (i >= 18 && i <= 23)){
						_t =  Common.getTextView(mLotteryNumWith, "",
									mContext);
					}else{
						_t =  Common.getTextView((int) (0.95f * _with), "",
								mContext);
					}
					_t.setId(123);
					_t.getPaint().setFakeBoldText(true);
					cells[i].addView(_t);
					holder.mTextViewList.add(_t);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows at positions up to mAddHeight get one extra pixel to use up the rounding
			// leftover.
			int _addPX = 1;
			if (position > mAddHeight) {
				_addPX = 0;
			}

			LinearLayout layout1 = (LinearLayout) convertView
					.findViewById(R.id.itemLayout1);
			LinearLayout layout2 = (LinearLayout) convertView
					.findViewById(R.id.itemLayout2);
			LinearLayout layout3 = (LinearLayout) convertView
					.findViewById(R.id.itemLayout3);

			android.view.ViewGroup.LayoutParams params1 = layout1
					.getLayoutParams();
			android.view.ViewGroup.LayoutParams params2 = layout2
					.getLayoutParams();
			android.view.ViewGroup.LayoutParams params3 = layout3
					.getLayoutParams();

			params1.height = mRealHeight + _addPX;
			params2.height = mRealHeight + _addPX;
			params3.height = mRealHeight + _addPX;

			layout1.setLayoutParams(params1);
			layout2.setLayoutParams(params2);
			layout3.setLayoutParams(params3);

			getListViewItem(position, convertView, this, holder.mTextViewList);

			// The last row also updates the header; getCount is above zero only when mLotteryIds
			// has entries, so the last index exists.
			if (position == getCount() - 1) {
				Lottery l = mLotteries.get(mLotteryIds.get(mLotteryIds.size() - 1));

				LinearLayout timeleft = (LinearLayout) findViewById(R.id.timeleft);
				LinearLayout timeright = (LinearLayout) findViewById(R.id.timeright);

				// For today the header shows the live clock and the latest draw through
				// setLottery; for a past day it shows the date instead.
				if (mShowDayId == 0) {
					timeleft.setVisibility(View.VISIBLE);
					timeright.setVisibility(View.VISIBLE);

					mTextTime.setTextSize(Common.px2dip(mContext, 30f));
					mTextTime2.setTextSize(0, Common.changePx2Px(15));
					mTextTime3.setTextSize(0, Common.changePx2Px(14));
					setLottery(l);
				} else {
					mTextTime.setTextSize(Common.px2dip(mContext, 20f));
					// mDay1 / 100 is the yyMMdd value, so characters 2 to 4 are the month and 4 to
					// 6 the day.
					String mDay11 = (mDay1 / 100 + "").substring(2, 4);
					String mDay22 = (mDay1 / 100 + "").substring(4, 6);
					mTextTime.setText(mDay11 + "月" + mDay22 + "日 开奖数据");

					timeleft.setVisibility(View.GONE);
					timeright.setVisibility(View.GONE);

					mTextTime2.setText("");
					mTextTime3.setText("");

					mTextTime2.setTextSize(0, Common.changePx2Px(20));
					mTextTime3.setTextSize(0, Common.changePx2Px(20));

					mTextTime2.setIncludeFontPadding(false);
					mTextTime2.setGravity(Gravity.CENTER);
					mTextTime3.setIncludeFontPadding(false);
					mTextTime3.setGravity(Gravity.CENTER);
				}
			}
			return convertView;
		}
	}

	class ViewHolder {
		public Vector<TextView> mTextViewList = new Vector<TextView>();

		public ViewHolder() {
			mTextViewList.clear();
		}
	}

	@Override
	protected void executeUpdateMsg() {
		// Re-filters, then sets a new adapter and jumps to the last row so the newest period is in
		// view.
		setData();
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);

		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Undoes this screen's one-day filter when it leaves the foreground.
		reSetData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		reSetData();
		
		// Cleared after unregistering, so a later call does not unregister the receiver twice.
		if (mReceiver != null) {
			this.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * Puts every index of mLotteries back into mLotteryIds.
	 */
	private void reSetData() {
		if (mLotteries != null) {
			mLotteryIds.clear();
			for (int i = 0; i < mLotteries.size(); i++) {
				mLotteryIds.add(i);
			}
		}
	}

	@Override
	protected String getLayoutName() {
		// Values this screen returns to the base class for its layout name, page index and
		// analytics name.
		return "3";
	}

	@Override
	protected int getPageIndex() {
		return 2;
	}

	@Override
	protected String getPageAnalyticsName() {
		return "全天开奖";
	}

	private SocketService.SocketBinder mSocketBinder=null;
	/**
	 * Keeps the SocketService binder while bound and drops it on disconnect.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mSocketBinder=null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mSocketBinder=(SocketService.SocketBinder)service;
		}
	};
	/**
	 * The two draw-time labels of whichever row getListViewItem last filled.
	 */
	TextView[] mDateTextViews=new TextView[2];
}
