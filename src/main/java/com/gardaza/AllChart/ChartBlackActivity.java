/*
 * Shows a dark chart screen for draws of five numbers from 1 to 11, with one list row per draw and
 * a header counting how often each number came up in the last 30 draws. onCreate binds the eleven
 * header TextViews, attaches LotteryAdapter over mLotteryIds, scrolls to the last row, then fills
 * the header counts and sizes the ball frames and cells. onResume rebuilds the list only when
 * loadLayoutSettings reports a change, and executeUpdateMsg refreshes the counts and rows when new
 * data arrives. For each row, getView points the shared mTextViewList field at that row's views
 * before getListViewItem writes into it, so the two must run in that order.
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

import com.gardaza.chart.RowBall20;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.others.Common;
import com.gardaza.tabhost.BaseChartActivity;

import java.util.ArrayList;
import java.util.Vector;

public class ChartBlackActivity extends BaseChartActivity
{

    /**
     * Created once in onCreate over mLotteryIds, then reattached in onResume and told of data
     * changes in executeUpdateMsg.
     */
    protected LotteryAdapter mAdapter;
    
    //=================begin methods=================
    
   
    @Override
    protected int getLayoutId()
    {
        return R.layout.chart_black;
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //由子类添加红球热出号码行的TextView
        mHot1 = (TextView)findViewById(R.id.hot_1);
        mHot2 = (TextView)findViewById(R.id.hot_2);
        mHot3 = (TextView)findViewById(R.id.hot_3);
        mHot4 = (TextView)findViewById(R.id.hot_4);
        mHot5 = (TextView)findViewById(R.id.hot_5);
        mHot6 = (TextView)findViewById(R.id.hot_6);
        mHot7 = (TextView)findViewById(R.id.hot_7);
        mHot8 = (TextView)findViewById(R.id.hot_8);
        mHot9 = (TextView)findViewById(R.id.hot_9);
        mHot10 = (TextView)findViewById(R.id.hot_10);
        mHot11 = (TextView)findViewById(R.id.hot_11);
        
       
        // The adapter holds draw ids, not draws; each row looks its draw up in mLotteries.
        // setSelection(count - 1) scrolls to the last row.
        mAdapter = new LotteryAdapter(mLotteryIds);
        mListView.setAdapter(mAdapter);
        mListView.setSelection(mAdapter.getCount() - 1);
        mListView.setDivider(null);
        getHot();
        
        Vector<FrameLayout> _vt = new Vector<>();
        _vt.add((FrameLayout)findViewById(R.id.idFramt1));
        _vt.add((FrameLayout)findViewById(R.id.idFramt2));
        _vt.add((FrameLayout)findViewById(R.id.idFramt3));
        _vt.add((FrameLayout)findViewById(R.id.idFramt4));
        _vt.add((FrameLayout)findViewById(R.id.idFramt5));
        _vt.add((FrameLayout)findViewById(R.id.idFramt6));
        _vt.add((FrameLayout)findViewById(R.id.idFramt7));
        _vt.add((FrameLayout)findViewById(R.id.idFramt8));
        _vt.add((FrameLayout)findViewById(R.id.idFramt9));
        _vt.add((FrameLayout)findViewById(R.id.idFramt10));
        _vt.add((FrameLayout)findViewById(R.id.idFramt11));
        try
        {
            // Any exception while recoloring this view is swallowed, so the rest of setup still
            // runs.
            mYiLouTextView2.setTextColor(Color.parseColor("#ffffff"));
        }
        catch (Exception e)
        {
        }
        resetYuXuan();
        calcCellheight();
    }
    
	/**
	 * Gives each of the eleven ball frames equal left and right margins, then refreshes the hot
	 * counts.
	 */
	private void resetYuXuan()
    {
        Vector<FrameLayout> _vt = new Vector<>();
        _vt.add((FrameLayout)findViewById(R.id.idFramt1));
        _vt.add((FrameLayout)findViewById(R.id.idFramt2));
        _vt.add((FrameLayout)findViewById(R.id.idFramt3));
        _vt.add((FrameLayout)findViewById(R.id.idFramt4));
        _vt.add((FrameLayout)findViewById(R.id.idFramt5));
        _vt.add((FrameLayout)findViewById(R.id.idFramt6));
        _vt.add((FrameLayout)findViewById(R.id.idFramt7));
        _vt.add((FrameLayout)findViewById(R.id.idFramt8));
        _vt.add((FrameLayout)findViewById(R.id.idFramt9));
        _vt.add((FrameLayout)findViewById(R.id.idFramt10));
        _vt.add((FrameLayout)findViewById(R.id.idFramt11));
        
        // The cast applies only to the dip2px result, so it is truncated before the multiply and
        // the integer divide by 11. For example, a result of 2.7 becomes 2, and 2*540/11 gives 98.
        int _cellWith = (int)Common.dip2px(mContext, Common.getHeightDip(mContext)/1080f) * 540/11;
        int _ballWith = _cellWith;

        // The ball width equals the cell width, so each side gets 10% of the cell. With a width of
        // 98 this is (98 - 78.4)/2 = 9.8, truncated to 9.
        int _px = (int)((_cellWith - _ballWith*0.8)/2.0);
        
        for(int _i = 0; _i < _vt.size(); ++_i)
        {
            // The cast requires each frame's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)_vt.get(_i).getLayoutParams();
            lp.setMargins(_px, 0, _px, 0);
            _vt.get(_i).setLayoutParams(lp);
        }
        
        getHot();
    }
    
    @Override
    protected void onResume() {
       super.onResume();

       //判断设置是否修改
       if(loadLayoutSettings()){

          // Setting the adapter to null and back makes the list drop its current rows and rebuild
          // them under the new settings. The list is then scrolled back to the end.
          mListView.setAdapter(null);
          mListView.setAdapter(mAdapter);

          mListView.setSelection(mAdapter.getCount() - 1);
          resetYuXuan();
          calcCellheight();
       }
    }

    /**
     * Counts each number 1 to 11 over the five numbers of each of the last 30 entries in
     * mLotteries. Every count ranges from 0 to 30, and the counts total 150.
     */
    @Override
    public void getHot()
    {
        int[] countList = new int[11];

        // If there are fewer than 30 draws, get() with a negative index throws. A number outside 1
        // to 11 also throws. Either way the counts gathered so far are kept and still shown.
        try
        {
            int totalLotteryCount = mLotteries.size();
            for (int i = 0; i < 30; i++)
            {
                Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
                for (int j = 0; j < 5; j++)
                {
                    // Numbers run from 1 to 11, so subtracting 1 gives slots 0 to 10. A 7, for
                    // example, increments countList[6].
                    countList[lottery.getN(j) - 1]++;
                }
            }
        }
        catch (Exception e)
        {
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

    /**
     * Colors a count by band: 20 and up is red-orange, 10 to 19 is grey, and below 10 is green. A
     * number seen 12 times in 30 draws shows grey.
     */
    public void showHot(TextView textView, int hot)
    {
    	Common.changeTxtType("GuardianEgyp.otf", textView, mContext);
        if (hot >= 20)
        {
            textView.setTextColor(Color.parseColor("#ff4918"));
        }
        else if (hot >= 10)
        {
            textView.setTextColor(Color.parseColor("#a4a4a4"));
        }
        else
        {
            textView.setTextColor(Color.parseColor("#68bd2e"));
        }
        textView.setText("" + hot);
        // Scales a 25px size designed for a 1080-pixel-high screen. At a screenHeight of 2160 the
        // size doubles.
        textView.setTextSize(Common.px2dip(mContext, 25f)*screenHeight/1080);

    }
    
    /**
     * Fills the 22 slots of whatever array mTextViewList currently holds. The caller must assign a
     * fresh array first, because the array is stored per row.
     */
    protected void setTextViewList(View convertView)
    {
        mTextViewList[0] = (TextView)convertView.findViewById(R.id.item_1);
        mTextViewList[1] = (TextView)convertView.findViewById(R.id.item_2);
        mTextViewList[2] = (TextView)convertView.findViewById(R.id.item_3);
        mTextViewList[3] = (TextView)convertView.findViewById(R.id.item_4);
        mTextViewList[4] = (TextView)convertView.findViewById(R.id.item_5);
        mTextViewList[5] = (TextView)convertView.findViewById(R.id.item_6);
        mTextViewList[6] = (TextView)convertView.findViewById(R.id.item_7);
        mTextViewList[7] = (TextView)convertView.findViewById(R.id.item_8);
        mTextViewList[8] = (TextView)convertView.findViewById(R.id.item_9);
        mTextViewList[9] = (TextView)convertView.findViewById(R.id.item_10);
        mTextViewList[10] = (TextView)convertView.findViewById(R.id.item_11);
        
        mTextViewList[11] = (TextView)convertView.findViewById(R.id.item_12);
        mTextViewList[12] = (TextView)convertView.findViewById(R.id.item_13);
        mTextViewList[13] = (TextView)convertView.findViewById(R.id.item_14);
        mTextViewList[14] = (TextView)convertView.findViewById(R.id.item_15);
        mTextViewList[15] = (TextView)convertView.findViewById(R.id.item_16);     
        mTextViewList[16] = (TextView)convertView.findViewById(R.id.item_17);
        mTextViewList[17] = (TextView)convertView.findViewById(R.id.item_18);
        mTextViewList[18] = (TextView)convertView.findViewById(R.id.item_19);
        mTextViewList[19] = (TextView)convertView.findViewById(R.id.item_20);
        mTextViewList[20] = (TextView)convertView.findViewById(R.id.item_21);
        mTextViewList[21] = (TextView)convertView.findViewById(R.id.item_22);
       
        // Only slots 1 to 5 get the bold asset font. The font is loaded again each time a row view
        // is built.
        Typeface _typeface = Typeface.createFromAsset(mContext.getAssets(), "bold.ttf");
        for(int _i = 1; _i <= 5; ++_i)
        {
            mTextViewList[_i].setTypeface(_typeface);
        }     
    }
    
    /**
     * Writes draw data into mTextViewList, so getView must have set that field to this row's views
     * beforehand. Slot 0 (the period) is set by the caller.
     */
    protected void getListViewItem(final int position, final View convertView, final LotteryAdapter adapter)
    {
        final int lotteryId = adapter.getItem(position);
        Lottery l = mLotteries.get(lotteryId);

        for (int i = 1; i <= 5; i++)
        {
            // NUMBER_STRING2 is indexed directly by the drawn number, so it needs at least 12
            // entries for numbers up to 11.
            mTextViewList[i].setText(Common.NUMBER_STRING2[l.getN(i - 1)].trim());
        }
        // Sum of the five numbers, shown in slot 21. For example, 1, 4, 6, 9 and 11 give 31.
        int n = l.getN(0) + l.getN(1) + l.getN(2) + l.getN(3) + l.getN(4);
        
        mTextViewList[17].setText(""+l.getDuplicate());
        mTextViewList[18].setText("" + l.getBigCount());    
        mTextViewList[19].setText("" + l.getOddCount());
        mTextViewList[20].setText("" + l.getSpan());
        mTextViewList[21].setText("" + n);
        
        // 设置文字的大小
        for (int i = 6; i < 22; i++)
        {
            // Slots 6 to 21 share the normal size, and the period is drawn at 80% of it. The five
            // numbers use mSpectTxtSize.
            mTextViewList[i].setTextSize(mNormalTxtSize);
        }
        mTextViewList[0].setTextSize(mNormalTxtSize*0.8f);
        for (int i = 1; i <= 5; i++)
        {
            mTextViewList[i].setTextSize(mSpectTxtSize);
        }

        //绘制11x5号码球
        RowBall20 rowBall = (RowBall20)convertView.findViewById(R.id.row_ball);
        // The ball row receives the same five numbers plus this screen's layout name.
        rowBall.setNumbers(l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4), getLayoutName());
    }
    
    @Override
    protected void executeUpdateMsg()
    {
        // Recounts the hot numbers before the list redraws, then keeps the view on the last row.
        getHot();
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mAdapter.getCount() - 1);
    }
    @Override
    protected String getLayoutName()
    {
        // Passed to RowBall20.setNumbers for every row on this screen.
        return "2";
    }
    
    @Override
    protected int getPageIndex() {
        return 1;  //黑色界面
    }
    
    @Override
    protected String getPageAnalyticsName() {
        return "黑色界面";
    }
    
    //=================inner class=================
    protected class LotteryAdapter extends ArrayAdapter<Integer>
    {
        public LotteryAdapter(ArrayList<Integer> lotterys)
        {
            super(mContext, android.R.layout.simple_list_item_1, lotterys);
        }

        @Override
        public int getCount()
        {
            return super.getCount() == 0 ? 0 : super.getCount();
        }
        
        /**
         * The base height is mRealCellheight. Rows whose position is a multiple of mAddOnePxNo get
         * one extra pixel; with mAddOnePxNo = 3, rows 0, 3 and 6 are one pixel taller. Zero turns
         * this off and keeps the modulo from dividing by zero.
         */
        private void calcCellHeight(int position, View convertView)
        {
            int _Height = mRealCellheight;
            if(mAddOnePxNo != 0 && position % mAddOnePxNo == 0)
            {
                _Height++;
            }
            
            //根据Cell高度设置小球的height,class：RowBall 里面添加了
            LinearLayout item = (LinearLayout)convertView.findViewById(R.id.listLayout1);
            android.view.ViewGroup.LayoutParams params = item.getLayoutParams();
            params.height = _Height;
            item.setLayoutParams(params);//使设置好的布局参数应用到控件   
            
            // The ball row is given the same height as the item layout, so the balls line up with
            // the text cells.
            RowBall20 rowBall = (RowBall20)convertView.findViewById(R.id.row_ball);
            android.view.ViewGroup.LayoutParams rowBallParams = rowBall.getLayoutParams();
            rowBallParams.height = _Height;
            rowBall.setLayoutParams(rowBallParams);//使设置好的布局参数应用到控件  
        }
        
        @SuppressLint({ "InflateParams", "ResourceAsColor" })  
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	// Resolves the draw id for this position, then the draw itself.
        	final int lotteryId = this.getItem(position);
        	Lottery l = mLotteries.get(lotteryId);
            
            // 保存LayoutId，用于判断用哪个Layout
            if (convertView == null)
            {
            	// A new row is tagged 2, and its TextView array is stored under second_tag so
            	// later reuse can recover it without further lookups.
            	convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chartblack, null);
                convertView.setTag(R.id.first_tag, Integer.valueOf(2));
                mTextViewList = new TextView[22];
                setTextViewList(convertView);
                
                convertView.setTag(R.id.second_tag, mTextViewList);
                
                // The height is set only when a view is inflated. A reused view keeps the height
                // computed for the position it was first built for.
                calcCellHeight(position, convertView);
            }
            else if ((Integer)convertView.getTag(R.id.first_tag) == 1)
            {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chartblack, null);
                convertView.setTag(R.id.first_tag, Integer.valueOf(2));
                mTextViewList = new TextView[22];
                setTextViewList(convertView);
                calcCellHeight(position, convertView);
            }
            else
            {
                // Reuses the stored array, so mTextViewList now points at this row's views.
                mTextViewList = (TextView[])convertView.getTag(R.id.second_tag);
            }
            //底部切换黑白
            View lineView1 = (View)convertView.findViewById(R.id.yanse_01);
            View lineView2 = (View)convertView.findViewById(R.id.yanse_2);
            View lineView3 = (View)convertView.findViewById(R.id.yanse_3);
            View lineView4 = (View)convertView.findViewById(R.id.yanse_4);
            
            lineView1.setBackgroundColor(Color.parseColor("#000000"));
            lineView2.setBackgroundColor(Color.parseColor("#000000"));
            lineView3.setBackgroundColor(Color.parseColor("#000000"));
            lineView4.setBackgroundColor(Color.parseColor("#000000"));
             // The last digit of the period picks the stripe shades. Digits 6 to 9 and 0 use the
             // first pair and 1 to 5 the second, so blocks of five periods alternate. For example,
             // period 27 ends in 7 and takes the first pair.
             if(Integer.parseInt(l.getShortPeriodString())%10>5|Integer.parseInt(l.getShortPeriodString())%10==0){
                 lineView1.setBackgroundColor(Color.parseColor("#222222"));
                 lineView2.setBackgroundColor(Color.parseColor("#1b1b1b"));
                 lineView3.setBackgroundColor(Color.parseColor("#222222"));
                 lineView4.setBackgroundColor(Color.parseColor("#1b1b1b"));
              }else{            	
            	  lineView1.setBackgroundColor(Color.parseColor("#1c1c1c"));
                  lineView2.setBackgroundColor(Color.parseColor("#171717"));
                  lineView3.setBackgroundColor(Color.parseColor("#1c1c1c"));
                  lineView4.setBackgroundColor(Color.parseColor("#171717"));              
              }
             
            View lineView = (View)convertView.findViewById(R.id.line);    
            // Periods where period % 5 equals 1 (1, 6, 11, 16 and so on) get the lighter
            // separator. Period 1 is then recolored gold just below. parseInt throws if the short
            // period string is not numeric.
            if(Integer.parseInt(l.getShortPeriodString())%5-1==0){
                lineView.setBackgroundColor(Color.parseColor("#3b3b3b"));            	
            }else{            	
            	lineView.setBackgroundColor(Color.parseColor("#272727"));
            }
            if(Integer.parseInt(l.getShortPeriodString())==1){
            	lineView.setBackgroundColor(Color.parseColor("#cba777"));           
            }    
         
            // When the last row is built, its draw is also handed to setLottery.
            if(position == getCount() - 1)
            {
                final int lotteryIds = this.getItem(getCount() - 1);
                Lottery l1 = mLotteries.get(lotteryIds);
                setLottery(l1);
            }

            final int lotteryIdss = this.getItem(position);
            Lottery l1 = mLotteries.get(lotteryIdss);

            // Fills the period cell first; getListViewItem then writes the numbers, statistics and
            // balls into the same array.
            mTextViewList[0].setText(l1.getShortPeriodString());
            getListViewItem(position, convertView, this);
	

            return convertView;   
          
        }       		           
    }
}
