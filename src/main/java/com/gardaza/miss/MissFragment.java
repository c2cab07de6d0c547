/*
 * Shows a rotated screen of miss statistics for one play type: a countdown header, an account and
 * score label, and a list of number combinations whose rows draw their last 20 miss values as
 * colored bars. Subclasses supply the MissInfo list through getMissInfos and a play name. The list
 * view never reorders that list; it sorts a separate list of indices with ComparatorValues and
 * gives it to MissAdapter. A broadcast receiver registered in onCreateView drives updates,
 * onResume starts an idle timer that onPause cancels, and static helpers advance a MissInfo
 * history per draw or pack and unpack lists at 41 ints per entry.
 */
package com.gardaza.miss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.AllChart.ChartAllDayNumActivity;
import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.AllChart.ChartLineActivity;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.others.TextUtil;
import com.gardaza.tabhost.ChartShowAllMiss;
import com.gardaza.tabhost.TabActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base class for one play type's miss screen. Of the abstract members, only getMissInfos (read
 * through getMissList) and getName are called in this class.
 */
public abstract class MissFragment extends Fragment {
	/**
	 * Static, so it is shared by every instance; each MissAdapter.getView call overwrites it with
	 * the params of the row it is binding.
	 */
	public static ViewGroup.LayoutParams lp124 ;
	public static ViewGroup.LayoutParams lp125 ;
	private ArrayList<Lottery> mLotteries;
	public static final String EXTRA_MISS_ID = "com.gardaza.lottery.miss_id";
	/**
	 * Root container that setRotation turns by 90 or 270 degrees; it stays null until onCreateView
	 * runs.
	 */
	private LinearLayout mViewLayout = null; 
	// miss info
	public ViewGroup parent;
	public LayoutInflater inflater;
	protected abstract ArrayList<MissInfo> getMissInfos();
	protected abstract String getName();
	protected abstract int getNumberCount();
	protected abstract double getMissAverage();
	protected abstract void showNumber(TextView tv, MissInfo missInfo);
	private MissAdapter mAdapter;
	/**
	 * Positions into getMissList(). The adapter is backed by this list, so re-sorting it in place
	 * and calling notifyDataSetChanged reorders the rows without touching the MissInfo objects.
	 */
	private ArrayList<Integer> mMissInfoIds;
	public ListView mListView;
	/**
	 * Selects the ComparatorValues key and direction. Values 0 to 3 compare the current miss and 4
	 * and up compare the recorded maximum; 0, 2 and 4 sort descending and the rest ascending.
	 */
	private int mSortType = 0;
	private Receiver mReceiver;
	
