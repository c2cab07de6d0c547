/*
 * Lets the user pick one of six screens, stored as the "homes" preference with a value from 1 to
 * 6. The six item layouts sit on a rotating carousel 60 degrees apart, with a caption naming the
 * highlighted one. onCreate reads the saved value to set the starting angle and caption. D-pad
 * left and right turn the carousel one step and move the caption index with wrap-around. Center or
 * Enter writes the highlighted position back to "homes" and finishes the activity. Widths are
 * scaled by Settings.screenHeight against a 1080 base, and an invite code built from Settings.ID
 * is shown only when logged in.
 */
package com.gardaza.new11x5;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardaza.looprotaryswitchlibrary.LoopRotarySwitchView;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;

public class DataTabActivity extends BaseTimeActivity{
	/**
	 * Carousel angle in degrees, changed by 60 per step and never wrapped, so repeated presses
	 * keep growing or shrinking it.
	 */
	private int mPos = 0;
	/**
	 * Index 0 to 5 of the highlighted item; it indexes moren and maps to positions "1" to "6".
	 */
	private int mText =0;
	private TextView text; 
	private ImageView mImg;
	private LoopRotarySwitchView switchView;
	private ImageView gallerys;
	private LinearLayout LinearLayout1;
	/**
	 * Captions in the same order as view0 to view5 on the carousel.
	 */
	private String[] moren={"传统任选五码（1/6）","推荐任选分布（2/6）","全天开奖（3/6）","遗漏数据（4/6）","前三直选（5/6）","老版任选五码（6/6）"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRotation();// 横屏
		text = (TextView) findViewById(R.id.tv_moren);
		gallerys = (ImageView) findViewById(R.id.img_gallerys);
		LinearLayout1 = (LinearLayout) findViewById(R.id.img_gallerys1);
		switchView = (LoopRotarySwitchView) findViewById(R.id.loopView);
		mImg = (ImageView) findViewById(R.id.tv_Dui);
		
		//自适应--首页颜色块
		ViewGroup.LayoutParams lp = gallerys.getLayoutParams();
		// Multiplying before dividing keeps integer precision; for example, width 300 at
		// screenHeight 720 becomes 300*720/1080 = 200.
		lp.width = lp.width * Settings.screenHeight / 1080;
		gallerys.setLayoutParams(lp);
		ViewGroup.LayoutParams lp1 = LinearLayout1.getLayoutParams();
		lp1.width = lp1.width * Settings.screenHeight / 1080;
		LinearLayout1.setLayoutParams(lp1);

		
		findId();
		switchView = (LoopRotarySwitchView) findViewById(R.id.loopView);
		mImg = (ImageView) findViewById(R.id.tv_Dui);
		
		//获取屏幕高度
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int displayHeight = dm.heightPixels;

        //加载布局
		View view0 = LayoutInflater.from(this).inflate(R.layout.loopview_item_view0, null);	// 传统任选五码
		View view1 = LayoutInflater.from(this).inflate(R.layout.loopview_item_view1, null);	// 推荐任选分布
		View view2 = LayoutInflater.from(this).inflate(R.layout.loopview_item_view2, null);	// 全天开奖
		View view3 = LayoutInflater.from(this).inflate(R.layout.loopview_item_view4, null);	// 遗漏数据
		View view4 = LayoutInflater.from(this).inflate(R.layout.loopview_item_view5, null);	// 前三直选			
		View view5 = LayoutInflater.from(this).inflate(R.layout.loopview_item_view6, null);	// 老版任选五码
		
		switchView.addView(view0);
		switchView.addView(view1);
		switchView.addView(view2);
		switchView.addView(view3);
		switchView.addView(view4);
		switchView.addView(view5);
		// Radius grows with screen height; for example, 1080 pixels gives 1080/3+20 = 380.
		switchView.setR(displayHeight/3+20);
		switchView.setAuto(true);
		switchView.setScrollInterval(5000);
		switchView.setLeftScroll(false);

		RelativeLayout loopView_rel=(RelativeLayout) view0.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel1=(RelativeLayout) view1.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel2=(RelativeLayout) view2.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel3=(RelativeLayout) view3.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel4=(RelativeLayout) view4.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel5=(RelativeLayout) view5.findViewById(R.id.loopView_rel);
		
		
		// Only this one params object is scaled, and it is then set on all six items, so the items
		// share a single instance.
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) loopView_rel.getLayoutParams();
		lp2.width=lp2.width  * Settings.screenHeight/1080;
		//自适应图片
		loopView_rel.setLayoutParams(lp2);
		loopView_rel1.setLayoutParams(lp2);
		loopView_rel2.setLayoutParams(lp2);
		loopView_rel3.setLayoutParams(lp2);
		loopView_rel4.setLayoutParams(lp2);
		loopView_rel5.setLayoutParams(lp2);
		
		// Falls back to 1 when the preference is missing or not a number. The index math below
		// expects values from 1 to 6.
		int _homePos = 1;
		try {
			_homePos = Integer.parseInt(AndroidTools.getSharedPreferences(mContext,"config", "homes"));
		}catch (Exception e) {
		}
		String _showStr = moren[_homePos-1];
		text.setText(_showStr);
		mText = _homePos-1;
		// Six items at 60 degrees each cover 360; for example, homes "4" gives caption index 3 and
		// angle 180.
		mPos += (_homePos-1)*60;
		switchView.changeAngle(mPos);
		
