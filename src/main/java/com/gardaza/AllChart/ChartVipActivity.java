/*
 * Shows lottery draws as a list in which each row is inflated from a subclass layout and sized by
 * the shared row-height settings, and the last row passes its draw to setLottery. onCreate builds
 * a LotteryAdapter over mLotteryIds and attaches it after a short delay. executeUpdateMsg and
 * onResume reattach it when data or layout settings change, scrolling to the newest row each time.
 * Subclasses supply the row layout, text size, per-row content and the hot-count views, which they
 * can colour through showHot and showHot2. getBackGroundColor picks a cell colour from how the
 * draw's five sorted values form consecutive runs.
 */
package com.gardaza.AllChart;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.chart.RowBallVip1;
import com.gardaza.chart.RowBallVip5;
import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.R;
import com.gardaza.tabhost.BaseChartActivity;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ChartVipActivity extends BaseChartActivity {

    /**
     * Replaced with a new instance by executeUpdateMsg, so holders of an old reference see stale
     * data.
     */
    protected LotteryAdapter mAdapter;
    protected TextView[] mHotViews;


    @Override
    protected void onResume() {
        super.onResume();

        // Reattaching the adapter makes the list drop recycled rows and inflate them again under
        // the reloaded settings, and the cell height is then recomputed.
        if (loadLayoutSettings())
        {
            mListView.setAdapter(null);
            mListView.setAdapter(mAdapter);
            mListView.setSelection(mAdapter.getCount() - 1);
            calcCellheight();
        }
    }

    @Override
    protected void calcCellheight() {
        super.calcCellheight();

        // Runs after the base computation, so subclasses get their own text size each time the
        // cell height is recalculated.
        mNormalTxtSize = this.getTxtSize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.w("speed", "ChartVipActivity onCreate s");
        mAdapter = new LotteryAdapter(mLotteryIds);
        // The adapter is attached 50 ms later through the main-thread Handler rather than inside
        // onCreate, and the list is then scrolled to the last (newest) row.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mListView.setAdapter(mAdapter);
                mListView.setSelection(mAdapter.getCount() -1);
            }
        },50);
        Log.w("speed", "ChartVipActivity onCreate m");
        // setHotView comes before setHot, so the hot views exist before they are filled.
        setHotView();
        setHot();

        calcCellheight();
        Log.w("speed", "ChartVipActivity onCreate e");

    }

    /**
     * Subclass hooks: setHot also runs again after each data update, getListId is the row layout
     * inflated in getView, and getTxtSize is read on every cell-height calculation.
     */
    protected abstract void setHotView();
    protected abstract void setHot();
    protected abstract int getListId();
    protected abstract int getTxtSize();

    protected class LotteryAdapter extends ArrayAdapter<Integer> {

        public LotteryAdapter(ArrayList<Integer> lotterys) {
            super(ChartVipActivity.this.mContext, android.R.layout.simple_list_item_1, lotterys);
        }

        @Override
        public int getCount() {
            if (super.getCount() == 0) {
                return 0;
            } else {
                return super.getCount();
            }
        }

        private void calcCellHeight(int position, View convertView) {
            int _Height = mRealCellheight;
            // A zero mAddOnePxNo turns the extra pixel off and avoids a modulo by zero. For
            // example, mRealCellheight 30 and mAddOnePxNo 3 give 31 px at positions 0, 3 and 6 and
            // 30 px elsewhere.
            if (mAddOnePxNo != 0) {
                if (position % mAddOnePxNo == 0) {
                    _Height += 1;
                }
            }

            LinearLayout item = (LinearLayout) convertView.findViewById(R.id.listLayout1);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            params.height = _Height;
            item.setLayoutParams(params);

            // The row_ball view may be either row class; a failed cast or lookup is caught, so the
            // height goes to whichever class the layout uses.
            try {
                RowBallVip1 rowBall = (RowBallVip1) convertView.findViewById(R.id.row_ball);
                params = rowBall.getLayoutParams();
                params.height = _Height;
                rowBall.setLayoutParams(params);
            } catch (Exception ex) {
            }

            try {
                RowBallVip5 rowBall = (RowBallVip5) convertView.findViewById(R.id.row_ball);
                params = rowBall.getLayoutParams();
                params.height = _Height;
                rowBall.setLayoutParams(params);
            } catch (Exception ex) {

            }
        }

        @SuppressLint({ "InflateParams", "ResourceAsColor" })
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows tagged 1 were inflated from another layout and must be recreated
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(getListId(), null);
                // Tag 2 marks a row inflated from getListId(), so it can be reused as is. Height
                // is set again for every position the row is shown at.
                convertView.setTag(R.id.first_tag, 2);

                calcCellHeight(position, convertView);

            }
            else if (((Integer)convertView.getTag(R.id.first_tag)).intValue() == 1) {
                convertView = LayoutInflater.from(getContext()).inflate(getListId(), null);
                convertView.setTag(R.id.first_tag, 2);
                calcCellHeight(position, convertView);
            }
            else {
                calcCellHeight(position, convertView);
            }

            // Showing the last row hands that draw to setLottery, so it runs whenever the newest
            // row is bound, including on rebinds.
            if (position == getCount() - 1) {
                int lotteryId = getItem(getCount() - 1);
                Lottery l = mLotteries.get(lotteryId);
                setLottery(l);
            }

            getListViewItem(position, convertView, this);

            return convertView;
        }

    }

    protected abstract void getListViewItem(int position, View convertView, LotteryAdapter adapter);

    @Override
    protected void executeUpdateMsg()
    {
        // Swaps in a fresh adapter over mLotteryIds instead of notifying the old one, then
        // refreshes the hot views and scrolls to the newest row.
        mAdapter = null;
        mAdapter = new LotteryAdapter(mLotteryIds);
        mListView.setAdapter(mAdapter);
        setHot();
        mListView.setSelection(mAdapter.getCount() - 1);
    }

    public void showHot(final TextView view, int hot) {
        int _hot = hot;

        // Four bands: 26 and up, 20 to 25, 12 and below, and 13 to 19 with dark text on a pale
        // background. For example, 15 falls in the last band and, being above 9, is drawn at size
        // 9 and 0.6 horizontal scale.
        if(_hot >= 26){
            view.setBackgroundColor(Color.parseColor("#CC3300"));
            view.setTextColor(Color.parseColor("#ffffff"));
        } else if(_hot >= 20){
            view.setBackgroundColor(Color.parseColor("#FF6600"));
            view.setTextColor(Color.parseColor("#ffffff"));
        } else if(_hot <= 12){
            view.setBackgroundColor(Color.parseColor("#A9A941"));
            view.setTextColor(Color.parseColor("#ffffff"));
        } else{
            view.setBackgroundColor(Color.parseColor("#EBF3FF"));
            view.setTextColor(Color.parseColor("#272727"));
        }

        // 如果数值大于9，缩放字体
        if (_hot > 9) {
            view.setTextSize(9);
            view.setTextScaleX((float)0.6);
        }
        else
        {
            view.setTextSize(10);
            view.setTextScaleX(1.0f);
        }

        view.setText("" + _hot);
    }

    public void showHot2(final TextView view, int hot) {
        int _hot = hot;

        // Same layout as showHot with lower bands: 9 and up, 6 to 8, 3 and below, 4 to 5. The
        // narrow text applies only from 10, so 9 takes the top colour at normal width.
        if(_hot >= 9){
            view.setBackgroundColor(Color.parseColor("#CC3300"));
            view.setTextColor(Color.parseColor("#ffffff"));
        } else if(_hot >= 6){
            view.setBackgroundColor(Color.parseColor("#FF6600"));
            view.setTextColor(Color.parseColor("#ffffff"));
        } else if(_hot <= 3){
            view.setBackgroundColor(Color.parseColor("#A9A941"));
            view.setTextColor(Color.parseColor("#ffffff"));
        } else{
            view.setBackgroundColor(Color.parseColor("#EBF3FF"));
            view.setTextColor(Color.parseColor("#272727"));
        }

        // 如果数值大于9，缩放字体
        if (_hot > 9) {
            view.setTextSize(9);
            view.setTextScaleX((float)0.6);
        }
        else
        {
            view.setTextSize(10);
            view.setTextScaleX(1.0f);
        }

        view.setText("" + _hot);
    }

    @Override
    protected int getPageIndex() {
        return 4;
    }

    @Override
    protected int getBackGroundColor(Lottery l, int position) {
        Log.i("speed", "getBackGroundColor s " );

        int backColor = Color.parseColor("#e3f0e6");

        // The five values are sorted so that position indexes the sorted draw, and it must be 0 to
        // 4.
        int[] _numList = { l.getN(0), l.getN(1), l.getN(2), l.getN(3), l.getN(4)};
        Arrays.sort(_numList);

        // True only when the values from the first to position and from position to the last both
        // step by one, as with 3,4,5,6,7, which gives #96b1ed at any position.
        if ( !(_numList[0] == _numList[position] - position && _numList[4] == _numList[position] + 4 - position )) {
            // Otherwise a run of four, then a run of three, covering position gives #8af6de. For
            // example, 1,2,3,4,9 colours positions 0 to 3 but leaves position 4 at the default
            // #e3f0e6.
            for (int i = 0; i <= 1; i++) {
                if (_numList[i] == _numList[i + 3] - 3 && position >= i && position <= i + 3) {
                    return Color.parseColor("#8af6de");
                }
            }

            for (int i = 0; i <= 2; i++) {
                if (_numList[i] == _numList[i + 2] - 2 && position >= i && position <= i + 2) {
                    return Color.parseColor("#8af6de");
                }
            }
        }
        else
        {
            return Color.parseColor("#96b1ed");
        }


        return backColor;
    }

}