	// time
	private Time mTime = new Time();
	private TextView mTextTime, mTextTime2, mTextTime3;
	/**
	 * mEndTime and mEndTime2 are seconds since midnight, set by showLastUpdated and compared with
	 * the clock in getTime. mPeriod is the number of the period being counted down.
	 */
	private int mEndTime, mEndTime2, mPeriod;
	/**
	 * Pads to at least two digits, so 5 becomes "05" in the countdown.
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("00");
	/**
	 * Created in StartTm and cancelled in onPause; it stays null while the idle option is 4.
	 */
	protected Timer mTimer;
	/**
	 * Idle limit in seconds, chosen in StartTm.
	 */
	private int mChangeToDefeatTm;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showLastUpdated reads the last lottery, so this list must not be empty. It also has to
		// run before any getTime call, because the countdown fields start at 0 until then.
		mLotteries = LotteryLab.get(getActivity()).getLotterys();
		showLastUpdated();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_miss, parent, false);
		// init info
		getMissInfos();
		
		TextView mName = (TextView) v.findViewById(R.id.name);
		TextView mTextTime4 = (TextView) v.findViewById(R.id.caidan);
		TextView mTextTime5 = (TextView) v.findViewById(R.id.mTextTime5);
		
		LinearLayout top1 = (LinearLayout) v.findViewById(R.id.top1);
		LinearLayout top2 = (LinearLayout) v.findViewById(R.id.top2);
		LinearLayout top3 = (LinearLayout) v.findViewById(R.id.top3);
		
		// Scales each header height by the screen height against a 1080-pixel design. For example,
		// 90 px on a 720-high screen becomes 90*720/1080 = 60. Multiplying before dividing keeps
		// integer precision.
		ViewGroup.LayoutParams lp = top1.getLayoutParams();
		lp.height = lp.height * Settings.screenHeight / 1080;
		lp = top2.getLayoutParams();
		lp.height = lp.height * Settings.screenHeight / 1080;
		lp = top3.getLayoutParams();
		lp.height = lp.height * Settings.screenHeight / 1080;
		
		// Chart ids 0, 1, 2, 9 and 11 show the hint about the left and right keys; every other id
		// shows the menu-key hint.
		if(MissPagerActivity.mChartId == 0){
			mTextTime5.setText("请按 {左右键} 查看多码");
		}else if(MissPagerActivity.mChartId == 1){
			mTextTime5.setText("请按 {左右键} 查看多码");
		}else if(MissPagerActivity.mChartId == 2){
			mTextTime5.setText("请按 {左右键} 查看多码");
		}else if(MissPagerActivity.mChartId == 9){
			mTextTime5.setText("请按 {左右键} 查看多码");
		}else if(MissPagerActivity.mChartId == 11){
			mTextTime5.setText("请按 {左右键} 查看多码");
		}else{
			mTextTime5.setText("按菜单键查看积分活动");	
		}
		
		mName.setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(27)));
		mName.setText(Settings.PROVINCE_NAME+"11选5 " + getName());
		mTextTime4.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(27));
		mTextTime5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(27));
		
		TextView mVip = (TextView)v.findViewById(R.id.vip);
		mVip.setPadding(10, 0, 10, 0);
		mVip.setTextSize(Common.px2dip(getActivity(), 18.0f) * Settings.screenHeight / 1080);
		if(Settings.LOGIN == 0){
			mVip.setText("未登录");
		}else if(Settings.LOGIN == 1 && Settings.VIP == 0){
			mVip.setText("开通VIP更多惊喜");
		}else if(Settings.LOGIN == 1 && Settings.VIP == 1){
			mVip.setText(Settings.ID+"号用户\n普通版");
		}else if(Settings.LOGIN == 1 && Settings.VIP == 2){
			mVip.setText(Settings.ID + "(vip用户) \n到期时间:"+Settings.END_TIME);
		}
		
		// Replaces the account text set above with the score line. Without VIP, the days shown are
		// the score divided by 100, with integer division, so 1250 gives 12.
		if(Settings.VIP == 0){
			String _showStr = "积分 "+Settings.mLeftscore+"  剩余天数"+ (Settings.mLeftscore / 100) +"天";
			// Scores up to 1000 are drawn all green. Above that, two spans color the score digits
			// and the day count. For 1250 the text is "积分 1250  剩余天数12天": the first span covers
			// characters 3 to 7 and the second covers 13 to 16, which includes the trailing day
			// character.
			if(Settings.mLeftscore <= 1000){
				mVip.setText(_showStr);
				mVip.setTextColor(Color.parseColor("#00ff00"));
			}else{
				SpannableStringBuilder _bNowScroe = new SpannableStringBuilder(_showStr);
				_bNowScroe.setSpan(new ForegroundColorSpan(Color.parseColor("#FE4918")), "积分 ".length(), ("积分 "+Settings.mLeftscore).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				_bNowScroe.setSpan(new ForegroundColorSpan(Color.parseColor("#FE4918")), ("积分 "+Settings.mLeftscore+"  剩余天数").length(), _showStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				mVip.setText(_bNowScroe);
			}
		}else{
			// VIP accounts get the same two colored spans, but with a longer label and a day count
			// taken from Settings.getVipLeftDay().
			String _showStr = "积分 "+Settings.mLeftscore+"  VIP剩余天数"+Settings.getVipLeftDay()+"天";
			SpannableStringBuilder _bNowScroe = new SpannableStringBuilder(_showStr);
			_bNowScroe.setSpan(new ForegroundColorSpan(Color.parseColor("#FE4918")), "积分 ".length(), ("积分 "+Settings.mLeftscore).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			_bNowScroe.setSpan(new ForegroundColorSpan(Color.parseColor("#FE4918")), ("积分 "+Settings.mLeftscore+"  VIP剩余天数").length(), _showStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			mVip.setText(_bNowScroe);
		}
		// Runs last, so a logged-out user always sees this text, whatever the branches above set.
		if(Settings.LOGIN == 0){
			mVip.setText("请先登录");
		}
		
		mViewLayout = (LinearLayout) v.findViewById(R.id.view);
		mTextTime = (TextView) v.findViewById(R.id.time);
		mTextTime2 = (TextView) v.findViewById(R.id.time2);
		mTextTime3 = (TextView) v.findViewById(R.id.time3);
		mTextTime.setIncludeFontPadding(false);
		mTextTime.setGravity(Gravity.CENTER);
		mTextTime2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(15));
		mTextTime3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(14));
		mTextTime2.setIncludeFontPadding(false);
		mTextTime2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		mTextTime2.setBackgroundResource(R.drawable.round_endblue);
		mTextTime3.setBackgroundResource(R.drawable.round_endblue);
		mTextTime3.setIncludeFontPadding(false);
		mTextTime3.setGravity(Gravity.CENTER);
		Common.changeTxtType("GuardianEgyp.otf", mTextTime, getActivity());
		
		// Starts with the identity order 0..n-1 and sorts it with the current mSortType.
		// getMissList is called again on every loop test.
		mMissInfoIds = new ArrayList<Integer>();
		for (int i = 0; i < getMissList().size(); i++) {
			mMissInfoIds.add(i);
		}
		Collections.sort(mMissInfoIds, new ComparatorValues());
		mAdapter = new MissAdapter(mMissInfoIds);
		mListView = (ListView) v.findViewById(R.id.listview);
		mListView.setAdapter(mAdapter);
		mListView.setFocusable(false);
		mListView.setDividerHeight(0);
		// Tapping a row toggles the line chart inside that row view and records the choice on the
		// MissInfo through setShowChart. The chart is filled from the entry only when it is being
		// shown.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				int missInfoId = mAdapter.getItem(position);
				MissInfo missInfo = getMissList().get(missInfoId);
				LineChart lineChart = (LineChart) view.findViewById(R.id.line_chart);
				if (lineChart.getVisibility() == View.GONE) {
					lineChart.set(missInfo);
					lineChart.setVisibility(View.VISIBLE);
					missInfo.setShowChart(true);
				} else {
					lineChart.setVisibility(View.GONE);
					missInfo.setShowChart(false);
				}
			}
		});
		
		// Paired with the unregister in onDestroy. Both receiver actions touch views created
		// above, so registration must come after them.
		mReceiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gardaza.lottery.action.socket_state");
        getActivity().registerReceiver(mReceiver, filter);
        
        setRotation();
		
		// These calls override the sizes set earlier, so the hint and the account label end at
		// Common.changePx2Px(25) pixels.
		mTextTime5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(25));
		mVip.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(25));
		return v;
	}
	
	/**
	 * 横屏
	 */
	public void setRotation(){
	    Point _pPoint = AndroidTools.getZB(getActivity());
	    int width = _pPoint.x;
	    int height = _pPoint.y;
	    
	    String mLandscape = AndroidTools.getSharedPreferences(getActivity(),"config", "landscape");
	    if("90".equals(mLandscape)){
	    	mViewLayout.setRotation(90);
	    }else{
	    	mViewLayout.setRotation(270);
	    }
	    
	    LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);  
	    sp_params.gravity = Gravity.CENTER;   
	    sp_params.width = height;
	    sp_params.height = width;
	    mViewLayout.setLayoutParams(sp_params);
	    mViewLayout.setTranslationY((height-width)/2);
	}
	public void onDestroy() {
		super.onDestroy();
		// Nulling the field keeps a second onDestroy from unregistering the same receiver again.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	public int getCurrentCount() {
		// Returns 0 before onCreateView has built the index list.
		return mMissInfoIds == null ? 0 : mMissInfoIds.size();
	}
	
	/**
	 * Reacts to the socket-state extra. Value 5 recomputes the next period and re-sorts the rows,
	 * value 0 only refreshes the countdown, and any other value is ignored.
	 */
	private class Receiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            int n = intent.getExtras().getInt("com.gardaza.lottery.extra.socket_state");
            if (n == 5) {
            	showLastUpdated();
        		Collections.sort(mMissInfoIds, new ComparatorValues());
        		mAdapter.notifyDataSetChanged();
            } else if (n == 0) {
            	getTime();
            }
        }
    }
	
	/**
	 * Picks the entry with the largest current miss, getInfos()[0]; on ties the first one wins
	 * because the test is strict. It returns 10 ints: that miss, the entry's getMax(), then its
	 * eight getN() numbers. A null or empty list, or one where every current miss is 0, gives all
	 * zeros.
	 */
	protected static int[] getMax(ArrayList<MissInfo> missInfos) {
		int[] n = new int[10];
		if (missInfos != null) {
			for (int i = 0; i < missInfos.size(); ++i) {
				if (missInfos.get(i).getInfos()[0] > n[0]) {
					n[0] = missInfos.get(i).getInfos()[0];
					n[1] = missInfos.get(i).getMax();
					n[2] = missInfos.get(i).getN()[0];
					n[3] = missInfos.get(i).getN()[1];
					n[4] = missInfos.get(i).getN()[2];
					n[5] = missInfos.get(i).getN()[3];
					n[6] = missInfos.get(i).getN()[4];
					n[7] = missInfos.get(i).getN()[5];
					n[8] = missInfos.get(i).getN()[6];
					n[9] = missInfos.get(i).getN()[7];
				}
			}
		}
		return n;
	}
	
	/**
	 * Same scan and result layout as getMax.
	 */
	protected static int[] getMax2(ArrayList<MissInfo> missInfos) {
		int[] n = new int[10];
		if (missInfos != null) {
			for (int i = 0; i < missInfos.size(); ++i) {
				if (missInfos.get(i).getInfos()[0] > n[0]) {
					n[0] = missInfos.get(i).getInfos()[0];
					n[1] = missInfos.get(i).getMax();
					n[2] = missInfos.get(i).getN()[0];
					n[3] = missInfos.get(i).getN()[1];
					n[4] = missInfos.get(i).getN()[2];
					n[5] = missInfos.get(i).getN()[3];
					n[6] = missInfos.get(i).getN()[4];
					n[7] = missInfos.get(i).getN()[5];
					n[8] = missInfos.get(i).getN()[6];
					n[9] = missInfos.get(i).getN()[7];
				}
			}
		}
		return n;
	}
	
	/**
	 * Same scan and result layout as getMax.
	 */
	protected static int[] getMax3(ArrayList<MissInfo> missInfos) {
		int[] n = new int[10];
		if (missInfos != null) {
			for (int i = 0; i < missInfos.size(); ++i) {
				if (missInfos.get(i).getInfos()[0] > n[0]) {
					n[0] = missInfos.get(i).getInfos()[0];
					n[1] = missInfos.get(i).getMax();
					n[2] = missInfos.get(i).getN()[0];
					n[3] = missInfos.get(i).getN()[1];
					n[4] = missInfos.get(i).getN()[2];
					n[5] = missInfos.get(i).getN()[3];
					n[6] = missInfos.get(i).getN()[4];
					n[7] = missInfos.get(i).getN()[5];
					n[8] = missInfos.get(i).getN()[6];
					n[9] = missInfos.get(i).getN()[7];
				}
			}
		}
		return n;
	}

	/**
	 * Packs each entry into 41 consecutive ints starting at pos: 20 interleaved pairs of miss
	 * value and period, then getMax() at offset 40. It returns the next free index. With pos 0 and
	 * two entries, the second block starts at 41, its max sits at 81, and 82 is returned. The
	 * array must hold at least pos + 41 * size ints.
	 */
	protected static int saveToArray(int pos, int[] is, ArrayList<MissInfo> missInfos) {
		for (int i = 0; i < missInfos.size(); ++i) {
			for (int j = 0; j < 20; ++j) {
				is[i * 41 + pos + j * 2] = missInfos.get(i).getInfos()[j];
				is[i * 41 + pos + j * 2 + 1] = missInfos.get(i).getPeriods()[j];
			}
			is[i * 41 + pos + 40] = missInfos.get(i).getMax();
		}
		return pos + missInfos.size() * 41;
	}
	
	/**
	 * Reverses saveToArray in the same entry order and returns the same next index. The top-ten
	 * list is not part of the block, so setMaxListMin takes whatever getMaxValues()[0] already
	 * holds on that MissInfo.
	 */
	protected static int loadFromArray(int pos, int[] is, ArrayList<MissInfo> missInfos) {
		for (int i = 0; i < missInfos.size(); ++i) {
			for (int j = 0; j < 20; ++j) {
				missInfos.get(i).getInfos()[j] = is[i * 41 + pos + j * 2];
				missInfos.get(i).getPeriods()[j] = is[i * 41 + pos + j * 2 + 1];
			}
			missInfos.get(i).setMax(is[i * 41 + pos + 40]);
			missInfos.get(i).setMaxListMin(missInfos.get(i).getMaxValues()[0]);
		}
		return pos + missInfos.size() * 41;
	}

	/**
	 * When b is false, the running miss in slot 0 grows by one. When b is true, that run is
	 * closed. It goes into the top list if it beats getMaxListMin(), raises getMax() if larger,
	 * and the history shifts one slot toward 19, dropping the oldest. For example, infos [3,5,...]
	 * with period 42 becomes [0,3,5,...] with periods[1] = 42, so the closed run keeps its period.
	 * periods[0] is left unchanged.
	 */
	protected static void setInfo(MissInfo missInfo, int period, boolean b) {
		if (b) {
			if (missInfo.getInfos()[0] > missInfo.getMaxListMin()) {
				missInfo.addMax(missInfo.getInfos()[0], period);
			}
			if (missInfo.getInfos()[0] > missInfo.getMax()) {
				missInfo.setMax(missInfo.getInfos()[0]);
			}

			for (int i = 19; i >= 1; --i) {
				missInfo.getInfos()[i] = missInfo.getInfos()[i-1];
				missInfo.getPeriods()[i] = missInfo.getPeriods()[i-1];
			}
			missInfo.getInfos()[0] = 0;
			missInfo.getPeriods()[1] = period;
		} else {
			missInfo.getInfos()[0]++;
		}
	}
	/**
	 * Fills one row's chart from the 20-slot history. It shows getMax() and the integer average
	 * (total / 20), then draws each value as a bar scaled against the largest of the 20.
	 */
	private void showHot(LinearLayout layout, MissInfo missInfo) {
		int[] mIs = missInfo.getInfos();
		
		int mMax = missInfo.getMax();
		int total = 0;
		for (int i = 0; i < 20; ++i) {
			total += mIs[i];
		}
		
		int mAverage = total / 20;
		
		TextView textView1 = (TextView) layout.findViewById(R.id.text_view_1);
		textView1.setText("" + mMax);
		TextView textView2 = (TextView) layout.findViewById(R.id.text_view_2);
		textView2.setText("" + mAverage);
		
		int max = 0;
		// If all 20 values are 0, max stays 0 and the bar height below becomes round(0f / 0) =
		// round(NaN) = 0, so the bars collapse instead of throwing.
		for (int i = 0; i < 20; ++i) {
			if (mIs[i] > max) {
				max = mIs[i];
			}
		}
		
		TextView[] textViews1 = new TextView[1];
		textViews1[0] = (TextView) layout.findViewById(R.id.text_1);
		textViews1[0].setText("" + mIs[0]);
		textViews1[0].setTextSize(25);
		
		TextView[] textViews = new TextView[20];
		// Reversed on purpose: slot 0, the current run, lands in text_count_20 and the oldest slot
		// in text_count_01.
		textViews[19] = (TextView) layout.findViewById(R.id.text_count_01);
		textViews[18] = (TextView) layout.findViewById(R.id.text_count_02);
		textViews[17] = (TextView) layout.findViewById(R.id.text_count_03);
		textViews[16] = (TextView) layout.findViewById(R.id.text_count_04);
		textViews[15] = (TextView) layout.findViewById(R.id.text_count_05);
		textViews[14] = (TextView) layout.findViewById(R.id.text_count_06);
		textViews[13] = (TextView) layout.findViewById(R.id.text_count_07);
		textViews[12] = (TextView) layout.findViewById(R.id.text_count_08);
		textViews[11] = (TextView) layout.findViewById(R.id.text_count_09);
		textViews[10] = (TextView) layout.findViewById(R.id.text_count_10);
		textViews[9] = (TextView) layout.findViewById(R.id.text_count_11);
		textViews[8] = (TextView) layout.findViewById(R.id.text_count_12);
		textViews[7] = (TextView) layout.findViewById(R.id.text_count_13);
		textViews[6] = (TextView) layout.findViewById(R.id.text_count_14);
		textViews[5] = (TextView) layout.findViewById(R.id.text_count_15);
		textViews[4] = (TextView) layout.findViewById(R.id.text_count_16);
		textViews[3] = (TextView) layout.findViewById(R.id.text_count_17);
		textViews[2] = (TextView) layout.findViewById(R.id.text_count_18);
		textViews[1] = (TextView) layout.findViewById(R.id.text_count_19);
		textViews[0] = (TextView) layout.findViewById(R.id.text_count_20);
		for (int i = 0; i < 20; ++i) {
			textViews[i].setText("" + mIs[i]);
			textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(9));
		}
		
		View[] views = new View[20];
		views[19] = layout.findViewById(R.id.image_count_01);
		views[18] = layout.findViewById(R.id.image_count_02);
		views[17] = layout.findViewById(R.id.image_count_03);
		views[16] = layout.findViewById(R.id.image_count_04);
		views[15] = layout.findViewById(R.id.image_count_05);
		views[14] = layout.findViewById(R.id.image_count_06);
		views[13] = layout.findViewById(R.id.image_count_07);
		views[12] = layout.findViewById(R.id.image_count_08);
		views[11] = layout.findViewById(R.id.image_count_09);
		views[10] = layout.findViewById(R.id.image_count_10);
		views[9] = layout.findViewById(R.id.image_count_11);
		views[8] = layout.findViewById(R.id.image_count_12);
		views[7] = layout.findViewById(R.id.image_count_13);
		views[6] = layout.findViewById(R.id.image_count_14);
		views[5] = layout.findViewById(R.id.image_count_15);
		views[4] = layout.findViewById(R.id.image_count_16);
		views[3] = layout.findViewById(R.id.image_count_17);
		views[2] = layout.findViewById(R.id.image_count_18);
		views[1] = layout.findViewById(R.id.image_count_19);
		views[0] = layout.findViewById(R.id.image_count_20);
		ViewGroup.LayoutParams linearParams;
		// Integer math runs first and the result is then widened to float. A 1920-wide screen
		// gives 60 px for the tallest bar, and a 1280-wide one gives 40.
		float maxHeight = Settings.screenWidth * 60 / 1920;
		
		// Bands are the average plus or minus half, rounded. An average of 10 gives low 5 and high
		// 15, so 4 is blue, 16 is red and 5 to 15 are yellow. An average of 0 makes both bands 0,
		// so zero values are yellow and any positive value is red.
		int low = Math.round(mAverage - mAverage * 0.5f);
		int high = Math.round(mAverage + mAverage * 0.5f);
		
		TextView dangqian = (TextView)layout.findViewById(R.id.dangqian);
		dangqian.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(10));
			        
		for (int i = 19; i >=0 ; --i) {
			linearParams = views[i].getLayoutParams();
			linearParams.width = Settings.screenHeight * 9 / 1080;
			// Height is proportional to the row maximum. A value of 20 with max 30 and maxHeight
			// 60 gives round(20*60/30) = 40.
			linearParams.height = Math.round(mIs[i] * maxHeight / max);
			textViews[i].setTextColor(Color.parseColor("#8e8e8e"));
			textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(10));
			views[i].setLayoutParams(linearParams);
			if (mIs[i] < low) {
				views[i].setBackgroundResource(R.drawable.hot_line_blue);
			} else if (mIs[i] > high) {
				views[i].setBackgroundResource(R.drawable.hot_line_red);
			} else {
				views[i].setBackgroundResource(R.drawable.hot_line_yellow);
			}
		}

		// 任选五，前三直选
		if ("任选五".equals(getName()) || "前三直选".equals(getName())) {
			// For these two play names, it blanks the labels at odd indices 1, 3, ..., 19, so only
			// every second bar keeps its number.
			for (int i = 0; i < 10; ++i) {
				textViews[i * 2 + 1].setText("");
			}
		}
	}

	public int getMissInfosSize() {
		// Calls getMissInfos up to twice, once for the null test and once for the size.
		return getMissList() == null ? 0 : getMissList().size();
	}
	
	public ArrayList<MissInfo> getMissList() {
		// Nothing is cached; each call asks the subclass again, so callers see whatever list it
		// returns at that moment.
		ArrayList<MissInfo> missInfos = getMissInfos();
		return missInfos;
	}
	/**
	 * The next period is the last drawn short period plus one, wrapping to 1 after
	 * Settings.MAX_LOTTERY_COUNT. Each period adds 600 seconds to both base times. With a last
	 * short period of 5, mPeriod is 6 and mEndTime is BEGIN_TIME_INT + 3000.
	 */
	private void showLastUpdated() {
		Lottery l = mLotteries.get(mLotteries.size() - 1);
		if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
			mPeriod = 1;
		} else {
			mPeriod = l.getShortPeriod() + 1;
		}
		mEndTime = Settings.BEGIN_TIME_INT + ((mPeriod - 1) * 10 * 60);
		mEndTime2 = Settings.FIRST_END_TIME + ((mPeriod - 1) * 10 * 60);
	}
	
	/**
	 * Fragment has no key callback of its own, so this runs only when the host activity forwards
	 * keys here. Menu opens TabActivity and Back opens ChartShowAllMiss. It always returns false,
	 * leaving the event unconsumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			Intent intent = new Intent(getActivity(), TabActivity.class);
			startActivity(intent);
			break;
			
		case KeyEvent.KEYCODE_BACK:
			Intent i = new Intent(getActivity(),ChartShowAllMiss.class);
			startActivity(i);
			break;
		}
		
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Within this class, only this line updates the time the idle check in StartTm measures
		// from.
		Settings.mLeftTm = new Date().getTime();
		// mTimer is null when no timer was ever started, for example with idle option 4, so the
		// resulting exception is swallowed here.
		try {
			mTimer.cancel();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StartTm();
	}
	
	// 无操作超时后跳转到设置的首页
	private void StartTm() {
		// Options 0 to 3 map to 60, 300, 600 and 900 seconds, and 4 disables the timer. Any other
		// value keeps the previous threshold, which is 0 before the first assignment.
		int _mDefeatTm = Settings.getDefeatTm(getActivity());
		if (_mDefeatTm == 0) {
			mChangeToDefeatTm = 60;
		} else if (_mDefeatTm == 1) {
			mChangeToDefeatTm = 300;
		} else if (_mDefeatTm == 2) {
			mChangeToDefeatTm = 600;
		} else if (_mDefeatTm == 3) {
			mChangeToDefeatTm = 900;
		}
		String homes = AndroidTools.getSharedPreferences(getActivity(), "config", "homes");
		// An unset "homes" preference falls back to "1".
		if (homes.equals("")) {
			homes = "1";
		}
		final String mNewHomes = homes;
		if (_mDefeatTm != 4) {
			mTimer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer thread. It compares milliseconds since Settings.mLeftTm
					// with the threshold, so option 1 fires once more than 300000 ms have passed.
					// Because the task repeats, it keeps starting the activity every 10 seconds
					// while that holds, until onPause cancels the timer.
					int _leftTm = (int) (new Date().getTime() - Settings.mLeftTm);
					if (_leftTm > mChangeToDefeatTm * 1000) {
						Intent intent;
						if (mNewHomes.equals("1")) {
							intent = new Intent(getActivity(), ChartBlueActivity.class);
						} else if (mNewHomes.equals("2")) {
							intent = new Intent(getActivity(), ChartBlackActivity.class);
						} else if (mNewHomes.equals("3")) {
							intent = new Intent(getActivity(), ChartAllDayNumActivity.class);
						} else if (mNewHomes.equals("4")) {
							intent = new Intent(getActivity(), ChartShowAllMiss.class);
						} else if (mNewHomes.equals("5")) {
							intent = new Intent(getActivity(), ChartLineActivity.class);
						} else {
							intent = new Intent(getActivity(), ChartBlueActivity.class);
						}
						startActivity(intent);
					}
				}
			};
			// The first check comes after 10 seconds and then repeats every 10 seconds.
			mTimer.schedule(task, 10000L, 10000L);
		}
	}
	
	/**
	 * State for one combination. mN holds up to 8 numbers as indices into Common.NUMBER_STRING,
	 * and mNumbers flags numbers 1 to 11. mInfos and mPeriods keep 20 miss runs, newest first,
	 * with slot 0 as the run still open. mMaxValues and mMaxPeriods keep the ten largest closed
	 * runs in ascending order in their first ten slots.
	 */
	public static class MissInfo {
		private boolean mShowChart = false;
		private int[] mN = new int[8];
		private int[] mInfos = new int[20];
		private int[] mPeriods = new int[20];
		private int[] mNumbers = new int[11];
		private int[] mMaxValues = new int[20];
		private int[] mMaxPeriods = new int[20];
		private int mMax = 0;
		private int mMax2 = 0;
		private int mMax3 = 0;
		private int mMaxListMin = 0;
		
		public String getS(int i) {
			// Unset slots of mN hold 0, so this returns Common.NUMBER_STRING[0]. MissAdapter
			// treats a result of "0" as the end of the combination.
			return Common.NUMBER_STRING[mN[i]];
		}
		
		public boolean isShowChart() {
			return mShowChart;
		}
		
		public void setShowChart(boolean showChart) {
			this.mShowChart = showChart;
		}
		
		/**
		 * n must be 1 to 11, because it also sets the flag at mNumbers[n - 1]. Overwriting a slot
		 * does not clear the old number's flag.
		 */
		public void setN(int i, int n) {
			mN[i] = n;
			mNumbers[n - 1] = 1;
		}
		
		public int[] getInfos() {
			return mInfos;
		}
		
		public int[] getPeriods() {
			return mPeriods;
		}
		
		public int[] getMaxValues() {
			return mMaxValues;
		}
		
		public int[] getMaxPeriods() {
			return mMaxPeriods;
		}
		
		public int[] getN() {
			return mN;
		}
		
		public int[] getNumbers() {
			return mNumbers;
		}
		
		public int getMax() {
			return mMax;
		}
		
		public int getMax2() {
			return mMax2;
		}
		
		public int getMax3() {
			return mMax3;
		}
		
		public int getMaxListMin() {
			return mMaxListMin;
		}
		
		public void setMaxListMin(int maxListMin) {
			this.mMaxListMin = maxListMin;
		}
		
		public void setMax(int max) {
			this.mMax = max;
		}
		
		/**
		 * Keeps up to ten values in ascending order, with 0 marking a free slot. While the list
		 * has room, the value is inserted before the first larger entry, or appended at the first
		 * free slot. Equal values go after existing ones. Once the list is full, the smallest is
		 * dropped. mMaxListMin is refreshed to the new smallest only on the full-list paths below.
		 */
		public void addMax(int value, int period) {
			for (int i = 0; i < 10; ++i) {
				if (mMaxValues[i] == 0) {
					mMaxValues[i] = value;
					mMaxPeriods[i] = period;
					return;
				}
				if (value >= mMaxValues[i]) {
					continue;
				}
				if (mMaxValues[9] == 0) {
					for (int j = 9; j > i; --j) {
						mMaxValues[j] = mMaxValues[j-1];
						mMaxPeriods[j] = mMaxPeriods[j-1];
					}
					mMaxValues[i] = value;
					mMaxPeriods[i] = period;
				} else {
					// Full list: everything below slot i moves down one and the value fills slot
					// i-1. With 10,20,...,100 and value 25, i is 2, 10 is dropped, and the result
					// starts 20,25,30. With i 0, the value only replaces slot 0, a case setInfo
					// avoids because it passes only values above mMaxListMin.
					for (int j = 0; j < i - 1; ++j) {
						mMaxValues[j] = mMaxValues[j+1];
						mMaxPeriods[j] = mMaxPeriods[j+1];
					}
					if (i == 0) {
						mMaxValues[0] = value;
						mMaxPeriods[0] = period;
					} else {
						mMaxValues[i - 1] = value;
						mMaxPeriods[i - 1] = period;
					}
				}
				if (mMaxValues[9] != 0) {
					mMaxListMin = mMaxValues[0];
				}
				return;
			}
			
			// value 不小于所有记录值，移除最前面的值并加入到尾部
			for (int i = 0; i < 9; ++i) {
				mMaxValues[i] = mMaxValues[i+1];
				mMaxPeriods[i] = mMaxPeriods[i+1];
			}
			mMaxValues[9] = value;
			mMaxPeriods[9] = period;
			mMaxListMin = mMaxValues[0];
		}
	}
	
	 /* 遗漏排序比较 */
    private class ComparatorValues implements Comparator<Integer> {
        /**
         * Compares two indices by the entries they point to, keeping the MissInfo list untouched.
         * With mSortType 0 and current misses 3 and 7, the index of the 7 entry sorts first.
         */
        public int compare(Integer i1, Integer i2) {
        	int v1, v2;
        	if (mSortType == 0 || mSortType == 1 || mSortType == 2 || mSortType == 3) {
        		v1 = getMissList().get(i1).getInfos()[0];
        		v2 = getMissList().get(i2).getInfos()[0];
        	} else {
        		v1 = getMissList().get(i1).getMax();
        		v2 = getMissList().get(i2).getMax();
        	}
    		if (mSortType == 0 || mSortType == 2 || mSortType == 4) {
    			return v1 < v2 ? 1 : v1 > v2 ? -1 : 0;
    		} else {
    			return v1 > v2 ? 1 : v1 < v2 ? -1 : 0;
    		}
        }
    }
	
	/**
	 * Backed by the shared mMissInfoIds list, so re-sorting that list reorders the rows.
	 */
	protected class MissAdapter extends ArrayAdapter<Integer> {
		public MissAdapter(ArrayList<Integer> missInfoIds) {
			super(getActivity(), android.R.layout.simple_list_item_1, missInfoIds);
		}
		
		public int getCount() {
			// Always reports at least 14 rows. For positions past the data, getItem throws, and
			// the catch in getView hides both groups, leaving blank filler rows.
			return super.getCount() > 14 ? super.getCount() : 14;
		}
	
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_miss, null);
			}
			
		
			LinearLayout top1 = (LinearLayout) convertView.findViewById(R.id.top1);
			
			lp124 = top1.getLayoutParams();
			// Row height scaled from a 1920-wide design: 1920 gives 124 px and 1280 gives 158720 /
			// 1920 = 82.
			lp124.height = Settings.screenWidth * 124 / 1920;
			top1.setLayoutParams(lp124);
			
			
			LinearLayout group, group2;
			try {
				int missInfoId = getItem(position);
				MissInfo missInfo = getMissList().get(missInfoId);
				group = (LinearLayout) convertView.findViewById(R.id.group_001);
				group2 = (LinearLayout) convertView.findViewById(R.id.list_item_000);
				group.setVisibility(View.VISIBLE);
				group2.setVisibility(View.VISIBLE);
				
				TextView[] textViews0 = new TextView[10];
				textViews0[0] = (TextView) group2.findViewById(R.id.TextView01);
				textViews0[1] = (TextView) group2.findViewById(R.id.TextView02);
				textViews0[2] = (TextView) group2.findViewById(R.id.TextView03);
				textViews0[3] = (TextView) group2.findViewById(R.id.TextView04);
				textViews0[4] = (TextView) group2.findViewById(R.id.TextView05);
				textViews0[5] = (TextView) group2.findViewById(R.id.TextView06);
				textViews0[6] = (TextView) group2.findViewById(R.id.TextView07);
				textViews0[7] = (TextView) group2.findViewById(R.id.TextView08);
				textViews0[8] = (TextView) group2.findViewById(R.id.TextView09);
				
				View view2 = group2.findViewById(R.id.View11);
				// The first k for which getS(k) is "0" gives the count of numbers, and each branch
				// lays out that many balls. Counts 1 to 4 use 70-unit balls and 5 uses 50-unit
				// balls, all in the first views. Counts 6 to 8 split the numbers into two groups
				// on either side of hidden views, and for counts 1 to 5, View11 is hidden.
				if ("0".equals(missInfo.getS(1))) {
					view2.setVisibility(View.GONE);
					for (int i=0; i<1; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(40)));
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						linearParams.setMargins(20, 0, 1, 0);
						linearParams.height = Settings.screenHeight * 70/1080;
						linearParams.width = Settings.screenHeight * 70/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
						textViews0[i].getPaint().setFakeBoldText(true);//加粗字体
						textViews0[8].setVisibility(View.GONE);
						
					}
					for(int i=1;i<9;i++){
						textViews0[i].setVisibility(View.GONE);
					}
				}else if("0".equals(missInfo.getS(2))){
					view2.setVisibility(View.GONE);
					for (int i=0; i<2; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(40)));
						textViews0[i].getPaint().setFakeBoldText(true);
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						if(i==0){
							linearParams.setMargins(20, 0, 1, 0);
						}else if(i==1){
							linearParams.setMargins(20, 0, 1, 0);
						}else{
							linearParams.setMargins(1, 0, 1, 0);
						}
						linearParams.height = Settings.screenHeight * 70/1080;
						linearParams.width = Settings.screenHeight * 70/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
					}
					textViews0[8].setVisibility(View.GONE);
					for(int i=2;i<8;i++){
						textViews0[i].setVisibility(View.GONE);
					}
				}else if("0".equals(missInfo.getS(3))){
					view2.setVisibility(View.GONE);
					for (int i=0; i<3; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(40)));
						textViews0[i].getPaint().setFakeBoldText(true);
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						if(i==0){
							linearParams.setMargins(20, 0, 20, 0);
						}else if(i==2){
							linearParams.setMargins(20, 0, 20, 0);
						}else{
							linearParams.setMargins(1, 0, 1, 0);
						}
						linearParams.height = Settings.screenHeight * 70/1080;
						linearParams.width = Settings.screenHeight * 70/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
					}
					textViews0[8].setVisibility(View.GONE);
					for(int i=3;i<8;i++){
						textViews0[i].setVisibility(View.GONE);
					}
				}else if("0".equals(missInfo.getS(4))){
					view2.setVisibility(View.GONE);
					for (int i=0; i<4; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(40)));
						textViews0[i].getPaint().setFakeBoldText(true);
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						if(i==0){
							linearParams.setMargins(20, 0, 6, 0);
						}else if(i==3){
							linearParams.setMargins(6, 0, 20, 0);
						}else{
							linearParams.setMargins(6, 0, 6, 0);
						}
						linearParams.height = Settings.screenHeight * 70/1080;
						linearParams.width = Settings.screenHeight * 70/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
					}
					textViews0[8].setVisibility(View.GONE);
					for(int i=4;i<8;i++){
						textViews0[i].setVisibility(View.GONE);
					}
				}else if("0".equals(missInfo.getS(5))){
					view2.setVisibility(View.GONE);
					for (int i=0; i<5; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(30)));
						textViews0[i].getPaint().setFakeBoldText(true);
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						if(i==0){
							linearParams.setMargins(20, 0, 3, 0);
						}else if(i==4){
							linearParams.setMargins(3, 0, 20, 0);
						}else{
							linearParams.setMargins(3, 0, 3, 0);
						}
						linearParams.height = Settings.screenHeight * 50/1080;
						linearParams.width = Settings.screenHeight * 50/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
					}
					textViews0[8].setVisibility(View.GONE);
				}else if("0".equals(missInfo.getS(6))){
					// Six numbers: three go in views 0 to 2 and three in views 5 to 7, while views
					// 3, 4 and 8 are hidden.
					for (int i=0; i<3; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(26)));
						textViews0[i].getPaint().setFakeBoldText(true);
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						if(i==0){
							linearParams.setMargins(20, 0, 6, 0);
						}else if(i==2){
							linearParams.setMargins(6, 0, 20, 0);
						}else{
							linearParams.setMargins(6, 0, 6, 0);
						}
						linearParams.height = Settings.screenHeight * 50/1080;
						linearParams.width = Settings.screenHeight * 50/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
					}
					for (int i=3; i<6; i++){ //循环赋值
						textViews0[i+2].setText(missInfo.getS(i).trim());
						textViews0[i+2].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i+2].setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(26)));
						textViews0[i+2].getPaint().setFakeBoldText(true);
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i+2].getLayoutParams();
						if(i==3){
							linearParams.setMargins(20, 0, 6, 0);
						}else if(i==5){
							linearParams.setMargins(6, 0, 20, 0);
						}else{
							linearParams.setMargins(6, 0, 6, 0);
						}
						linearParams.height = Settings.screenHeight * 50/1080;
						linearParams.width = Settings.screenHeight * 50/1080;
						textViews0[i+2].setLayoutParams(linearParams);
						textViews0[i+2].setBackgroundResource(R.drawable.bigball);
					}
					textViews0[3].setVisibility(View.GONE);
					textViews0[4].setVisibility(View.GONE);
					textViews0[8].setVisibility(View.GONE);
				}else if("0".equals(missInfo.getS(7))){
					// Seven numbers: three go in views 0 to 2 and four in views 5 to 8, while
					// views 3 and 4 are hidden.
					for (int i=0; i<3; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].getPaint().setFakeBoldText(true);
						textViews0[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(26));
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						if(i==0){
							linearParams.setMargins(10, 0, 3, 0);
						}else if(i==3){
							linearParams.setMargins(3, 0, 30, 0);
						}else{
							linearParams.setMargins(3, 0, 3, 0);
						}
						linearParams.height = Settings.screenHeight * 50/1080;
						linearParams.width = Settings.screenHeight * 50/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
					}
					for (int i=3; i<7; i++){
						textViews0[i+2].setText(missInfo.getS(i).trim());
						textViews0[i+2].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i+2].getPaint().setFakeBoldText(true);
						textViews0[i+2].setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(26));
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i+2].getLayoutParams();
						if(i==3){
							linearParams.setMargins(20, 0, 3, 0);
						}else if(i==6){
							linearParams.setMargins(3, 0, 20, 0);
						}else{
							linearParams.setMargins(3, 0, 3, 0);
						}
						linearParams.height = Settings.screenHeight * 50/1080;
						linearParams.width = Settings.screenHeight * 50/1080;
						textViews0[i+2].setLayoutParams(linearParams);
						textViews0[i+2].setBackgroundResource(R.drawable.bigball);
					}
					textViews0[3].setVisibility(View.GONE);
					textViews0[4].setVisibility(View.GONE);
				}else{
					// Eight numbers: four go in views 0 to 3 and four in views 5 to 8, while view
					// 4 is hidden.
					for (int i=0; i<4; i++){
						textViews0[i].setText(missInfo.getS(i).trim());
						textViews0[i].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i].getPaint().setFakeBoldText(true);
						textViews0[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(26));
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i].getLayoutParams();
						if(i==0){
							linearParams.setMargins(20, 0, 6, 0);
						}else if(i==3){
							linearParams.setMargins(6, 0, 20, 0);
						}else{
							linearParams.setMargins(6, 0, 6, 0);
						}
						linearParams.height = Settings.screenHeight * 50/1080;
						linearParams.width = Settings.screenHeight * 50/1080;
						textViews0[i].setLayoutParams(linearParams);
						textViews0[i].setBackgroundResource(R.drawable.bigball);
					}
					for (int i=4; i<8; i++){
						textViews0[i+1].setText(missInfo.getS(i).trim());
						textViews0[i+1].setTextColor(Color.parseColor("#e1e0e0"));
						textViews0[i+1].getPaint().setFakeBoldText(true);
						textViews0[i+1].setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(26));
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textViews0[i+1].getLayoutParams();
						if(i==4){
							linearParams.setMargins(20, 0, 6, 0);
						}else if(i==7){
							linearParams.setMargins(6, 0, 20, 0);
						}else{
							linearParams.setMargins(6, 0, 6, 0);
						}
						linearParams.height = Settings.screenHeight * 50/1080;
						linearParams.width = Settings.screenHeight * 50/1080;
						textViews0[i+1].setLayoutParams(linearParams);
						textViews0[i+1].setBackgroundResource(R.drawable.bigball);
					}
					textViews0[4].setVisibility(View.GONE);
				}
				
				showHot(group, missInfo);
			}catch(Exception e){
				 group = (LinearLayout) convertView.findViewById(R.id.group_001);
				 group2 = (LinearLayout) convertView.findViewById(R.id.list_item_000);
				 group.setVisibility(View.INVISIBLE);
				 group2.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}
	
	public void getTime() {
		mTime.setToNow();
		// Seconds since local midnight, the same unit as mEndTime and mEndTime2.
		int currentTime = (mTime.hour * 60 * 60) + (mTime.minute * 60) + (mTime.second);
		int n = mEndTime - currentTime;
		int h = n / 3600;
		int m = (n - h * 3600) / 60;
		int s = n - h * 3600 - m * 60;
		// Splits the time left into hours, minutes and seconds. A value of 3725 gives 1 h 2 m 5 s,
		// shown as " 01小时" because only the hour is shown when it is above 0. A value of 125 gives
		// " 02:05".
		int n2 = mEndTime2 - currentTime;
		int h2 = n2 / 3600;
		int m2 = (n2 - h2 * 3600) / 60;
		int s2 = n2 - h2 * 3600 - m2 * 60;
		String t;
		mTextTime.setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(30)));
		// While mEndTime2 is ahead, it counts down the sale time. Once that passes but mEndTime is
		// ahead, it counts down to the draw. When both have passed, it shows the waiting text. The
		// colored span covers the last 4 or 5 characters, which are the digits and the hour unit.
		if (n2 < 0) {
			if (n < 0) {
				mTextTime.setText("等待开奖");
				mTextTime2.setText("第"+mPeriod+"期");
				mTextTime3.setText("等待开奖");
				mTextTime.setTextSize(Common.px2dip(getActivity(), Common.changePx2Px(30)));
			} else {
				if (h > 0) {
					t = " "+mDecimalFormat.format(h) + "小时";
					mTextTime.setText(TextUtil.changeTextColor(t,t.length()-4,t.length(),Color.parseColor("#ff4917")));
					mTextTime2.setText("第"+mPeriod+"期");
					mTextTime3.setText("等待开奖");
				} else {
					t = mDecimalFormat.format(m) + ":" + mDecimalFormat.format(s);
					mTextTime.setText(TextUtil.changeTextColor(t,t.length()-5,t.length(),Color.parseColor("#ff4917")));
					mTextTime2.setText("第"+mPeriod+"期");
					mTextTime3.setText("等待开奖");
				}
			}
		} else {
			if (h2 > 0) {
				t = " "+mDecimalFormat.format(h2) + "小时";
				mTextTime.setText(TextUtil.changeTextColor(t,t.length()-4,t.length(), Color.parseColor("#FF7501")));
				mTextTime2.setText("第"+mPeriod + "期");
				mTextTime3.setText("销售剩余");
			} else {
				t = " "+mDecimalFormat.format(m2) + ":" + mDecimalFormat.format(s2);
				mTextTime.setText(TextUtil.changeTextColor(t,t.length()-5,t.length(),Color.parseColor("#FF7501")));
				mTextTime2.setText("第"+mPeriod + "期");
				mTextTime3.setText("销售剩余");
			}
		}
		
	}
	
	public ListView getListView() {
		return mListView;
	}
	public static ArrayList<MissInfo> getSortMiss(ArrayList<MissInfo> missInfos){
		
		// ArrayList.clone is shallow, so sorting leaves the caller's order unchanged while both
		// lists share the same MissInfo objects.
		ArrayList<MissInfo> _missInfos = (ArrayList<MissInfo>) missInfos.clone();
		
		try {
			// Sorts by current miss, largest first. A comparison that throws counts as equal, and
			// if the sort itself throws, the copy is returned in whatever order it reached.
			Collections.sort(_missInfos, new Comparator<MissInfo>() {
				public int compare(MissInfo arg0, MissInfo arg1) {
					int _rst = 0;
					try {
						Integer n1 = arg0.getInfos()[0];
						Integer n2 = arg1.getInfos()[0];
						_rst = n2.compareTo(n1);
					} catch (Exception e) {
					}
					return _rst;
				}
			});
		} catch (Exception e) {
		}
		return _missInfos;
	}
}
