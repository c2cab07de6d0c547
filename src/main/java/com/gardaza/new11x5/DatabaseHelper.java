/*
 * Stores lottery draws in a SQLite table and keeps them in step with the in-memory LotteryLab.
 * loadLotteryList reads the last twenty days of rows into the lab. batchInsertLottery rewrites the
 * table from the lab, and batchInsertLottery2 decodes packed integers into both the lab and the
 * table. Single draws go in through addLottery, which checks for the period first and then inserts
 * through execSql. clearDb drops and recreates the lottery, plan and expert tables.
 */
package com.gardaza.new11x5;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Helper for "lottery.db". Every access takes the write lock of the static sLock: each method opens
 * the helper's one database handle and closes it again, so no two may overlap.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Needed to reach the LotteryLab singleton, which the load and batch methods read and fill.
	 */
	private Context mContext;
	
	private static final String DB_NAME = "lottery.db";
	/**
	 * Passed to SQLiteOpenHelper as the schema version of lottery.db.
	 */
	private static final int VERSION = 10;
	
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		
		mContext = context;
	}

	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}
	
	/**
	 * Column order in lottery matters: getMaxPer reads period by index 1 from a select *. The
	 * autoincrement id grows with each insert, so it follows insertion order rather than period
	 * order.
	 */
	private void createTable(SQLiteDatabase db) {
		// 彩种表
		db.execSQL("create table lottery(id integer primary key autoincrement," +
				" period integer, n1 integer, n2 integer, n3 integer, n4 integer, n5 integer, get_time integer)");
		db.execSQL("create table plan(id integer primary key, type_id integer, numbers text," +
				" begin_period integer, profit_rate integer, period_count integer, expert_id integer, intro text," +
				" expert_state integer, date integer)");
		db.execSQL("create table expert(id integer primary key, name text, plan_count_total integer," +
				" plan_count_complete integer, plan_count_win integer, total_bonus integer, intro text)");
	}

	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
	}
	public void loadLotteryList() {
		// 计算近期的开奖期号
		SimpleDateFormat format = new SimpleDateFormat("yyMMdd00", Locale.CHINA);
		// Twenty days in milliseconds, 20 × 24 × 3600 × 1000 = 1,728,000,000, taken back from the
		// current time.
		Date old = new Date(new Date().getTime() - 20L * 24 * 3600 * 1000);		
		// The cutoff is that day in yyMMdd form with 00 appended, so with period > cutoff, draws
		// numbered 01 onward on that day and on all later days are loaded.
		String oldPeriod = format.format(old);
		
		int count = 0;
		try {
			sLock.writeLock().lock();
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query("lottery", null, "period > ?", new String[]{oldPeriod}, null, null, "period asc");
			LotteryLab lottery = LotteryLab.get(mContext);
			// The lab is emptied first so it ends up holding only this query's rows, added oldest
			// period first, with addMissInfo2 run on each right after it is added.
			lottery.clear();
			if (cursor.moveToFirst()) {
				do {
					Lottery l = new Lottery();
					l.setContent(cursor);
					lottery.addLottery(l);
					l.addMissInfo2();
					++count;
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			Log.d("LotteryList", "loadLotteryList, count = " + count);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}
	}
	
	// 清空数据库
	public void clearDb() {
		try {
			sLock.writeLock().lock();
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL("DROP TABLE IF EXISTS lottery");
			db.execSQL("DROP TABLE IF EXISTS plan");
			db.execSQL("DROP TABLE IF EXISTS expert");
			createTable(db);
			db.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}
	}
	
	/**
	 * Writes the draw only when no row with its period exists yet, so calling it twice for the
	 * same period inserts once.
	 */
	public void addLottery(Lottery lottery) {
		if (!hasLottery(lottery.getPeriod())) {
			String sql = "insert into lottery (period, n1, n2, n3, n4, n5, get_time) values ("
				+ lottery.getPeriod()
				+ ", " + lottery.getN(0)
				+ ", " + lottery.getN(1)
				+ ", " + lottery.getN(2)
				+ ", " + lottery.getN(3)
				+ ", " + lottery.getN(4)
				+ ", " + lottery.getTime()
				+ ")";
			execSql(sql);
		}
	}
	
	private boolean hasLottery(int period) {
		// 出错时按已存在处理，避免重复插入
		boolean found = true;
		try {
			sLock.writeLock().lock();
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db.query("lottery", null, "period = ?", new String[]{String.valueOf(period)}, null, null, null);
			found = false;
			if (cursor.moveToFirst()) {
				found = true;
			}
			cursor.close();
			db.close();
			return found;
		} catch (Exception e) {
			e.printStackTrace();
			return found;
		} finally {
			sLock.writeLock().unlock();
		}
	}
	
	public void batchInsertLottery(Handler handler) {
		try {
			sLock.writeLock().lock();
			SQLiteDatabase db = getWritableDatabase();
			ArrayList<Lottery> lotteries = LotteryLab.get(mContext).getLotterys();
			int total = lotteries.size();
			// Progress reporting: message 3 carries the total before any work, then message 2
			// carries the count written so far, so 50 draws send 3 with 50 and then 2 with 1
			// through 50.
			handler.obtainMessage(3, total).sendToTarget();
			
			// All old rows are removed so the table ends up holding exactly the lab's list in lab
			// order.
			db.delete("lottery", null, null);
			db.beginTransaction();

			String sql;
			for (int i = 0; i < total; i++) {
				// addMissInfo2 runs on every lab entry in list order, before its row is written.
				lotteries.get(i).addMissInfo2();

				sql = "insert into lottery (period, n1, n2, n3, n4, n5, get_time) values ("
					+ lotteries.get(i).getPeriod()
					+ ", " + lotteries.get(i).getN(0)
					+ ", " + lotteries.get(i).getN(1)
					+ ", " + lotteries.get(i).getN(2)
					+ ", " + lotteries.get(i).getN(3)
					+ ", " + lotteries.get(i).getN(4)
					+ ", " + lotteries.get(i).getTime() + ")";
				
				db.execSQL(sql);
				
				handler.obtainMessage(2, i+1).sendToTarget();
			}
			
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}
	}
	
	/**
	 * Each element packs one draw. The last two decimal digits are the draw number within the day,
	 * and the rest, read as hex, gives the five numbers one per digit. For example, date 1000 and
	 * element 7456507 give period 100007, and 74565 is hex 12345, so the numbers are 1, 2, 3, 4,
	 * 5.
	 */
	public void batchInsertLottery2(int date, int[] lottery) {
		try {
			sLock.writeLock().lock();
			SQLiteDatabase db = getWritableDatabase();
			
			LotteryLab lotteryLab = LotteryLab.get(mContext);
			String sql;
			
			int total = lottery.length;			
			db.beginTransaction();

			for (int i = 0; i < total; i++) {
				int lotteryID = lottery[i]%100;
				int period = date * 100 + lotteryID; //计算期号
				// Periods already in the lab are skipped, so they are written neither to the lab
				// nor to the table again.
				if (lotteryLab.getLotteryByPeriod(period) != null)
					continue;
				
				// 其余部分的十六进制各位即为五个开奖号码
				String strNum = Integer.toHexString(lottery[i] / 100);
				// Only the first five hex digits are read, so the quotient needs at least five. A
				// shorter one throws here and is caught below.
				int[] myNums = new int[5];
				myNums[0] = Integer.parseInt(strNum.substring(0,1),16);
				myNums[1] = Integer.parseInt(strNum.substring(1,2),16);
				myNums[2] = Integer.parseInt(strNum.substring(2,3),16);
				myNums[3] = Integer.parseInt(strNum.substring(3,4),16);
				myNums[4] = Integer.parseInt(strNum.substring(4,5),16);
				
				// The new draw goes to the lab and then into the table with get_time 0, inside the
				// one transaction.
				LotteryLab.get(mContext.getApplicationContext()).addBatchLottery4(period,myNums[0],myNums[1],
						myNums[2],myNums[3],myNums[4]);
				
				sql = "insert into lottery (period, n1, n2, n3, n4, n5, get_time) values ("
						+ period
						+ ", " + myNums[0]
						+ ", " + myNums[1]
						+ ", " + myNums[2]
						+ ", " + myNums[3]
						+ ", " + myNums[4]
						+ ", 0)";
				db.execSQL(sql);
			}
			
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}
	}
	
	public void execSql(String sql) {
		try {
			sLock.writeLock().lock();
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL(sql);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sLock.writeLock().unlock();
		}
	}
	
	/*
	 * 返回数据库中最后插入的期号，若没有，则返回-1
	 * */
	public int getMaxPer()
	{
		int maxPer = -1;
		try {
			sLock.writeLock().lock();
			
			SQLiteDatabase db = getWritableDatabase();
			// Takes the row with the highest id, the last inserted, which need not be the highest
			// period.
			Cursor cur = db.rawQuery("select * from lottery ORDER BY id DESC limit 0,1", null);
			cur.moveToFirst();
			if (cur.getCount() > 0) {
				// Index 1 is the period column. An empty table, or any exception, leaves maxPer at
				// -1.
				maxPer = Integer.parseInt(cur.getString(1));
			} 
			cur.close();
			db.close();
		} catch (Exception e) {
		} finally {
			sLock.writeLock().unlock();
		}
		return maxPer;
		
	}
	
	private static ReentrantReadWriteLock sLock = new ReentrantReadWriteLock();
}
