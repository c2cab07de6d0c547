/*
 * Shows a login form prefilled from saved credentials, checks the entered name and password, and
 * hands them to AllInterface.login together with mHandler. login() keeps the values in mName and
 * mPsw and shows a progress dialog. The handler closes that dialog and, for codes 10001 and 10005,
 * writes those fields to the "login" preferences. It then either closes this screen or opens
 * ActivityShowNotEnough. The layout comes from the "config"/"ban" preference, and label sizes are
 * then scaled to the screen height. mIsHen decides whether the fields show the soft keyboard on
 * touch or hide it on key presses.
 */
package com.gardaza.tabhost;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.new11x5.R;
import com.gardaza.others.AllInterface;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseTimeActivity{
	private Activity mAct;
	private ProgressDialog mDialog = null;
	//登录
	private EditText mUserName;
	private EditText mPassword;
	private String mName;
	private String mPsw;
	private Button mSure;
	/**
	 * When true, touching or clicking a field shows the soft keyboard; when false,
	 * dispatchKeyEvent hides it on every key-down.
	 */
	private Boolean mIsHen=false;                   //是否横屏
	public static final int MSG_LOADED = 1;
	//连接网路返回
	public Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}

			switch (msg.what) {
			case 10001:
				// 保存帐号至本地
				AndroidTools.setSharedPreferences(BaseTimeActivity.mContext,
						"login", "username", mName);
				AndroidTools.setSharedPreferences(BaseTimeActivity.mContext,
						"login", "password", mPsw);

				Toast.makeText(BaseTimeActivity.mContext, "登录成功！",
						Toast.LENGTH_LONG).show();
				finish();
				Common.resetEx(BaseTimeActivity.mContext);
				break;
			case 10002:
				String errorMsg = "账户或者密码错误";
				Toast.makeText(BaseTimeActivity.mContext, errorMsg,
						Toast.LENGTH_LONG).show();

				break;
			case 10003:
				if (Common.isNetworkConnected(BaseTimeActivity.mContext)) {

				}

				break;
			case 10005:
				// 保存帐号至本地
				AndroidTools.setSharedPreferences(BaseTimeActivity.mContext,
						"login", "username", mName);
				AndroidTools.setSharedPreferences(BaseTimeActivity.mContext,
						"login", "password", mPsw);

				// Saves the credentials like 10001 but keeps this screen open and starts
				// ActivityShowNotEnough on top of it.
				Intent _i = new Intent(LoginActivity.this,ActivityShowNotEnough.class);
				startActivity(_i);
				
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAct = this;

		String ban = AndroidTools.getSharedPreferences(BaseTimeActivity.mContext, "config", "ban");
		if(ban.equals("2")){
			mIsHen=false;
		}else if(ban.equals("1")){
			mIsHen=true;
		}
		
		mIsHen=true;


		// Rescales each label to the screen height relative to 1080 px: a 30 px label on a 720 px
		// tall screen becomes 720*30/1080 = 20 px; a failure on one label is ignored so the others
		// are still scaled.
		Vector<TextView> _vt= new Vector<TextView>();
		_vt.add((TextView)findViewById(R.id.txt1));
		_vt.add((TextView)findViewById(R.id.txt2));
		_vt.add((TextView)findViewById(R.id.txt3));
		_vt.add((TextView)findViewById(R.id.txtPhone));
		_vt.add((TextView)findViewById(R.id.t1));
		for(int _i=0;_i<_vt.size();_i++){
			try{
				int _txtSize = (int)_vt.get(_i).getTextSize();
				_vt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.mscreenHeight*(float)_txtSize/1080);
			}catch(Exception e){
				
			}
		}

		
		// Opens sign-up and finishes this screen, so Back does not return to the login form.
		Button signup = (Button) findViewById(R.id.bt_signup);
		signup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(BaseTimeActivity.mContext,
						SignupActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// Must run before the listeners below, because it is what assigns mUserName and mPassword.
		loginView();

		// Returns false so the EditText still handles the touch itself (focus, cursor); the cursor
		// is then put at the end of the text.
		mUserName.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (mIsHen) {
					InputMethodManager inputManager = (InputMethodManager) mUserName
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mUserName, 0);
				}
				mUserName.setSelection(mUserName.getText().length());
				return false;
			}
		});

		mPassword.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mIsHen) {
					InputMethodManager inputManager = (InputMethodManager) mPassword
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mPassword, 0);
				}
				mPassword.setSelection(mPassword.getText().length());
				return false;
			}
		});

		// Same as the touch listeners above, for clicks.
		mUserName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {
				if (mIsHen) {
					InputMethodManager inputManager = (InputMethodManager) mUserName
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mUserName, 0);
				}
				mUserName.setSelection(mUserName.getText().length());
			}
		});
		mPassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {
				if (mIsHen) {
					InputMethodManager inputManager = (InputMethodManager) mPassword
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mPassword, 0);
				}
				mPassword.setSelection(mPassword.getText().length());
			}
		});
	}

	/**
	 * Fills both fields from the "login" preferences, which the handler writes after a successful
	 * reply, and wires the forget-password and login buttons.
	 */
	public void loginView() {
		// 从本地获取帐号
		String username = AndroidTools.getSharedPreferences(
				BaseTimeActivity.mContext, "login", "username");
		String password = AndroidTools.getSharedPreferences(
				BaseTimeActivity.mContext, "login", "password");

		mUserName = (EditText) findViewById(R.id.et_uname);
		mPassword = (EditText) findViewById(R.id.et_psw);

		mUserName.setText(username);
		mPassword.setText(password);
		Button mForget = (Button) findViewById(R.id.bt_forget);
		mForget.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(BaseTimeActivity.mContext,
						ForgetPassWordActivity.class);
				startActivity(intent);
				finish();
			}

		});

		mSure = (Button) findViewById(R.id.bt_login);
		// length() here is the text length: an 11-character name with a password of 6 or more
		// characters moves focus to the login button.
		if (mUserName != null && mUserName.length() == 11 && mPassword != null
				&& mPassword.length() > 5) {// 如果已填写了合理的用户名和密码
			mSure.requestFocus();
		}

		// Either field gaining focus moves the cursor to the end of both fields.
		mUserName.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		mPassword.setOnFocusChangeListener(new OnFocusChangeListenerImpl());

		mSure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mUserName.getText().toString().trim().length() > 0
						&& mPassword.getText().toString().trim().length() > 0) {
					login(mUserName.getText().toString().trim(), mPassword
							.getText().toString().trim());
				} else {
					AndroidTools.showLongText(BaseTimeActivity.mContext,
							"请正确填写密码");
				}
			}
		});

		// Empty input after trimming gives a toast; otherwise the trimmed values go to login().
		mSure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mUserName.getText().toString().trim().length() > 0
						&& mPassword.getText().toString().trim().length() > 0) {
					login(mUserName.getText().toString().trim(), mPassword
							.getText().toString().trim());
				} else {
					AndroidTools.showLongText(BaseTimeActivity.mContext,
							"请正确填写密码");
				}
			}
		});
	}

	/**
	 * Silently returns without a request when the name is empty or fails the pattern, or the
	 * password is shorter than 2 characters.
	 */
	public void login(String _name, String _psw) {
		boolean tf;
		if (_name==null || _name.length()==0) {
			return;
		}

		// 判断用户名是否符合规则
		String all = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,20}$";
		// Accepts 1 to 20 characters, each a CJK ideograph in U+4E00–U+9FA5 or U+F900–U+FA2D, or a
		// word character [A-Za-z0-9_]; "abc_12" passes, "a-b" fails.
		Pattern pattern = Pattern.compile(all);
		Matcher matcher = pattern.matcher(_name);
		tf = matcher.matches();
		if (!tf) {
			return;
		}

		if (_psw.length() < 2) {
			return;
		}

		// Kept so the handler can save exactly these values after the reply arrives.
		mName = _name;
		mPsw = _psw;

		mDialog = ProgressDialog.show(mContext, null, "正在登录，请稍后..");
		// Back can close the dialog early; the handler only dismisses it if it is still showing.
		mDialog.setCancelable(true);

		AllInterface.login(mHandler, _name, _psw, mAct, mAct, true);
	}
	/**
	 * Keeps the cursor at the end of the text in both fields whenever either one gains focus.
	 */
	private class OnFocusChangeListenerImpl implements
	View.OnFocusChangeListener {
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				mUserName.setSelection(mUserName.getText().length());
				mPassword.setSelection(mPassword.getText().length());
			}
		}
	}
	/**
	 * Hides the keyboard for this field's window and stops it from coming back. API 10 and lower
	 * do this by setting the input type to TYPE_NULL. Newer versions force the window's soft input
	 * to always hidden and call setSoftInputShownOnFocus(false) through reflection. If that method
	 * cannot be found or called, the exception is printed and ignored.
	 */
	private void disableSysKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		if (Build.VERSION.SDK_INT <= 10) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			try {

				Class<EditText> cls = EditText.class;
				Method setSoftInputShownOnFocus;
				setSoftInputShownOnFocus = cls.getMethod(
						"setSoftInputShownOnFocus", boolean.class);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(editText, false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Every key-down while mIsHen is false hides the keyboard for both fields; the event still
	 * goes to super, so keys still reach the focused field.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!mIsHen) {

				// 屏蔽手机键盘
				disableSysKeyboard(mUserName);// 编辑框第一个
				disableSysKeyboard(mPassword);
				
			}
		}
		return super.dispatchKeyEvent(event);
	}
	


	/**
	 * Rechecks the fields on each resume: an 11-character name with a password of 7 or more
	 * characters moves focus to the login button.
	 */
	protected void onResume() {
		super.onResume();

		mSure = (Button) findViewById(R.id.bt_login);
		if (mUserName != null && mUserName.length() == 11 && mPassword != null
				&& mPassword.length() > 6) {// 如果已填写了合理的用户名和密码
			mSure.requestFocus();
		}
	}

	/**
	 * "2" picks activity_login and "1" picks activity_loginex; any other value returns -1.
	 */
	@Override
	protected int getLayoutId() {
		String ban = AndroidTools.getSharedPreferences(BaseTimeActivity.mContext, "config", "ban");
		if(ban.equals("2")){
			return R.layout.activity_login;
		}else if(ban.equals("1")){
			return R.layout.activity_loginex;
		}
		
		return -1;
	}
	
}
