/*
 * Shows a whole day's draws as a two-column chart: each list row pairs the draw at one index with
 * the draw mCount indices later, and prints each draw's period, its five numbers and one ball per
 * drawn number in a strip of eleven cells. showLottery (through setData) fills mLotteryIds with
 * indices into mLotteries, LotteryAdapter reports mCount rows, and getView sizes each row from the
 * heights resetCellHeight computed before getListViewItem paints it. Binding the last row also
 * passes the newest draw to setLottery, which works out the next period and its end time. Settings
 * display flags are reset on create and resume, and the index list is rebuilt on resume, pause,
 * destroy and update messages.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseChartActivity;
import com.gardaza.tabhost.TabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class ChartAllDayNumActivity2 extends BaseChartActivity{

	protected TextView[] mHotViews;
	private LotteryAdapter mAdapter;
	/**
	 * Pixel width of the five number-text cells per draw, set by resetCellHeight and read when
	 * getView creates cells.
	 */
	private int mLotteryNumWith = 0;
	/**
	 * Text size for those number-text cells, fitted to one digit inside mLotteryNumWith.
	 */
	private int mLotteryspTxtSize = 0;
	/**
	 * Leftover fractional pixels of all rows summed, plus a small pad; getView gives rows whose
	 * position does not exceed it one extra pixel, so the rows fill the space without a gap.
	 */
	private float mAddHeight;
	/**
	 * Whole-pixel row height; each of a row's three containers gets it, plus possibly one pixel.
	 */
	private int mRealHeight;
	@Override
	protected int getLayoutId() {
		return R.layout.chart_allday_num2;
	}

	/**
	 * Returns a copy of sourceText with characters from start up to, but not including, end
	 * tinted; Color.parseColor throws IllegalArgumentException for a colour string it cannot
	 * parse.
	 */
	public SpannableString getForegroundColorSpan(Context ctx,String sourceText,int start,int end,String color ){
		  SpannableString sp = new SpannableString(sourceText);
		  sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		  return sp;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// With mNeedShowSpecial false and mNeedChangeThreeRed 0, getListViewItem paints every ball
		// Settings.Coloer5 unless these flags change later.
		Settings.mNeedShowSpecial = false;
		Settings.mNeedQuanJiQuanOu = false;
		Settings.mNeedChangeThreeRed = 0;
		super.onCreate(savedInstanceState);
		TextView lefttxt =(TextView) findViewById(R.id.txtMenu);
		if (Settings.ID == 0) {
			// Tells a user who is not logged in that the data will not update by itself.
			lefttxt.setText("您未登录，数据将不会自动更新");
		} 
		lefttxt.setTextSize(Common.px2dip(mContext,Common.changePx2Px(20)));
		// Each row shows two draws, so half the maximum plus one rows cover them. mCount must be
		// set before resetCellHeight divides by it and before the adapter returns it from
		// getCount.
		mCount = Settings.MAX_LOTTERY_COUNT/2+1;
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(0);
		resetCellHeight();
		showLottery();
	}
	
	private void resetCellHeight() {
		// Available height is scaled from a 1920-based layout and split into mCount rows. Example:
		// mADHeight 100, screenWidth 1920 and mCount 42 give 1600 / 42 = 38.095 px per row.
		float _headPX = (1750 - mADHeight - 50) / 1920f * screenWidth / (float)mCount;
		mRealHeight = (int)_headPX;
		// In that example mRealHeight is 38, and the 0.095 remainder times 42 rows gives about
		// 4.0, to which the 4 px pad is added; so roughly the first 8 rows get 39 px.
		mAddHeight = _headPX - (float)mRealHeight;
		mAddHeight *= (float)mCount;
		mAddHeight += Common.changePx2Px(4);
		// One of eleven columns within 340 units of a 1080-based height; text boxes use the
		// smaller of that and the row height, shrunk by 0.95 and then 0.90.
		float _with = screenHeight / 1080f * 340f / 11f;
		float _height = mRealHeight;
		float _txtWith = _with < _height ? _with : _height;
		_txtWith *= 0.95f;
		_txtWith *= 0.90f;
		
		// One of five columns within 150 units, capped at the row height so the text never
		// overflows its row.
		float _lotteyNumWith = screenHeight / 1080f * 150f / 5f;
		_lotteyNumWith = _lotteyNumWith < _height ? _lotteyNumWith : _height;
		// Settings._size is static, so the size fitted here to "99" is shared; balls use it, and
		// period texts use it minus 2.
		Settings._size = Common.getTextSize(mContext, "99" , Common.px2dip(mContext,_txtWith), Common.px2dip(mContext,_txtWith), false);
		mLotteryNumWith = (int)_lotteyNumWith;
		mLotteryspTxtSize = Common.getTextSize(mContext, "9" , Common.px2dip(mContext,_lotteyNumWith), Common.px2dip(mContext,_lotteyNumWith), true);
	}
	
	/**
	 * Does nothing while mLotteries is null; otherwise it recomputes row sizes and rebuilds the
	 * index list before notifying the adapter.
	 */
	private void setData() {
		if (mLotteries != null) {
			mLotteryIds.clear();
			resetCellHeight();
			// Only the newest MAX_LOTTERY_COUNT indices are kept; with fewer draws than that all
			// indices from 0 are kept.
			for (int i = Math.max(0, mLotteries.size() - Settings.MAX_LOTTERY_COUNT); i < mLotteries.size(); i++) {
				mLotteryIds.add(i);
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	
	private void showLottery() {
	   setData();
   }
	
	/**
	 * Works out the period after l: the last period of the day wraps to 1. Example: short period 5
	 * gives mPeriod 6, so mEndTime is BEGIN_TIME_INT + 5 × 600, i.e. 3000 seconds after the start.
	 */
	@Override
	public void setLottery(Lottery l) {
		if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
			mPeriod = 1;
		}
		else {
			mPeriod = l.getShortPeriod() + 1;
		}
		// Each period is 10 minutes; both end times must be set before getTime is called.
		mEndTime = Settings.BEGIN_TIME_INT + (mPeriod - 1) * 10 * 60;
		mEndTime2 = Settings.FIRST_END_TIME + (mPeriod - 1) * 10 * 60;
		getTime();
	}

	/**
	 * Reassigned on every getListViewItem call, so these hold only the most recently bound row's
	 * side views.
	 */
	TextView[] mSideTextViews = new TextView[2];
	/**
	 * Colours 1–3 stripe the row's cells, colour 4 marks a draw whose short period is 1, and
	 * colour 5 is unused in this code.
	 */
	int coloer1=Color.parseColor("#ffffff");
	int coloer2=Color.parseColor("#e3f0e6");
	int coloer3=Color.parseColor("#FFFFEE");
	int coloer4=Color.parseColor("#6aa84f");
	int coloer5=Color.parseColor("#333366");
	/**
	 * Paints one row. The slots of mTextViewList are: 0 period, 1–5 number texts and 6–16 ball
	 * cells for the left draw, then 17 period, 18–22 number texts and 23–33 ball cells for the
	 * right draw. Any exception ends the call silently through the empty catch below.
	 */
	public void getListViewItem(int position, View convertView, LotteryAdapter adapter, Vector<TextView> mTextViewList) {
		try {
			int lotteryId;
			// A position beyond mLotteryIds gets an id past the end of mLotteries, so l and l2
			// stay null; l.getShortPeriodString then throws, and the row keeps only the clearing
			// done above it.
			if( position < mLotteryIds.size() )
			    lotteryId = adapter.getItem(position);
			else 
				lotteryId = mLotteries.size()+2;
			Lottery l=null;
			if(mLotteries.size()>lotteryId) l= mLotteries.get(lotteryId);
			Lottery l2 = null;
			// The right column shows the draw mCount indices later; when there is none, the
			// single-draw branch runs.
			if (mLotteries.size() > mCount + lotteryId) {
				l2 = mLotteries.get(mCount + lotteryId);
			}
			mSideTextViews[0] = (TextView) convertView.findViewById(R.id.textView8);
			mSideTextViews[1] = (TextView) convertView.findViewById(R.id.textView9);
			mSideTextViews[0].setText("");
			mSideTextViews[0].setVisibility(View.INVISIBLE);
			mSideTextViews[1].setText("");
			mSideTextViews[1].setVisibility(View.INVISIBLE);
			// Clears the ball cells 6–16 and 23–33 that a recycled row may carry, and skips the
			// right column's period and number texts at 17–22.
			for (int i = 6; i < mTextViewList.size(); i++) {
				if (i >= 17 && i <= 22) continue;
				mTextViewList.get(i).setText("");
				mTextViewList.get(i).setBackgroundResource(0);
			}
			AssetManager mgr = mContext.getAssets();//得到AssetManager
			Typeface _typeface = Typeface.createFromAsset(mgr, "bold.ttf");
			if (l2 == null) {
				// time no
				mTextViewList.get(0).setText(l.getShortPeriodString());
				mTextViewList.get(0).setTextColor(Color.parseColor("#010101"));
				mTextViewList.get(0).setTextSize(Settings._size - 2);
				
				// period
				for (int i = 0; i < 5 ; i++) {
					mTextViewList.get(i + 1).setTypeface(_typeface);
					mTextViewList.get(i + 1).setText(Common.NUMBER_STRING2[l.getN(i)].trim());
					mTextViewList.get(i + 1).setTextColor(Color.parseColor("#393939"));
					mTextViewList.get(i + 1).setTextSize(mLotteryspTxtSize);
				}
				int[] _numList = new int[5];
				_numList[0] = l.getN(0);
				_numList[1] = l.getN(1);
				_numList[2] = l.getN(2);
				_numList[3] = l.getN(3);
				_numList[4] = l.getN(4);
				for (int i = 0; i < 5 ; i++) {
					// A drawn number n lands in slot n + 5; for example, 3 goes to slot 8, which
					// holds the view added to item_9.
					mTextViewList.get(_numList[i] + 5).setText("" + _numList[i]);
					mTextViewList.get(_numList[i] + 5).setTextColor(Color.parseColor("#ffffff"));
					mTextViewList.get(_numList[i] + 5).setBackgroundResource(R.drawable.ballallday2n);
					mTextViewList.get(_numList[i] + 5).setTextSize(Settings._size);
					// The cast relies on ballallday2n inflating to a GradientDrawable; a
					// ClassCastException would end the row through the catch. The ball side is
					// 35/1080 of the screen height, i.e. 35 px on a 1080-pixel screen.
					GradientDrawable myGrad = (GradientDrawable)mTextViewList.get(_numList[i] + 5).getBackground();
					myGrad.setSize(Settings.screenHeight * 35 / 1080, Settings.screenHeight * 35 / 1080);
					// Either flag picks a per-position colour from Settings.getColor; otherwise
					// every ball gets Coloer5.
					if (Settings.mNeedShowSpecial) {
						myGrad.setColor(Settings.getColor(_numList, i));
					} else if (Settings.mNeedChangeThreeRed > 0) {
						myGrad.setColor(Settings.getColor(_numList, i));
					} else {
						myGrad.setColor(Settings.Coloer5);
					}
				}
				mTextViewList.get(17).setText("");
				int _period = position + mCount;
				int _endTime =  Settings.BEGIN_TIME_INT + (_period) * 10 * 60;
				int h = _endTime  / 60 / 60;
				if(h >= 24)
				{
					h = h-24;
				}
				mSideTextViews[0].setText("");
				mSideTextViews[0].setVisibility(View.INVISIBLE);
				// The stripes are reset because a recycled row may still show coloer4 from an
				// earlier draw.
				View yanse01 = (View)convertView.findViewById(R.id.yanse01);
				View yanse02 = (View)convertView.findViewById(R.id.yanse02);
				View yanse03 = (View)convertView.findViewById(R.id.yanse03);
				View yanse04 = (View)convertView.findViewById(R.id.yanse04);
				View yanse05 = (View)convertView.findViewById(R.id.yanse05);
				View yanse06 = (View)convertView.findViewById(R.id.yanse06);
				yanse01.setBackgroundColor(coloer1);
				yanse02.setBackgroundColor(coloer2);
				yanse03.setBackgroundColor(coloer3);
				yanse04.setBackgroundColor(coloer1);
				yanse05.setBackgroundColor(coloer2);
				yanse06.setBackgroundColor(coloer3);
			}
			else
			{
				// The stripes are reset before the first-period highlights below are applied.
				View yanse01 = (View)convertView.findViewById(R.id.yanse01);
				View yanse02 = (View)convertView.findViewById(R.id.yanse02);
				View yanse03 = (View)convertView.findViewById(R.id.yanse03);
				View yanse04 = (View)convertView.findViewById(R.id.yanse04);
				View yanse05 = (View)convertView.findViewById(R.id.yanse05);
				View yanse06 = (View)convertView.findViewById(R.id.yanse06);
				yanse01.setBackgroundColor(coloer1);
				yanse02.setBackgroundColor(coloer2);
				yanse03.setBackgroundColor(coloer3);
				yanse04.setBackgroundColor(coloer1);
				yanse05.setBackgroundColor(coloer2);
				yanse06.setBackgroundColor(coloer3);
				// time
				mTextViewList.get(0).setText("" + l.getShortPeriodString());
				// Highlights the period cell when the left draw is the day's first period.
				if (l.getShortPeriod() == 1) {
					yanse01.setBackgroundColor(coloer4);
				}
	
				mTextViewList.get(0).setTextColor(Color.parseColor("#010101"));
				mTextViewList.get(0).setTextSize(Settings._size - 2);
				// period
				for (int i = 0; i < 5 ; i++) {
					mTextViewList.get(i + 1).setTextColor(Color.parseColor("#393939"));
					mTextViewList.get(i + 1).setTextSize(mLotteryspTxtSize);
					mTextViewList.get(i + 1).setTypeface(_typeface);
					mTextViewList.get(i + 1).setText(Common.NUMBER_STRING2[l.getN(i)].trim());
				}
				int[] _numList = new int[5];
				_numList[0] = l.getN(0);
				_numList[1] = l.getN(1);
				_numList[2] = l.getN(2);
				_numList[3] = l.getN(3);
				_numList[4] = l.getN(4);
				
				for (int i = 0; i < 5 ; i++) {
					mTextViewList.get(_numList[i] + 5).setText("" + _numList[i]);
					mTextViewList.get(_numList[i] + 5).setTextColor(Color.parseColor("#ffffff"));
					mTextViewList.get(_numList[i] + 5).setBackgroundResource(R.drawable.ballallday2n);
					mTextViewList.get(_numList[i] + 5).setTextSize(Settings._size);
					GradientDrawable myGrad = (GradientDrawable)mTextViewList.get(_numList[i] + 5).getBackground();
					myGrad.setSize(Settings.screenHeight * 35 / 1080, Settings.screenHeight * 35 / 1080);
					if (Settings.mNeedShowSpecial) {
						myGrad.setColor(Settings.getColor(_numList, i));
					} else if (Settings.mNeedChangeThreeRed > 0) {
						myGrad.setColor(Settings.getColor(_numList, i));
					} else {
						myGrad.setColor(Settings.Coloer5);
					}
				}
				// Highlights the right period cell when the right draw is the day's first period.
				if (l2.getShortPeriod() == 1) {
					yanse04.setBackgroundColor(coloer4);
				}
				// time no
				mTextViewList.get(17).setText(l2.getShortPeriodString());
				mTextViewList.get(17).setTextColor(Color.parseColor("#010101"));
				
				mTextViewList.get(17).setTextSize(Settings._size - 2);
				// period
				for (int i = 0; i < 5 ; i++)
				{
					// The right draw's number texts go to slots 18–22, mirroring 1–5.
					mTextViewList.get(i + 18).setText(Common.NUMBER_STRING2[l2.getN(i)].trim());
		
					mTextViewList.get(i + 18).setTextColor(Color.parseColor("#393939"));		
					mTextViewList.get(i + 18).setTextSize(mLotteryspTxtSize);
					mTextViewList.get(i + 18).setTypeface(_typeface);
				}
				int[] _numList2 = new int[5];
				_numList2[0] = l2.getN(0);
				_numList2[1] = l2.getN(1);
				_numList2[2] = l2.getN(2);
				_numList2[3] = l2.getN(3);
				_numList2[4] = l2.getN(4);				
				// Sorting changes only the order in which balls are coloured by getColor; the same
				// cells are used.
				if (Settings.mNeedShowSpecial) {
					Arrays.sort(_numList2);
				}
	
				for (int i = 0; i < 5; i++) {
					// The right column's offset is 22, so a drawn 3 goes to slot 25.
					mTextViewList.get(_numList2[i] + 22).setText("" + _numList2[i]);
					mTextViewList.get(_numList2[i] + 22).setTextColor(Color.parseColor("#ffffff"));
					mTextViewList.get(_numList2[i] + 22).setBackgroundResource(R.drawable.ballallday2n);
					GradientDrawable myGrad = (GradientDrawable)mTextViewList.get(_numList2[i] + 22).getBackground();
					myGrad.setSize(Settings.screenHeight * 35 / 1080, Settings.screenHeight * 35 / 1080);
					if (Settings.mNeedShowSpecial) {
						myGrad.setColor(Settings.getColor(_numList2, i));
					} else if (Settings.mNeedChangeThreeRed > 0) {
						myGrad.setColor(Settings.getColor(_numList2, i));
					} else {
						myGrad.setColor(Settings.Coloer5);
					}
					// This indexes with the unsorted l2.getN(i), but sorting only reorders the
					// numbers, so every right-column ball still gets this size.
					mTextViewList.get(l2.getN(i)+22).setTextSize(Settings._size);
				}
				// GONE frees the side views' space for two-draw rows, while the single-draw branch
				// only hides them with INVISIBLE.
				mSideTextViews[0].setText(" ");
				mSideTextViews[0].setVisibility(View.GONE);
				mSideTextViews[1].setText(" ");
				mSideTextViews[1].setVisibility(View.GONE);
			}
		}
		catch (Exception ex) {
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				Intent intent = new Intent(mContext, TabActivity.class);
				startActivity(intent);
				break;
			case KeyEvent.KEYCODE_MENU:
				Intent intent2 = new Intent(mContext, TabActivity.class);
				startActivity(intent2);
				break;
		}   
		 return super.onKeyDown(keyCode, event);
	}

	/**
	 * Its items are indices into mLotteries, not draws.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer>  {
		
	    public LotteryAdapter(ArrayList<Integer> lotterys ) {
	        // 调用父类的构造方法
	    	super(mContext, android.R.layout.simple_list_item_1, lotterys);
	    }

	    @Override
	    public int getCount()
	    {
	    	if (super.getCount() == 0) {
	    		return 0;
	    	}
	    	return mCount;
	    }
	    class ViewHolder {  
	    	public Vector<TextView> mTextViewList = new Vector<TextView>();
	        public ViewHolder() {  
	        	mTextViewList.clear();
	        }  
	    }  
	    @SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // 检查装载视图
	    	ViewHolder holder = new ViewHolder();;
    		if (convertView == null) {
	            // 为该位置装载列表项
	            convertView = LayoutInflater.from(getContext())
	                    .inflate(R.layout.list_item_chart_allday2, null);
	            // Slot 0 is unused; the cell added to layout i becomes list slot i − 1, which
	            // gives the slot map that getListViewItem relies on.
	            LinearLayout[] itemLayouts = new LinearLayout[35];
	            itemLayouts[1] = (LinearLayout) convertView.findViewById(R.id.yanse01);
				itemLayouts[2] = (LinearLayout) convertView.findViewById(R.id.item_2);
				itemLayouts[3] = (LinearLayout) convertView.findViewById(R.id.item_3);
				itemLayouts[4] = (LinearLayout) convertView.findViewById(R.id.item_4);
				itemLayouts[5] = (LinearLayout) convertView.findViewById(R.id.item_5);
				itemLayouts[6] = (LinearLayout) convertView.findViewById(R.id.item_6);
				itemLayouts[7] = (LinearLayout) convertView.findViewById(R.id.item_7);
				itemLayouts[8] = (LinearLayout) convertView.findViewById(R.id.item_8);
				itemLayouts[9] = (LinearLayout) convertView.findViewById(R.id.item_9);
				itemLayouts[10] = (LinearLayout) convertView.findViewById(R.id.item_10);
				itemLayouts[11] = (LinearLayout) convertView.findViewById(R.id.item_11);
				itemLayouts[12] = (LinearLayout) convertView.findViewById(R.id.item_12);
				itemLayouts[13] = (LinearLayout) convertView.findViewById(R.id.item_13);
				itemLayouts[14] = (LinearLayout) convertView.findViewById(R.id.item_14);
				itemLayouts[15] = (LinearLayout) convertView.findViewById(R.id.item_15);
				itemLayouts[16] = (LinearLayout) convertView.findViewById(R.id.item_16);
				itemLayouts[17] = (LinearLayout) convertView.findViewById(R.id.item_17);
				itemLayouts[18] = (LinearLayout) convertView.findViewById(R.id.yanse04);
				itemLayouts[19] = (LinearLayout) convertView.findViewById(R.id.item_18);
				itemLayouts[20] = (LinearLayout) convertView.findViewById(R.id.item_19);
				itemLayouts[21] = (LinearLayout) convertView.findViewById(R.id.item_20);
				itemLayouts[22] = (LinearLayout) convertView.findViewById(R.id.item_21);
				itemLayouts[23] = (LinearLayout) convertView.findViewById(R.id.item_22);
				itemLayouts[24] = (LinearLayout) convertView.findViewById(R.id.item_23);
				itemLayouts[25] = (LinearLayout) convertView.findViewById(R.id.item_24);
				itemLayouts[26] = (LinearLayout) convertView.findViewById(R.id.item_25);
				itemLayouts[27] = (LinearLayout) convertView.findViewById(R.id.item_26);
				itemLayouts[28] = (LinearLayout) convertView.findViewById(R.id.item_27);
				itemLayouts[29] = (LinearLayout) convertView.findViewById(R.id.item_28);
				itemLayouts[30] = (LinearLayout) convertView.findViewById(R.id.item_29);
				itemLayouts[31] = (LinearLayout) convertView.findViewById(R.id.item_30);
				itemLayouts[32] = (LinearLayout) convertView.findViewById(R.id.item_31);
				itemLayouts[33] = (LinearLayout) convertView.findViewById(R.id.item_32);
				itemLayouts[34] = (LinearLayout) convertView.findViewById(R.id.item_33);

				// The holder is tagged before it is filled; the tag refers to the same object, so
				// the views added below are visible through it.
				convertView.setTag(holder);
				TextView _t;
				float _with = Settings.screenHeight / 1080f * 340f / 11f;
				float _height = mRealHeight;
				float _txtWith = _with < _height ? _with : _height;
				for (int i = 1; i < 35; i++) {
					// Layouts 2–6 and 18–23 (list slots 1–5 and 17–22) get the narrower number
					// width; the non-short-circuit | gives the same result on booleans.
					if ((i >= 2 && i <= 6) | (i >= 18 && i <= 23)) {
						_t = Common.getTextView(mLotteryNumWith, "", mContext);
					}
					else
						_t = Common.getTextView((int)(_txtWith * 0.95f), "", mContext);
					// Every cell gets the same id, so these cells are reached through the holder,
					// not by id.
					_t.setId(123);
					_t.getPaint().setFakeBoldText(true);
					itemLayouts[i].addView(_t);
					holder.mTextViewList.add(_t);
				}
	    	}
    		else {
    			holder = (ViewHolder) convertView.getTag();
    		}
	    	int _addPX = 1;
	    	// Position is compared as a float, so rows 0 through floor(mAddHeight) get the extra
	    	// pixel.
	    	if (position > mAddHeight) {
	    		_addPX = 0;
	    	}
	    	
            LinearLayout item = (LinearLayout) convertView.findViewById(R.id.itemLayout1);
            LinearLayout item2 = (LinearLayout) convertView.findViewById(R.id.itemLayout2);
            LinearLayout item3 = (LinearLayout) convertView.findViewById(R.id.itemLayout3);
            // The row's three containers are forced to the same height so the two columns line up.
            ViewGroup.LayoutParams params = item.getLayoutParams();
            ViewGroup.LayoutParams params2 = item2.getLayoutParams();
            ViewGroup.LayoutParams params3 = item3.getLayoutParams();
            params.height = mRealHeight + _addPX;
            params2.height = mRealHeight + _addPX;
            params3.height = mRealHeight + _addPX;
            item.setLayoutParams(params);
            item2.setLayoutParams(params2);
            item3.setLayoutParams(params3);
	        getListViewItem(position, convertView, this, holder.mTextViewList);
            
            // The last row starts the countdown from the newest draw; mLotteries is not empty here
            // because getCount returns 0 when there are no ids.
            if (position == this.getCount() - 1) {
	            Lottery l = mLotteries.get(mLotteries.size() - 1);
	    	    // findViewById resolves to the activity's method, since ArrayAdapter has none, so
	    	    // these are screen-level views.
	    	    LinearLayout timeleft=(LinearLayout) findViewById(R.id.timeleft);
	    	    LinearLayout timeright=(LinearLayout) findViewById(R.id.timeright);
	    	    timeleft.setVisibility(View.VISIBLE);
	    	    timeright.setVisibility(View.VISIBLE);
	    	    // The 30 px size goes through px2dip into the default unit, while the other two
	    	    // are set in raw pixels.
	    	    mTextTime.setTextSize(Common.px2dip(mContext, 30f));
	    	    mTextTime2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(15));
	    	    mTextTime3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(14));
	            setLottery(l);
            }
            
	        return convertView;
	    }
	}

	/**
	 * Inside LotteryAdapter the name ViewHolder resolves to the adapter's own nested class, which
	 * shadows this one.
	 */
	class ViewHolder {
		public Vector<TextView> mTextViewList = new Vector<TextView>();
		public ViewHolder() {
			mTextViewList.clear();
		}
	}

	@Override
	protected void executeUpdateMsg() {
		reSetData();
		showLottery();
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		reSetData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		reSetData();
		// The receiver is unregistered once and then nulled; super.onDestroy unbinds the service.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
	
	/**
	 * Unlike setData, this lists every index from 0 to size − 1 and does not recompute sizes or
	 * notify the adapter.
	 */
	private void reSetData() {
		if (mLotteries != null) {
			mLotteryIds.clear();
			for (int i = 0; i < mLotteries.size() ; i++) {
				mLotteryIds.add(i);
			}
		}
	}
	
	/**
	 * Set on connect and cleared on disconnect; no code in this class calls through it.
	 */
	private SocketService.SocketBinder mSocketBinder = null;
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mSocketBinder = null;
		}
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mSocketBinder = (SocketService.SocketBinder)service;
		}
	};

	@Override
	protected String getLayoutName() {
		return "3";
	}

	@Override
	protected int getPageIndex() {
		return 2;
	}

	@Override
	protected String getPageAnalyticsName() {
		return "全天开奖2";
	}

	@Override
	protected void onResume() {
		Settings.mNeedShowSpecial = false;
		Settings.mNeedQuanJiQuanOu = false;
		Settings.mNeedChangeThreeRed = 0;
		reSetData();
		showLottery();
		super.onResume();
	}
}