		Common.adaptTextView((LinearLayout) findViewById(R.id.view2));
		TextView _txtInviteCode1 = (TextView)findViewById(R.id.txtYQM1);
		TextView _txtInviteCode2 = (TextView)findViewById(R.id.txtYQM2);
		// Code is ID offset by 88800000; for example, ID 25 shows "88800025". It is blanked when
		// LOGIN is 0.
		_txtInviteCode1.setText(""+(88800000+Settings.ID));
		_txtInviteCode2.setText(""+(88800000+Settings.ID));
		if (Settings.LOGIN == 0) {
			_txtInviteCode1.setText("");
			_txtInviteCode2.setText("");
		}

	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// The header image is hidden now and shown again 300 ms later, while the carousel
			// turns.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					gallerys.setVisibility(View.VISIBLE);
				}
			}, 300);
			gallerys.setVisibility(View.INVISIBLE);
			mPos -= 60;
			switchView.changeAngle(mPos);
			mText--;
			// Wraps from the first item to the last so the caption follows the endless carousel.
			if(mText<0){
				mText=5;
			}
			text.setText(moren[mText]);
			
			// Re-reads the saved choice each step, so the check mark appears only when the
			// highlighted item is the saved one.
			try {
				Settings._homePos = Integer.parseInt(AndroidTools.getSharedPreferences(mContext,"config", "homes"));
			}catch (Exception e) {
				Settings._homePos = 1;
			}
			if (Settings._homePos == (mText+1)) {
				mImg.setVisibility(View.VISIBLE);
			}else {
				mImg.setVisibility(View.INVISIBLE);
			}
			break;
			
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			new android.os.Handler().postDelayed(
					new Runnable() {
						public void run() {
							gallerys.setVisibility(View.VISIBLE);
						}
					}, 300);
			gallerys.setVisibility(View.INVISIBLE);
			mPos += 60;
			switchView.changeAngle(mPos);
			mText++;
			// Wraps from the last item back to the first.
			if(mText>5){
				mText=0;
			}
			text.setText(moren[mText]);
			try {
				Settings._homePos = Integer.parseInt(AndroidTools.getSharedPreferences(mContext,"config", "homes"));
			}catch (Exception e) {
				Settings._homePos = 1;
			}
			if (Settings._homePos == (mText+1)) {
				mImg.setVisibility(View.VISIBLE);
			}else {
				mImg.setVisibility(View.INVISIBLE);
			}
			break;
			
		case KeyEvent.KEYCODE_DPAD_CENTER: // 点击触发
			// Stores "ban" as "2" on every confirm, before the position is known.
			AndroidTools.setSharedPreferences(mContext, "config", "ban", "2");
			if (mText == 0) {
				Settings.munPostion = "1";
			} else if (mText == 1) {
				Settings.munPostion = "2";
			} else if (mText == 2) {
				Settings.munPostion = "3";
			} else if (mText == 3) {
				Settings.munPostion = "4";
			} else if (mText == 4){
				Settings.munPostion = "5";
			} else if (mText == 5){
				Settings.munPostion = "6";
			}
			if (Settings.munPostion.equals("0")) {
				// Returning here skips super.onKeyDown.
				return flag;
			}
			// Positions 2 and 4 are gated by checkCanUseVip, which here always returns true, so
			// they are saved like the others.
			if (Settings.munPostion.equals("2") ||Settings.munPostion.equals("4")) {
				if (checkCanUseVip()) {
					AndroidTools.setSharedPreferences(mContext, "config","homes", Settings.munPostion);
					mImg.setVisibility(View.VISIBLE);
					finish();
				} else {
					return flag;
				}
			}else if (Settings.munPostion.equals("1") ||Settings.munPostion.equals("3")
						||Settings.munPostion.equals("5")||Settings.munPostion.equals("6")) {
				AndroidTools.setSharedPreferences(mContext, "config","homes", Settings.munPostion);
				mImg.setVisibility(View.VISIBLE);
				finish();
			}
			break;
			
		// Same handling as the center key, so either key confirms the choice.
		case KeyEvent.KEYCODE_ENTER: // 点击触发
			AndroidTools.setSharedPreferences(mContext, "config", "ban", "2");
			if (mText == 0) {
				Settings.munPostion = "1";
			} else if (mText == 1) {
				Settings.munPostion = "2";
			} else if (mText == 2) {
				Settings.munPostion = "3";
			} else if (mText == 3) {
				Settings.munPostion = "4";
			} else if (mText == 4){
				Settings.munPostion = "5";
			} else if (mText == 5){
				Settings.munPostion = "6";
			}
			if (Settings.munPostion.equals("0")) {
				return flag;
			}
			if (Settings.munPostion.equals("2") ||Settings.munPostion.equals("4")) {
				if (checkCanUseVip()) {
					AndroidTools.setSharedPreferences(mContext, "config","homes", Settings.munPostion);
					mImg.setVisibility(View.VISIBLE);
					finish();
				} else {
					return flag;
				}
			}else if (Settings.munPostion.equals("1") ||Settings.munPostion.equals("3")
						||Settings.munPostion.equals("5")||Settings.munPostion.equals("6")) {
				AndroidTools.setSharedPreferences(mContext, "config","homes", Settings.munPostion);
				mImg.setVisibility(View.VISIBLE);
				finish();
			}
			break;
		default:
			break;
		}
		// Reached after every case that breaks, including confirms that already called finish.
		flag = super.onKeyDown(keyCode, event);
		return flag;
	};
	public void onClick(View v) {
		v.getId();
	}
	public Boolean checkCanUseVip() {
		return true;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	public void findId() {
		text = (TextView) findViewById(R.id.tv_moren);
		gallerys = (ImageView) findViewById(R.id.img_gallerys);
	}
	@Override
	protected void onResume() {
		// Resets the shared selection to the first position before the base onResume runs.
		if (Settings.resetIn) {
			Settings._homePos = 1;
			Settings.munPostion = "1";
		}
		super.onResume();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_data_tab;
	}

}
