/*
 * Draws one row of five numbers as filled circles with white digits, each centred in one of 11
 * columns placed after a left margin. setNumbers stores the numbers, reads a per-page mode through
 * Settings.getPageConfig to set the colouring flags, and invalidates. onDraw paints the numbers in
 * the order given, turning the first one to three balls orange in modes 1 to 3. In mode 4 it sorts
 * a local copy and recolours each ball through getColor, which checks for all-odd or all-even
 * before getBackGroundColor checks for runs of consecutive numbers.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Arrays;

public class RowBallblue2 extends View {
	int _pageNum;
	private float mMarginLeft = 0f;

	private int mCurrentNumber1 = 0;  // 当前第一个位置的号码
	private int mCurrentNumber2 = 0;
	private int mCurrentNumber3 = 0;
	private int mCurrentNumber4 = 0;
	private int mCurrentNumber5 = 0;

	private float _rowBallWith = 0.0f;
	/**
	 * How many leading balls, in the order passed to setNumbers, get the orange fill; ranges from
	 * 0 to 3.
	 */
	public int mNeedChangeThreeRed = 0;
	public Boolean mNeedShowSpecial =false;
	public Boolean mNeedQuanJiQuanOu = false;
	public int coloer=Color.parseColor("#333366");
  
	private Paint mPaint;
	private Paint mTextPaint;
	private Paint mTextPaint2;
	private Context mContext;
	/**
	 * Scale unit: half the screen height divided into 735 parts; the margin and column width below
	 * are multiples of it.
	 */
	private float mCellWidth=Settings.screenHeight/2/735f;
	private float mCellHeight;

	public RowBallblue2(Context context, AttributeSet attrs) {
		super(context, attrs);

		mCellHeight = Common.dip2px(context, Settings.TEXT_HEIGHT2);
		mContext = context;

		int _size = Common.getTextSize(mContext, "11", Common.dip2px(mContext, 50) ,
				mCellHeight, false);

        // With a unit of 1 px the margin is 195 px and each of the 11 columns is 540 / 11 ≈ 49.1
        // px wide, so number 3 is centred at 195 + 2.5 × 49.1 ≈ 318.
        mMarginLeft=195*mCellWidth;	
        _rowBallWith=540*mCellWidth/11f;
	
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(1);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize( (float)(_size*0.8) );

		mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint2.setAntiAlias(true);
		mTextPaint2.setColor(Color.RED);
		mTextPaint2.setTextSize( (float)(_size*0.8) );
		
	}

	public void setNumbers(int currentNumber1, int currentNumber2,
			int currentNumber3,int currentNumber4,int currentNumber5 ,String _pageName) {
		mPaint.setColor(Color.parseColor("#caa578"));
		mCurrentNumber1 = currentNumber1;
		mCurrentNumber2 = currentNumber2;
		mCurrentNumber3 = currentNumber3;
		mCurrentNumber4=currentNumber4;
		mCurrentNumber5=currentNumber5;
		
		// Modes 1 to 3 set how many leading balls turn orange, mode 4 turns on the odd/even and
		// run colouring, and 0 or any other value clears every flag.
		int  _newpagenum = Settings.getPageConfig(mContext, _pageName, 1);
		if(_newpagenum==0){
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed=0;
		}
		else if(_newpagenum==1){
			mNeedChangeThreeRed = 1;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum==2){
			mNeedChangeThreeRed = 2;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum==3){
			mNeedChangeThreeRed = 3;
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
		}
		else if(_newpagenum==4){
			mNeedChangeThreeRed = 0;
			mNeedQuanJiQuanOu = true;
			mNeedShowSpecial=true;
		}
		else{
			mNeedShowSpecial = false;
			mNeedQuanJiQuanOu = false;
			mNeedChangeThreeRed = 0;
		}
			
		invalidate();
	}
	/**
	 * Needs a sorted list of five numbers. It returns orange-red when the first entry is numCount
	 * below entry numCount and the last is 4 − numCount above it, which for distinct values means
	 * all five are consecutive. Otherwise it returns orange when numCount falls inside a run of
	 * four, then a run of three. For {2,5,6,7,9}, indices 1 to 3 get orange and 0 and 4 get
	 * coloer.
	 */
	protected int getBackGroundColor(int[] _numList,int numCount){
		if(_numList[0]==_numList[numCount]-numCount && _numList[4]==(_numList[numCount]+4)-numCount){
		return Color.parseColor("#ff4918");
		}//判断是否为全级区号码
			
			//判断是否为三不同号
			for(int _i=0;_i<=1;_i++){
				if(_numList[_i]==_numList[_i+3] - 3 ){
					if(numCount>=_i&&numCount<=_i+3){
					return Color.parseColor("#f59807");
					}
				}	
			}
		//判断是否为二不同号
			for(int _i=0;_i<=2;_i++){
				if(_numList[_i]==_numList[_i+2] - 2 ){
					if(numCount>=_i&&numCount<=_i+2){
					return Color.parseColor("#f59807");
					}
				}	
				
			}
		return coloer;
		
	}
	//全级全偶奇偶
	private int getColor(int[] _numList,int numCount){
		
		Boolean _isDan=false;
		Boolean _isSuan=false;
		
		for(int _ii=0;_ii<=4;_ii++){
			if(_numList[_ii]%2==1){
			_isDan=true;	
			}
			else{
			_isDan=false;	
			break;
			}	 
		}
		for(int _ii=0;_ii<=4;_ii++){
			if(_numList[_ii]%2==0){
			_isSuan=true;	
			}
			else{
			_isSuan=false;	
			break;
			}	
		}
		return  (_isDan | _isSuan ) ? Color.parseColor("#ca93ea"):getBackGroundColor(_numList, numCount) ;
	}
	

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until all five numbers are non-zero, and this also covers the initial
		// state.
		if (mCurrentNumber1 != 0&& mCurrentNumber2 != 0&& mCurrentNumber3 != 0&& mCurrentNumber4 != 0&& mCurrentNumber5 != 0) {

			int[] _numList = {mCurrentNumber1,mCurrentNumber2,mCurrentNumber3,mCurrentNumber4,mCurrentNumber5};
			for (int _i = 0; _i < _numList.length; ++_i) {
				String _drawStr = "" + _numList[_i];
                //获取宽并进行居中
				int _withC = (int) mTextPaint.measureText(_drawStr);
				Paint.FontMetrics sF = mTextPaint.getFontMetrics();
				int _heightC = (int) Math.ceil(sF.descent - sF.top);
				long x = Math.round(mMarginLeft + (_numList[_i] - 0.5) * _rowBallWith);
				long y = Math.round(0.5 * mCellHeight);

				//属于三不同也要变色
				if(!(mNeedChangeThreeRed == 0 && mNeedQuanJiQuanOu )){
					
					    // Circles are filled here in every mode except 4, the only mode with the
					    // count at 0 and the flag set. In mode 4 this pass writes bare digits,
					    // which the sorted pass below covers and redraws.
					    if (mNeedChangeThreeRed==1&&_i < 1) { 
							mPaint.setColor(Color.parseColor("#f59807"));
							canvas.drawCircle(x, y, Math.round(0.45 * mCellHeight), mPaint);
						}
						else if (mNeedChangeThreeRed==2 && _i < 2) {
							mPaint.setColor(Color.parseColor("#f59807"));
							canvas.drawCircle(x, y, Math.round(0.45 * mCellHeight), mPaint);
						}
						else if (mNeedChangeThreeRed==3 && _i < 3) {
							mPaint.setColor(Color.parseColor("#f59807"));
							canvas.drawCircle(x, y, Math.round(0.45 * mCellHeight), mPaint);
						}
						else{
							mPaint.setColor(coloer);
							canvas.drawCircle(x, y, Math.round(0.45 * mCellHeight), mPaint);
						}
					
				}
				// Digits are centred by subtracting half their measured width and moving the
				// baseline down by 0.6 of half the integer text height.
				canvas.drawText("" + _numList[_i], x - _withC / 2, y + _heightC / 2 * 0.6f, mTextPaint);
			}
			
			////全级全偶(排序之后再去判别
			Arrays.sort(_numList);
			if(mNeedQuanJiQuanOu){
			 
				for (int _i = 0; _i < _numList.length; ++_i) {
				long x = Math.round(mMarginLeft + (_numList[_i] - 0.5) * _rowBallWith);
				long y = Math.round(0.5 * mCellHeight);
				mPaint.setColor(getColor(_numList, _i));
				canvas.drawCircle(x, y, Math.round(0.45 * mCellHeight), mPaint);
				}
				//画图以后再写字防止后面的数减到字
			for (int _i = 0; _i < _numList.length; ++_i) {
				String _drawStr = "" + _numList[_i];
                //获取宽并进行居中
				int _withC = (int) mTextPaint.measureText(_drawStr);
				Paint.FontMetrics sF = mTextPaint.getFontMetrics();
				int _heightC = (int) Math.ceil(sF.descent - sF.top);
				long x = Math.round(mMarginLeft + (_numList[_i] - 0.5) * _rowBallWith);
				long y = Math.round(0.5 * mCellHeight);
				canvas.drawText("" + _numList[_i], x - _withC / 2, y + _heightC / 2 * 0.6f, mTextPaint);
			}
			}
			
            
		}

	}
}
