/*
 * Shows a payment screen whose layout depends on the "payType" intent extra and on the stored
 * "ban" config value, then rescales its views for the display through Common.changePx2Px. In
 * onCreate, mContext is set before super.onCreate, so it is already non-null if getLayoutId, which
 * reads preferences through it, runs during that call. All text sizes are then rescaled, payType 3
 * also gets fixed margins and heights, and payType 0 gets a QR code built from the stored login
 * username. Pressing back leaves for MenuUpdateVip instead of the default back behaviour.
 */
package com.gardaza.new11x5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LocalSettings;
import com.gardaza.tabhost.BaseTimeActivity;

import java.util.Hashtable;

public class activityShowPayInfo extends BaseTimeActivity {
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean _ret = false;
		
		switch (keyCode) {
			// Opens MenuUpdateVip and finishes this screen, returning true so the key press is
			// consumed and the default back handling does not also run.
			case KeyEvent.KEYCODE_BACK: {
				Intent _intent = new Intent(mContext, MenuUpdateVip.class);
				startActivity(_intent);
				finish();
				_ret = true;
				break;
			}
			default: {
				_ret = super.onKeyDown(keyCode, event);
				break;
			}
		}

		return _ret;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the options menu stays empty.
		return true;
	}
	
	
	/**
	 * Walks children depth-first and rescales every TextView's text size from its pixel value,
	 * truncated to int before conversion; only LinearLayout and ScrollView children are descended
	 * into, so TextViews inside other container types keep their size.
	 */
	private void adaptTextView(ViewGroup ViewLayout) {
		for (int i = 0; i < ViewLayout.getChildCount(); ++i) {
		    View _view = ViewLayout.getChildAt(i);
		    if (_view instanceof TextView) {
		    	TextView _newDtv = (TextView)_view;
		    	_newDtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) _newDtv.getTextSize()));

		    	boolean isTxtNum1 = _newDtv.getId() == R.id.txtNum1;
		    	// The non-short-circuit | evaluates every id comparison, but the result is the
		    	// same as with ||.
		    	boolean isTxtNum1To6 =
		    		    isTxtNum1 | _newDtv.getId() == R.id.txtNum2 | _newDtv.getId() == R.id.txtNum3 | _newDtv.getId() == R.id.txtNum4 | _newDtv.getId() == R.id.txtNum5 | _newDtv.getId() == R.id.txtNum6;
		    	boolean isTxtNum1To7 =
		    		    isTxtNum1To6 | _newDtv.getId() == R.id.txtNum7;
		    	if (isTxtNum1To7) {
		    		// Only the digit views txtNum1 to txtNum7 also have their layout width and
		    		// height rescaled.
		    		_newDtv.getLayoutParams().height = Common.changePx2Px(_newDtv.getLayoutParams().height);
		    		_newDtv.getLayoutParams().width = Common.changePx2Px(_newDtv.getLayoutParams().width);
		    	}
		    }
		    if (_view instanceof LinearLayout) {
		    	LinearLayout _newDtv = (LinearLayout)_view;
		    	adaptTextView(_newDtv);
		    }
		    if (_view instanceof ScrollView) {
		    	ScrollView _newDtv = (ScrollView)_view;
		    	adaptTextView(_newDtv);
		    }
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		LocalSettings.ResetLoginDate(mContext);
		adaptTextView(mViewLayout);

		// A missing extra defaults to 0, which takes the QR code path below.
		int _payType = getIntent().getIntExtra("payType", 0);

		// getLayoutId maps every payType other than 0 and 1 to the payphone layout, so type 3
		// adjusts the views of that layout.
		if (_payType == 3) {
			initAdapt();
		}
		
        if (_payType == 0) {
            try {
                String username = AndroidTools.getSharedPreferences(mContext, "login", "username");
                // Any exception here, for example a missing ImageView, is swallowed, so the screen
                // still opens without a code.
                Bitmap _bp = generateBitmap("http://tv.lotto-service.example/buy.php?mobile=" + username, 512, 512);
                ImageView _img = (ImageView) findViewById(R.id.imgWxEwm);
                _img.setImageBitmap(_bp);
            }
            catch (Exception e) {
            }
        }
	}

    /**
     * Encodes the text as a UTF-8 QR matrix, trims it to a 10-pixel border, then fills a row-major
     * pixel array. Set modules become 0x00000000, which renders black because RGB_565 has no
     * alpha, and the rest become white. Returns null if encoding fails.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();

        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 生成二维码矩阵信息
        Bitmap bitmap;
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            encode = updateBit(encode, 10);
            int width1 = encode.getWidth();
            int height1 = encode.getHeight();
            int[] pixels = new int[width1 * height1];
            for (int i = 0; i < height1; i++) {
                for (int j = 0; j < width1; j++) {
                    if (encode.get(j, i)) {
                        // Row-major index: with width1 = 100, row 2 and column 5 land at 2 * 100 +
                        // 5 = 205.
                        pixels[i * width1 + j] = 0x00000000;
                    } else {
                        pixels[i * width1 + j] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(pixels, 0, width1, width1, height1, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * getEnclosingRectangle gives {left, top, width, height} of the set modules, and the copy is
     * offset so that the symbol keeps exactly `margin` blank pixels on each side. Example: rec
     * {32, 32, 448, 448} with margin 10 gives a 468x468 matrix, where source pixel (32, 32) lands
     * at (10, 10).
     */
    private BitMatrix updateBit(BitMatrix matrix, int margin){
        int tempM = margin*2;
        int[] rec = matrix.getEnclosingRectangle();   //获取二维码图案的属性
        int resWidth = rec[2] + tempM;
        int resHeight = rec[3] + tempM;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);   // 按照自定义边框生成新的BitMatrix
        resMatrix.clear();
        for(int i= margin; i < resWidth- margin; i++){   //循环，将二维码图案绘制到新的bitMatrix中
            for(int j=margin; j < resHeight-margin; j++){
                if(matrix.get(i-margin + rec[0], j-margin + rec[1])){
                    resMatrix.set(i,j);
                }
            }
        }
        return resMatrix;
    }

	/**
	 * The nine layAdapt rows each get a scaled top margin of 45 and a scaled height, but only if
	 * they exist in the current layout. layAll, layAdapt10 and imgTop are looked up without a null
	 * check, so they must exist. The casts require that layAdapt rows sit in a LinearLayout and
	 * layAll sits in a FrameLayout.
	 */
	private void initAdapt() {
		int[] _idList =  new int[]{R.id.layAdapt1, R.id.layAdapt2, R.id.layAdapt3, R.id.layAdapt4, R.id.layAdapt5,
								   R.id.layAdapt6, R.id.layAdapt7, R.id.layAdapt8, R.id.layAdapt9};
		for(int i = 0; i < _idList.length; ++i) {
			LinearLayout _lay = (LinearLayout) findViewById(_idList[i]);
			if (_lay != null) {
				LinearLayout.LayoutParams _lp = (LinearLayout.LayoutParams) _lay.getLayoutParams();
				_lp.setMargins(0, Common.changePx2Px(45), 0, 0);
				_lp.height = Common.changePx2Px(_lp.height);
			}
		}
		
		LinearLayout _layAll = (LinearLayout)findViewById(R.id.layAll);
		FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams)_layAll.getLayoutParams();
		_lp.setMargins(Common.changePx2Px(45), 0, Common.changePx2Px(45), 0);
		_lp.height = Common.changePx2Px(_lp.height);
		
		LinearLayout _layAdapt10 = (LinearLayout)findViewById(R.id.layAdapt10);
		_layAdapt10.getLayoutParams().height = Common.changePx2Px(_layAdapt10.getLayoutParams().height);

		ImageView _img = (ImageView)findViewById(R.id.imgTop);
		_img.getLayoutParams().height = Common.changePx2Px(_img.getLayoutParams().height); 
		_img.getLayoutParams().width = Common.changePx2Px(_img.getLayoutParams().width); 

	}
	
	/**
	 * Chooses one of six layouts. A stored "ban" value of "2" selects the _s set and anything else
	 * selects _h; payType 0 selects wx, 1 selects zfb, and any other value selects phone.
	 */
	@Override
	protected int getLayoutId() {
		int _payType = getIntent().getIntExtra("payType", 0);
		
		int _ret;
		
		if (AndroidTools.getSharedPreferences(mContext, "config", "ban").equals("2")) {
			_ret = (_payType == 0) ? R.layout.activity_paywx_s :
				(_payType == 1) ? R.layout.activity_payzfb_s : R.layout.activity_payphone_s;
		}
		else {
			_ret = (_payType == 0) ? R.layout.activity_paywx_h :
				(_payType == 1) ? R.layout.activity_payzfb_h : R.layout.activity_payphone_h;
		}

		return _ret;
	}	
}
