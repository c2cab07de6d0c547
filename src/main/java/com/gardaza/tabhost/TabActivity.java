/*
 * Runs a home screen driven by the D-pad, with four rows: top menu icons, two score buttons, a
 * rotating six-page carousel of chart pages, and a page-setup icon. onKeyDown moves between rows
 * by changing statusCode, and setUpAndDownSelected clamps it. Left and right move within the
 * current row through mTopIndex, mSecondIndex or Settings.images, throttled by checkCanClick.
 * Enter or center calls onKeyOK, which starts the activity for the current selection. The carousel
 * page lives in the static Settings.images and Settings.mPageIndex: PageTurn writes both, and
 * onResume reads mPageIndex back and re-rotates the carousel.
 */
package com.gardaza.tabhost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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

import com.gardaza.AllChart.ChartAllDayNumActivity;
import com.gardaza.AllChart.ChartAllDayNumActivity2;
import com.gardaza.AllChart.ChartBlackActivity;
import com.gardaza.AllChart.ChartBlueActivity;
import com.gardaza.AllChart.ChartLineActivity;
import com.gardaza.AllChart.ChartLineActivity2;
import com.gardaza.AllChart.ChartLineActivity3;
import com.gardaza.AllChart.ChartLineActivity4;
import com.gardaza.AllChart.ChartLineActivity5;
import com.gardaza.AllChart.ChartLineActivity7;
import com.gardaza.AllChart.ChartLineActivity8;
import com.gardaza.AllChart.ChartLineActivity9;
import com.gardaza.AllChart.Chartold1Activity;
import com.gardaza.AllChart.Chartold3Activity;
import com.gardaza.AllChart.Chartold4Activity;
import com.gardaza.looprotaryswitchlibrary.LoopRotarySwitchView;
import com.gardaza.new11x5.MemuResetData;
import com.gardaza.new11x5.MenuCheckVesion;
import com.gardaza.new11x5.MenuChooseProvince;
import com.gardaza.new11x5.MenuExitActivity;
import com.gardaza.new11x5.MenuHelpActivity;
import com.gardaza.new11x5.MenuSettingsActivity;
import com.gardaza.new11x5.MenuUpdateVip;
import com.gardaza.new11x5.PageSetupActivity;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

public class TabActivity extends BaseTimeActivity implements View.OnClickListener {

	private ImageView set;
	private ImageView reset;
	private ImageView change;
	private ImageView login;
	private ImageView pay;
	private ImageView problem;
	private ImageView contact;
	private ImageView versions;
	private ImageView gallerys;
	private TextView mPageName;
	private ImageView new1;
	private ImageView tabset;

	/**
	 * Only values 0 to 3 reach the branches below, because setUpAndDownSelected clamps the value
	 * after every up or down key.
	 */
	private int statusCode = 0; // 0是头部 1 是第二坐标 2是第三坐标 3是页面设置

	private LoopRotarySwitchView switchView;

	/**
	 * Carousel angle passed to switchView.changeAngle. It changes by 60 per page turn, so the six
	 * pages share 360, and it is not wrapped: turning left from page 0 gives -60 while
	 * Settings.images wraps to 5.
	 */
	private int mPos = 0;
	private View view, view2, view3, view4, view5, view6;
	private int mWidthDip = 0;
	private int mHeightDip = 0;

	/**
	 * Throttle flag for left and right keys. checkCanClick clears it and a Handler sets it again
	 * after 300 ms.
	 */
	private Boolean mNeedCanKeyDown = true;
	/**
	 * Page titles indexed by Settings.images. The array length (6) is also the wrap bound used in
	 * PageTurn.
	 */
	private String[] mPageNameStr = new String[] { "传统任选五码（1/6）",
			"推荐任选分布（2/6）", "全天开奖（3/6）", "遗漏数据（4/6）", "前三直选（5/6）", "老版任选五码（6/6）" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

		// Common.adaptTextView is applied to the R.id.view2 container.
		Common.adaptTextView(((LinearLayout) findViewById(R.id.view2)));

		ViewGroup.LayoutParams lp = gallerys.getLayoutParams();
		// Scales the designed width by screenHeight/1080, multiplying first so integer division
		// keeps precision. For example, 300 with a screen height of 720 gives 300*720/1080 = 200.
		lp.width = lp.width * Settings.screenHeight / 1080;
		gallerys.setLayoutParams(lp);

		LinearLayout LinearLayout01 = ((LinearLayout) findViewById(R.id.img_gallerys1));
		ViewGroup.LayoutParams lp3 = LinearLayout01.getLayoutParams();
		lp3.width = lp3.width * Settings.screenHeight / 1080;
		LinearLayout01.setLayoutParams(lp3);
		gallerys.setVisibility(View.VISIBLE);

		mPageName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Common.changePx2Px((int) mPageName.getTextSize()));

