/*
 * Shows payment choices for a membership upgrade. A logged-out user gets a login prompt and the
 * screen closes; otherwise three buttons each open activityShowPayInfo with their own payType and
 * close this screen. The layout is picked by getLayoutId from the stored "ban" config value. While
 * Settings.LOGIN is non-zero, onDestroy logs in again with the stored credentials. generateBitmap
 * and updateBit turn text into a QR code bitmap with a fixed 10-pixel white border.
 */
package com.gardaza.new11x5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gardaza.others.AllInterface;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseTimeActivity;

import java.util.Hashtable;

public class MenuUpdateVip extends BaseTimeActivity {
public MenuUpdateVip() {
	}

@Override
protected void onCreate(Bundle savedInstanceState) {
	// mContext is set before super.onCreate because getLayoutId reads preferences through
	// mContext, and the base class may call it during that call.
	mContext		=  this;
	super.onCreate(savedInstanceState);
	Common.adaptTextView(mViewLayout);
    // A LOGIN of 0 means not logged in, so the toast is shown and the activity finishes without
    // wiring any button.
    if (0 == Settings.LOGIN) {
		AndroidTools.showLongText(mContext,"请先登录！");
		finish();
	} else {
		TextView _btnPhone		=  (TextView)findViewById(R.id.txtPayPhone);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is read in pixels, scaled by
		// Common.changePx2Px and set back in pixels; the same pattern repeats for each button.
		_btnPhone.setTextSize(0, Common.changePx2Px((int)_btnPhone.getTextSize()));
		_btnPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i	=  new Intent(mContext,activityShowPayInfo.class);
				// Each button passes its own payType (3, 0 or 1) and finishes this screen, so Back
				// does not return here.
				i.putExtra("payType", 3);
				startActivity(i);
				finish();
			}
		});

		TextView _btnWx		=  (TextView)findViewById(R.id.txtPayWx);
		_btnWx.setTextSize(0, Common.changePx2Px((int)_btnWx.getTextSize()));
		_btnWx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i	=  new Intent(mContext,activityShowPayInfo.class);
				i.putExtra("payType", 0);
				startActivity(i);
				finish();
			}
		});

		TextView _btnZfb		=  (TextView)findViewById(R.id.txtPayZfb);
		_btnZfb.setTextSize(0, Common.changePx2Px((int)_btnZfb.getTextSize()));
		_btnZfb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i	=  new Intent(mContext,activityShowPayInfo.class);
				i.putExtra("payType", 1);
				startActivity(i);
				finish();
			}
		});
	}
}
/**
 * Returns null when ZXing cannot encode the content. Otherwise the bitmap holds the trimmed code
 * with a 10-pixel border, and it may be smaller than width by height because updateBit drops the
 * encoder's own border.
 */
private Bitmap generateBitmap(String content, int width, int height) {
	QRCodeWriter qrCodeWriter = new QRCodeWriter();
	Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
	hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
	try {
		BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,
				width, height, hints);
		encode = updateBit(encode, 10);
		int[] pixels = null;
		// -1 is 0xFFFFFFFF, opaque white; 0 has zero alpha, but RGB_565 stores no alpha, so it
		// renders black.
		int crWhite = -1;
		int colorBlack = 0;
		int w = encode.getWidth();
		int h = encode.getHeight();
		pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (encode.get(x, y)) {
					pixels[y * w + x] = colorBlack;
				} else {
					pixels[y * w + x] = crWhite;
				}
			}
		}
		Bitmap createBitmap = Bitmap.createBitmap(pixels, 0, w, w, h,
				Bitmap.Config.RGB_565);
		return createBitmap;
	} catch (WriterException e) {
		e.printStackTrace();
	}
	return null;
}
/**
 * Crops matrix to the rectangle around its set bits and adds margin clear cells on every side.
 * Example: rec {20, 20, 250, 250} with margin 10 gives a 270 by 270 matrix whose cell (10, 10)
 * copies source cell (20, 20).
 */
private BitMatrix updateBit(BitMatrix matrix, int margin) {
    int tempM = margin * 2;
    int[] rec = matrix.getEnclosingRectangle();
    int resWidth = rec[2] + tempM;
    int resHeight = rec[3] + tempM;
    BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
    resMatrix.clear();
    for (int i = margin; i < resWidth - margin; i++) {
        for (int j = margin; j < resHeight - margin; j++) {
            if (matrix.get(i - margin + rec[0], j - margin + rec[1])) {
            	resMatrix.set(i, j);
            }
        }
    }
    return resMatrix;
}
protected void onDestroy() {
	super.onDestroy();
	if  (0 != Settings.LOGIN)
	{
		String username = AndroidTools.getSharedPreferences(mContext, "login",  "username");
		String password = AndroidTools.getSharedPreferences(mContext, "login",  "password");
		AllInterface.login(null,username,password,this,this,true);
    }
}
@Override
protected int getLayoutId() {
	// Returns -1 when "ban" is neither "1" nor "2"; ScreenOrientationActivity stores "1" for one
	// of its buttons and "2" for the other.
	int type	= -1;
	String ban	=  AndroidTools.getSharedPreferences(mContext,  "config",  "ban");
	if  (ban.equals("2"))
	{
   		type		=  R.layout.activity_pay_ewm_s;
	} else if  (ban.equals("1"))
	{
		type		=  R.layout.activity_pay_ewm_h;
	}
	
	return type;
}

}
