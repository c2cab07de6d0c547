/*
 * Shows a scrolling chart of draws, one row per draw, each draw holding five numbers from 1 to 11
 * read from LotteryLab, with two rows of hot counts and three recommended numbers in the header.
 * onCreate binds the header views, fills the hot counts and sizes the cells. onResume reads the
 * page config that picks the highlighting and rebinds the adapter when that config or the count
 * setting changed. LotteryAdapter.getView points the shared mTextViewList at the 31 cells of the
 * row it is building, and getListViewItem and getDan then write through that array, so they must
 * run right after getView sets it. Drawing the last row calls setLottery, which refreshes the
 * header recommendation through setDan.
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

public class ChartLineActivity7 extends BaseChartActivity
{
	/**
	 * Backs the list with the draw ids from LotteryLab; each id is a key into mLotteries.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer>
	{
		public LotteryAdapter(ArrayList<Integer> lotterys)
		{
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}
		
		@Override
		public int getCount()
		{
			// Both branches return the superclass count, so an empty id list gives 0 like any
			// other size.
			if (super.getCount() == 0)
			{
				return 0;
			}

			return super.getCount();
		}

		@SuppressLint(
		{"InflateParams", "ResourceAsColor"})
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// _Height is shared state that getListViewItem reads later to size the ball row, so it
			// is set here before any row work.
			_Height = mRealCellheight - 1;
			// Rows tagged first_tag 2 carry their cell array in second_tag and are reused. A null
			// view, or one tagged 1, is inflated fresh, tagged 2 and filled through
			// setTextViewList.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_k12old1, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[31];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {

				if ((Integer) convertView.getTag(R.id.first_tag) == 1)
				{
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_k12old1, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[31];
					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
				}
			}

			// Rows start one pixel short of mRealCellheight, and every row whose position divides
			// evenly by mAddOnePxNo gets the pixel back. For example, with mRealCellheight 40 and
			// mAddOnePxNo 3, rows 0, 3 and 6 are 40 high and the rest are 39.
			if (_Height != 0)
			{
				if (position % mAddOnePxNo == 0)
				{
					_Height = _Height + 1;
				}
			}

			LinearLayout item = (LinearLayout) convertView.findViewById(R.id.listLayout1);
			ViewGroup.LayoutParams params = item.getLayoutParams();
			params.height = _Height;
			item.setLayoutParams(params);

			// Building the last row passes the newest draw to setLottery, which updates the base
			// state and the header recommendation.
			if (position == getCount() - 1)
			{
				int lotteryId = this.getItem(this.getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l);
			}

			mTextViewList[0].setTextSize(mNormalTxtSize2);

			int lotteryId = this.getItem(position);
			Lottery l = mLotteries.get(lotteryId);

			mTextViewList[0].setText(l.getShortPeriodString());

			// Fills the row's number cells through mTextViewList, which has just been pointed at
			// this row's cells.
			getListViewItem(position, convertView, this);

			return convertView;
		}
	}
	
	private LotteryAdapter mAdapter;
	/**
	 * mHot1 to mHot11 are inherited and hold the first-three counts; the _2 fields here hold the
	 * all-five counts.
	 */
	private TextView mDan1, mDan2, mDan3, mHot10_2, mHot11_2, mHot1_2, mHot2_2, mHot3_2, mHot4_2, mHot5_2, mHot6_2, mHot7_2, mHot8_2, mHot9_2;

	private ArrayList<Integer> mLotteryIds;

	/**
	 * Points at the cells of whichever row getView handled last; it is replaced on every call and
	 * is not tied to one row.
	 */
	protected TextView[] mTextViewList;
	private Time mTime = new Time();
	/**
	 * Pads to two digits, so 7 formats as "07". setLottery uses it for the period suffix and
	 * getTime for hours, minutes and seconds.
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("00");

	@Override
	protected String getPageAnalyticsName()
	{
		return "改版界面1";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.chartk12old1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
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

		// The draws must load before getHot, which reads mLotteries right after.
		mLotteries = LotteryLab.get(mContext).getLotterys();
		mLotteryIds = LotteryLab.get(mContext).getLotteryIds();
		mAdapter = new LotteryAdapter(mLotteryIds);

		mListView = (ListView) findViewById(R.id.listview);
		mName.setText(Settings.PROVINCE_NAME + "11选5");

		getHot();
		// Cell size from screen height. For example, if dip2px(50) is 150 px, size = 930 / 144 ≈
		// 6.46, and on a 1920 px screen kuandu ≈ 6.46 × 4 × 1920 / 1080 ≈ 45.9 px before it is
		// converted to dip.
		float size = (1080.0F - Common.dip2px(mContext, 50.0F)) / 144.0F;
		float bei = 4.0F;
		float kuandu = size * bei * Settings.screenHeight / 1080.0F;

		kuandu = Common.px2dip(mContext, kuandu);

		calcCellheight(kuandu);
	}

	/**
	 * Shows the three recommended numbers for a period in the header. The first time a period is
	 * seen, it makes three distinct random numbers from 1 to 11 and saves them as "a,b,c", so
	 * later calls for that period show the same ones.
	 */
	public void setDan(int period)
	{
		String ds = Settings.getRecommed(period + "", mContext);
		if (ds == null || ds.length() == 0)
		{
			Random random = new Random();
			
			int n1 = random.nextInt(11) +1;
			int n2 = 0;
			int n3 = 0;

			// n2 starts at 0 so the loop runs at least once, and it repeats until n2 differs from
			// n1; n3 then repeats until it differs from both.
			while (n2 == 0 || n1 == n2)
			{
				n2 = random.nextInt(11) +1;
			}

			while (n3 == 0 || n3 == n2 || n3 == n1)
			{
				n3 = random.nextInt(11) +1;
			}

			ds = n1 + "," + n2 + "," + n3;
			Settings.setRecommed(period + "", ds, mContext);
		}

		// Reads exactly the first three parts, so a saved value must hold at least three
		// comma-separated numbers.
		String[] _ds = ds.split(",");
		String dan1 = _ds[0];
		String dan2 = _ds[1];
		String dan3 = _ds[2];

		mDan1.setText(dan1);
		mDan2.setText(dan2);
		mDan3.setText(dan3);

		mDan1.setTextSize(mNormalTxtSize2 * 1f);
		mDan2.setTextSize(mNormalTxtSize2 * 1f);
		mDan3.setTextSize(mNormalTxtSize2 * 1f);

		mDan1.setTextScaleX(0.7f);
		mDan2.setTextScaleX(0.7f);
		mDan3.setTextScaleX(0.7f);

		mDan1.setPadding(0, 0, 0, 0);
		mDan2.setPadding(0, 0, 0, 0);
		mDan3.setPadding(0, 0, 0, 0);
	}

	@Override
	public void getHot()
	{
		// fakes counts only the first three numbers of each draw and totals counts all five, each
		// at index number − 1.
		int[] fakes = new int[11];
		int[] totals = new int[11];

		int totalLotteryCount = mLotteries.size();

		// This reads up to the last 20 entries of mLotteries. Each number from 1 to 11 is counted
		// at index n - 1.
		for (int i = 0; i < Math.min(20, totalLotteryCount); i++)
		{
			// Walks back from the newest draw, so fewer than 20 draws are all counted and none are
			// counted twice.
			Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);

			for (int j = 0; j < 5; j++)
			{
				if (j < 3)
				{
					fakes[lottery.getN(j) - 1]++;
				}
				
				totals[lottery.getN(j) - 1]++;
			}
		}

		showHot2(mHot1, fakes[0]);
		showHot2(mHot2, fakes[1]);
		showHot2(mHot3, fakes[2]);
		showHot2(mHot4, fakes[3]);
		showHot2(mHot5, fakes[4]);
		showHot2(mHot6, fakes[5]);
		showHot2(mHot7, fakes[6]);
		showHot2(mHot8, fakes[7]);
		showHot2(mHot9, fakes[8]);
		showHot2(mHot10, fakes[9]);
		showHot2(mHot11, fakes[10]);

		showHot(mHot1_2, totals[0]);
		showHot(mHot2_2, totals[1]);
		showHot(mHot3_2, totals[2]);
		showHot(mHot4_2, totals[3]);
		showHot(mHot5_2, totals[4]);
		showHot(mHot6_2, totals[5]);
		showHot(mHot7_2, totals[6]);
		showHot(mHot8_2, totals[7]);
		showHot(mHot9_2, totals[8]);
		showHot(mHot10_2, totals[9]);
		showHot(mHot11_2, totals[10]);
	}

	/**
	 * Colours an all-five count taken over 20 draws, where the average is 20 × 5 / 11 ≈ 9.1: 14 or
	 * more dark red, 11 to 13 orange, 6 or less olive, 7 to 10 light with dark text.
	 */
	public void showHot(TextView view, int hot)
	{
		if (hot >= 14)
		{
			view.setBackgroundColor(Color.parseColor("#CC3300"));
			view.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 11)
		{
			view.setBackgroundColor(Color.parseColor("#FF6600"));
			view.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <= 6)
		{
			view.setBackgroundColor(Color.parseColor("#A9A941"));
			view.setTextColor(Color.parseColor("#ffffff"));
		} else {
			view.setBackgroundColor(Color.parseColor("#EBF3FF"));
			view.setTextColor(Color.parseColor("#272727"));
		}

		view.setText(hot + "");
	}

	/**
	 * Same scheme for first-three counts, whose average over 20 draws is 20 × 3 / 11 ≈ 5.5: 9 or
	 * more dark red, 7 to 8 orange, 3 or less olive, 4 to 6 light.
	 */
	public void showHot2(TextView view, int hot)
	{
		if (hot >= 9)
		{
			view.setBackgroundColor(Color.parseColor("#CC3300"));
			view.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot >= 7)
		{
			view.setBackgroundColor(Color.parseColor("#FF6600"));
			view.setTextColor(Color.parseColor("#ffffff"));
		} else if (hot <= 3)
		{
			view.setBackgroundColor(Color.parseColor("#A9A941"));
			view.setTextColor(Color.parseColor("#ffffff"));
		} else {
			view.setBackgroundColor(Color.parseColor("#EBF3FF"));
			view.setTextColor(Color.parseColor("#272727"));
		}

		view.setText(hot + "");
	}

	/**
	 * Maps item_1 to item_31 onto indices 0 to 30. The other methods rely on this layout: 0
	 * period, 1 to 11 the first three numbers, 13 their sum, 14 their span, 15 to 25 all five
	 * numbers, 27 duplicate count, 28 to 30 recommendations.
	 */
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

	/**
	 * Fills one row from its draw: summary cells, ball row, the two number blocks, optional
	 * highlighting, then the recommendation cells through getDan.
	 */
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter)
	{
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		// Uses only the first three numbers. For example, 3, 9 and 5 give a sum of 17 and, once
		// sorted to 3, 5, 9, a span of 9 − 3 = 6.
		int fakeTotal = l.getN(0) + l.getN(1) + l.getN(2);

		int[] ns = new int[3];
		ns[0] = l.getN(0);
		ns[1] = l.getN(1);
		ns[2] = l.getN(2);
		Arrays.sort(ns);

		mTextViewList[27].setText(l.getDuplicate() + "");
		mTextViewList[13].setText(fakeTotal + "");
		mTextViewList[14].setText((ns[2] - ns[0]) + "");

		mTextViewList[27].setTextSize(mNormalTxtSize * 1f);
		mTextViewList[13].setTextSize(mNormalTxtSize2 * 1f);
		mTextViewList[14].setTextSize(mNormalTxtSize2 * 1f);

		mTextViewList[13].setTextScaleX(0.8f);
		mTextViewList[14].setTextScaleX(0.8f);

		// Limits only cells 0 to 2 to one line, since the loop runs to ns.length, which is 3.
		for (int i = 0; i < ns.length; i++)
		{
			mTextViewList[i].setMaxLines(1);
		}

		Rowk12Old1Ball1 rowBall = (Rowk12Old1Ball1) convertView.findViewById(R.id.row_ball);
		ViewGroup.LayoutParams rowBallParams = rowBall.getLayoutParams();
		rowBallParams.height = _Height;
		rowBall.setLayoutParams(rowBallParams);
		rowBall.setNumbers(l.getN(0), l.getN(1), l.getN(2), 2);

		// Looks up the same views as mTextViewList[15] to [25]; index k shows the number k + 1.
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
		// Loads the typeface from assets again for every row drawn.
		Typeface tf = Typeface.createFromAsset(mgr, "bold.ttf");

		// Recycled rows keep old text and backgrounds, so both 11-cell blocks are cleared before
		// the new numbers are placed.
		for (int i = 0; i < itemViews.size(); i++)
		{
			itemViews.get(i).setBackgroundResource(0);
			itemViews.get(i).setText("");
			mTextViewList[i + 1].setText("");
		}

		for (int i = 0; i < itemViews.size(); i++)
		{
			itemViews.get(i).setTextColor(Color.parseColor("#000000"));
		}

		// Each of the five numbers goes in its slot in the all-five block; only the first three
		// also go into cells 1 to 11, at the index equal to the number.
		for (int i = 0; i <= 4; i++)
		{
			itemViews.get(l.getN(i) - 1).setText(Common.NUMBER_STRING2[l.getN(i)].trim());

			itemViews.get(l.getN(i) - 1).setTypeface(tf);
			itemViews.get(l.getN(i) - 1).setTextSize(mSpectTxtSize * 1.1f);

			if (i < 3)
			{
				mTextViewList[l.getN(i)].setText(Common.NUMBER_STRING2[l.getN(i)].trim());
				mTextViewList[l.getN(i)].setTypeface(tf);
				mTextViewList[l.getN(i)].setTextSize(mSpectTxtSize * 1.1f);
				mTextViewList[l.getN(i)].setTextColor(Color.parseColor("#000000"));
			}
		}

		// Page types 1, 2 and 3 turn the first one, two or three numbers blue in the all-five
		// block.
		if (mNeedChangeThreeRed != 0)
		{
			if (mNeedChangeThreeRed == 1)
			{
				itemViews.get(l.getN(0) - 1).setTextColor(Color.parseColor("#507ff6"));
			} else if (mNeedChangeThreeRed == 2)
			{
				itemViews.get(l.getN(0) - 1).setTextColor(Color.parseColor("#507ff6"));
				itemViews.get(l.getN(1) - 1).setTextColor(Color.parseColor("#507ff6"));
			} else if (mNeedChangeThreeRed == 3)
			{
				itemViews.get(l.getN(0) - 1).setTextColor(Color.parseColor("#507ff6"));
				itemViews.get(l.getN(1) - 1).setTextColor(Color.parseColor("#507ff6"));
				itemViews.get(l.getN(2) - 1).setTextColor(Color.parseColor("#507ff6"));
			}
		}

		if (mNeedShowSpecial)
		{
			int[] numList = new int[5];
			numList[0] = l.getN(0);
			numList[1] = l.getN(1);
			numList[2] = l.getN(2);
			numList[3] = l.getN(3);
			numList[4] = l.getN(4);

			// Sorting first means getBackGroundColor receives each number's rank from low to high,
			// not its draw order.
			Arrays.sort(numList);

			for (int i = 0; i < numList.length; i++)
			{
				itemViews.get(numList[i] - 1).setBackgroundColor(getBackGroundColor(l, i));
			}

			if (mNeedQuanJiQuanOu)
			{
				Boolean needChangeColor;
				Boolean isJi = false;
				Boolean isOu = false;
				// isJi stays true only if all five numbers are odd, because the first even number
				// sets it false and stops the loop; isOu works the same way for even numbers.
				for (int i = 0; i <= 4; i++)
				{
					if (l.getN(i) % 2 == 1)
					{
						isJi = true;
					} else {
						isJi = false;
						break;
					}
				}
				
				for (int i = 0; i <= 4; i++)
				{
					if (l.getN(i) % 2 == 0)
					{
						isOu = true;
					} else {
						isOu = false;
						break;
					}
				}
				
				needChangeColor = isJi|isOu;
				if (needChangeColor)
				{
					// An all-odd or all-even draw paints all five cells orange, over the rank
					// colours set above.
					itemViews.get(l.getN(0) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(1) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(2) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(3) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
					itemViews.get(l.getN(4) - 1).setBackgroundColor(Color.parseColor("#fe7012"));
				}
			}
		}

		getDan(l.getPeriod(), l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4));
	}

	@Override
	public void setLottery(Lottery l)
	{
		super.setLottery(l);

		// Builds the period from the first six characters of the draw's period string plus mPeriod
		// at two digits. For example, "123456…" with mPeriod 7 gives 12345607.
		String period = l.getPeriodString().substring(0, 6) + mDecimalFormat.format(mPeriod);
		setDan(Integer.parseInt(period));
	}

	@Override
	protected String getLayoutName()
	{
		return "5";
	}

	@Override
	protected void onResume()
	{
		// Binds the adapter 50 ms after resume and scrolls to the newest row.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);
			}
		}, 50);

		super.onResume();
		boolean needUpdate = false;
		// Page type chooses the highlighting: 1 to 3 recolour that many leading numbers, 4 turns
		// on rank backgrounds and the all-odd or all-even check, and 0 or any other value turns
		// all of it off.
		int _pageType = Settings.getPageConfig(mContext, getLayoutName(), 1);
		int _noCt = Settings.getNoCt(mContext, getLayoutName());
		if (_pageType == 0)
		{
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		} else if (_pageType == 1)
		{
			mNeedChangeThreeRed = 1;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_pageType == 2)
		{
			mNeedChangeThreeRed = 2;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_pageType == 3)
		{
			mNeedChangeThreeRed = 3;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		} else if (_pageType == 4)
		{
			mNeedChangeThreeRed = 0;
			mNeedQuanJiQuanOu = true;
			mNeedShowSpecial = true;
		} else {
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}
		
		// The non-short-circuit | checks both settings; a change in either resets the adapter and
		// recomputes the cell height with the onCreate formula.
		needUpdate = _pageType != mSpecialNumType | _noCt != mCount;

		if (needUpdate)
		{
			mSpecialNumType = _pageType;
			mCount = _noCt;
			// Clearing the adapter before setting it again makes the list rebuild every row with
			// the new settings.
			mListView.setAdapter(null);
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);

			float size = (1080.0F - Common.dip2px(mContext, 50.0F)) / 144.0F;
			float bei = 4.0F;
			float kuandu = size * bei * Settings.screenHeight / 1080.0F;
			kuandu = Common.px2dip(mContext, kuandu);

			calcCellheight(kuandu);
		}
	}

	@Override
	protected int getPageIndex()
	{
		return 4;
	}

	@Override
	public void getTime()
	{
		// An ID of 0 shows a not-logged-in notice instead of a countdown. The try blocks ignore
		// any exception from either notice view.
		if (Settings.ID == 0)
		{
			try
			{
				mYiLouTextView.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView.setTextColor(Color.parseColor("#FF00FF"));
			} catch (Exception e)
			{
			}

			try
			{
				mYiLouTextView2.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView2.setTextColor(Color.parseColor("#FF00FF"));
			} catch (Exception e)
			{
			}

			mTextTime.setText("-----");
		} else {
			mTime.setToNow(); // 取得系统时间。
			// Seconds since midnight. For example, mEndTime 36000 and a current 9:58:30 (35910)
			// leave 90 s, which is hour 0, minute 1, second 30.
			int currentTime = mTime.hour * 60 * 60 + mTime.minute * 60 + mTime.second;
			int allSecond = mEndTime - currentTime;

			int hour = allSecond / 3600;
			int minute = (allSecond - hour * 3600) / 60;
			int second = allSecond - hour * 3600 - minute * 60;
			try
			{
				mYiLouTextView2.setText(getYilou());
			} catch (Exception e)
			{
			}

			mTextTime.setTextSize(Common.px2dip(mContext, Common.changePx2Px(30)));
			mTextTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			// A negative remainder means the draw time has passed, so a waiting message is shown
			// in place of a countdown.
			if (allSecond < 0)
			{
				mTextTime.setText("第" + mPeriod + " 期正在等待开奖结果...");
			} else {
				if (hour > 0)
				{
					String str = "距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(hour) + "小时";
					// The last four characters are the two-digit hour and its unit, and they are
					// coloured orange.
					mTextTime.setText(TextUtil.changeTextColor(str, str.length() - 4, str.length(), Color.parseColor("#FF7501")));
				} else {
					String str = "距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(minute) + "：" + mDecimalFormat.format(second);
					// The last five characters are "MM：SS", and they are coloured orange.
					mTextTime.setText(TextUtil.changeTextColor(str, str.length() - 5, str.length(), Color.parseColor("#FF7501")));
				}
			}
		}
	}
	
	/**
	 * Writes the period's recommended numbers into cells 28 onward, one cell per comma-separated
	 * part, and creates and saves three new random numbers the first time a period is seen. A
	 * number shows red when it matches any of the five drawn numbers, otherwise dark grey.
	 */
	public void getDan(int period, int n1, int n2, int n3, int n4, int n5)
	{
		String ds = Settings.getRecommed(period + "", mContext);
		if (ds == null || ds.length() == 0)
		{
			Random random = new Random();
			
			int n11 = random.nextInt(11) +1;
			int n22 = 0;
			int n33 = 0;

			while (n22 == 0 || n11 == n22)
			{
				n22 = random.nextInt(11) +1;
			}

			while (n33 == 0 || n33 == n22 || n33 == n11)
			{
				n33 = random.nextInt(11) +1;
			}

			ds = n11 + "," + n22 + "," + n33;
			Settings.setRecommed(period + "", ds, mContext);
		}

		String[] _ds = ds.split(",");
		
		for (int i = 0; i < _ds.length; i++)
		{
			mTextViewList[i + 28].setText("" + _ds[i]);
			mTextViewList[i + 28].setTextSize(mNormalTxtSize2 * 0.9f);
			mTextViewList[i + 28].setTextScaleX(0.8f);

			int hao = Integer.parseInt(_ds[i]);
			if (n1 == hao || n2 == hao || n3 == hao || n4 == hao || n5 == hao)
			{
				mTextViewList[i + 28].setTextColor(Color.parseColor("#CC3300"));
			} else {
				mTextViewList[i + 28].setTextColor(Color.parseColor("#272727"));
			}
		}
	}
	
	@Override
	protected void executeUpdateMsg()
	{
		// Recounts the hot numbers for the new data, redraws the rows and scrolls to the newest
		// draw.
		getHot();
		
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mAdapter.getCount() - 1);
	}
}
