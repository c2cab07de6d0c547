/*
 * A horizontal tab strip of up to seven text labels, with a sliding indicator image underneath.
 * setLabels must run first: it shows one label per comma-separated entry, tags each label with its
 * index and sizes the indicator to an equal share of the screen width. Tapping a label other than
 * the current one calls setSelected, which recolors the labels and animates the indicator to the
 * new slot. The tap then reports the index to the registered BarListener.
 */
package com.gardaza.others;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.new11x5.R;

/**
 * <p>NavigationBar.java</p>
 * <p>自定义的导航条控件 </p>
 */
public class NavigationBar extends LinearLayout{
	
	private ImageView mImageView;
	private TextView[] mTextViews;
	private String[] mLabels;
	private int mBarCount;
	/**
	 * Starts at 0, so the first tab counts as selected before any call, and setSelected(0) then
	 * returns without recoloring.
	 */
	private int mCurrentId = 0;
	/**
	 * Full screen width in pixels; slot widths and indicator positions are fractions of it.
	 */
	private float mWidthPixels;

	//外部注册接口-------------------------------------------------------------------------------
    public interface BarListener {
        void onClick(int id);
    }
    
    private BarListener mBarListener = null;
    /**
     * The argument must implement BarListener or the cast throws; null clears the listener.
     */
    public void setOnClick(Object listener) {
        mBarListener = (BarListener) listener;
    }
	//外部注册接口-------------------------------------------------------------------------------
    
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Tags are the Integer indices set in setLabels.
            int id = (Integer) v.getTag();
            Log.d("LotteryList", "Navigation id = " + id);
            if (id != mCurrentId) {
                setSelected(id);
                if (mBarListener != null) {
                    mBarListener.onClick(id);
                }
            }
        }
    };
	
	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        LayoutInflater.from(context).inflate(R.layout.navigation_bar, this);
        mImageView = (ImageView) findViewById(R.id.image_selected);
        
        // Seven slots set the maximum number of labels setLabels can take.
        mTextViews = new TextView[7];
        mTextViews[0] = (TextView)findViewById(R.id.text_01); 
        mTextViews[1] = (TextView)findViewById(R.id.text_02); 
        mTextViews[2] = (TextView)findViewById(R.id.text_03); 
        mTextViews[3] = (TextView)findViewById(R.id.text_04); 
        mTextViews[4] = (TextView)findViewById(R.id.text_05); 
        mTextViews[5] = (TextView)findViewById(R.id.text_06); 
        mTextViews[6] = (TextView)findViewById(R.id.text_07); 
        
        mWidthPixels = context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public void setLabels(String labels) {
		mLabels = labels.split(",");
		mBarCount = mLabels.length;
		// More than seven comma-separated entries would index past mTextViews. Labels beyond the
		// count keep the visibility from the layout.
		for(int i = 0; i < mBarCount; i++) {
			mTextViews[i].setTag(i);
			mTextViews[i].setText(mLabels[i]);
			mTextViews[i].setVisibility(View.VISIBLE);
			mTextViews[i].setOnClickListener(mClickListener);
		}
		
	    ViewGroup.LayoutParams lp = mImageView.getLayoutParams();  
	    // Example: a 1080 px screen with four labels gives a 270 px indicator.
	    lp.width = Math.round(mWidthPixels / mBarCount);  
	    mImageView.setLayoutParams(lp); 
	}
	
	public void setSelected(int id) {
	    // Also returns when setLabels has not run, because mBarCount is then 0.
	    if (id >= mBarCount || id == mCurrentId) {
	        return;
	    }
	    
		for(int i = 0; i < mBarCount; i++) {
			if(id == i) {
			    mTextViews[i].setTextColor(Color.parseColor("#BF192F"));
			} else {
			    mTextViews[i].setTextColor(Color.parseColor("#333333"));
			}
		}
		
		// Animates x from the left edge of the old slot to the new one; with 270 px slots, moving
		// from 0 to 2 goes from 0 to 540.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(mWidthPixels / mBarCount * mCurrentId, 
		        mWidthPixels / mBarCount * id);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		    @Override
		    public void onAnimationUpdate(ValueAnimator animation) {
		        mImageView.setX((Float)animation.getAnimatedValue());
		    }
		});
		valueAnimator.setDuration(100);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.start();
		
		// Updated after the animation is built, because its start value depends on the old index.
		mCurrentId = id;
	}

}
