/*
 * Shows the settings screen and lets the user change the auto-clear interval, boot start and
 * rotation, either with the D-pad or through a pop-up list. mCount holds the highlighted row (0 to
 * 5): clicks set it, up and down move it, and left and right cycle the value of rows 1 to 3. The
 * current values live in static fields of Settings; SetDefeatTm, SetIsBootStart and SetRoute
 * update the label, the static field and the stored preference together, and onResume reloads all
 * three from storage. findView must run before these setters, since they write to the label views.
 */
package com.gardaza.new11x5;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;

import java.util.Vector;

/**
 * @description:　设置
 */
@SuppressLint("InflateParams")
public class MenuSettingsActivity extends BaseTimeActivity {
	private TextView tvTime;//定时清空选择
	private TextView tvSwitch;//开机启动

	private TextView tvDu;//自旋转
	private TextView tvShu;//横竖版
	/**
	 * Labels indexed by Settings.mDTm; the wrap limits 0 and 4 in onKeyDown match its five
	 * entries.
	 */
	private String[] timing = { "1分钟", "5分钟", "10分钟", "15分钟", "从不" };//定时清空
	/**
	 * Indexed by Settings.mNum; setRevolve turns index 0 into a stored angle of 270 and index 1
	 * into 90.
	 */
	private String[] rota = {"0度","180度"};//旋转
	private String[] m_switch = {"是","否"};//开机启动
	private String[] hengshu = {"竖版","横版"};//横竖版
	/**
	 * Highlighted row: 1 auto-clear, 2 boot start, 3 rotation, 4 orientation, while 0 and 5 open
	 * other screens. It also selects which list showChildMenu builds.
	 */
	private int mCount = 0;
	private TextView setting1;
	private TextView setting2;
	private TextView setting3;
	private TextView setting4;
	private TextView setting5;
	/**
	 * One-based home-screen position read from preferences; onCreate turns it into an index into
	 * Mmoren.
	 */
	private int _homePos = 1;
	private String[] Mmoren = {"传统任选五码","推荐任选分布","全天开奖","遗漏数据","前三直选","老版任选五码"};
	@Override
	protected int getLayoutId() {
		return R.layout.activity_a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findView();
		setRotation();
		setting1=(TextView)findViewById(R.id.setting1);
		setting2=(TextView)findViewById(R.id.setting2);
		setting3=(TextView)findViewById(R.id.setting3);
		setting4=(TextView)findViewById(R.id.setting4);
		setting5=(TextView)findViewById(R.id.setting5);
		// Unit 0 means pixels; the size is scaled by screen height against a 1080-pixel reference
		// in float math, e.g. 36 px on a 720-high screen becomes 36*720/1080 = 24 px.
		setting1.setTextSize(0,setting1.getTextSize()*Settings.screenHeight/1080);
		setting2.setTextSize(0,setting2.getTextSize()*Settings.screenHeight/1080);
		setting3.setTextSize(0,setting3.getTextSize()*Settings.screenHeight/1080);
		setting4.setTextSize(0,setting4.getTextSize()*Settings.screenHeight/1080);
		setting5.setTextSize(0,setting5.getTextSize()*Settings.screenHeight/1080);
		TextView tvName = (TextView)findViewById(R.id.tv_Name);
		String showStr;
		// The stored value is one-based: "3" shows Mmoren[2]. A value that fails to parse, or one
		// outside 1 to 6 that overruns the array, is caught and the first entry is shown.
		try {
			_homePos = Integer.parseInt(AndroidTools.getSharedPreferences(mContext, "config", "homes"));
			showStr = Mmoren[_homePos -1];
		}catch(Exception ex){
			showStr = Mmoren[0];
		}
		tvName.setText(showStr);
	}

	/**
	 * @description：项目名称：定时清空
	*/

	private void SetDefeatTm(int timeInt){
		// Keeps the label, the static Settings.mDTm and the stored preference in step; timeInt
		// must be 0 to 4 or the label lookup throws. resetChangeTm is then called with the new
		// value already in place.
		tvTime.setText(timing[timeInt]);
		Settings.mDTm = timeInt;
		Settings.setDefeatTm(mContext, timeInt);
		resetChangeTm();
	}
	/***
	 * @description：项目名称：开机启动
	*/

