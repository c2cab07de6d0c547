/*
 * Shows each lottery draw as one list row of text cells and ends the list with three statistic
 * rows. onCreate loads the draw list from LotteryLab. onCreateView, when a row layout is given,
 * builds the footers from the subclass's statistic arrays and attaches an adapter scrolled to the
 * newest row. mTextViewList is scratch state for every row: each row build reallocates it, binds
 * it with setTextViewList, clears it, then fills it. countData and clearMissInfo keep running
 * per-slot statistics in arrays the subclass passes in.
 */
package com.gardaza.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.new11x5.Lottery;
import com.gardaza.new11x5.LotteryLab;
import com.gardaza.new11x5.R;

import java.util.ArrayList;

public abstract class ChartFragment extends Fragment {

	/** The cells of the row being filled; cell 0 is the period, stats slot s is cell s + 1. */
	protected TextView[] mTextViewList;
	/**
	 * Indexed by the adapter's Integer items, not by list position; filled in onCreate so it
	 * exists before onCreateView builds any row.
	 */
	protected ArrayList<Lottery> mLotteries;

	/**
	 * Root layout of the fragment; when getListItemResId is nonzero it must contain a ListView
	 * with id listview.
	 */
	protected abstract int getLayoutResId();

	/** 0: the page has no per-draw list. */
	protected abstract int getListItemResId();

	protected abstract int getMissInfoId();

	/**
	 * Number of statistic slots; each row has this many cells plus one for the period, and every
	 * statistic array must hold at least this many entries.
	 */
	protected abstract int getMissInfoCount();

	/**
	 * Read only while the footers are built, so later changes to the array do not reach rows
	 * already shown.
	 */
	protected abstract int[] getTotalCountList();

	protected abstract int[] getMaxMissList();

	protected abstract int[] getMaxAppearList();

	/** Binds the cells of a row view into mTextViewList. */
	protected abstract void setTextViewList(View convertView);

	/** Fills the cells of the draw at position (mTextViewList is already bound and reset). */
	protected abstract void getListViewItem(int position, View convertView,
			LotteryAdapter adapter);

