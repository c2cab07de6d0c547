/*
 * Phone-number signup screen in two steps: request a verification code for an 11-digit number,
 * then submit the number, password and code. The stored "ban" setting in "config" picks the layout
 * and decides which text views are rescaled. Each network call runs on its own worker thread and
 * reports back through mHandler with a message code from 0 to 4, so toasts and dialogs change only
 * on the handler's thread. The submit step leaves the phone and password in mName and mPsw so the
 * handler can save them after a successful signup.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.new11x5.HttpConnection;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.SocketService;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;

import java.util.Vector;

public class SignupActivity extends BaseTimeActivity{

	private Button mCodeButton, mSure;
	private EditText mUserName, mPassword, mPassword2, mCodeInput;
	private ProgressDialog mDialog = null;

	private Boolean mIsHen = false;
	private TextView mTxtTips;
	
	private String mName, mPsw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// "2" keeps mIsHen false and "1" sets it true; any other value leaves the false default,
		// which matches how getLayoutId falls back to the standard layout.
		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");

		if (ban.equals("2")) {
			mIsHen = false;
		} else if (ban.equals("1")) {
			mIsHen = true;
		}

		// 找ID
		mUserName = (EditText) findViewById(R.id.et_uname);
		mPassword = (EditText) findViewById(R.id.et_psw);
		mPassword2 = (EditText) findViewById(R.id.et_psw2);
		mCodeInput = (EditText) findViewById(R.id.code_input);
		mCodeButton = (Button) findViewById(R.id.get_code);
		mSure = (Button) findViewById(R.id.bt_login);
		mTxtTips = (TextView)findViewById(R.id.txtTips);

		// Each listed view's current pixel size is passed through Common.changePx2Px and set back
		// in pixels; when mIsHen is false, only the tips view is rescaled.
		if (mIsHen == true) {
			Vector<TextView> _vt = new Vector<TextView>();
			_vt.add((TextView)findViewById(R.id.txt1));
			_vt.add((TextView)findViewById(R.id.txt2));
			_vt.add((TextView)findViewById(R.id.txt3));
			_vt.add((TextView)findViewById(R.id.txt4));
			_vt.add(mTxtTips);
			for (int _i = 0; _i < _vt.size(); _i++) {
				_vt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						Common.changePx2Px((int)_vt.get(_i).getTextSize()));
			}
			mUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int)mUserName.getTextSize()));
			mPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int)mPassword.getTextSize()));
			mPassword2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int)mPassword2.getTextSize()));
			mCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int)mCodeInput.getTextSize()));
			mCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int)mCodeButton.getTextSize()));
			mSure.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int)mSure.getTextSize()));
		}
		else {
			mTxtTips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int)mTxtTips.getTextSize()));
		}
		
		
		// One listener instance per field; every instance moves the cursors of all four fields, so
		// they could share one.
		mUserName.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		mPassword.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		mPassword2.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		mCodeInput.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		
		mTxtTips.setVisibility(View.GONE);
		
		mIsHen = true;
		mUserName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping a field that already has focus does not reopen the keyboard by itself,
				// so the click explicitly asks the input method to show it.
				InputMethodManager inputManager = (InputMethodManager) mUserName
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mUserName, 0);
			}
		});

		mPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) mPassword
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mPassword, 0);

			}
		});

		mPassword2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) mPassword2
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mPassword2, 0);

			}
		});
		mCodeInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) mCodeInput
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mCodeInput, 0);

			}
		});

		mCodeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTxtTips.setVisibility(View.VISIBLE);
				final String phone = mUserName.getText().toString().trim();
				// A request goes out only for exactly 11 characters and only when no countdown is
				// running (mLeftCanClickTm is 0); anything else shows the phone-number hint
				// instead.
				if (phone.length() == 11 && mLeftCanClickTm == 0) {
					mCodeButton.setClickable(false);
					// 倒计时结束前不能再次获取验证码
					mLeftCanClickTm = 31;
					final Handler _handler = new Handler();
					_handler.postDelayed(new Runnable() {
						public void run() {
							try {
								--mLeftCanClickTm;
								mCodeButton.setText("获取验证码（" + mLeftCanClickTm
										+ "）");
								if (mLeftCanClickTm > 0) {
									_handler.postDelayed(this, 1000);
								} else {
									mCodeButton.setText("获取验证码");
									mCodeButton.setClickable(true);
								}
							} catch (Exception e) {
							}
						}
					}, 1000);

					mDialog = ProgressDialog.show(mContext, null,
							"正在发送验证码，请稍后..");
					// Cancelling only hides the dialog; the worker thread keeps running and the
					// handler still calls dismiss when its message arrives.
					mDialog.setCancelable(true);
					new Thread() {
						public void run() {
							HttpConnection httpConnection = new HttpConnection();
							String urlSpec = "http://lottery-api.example/LotteryService.asmx/StationSignup1?mobile="
									+ Common.encode(phone);

							// -10 is the fallback passed to Common.getXmlIntResult; 0 maps to
							// message 0 (code sent), -1 to message 1 (number already registered),
							// and -10 or any other value to message 2.
							int nRet = Common.getXmlIntResult(
									httpConnection.getUrl(urlSpec), -10);
							Message msg;
							if (nRet == 0) {
								msg = new Message();
								msg.what = 0;
								mHandler.sendMessage(msg);
							} else if (nRet == -1) {
								msg = new Message();
								msg.what = 1;
								mHandler.sendMessage(msg);
							} else {
								msg = new Message();
								msg.what = 2;
								mHandler.sendMessage(msg);
							}
						}
					}.start();

				} else {
					AndroidTools.showLongText(mContext, "请正确输入手机号码再获取验证码");
				}
			}
		});

		mSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Password fields are trimmed, so leading or trailing spaces never count toward
				// the length or the match.
				final String phone = mUserName.getText().toString().trim();
				final String psw = mPassword.getText().toString().trim();
				String psw2 = mPassword2.getText().toString().trim();
				final String code = mCodeInput.getText().toString().trim();

				if (phone.length() != 11) {
					AndroidTools.showLongText(mContext, "请正确输入11位手机号");
					return;
				}
				// Both entries must be equal and at least 6 characters: "abc123" twice passes,
				// while "abc12" twice or "abc123"/"abc124" is rejected.
				if (!psw.equals(psw2) || psw.length() < 6) {
					AndroidTools.showLongText(mContext, "请正确输入6位及以上密码，并且两次输入请一致！");
					return;
				}
				if (code.length() != 6) {
					AndroidTools.showLongText(mContext, "请正确输入6位验证码！");
					return;
				}

				mDialog = ProgressDialog.show(mContext, null, "正在注册，请稍后..");
				mDialog.setCancelable(true);
				new Thread() {
					public void run() {
						HttpConnection httpConnection = new HttpConnection();
						String urlSpec = "http://lottery-api.example/LotteryService.asmx/StationSignup2";
						// Phone, code and password are encoded with Common.encode and sent as a
						// separate parameter string with a UTF-8 charset, not appended to the URL
						// as in the code request.
						String params = "mobile=" + Common.encode(phone) + "&rndKey=" + Common.encode(code)
								+ "&password=" + Common.encode(psw);

						// Written before the message is sent, so message 3 reads the credentials
						// of this attempt.
						mName = phone;
						mPsw = psw;
						Message msg;
						int nRet = Common.getXmlIntResult(
								httpConnection.getUrl(urlSpec, params, "UTF-8"),
								-10);
						// Only a result of exactly 0 counts as success; the -10 fallback and every
						// other value become message 4.
						if (nRet == 0) {
							msg = new Message();
							msg.what = 3;
							mHandler.sendMessage(msg);
						} else {
							msg = new Message();
							msg.what = 4;
							mHandler.sendMessage(msg);
						}
					}
				}.start();

			}
		});

	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message follows a click that first showed mDialog, so there is a dialog to
			// dismiss before the result is shown.
			mDialog.dismiss();
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "验证码短信已发送，请注意查收", Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				Toast.makeText(mContext, "该手机号码已注册", Toast.LENGTH_LONG).show();
				break;
			case 2:
				// For a failed code request, the toast names no network first, then a false
				// server-connection flag in SocketService, and only otherwise a plain send
				// failure.
				if (!Common.isNetworkConnected(mContext)) {
					Toast.makeText(mContext, "当前网络不可用，请检查网络是否连接正常",
							Toast.LENGTH_LONG).show();
				} else if (SocketService.sIsServerConnected == false) {
					Toast.makeText(mContext, "未连接到服务器，请检查网络是否连接正常",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(mContext, "验证码发送失败，请稍后再试",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 3:
				Toast.makeText(mContext, "注册成功，请登录", Toast.LENGTH_LONG).show();
				// Saves the new account under "login" so it can be used to sign in, then closes
				// the screen and calls Common.reset.
				AndroidTools.setSharedPreferences(mContext, "login", "username",
						mName);
				AndroidTools.setSharedPreferences(mContext, "login", "password",
						mPsw);
				finish();
                Common.reset(mContext);
				break;
			case 4:
				Toast.makeText(mContext, "注册失败，请确认验证码是否输入正确", Toast.LENGTH_LONG)
						.show();
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Seconds left before the code button can be used again; 0 means idle. It is read by the click
	 * listener and lowered by the countdown runnable, both on the main thread.
	 */
	private int mLeftCanClickTm = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent ev) {
		if (ev.getAction() == KeyEvent.ACTION_DOWN) {
		}

		// Key events are passed on unchanged; the ACTION_DOWN check does nothing.
		return super.dispatchKeyEvent(ev);
	}
	
	@Override
	protected int getLayoutId() {
		// Same "ban" rule as onCreate: "1" selects activity_signupex, while "2" and every other
		// value select activity_signup.
		String ban = AndroidTools.getSharedPreferences(mContext, "config", "ban");

		if (ban.equals("2")) {
			return R.layout.activity_signup;
		} else if (ban.equals("1")) {
			return R.layout.activity_signupex;
		}
		
		return R.layout.activity_signup;
	}

	private class OnFocusChangeListenerImpl implements View.OnFocusChangeListener{
		public void onFocusChange(View view, boolean b) {
			// On gaining focus, every field's cursor moves to the end of its text, not only the
			// focused field's.
			if (b) {
				// 此处为得到焦点时的处理内容
				mUserName.setSelection(mUserName.getText().length());
				mPassword.setSelection(mPassword.getText().length());
				mPassword2.setSelection(mPassword2.getText().length());
				mCodeInput.setSelection(mCodeInput.getText().length());
			}
		}
	}

}
