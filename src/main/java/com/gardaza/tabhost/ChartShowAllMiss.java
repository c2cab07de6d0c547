/*
 * Shows twelve omission-statistic panels at once, one per MissFragment variant, and opens
 * MissPagerActivity for a tapped panel. onCreate loads each variant's max arrays and period counts
 * into arrays indexed by panel. shuaxin then binds each panel's views, calls haomayilouyuchu to
 * fill in the three number groups with the largest current value, and grades the panel with a
 * probability score. max2 and ttt are scratch arrays that haomayilouyuchu rewrites for each panel
 * before shuaxin reads max2 back for that same panel. showLastUpdated derives the next period and
 * its end times from the newest lottery record, and executeUpdateMsg redraws all panels.
 */
package com.gardaza.tabhost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardaza.miss.MissFragment;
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
import com.gardaza.miss.MissPagerActivity;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class ChartShowAllMiss extends BaseNeedSocketActivity {
	/**
	 * Key under which the tapped panel's index is sent.
	 */
	public final static String EXTRA_MISS_ID = "com.gardaza.lottery.miss_id";
	private Context mContext;
	/**
	 * Indexed by panel like max: panels 0..6 come from MissFragment6..12 and panels 7..11 from
	 * MissFragment1..5.
	 */
	private int mCounts[];// 记录总期数

	/**
	 * First index is the widget kind (row 14 is a ProgressBar, hence View), second is the panel
	 * 0..11.
	 */
	private View mTextBalls[][];
	int max[][] = new int[12][10];// total yilou
	/**
	 * max2[g] belongs to the g-th ranked group: [g][0] holds its numbers, [g][1] its getInfos
	 * values, and [g][2][0] its getMax.
	 */
	int max2[][][] = new int[3][3][10];//开奖号码，最大遗漏，期数
	/**
	 * Holds the first eight numbers of each ranked group as two-digit strings, or blank for 0.
	 */
	String[][] ttt = new String[3][10];//遗漏号码（两位格式）

	// 链接一般遗漏详情
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent i = new Intent(mContext, MissPagerActivity.class);
			// 得到所点击的彩种ID
			i.putExtra(EXTRA_MISS_ID, (Integer) v.getTag());
			i.putExtra("isfitered", false);
			startActivity(i);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.chart_all_miss;
	}

	@Override
	protected String getLayoutName() {
		// Matches home choice "4", which BaseTimeActivity maps to this class.
		return "4";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
			mLotteries = LotteryLab.get(mContext).getLotterys();
				// Panel order shifts the fragments: panel 0 reads MissFragment6 and panel 7 reads
				// MissFragment1.
				max[0] = MissFragment6.getMax();
				max[1] = MissFragment7.getMax();
				max[2] = MissFragment8.getMax();
				max[3] = MissFragment9.getMax();
				max[4] = MissFragment10.getMax();
				max[5] = MissFragment11.getMax();
				max[6] = MissFragment12.getMax();
				max[7] = MissFragment1.getMax();
				max[8] = MissFragment2.getMax();
				max[9] = MissFragment3.getMax();
				max[10] = MissFragment4.getMax();
				max[11] = MissFragment5.getMax();

				mCounts = new int[12];
				mCounts[0] = MissFragment6.getCount();
				mCounts[1] = MissFragment7.getCount();
				mCounts[2] = MissFragment8.getCount();
				mCounts[3] = MissFragment9.getCount();
				mCounts[4] = MissFragment10.getCount();
				mCounts[5] = MissFragment11.getCount();
				mCounts[6] = MissFragment12.getCount();
				mCounts[7] = MissFragment1.getCount();
				mCounts[8] = MissFragment2.getCount();
				mCounts[9] = MissFragment3.getCount();
				mCounts[10] = MissFragment4.getCount();
				mCounts[11] = MissFragment5.getCount();
				mTextBalls = new View[16][12];
				// Must run after max and mCounts are filled, since each panel's score reads
				// max[i][0] and mCounts[i].
				shuaxin();

				mCounts = new int[12];
				mCounts[0] = MissFragment6.getCount();
				mCounts[1] = MissFragment7.getCount();
				mCounts[2] = MissFragment8.getCount();
				mCounts[3] = MissFragment9.getCount();
				mCounts[4] = MissFragment10.getCount();
				mCounts[5] = MissFragment11.getCount();
				mCounts[6] = MissFragment12.getCount();
				mCounts[7] = MissFragment1.getCount();
				mCounts[8] = MissFragment2.getCount();
				mCounts[9] = MissFragment3.getCount();
				mCounts[10] = MissFragment4.getCount();
				mCounts[11] = MissFragment5.getCount();

				showLastUpdated();

			int _mDefeatTm = Settings.getDefeatTm(mContext);
			// In mode 4 no timeout redirect runs, and this screen records itself as home:
			// getPageIndex()+1 = 4, the value BaseTimeActivity maps back to ChartShowAllMiss.
			if (_mDefeatTm == 4) {
				AndroidTools.setSharedPreferences(mContext, "config", "homes",
						(getPageIndex() + 1) + "");
			}
	}

	// 刷新
	public void shuaxin() {
		// 基本遗漏
		int[] textViewID = { R.id.main1, R.id.main2, R.id.main3, R.id.main4,
				R.id.main5, R.id.main6, R.id.main7, R.id.main8, R.id.main9,
				R.id.main10, R.id.main11, R.id.main12 };
		LinearLayout[] linearLayouts = new LinearLayout[12];

		// Each pass fills one panel completely, including its scratch data in max2, before the
		// next panel overwrites it.
		for (int i = 0; i <= 11; i++) {
			linearLayouts[i] = (LinearLayout) findViewById(textViewID[i])
					.findViewById(R.id.button);
			mTextBalls[0][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.id1);
			mTextBalls[1][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.pingjunyilou1);
			mTextBalls[2][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.dangqianzuida1);
			mTextBalls[3][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.haoma);
			mTextBalls[4][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.dangqianyilou);
			mTextBalls[5][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.yuchujilv);
			mTextBalls[6][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.gaodilouzhi1);
			mTextBalls[7][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.haoma2);
			mTextBalls[8][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.dangqianyilou2);
			mTextBalls[9][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.yuchujilv2);
			mTextBalls[10][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.haoma3);
			mTextBalls[11][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.dangqianyilou3);
			mTextBalls[12][i] = (TextView) findViewById(textViewID[i])
					.findViewById(R.id.yuchujilv3);

			mTextBalls[14][i] = (ProgressBar)findViewById(textViewID[i])
					.findViewById(R.id.progressbar_updown);


			// 获取数据
			final DecimalFormat df2 = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));

			linearLayouts[i].setPadding(20, 20, 20, 20);

			// The fragment instance is created only to read its name for the title view.
			if (i == 0) {
				MissFragment6 ii = new MissFragment6();
				((TextView) mTextBalls[0][i]).setText("" + ii.getName());
				ArrayList<MissFragment.MissInfo> _ma = MissFragment6.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 1) {
				MissFragment7 ii = new MissFragment7();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment7.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 2) {
				MissFragment8 ii = new MissFragment8();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment8.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 3) {
				MissFragment9 ii = new MissFragment9();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment9.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 4) {
				MissFragment10 ii = new MissFragment10();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment10.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 5) {
				MissFragment11 ii = new MissFragment11();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment11.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 6) {
				MissFragment12 ii = new MissFragment12();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment12.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 7) {
				MissFragment1 ii = new MissFragment1();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment1.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 8) {
				MissFragment2 ii = new MissFragment2();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment2.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 9) {
				MissFragment3 ii = new MissFragment3();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment3.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 10) {
				MissFragment4 ii = new MissFragment4();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment4.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			} else if (i == 11) {
				MissFragment5 ii = new MissFragment5();
				((TextView) mTextBalls[0][i]).setText(ii.getName() + "");
				ArrayList<MissFragment.MissInfo> _ma = MissFragment5.getMissInfosEx();
				haomayilouyuchu(i, _ma);
			}

			// 计算遗漏值量
			double d = Math.pow(1 - (1.0 / Settings.PROBABILITY_LIST[i]), max[i][0])
					* 10 * mCounts[i];

			// Score is (1 - 1/P)^max[i][0] * 10 * mCounts[i], floored at 0.1; e.g. P 2, max 10 and
			// count 5 give 0.5^10*50 ≈ 0.049, raised to 0.1.
			if (d < 0.1)
				d = 0.1;

			// Smaller scores mean a rarer gap: below 0.5 very high, below 3 high, below 6 general,
			// otherwise low; the last two share one background.
			if (d < 0.5) {
				((TextView) mTextBalls[6][i]).setText("极 高\n遗 漏");
				mTextBalls[6][i]
						.setBackgroundResource(R.drawable.corners_youjigao);
			} else if (d < 3) {
				mTextBalls[6][i]
						.setBackgroundResource(R.drawable.corners_yougao);
				((TextView) mTextBalls[6][i]).setText("高 遗\n漏 值");
			} else if (d < 6) {
				mTextBalls[6][i]
						.setBackgroundResource(R.drawable.corners_youdi);
				((TextView) mTextBalls[6][i]).setText("一 般\n遗 漏");
			} else {
				mTextBalls[6][i]
						.setBackgroundResource(R.drawable.corners_youdi);
				((TextView) mTextBalls[6][i]).setText("低 遗\n漏 值");
			}
			((TextView) mTextBalls[6][i]).setTextSize((Common.px2dip(mContext,
					20) * screenHeight / 1080));
			((TextView) mTextBalls[0][i]).setTextSize((Common.px2dip(mContext,
					30) * screenHeight / 1080));

			((TextView) mTextBalls[1][i]).setText("平均遗漏 "
					+ df2.format(Settings.PROBABILITY_LIST[i]));
			((TextView) mTextBalls[1][i]).setTextSize((Common.px2dip(mContext,
					20) * screenHeight / 1080));
			((TextView) mTextBalls[2][i]).setText("当前最大："
					+ max2[0][1][0]);
			((TextView) mTextBalls[2][i]).setTextSize((Common.px2dip(mContext,
					20) * screenHeight / 1080));

			// Formatting with Locale.US keeps a dot separator, so parseFloat accepts it, and the
			// cast truncates (5.5 → 5). The progress is measured against max2[0][1][0], which the
			// haomayilouyuchu call earlier in this iteration set for this panel.
			String pingjunyilou = df2.format(Settings.PROBABILITY_LIST[i]);
			int pingjunyilou3 = (int) Float.parseFloat(pingjunyilou);

			((ProgressBar) mTextBalls[14][i]).setMax(max2[0][1][0]);
			((ProgressBar) mTextBalls[14][i]).setSecondaryProgress(0);
			((ProgressBar) mTextBalls[14][i]).setProgress(pingjunyilou3);


			// The click listener reads this tag back as the panel index it sends.
			linearLayouts[i].setTag(Integer.valueOf(i));
			linearLayouts[i].setOnClickListener(mClickListener);

			// Lets the panels take focus, including in touch mode.
			linearLayouts[i].setFocusable(true);
			linearLayouts[i].setFocusableInTouchMode(true);
		}
	}

	// 遗漏数字排序方法
	public void bubble(Integer[] data) {
		// Ascending bubble sort in place; after pass i the last i+1 slots are final, and unboxing
		// a null element throws NullPointerException.
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data.length - 1 - i; j++) {
				if (data[j] > data[j + 1]) {
					int tmp = data[j];
					data[j] = data[j + 1];
					data[j + 1] = tmp;
				}
			}
		}
	}
	//取遗漏值最大的三组号码，显示其遗漏值与欲出几率
	public void haomayilouyuchu(int i,ArrayList<MissFragment.MissInfo> _ma) {
		// Fills rows 3–5, 7–9 and 10–12 of panel i with the numbers, current value and percentage
		// of the top three groups. Text sizes are px2dip(20) scaled by screenHeight/1080.
		final DecimalFormat df = new DecimalFormat("0.0");
		// Locale.US guarantees a dot decimal separator so the Float.parseFloat below can read the
		// formatted value; df uses the default locale only for display.
		final DecimalFormat df2 = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
		float pingjunyilou2;
		String pingjunyilou = df2.format(Settings.PROBABILITY_LIST[i]);

		ContentComparatorEx _cp = new ContentComparatorEx();
		// Reorders the passed list itself, largest getInfos()[0] first; the list needs at least
		// three entries or get throws.
		Collections.sort(_ma, _cp);
		for (int _i = 0; _i <= 2; _i++) {
			// These assignments store the returned arrays, replacing max2's original inner arrays.
			max2[_i][0] = _ma.get(_i).getN();
			max2[_i][1] = _ma.get(_i).getInfos();
			max2[_i][2][0] = _ma.get(_i).getMax();
			// Only the first eight numbers are shown; e.g. 3 becomes "03" and 0 becomes blank.
			for (int j = 0; j < 8; j++) {
				ttt[_i][j] = "";
				if (max2[_i][0][j] == 0) {
					ttt[_i][j] = "";
				} else
					ttt[_i][j] = String.format("%02d", max2[_i][0][j]);
			}
			// Percent shown below is current value*100/average; e.g. value 22 with average 11
			// gives "200.0%".
			pingjunyilou2 = Float.parseFloat(pingjunyilou);
			// 遗漏号码最大的显示
			String tttt = " " + ttt[_i][0] + " " + ttt[_i][1] + " "
					+ ttt[_i][2] + " " + ttt[_i][3] + " " + ttt[_i][4] + " "
					+ ttt[_i][5] + " " + ttt[_i][6] + " " + ttt[_i][7];
			// 当前遗漏值最大值显示
			if (_i == 0) {

				((TextView) mTextBalls[3][i]).setText(tttt);
				((TextView) mTextBalls[3][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));
				((TextView) mTextBalls[4][i]).setText(max2[_i][1][0]
						+ "");

				((TextView) mTextBalls[4][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));
				((TextView) mTextBalls[5][i])
						.setText(df.format(max2[_i][1][0] * 100f
								/ pingjunyilou2)
								+ "%");

				((TextView) mTextBalls[5][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));
			}
			// The second-ranked group goes to rows 7–9.
			if (_i == 1) {
				((TextView) mTextBalls[7][i]).setText(tttt);
				((TextView) mTextBalls[7][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));
				((TextView) mTextBalls[8][i]).setText(max2[_i][1][0]
						+ "");
				((TextView) mTextBalls[8][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));
				((TextView) mTextBalls[9][i])
						.setText(df.format(max2[_i][1][0] * 100f
								/ pingjunyilou2)
								+ "%");
				((TextView) mTextBalls[9][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));

			}
			// The third-ranked group goes to rows 10–12.
			if (_i == 2) {
				((TextView) mTextBalls[10][i]).setText(tttt);
				((TextView) mTextBalls[10][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));
				((TextView) mTextBalls[11][i]).setText(max2[_i][1][0]
						+ "");
				((TextView) mTextBalls[11][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));
				((TextView) mTextBalls[12][i])
						.setText(df.format(max2[_i][1][0] * 100f
								/ pingjunyilou2)
								+ "%");
				((TextView) mTextBalls[12][i]).setTextSize((Common.px2dip(
						mContext, 20) * screenHeight / 1080));

			}
		}


	}

	@Override
	protected void showLastUpdated() {
		try {
			// The newest record is last; an empty list throws here and the catch leaves the period
			// and end times unchanged.
			Lottery l = mLotteries.get(mLotteries.size() - 1);
			// After the last period of the cycle, numbering wraps back to 1.
			if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT)
				mPeriod = 1;
			else
				mPeriod = (l.getShortPeriod() + 1);

			// Each period adds 600 seconds; e.g. last short period 5 gives period 6, so the end
			// time is BEGIN_TIME_INT + 3000.
			mEndTime = Settings.BEGIN_TIME_INT + (mPeriod - 1) * 10 * 60;
			mEndTime2 = Settings.FIRST_END_TIME + (mPeriod - 1) * 10 * 60;

			getTime();
		} catch (Exception e) {
		}
	}

	@Override
	protected void executeUpdateMsg() {
		// Redraws all twelve panels from the fragments' current omission lists.
		shuaxin();
	}

	@Override
	protected String getPageAnalyticsName() {
		return "遗漏界面";
	}

	@Override
	protected int getPageIndex() {
		return 3;
	}

	// 遗漏值大小比较函数
	public class ContentComparatorEx implements Comparator<Object> {
		@Override
		public int compare(Object o1, Object o2) {
			int i = 0;
			MissFragment.MissInfo c1 = ((MissFragment.MissInfo) o1);
			MissFragment.MissInfo c2 = ((MissFragment.MissInfo) o2);
			// Orders by the first getInfos value, descending; ties return 0, so Collections.sort
			// keeps their original order.
			if (c1.getInfos()[0] < c2.getInfos()[0])
				i = 1;
			else if (c1.getInfos()[0] == c2.getInfos()[0])
				i = 0;
			else
				i = -1;

			return i;
		}
	}


}