	/** Clears what an earlier draw left in a reused row. */
	protected void resetListViewItem(View convertView) {
		// Walks every cell including cell 0, so setTextViewList must fill every slot of the array
		// or this loop throws a NullPointerException.
		for (int i = 0; i < mTextViewList.length; i++) {
			mTextViewList[i].setText("");
			// A recycled row keeps the colors an earlier draw gave it; white text on a transparent
			// background is the baseline that subclasses paint over.
			mTextViewList[i].setTextColor(Color.WHITE);
			mTextViewList[i].setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragment calls onCreate before onCreateView, so this list is ready when getView reads
		// it.
		mLotteries = LotteryLab.get(getActivity()).getLotterys();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(getLayoutResId(), parent, false);

		// With 0 the inflated root is returned as is, with no footers and no adapter.
		if (getListItemResId() != 0) {
			ListView listView = (ListView) v.findViewById(R.id.listview);
			// Three rows under the draws: total count, longest miss, longest run of each slot.
			listView.addFooterView(getStatView(inflater, listView, "出现次数", getTotalCountList()));
			listView.addFooterView(getStatView(inflater, listView, "最大遗漏", getMaxMissList()));
			listView.addFooterView(getStatView(inflater, listView, "最大连出", getMaxAppearList()));

			// All footers are added before setAdapter, which ListView requires on older platform
			// versions.
			LotteryAdapter adapter = new LotteryAdapter(LotteryLab.get(getActivity()).getLotteryIds());
			listView.setAdapter(adapter);
			// The adapter count excludes footers, so with 30 draws this selects position 29, the
			// newest draw at the bottom.
			listView.setSelection(adapter.getCount() - 1);
		}
		return v;
	}

	/**
	 * Builds one footer in the same row layout as the draws: cell 0 gets the label and cell i + 1
	 * gets values[i], so values {5, 2, ...} put "5" in cell 1 and "2" in cell 2.
	 */
	private View getStatView(LayoutInflater inflater, ListView listView, String name, int[] values) {
		View row = inflater.inflate(getListItemResId(), listView, false);
		// A fresh array per row, sized count + 1 for the period cell, so the field points at this
		// row's cells and not the previous row's.
		mTextViewList = new TextView[getMissInfoCount() + 1];
		setTextViewList(row);
		resetListViewItem(row);
		mTextViewList[0].setText(name);
		for (int i = 0; i < getMissInfoCount(); i++) {
			mTextViewList[i + 1].setText(String.valueOf(values[i]));
		}
		return row;
	}

	/**
	 * One row per draw, newest at the bottom; the items are indexes into mLotteries.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {
		public LotteryAdapter(ArrayList<Integer> lotteryIds) {
			super(getActivity(), android.R.layout.simple_list_item_1, lotteryIds);
		}

		/**
		 * Rebuilds a row for the draw at position; the order of inflate, bind, clear, period, then
		 * subclass fill must stay as is.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only inflates when there is no recycled row; a reused row is rebound and cleared
			// below.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(getListItemResId(), parent, false);
			}
			// Rebinding on every call is required because the field was last pointed at another
			// row or at a footer, and getListViewItem writes through it.
			mTextViewList = new TextView[getMissInfoCount() + 1];
			setTextViewList(convertView);
			resetListViewItem(convertView);
			// getItem(position) yields an index into mLotteries; cell 0 shows that draw's short
			// period.
			mTextViewList[0].setText(mLotteries.get(getItem(position)).getShortPeriodString());
			getListViewItem(position, convertView, this);
			return convertView;
		}
	}

	/**
	 * Updates one slot for one draw and writes the slot's current miss count into the draw's list
	 * for missInfoId; the current run counters carry over between calls, so draws must be fed in
	 * order. Example: a slot absent in two draws and present in the third stores misses 1, 2, 0,
	 * leaves max miss 2, total 1 and run 1.
	 */
	protected static void countData(Lottery theLottery,
			int index, boolean found, int missInfoId, int missInfoCount,
			int[] totalCountList, int[] maxMissList, int[] maxAppearList,
			int[] currentMissCount, int[] currentAppearCount) {

		if (found) {
			totalCountList[index] = totalCountList[index] + 1;
			// A hit lengthens the current run and ends the miss streak.
			currentAppearCount[index] = currentAppearCount[index] + 1;
			currentMissCount[index] = 0;
			
			if (currentAppearCount[index] > maxAppearList[index]) {
				maxAppearList[index] = currentAppearCount[index];
			}
			
			// A draw containing the slot records a miss of 0.
			theLottery.getMissList(missInfoId)[index] = 0;
		} else {
			// A miss lengthens the miss streak and ends the current run.
			currentMissCount[index] = currentMissCount[index] + 1;
			currentAppearCount[index] = 0;
			
			if (currentMissCount[index] > maxMissList[index]) {
				maxMissList[index] = currentMissCount[index];
			}
			
			// Records how many draws in a row the slot has been absent, up to and including this
			// one.
			theLottery.getMissList(missInfoId)[index] = currentMissCount[index];
		}
		
	}
	
	/**
	 * Zeroes the first missInfoCount entries of all five arrays; call it before replaying draws so
	 * counts and streaks from an earlier pass are not carried on.
	 */
	protected static void clearMissInfo(int missInfoCount,
			int[] totalCountList, int[] maxMissList, int[] maxAppearList,
			int[] currentMissCount, int[] currentAppearCount) {
		for (int i = 0; i < missInfoCount; i++) {
			totalCountList[i] = 0;
			maxMissList[i] = 0;
			maxAppearList[i] = 0;
			
			currentMissCount[i] = 0;
			currentAppearCount[i] = 0;
		}
	}

}
