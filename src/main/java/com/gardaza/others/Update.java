/*
 * Checks for a newer app version and, when the user agrees, downloads and installs it. checkUpdate
 * stores the caller's context and activity, then starts mRunnable on a new thread. That thread
 * parses the update JSON already held in Settings.mJsonStr and posts the outcome to mHandler,
 * which runs on the thread that created this object and decides whether to show the update dialog.
 * The dialog's update button calls update, which passes mHandler to an HttpThread download; a
 * message with what 1 on that handler triggers install, and install only opens the package
 * installer for an APK signed like the running app.
 */
package com.gardaza.others;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.new11x5.HttpThread;
import com.gardaza.new11x5.R;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Update {

	/**
	 * Message codes posted by mRunnable; a format error reaches only the handler's default branch,
	 * so nothing is shown for it.
	 */
	public static final int MSG_UPDATE_INFO_LOADED = 2;
	public static final int MSG_UPDATE_INFO_FORMAT_ERROR = 3;
	private FragmentActivity mFragmentActivity;
	private Context mContext;
	private String mNewVersion;
	/**
	 * mNewCode is the offered build's code, and an installed build below mMinCode may not skip the
	 * update.
	 */
	private int mNewCode, mMinCode;
	private String mApkUrl, mUpdateLog;
	/**
	 * When true, the dialog appears even for a version the user chose to ignore.
	 */
	private Boolean mIscheck;

	Runnable mRunnable = new Runnable() {
		public void run() {
			String _tmp = Settings.mJsonStr;
			// An empty string posts no message at all, so no dialog appears.
			if (!_tmp.equals("")) {
				JSONObject json;
				try {
					json = new JSONObject(Settings.mJsonStr);
					mNewVersion = json.getString("new_version");
					mNewCode = json.getInt("new_code");
					mMinCode = json.getInt("min_code");
					mApkUrl = json.getString("apk_url");
					mUpdateLog = json.getString("update_log");
					// 记忆每次在线更新
					Settings.setVersionName(mContext, mNewVersion);
					Settings.setVersionCode(mContext, mNewCode);
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing key or a wrong type in any field lands here; the version name and
					// code are not saved to Settings in that case.
					mHandler.obtainMessage(MSG_UPDATE_INFO_FORMAT_ERROR, null)
							.sendToTarget();
					return;
				}
				mHandler.obtainMessage(MSG_UPDATE_INFO_LOADED, null)
						.sendToTarget();
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 下载完成后安装
			case 1:
				install();
				break;
			case MSG_UPDATE_INFO_LOADED:
				// Example: installed code 5, min 7, new 9 opens the dialog with bIgnore false
				// because 5 < 7; installed 8 opens it with the ignore option.
				int _VersionCode = Common.getVerionCode(mContext);
				if (_VersionCode < mNewCode) {
					// The dialog is skipped only when the offered code equals the ignored code and
					// this check was started with pIscheck false.
					if (mNewCode != Settings.get().getIgnoreVersionCode()
							| mIscheck) {
						// 手机版本大于或等于最小版本时才允许忽略
						showUpdate((_VersionCode < mMinCode) ? false : true);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The background thread only parses Settings.mJsonStr and fetches nothing; the fields set here
	 * are read later by the handler and the dialog.
	 */
	public void checkUpdate(Context context, FragmentActivity pFragmentActivity, Boolean pIscheck) {
		mFragmentActivity = pFragmentActivity;
		mContext = context;
		mIscheck = pIscheck;
		Thread thread = new Thread(mRunnable);
		thread.start();
	}


	/**
	 * The "ban" preference picks the layout: "2" selects dialog_update and "1" selects
	 * dialog_update_ex, and only the first gets the landscape rotation.
	 */
	private void showUpdate(boolean bIgnore) {
		LayoutInflater inflater = mFragmentActivity.getLayoutInflater();
		String type = AndroidTools.getSharedPreferences(mContext, "config",
				"Orientation");
		View layout = null;
		String ban = AndroidTools.getSharedPreferences(mContext, "config",
				"ban");
		if (ban.equals("2")) {
			layout = inflater.inflate(R.layout.dialog_update, null);
		} else if (ban.equals("1")) {
			layout = inflater.inflate(R.layout.dialog_update_ex, null);
		}

		final Dialog builder = new Dialog(mFragmentActivity,
				R.style.Dialog_Fullscreen); // 创建提示框
		builder.setContentView(layout);
		builder.show();
		LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
		if (ban.equals("2")) {
			// In landscape the content turns 90 or 270 degrees with width and height swapped; with
			// height 1920 and width 1080 it becomes 1920 by 1080 and shifts down (1920 - 1080) / 2
			// = 420 px.
			if ("landscape".equals(type)) {
				String mLandscape = AndroidTools.getSharedPreferences(mContext,
						"config", "landscape");
				if ("90".equals(mLandscape)) {
					view.setRotation(90);
				} else {
					view.setRotation(270);
				}
				LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				sp_params.gravity = Gravity.CENTER;
				sp_params.width = Settings.screenHeight;
				sp_params.height = Settings.screenWidth;
				view.setLayoutParams(sp_params);
				view.setTranslationY((Settings.screenHeight - Settings.screenWidth) / 2);
			}
		}
		final CheckBox _cb = (CheckBox) view.findViewById(R.id.check_ignore);
		_cb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Common.changePx2Px((int) (45)));
		// Back and outside touches cannot close the dialog, so when the ignore button is hidden
		// the update button is the only way out.
		builder.setCancelable(false);
		TextView mTextView = (TextView) view.findViewById(R.id.text_info);
		mTextView.setText("最新版本: " + mNewVersion + "\n当前版本: "
				+ Common.getVerion(mFragmentActivity) + "\n\n" + mUpdateLog);

		Vector<TextView> _vt = new Vector<TextView>();

		final TextView update_button = (TextView) view
				.findViewById(R.id.txtUpdateNow);
		update_button.requestFocus();
		TextView ignore_button = (TextView) view
				.findViewById(R.id.txtIgNow);

		_vt.add(update_button);
		_vt.add(ignore_button);
		_vt.add(mTextView);
		TextView _txtTitle = (TextView) view.findViewById(R.id.txtTitle);
		_vt.add(_txtTitle);
		// Each view's current size is rescaled through Common.changePx2Px, matching the scaling
		// applied to the checkbox.
		for (int _i = 0; _i < _vt.size(); _i++) {
			_vt.get(_i).setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					Common.changePx2Px((int) (_vt.get(_i).getTextSize())));
		}
		// 立即更新
		update_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				update();
				// 使用Dialog对话框中的dismiss()方法
				builder.dismiss();
			}
		});
		// 暂时不更新
		ignore_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Storing the code makes later automatic checks skip this exact version; a higher
				// code prompts again.
				if (_cb.isChecked()) {
					Settings.get().setIgnoreVersionCode(mNewCode, mContext);
				}
				builder.dismiss();
			}
		});
		// Below the minimum version the skip controls are hidden, which forces the update.
		if (!bIgnore) {
			ignore_button.setVisibility(View.GONE);
			_cb.setVisibility(View.GONE);
		}
	}

	/**
	 * 下载新版本的软件
	 */
	public void update() {
		// The target path must match the one install reads; passing mHandler lets the download
		// report back to handleMessage.
		HttpThread httpThread = new HttpThread(mHandler, mContext);
		String _apkName = Environment.getExternalStorageDirectory().toString()
				+ "/11x5.apk";
		httpThread.getUrlBytes_v2(_apkName, mApkUrl);
	}

	private void install() {
		File apkFile = new File(Environment.getExternalStorageDirectory(), "11x5.apk");
		// A file that fails the signature check is deleted instead of installed.
		if (!isSignedLikeThisApp(apkFile)) {
			apkFile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		mFragmentActivity.startActivity(intent);
	}

	/**
	 * True only when the archive parses, names this app's package, and its signature array equals
	 * the installed one element by element; any failure gives false.
	 */
	private boolean isSignedLikeThisApp(File apkFile) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(
				apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !mContext.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
