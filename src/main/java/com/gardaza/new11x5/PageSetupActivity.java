/*
 * A settings screen that picks, for the current lottery type (Settings.images), which chart page
 * opens, how numbers are marked on it and how many periods it shows. onResume loads the saved
 * choices under the key images+1, and SetPage, SetLabel and the period helpers write them back
 * through Settings.setPageConfig in slots 0, 1 and 2. The field layout marks the active row; the
 * D-pad handlers, myonClick and the option dialog in showHB all read or set it. For lottery 5 a
 * "pageSet" preference records whether the chosen page type shows the lower two rows, and onCreate
 * and the arrow keys read it back. The back key either opens the chart chosen by startActivity,
 * after a login and VIP check, or returns to TabActivity.
 */
package com.gardaza.new11x5;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;
import com.gardaza.tabhost.ChartShowAllMiss;
import com.gardaza.tabhost.LoginActivity;
import com.gardaza.tabhost.TabActivity;

import java.util.Vector;

public class PageSetupActivity extends BaseTimeActivity {


    private LinearLayout default_time;//页面类型选择
    private LinearLayout default_start;//页面标识选择
    private LinearLayout default_rotate;//周期选择默认为30，自定义进行添加
    /**
     * Active row: 0 is the page-type row, 1 the marking row, 2 the period row. The arrow keys move
     * it, and myonClick sets it before showHB so the dialog lists that row's options.
     */
    private int layout;
    private TextView tvLabel;
    private TextView tvperiods;
    private TextView tvPage;
    /**
     * Index into this array is what slot 1 of the page config stores; the left and right keys wrap
     * over all five entries.
     */
    private String[] mSpecialName = {"不标识", "前一变色", "前二变色", "前三变色", "特码标识"};//页面标识
    /**
     * The dialog maps rows 0, 1 and 2 to the counts 30, 42 and 66 that slot 2 stores; the arrow
     * keys can store other counts from 30 to 99.
     */
    private String[] mPeriods = {"30期", "42期", "66期",};//默认、42期、66期切换；
    /**
     * Filled in onCreate according to the lottery, and its length bounds the page-type index that
     * is stored in slot 0.
     */
    private String[] mChildpageName;
    /**
     * Config key built in onResume as images+1, so lottery 4 uses "5"; startActivity reads the
     * same keys by their literal values.
     */
    private String mPageName;
    /**
     * Current indexes into mChildpageName and mSpecialName, and the row of mPeriods marked in the
     * dialog; onResume reloads the first two from the saved config.
     */
    private int mChildPageSelect = 0, mSpecialNoSelect = 0, mPerSelect = 0;
    /**
     * Set by the left and right keys and by myonClick; on back, true opens the selected chart and
     * false returns to TabActivity.
     */
    private Boolean m_isRemote = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        default_time = (LinearLayout) findViewById(R.id.default_time);
        default_start = (LinearLayout) findViewById(R.id.default_start);
        default_rotate = (LinearLayout) findViewById(R.id.default_rotate);
       // Lotteries 0 and 1 hide the page-type row, so the cursor starts on the marking row, and
       // the up key keeps it from going above row 1.
       if(Settings.images == 0 || Settings.images == 1) {
           layout = 1;
           default_time.setVisibility(View.GONE);
       }
        String pageSet;
        // A pageSet of "1" shows the marking and period rows and "2" hides them; any other value
        // leaves them as the layout file defines.
        if(Settings.images == 5) {
            pageSet = AndroidTools.getSharedPreferences(mContext, "config", "pageSet");
            if (pageSet.equals("1")) {
                default_start.setVisibility(View.VISIBLE);
                default_rotate.setVisibility(View.VISIBLE);
                default_start.setFocusable(true);                               //默认启动页为走势图时
                default_rotate.setFocusable(true);
            } else if (pageSet.equals("2")) {
                default_start.setVisibility(View.GONE);
                default_rotate.setVisibility(View.GONE);
                default_start.setFocusable(false);                              //默认启动页为走势图外的界面进行隐藏
                default_rotate.setFocusable(false);
            }
        }
        // Eight page types for lottery 4, three for lottery 5, two for lottery 2 and one for every
        // other lottery; startActivity relies on these counts when it turns an index into a chart.
        if (Settings.images == 4) {                       //不同的lottery载入不同的走势图界面
            mChildpageName = new String[]{"前三直选综合", "前三直选+和值+跨度", "前三直选+分布1", "前三直选+分布2", "分布+前3", "数字前三分布", "蓝球前三分布", "彩色球前三分布"};
        } else if(Settings.images == 5)
        {
            mChildpageName = new String[]{"老版任选走势","浙江版","山东版"};
        }else if(Settings.images == 2){
            mChildpageName = new String[]{"全天开奖","全天开奖2"};
        }else {
            mChildpageName = new String[]{"默认"};
        }
        findView();
        m_isRemote = false;
        // onResume has not run yet, so mChildPageSelect still holds its initial 0 here and this
        // branch always runs for lottery 2. Both of its page types hide the label and period rows
        // (pageSet is lottery 5's alone).
        if(Settings.images == 2 && (mChildPageSelect == 1 || mChildPageSelect == 0)){
            default_start.setVisibility(View.GONE);
            default_rotate.setVisibility(View.GONE);
            default_start.setFocusable(false);                               //默认启动页为走势图时,设置走势图为不可选状态
            default_rotate.setFocusable(false);
        }
        Settings._vtActivity.add(this);
    }

    /**
     * Shows and saves a page type in slot 0. index must be a valid position in mChildpageName, or
     * the array lookup throws.
     */
    private void SetPage(int index) {
        tvPage.setText(mChildpageName[index]);
        Settings.setPageConfig(mContext, mPageName, 0, index);
    }


    /**
     * Shows and saves a marking style in slot 1; index must lie within 0..4.
     */
    private void SetLabel(int index) {
        tvLabel.setText(mSpecialName[index]);
        Settings.setPageConfig(mContext, mPageName, 1, index);
    }

    /**
     * Only updates the text, so callers save the count themselves, as addNO, redurceNO and the
     * dialog do.
     */
    private void SetPeriods(int timeInt) {
        tvperiods.setText(timeInt + "期");
    }

    /*
         * **************       遥控器按键处理                   ************
         *
         * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up and down move layout between rows, left and right change the value on the active row,
        // and back leaves the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down moves the cursor toward the period row and stops at 2. When the lower rows
                // are hidden (pageSet "2" or lottery 2), the cursor is held on the page-type row;
                // an unset pageSet leaves them shown, as onCreate does.
                String pageSet = AndroidTools.getSharedPreferences(mContext,"config","pageSet");
                if(Settings.images==5)
                {
                    if(!pageSet.equals("2")){
                        layout++;                                   //处理上下滑动
                        if(layout > 2){
                            layout = 2;
                        }
                    }else if(pageSet.equals("2")){
                        layout = 0;
                    }
                }else if(Settings.images==2){
                    layout = 0;
                }else {
                    layout++;                                   //处理上下滑动
                    if (layout > 2) {
                        layout = 2;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                // Mirrors the down key and stops at the top visible row.
                String pageSet1 = AndroidTools.getSharedPreferences(mContext,"config","pageSet");
                if (Settings.images == 5){
                    if (!pageSet1.equals("2")){
                        layout--;
                        if (layout < 0) {
                            layout = 0;
                        }
                    }else if(pageSet1.equals("2")){
                        layout = 0;
                    }
                }else if(Settings.images == 2){
                    layout = 0;
                }else {
                    layout--;
                    // Lotteries 0 and 1 have no visible page-type row, so up stops at row 1 for
                    // them; for example, layout 1 minus 1 gives 0, which is raised back to 1.
                    int minLayout = (Settings.images == 0 || Settings.images == 1) ? 1 : 0;
                    if (layout < minLayout) {
                        layout = minLayout;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                m_isRemote = true;
                // The index wraps backward, so with three page types, 0 becomes 2.
                if (layout == 0) {
                    mChildPageSelect--;
                    if (mChildPageSelect < 0) {
                        mChildPageSelect = mChildpageName.length - 1;
                    }
                    SetPage(mChildPageSelect);
                    // For lottery 5, page types 1 and 2 hide the lower rows and store pageSet "2",
                    // while type 0 shows them and stores "1"; onCreate and the up and down keys
                    // read this value on later visits.
                    if(Settings.images == 5) {
                        if (mChildPageSelect == 1 || mChildPageSelect == 2) {
                            default_start.setVisibility(View.GONE);
                            default_rotate.setVisibility(View.GONE);
                            default_start.setFocusable(false);                               //默认启动页为走势图外的界面进行隐藏
                            default_rotate.setFocusable(false);
                            AndroidTools.setSharedPreferences(mContext, "config", "pageSet", "2");
                        } else {
                            default_start.setVisibility(View.VISIBLE);
                            default_rotate.setVisibility(View.VISIBLE);
                            default_start.setFocusable(true);                               //默认启动页为走势图时
                            default_rotate.setFocusable(true);
                            AndroidTools.setSharedPreferences(mContext, "config", "pageSet", "1");
                        }
                    }else if(Settings.images == 2 && (mChildPageSelect == 1|| mChildPageSelect == 0)){
                        default_start.setVisibility(View.GONE);
                        default_rotate.setVisibility(View.GONE);
                        default_start.setFocusable(false);                               //默认启动页为走势图时,设置走势图为不可选状态
                        default_rotate.setFocusable(false);
                    }
                } else if (layout == 1) {
                    mSpecialNoSelect--;
                    if (mSpecialNoSelect < 0) {
                        mSpecialNoSelect = mSpecialName.length - 1;
                    }
                    SetLabel(mSpecialNoSelect);
                } else if (layout == 2) {
                    // Lowers the saved period count by one (for example 42 becomes 41), stops at
                    // 30 and shows the result.
                    SetPeriods(redurceNO());
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                m_isRemote = true;
                if (layout == 0) {
                    mChildPageSelect++;
                    // The index wraps forward, so the last page type goes back to 0; the
                    // visibility rules match the left key.
                    if (mChildPageSelect > mChildpageName.length - 1) {
                        mChildPageSelect = 0;
                    }
                    SetPage(mChildPageSelect);
                    if (Settings.images == 5) {
                        if (mChildPageSelect == 1 || mChildPageSelect == 2) {
                            default_start.setVisibility(View.GONE);
                            default_rotate.setVisibility(View.GONE);
                            default_start.setFocusable(false);                               //默认启动页为走势图外的界面进行隐藏
                            default_rotate.setFocusable(false);
                            AndroidTools.setSharedPreferences(mContext, "config", "pageSet", "2");
                        } else {
                            default_start.setVisibility(View.VISIBLE);
                            default_rotate.setVisibility(View.VISIBLE);
                            default_start.setFocusable(true);                               //默认启动页为走势图时
                            default_rotate.setFocusable(true);
                            AndroidTools.setSharedPreferences(mContext, "config", "pageSet", "1");
                        }
                    }else if(Settings.images == 2 && (mChildPageSelect == 1 || mChildPageSelect == 0)){
                        default_start.setVisibility(View.GONE);
                        default_rotate.setVisibility(View.GONE);
                        default_start.setFocusable(false);                               //默认启动页为走势图时,设置走势图为不可选状态
                        default_rotate.setFocusable(false);
                    }
                } else if (layout == 1) {
                    mSpecialNoSelect++;
                    if (mSpecialNoSelect > mSpecialName.length - 1) {
                        mSpecialNoSelect = 0;
                    }

                    SetLabel(mSpecialNoSelect);

                } else if (layout == 2) {

                    SetPeriods(addNO());

                }
                break;

            case KeyEvent.KEYCODE_BACK:
                // Both branches finish this screen. When a setting was changed through the keys or
                // the dialog, the chart for the new choice opens; otherwise TabActivity opens.
                if (m_isRemote) {
                    finish();
                    startActivity();
                } else if (!m_isRemote) {    //未使用遥控器按键
                    finish();
                    Intent intent = new Intent(this, TabActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Every key, including the ones handled above, is still passed to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示 activity_h 选择对话框
     */
    public void showHB() {
        // Opens a full-screen dialog with up to ten radio rows holding the options for the current
        // layout row. Clicking a row saves that option, moves the radio mark to it and closes the
        // dialog.
        final LayoutInflater inflater = getLayoutInflater();
        String type = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");// 横竖屏类型
        final View layouts = inflater.inflate(R.layout.activity_h, null);
        final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);
        builder.setContentView(layouts);
        builder.show();
        final LinearLayout view = (LinearLayout) layouts.findViewById(R.id.view);
        // When the saved orientation is landscape, the content is rotated 90 or 270 degrees and
        // given swapped width and height, so it reads upright in portrait.
        if ("landscape".equals(type)) {
            String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
            if ("90".equals(mLandscape)) {
                //向右旋转90度 竖屏显示
                view.setRotation(90f);
            } else {
                // 默认向左侧旋转270度  竖屏显示
                view.setRotation(270f);
            }
            LayoutParams sp_params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            sp_params.gravity = Gravity.CENTER;
            sp_params.width = mscreenHeight;
            sp_params.height = mScreenWidth;
            view.setLayoutParams(sp_params);//设置屏幕尺寸为  当前   竖屏    尺寸
            // Rotation turns about the view's centre, so the view is shifted by half the
            // difference of the two screen dimensions; for 1920 and 1080 that is (1920 - 1080) / 2
            // = 420 px.
            view.setTranslationY((mscreenHeight - mScreenWidth) / 2);
        }
        // Row containers r1..r10. The matching texts t1..t10 and radio images v1..v10 below share
        // the same positions, so index i refers to the same row in all three vectors.
        Vector<LinearLayout> _vt = new Vector<LinearLayout>();
        _vt.add((LinearLayout) view.findViewById(R.id.r1));
        _vt.add((LinearLayout) view.findViewById(R.id.r2));
        _vt.add((LinearLayout) view.findViewById(R.id.r3));
        _vt.add((LinearLayout) view.findViewById(R.id.r4));
        _vt.add((LinearLayout) view.findViewById(R.id.r5));
        _vt.add((LinearLayout) view.findViewById(R.id.r6));
        _vt.add((LinearLayout) view.findViewById(R.id.r7));
        _vt.add((LinearLayout) view.findViewById(R.id.r8));
        _vt.add((LinearLayout) view.findViewById(R.id.r9));
        _vt.add((LinearLayout) view.findViewById(R.id.r10));

        Vector<TextView> _text = new Vector<TextView>();
        _text.add((TextView) view.findViewById(R.id.t1));
        _text.add((TextView) view.findViewById(R.id.t2));
        _text.add((TextView) view.findViewById(R.id.t3));
        _text.add((TextView) view.findViewById(R.id.t4));
        _text.add((TextView) view.findViewById(R.id.t5));
        _text.add((TextView) view.findViewById(R.id.t6));
        _text.add((TextView) view.findViewById(R.id.t7));
        _text.add((TextView) view.findViewById(R.id.t8));
        _text.add((TextView) view.findViewById(R.id.t9));
        _text.add((TextView) view.findViewById(R.id.t10));

        // Rescales each row's text size with Common.changePx2Px, as findView does for the main
        // screen.
        for (int _i = 0; _i < _text.size(); _i++) {
            _text.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) _text.get(_i).getTextSize()));
        }
        Vector<ImageView> _img = new Vector<ImageView>();
        _img.add((ImageView) view.findViewById(R.id.v1));
        _img.add((ImageView) view.findViewById(R.id.v2));
        _img.add((ImageView) view.findViewById(R.id.v3));
        _img.add((ImageView) view.findViewById(R.id.v4));
        _img.add((ImageView) view.findViewById(R.id.v5));
        _img.add((ImageView) view.findViewById(R.id.v6));
        _img.add((ImageView) view.findViewById(R.id.v7));
        _img.add((ImageView) view.findViewById(R.id.v8));
        _img.add((ImageView) view.findViewById(R.id.v9));
        _img.add((ImageView) view.findViewById(R.id.v10));

        // Sets the scroll view and title to 80% of mscreenHeight; any exception, such as a missing
        // view, is ignored and the default size is kept.
        if (layout == 0) {
            try {
                ScrollView lin = (ScrollView) layouts.findViewById(R.id.scrollView1);
                lin.getLayoutParams().width = (int) (mscreenHeight * 0.8f);
                TextView linla = (TextView) layouts.findViewById(R.id.t_sets);
                linla.getLayoutParams().width = (int) (mscreenHeight * 0.8f);
            } catch (Exception ex) {
            }
            // Rows beyond the option count are hidden, so lottery 5 shows three of the ten rows.
            for (int _i = 0; _i <= 9; _i++) {
                if (_i < mChildpageName.length) {
                    mChildPageSelect = Settings.getPageConfig(mContext, mPageName, 0);

                    // The saved page type gets the selected radio and focus.
                    if (_i == mChildPageSelect) {
                        _img.get(_i).setImageResource(R.drawable.radio3);
                        _vt.get(_i).requestFocus(_i);
                    }
                    _text.get(_i).setText(mChildpageName[_i]);
                    final int _tmpInt = _i;
                    _vt.get(_i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click saves the page type and, for lottery 5, applies the same
                            // pageSet rule as the arrow keys.
                            SetPage(_tmpInt);
                            if(Settings.images == 5) {
                                if (_tmpInt == 1 || _tmpInt == 2) {
                                    default_start.setVisibility(View.GONE);
                                    default_rotate.setVisibility(View.GONE);
                                    default_start.setFocusable(false);                               //默认启动页为走势图外的界面进行隐藏
                                    default_rotate.setFocusable(false);
                                    AndroidTools.setSharedPreferences(mContext, "config", "pageSet", "2");
                                } else {
                                    default_start.setVisibility(View.VISIBLE);
                                    default_rotate.setVisibility(View.VISIBLE);
                                    default_start.setFocusable(true);                               //默认启动页为走势图时
                                    default_rotate.setFocusable(true);
                                    AndroidTools.setSharedPreferences(mContext, "config", "pageSet", "1");
                                }
                            }
                            // Clears all ten radios and then marks only the clicked row, so
                            // exactly one row looks selected.
                            _img.get(0).setImageResource(R.drawable.radio2);
                            _img.get(1).setImageResource(R.drawable.radio2);
                            _img.get(2).setImageResource(R.drawable.radio2);
                            _img.get(3).setImageResource(R.drawable.radio2);
                            _img.get(4).setImageResource(R.drawable.radio2);
                            _img.get(5).setImageResource(R.drawable.radio2);
                            _img.get(6).setImageResource(R.drawable.radio2);
                            _img.get(7).setImageResource(R.drawable.radio2);
                            _img.get(8).setImageResource(R.drawable.radio2);
                            _img.get(9).setImageResource(R.drawable.radio2);
                            _img.get(_tmpInt).setImageResource(R.drawable.radio3);
                            // Closes after 500 ms so the new mark is visible before the dialog
                            // goes away.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    builder.dismiss();
                                }
                            }, 500);
                        }
                    });
                } else {
                    _vt.get(_i).setVisibility(View.GONE);
                }
            }
        } else if (layout == 1) {
            for (int _i = 0; _i <= 9; _i++) {
                if (_i < mSpecialName.length) {
                    // Same pattern for the five marking styles, saved in slot 1.
                    mSpecialNoSelect = Settings.getPageConfig(mContext, mPageName, 1);
                    if (_i == mSpecialNoSelect) {
                        _img.get(_i).setImageResource(R.drawable.radio3);
                        _vt.get(_i).requestFocus();
                    }
                    _text.get(_i).setText(mSpecialName[_i]);
                    final int _tmpInt = _i;
                    _vt.get(_i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SetLabel(_tmpInt);
                            _img.get(0).setImageResource(R.drawable.radio2);
                            _img.get(1).setImageResource(R.drawable.radio2);
                            _img.get(2).setImageResource(R.drawable.radio2);
                            _img.get(3).setImageResource(R.drawable.radio2);
                            _img.get(4).setImageResource(R.drawable.radio2);
                            _img.get(5).setImageResource(R.drawable.radio2);
                            _img.get(6).setImageResource(R.drawable.radio2);
                            _img.get(7).setImageResource(R.drawable.radio2);
                            _img.get(8).setImageResource(R.drawable.radio2);
                            _img.get(9).setImageResource(R.drawable.radio2);
                            _img.get(_tmpInt).setImageResource(R.drawable.radio3);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    builder.dismiss();
                                }
                            }, 500);
                        }
                    });
                } else {
                    _vt.get(_i).setVisibility(View.GONE);
                }
            }
        } else if (layout == 2) {
            for (int _i = 0; _i <= 9; _i++) {
                if (_i < mPeriods.length) {
                    // Maps the saved count to a row: 30 to row 0, 42 to row 1 and 66 to row 2. Any
                    // other count, such as 43 from the arrow keys, marks no row.
                    int _tmp = Settings.getPageConfig(mContext, mPageName, 2);
                    if (_tmp == 30) {
                        mPerSelect = 0;
                        if (_i == mPerSelect) {
                            _img.get(_i).setImageResource(R.drawable.radio3);
                            _vt.get(_i).requestFocus(_i);
                        }
                    } else if (_tmp == 42) {
                        mPerSelect = 1;
                        if (_i == mPerSelect) {
                            _img.get(_i).setImageResource(R.drawable.radio3);
                            _vt.get(_i).requestFocus(_i);
                        }
                    } else if (_tmp == 66) {
                        mPerSelect = 2;
                        if (_i == mPerSelect) {
                            _img.get(_i).setImageResource(R.drawable.radio3);
                            _vt.get(_i).requestFocus(_i);
                        }
                    }

                    _text.get(_i).setText(mPeriods[_i]);
                    final int _tmpInt = _i;
                    _vt.get(_i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each preset row saves its count in slot 2 and shows it, which
                            // replaces any count set with the arrow keys.
                            if (_tmpInt == 0) {
                                SetPeriods(30);
                                Settings.setPageConfig(mContext, mPageName, 2, 30);
                            } else if (_tmpInt == 1) {
                                SetPeriods(42);
                                Settings.setPageConfig(mContext, mPageName, 2, 42);
                            } else if (_tmpInt == 2) {
                                SetPeriods(66);
                                Settings.setPageConfig(mContext, mPageName, 2, 66);
                            } else {
                                SetPeriods(_tmpInt);
                                Settings.setPageConfig(mContext, mPageName, 2, _tmpInt);
                            }
                            _img.get(0).setImageResource(R.drawable.radio2);
                            _img.get(1).setImageResource(R.drawable.radio2);
                            _img.get(2).setImageResource(R.drawable.radio2);
                            _img.get(3).setImageResource(R.drawable.radio2);
                            _img.get(4).setImageResource(R.drawable.radio2);
                            _img.get(5).setImageResource(R.drawable.radio2);
                            _img.get(6).setImageResource(R.drawable.radio2);
                            _img.get(7).setImageResource(R.drawable.radio2);
                            _img.get(_tmpInt).setImageResource(R.drawable.radio3);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    builder.dismiss();
                                }
                            }, 500);
                        }
                    });
                } else {
                    _vt.get(_i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置项的点击事件，打开对应的选择对话框
     *
     * @param view
     */
    public void myonClick(View view) {
        // Moves the cursor to the clicked row, so a later arrow key acts on it, and opens that
        // row's dialog. It also sets m_isRemote, so back opens the chart.
        switch (view.getId()) {
            case R.id.default_time:
                layout = 0;
                showHB();
                m_isRemote = true;
                break;
            case R.id.default_start:
                layout = 1;
                showHB();
                m_isRemote = true;
                break;
            case R.id.default_rotate:
                layout = 2;
                showHB();
                m_isRemote = true;
                break;
            default:
                break;
        }
    }

    /**
     * Must run before SetPage, SetLabel or SetPeriods, because it assigns the three value
     * TextViews they write to. It also rescales their text size with Common.changePx2Px.
     */
    public void findView() {
        tvPage = (TextView) findViewById(R.id.tv_page);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvperiods = (TextView) findViewById(R.id.tv_periods);
        int _txtSize = (int) tvPage.getTextSize();
        tvPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(_txtSize));
        _txtSize = (int) tvLabel.getTextSize();
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(_txtSize));
        _txtSize = (int) tvperiods.getTextSize();
        tvperiods.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(_txtSize));
    }

    /**
     * Reads the count shown (slot 2, 42 when unset), adds one, clamps to 30..99 and saves the
     * result. Example: 42 becomes 43 and 99 stays 99.
     */
    private int addNO() {
        int _tmp = Settings.getNoCt(mContext, mPageName);
        _tmp++;
        if (_tmp <= 30) {
            _tmp = 30;
        }
        if (_tmp >= 99) {
            _tmp = 99;
        }
        Settings.setPageConfig(mContext, mPageName, 2, _tmp);
        return _tmp;
    }

    /**
     * Reads the shown count, subtracts one, clamps it to 30..99 and saves it. Example: 42 becomes
     * 41, and 30 stays 30.
     */
    private int redurceNO() {
        int _tmp = Settings.getNoCt(mContext, mPageName);
        _tmp--;
        if (_tmp <= 30) {
            _tmp = 30;
        }
        if (_tmp >= 99) {
            _tmp = 99;
        }
        Settings.setPageConfig(mContext, mPageName, 2, _tmp);
        return _tmp;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume from the current lottery, so the screen always reads and writes
        // that lottery's config.
        mPageName = "" + (Settings.images + 1);
        mChildPageSelect = Settings.getPageConfig(mContext, mPageName, 0);
        mSpecialNoSelect = Settings.getPageConfig(mContext, mPageName, 1);
        // Re-saves the loaded values, so slots 0 and 1 stay as they were.
        SetPage(mChildPageSelect);
        SetLabel(mSpecialNoSelect);
        SetPeriods(Settings.getNoCt(mContext, mPageName));
    }
    /**
     * A no-argument overload that opens the chart for the current lottery and saved page type. It
     * builds an index into the 16 intents below.
     */
    public void startActivity() {
        Vector<Intent> _vtIntent = new Vector<Intent>();
        _vtIntent.add(new Intent(mContext, ChartBlueActivity.class));
        _vtIntent.add(new Intent(mContext, ChartBlackActivity.class));
        _vtIntent.add(new Intent(mContext, ChartAllDayNumActivity.class));
        _vtIntent.add(new Intent(mContext, ChartAllDayNumActivity2.class));
        _vtIntent.add(new Intent(mContext, ChartShowAllMiss.class));

        _vtIntent.add(new Intent(mContext, ChartLineActivity4.class));
        _vtIntent.add(new Intent(mContext, ChartLineActivity2.class));
        _vtIntent.add(new Intent(mContext, ChartLineActivity3.class));
        _vtIntent.add(new Intent(mContext, ChartLineActivity.class));
        _vtIntent.add(new Intent(mContext, ChartLineActivity5.class));
        _vtIntent.add(new Intent(mContext, ChartLineActivity7.class));
        _vtIntent.add(new Intent(mContext, ChartLineActivity8.class));
        _vtIntent.add(new Intent(mContext, ChartLineActivity9.class));
        _vtIntent.add(new Intent(mContext, Chartold1Activity.class));
        _vtIntent.add(new Intent(mContext, Chartold3Activity.class));
        _vtIntent.add(new Intent(mContext, Chartold4Activity.class));


        // 根据彩种和已选页面类型计算要打开的页面序号
        int _startNum = Settings.images;
        // Lottery 0 opens index 0 and lottery 1 opens index 1. Lottery 2 opens 2 or 3, depending
        // on its page type. Lottery 3, which has the single page type 0, opens index 4,
        // ChartShowAllMiss.
        if (Settings.images == 2)
            _startNum += 0 + Settings.getPageConfig(mContext, "3", 0);
        if (Settings.images == 3)
            _startNum += 1 + Settings.getPageConfig(mContext, "4", 0);
        // Lottery 4 maps its eight page types to indexes 5..12, and lottery 5 maps its three to
        // 13..15. For example, lottery 4 with page type 3 gives 8, which is ChartLineActivity.
        if (Settings.images == 4)
            _startNum = 5 + Settings.getPageConfig(mContext, "5", 0);
        if (Settings.images == 5)
            _startNum = 13 + Settings.getPageConfig(mContext, "6", 0);



        // Opens the chart only when the login and VIP check passes; otherwise checkCanShowThisPage
        // has already opened the login screen or shown a message.
        if (checkCanShowThisPage())
            //跳转到对应的走势图页面
            startActivity(_vtIntent.get(_startNum));
    }

    /**
     * Only lotteries 1 and 3 are gated. For them, a LOGIN of 0 opens LoginActivity and returns
     * false, and a LOGIN of 1 with a VIP of 0 shows a message and returns false. Every other case
     * returns true.
     */
    public Boolean checkCanShowThisPage() {
        if (Settings.images == 1 | Settings.images == 3) {
            if (Settings.LOGIN == 0) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                return false;
            } else if (Settings.LOGIN == 1 && Settings.VIP == 0) {
                Toast.makeText(mContext, "该界面需要开通VIP才能使用", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }
}
