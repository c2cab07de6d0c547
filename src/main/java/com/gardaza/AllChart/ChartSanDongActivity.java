package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseChartActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Chart screen with one row per lottery id: getView binds each row through getListViewItem and
 * then showMissInfo, and binding the last row also calls setLottery, which updates the countdown.
 */
@SuppressLint("NewApi") 
public class ChartSanDongActivity extends BaseChartActivity{
	
	/**
	 * Holds this activity; it is assigned before super.onCreate and used as the context for the
	 * adapter, Settings and the size conversions in calcCellheight.
	 */
	private Context mContext; // 缓存提升效率，方便读取
	private LotteryAdapter mAdapter;
	/**
	 * Ids in list order; the adapter shows them in this order, and the id at the last position is
	 * the one handed to setLottery.
	 */
	private ArrayList<Integer> mLotteryIds;
	/**
	 * Next short period number, set by setLottery; it wraps to 1 after Settings.MAX_LOTTERY_COUNT.
	 */
	private int mPeriod; //期数
	private Time mTime = new Time();
	/**
	 * The 18 cells of the row being bound, reassigned by each getView call, so getListViewItem and
	 * showMissInfo must run only after getView has set it: index 0 is the period, 1 to 5 the drawn
	 * numbers, 6 to 16 the columns for numbers 1 to 11, and 17 the duplicate marker.
	 */
	protected TextView[] mTextViewList;
	/**
	 * Pads countdown parts to two digits, e.g. 5 becomes "05".
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("00");
	/**
	 * Computed in calcCellheight; showMissInfo draws miss values at 0.8 times this size.
	 */
	private int mNormalTxtSize; // 常规数字的字体大小
	/**
	 * How many rows accumulate one extra pixel of rounding loss, derived in calcCellheight.
	 */
	protected int mAddOnePxNo;
	private TextView mVip;//个性化
	/**
	 * Twelve strings taken from MissFragment1 to MissFragment12, in that order; getYilou splits
	 * each on "-" and reads fields 0 and 2.
	 */
	private String[] mGridList;
	
	/**
	 * Row height truncated to whole pixels; the dropped fraction is what mAddOnePxNo is built
	 * from.
	 */
	private int mRealCellheight;
	int screenHeight;
	int screenWidth;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext= this;
		super.onCreate(savedInstanceState);
		mVip=(TextView) this.findViewById(R.id.vip);
		mVip.setText("");
		mGridList = new String[] {MissFragment1.getMiss(), MissFragment2.getMiss(), MissFragment3.getMiss(), MissFragment4.getMiss(),
				MissFragment5.getMiss(), MissFragment6.getMiss(), MissFragment7.getMiss(), MissFragment8.getMiss(),MissFragment9.getMiss(),MissFragment10.getMiss(),MissFragment11.getMiss(),MissFragment12.getMiss()
				};
		
		mName =(TextView) this.findViewById(R.id.name);
		mHot1 = (TextView) this.findViewById(R.id.hot_1);
		mHot2 = (TextView) this.findViewById(R.id.hot_2);
		mHot3 = (TextView) this.findViewById(R.id.hot_3);
		mHot4 = (TextView) this.findViewById(R.id.hot_4);
		mHot5 = (TextView) this.findViewById(R.id.hot_5);
		mHot6 = (TextView) this.findViewById(R.id.hot_6);
		mHot7 = (TextView) this.findViewById(R.id.hot_7);
		mHot8 = (TextView) this.findViewById(R.id.hot_8);
		mHot9 = (TextView) this.findViewById(R.id.hot_9);
		mHot10 = (TextView) this.findViewById(R.id.hot_10);
		mHot11 = (TextView) this.findViewById(R.id.hot_11);
		
		mTextTime = (TextView) this.findViewById(R.id.time);
		mTextTime2 = (TextView) this.findViewById(R.id.time2);
		
		mLotteryIds = LotteryLab.get(mContext).getLotteryIds();
		mAdapter = new LotteryAdapter(mLotteryIds);
		
		// Attaching the adapter is posted 50 ms later on the handler of the thread running
		// onCreate; once it is attached, the list jumps to the last row.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setAdapter(mAdapter);
				
