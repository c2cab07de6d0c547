package com.gardaza;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.gardaza.AllChart.Chartold3Activity;
import com.gardaza.new11x5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user who is not VIP and has under 1000 points (here: not logged in) sees the server's banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AdBannerTest {
	@Test
	public void theBannerShowsTheServersPicture() {
		AppDriver app = ChartPageCase.launch("2", "6", "1", false);
		View banner = app.waitFor(Chartold3Activity.class, 90000).findViewById(R.id.imgGG);
		app.run(1000);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(640, ((BitmapDrawable) banner.getBackground()).getBitmap().getWidth());
	}
}
