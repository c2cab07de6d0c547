/*
 * Plain holder with public mutable fields. The constructors copy three ints (pNum, cNum, nNum),
 * cr, a text size and cellNum, and optionally an extra width and a line colour. The six long
 * coordinate fields are set by no constructor and start at 0.
 */
package com.gardaza.others;

import android.graphics.Color;

public class LotteryNumObj {
	public int m_pNum;
	public int m_cNum;
	public int m_nNum;
	public int m_cr;
	public int m_cellNum;
	public int m_txtSize;
	public float m_addWith = 0;
	public int m_lineColor = Color.BLUE;
	/**
	 * No constructor sets m_times, so it stays 1 until a caller changes it.
	 */
	public int m_times = 1;

	public long mNx;
	public long mNy;
	public long mCx;
	public long mCy;
	public long mPx;
	public long mPy;

	/**
	 * The argument order puts size before cellNum, but size is stored in m_txtSize. The same order
	 * holds in all three constructors.
	 */
	public LotteryNumObj(int pNum, int cNum, int nNum, int cr, int size,
			int cellNum) {
		this.m_pNum = pNum;
		this.m_cNum = cNum;
		this.m_nNum = nNum;
		this.m_cr = cr;
		this.m_cellNum = cellNum;
		this.m_txtSize = size;
	}

	public LotteryNumObj(int pNum, int cNum, int nNum, int cr, int size,
			int cellNum, float addWidth) {
		this.m_pNum = pNum;
		this.m_cNum = cNum;
		this.m_nNum = nNum;
		this.m_cr = cr;
		this.m_cellNum = cellNum;
		this.m_txtSize = size;
		this.m_addWith = addWidth;
	}

	public LotteryNumObj(int pNum, int cNum, int nNum, int cr, int size,
			int cellNum, float addWidth, int color) {
		this.m_pNum = pNum;
		this.m_cNum = cNum;
		this.m_nNum = nNum;
		this.m_cr = cr;
		this.m_cellNum = cellNum;
		this.m_txtSize = size;
		this.m_addWith = addWidth;
		m_lineColor = color;
	}
}