		// The screen starts on the carousel row, so the first left or right key turns pages.
		statusCode = 2;
		// Registers this activity in the shared Settings._vtActivity list.
		Settings._vtActivity.add(this);

		int _versionCode = Common.getVerionCode(mContext);
		// The new1 badge is hidden when Common.getVerionCode returns at least
		// Settings.getVersionCode, and shown otherwise.
		if (_versionCode >= Settings.getVersionCode(mContext)) {
			new1.setVisibility(View.GONE);
		} else {
			new1.setVisibility(View.VISIBLE);
		}

		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MenuSettingsActivity.class);
				startActivity(intent);

			}
		});
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Settings.LOGIN 0 opens the login screen and 1 opens user information. Any other
				// value makes the click do nothing.
				if (Settings.LOGIN == 0) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
				} else if (Settings.LOGIN == 1) {
					Intent intent = new Intent(mContext, Userinformation.class);
					startActivity(intent);
				}

			}

		});

		// Converts 5 dp to pixels at the current density. At density 2.0 this gives 10.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5f, getResources()
						.getDisplayMetrics());// 5dp 换算成像素
		System.out.println("dp为：" + pageMargin);

		switchView = (LoopRotarySwitchView) findViewById(R.id.loopView);

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(metrics);
		// This value is the display height in pixels, and it sets the carousel radius below.
		int width = metrics.heightPixels;

		view = LayoutInflater.from(this).inflate(R.layout.loopview_item_view0,
				null);
		view2 = LayoutInflater.from(this).inflate(
				R.layout.loopview_item_view1, null);
		view3 = LayoutInflater.from(this).inflate(
				R.layout.loopview_item_view2, null);

		view4 = LayoutInflater.from(this).inflate(
				R.layout.loopview_item_view4, null);
		view5 = LayoutInflater.from(this).inflate(
				R.layout.loopview_item_view5, null);
		view6 = LayoutInflater.from(this).inflate(
				R.layout.loopview_item_view6, null);

		// Adds the pages in this order, so child position matches the Settings.images index and
		// the mPageNameStr title.
		switchView.addView(view);
		switchView.addView(view2);
		switchView.addView(view3);
		switchView.addView(view4);
		switchView.addView(view5);
		switchView.addView(view6);

		RelativeLayout loopView_rel = (RelativeLayout) view
				.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel2 = (RelativeLayout) view2
				.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel3 = (RelativeLayout) view3
				.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel4 = (RelativeLayout) view4
				.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel5 = (RelativeLayout) view5
				.findViewById(R.id.loopView_rel);
		RelativeLayout loopView_rel6 = (RelativeLayout) view6
				.findViewById(R.id.loopView_rel);

		// One LayoutParams object is scaled once and then set on all six page containers, so they
		// share it: a later change to lp2 affects every page.
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) loopView_rel
				.getLayoutParams();
		lp2.width = lp2.width * Settings.screenHeight / 1080;
		loopView_rel.setLayoutParams(lp2);
		loopView_rel2.setLayoutParams(lp2);
		loopView_rel3.setLayoutParams(lp2);
		loopView_rel4.setLayoutParams(lp2);
		loopView_rel5.setLayoutParams(lp2);
		loopView_rel6.setLayoutParams(lp2);

		// Radius is a third of the display height plus 20. For example, 1080 pixels gives 380.
		switchView.setR(width / 3 + 20);
		switchView.setAuto(true);// 是否自动滚动
		switchView.setScrollInterval(5000);// 设置切换速度
		switchView.setLeftScroll(false);// 设置左右滚动方向
		TextView _txtScroe = (TextView) findViewById(R.id.txtScroe);
		_txtScroe.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Common.changePx2Px((int) _txtScroe.getTextSize() - 2));
		_txtScroe.setTextColor(Color.parseColor("#ffdd55"));
		String _Str1 = Settings.mLeftscore + "分";
		// Days shown are score/100 plus the VIP days left. For example, a score of 250 with 3 VIP
		// days gives 2 + 3 = 5.
		String _Str2 = (Settings.mLeftscore / 100 + Settings.getVipLeftDay())
				+ "天";
		String _showStr2 = "您的积分" + _Str1 + "  剩余天数" + _Str2;
		String _Str1Leng = "您的积分";
		int _leng1 = _Str1Leng.length();
		// The span offsets bracket the two numbers. With a score of 250: _leng1 = 4 and _leng2 = 7
		// cover "250". _leng3 = 4 + 4 + 6 = 14, and _leng4 = 15 covers a one-digit day count.
		// Those two numbers are drawn white and the rest of the text in #ffdd55.
		int _leng2 = (_Str1Leng + Settings.mLeftscore).length();
		int _leng3 = (_Str1Leng + (_Str1 + "  剩余天数")).length();
		int _leng4 = ((_Str1Leng + (_Str1 + "  剩余天数")) + (Settings.mLeftscore
				/ 100 + Settings.getVipLeftDay())).length();
		SpannableStringBuilder builder = new SpannableStringBuilder(_showStr2);
		ForegroundColorSpan _forcolor = new ForegroundColorSpan(
				Color.parseColor("#ffffff"));
		builder.setSpan(_forcolor, _leng1, _leng2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan _forcolor2 = new ForegroundColorSpan(
				Color.parseColor("#ffffff"));
		builder.setSpan(_forcolor2, _leng3, _leng4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_txtScroe.setText(builder);

		TextView _txtInviteCode1 = (TextView) findViewById(R.id.txtYQM1);
		TextView _txtInviteCode2 = (TextView) findViewById(R.id.txtYQM2);

		// The invite code is the user ID offset by 88800000. For example, ID 123 shows 88800123.
		_txtInviteCode1.setText((88800000 + Settings.ID) + "");
		_txtInviteCode2.setText((88800000 + Settings.ID) + "");

		// When not logged in, both code fields are blanked and the hint line is removed.
		if (Settings.LOGIN == 0) {
			_txtInviteCode1.setText("");
			_txtInviteCode2.setText("");
			TextView _t = (TextView) findViewById(R.id.txtYqmTips);
			_t.setVisibility(View.GONE);
		}

	}

	/**
	 * set adaptive screen
	 */

	public void setAdaptive() {
		ViewGroup.LayoutParams para = gallerys.getLayoutParams();

		ViewGroup.LayoutParams para1 = view.getLayoutParams();
		ViewGroup.LayoutParams para2 = view2.getLayoutParams();
		ViewGroup.LayoutParams para3 = view3.getLayoutParams();
		ViewGroup.LayoutParams para4 = view4.getLayoutParams();
		ViewGroup.LayoutParams para5 = view5.getLayoutParams();
		ViewGroup.LayoutParams para6 = view6.getLayoutParams();

		/**
		 * get screen width and height in dip
		 */
		float density = mContext.getResources().getDisplayMetrics().density;
		float widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
		// Converts pixels to dip, rounding to nearest by adding 0.5 before truncating. For
		// example, 1080 px at density 1.5 gives 720.
		mWidthDip = (int) (widthPixels / density + 0.5f);
		Point _pPoint = AndroidTools.getZB(mContext);
		float widthPixels1 = _pPoint.y;
		mHeightDip = (int) (widthPixels1 / density + 0.5f);
		/**
		 * use real width and height
		 */

		para.height = (mWidthDip / 720) * mWidthDip;
		para.width = (mHeightDip / 720) * mWidthDip;

		para1.height = (mWidthDip / 720) * mWidthDip;
		para1.width = (mHeightDip / 720) * mWidthDip;

		para2.height = (mWidthDip / 720) * mWidthDip;
		para2.width = (mHeightDip / 720) * mWidthDip;

		para3.height = (mWidthDip / 720) * mWidthDip;
		para3.width = (mHeightDip / 720) * mWidthDip;

		para4.height = (mWidthDip / 720) * mWidthDip;
		para4.width = (mHeightDip / 720) * mWidthDip;

		para5.height = (mWidthDip / 720) * mWidthDip;
		para5.width = (mHeightDip / 720) * mWidthDip;

		para6.height = (mWidthDip / 720) * mWidthDip;
		para6.width = (mHeightDip / 720) * mWidthDip;

		System.out.println("宽度为：" + mWidthDip);
		System.out.println("高度为：" + mHeightDip);

		gallerys.setLayoutParams(para);
		view.setLayoutParams(para1);
		view2.setLayoutParams(para2);
		view3.setLayoutParams(para3);
		view4.setLayoutParams(para4);
		view5.setLayoutParams(para5);
		view6.setLayoutParams(para6);

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		set = (ImageView) findViewById(R.id.img_set);
		reset = (ImageView) findViewById(R.id.img_reset);
		change = (ImageView) findViewById(R.id.img_change);
		login = (ImageView) findViewById(R.id.img_login);
		pay = (ImageView) findViewById(R.id.img_pay);
		problem = (ImageView) findViewById(R.id.img_problem);
		contact = (ImageView) findViewById(R.id.img_contact);
		versions = (ImageView) findViewById(R.id.img_versions);
		gallerys = (ImageView) findViewById(R.id.img_gallerys);
		mPageName = (TextView) findViewById(R.id.tv_moren);
		new1 = (ImageView) findViewById(R.id.new1);
		tabset = (ImageView) findViewById(R.id.iv_Tabset);
	}

	/**
	 * Acts on the selection in the row given by statusCode. Row 0 uses mTopIndex, row 1 uses
	 * mSecondIndex, row 2 uses the carousel page, and row 3 opens page setup.
	 */
	private void onKeyOK() {
		if (statusCode == 0) {
			// Nine targets serve eight top icons: login and user information share icon 3.
			Vector<Class<?>> _vtIntent = new Vector<Class<?>>();
			_vtIntent.add(MenuSettingsActivity.class);
			_vtIntent.add(MemuResetData.class);
			_vtIntent.add(MenuChooseProvince.class);
			_vtIntent.add(LoginActivity.class);
			_vtIntent.add(Userinformation.class);
			_vtIntent.add(MenuUpdateVip.class);
			_vtIntent.add(MenuHelpActivity.class);
			_vtIntent.add(MenuCheckVesion.class);
			_vtIntent.add(MenuExitActivity.class);
			int _intentIndex = mTopIndex;
			// Maps icon position to list position. Icon 3 moves to Userinformation (4) when logged
			// in, and icons 4 to 7 each shift by one. For example, icon 4 opens MenuUpdateVip (5)
			// and icon 7 opens MenuExitActivity (8).
			if (mTopIndex == 3 && Settings.LOGIN == 1)
				_intentIndex++;
			if (mTopIndex > 3)
				_intentIndex++;
			// On the "ali" channel, MenuUpdateVip only shows a toast.
			if (_intentIndex == 5 && Settings.channel.equalsIgnoreCase("ali")) {
				AndroidTools.showLongText(mContext, "此功能暂未开放");
			} else {
				Intent intent = new Intent(mContext, _vtIntent.get(_intentIndex));
				startActivity(intent);
			}

		} else if (statusCode == 1) {
			// In the second row, index 0 opens the score explanation. Index 1 opens the score
			// list, but only when Settings.ID is non-zero.
			if (mSecondIndex == 0) {
				Intent intent = new Intent(mContext, showScoreExplan.class);
				startActivity(intent);
			} else {
				if (Settings.ID == 0) {
					AndroidTools.showLongText(mContext, "请先登录！");
				} else {
					Intent intent = new Intent(mContext, MyInfoList.class);
					startActivity(intent);
				}
			}

		} else if (statusCode == 2) {
			startActivity();
		} else if (statusCode == 3) {
			// Page 1 requires login before page setup. Every other page opens page setup directly,
			// the same rule the iv_Tabset click applies.
			if (Settings.images == 1) {
				if (Settings.LOGIN == 0) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, PageSetupActivity.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(mContext, PageSetupActivity.class);
				startActivity(intent);
			}

		}

	}

	/**
	 * Selected button in the second row, 0 or 1, wrapped by the left and right keys.
	 */
	private int mSecondIndex = 0;

	/**
	 * Chooses the chart activity for the current carousel page. Each page has a base position in
	 * the list, and Settings.getPageConfig with the page key adds the chosen variant.
	 */
	public void startActivity() {
		Vector<Intent> _vtIntent = new Vector<Intent>();
		_vtIntent.add(new Intent(mContext, ChartBlueActivity.class)); // 0
		_vtIntent.add(new Intent(mContext, ChartBlackActivity.class)); // 1
		_vtIntent.add(new Intent(mContext, ChartAllDayNumActivity.class));// 2
		_vtIntent.add(new Intent(mContext, ChartAllDayNumActivity2.class));// 3
		_vtIntent.add(new Intent(mContext, ChartShowAllMiss.class));// 4
		_vtIntent.add(new Intent(mContext, ChartLineActivity4.class));// 5

		_vtIntent.add(new Intent(mContext, ChartLineActivity2.class));// 6
		_vtIntent.add(new Intent(mContext, ChartLineActivity3.class));// 7
		_vtIntent.add(new Intent(mContext, ChartLineActivity.class));// 8
		_vtIntent.add(new Intent(mContext, ChartLineActivity5.class));// 9
		_vtIntent.add(new Intent(mContext, ChartLineActivity7.class));// 10

		_vtIntent.add(new Intent(mContext, ChartLineActivity8.class));// 11
		_vtIntent.add(new Intent(mContext, ChartLineActivity9.class));// 12
		_vtIntent.add(new Intent(mContext, Chartold1Activity.class));// 13
		_vtIntent.add(new Intent(mContext, Chartold3Activity.class));// 14
		_vtIntent.add(new Intent(mContext, Chartold4Activity.class));// 15

		// Pages 0 and 1 use their own index directly, so they open ChartBlueActivity and
		// ChartBlackActivity.
		int _startNum = Settings.images;

		// Page 2 starts at position 2, so config 1 opens ChartAllDayNumActivity2 (3).
		if (Settings.images == 2) {
			_startNum = _startNum + 0
					+ Settings.getPageConfig(mContext, "3", 0);
		}

		if (Settings.images == 3)

		{
			// Page 3 starts at 3 + 1 = 4, which is ChartShowAllMiss, plus its config.
			_startNum = _startNum + 1
					+ Settings.getPageConfig(mContext, "4", 0);

		}
		if (Settings.images == 4)

		{
			// Page 4 starts at ChartLineActivity4 (5), and page 5 at Chartold1Activity (13), each
			// plus its config.
			_startNum = 5 + Settings.getPageConfig(mContext, "5", 0);
		}

		if (Settings.images == 5)
		{
			_startNum = 13 + Settings.getPageConfig(mContext, "6", 0);
		}

		if (checkCanShowThisPage())
			startActivity(_vtIntent.get(_startNum));
	}

	/**
	 * @param isLeft
	 *            向左还是向右翻页
	 */
	private void PageTurn(Boolean isLeft) {
		gallerys.setVisibility(View.INVISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				gallerys.setVisibility(View.VISIBLE);
			}
		}, 300);
		if (isLeft) {
			mPos -= 60;
			Settings.images--;
		} else {
			mPos += 60;
			Settings.images++;
		}
		// Wraps around at both ends: going left from 0 gives 5, and going right from 5 gives 0.
		if (Settings.images < 0) {
			Settings.images = mPageNameStr.length - 1;
		}

		if (Settings.images > mPageNameStr.length - 1) {
			Settings.images = 0;
		}
		Settings.mPageIndex = Settings.images;
		setPageName();
		switchView.changeAngle(mPos);
	}

	/**
	 * 展示页name
	 */

	private void setPageName() {
		mPageName.setText(mPageNameStr[Settings.images]);
		if (Settings.images == 0 || Settings.images == 1
				|| Settings.images == 2 || Settings.images == 4
				|| Settings.images == 5) {
			tabset.setVisibility(View.VISIBLE);
		} else {

			tabset.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true at most once per 300 ms. The first call closes the gate and schedules it to
	 * reopen, and further calls in that window return false.
	 */
	private Boolean checkCanClick() {
		Boolean b = false;
		if (mNeedCanKeyDown) {
			mNeedCanKeyDown = false;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mNeedCanKeyDown = true;
				}
			}, 300);
			b = true;
		}
		return b;
	}

	/**
	 * Clamps statusCode after an up or down key and redraws the highlight for the row it lands on.
	 * Going up from row 0 stays at 0. Going down past row 2 reaches row 3 only on pages that show
	 * the page-setup icon, and page 3 stays at row 2.
	 */
	private void setUpAndDownSelected() {
		if (statusCode < 0)
			statusCode = 0;
		if (Settings.images == 0 || Settings.images == 1
				|| Settings.images == 2 || Settings.images == 4
				|| Settings.images == 5) {
			if (statusCode > 2)
				statusCode = 3;
		} else {
			if (statusCode > 2)
				statusCode = 2;
		}

		// Only the carousel row shows the gallerys frame. The other rows hide it and show their
		// own highlight instead.
		if (statusCode == 0) {
			gallerys.setVisibility(View.INVISIBLE);
			setTabSelection(mTopIndex);
			setSecondSelectIdx(-1);
			tabset.setImageResource(R.drawable.set_page_style_off);
		} else if (statusCode == 2) {
			gallerys.setVisibility(View.VISIBLE);
			clearSelection();
			setSecondSelectIdx(-1);
			tabset.setImageResource(R.drawable.set_page_style_off);
		} else if (statusCode == 3) {
			gallerys.setVisibility(View.INVISIBLE);
			clearSelection();
			setSecondSelectIdx(-1);
			tabset.setImageResource(R.drawable.set_page_style_on);
			tabset.requestFocus();
		} else if (statusCode == 1) {
			gallerys.setVisibility(View.INVISIBLE);
			clearSelection();
			setSecondSelectIdx(mSecondIndex);
		}

	}

	/**
	 * Selected top icon, 0 to 7 in setTabSelection order, wrapped by the left and right keys.
	 */
	private int mTopIndex = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			statusCode--;
			setUpAndDownSelected();
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			statusCode++;
			setUpAndDownSelected();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (checkCanClick()) {
				if (statusCode == 0) {
					mTopIndex--;
					// Wraps to 7, the exit icon, which is the default case in setTabSelection.
					if (mTopIndex < 0)
						mTopIndex = 7;
					setTabSelection(mTopIndex);
				} else if (statusCode == 2) {
					PageTurn(true);
				} else if (statusCode == 1) {
					mSecondIndex--;
					if (mSecondIndex < 0)
						mSecondIndex = 1;
					clearSelection();
					setSecondSelectIdx(mSecondIndex);
				}
			} else {
				return r;
			}

			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (checkCanClick()) {
				if (statusCode == 0) {
					mTopIndex++;
					if (mTopIndex > 7)
						mTopIndex = 0;
					setTabSelection(mTopIndex);
				} else if (statusCode == 2) {
					PageTurn(false);
				} else if (statusCode == 1) {
					mSecondIndex++;
					if (mSecondIndex > 1)
						mSecondIndex = 0;
					clearSelection();
					setSecondSelectIdx(mSecondIndex);
				}
			} else {
				return r;
			}
			break;
		case KeyEvent.KEYCODE_ENTER:
			onKeyOK();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			onKeyOK();
			break;

		default:
			break;
		}
		r = super.onKeyDown(keyCode, event);
		return r;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tab;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_change:
			setTabSelection(2);
			System.out.println("点击了切换省份");
			break;
		case R.id.img_contact:
			setTabSelection(7);
			System.out.println("点击了退出程序");
			break;
		case R.id.img_login:
			setTabSelection(3);
			System.out.println("点击了登录注册");
			break;
		case R.id.img_pay:
			setTabSelection(4);
			System.out.println("点击了付费升级");
			break;
		case R.id.img_problem:
			setTabSelection(5);
			System.out.println("点击了帮助说明");
			break;

		case R.id.img_reset:
			setTabSelection(1);
			System.out.println("点击了重置");
			break;
		case R.id.img_set:
			setTabSelection(0);
			System.out.println("点击了设置");
			break;
		case R.id.img_versions:
			setTabSelection(6);
			System.out.println("点击了版本信息");
			break;
		case R.id.iv_Tabset:
			if (Settings.images == 1) {
				if (Settings.LOGIN == 0) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, PageSetupActivity.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(mContext, PageSetupActivity.class);
				startActivity(intent);
			}

			break;

		}

	}

	/**
	 * @param idx
	 *            当前 第二坐标选择的位置
	 */
	private void setSecondSelectIdx(int idx) {
		ImageView _txtViewScore = (ImageView) findViewById(R.id.txtViewScore);
		ImageView _txtScroeExplain = (ImageView) findViewById(R.id.txtScroeExplain);
		_txtViewScore.setImageResource(R.drawable.jfdetail_off);
		_txtScroeExplain.setImageResource(R.drawable.jfexplain_off);
		switch (idx) {
		case 0:
			_txtScroeExplain.setImageResource(R.drawable.jfexplain_on);
			break;
		case 1:
			_txtViewScore.setImageResource(R.drawable.jfdetail_on);
			break;
		}
	}

	/**
	 * @param index
	 *            顶部菜单的下标：0 设置，1 重置，2 切换省份，3 登录/用户信息，4 付费升级，5 帮助，6 版本，其余为退出
	 */
	private void setTabSelection(int index) {
		// 每次选中之前先清楚掉上次的选中状态
		clearSelection();
		switch (index) {
		case 0:
			set.setImageResource(R.drawable.set_on);
			break;
		case 1:
			reset.setImageResource(R.drawable.reset_on);
			break;
		case 2:
			change.setImageResource(R.drawable.province_on);
			break;
		case 3:
			login.setImageResource(R.drawable.menu_on);
			if (Settings.ID > 0)
				login.setImageResource(R.drawable.userinfo_on);
			break;
		case 4:
			pay.setImageResource(R.drawable.pay_on);
			break;
		case 5:
			problem.setImageResource(R.drawable.help_on);
			break;
		case 6:
			versions.setImageResource(R.drawable.banben_on);
			break;
		default:
			contact.setImageResource(R.drawable.exit_on);
			break;
		}
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		set.setImageResource(R.drawable.set_off);
		reset.setImageResource(R.drawable.reset_off);
		change.setImageResource(R.drawable.province_off);
		login.setImageResource(R.drawable.menu_off);
		pay.setImageResource(R.drawable.pay_off);
		problem.setImageResource(R.drawable.help_off);
		contact.setImageResource(R.drawable.exit_off);
		versions.setImageResource(R.drawable.banben_off);
		// The login slot uses the user-info artwork whenever Settings.ID is positive, in both its
		// on and off states.
		if (Settings.ID > 0)
			login.setImageResource(R.drawable.userinfo_off);

	}

	/**
	 * Changes focusability of the eight top icons only. The page-setup icon is not affected.
	 */
	public void setIconsUnfocusable() {
		set.setFocusable(false);
		reset.setFocusable(false);
		change.setFocusable(false);
		login.setFocusable(false);
		pay.setFocusable(false);
		problem.setFocusable(false);
		contact.setFocusable(false);
		versions.setFocusable(false);

	}

	public void setIconsFocusable() {
		set.setFocusable(true);
		reset.setFocusable(true);
		change.setFocusable(true);
		login.setFocusable(true);
		pay.setFocusable(true);
		problem.setFocusable(true);
		contact.setFocusable(true);
		versions.setFocusable(true);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the row and top-icon selection. Settings.images is set here too, but
			// onResume, which runs later, replaces it with Settings.mPageIndex.
			mTopIndex = savedInstanceState.getInt("index");
			Settings.images = savedInstanceState.getInt("images");
			statusCode = savedInstanceState.getInt("statusCode");
			System.out.println("数据被恢复");
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys must match the ones read in onRestoreInstanceState.
		outState.putInt("index", mTopIndex);
		outState.putInt("images", Settings.images);
		outState.putInt("statusCode", statusCode);
		System.out.println("数据被保存");

	}

	/**
	 * Hook consulted by startActivity. It returns true here, so the chart always opens.
	 */
	public Boolean checkCanShowThisPage() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		setRotation();
		// Takes the page index from the shared Settings.mPageIndex and sets the angle to 60 per
		// page. For example, page 5 gives 300. Then it re-rotates the carousel and refreshes the
		// title and page-setup icon.
		Settings.images = Settings.mPageIndex;
		mPos = Settings.images * 60;
		switchView.changeAngle(mPos);
		setPageName();
	}

}
