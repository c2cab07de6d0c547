/*
 * Keeps the process-wide list of lottery draws and the saved miss statistics. Draws come in
 * through the addBatchLottery methods for bulk loads, or through addSocketLottery for a single
 * draw that is also written to the database. Each draw passes through addLottery, which links it
 * to the draw before it and raises the shared highest period. mLotteryIds mirrors list indices,
 * and registering an index also updates that draw's miss bookkeeping, so loadLotteryIds rebuilds
 * both after a bulk load. Miss statistics from thirty fragment classes are packed into one int
 * array, written as little-endian bytes to a private file and read back in the same fragment
 * order.
 */
package com.gardaza.new11x5;

import android.content.Context;
import android.util.Log;

import com.gardaza.miss.MissFragment1;
import com.gardaza.miss.MissFragment10;
import com.gardaza.miss.MissFragment11;
import com.gardaza.miss.MissFragment12;
import com.gardaza.miss.MissFragment13;
import com.gardaza.miss.MissFragment14;
import com.gardaza.miss.MissFragment15;
import com.gardaza.miss.MissFragment16;
import com.gardaza.miss.MissFragment17;
import com.gardaza.miss.MissFragment18;
import com.gardaza.miss.MissFragment19;
import com.gardaza.miss.MissFragment2;
import com.gardaza.miss.MissFragment20;
import com.gardaza.miss.MissFragment21;
import com.gardaza.miss.MissFragment22;
import com.gardaza.miss.MissFragment23;
import com.gardaza.miss.MissFragment24;
import com.gardaza.miss.MissFragment25;
import com.gardaza.miss.MissFragment26;
import com.gardaza.miss.MissFragment27;
import com.gardaza.miss.MissFragment28;
import com.gardaza.miss.MissFragment29;
import com.gardaza.miss.MissFragment3;
import com.gardaza.miss.MissFragment30;
import com.gardaza.miss.MissFragment4;
import com.gardaza.miss.MissFragment5;
import com.gardaza.miss.MissFragment6;
import com.gardaza.miss.MissFragment7;
import com.gardaza.miss.MissFragment8;
import com.gardaza.miss.MissFragment9;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class LotteryLab {
	/**
	 * Single shared instance, created lazily by get; it keeps the application context rather than
	 * the caller's.
	 */
	private static LotteryLab sLotteryLab = null;

	private Context mAppContext;
	/**
	 * Draws in insertion order; each was linked to the draw added just before it.
	 */
	private ArrayList<Lottery> mLotterys;
	/**
	 * Indices into mLotterys, in the order they were registered through addLotteryId.
	 */
	private ArrayList<Integer> mLotteryIds;
	private DatabaseHelper mDatabaseHelper;

	/**
	 * Highest period passed to addLottery; it is only raised there and is reset to 0 by clear.
	 */
	private static int sLastPeriod = 0;
	/**
	 * Period held in slot 0 of the miss file; while it is non-zero, loadMissData returns at once.
	 */
	private static int sLastMissPeriod;

	private LotteryLab(Context appContext) {
		mLotterys = new ArrayList<Lottery>();
		mLotteryIds = new ArrayList<Integer>();

		mAppContext = appContext;
		mDatabaseHelper = new DatabaseHelper(mAppContext);
	}

	/**
	 * The first call fixes the context; later calls return the same instance, whatever context
	 * they pass.
	 */
	public static LotteryLab get(Context context) {
		if (sLotteryLab == null) {
			sLotteryLab = new LotteryLab(context.getApplicationContext());
		}

		return sLotteryLab;
	}

	/**
	 * Miss info is cleared first and then rebuilt by registering every index from 0 upward, so the
	 * statistics build up in list order.
	 */
	public void loadLotteryIds() {
		mLotteryIds.clear();
		Lottery.clearMissInfo();
		for (int i=0; i < mLotterys.size(); i++) {
			addLotteryId(i);
		}
	}

	public ArrayList<Integer> getLotteryIds() {
		return mLotteryIds;
	}

	/**
	 * i must be a valid index into mLotterys; it is appended even if it is already present.
	 */
	public void addLotteryId(int i) {
		mLotteryIds.add(i);
		mLotterys.get(i).addMissInfo();
	}
	
	/**
	 * Bulk path: the draw is kept only when setContent2 returns 0, and it is not registered in
	 * mLotteryIds here, so loadLotteryIds registers such draws afterwards.
	 */
	public void addBatchLottery(int period, String content) {
		Lottery l = new Lottery();
		if (l.setContent2(period, content) == 0) {
			addLottery(l);
		}
	}
	
	public void addBatchLottery3(int period, int x1, int x2, int x3, int x4, int x5) {
		Lottery l = new Lottery();
		if (l.setContent3(period, x1, x2, x3, x4, x5) == 0) {
			addLottery(l);
		}
	}
	
	/**
	 * Unlike addBatchLottery3, this also registers the new draw's index and updates its miss info
	 * straight away.
	 */
	public void addBatchLottery4(int period, int x1, int x2, int x3, int x4, int x5) {
		Lottery l = new Lottery();
		if (l.setContent3(period, x1, x2, x3, x4, x5) == 0) {
			addLottery(l);
			addLotteryId(mLotterys.size()-1);
			l.addMissInfo2();
			
			// Extends a hash chain: the new value is the MD5 of the stored value plus the five
			// numbers written as "n1,n2,n3,n4,n5" from Common.NUMBER_STRING, and it is then saved;
			// when nothing is stored, no chain is started here.
			String lastMD5 = Settings.get().getLastMD5(); 
			Log.d("LotteryList", "lastMD5_1 = " + lastMD5);
			if (!lastMD5.equals("")) {
				String md5str = Common.NUMBER_STRING[x1] + ","
						+ Common.NUMBER_STRING[x2] + ","
						+ Common.NUMBER_STRING[x3] + ","
						+ Common.NUMBER_STRING[x4] + ","
						+ Common.NUMBER_STRING[x5];
				lastMD5 = Common.MD5(lastMD5 + md5str);
				Log.d("LotteryList", "lastMD5_2 = " + lastMD5);
				Settings.get().setLastMD5(lastMD5, mAppContext);
			}
		}
	}

	/**
	 * Returns setContent's code; any non-zero value means the draw was rejected and nothing was
	 * added. On success the draw is listed, registered, added to miss info and also written
	 * through DatabaseHelper.
	 */
	public int addSocketLottery(String content) {
		int ret = 0;
		Lottery l = new Lottery();
		ret = l.setContent(content, mAppContext);
		if (ret == 0) {
			addLottery(l);
			addLotteryId(mLotterys.size()-1);
			l.addMissInfo2();
			
			mDatabaseHelper.addLottery(l);
		}
		return ret;

	}
	
	/**
	 * The previously added draw (null for the first) is handed to setOthers before appending, so
	 * the link always points at whatever draw came just before in the list.
	 */
	public void addLottery(Lottery l) {
		Lottery prevLottery = null;
		if (mLotterys.size() > 0) {
			prevLottery = mLotterys.get(mLotterys.size()-1);
		}
		
		l.setOthers(prevLottery);
		mLotterys.add(l);		
		
		// Example: adding periods 101, 103 and 102 in that order leaves sLastPeriod at 103.
		if (l.getPeriod() > sLastPeriod) sLastPeriod = l.getPeriod(); 
	}
	
	/**
	 * Slot 0 holds sLastMissPeriod and fragment data starts at 1; each saveToArray returns the
	 * offset where the next fragment continues. This order must match loadMissData exactly,
	 * because the file has no markers between fragments.
	 */
	public void saveMissData() {
		int[] a = new int[389665];
		
		a[0] = sLastMissPeriod;
		Log.d("LotteryList", "LotteryLab save() LastMissPeriod = " + a[0]);
		int offset = 1;
		
		offset = MissFragment1.saveToArray(offset, a);
		offset = MissFragment2.saveToArray(offset, a);
		offset = MissFragment3.saveToArray(offset, a);
		offset = MissFragment4.saveToArray(offset, a);
		offset = MissFragment5.saveToArray(offset, a);
		offset = MissFragment6.saveToArray(offset, a);
		offset = MissFragment7.saveToArray(offset, a);
		offset = MissFragment8.saveToArray(offset, a);
		offset = MissFragment9.saveToArray(offset, a);
		offset = MissFragment10.saveToArray(offset, a);
		
		offset = MissFragment11.saveToArray(offset, a);
		offset = MissFragment12.saveToArray(offset, a);
		offset = MissFragment13.saveToArray(offset, a);
		offset = MissFragment14.saveToArray(offset, a);
		offset = MissFragment15.saveToArray(offset, a);
		offset = MissFragment16.saveToArray(offset, a);
		offset = MissFragment17.saveToArray(offset, a);
		offset = MissFragment18.saveToArray(offset, a);
		offset = MissFragment19.saveToArray(offset, a);
		offset = MissFragment20.saveToArray(offset, a);
		
		offset = MissFragment21.saveToArray(offset, a);
		offset = MissFragment22.saveToArray(offset, a);
		offset = MissFragment23.saveToArray(offset, a);
		offset = MissFragment24.saveToArray(offset, a);
		offset = MissFragment25.saveToArray(offset, a);
		offset = MissFragment26.saveToArray(offset, a);
		offset = MissFragment27.saveToArray(offset, a);
		offset = MissFragment28.saveToArray(offset, a);
		offset = MissFragment29.saveToArray(offset, a);
		offset = MissFragment30.saveToArray(offset, a);

		saveToFile(a, "miss.dat");
	}
	
	private void saveToFile(int[] a, String name) {
		FileOutputStream os = null;
		byte[] b = new byte[a.length*4];
		// little-endian int-to-byte encoding
		for (int i=0; i<a.length*4; i+=4) {
			// Example: 0x01020304 is written as the bytes 04, 03, 02, 01.
			b[i] = (byte)(a[i/4] & 0x00000000000000ff);
			b[i+1] = (byte)((a[i/4] & 0x000000000000ff00) >> 8);
			b[i+2] = (byte)((a[i/4] & 0x0000000000ff0000) >> 16);
			b[i+3] = (byte)((a[i/4] & 0x00000000ff000000) >> 24);
		}

		try {
			// MODE_PRIVATE replaces any existing file; a failed write is only logged, so the
			// caller gets no sign of it.
			os = mAppContext.openFileOutput(name, Context.MODE_PRIVATE);
			os.write(b);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return;
	}
	
	/**
	 * Works only while sLastMissPeriod is 0; once a file with a non-zero first slot has been read,
	 * later calls do nothing until setLastMissPeriod(0) is called.
	 */
	public void loadMissData(String name) {
		Log.d("FlowChart", "[A3] LotteryLab loadMissData()");
		
		if (sLastMissPeriod != 0)
			return;
		
		int[] a = new int[389665];
		
		// A missing or short file yields an all-zero array, so sLastMissPeriod stays 0 and the
		// next call tries the file again.
		loadFromFile(a, name);
		Log.d("LotteryList", "LotteryLab load() LastMissPeriod = " + a[0]);
		sLastMissPeriod = a[0];
		
		int offset = 1;

		// Offsets advance exactly as in saveMissData, so each fragment reads back the block it
		// wrote.
		offset = MissFragment1.loadFromArray(offset, a);
		offset = MissFragment2.loadFromArray(offset, a);
		offset = MissFragment3.loadFromArray(offset, a);
		offset = MissFragment4.loadFromArray(offset, a);
		offset = MissFragment5.loadFromArray(offset, a);
		offset = MissFragment6.loadFromArray(offset, a);
		offset = MissFragment7.loadFromArray(offset, a);
		offset = MissFragment8.loadFromArray(offset, a);
		offset = MissFragment9.loadFromArray(offset, a);
		offset = MissFragment10.loadFromArray(offset, a);
		
		offset = MissFragment11.loadFromArray(offset, a);
		offset = MissFragment12.loadFromArray(offset, a);
		offset = MissFragment13.loadFromArray(offset, a);
		offset = MissFragment14.loadFromArray(offset, a);
		offset = MissFragment15.loadFromArray(offset, a);
		offset = MissFragment16.loadFromArray(offset, a);
		offset = MissFragment17.loadFromArray(offset, a);
		offset = MissFragment18.loadFromArray(offset, a);
		offset = MissFragment19.loadFromArray(offset, a);
		offset = MissFragment20.loadFromArray(offset, a);
		
		offset = MissFragment21.loadFromArray(offset, a);
		offset = MissFragment22.loadFromArray(offset, a);
		offset = MissFragment23.loadFromArray(offset, a);
		offset = MissFragment24.loadFromArray(offset, a);
		offset = MissFragment25.loadFromArray(offset, a);
		offset = MissFragment26.loadFromArray(offset, a);
		offset = MissFragment27.loadFromArray(offset, a);
		offset = MissFragment28.loadFromArray(offset, a);
		offset = MissFragment29.loadFromArray(offset, a);
		offset = MissFragment30.loadFromArray(offset, a);
	}
	
	private void loadFromFile(int[] a, String name) {
		FileInputStream os = null;
		byte[] b = new byte[a.length*4];
		int n = 0;
		
		try {
			os = mAppContext.openFileInput(name);
			// read may return fewer bytes than requested, so the loop runs until the buffer is
			// full or the stream ends.
			while (n < b.length) {
				int r = os.read(b, n, b.length - n);
				if (r < 0) break;
				n += r;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		// If the file held fewer bytes than expected, the whole buffer is zeroed instead of
		// decoding a partly filled one.
		if (n < b.length)
			Arrays.fill(b, (byte) 0);

		// little-endian byte-to-int decoding
		for (int i=0; i<a.length*4; i+=4) {
			// Masking after each shift removes the byte's sign extension; for example, byte 0xFF
			// in b[i] adds 255, not -1.
			a[i/4] = (b[i] & 0x00000000000000ff) |
					((b[i+1] << 8) & 0x000000000000ff00) |
					((b[i+2] << 16) & 0x0000000000ff0000) |
					((b[i+3] << 24) & 0x00000000ff000000);
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers affect this shared instance.
	 */
	public ArrayList<Lottery> getLotterys() {
		return mLotterys;
	}

	/**
	 * Linear search by UUID; returns null when no draw matches.
	 */
	public Lottery getLottery(UUID id) {
		for (Lottery l : mLotterys) {
			if (l.getId().equals(id)) {
				return l;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first draw with that period, or null; the search walks the whole list in the
	 * worst case.
	 */
	public Lottery getLotteryByPeriod(int period) {
		for (int i=0; i<mLotterys.size(); i++) {
			if (mLotterys.get(i).getPeriod() == period) {
				return mLotterys.get(i);
			}
		}
		return null;
	}

	public static int getLastPeriod() {
		return sLastPeriod;
	}
	
	public static int getLastMissPeriod() {
		return sLastMissPeriod;
	}
	
	public static void setLastMissPeriod(int period) {
		sLastMissPeriod = period;
	}

	/**
	 * Leaves sLastMissPeriod and the miss fragments untouched.
	 */
	public void clear() {
		mLotterys.clear();
		mLotteryIds.clear();
		sLastPeriod = 0;
	}
	
}
