/*
 * Shows the signed-in user's account page: name, score, remaining days, member type and VIP
 * expiry, taken from the shared Settings fields and the stored "login" preferences. onCreate binds
 * the views, scales their text, fills them and sets up three buttons. The first button opens the
 * score explanation screen. The second opens the VIP upgrade screen unless the channel is "ali".
 * The third logs out and returns to TabActivity.
 */
package com.gardaza.tabhost;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.new11x5.MenuUpdateVip;
import com.gardaza.new11x5.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class Userinformation extends BaseTimeActivity {
    // UI控件
    private TextView[] TextView = new TextView[7];
    /**
     * Only bindViews fills these arrays, and it must fill every slot before onCreate's size loops
     * run, because those loops walk the full lengths of seven and three.
     */
    private Button[] Button = new Button[3];

    /**
     * Looks the views up in the current layout, so it must run after super.onCreate; any id
     * missing from the chosen layout leaves its slot null.
     */
    private void bindViews() {
        TextView[0] = (TextView) findViewById(R.id.txt1);
        TextView[1] = (TextView) findViewById(R.id.txt2);
        TextView[2] = (TextView) findViewById(R.id.txt3);
        TextView[3] = (TextView) findViewById(R.id.txt4);
        TextView[4] = (TextView) findViewById(R.id.txt5);

        Button[0] = (Button) findViewById(R.id.txt11);
        Button[1] = (Button) findViewById(R.id.txt12);
        Button[2] = (Button) findViewById(R.id.txt13);

        TextView[5] = (TextView) findViewById(R.id.txt14);

        TextView[6] = (TextView) findViewById(R.id.txtTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        final String _username = AndroidTools.getSharedPreferences(mContext,
                "login", "username");

        // The screen size is stored in Settings before the text-size loops run.
        Point _pPoint = AndroidTools.getZB(mContext);
        Settings.screenHeight = _pPoint.y;
        Settings.screenWidth = _pPoint.x;

        // Each view's current pixel size is cut to a whole pixel by the int cast and then passed
        // through Common.changePx2Px.
        for (int i = 0; i < TextView.length; i++) {
            TextView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Common.changePx2Px((int) TextView[i].getTextSize()));
        }

        for (int i = 0; i < Button.length; i++) {
            Button[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Common.changePx2Px((int) Button[i].getTextSize()));
        }

        TextView[0].setText("用户名:" + _username);

        final String s2 = "用户积分：" + Settings.mLeftscore + "分";
        final SpannableStringBuilder bNowScroe = new SpannableStringBuilder(s2);
        final ForegroundColorSpan yellow = new ForegroundColorSpan(
                Color.parseColor("#FFDB54"));
        // The span starts after the five-character label, so only the score and the trailing 分 are
        // coloured.
        bNowScroe.setSpan(yellow, "用户积分：".length(), s2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView[1].setText(bNowScroe);

        // Every 100 score points count as one day added to the VIP days: a score of 300 with 5 VIP
        // days left gives 3 + 5 = 8.
        final String s22 = "剩余天数："
                + (Settings.mLeftscore / 100 + Settings.getVipLeftDay()) + "天";
        final SpannableStringBuilder bLeftTm = new SpannableStringBuilder(s22);
        bLeftTm.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDB54")),
                "剩余天数：".length(), s22.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView[2].setText(bLeftTm);

        // A VIP value other than 0 or 1 matches neither branch, so both views stay as the layout
        // defines them.
        if (Settings.VIP == 0) {
            TextView[3].setText("用户类型:普通会员");

            TextView[4].setVisibility(View.INVISIBLE);
        } else if (Settings.VIP == 1) {
            TextView[3].setText("用户类型:VIP会员");

            TextView[4].setVisibility(View.VISIBLE);
            TextView[4].setText("VIP到期时间:" + Settings.END_TIME);
        }

        Button[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, showScoreExplan.class);
                startActivity(intent);

                Userinformation.this.finish();
            }
        });

        Button[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the "ali" channel, matched ignoring case, only a toast is shown and this
                // screen stays open.
                if (Settings.channel.equalsIgnoreCase("ali"))
                    AndroidTools.showLongText(mContext, "此功能暂未开放");
                else {
                    Intent intent = new Intent(mContext, MenuUpdateVip.class);
                    startActivity(intent);

                    Userinformation.this.finish();
                }
            }
        });

        Button[2].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out zeroes the shared login, VIP and ID fields and blanks the stored
                // username and password, so later reads of the "login" preferences get empty
                // strings.
                Settings.LOGIN = 0;
                Settings.VIP = 0;
                Settings.ID = 0;

                AndroidTools.setSharedPreferences(mContext, "login",
                        "username", "");
                AndroidTools.setSharedPreferences(mContext, "login",
                        "password", "");

                // Common.reset runs before TabActivity starts; finishing afterwards drops this
                // page from the back stack.
                Intent intent = new Intent(mContext, TabActivity.class);
                Common.reset(getBaseContext());
                startActivity(intent);

                Userinformation.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        // The stored "ban" value picks the layout: "2" gives the standard one, "1" the
        // alternative, and anything else -1.
        String ban = AndroidTools.getSharedPreferences(mContext, "config",
                "ban");
        if (ban.equals("2")) {
            return R.layout.activity_userinfo;
        } else if (ban.equals("1")) {
            return R.layout.activity_userinfo_ex;
        } else {
            return -1;//此处应不会经过此处
        }
    }
}
