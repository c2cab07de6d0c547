/*
 * Lets a user reset a forgotten password by phone number in two steps: one button asks a web
 * service to text a code, and another sends the phone, code and new password. Each request runs on
 * its own thread and posts a numeric result to mHandler, which runs on the main thread, closes the
 * shared progress dialog and shows a toast. On success the phone and new password are saved in the
 * "login" preferences and the screen closes. While a self-reposting Runnable counts down, the code
 * button cannot be used.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

public class ForgetPassWordActivity extends BaseTimeActivity {
	private Activity act;
	private EditText mUserName;
	private EditText mPassword;
	private EditText mPassword2;
	private EditText mCodeInput;
	private Button mCodeButton;
	private Button mSure;
	private TextView mTxtTips;
	/**
	 * Shared by both requests; only one is shown at a time, and every handler message dismisses
	 * it, so a message is posted only after a dialog exists.
	 */
	private ProgressDialog mDialog = null;
	private Boolean mIsHen = false; // 是否是横版
	/**
	 * Seconds left before another code may be requested; zero means the button is free.
	 */
	private int mLeftCanClickTm = 0; // 还剩下多少时间可点击
	/**
	 * Written by the reset thread just before it posts its result, so the handler saves the values
	 * from that same request.
	 */
	private String mName;
	private String mPsw;

	/**
	 * Failure messages carry the Integer result code in msg.obj; success messages carry null.
	 */
	public static final int MSG_KEY_SENT = 1; // 验证码已发送
	public static final int MSG_KEY_FAILED = 2; // 验证码发送失败
	public static final int MSG_RESET_OK = 3; // 重置成功
	public static final int MSG_RESET_FAILED = 4; // 重置失败

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message ends exactly one request, so the dialog is closed before any branch
			// runs.
			mDialog.dismiss();
			switch (msg.what) {
			case MSG_KEY_SENT:
				// 提示 验证码已发，请注意查收
				Toast.makeText(mContext, "验证码短信已发送，请注意查收", Toast.LENGTH_LONG).show();

				break;
			case MSG_KEY_FAILED:
				// Lack of network wins over the code: offline, the network message shows whatever
				// nRet is; -10 from the worker means the reply could not be read.
				int nRet = (Integer) msg.obj;
				String sErrTips = "验证码发送失败，请稍后再试";
				if (!Common.isNetworkConnected(act)) {
					sErrTips = "当前网络不可用，请检查网络是否连接正常";
				} else if (nRet == -1) {
					sErrTips = "该手机号码尚未注册";
				} else if (nRet == -2) {
					sErrTips = "该手机号码尚未激活，请重新注册";
				}
				Toast.makeText(mContext, sErrTips, Toast.LENGTH_LONG).show();
				break;
			case MSG_RESET_OK:
				Toast.makeText(mContext, "密码重置成功，请登录", Toast.LENGTH_LONG).show();
				// The new credentials are stored before the screen closes.
				AndroidTools.setSharedPreferences(mContext, "login", "username", mName);
				AndroidTools.setSharedPreferences(mContext, "login", "password", mPsw);
				finish(); // 关闭此Activity
				Common.reset(mContext);
				break;
			case MSG_RESET_FAILED:
				// Same order as above, with -3 added for a wrong code.
				nRet = (Integer) msg.obj;
				sErrTips = "密码重置失败";
				if (!Common.isNetworkConnected(act)) {
					sErrTips = "当前网络不可用，请检查网络是否连接正常";
				} else if (nRet == -1) {
					sErrTips = "该手机号码尚未注册";
				} else if (nRet == -2) {
					sErrTips = "该手机号码尚未激活，请重新注册";
				} else if (nRet == -3) {
					sErrTips = "激活码验证失败，请确认验证码是否输入正确";
				}
				Toast.makeText(mContext, sErrTips, Toast.LENGTH_LONG).show();
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 对请求参数进行URL编码
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// "2" and "1" pick the two layouts that getLayoutId also chooses from; any other value
		// leaves mIsHen false.
		String ban = AndroidTools.getSharedPreferences(mContext, "config", "ban");
		if (ban.equals("2")) {

			mIsHen = false;
		} else if (ban.equals("1")) {
			mIsHen = true;
		}
		act = this;

		mUserName = (EditText) findViewById(R.id.et_uname);
		mPassword = (EditText) findViewById(R.id.et_psw);
		mPassword2 = (EditText) findViewById(R.id.et_psw2);

		mCodeInput = (EditText) findViewById(R.id.code_input);
		mCodeButton = (Button) findViewById(R.id.get_code);
		// 重置字体大小
		mSure = (Button) findViewById(R.id.bt_login);
		// Only the layout used when ban is "1" has its labels, fields and buttons rescaled through
		// Common.changePx2Px; the others rescale just the tips text. The int cast drops fractional
		// pixels.
		if (mIsHen) {
			Vector<TextView> _vt = new Vector<TextView>();
			_vt.add((TextView) findViewById(R.id.txt1));
			_vt.add((TextView) findViewById(R.id.txt2));
			_vt.add((TextView) findViewById(R.id.txt3));
			_vt.add((TextView) findViewById(R.id.txt4));
			_vt.add((TextView) findViewById(R.id.txtTips));
			for (int _i = 0; _i < _vt.size(); _i++) {
				_vt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						Common.changePx2Px((int) (_vt.get(_i).getTextSize())));
			}
			mUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) (mUserName.getTextSize())));
			mPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) (mPassword.getTextSize())));
			mPassword2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) (mPassword2.getTextSize())));
			mCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) (mCodeInput.getTextSize())));
			mCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) (mCodeButton.getTextSize())));
			mSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) (mSure.getTextSize())));
		} else {
			TextView _t = (TextView) findViewById(R.id.txtTips);
			_t.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) (_t.getTextSize())));
		}
		// Each field gets its own listener, which moves the cursor to the end in all four fields.
		mUserName.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		mPassword.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		mPassword2.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		mCodeInput.setOnFocusChangeListener(new OnFocusChangeListenerImpl());
		// The tips text stays hidden until a code is first requested.
		mTxtTips = (TextView) findViewById(R.id.txtTips);
		mTxtTips.setVisibility(View.GONE);
		mIsHen = true;
		if (!mIsHen) {
			mUserName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 这里跳出软键盘
					InputMethodManager inputManager = (InputMethodManager) mUserName.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mUserName, 0);
				}
			});
			mPassword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 这里跳出软键盘
					InputMethodManager inputManager = (InputMethodManager) mPassword.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mPassword, 0);
				}
			});
			mPassword2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 这里跳出软键盘
					InputMethodManager inputManager = (InputMethodManager) mPassword2.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mPassword2, 0);
				}
			});
			mCodeInput.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 这里跳出软键盘
					InputMethodManager inputManager = (InputMethodManager) mCodeInput.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(mCodeInput, 0);
				}
			});
		}

		mCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final String phone = mUserName.getText().toString().trim();
				// The number must be exactly 11 characters after trimming; clicks during the
				// countdown get the same message.
				if (phone.length() != 11 || mLeftCanClickTm != 0) {
					AndroidTools.showLongText(mContext, "请正确输入手机号码再获取验证码");
					return;
				}
				mCodeButton.setClickable(false);
				mTxtTips.setVisibility(View.VISIBLE);
				// 控件倒计时
				mLeftCanClickTm = 31;
				final Handler _handler = new Handler();
				_handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							mLeftCanClickTm -= 1;
							mCodeButton.setText("获取验证码（" + mLeftCanClickTm + "）");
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
				// Cancelling only hides the dialog; the request thread keeps running and still
				// posts its result.
				mDialog = ProgressDialog.show(mContext, null, "正在发送验证码，请稍后..");
				mDialog.setCancelable(true);
				new Thread() {
					public void run() {

						final String urlSpec = "http://lottery.example/LotteryService.asmx/StationForget1?mobile="
								+ encode(phone);
						final HttpConnection httpConnection = new HttpConnection();
						// 请求接口数据
						String sTmp = httpConnection.getUrl(urlSpec);
						// The reply's integer result is parsed with -10 as the default; only 0
						// counts as success.
						int nRet = Common.getXmlIntResult(sTmp, -10); // -10表示出现错误
						if (nRet == 0) {
							// Threads cannot touch views, so results go through the main-thread
							// handler.
							mHandler.obtainMessage(MSG_KEY_SENT, null).sendToTarget();
						} else {
							mHandler.obtainMessage(MSG_KEY_FAILED, nRet).sendToTarget();
						}
					}
				}.start();
			}
		});
		mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone = mUserName.getText().toString().trim();
				final String psw = mPassword.getText().toString().trim();
				final String psw2 = mPassword2.getText().toString().trim();
				final String code = mCodeInput.getText().toString().trim();

				// Checks run in order and the first failure stops the click with no request: an
				// 11-character phone, two matching passwords of at least 6 characters, then a
				// 6-character code.
				if (phone.length() != 11) {
					AndroidTools.showLongText(mContext, "请正确输入11位手机号");
					return;
				}
				if (!psw.equals(psw2) || psw.length() < 6) {
					AndroidTools.showLongText(mContext, "请正确输入6位及以上密码，并且俩次输入请一致！");
					return;
				}
				if (code.length() != 6) {
					AndroidTools.showLongText(mContext, "请正确输入6位验证码！");
					return;
				}
				mDialog = ProgressDialog.show(mContext, null, "正在找回，请稍后..");
				mDialog.setCancelable(true);
				new Thread() {
					public void run() {

						final String urlSpec = "http://lottery.example/LotteryService.asmx/StationForget2";
						// Each value is URL-encoded before joining, so a password such as "a&b"
						// stays one parameter ("a%26b").
						final String params = "mobile=" + encode(phone) + "&key=" + encode(code) + "&password="
								+ encode(psw);
						final HttpConnection httpConnection = new HttpConnection();
						// 请求接口数据
						String sTmp = httpConnection.getUrl(urlSpec, params, "UTF-8");
						// 返回数据
						mName = phone;
						mPsw = psw;
						// The same result rule as the code request: 0 is success, -10 means the
						// reply could not be read.
						int nRet = Common.getXmlIntResult(sTmp, -10);
						if (nRet == 0) {
							mHandler.obtainMessage(MSG_RESET_OK, null).sendToTarget();
						} else {
							mHandler.obtainMessage(MSG_RESET_FAILED, nRet).sendToTarget();
						}
					}
				}.start();

			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 获取页面资源ID
	 */
	@Override
	protected int getLayoutId() {
		// Picks the layout from the same "ban" setting that onCreate reads: "2" gives
		// activity_forget, "1" gives activity_forgetex, and anything else gives activity_signup.
		int _nLayoutId;
		String ban = AndroidTools.getSharedPreferences(mContext, "config", "ban");
		if (ban.equals("2")) {
			_nLayoutId = R.layout.activity_forget;
		} else if (ban.equals("1")) {
			_nLayoutId = R.layout.activity_forgetex;
		} else { // 配置文件如果不存在，默认是这样的方式
			_nLayoutId = R.layout.activity_signup;
		}
		return _nLayoutId;
	}

	/**
	 * Reacts only to gaining focus; losing focus changes nothing.
	 */
	private class OnFocusChangeListenerImpl implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				mUserName.setSelection(mUserName.getText().length());
				mPassword.setSelection(mPassword.getText().length());
				mPassword2.setSelection(mPassword2.getText().length());
				mCodeInput.setSelection(mCodeInput.getText().length());
			}
		}
	}
}
