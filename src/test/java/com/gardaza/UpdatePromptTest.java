/*
 * Has the server offer version 2.0 with a note, then opens chart page 3 in portrait mode. The top
 * dialog's text must list the new version, the app's current version from Common.getVerion, and
 * the note.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.gardaza.AllChart.ChartLineActivity;
import com.gardaza.new11x5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server offers a newer version; the chart page prompts for the update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class UpdatePromptTest {
	@Test
	public void aNewerVersionOnTheServerIsOffered() {
		AppDriver.startServer().setUpdate("2.0", 2, 1, "新图表");
		AppDriver app = ChartPageCase.launch("2", "5", "3", false);
		app.waitFor(ChartLineActivity.class, 90000);
		app.run(2000);
		TextView info = app.topDialog().findViewById(R.id.text_info);
		assertEquals("最新版本: 2.0\n当前版本: " + com.gardaza.others.Common.getVerion(app.current()) + "\n\n新图表",
				info.getText().toString());
	}
}
