/*
 * Starts the menu without a login, opens tab index 5 and checks that MenuHelpActivity's first
 * title is the remote-control heading.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.gardaza.new11x5.MenuHelpActivity;
import com.gardaza.new11x5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HelpTest {
	@Test
	public void helpOpensFromTheSixthTab() {
		AppDriver app = Menus.start("2", null);
		// Tabs count from 0, so index 5 is the sixth tab.
		Menus.openTab(app, 5);
		MenuHelpActivity help = app.waitFor(MenuHelpActivity.class, 5000);
		assertEquals("遥控器操作", ((TextView) help.findViewById(R.id.txtTitle1)).getText().toString());
	}
}
