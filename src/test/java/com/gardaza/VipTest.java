/*
 * Walks from the menu to the recharge screen and the WeChat pay page. It decodes the shown QR
 * bitmap with ZXing to check that it points at the server's buy page for this mobile. Then it
 * makes the user VIP on the server and checks that leaving the pay screens brings that level and
 * end date into the settings and the stored login.
 */
package com.gardaza;

import static com.gardaza.AccountCase.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.gardaza.new11x5.HorizontalMenuActivity;
import com.gardaza.new11x5.MenuUpdateVip;
import com.gardaza.new11x5.R;
import com.gardaza.new11x5.activityShowPayInfo;
import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StandInServer;

/**
 * The VIP screens show the ways to pay and WeChat's QR code of this user's buy page; nothing
 * is bought, and closing them logs in again to take the VIP state the server has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VipTest {
	@Test
	public void payScreensShowTheBuyPageAndClosingTakesTheServersVipState() throws Exception {
		StandInServer s = AppDriver.startServer();
		s.addUser(MOBILE, PW);
		AppDriver app = launch("1", true);
		app.press(KeyEvent.KEYCODE_MENU);
		open(app, HorizontalMenuActivity.class);
		// Six steps down the menu reach the recharge entry.
		for (int i = 0; i < 6; i++) {
			app.press(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		app.press(KeyEvent.KEYCODE_DPAD_CENTER); // 充值
		open(app, MenuUpdateVip.class);
		app.press(KeyEvent.KEYCODE_DPAD_CENTER); // 微信支付
		ImageView qr = open(app, activityShowPayInfo.class).findViewById(R.id.imgWxEwm);
		Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		// ZXing takes the picture as packed colour ints, one per pixel row by row, so the whole
		// bitmap is copied out first.
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		assertEquals("http://tv.lotto-service.example/buy.php?mobile=" + MOBILE, new QRCodeReader().decode(
				new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
		app.press(KeyEvent.KEYCODE_BACK);
		open(app, MenuUpdateVip.class);
		assertEquals(0, Settings.VIP);
		String end = LocalDate.now().plusDays(30).toString();
		// The end date is 30 days ahead, and the server counts a VIP only while the end is not
		// before today, so the next login reports level 1.
		s.setVip(MOBILE, 1, end); // paid elsewhere: only the server makes a VIP
		app.press(KeyEvent.KEYCODE_BACK);
		app.run(2000);
		assertEquals(1, Settings.VIP);
		assertEquals(end, Settings.END_TIME);
		// Index 3 of the stored login info is expected to hold the VIP level.
		assertEquals(1, Integer.parseInt(LocalSettings.getLoginInfo(RuntimeEnvironment.getApplication()).get(3)));
	}
}