				// 列表的末端
				mListView.setSelection(mAdapter.getCount() - 1);
			}
		}, 50);
		
		
		mName.setText(Settings.PROVINCE_NAME+"11选5");
		
		// Needs mGridList filled first, since getYilou splits each entry.
		mYiLouTextView.setText(getYilou());
		
		this.getHot();
		
		
		Settings.get().setStartState(2, mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * The body is empty here, so the calls from onCreate and executeUpdateMsg leave the hot views
	 * unchanged.
	 */
	@Override
	public void getHot()
	{		

	}
	
	/**
	 * Colours a count by band: 14 or more gets dark red, 11 to 13 orange, 6 or less olive, and 7
	 * to 10 a pale background with dark text; for example, 12 turns orange with white text.
	 */
	public void showHot(TextView mHotLottery,int intHotTextView) {
		
		if(intHotTextView>=14)//5
		{
			mHotLottery.setBackgroundColor(Color.parseColor("#CC3300"));
			mHotLottery.setTextColor(Color.parseColor("#ffffff"));
		}
		else if(intHotTextView>=11)//4
		{
			mHotLottery.setBackgroundColor(Color.parseColor("#FF6600"));
			mHotLottery.setTextColor(Color.parseColor("#ffffff"));
		}
		else if(intHotTextView<=6)//2
		{
			mHotLottery.setBackgroundColor(Color.parseColor("#A9A941"));
			mHotLottery.setTextColor(Color.parseColor("#ffffff"));
		}
		else
		{
			mHotLottery.setBackgroundColor(Color.parseColor("#EBF3FF")); 
			mHotLottery.setTextColor(Color.parseColor("#272727"));
		}	
		
		mHotLottery.setText(""+intHotTextView);
	}

	/**
	 * Maps item_1 to item_18 onto indices 0 to 17; the caller must first allocate an array of at
	 * least 18.
	 */
	protected void setTextViewList(View convertView) {
		mTextViewList[0] = (TextView) convertView.findViewById(R.id.item_1); // 期数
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
	
    /**
     * 根据字符的多少 和格子的倍数来获取文字的显示大小
     * @param displayText 字符
     * @param cellNum 格子数
     * @return
     */
	protected int getTextSize(String displayText, int cellNum) {
			
			// 实际的长度，几个格子乘以格子的像素
			int width = (int) (getCellWith() * cellNum);
			int height; // 文字的高度
			
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			
			// Starts at size 55 and steps down by 1 until both the text width and the line height
			// (descent minus top) fit within 88% of cellNum cell widths; with a 50 px cell and
			// cellNum 1, both must reach 44 px or less.
			int txtSize = 55; // 过大的自适应字体大小
			
			p.setTextSize(txtSize);
			
			// 获得显示文字的宽度
			float textWidth = p.measureText(displayText);
			 
			Paint.FontMetrics fm = p.getFontMetrics();    
		    // Top lies above the ascent, so this height includes the font's full upper space, not
		    // just the glyphs.
		    height = (int) Math.ceil(fm.descent - fm.top);
			while(height > width * 0.88 | textWidth > width * 0.88){  
				txtSize--;  
				p.setTextSize(txtSize);  
				textWidth = p.measureText(displayText); // 获得显示文字的宽度
				
				Paint.FontMetrics fm2 = p.getFontMetrics();    
				height = (int) Math.ceil(fm2.descent - fm2.top);
			}  
			
			return txtSize;
		}
	
	/**
	 * 增加更新列表上的一行的内容
	 * @param position
	 * @param convertView
	 * @param adapter
	 */
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
		
		// Maps position to a lottery id, then looks the draw up in mLotteries.
		int lotteryId = adapter.getItem(position);
		Lottery l = mLotteries.get(lotteryId);
		
		int index;
		
		// Rows are recycled, so every cell is cleared first; otherwise text and backgrounds from
		// the previous draw bound to this view would remain.
		for (index = 0; index < mTextViewList.length; index++) {
			mTextViewList[index].setText("");
			mTextViewList[index].setBackground(null);
			mTextViewList[index].setGravity(Gravity.CENTER);
		}
		
		// 期数赋值
		mTextViewList[0].setText(l.getShortPeriodString());
		
		// 自适应字体大小
		int txtSize = getTextSize(l.getShortPeriodString(), 1);
		mTextViewList[0].setTextSize(txtSize);
		
		mTextViewList[17].setText(l.getDuplicate()+"");
							
		mTextViewList[17].setTextSize(getTextSize(String.valueOf(l.getDuplicate()),1));
		
		mTextViewList[17].setBackgroundColor(Color.parseColor("#dedae6"));
		
		// Counts 0 to 4 pick drawables b0 to b4, and 5 reuses b4; any other value keeps the plain
		// #dedae6 colour set above.
		if(l.getDuplicate()==0)
		{
			mTextViewList[17].setBackgroundResource(R.drawable.b0);
		}
		if(l.getDuplicate()==1)
		{
			mTextViewList[17].setBackgroundResource(R.drawable.b1);
		}
		if(l.getDuplicate()==2)
		{
			mTextViewList[17].setBackgroundResource(R.drawable.b2);
		}
		if(l.getDuplicate()==3)
		{
			mTextViewList[17].setBackgroundResource(R.drawable.b3);
		}

		if(l.getDuplicate()==4)
		{
			mTextViewList[17].setBackgroundResource(R.drawable.b4);
		}    
		
		if(l.getDuplicate()==5)
		{
			mTextViewList[17].setBackgroundResource(R.drawable.b4);
		}
		
		mTextViewList[17].setText("");
		
		// 设置期数的背景颜色
		mTextViewList[0].setBackgroundColor(Color.parseColor("#ebe9ef"));
		
		// Gives the number columns, indices 6 to 16, a grey base before the drawn numbers are
		// painted over them.
		for(int b=1;b<=11;b++){
			mTextViewList[b+5].setBackgroundColor(Color.parseColor("#c9c9c9"));
		}
		
		//设置号码
		for(int p=0;p<5;p++){	

			// 自适应文字大小
			txtSize = getTextSize(l.getS(p).trim(),1);
			
			mTextViewList[p+1].setText(l.getS(p).trim());
			mTextViewList[p+1].setTextSize(txtSize);
			
			//冷热杠
			mTextViewList[l.getN(p)+5].setTextSize(txtSize);
			mTextViewList[l.getN(p)+5].setText(l.getS(p).trim());
			mTextViewList[l.getN(p)+5].setTextColor(Color.WHITE);
			
			// The first three drawn positions get the rb1 marker and a lighter shade, and
			// positions 4 and 5 get bb1 and a darker shade.
			if(p<3)
			{
				mTextViewList[l.getN(p)+5].setBackgroundResource(R.drawable.rb1);
				mTextViewList[p+1].setBackgroundColor(Color.parseColor("#ebe9ef"));
			}
			else
			{
				mTextViewList[l.getN(p)+5].setBackgroundResource(R.drawable.bb1);
				mTextViewList[p+1].setBackgroundColor(Color.parseColor("#e2e0e9"));
			}
		}
	}		
			
	/**
	 * Writes miss list 3 into the number columns; only nonzero entries overwrite a cell, so zero
	 * entries keep whatever getListViewItem drew there, and text size relies on calcCellheight
	 * having run earlier in getView.
	 */
	private void showMissInfo(Lottery l) {
		
		int missInfoCount = 11;
		int missInfoID = 3;
		for(int b=1;b<=missInfoCount;b++){
			// 只显示非零的遗漏值
			if (l.getMissList(missInfoID)[b - 1] != 0) {
				mTextViewList[b+5].setText(l.getMissList(missInfoID)[b - 1] + "");
				mTextViewList[b+5].setTextColor(Color.parseColor("#c9c9c9"));
				// 0x0000 has alpha 0, so the background becomes transparent.
				mTextViewList[b+5].setBackgroundColor(0x0000);
				mTextViewList[b+5].setTextSize(mNormalTxtSize * 0.8f);
			}
		}
	}
	
	/**
	 * 获得下期开始期数
	 * @param l
	 */
	@Override
	public void setLottery(Lottery l) {
		// The next period wraps to 1 when the latest short period equals
		// Settings.MAX_LOTTERY_COUNT; otherwise it is one more, e.g. 23 becomes 24.
		if (l.getShortPeriod() == Settings.MAX_LOTTERY_COUNT) {
			mPeriod = 1; // 从下期1期开始
		} else {
			mPeriod = l.getShortPeriod() + 1;
		}
		
		// Periods are 600 s apart; mEndTime counts from BEGIN_TIME_INT and mEndTime2 from
		// FIRST_END_TIME, so period 3 adds 1200 s to each.
		mEndTime = Settings.BEGIN_TIME_INT + (mPeriod - 1) * 10 * 60;
		mEndTime2 = Settings.FIRST_END_TIME + (mPeriod - 1) * 10 * 60;
		
		this.getTime();
	}
	
	/**
	 * 更新下期销售、开奖的倒计时显示
	 */
	@Override
	public void getTime() {
		// With ID 0 only the not-logged-in notice is shown, and a failure in either view's update
		// is swallowed so the other still runs.
		if (Settings.ID == 0) { // 未登录
			try {
				mYiLouTextView.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}
			
			try {
				mYiLouTextView2.setText("您未登录，数据将不会自动更新，请按菜单键选择注册登录！");
				mYiLouTextView2.setTextColor(Color.parseColor("#ff00ff"));
			} catch (Exception e) {
			}
			
			mTextTime.setText("-----");
		} else {
			// 当前时间
			mTime.setToNow();
			// Seconds since midnight shifted by Settings.DIFF; 10:05:30 gives 36330 plus DIFF.
			int mNow = mTime.hour * 60 * 60 + mTime.minute * 60 + mTime.second + Settings.DIFF;
			
			// 状态栏更新时间
			int off_time = mEndTime - mNow; 
			// Splits the remaining seconds, e.g. 3725 gives 1 hour, 2 minutes and 5 seconds.
			int hour = off_time / 3600;
			int minute = (off_time - hour * 3600) / 60;
			int second = off_time - hour * 3600 - minute * 60;
			
			int off_time2 = mEndTime2 - mNow; 
			int hour2 = off_time2 / 3600;
			int minute2 = (off_time2 - hour2 * 3600) / 60;
			int second2 = off_time2 - hour2 * 3600 - minute2 * 60;
			
			String t ;
			// While off_time2 is not negative the sales countdown shows; after that the draw
			// countdown shows until off_time also goes negative, and then a waiting message. At
			// 3600 s or more only whole hours appear.
			if(off_time2<0){
				if(off_time<0){
					t="第" + mPeriod + " 期正在等待开奖结果...";
					mTextTime.setText(t );
				}else{
					if (hour > 0) {
						//显示小时
						t="距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(hour) + "小时";
						mTextTime.setText( t);
					} else {
						//显示分秒
						t="距离第 " + mPeriod + " 期开奖还剩： " + mDecimalFormat.format(minute) + "：" + mDecimalFormat.format(second);
						mTextTime.setText(t );
					}
				}
			}else{
				if (hour2 > 0) {
					//显示小时
					t= "距离第 " + mPeriod + " 期销售还剩： " + mDecimalFormat.format(hour2) + "小时" ;
					mTextTime.setText(t);
				} else {
					//显示分秒
					t="距离第 " + mPeriod + " 期销售还剩： " + mDecimalFormat.format(minute2) + "：" + mDecimalFormat.format(second2);
					mTextTime.setText(t );
				}
			}
		}
	}
	
	/**
	 * Each entry needs at least three "-"-separated fields; for "12-30-4" the label gets 12 and
	 * current value 4, and field 1 is ignored. Labels follow index order 0 to 11.
	 */
	@Override
	public String getYilou() {
		String allyilou="";
		for(int i=0;i<mGridList.length;i++)
		{
			String temp1 = mGridList[i];
			String[] d1 = temp1.split("-");
		if(i==0){
				allyilou="前一遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
			else if(i==1){
				allyilou=allyilou+"前二直选遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
			else if(i==2){
				allyilou=allyilou+"前二组选遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
			else if(i==3){
				allyilou=allyilou+"前三直选遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
			else if(i==4){
				allyilou=allyilou+"前三组选遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			} else if(i==5){
				allyilou=allyilou+"任二遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}else if(i==6){
				allyilou=allyilou+"任三遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}else if(i==7){
				allyilou=allyilou+"任四遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
			else if(i==8){
				allyilou=allyilou+"任五遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			} 
			else if(i==9){
				allyilou=allyilou+"任六遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
			else if(i==10){
				allyilou=allyilou+"任七遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
			else if(i==11){
				allyilou=allyilou+"任八遗漏:"+d1[0]+" (当前遗漏"+d1[2]+")  ";
			}
		}	
		return allyilou;
	}
	
	/**
	 * 单个格子的长度
	 * 
	 * @return float
	 */
	public float getCellWith() {
		// One cell is a nineteenth of the height in dip reported by Common.getHeightDip.
		return Common.getHeightDip(this) / 19.0f;
	}
	
	@Override
	protected void executeUpdateMsg() {
		// 选择菜单时根据需要的间隔进行更新
		if (Settings.get().getSortType() == 0) { // 默认
			mAdapter = null;
			mAdapter = new LotteryAdapter(mLotteryIds);        
			mListView.setAdapter(mAdapter);
			
			mGridList[0] = MissFragment1.getMiss();
			mGridList[1] = MissFragment2.getMiss();
			mGridList[2] = MissFragment3.getMiss();
			mGridList[3] = MissFragment4.getMiss();
			mGridList[4] = MissFragment5.getMiss();
			mGridList[5] = MissFragment6.getMiss();
			mGridList[6] = MissFragment7.getMiss();
			mGridList[7] = MissFragment8.getMiss();
			mGridList[8] = MissFragment9.getMiss();
			mGridList[9] = MissFragment10.getMiss();
			mGridList[10] = MissFragment11.getMiss();
			mGridList[11] = MissFragment12.getMiss();
			this.getHot();
			mListView.setSelection(mAdapter.getCount() - 1);
			
		} else {
			this.getHot();
			
			mAdapter.notifyDataSetChanged();
			mListView.setSelection(mAdapter.getCount() - 1);		
		}
	}
	
	/**
	 * The layout passed to super is never inflated by this adapter; getView always inflates
	 * list_item_chart_sandong itself.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}
		
		@Override
		public int getCount() {
			// Both branches yield super.getCount().
			return super.getCount() == 0 ? 0 : super.getCount();
		}
		
		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// If we weren't given a view, inflate one
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext())
						.inflate(R.layout.list_item_chart_sandong, null);
				// first_tag value 2 marks views built by this adapter; a recycled view tagged 1 is
				// inflated anew, and second_tag caches its cell array for reuse.
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[18];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				if ((int) convertView.getTag(R.id.first_tag) == 1) {
					convertView = LayoutInflater.from(getContext())
							.inflate(R.layout.list_item_chart_sandong, null);
					convertView.setTag(R.id.first_tag, 2);
					
					mTextViewList = new TextView[18];
					
					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
				}
			}
			
			// Runs on every bind so mNormalTxtSize is current before showMissInfo uses it.
			calcCellheight();
			
			View line = convertView.findViewById(R.id.line);
			// The divider turns red every tenth row counted from the end; with 25 rows, positions
			// 5 and 15 are red.
			if((getCount() - position) % 10 == 0){
				line.setBackgroundColor(Color.parseColor("#CC3300"));
			} else {
				line.setBackgroundColor(Color.parseColor("#cccccc"));
			}
			
			// Binding the last row sets the next period and the countdown text.
			if(position == getCount() - 1)
			{
				int lotteryId = (int) getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);
				setLottery(l);// 赋值到当前窗体
			}
			
			LinearLayout lst = (LinearLayout)convertView.findViewById(R.id.lstItem);
			ViewGroup.LayoutParams lp = lst.getLayoutParams();
			// Scales a 56.81818 px row designed for a 1080 px wide screen; at 720 px this gives
			// 37.
			lp.height = (int) (56.81818f * Settings.screenWidth / 1080.0f); // 设置高度
			lst.setLayoutParams(lp);
			
			int lotteryId = (int) getItem(position);
			// 获得lottery的index位置
			Lottery l = mLotteries.get(lotteryId);
			// 期数赋值
			mTextViewList[0].setText(l.getShortPeriodString());
			
			// 更新列表项
			getListViewItem(position, convertView, this);
			// 遗漏信息显示控制
			showMissInfo(l);
			
			return convertView;
		}
	}
			
	@Override
	protected int getPageIndex() {
		return 5;
	}

	@Override
	protected String getPageAnalyticsName() {
		return null;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.chart_sandong;
	}
	
	@Override
	protected String getLayoutName() {
		return "6";
	}

	@Override
	public void calcCellheight() {
		// Five sixths of the screen width split over mCount rows; at 1080 px and mCount 40 that is
		// about 22.5, truncated to 22, and the 0.5 left over gives mAddOnePxNo = 2.
		mRealCellheight = (int) (Settings.screenWidth * 0.8333333f / mCount);
		mAddOnePxNo = (int) (1 / ((Settings.screenWidth * 0.8333333f / mCount) - mRealCellheight)); // 每多少个列表项行数+1px
		// Stores the row height in dp on the shared static Settings.TEXT_HEIGHT2, which the two
		// size calculations below read at 90%.
		Settings.TEXT_HEIGHT2 = Common.px2dip(mContext, mRealCellheight) ;
		
		mNormalTxtSize = Common.getTextSize(mContext, "11",
				Common.dip2px(mContext, 25), Settings.TEXT_HEIGHT2 * 0.9f, false);
		mSpectTxtSize = Common.getTextSize(mContext, "9",
				Common.dip2px(mContext, 25), Settings.TEXT_HEIGHT2 * 0.9f, true);
	}
}
