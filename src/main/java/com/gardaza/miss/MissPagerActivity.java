/*
 * Shows the miss statistics of one card as swipeable pages. onCreate takes the card id from the
 * launching intent and stores it in the static mChartId before any page is built. It then builds
 * the card's list of MissFragment pages, and a ViewPager shows that list in order. LEFT and RIGHT
 * move between pages. Any other key goes first to the page on screen and then to the activity's
 * default handling. Each onResume and onPause is paired with the matching MobclickAgent call, so
 * analytics sessions follow the screen.
 */
package com.gardaza.miss;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;

import com.gardaza.new11x5.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The miss statistics of one play type. The first page is the card's own MissFragment; cards 0, 1,
 * 2, 9 and 11 have further pages for their multi-code variants, reached with LEFT/RIGHT.
 */
public class MissPagerActivity extends FragmentActivity {

	/**
	 * The card shown, 0..11 in ChartShowAllMiss's order (MissFragment6..12, then 1..5). MissFragment
	 * reads it for its hint.
	 */
	public static int mChartId;

	/**
	 * The pager's page i is always mFragments.get(i); the adapter never creates fragments of its
	 * own.
	 */
	private ViewPager mViewPager;
	private ArrayList<MissFragment> mFragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_miss);

		// A missing extra gives card 0, which has three pages.
		mChartId = getIntent().getIntExtra(MissFragment.EXTRA_MISS_ID, 0);
		// Must be filled before setAdapter, because the adapter's getItem and getCount read this
		// list.
		mFragments = getFragments(mChartId);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		});
	}

	/**
	 * Maps a card id to its pages, with the card's own MissFragment first. Any id outside 0..10
	 * falls to default and gets card 11's six pages; for example, -1 or 12 would show them.
	 */
	private ArrayList<MissFragment> getFragments(int chartId) {
		ArrayList<MissFragment> fragments = new ArrayList<MissFragment>();
		switch (chartId) {
		case 0: // 任选二
			fragments.add(new MissFragment6());
			fragments.add(new MissFragment13());
			fragments.add(new MissFragment14());
			break;
		case 1: // 任选三
			fragments.add(new MissFragment7());
			fragments.add(new MissFragment15());
			fragments.add(new MissFragment16());
			break;
		case 2: // 任选四
			fragments.add(new MissFragment8());
			fragments.add(new MissFragment17());
			fragments.add(new MissFragment18());
			fragments.add(new MissFragment19());
			break;
		case 3:
			fragments.add(new MissFragment9());
			break;
		case 4:
			fragments.add(new MissFragment10());
			break;
		case 5:
			fragments.add(new MissFragment11());
			break;
		case 6:
			fragments.add(new MissFragment12());
			break;
		case 7:
			fragments.add(new MissFragment1());
			break;
		case 8:
			fragments.add(new MissFragment2());
			break;
		case 9: // 前二组选
			fragments.add(new MissFragment3());
			fragments.add(new MissFragment20());
			fragments.add(new MissFragment21());
			fragments.add(new MissFragment22());
			fragments.add(new MissFragment23());
			fragments.add(new MissFragment24());
			fragments.add(new MissFragment25());
			break;
		case 10:
			fragments.add(new MissFragment4());
			break;
		default: // 11: 前三组选
			fragments.add(new MissFragment5());
			fragments.add(new MissFragment26());
			fragments.add(new MissFragment27());
			fragments.add(new MissFragment28());
			fragments.add(new MissFragment29());
			fragments.add(new MissFragment30());
			break;
		}
		return fragments;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// ViewPager clamps the index, so LEFT on page 0 stays on page 0, and RIGHT on the last
			// page stays put; for example, card 2 stays on page 3 of 0..3.
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
			return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			return true;
		}
		// The page's own onKeyDown result is not used, and the key still reaches the default
		// Activity handling afterwards.
		mFragments.get(mViewPager.getCurrentItem()).onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so the analytics session covers exactly the time the
		// screen is in front.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