	private void SetIsBootStart(int i){
		// Same pattern for boot start: i is 0 or 1, indexing m_switch.
		tvSwitch.setText(m_switch[i]);
		Settings.mIsBootStart = i;
		Settings.setIsBootStart(mContext, i);
	}
	/***
	 * @description：项目名称：旋转
	*/
	private void SetRoute(int timeInt){
		// Only records the choice; the rotation itself is applied by setRevolve, which callers run
		// alongside this method.
		tvDu.setText(rota[timeInt]);
		Settings.mNum = timeInt;
		Settings.setxuanz(mContext, timeInt);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Up and down clamp mCount to 0..5, so repeated presses stop at the first or last row.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP://上方向
			mCount--;
			if(mCount<0){
				mCount = 0;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN://下方向
			mCount++;
			if(mCount>5){
				mCount=5;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT://左方向
			// Left steps the focused row's value back with wrap-around, e.g. mDTm 0 becomes 4;
			// boot start and rotation have two states, so -1 wraps to 1.
			if (mCount == 1) {
				Log.v("GG", "==" +Settings.mDTm);
				Settings.mDTm--;
				if (Settings.mDTm < 0) {
					Settings.mDTm = 4;
				}
				SetDefeatTm(Settings.mDTm);
			}else if(mCount == 2){
				Settings.mIsBootStart--;
				if(Settings.mIsBootStart<0){
					Settings.mIsBootStart = 1;
				}
				SetIsBootStart(Settings.mIsBootStart);
			} else if (mCount == 3) {
				Settings.mNum--;
				if (Settings.mNum < 0) {
					Settings.mNum = 1;
				}
				// setRevolve runs after mNum changes so the stored angle matches the new value
				// before the label is updated.
				setRevolve();
				SetRoute(Settings.mNum);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT://右方向
			if (mCount == 1) {
				Settings.mDTm++;
				if (Settings.mDTm >4) {
					Settings.mDTm = 0;
				}
				SetDefeatTm(Settings.mDTm);
			}else if(mCount == 2){
				Settings.mIsBootStart++;
				if(Settings.mIsBootStart>1){
					Settings.mIsBootStart = 0;
				}
				SetIsBootStart(Settings.mIsBootStart);
			} else if (mCount == 3) {
				// Right mirrors left: 4 wraps to 0 for the interval and 1 to 0 for the two-state
				// values. For rotation the label and preference are written inline, with the same
				// effect as SetRoute.
				Settings.mNum++;
				if (Settings.mNum > 1) {
					Settings.mNum = 0;
				}
				setRevolve();
				tvDu.setText(rota[Settings.mNum]);
				Settings.setxuanz(mContext, Settings.mNum);
			}
			break;
		}
		// The event is always passed on, so the base class's key handling still runs after the row
		// logic.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @description:事件
	 */
	public void myonClick(View v) {
		// Records the clicked row in mCount before acting, so a following left or right key
		// changes that row's value and showChildMenu knows which list to build.
		switch (v.getId()) {
		// 遗漏数据
		case R.id.default_option1:
			mCount=0;
			Intent intent1 = new Intent(MenuSettingsActivity.this,
					DataTabActivity.class);
			startActivity(intent1);
			break;
		// 定时清空
		case R.id.default_time:
			mCount=1;
			showChildMenu();
			break;
		// 开机启动
		case R.id.default_start:
			mCount=2;
			showChildMenu();
			break;
		// 旋转
		case R.id.default_rotate:
			mCount=3;
			showChildMenu();
			break;
		case  R.id.ll_hv:
			mCount=4;
			showChildMenu();
			break;
		case R.id.default_reset:
			mCount=5;
			Intent intent2 = new Intent(MenuSettingsActivity.this,
					ResetInActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}

	}

	/**
	 * @description:显示子菜单
	 */
	public void showChildMenu() {
		String type;
		String mLandscape;
		LayoutInflater inflater = getLayoutInflater();
		// Read before building the dialog: when it is "landscape" the dialog content is turned to
		// match the screen.
		type=AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
		View layout = inflater.inflate(R.layout.activity_pay, null);
		// Each call makes a new full-screen dialog; the row listeners below close it after a
		// choice.
		final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);
		builder.setContentView(layout);
		builder.show();
		LinearLayout view3 = (LinearLayout) layout.findViewById(R.id.view3);
		view3.getLayoutParams().height = Common.changePx2Px(540);
		LinearLayout view=(LinearLayout)layout.findViewById(R.id.view);
		if("landscape".equals(type)){
			mLandscape=AndroidTools.getSharedPreferences(mContext, "config", "landscape");
			// setRevolve stores "90" for mNum 1 and "270" otherwise, so any other stored value
			// turns the content 270 degrees.
			if("90".equals(mLandscape)){
				view.setRotation(90);
			}else{
				view.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			sp_params.gravity = Gravity.CENTER;
			// Width and height are swapped so the rotated view fills the screen, and the
			// translation recentres it: with mscreenHeight 1920 and mScreenWidth 1080 the view is
			// 1920 by 1080 and moves down (1920-1080)/2 = 420 px.
			sp_params.width = mscreenHeight;
			sp_params.height = mScreenWidth;
			view.setLayoutParams(sp_params);
			view.setTranslationY((mscreenHeight - mScreenWidth) / 2);
		}
		// The dialog layout has five fixed rows; each row, its text and its radio image share the
		// same position in the three vectors.
		Vector<LinearLayout> layouts = new Vector<LinearLayout>();
		layouts.add((LinearLayout) view.findViewById(R.id.r1));
		layouts.add((LinearLayout) view.findViewById(R.id.r2));
		layouts.add((LinearLayout) view.findViewById(R.id.r3));
		layouts.add((LinearLayout) view.findViewById(R.id.r4));
		layouts.add((LinearLayout) view.findViewById(R.id.r5));
		Vector<TextView> texts = new Vector<TextView>();
		texts.add((TextView) view.findViewById(R.id.t1));
		texts.add((TextView) view.findViewById(R.id.t2));
		texts.add((TextView) view.findViewById(R.id.t3));
		texts.add((TextView) view.findViewById(R.id.t4));
		texts.add((TextView) view.findViewById(R.id.t5));
		int i;
		for (i = 0; i < texts.size(); i++) {
			texts.get(i).setTextSize(0,Common.changePx2Px((int) texts.get(i).getTextSize()));
		}
		final Vector<ImageView> images = new Vector<ImageView>();
		images.add((ImageView) view.findViewById(R.id.v1));
		images.add((ImageView) view.findViewById(R.id.v2));
		images.add((ImageView) view.findViewById(R.id.v3));
		images.add((ImageView) view.findViewById(R.id.v4));
		images.add((ImageView) view.findViewById(R.id.v5));
		// For each list, row i shows option i, rows past the option count are hidden, and the row
		// matching the stored value starts with the checked radio image.
		if (mCount == 1) {
			for(i = 0;i<=4;i++){
				if(i<timing.length){
					if(i==Settings.mDTm){
						images.get(i).setImageResource(R.drawable.radio3);
						layouts.get(i).requestFocus(i);
					}
					texts.get(i).setText(timing[i]);
					{
						// A final copy of i is taken because the listener is created now and runs
						// later, after the loop has moved i on.
						final int index = i;
						layouts.get(i).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Saves the choice, clears all five radios and checks the chosen
								// one; the 500 ms delay keeps the dialog up long enough to show
								// the new check before it closes.
								SetDefeatTm(index);
								images.get(0).setImageResource(R.drawable.radio2);
								images.get(1).setImageResource(R.drawable.radio2);
								images.get(2).setImageResource(R.drawable.radio2);
								images.get(3).setImageResource(R.drawable.radio2);
								images.get(4).setImageResource(R.drawable.radio2);
								images.get(index).setImageResource(R.drawable.radio3);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										builder.dismiss();
									}
								}, 500);
							}
						});
					}
				}
				else layouts.get(i).setVisibility(View.GONE);
			}
		}else if (mCount == 3) {
			for(i = 0;i<=4;i++){
				if(i<rota.length){
					if(i==Settings.mNum){
						images.get(i).setImageResource(R.drawable.radio3);
						layouts.get(i).requestFocus();
					}
					texts.get(i).setText(rota[i]);
					{
						final int index = i;
						layouts.get(i).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SetRoute(index);
								// Unlike the other lists, rotation applies setRevolve right away,
								// after SetRoute has updated mNum.
								setRevolve();
								images.get(0).setImageResource(R.drawable.radio2);
								images.get(1).setImageResource(R.drawable.radio2);
								images.get(2).setImageResource(R.drawable.radio2);
								images.get(3).setImageResource(R.drawable.radio2);
								images.get(4).setImageResource(R.drawable.radio2);
								images.get(index).setImageResource(R.drawable.radio3);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										builder.dismiss();
									}
								}, 500);
							}
						});
					}
				}
				else layouts.get(i).setVisibility(View.GONE);
			}
		}else if(mCount == 2){
			for(i = 0;i<=4;i++){
				if(i<m_switch.length){
					if(i==Settings.mIsBootStart){
						images.get(i).setImageResource(R.drawable.radio3);
						layouts.get(i).requestFocus(i);
					}
					texts.get(i).setText(m_switch[i]);
					{
						final int index = i;
						layouts.get(i).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SetIsBootStart(index);
								images.get(0).setImageResource(R.drawable.radio2);
								images.get(1).setImageResource(R.drawable.radio2);
								images.get(2).setImageResource(R.drawable.radio2);
								images.get(3).setImageResource(R.drawable.radio2);
								images.get(4).setImageResource(R.drawable.radio2);
								images.get(index).setImageResource(R.drawable.radio3);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										builder.dismiss();
									}
								}, 500);
							}
						});
					}
				}
				else layouts.get(i).setVisibility(View.GONE);
			}
		}else if(mCount==4){
			// The orientation list always checks the first row, whatever is stored, and only the
			// second row gets a click listener.
			for(i = 0;i<=4;i++){
				if(i<hengshu.length){
					images.get(0).setImageResource(R.drawable.radio3);
					layouts.get(0).requestFocus(0);
					texts.get(i).setText(hengshu[i]);
					layouts.get(1).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tvShu.setText(hengshu[1]);
							images.get(0).setImageResource(R.drawable.radio2);
							images.get(1).setImageResource(R.drawable.radio2);
							images.get(2).setImageResource(R.drawable.radio2);
							images.get(3).setImageResource(R.drawable.radio2);
							images.get(4).setImageResource(R.drawable.radio2);
							images.get(1).setImageResource(R.drawable.radio3);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									builder.dismiss();
									// Stores "1" under "ban" once the dialog is gone, then hands
									// over to Common.reset with this activity.
									AndroidTools.setSharedPreferences(mContext, "config", "ban", "1");
									Common.reset(MenuSettingsActivity.this);
								}
							},200);
						}
					});
				}else layouts.get(i).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * @description:初始化定义
	 */
	public void findView() {
		// Must run before the Set methods, which write to these labels; onCreate calls it first.
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvSwitch = (TextView) findViewById(R.id.tv_switch);
		tvDu = (TextView) findViewById(R.id.tv_du);
		tvShu = (TextView) findViewById(R.id.tv_shu);
	}


	@Override
	protected void onResume() {
		// Reloads the three settings from storage into the static fields on every return to this
		// screen, then pushes them through the setters so the labels show the stored values.
		setRotation();
		Settings.mIsBootStart = Settings.getIsBootStart(mContext);
		Settings.mDTm = Settings.getDefeatTm(mContext);
		Settings.mNum = Settings.getxuanz(mContext);
		setRevolve();
		TextView tvName = (TextView)findViewById(R.id.tv_Name);
		// The stored home position is one-based, so 1 shows Mmoren[0].
		String showStr = Mmoren[Settings.getHomePos(mContext)-1];
		tvName.setText(showStr);
		SetIsBootStart(Settings.mIsBootStart);
		SetRoute(Settings.mNum);
		SetDefeatTm(Settings.mDTm);
		super.onResume();
	}
	/***
	 * @description：项目名称：旋转
	*/
	public void setRevolve(){
		// Both branches store landscape orientation; only the angle differs, 270 for mNum 0 and 90
		// otherwise, and the base class's setRotation is then called.
		if (Settings.mNum == 0 ) {
				AndroidTools.setSharedPreferences(mContext, "config", "Orientation", "landscape");
				AndroidTools.setSharedPreferences(mContext, "config", "landscape", "270");
				setRotation();
		}else {
				AndroidTools.setSharedPreferences(mContext, "config","Orientation", "landscape");
				AndroidTools.setSharedPreferences(mContext, "config", "landscape", "90");
				setRotation();
			}
	}

}
