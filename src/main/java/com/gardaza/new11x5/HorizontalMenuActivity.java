/*
 * Builds the menu screen. It shows the score and remaining days when Settings.ID is nonzero, and
 * wires buttons that open the login or user info, lottery type choice, score details, score
 * explanation, update check and payment screens. Each of these buttons starts its target activity
 * and then finishes this one. The score detail and payment buttons instead check Settings.LOGIN
 * and show a toast when it is 0. Payment is also closed when the channel is "ali".
 */
package com.gardaza.new11x5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.LoginActivity;
import com.gardaza.tabhost.MyInfoList;
import com.gardaza.tabhost.Userinformation;
import com.gardaza.tabhost.showScoreExplan;

import java.util.Vector;

public class HorizontalMenuActivity extends Activity {

	protected Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Collects the screen's buttons so their text size can be set in one loop further down.
		Vector<Button> controlCount = new Vector<Button>();
		setContentView(R.layout.activity_horizontal_menu);
		Button loginbtn = (Button)this.findViewById(R.id.btnLogin);
		controlCount.add(loginbtn);
		mContext = this;
		
		String strScore = "积分：" + Settings.mLeftscore + "分";
		// Each 100 points count as one day on top of the VIP days, so 250 points and 3 VIP days
		// show 5.
		String str      = "剩余天数：" + (Settings.mLeftscore / 100 + Settings.getVipLeftDay()) + "天";
		SpannableStringBuilder ssbScore = new SpannableStringBuilder(strScore);
		SpannableStringBuilder ssb      = new SpannableStringBuilder(str); 
		
		// Only the number and unit after the label are coloured: the span starts at the label's
		// length and runs to the end of the string.
		ssbScore.setSpan(new ForegroundColorSpan(Color.parseColor("#FDDB54")), "积分：".length(),
			strScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FDDB54")), "剩余天数：".length(),
			str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		TextView txtscore = (TextView)this.findViewById(R.id.txtLeftScroe);
		TextView txtdaya = (TextView)this.findViewById(R.id.txtLeftDay);
		
		// Unit 0 is pixels, so the size returned by Common.changePx2Px is applied as raw pixels.
		txtscore.setTextSize(0, Common.changePx2Px((int) txtscore.getTextSize()));
		txtdaya.setTextSize(0, Common.changePx2Px((int)txtdaya.getTextSize()));
		txtscore.setText(ssbScore);
		txtdaya.setText(ssb);
		
		LinearLayout layscore = (LinearLayout)this.findViewById(R.id.layScroe);
		
		// A nonzero Settings.ID switches the button to open user info and shows the score panel.
		// Otherwise the panel is hidden and the button opens the login screen.
		if (Settings.ID != 0) { // 已经登录
			loginbtn.setText("用户信息");
			layscore.setVisibility(View.VISIBLE);
			// 去用户信息页
			loginbtn.setOnClickListener((new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(HorizontalMenuActivity.this, Userinformation.class);
					startActivity(intent);
					finish();
				}
			}));
						
		} else { // 未登录
			layscore.setVisibility(View.GONE);
			// 去登录页
			loginbtn.setOnClickListener((new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(HorizontalMenuActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				} 
			}));
		}
		
		Button btnSelectP = (Button)this.findViewById(R.id.btnSelectP);
		Button btnchange  = (Button)this.findViewById(R.id.btnChangeS);
		
		controlCount.add(btnSelectP);
		controlCount.add(btnchange);
		
		
		// 更换模式按钮
		btnchange.setOnClickListener((new View.OnClickListener(){
			public void onClick(View arg0){
				// Writes homes = 1 and ban = 2 to the "config" preferences before the reset, so
				// the reset runs with the new mode already saved.
				AndroidTools.setSharedPreferences(mContext, "config", "homes", "1");
				AndroidTools.setSharedPreferences(mContext, "config", "ban", "2");
				Common.reset(HorizontalMenuActivity.this);
				finish();
			}
		}));
		
		// 更改彩种
		btnSelectP.setOnClickListener((new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent intent = new Intent(HorizontalMenuActivity.this, HorizontalChooseProvinceActivity.class);
				startActivity(intent);
				finish();
			}
		}));
		
		Button btnScroeDetial = (Button)this.findViewById(R.id.btnScroeDetail);
		Button btnScroeExplan = (Button)this.findViewById(R.id.btnScroeExplan);
		Button btnVersionInfo = (Button)this.findViewById(R.id.btnVersionInfo);
		Button btnPayMoney    = (Button)this.findViewById(R.id.btnPayMoney);
		
		controlCount.add(btnScroeDetial);
		controlCount.add(btnScroeExplan);
		controlCount.add(btnVersionInfo);
		controlCount.add(btnPayMoney);
		
		for (int i = 0; i < controlCount.size(); i++) {
			controlCount.get(i).setTextSize(0, controlCount.get(i).getTextSize());
		}
		
		// 我的积分
		btnScroeDetial.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// This check reads Settings.LOGIN, not the Settings.ID used above for the button
				// label.
				if (Settings.LOGIN == 0) {
					AndroidTools.showLongText(mContext, "请先登录！");
					
				} else {
		          Intent intent = new Intent(HorizontalMenuActivity.this, MyInfoList.class);
		          startActivity(intent);
		          finish();
				}
			}
		});
		
		// 积分说明
		btnScroeExplan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(HorizontalMenuActivity.this, showScoreExplan.class);
				startActivity(intent);
				finish();
			}
		});
		
		
		// 检查更新
		btnVersionInfo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent intent = new Intent(HorizontalMenuActivity.this, MenuCheckVesion.class);
				startActivity(intent);
				finish();
			}
		});
		
		// 充值
		btnPayMoney.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (Settings.LOGIN == 0) { // 未登录
					AndroidTools.showLongText(mContext, "请先登录！");
		        }  else {
		           // The comparison ignores case, so any casing of "ali" shows the notice and does
		           // not open MenuUpdateVip.
		           if(Settings.channel.equalsIgnoreCase("ali")) {
		              AndroidTools.showLongText(mContext, "此功能暂未开放");		                                               
		           }
		           else {
		        	   Intent  intent = new Intent(HorizontalMenuActivity.this, MenuUpdateVip.class);
		               startActivity(intent);
		               finish();
		           }
		        }
			}
		});
	}
}
