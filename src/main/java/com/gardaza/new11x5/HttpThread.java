/*
 * Runs network downloads on background threads and reports results to a Handler as messages: 1 for
 * a finished load, 7 for a failed file download, 11 for a failed lottery day and 12 when a lottery
 * batch ends. Each public starter stores its arguments in fields and starts a new thread on one of
 * the Runnables, which reads those fields when it runs. The lottery paths build a timestamped URL
 * per day, decode the downloaded bytes as little-endian ints and store the draws. getLottery2 is
 * the exception: it works on the caller's thread and sends no messages.
 */
package com.gardaza.new11x5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HttpThread {
    public static final int MSG_LOADED = 1;
    /**
     * Alias of MSG_LOADED, so receivers can check either name against what the runnables send.
     */
    public static final int MSG_SUCCESS = MSG_LOADED;
	private Handler mHandler;
	private Context mContext;
	/**
	 * Replaced on every start call and never joined, so earlier threads keep running on their own.
	 */
	private Thread mThread = null;
	private String mFilename;
	private String mUrlSpec;
    private int mFileType; // 0表示外部存储，1表示内部存储
    private int mSiteId;
	
	public HttpThread(Handler handler, Context context) { 
		mHandler = handler;
		mContext = context;
	}
	
    /**
     * The request fields are read when the thread runs, so a later call on the same instance can
     * overwrite them before an earlier thread reads them.
     */
    public void getUrlBytes_v2(String filename, String urlSpec) {
        mFilename = filename;
        mUrlSpec = urlSpec;

        mThread = new Thread(mRunnable_v2);
        mThread.start();
    }
    
    public void getLottery(int siteId) {
        mSiteId = siteId;
        mThread = new Thread(mRunnableGetLottery);
        mThread.start();
    }

	public void getUrlBytes(String filename, int fileType, String urlSpec) {
	    Log.d("FlowChart", "[A2] HttpThread Get miss.dat");
		mFilename = filename;
		mFileType = fileType;
		mUrlSpec = urlSpec;

		mThread = new Thread(mRunnable);
		mThread.start();
	}
	
	public void getUrlString(String urlSpec) {
		mUrlSpec = urlSpec;
		mThread = new Thread(mRunnable2);
		mThread.start();
	}

    public void getImage(String filename, String urlSpec) {
        mFilename = filename;
        mUrlSpec = urlSpec;
        mThread = new Thread(mRunnable3);
        mThread.start();
    }
	
	Runnable mRunnable_v2 = new Runnable() {
        public void run() {
            HttpConnection connection = new HttpConnection();
            
            try {
                connection.getUrlBytesEx(mUrlSpec, mHandler, mFilename);
            } catch (IOException ioe) {
                Log.e("LotteryList", "HttpThread Error", ioe);
                mHandler.obtainMessage(7, null).sendToTarget();
                return;
            }
            
            // 成功后发送消息给GUI线程
            mHandler.obtainMessage(MSG_LOADED, null)
                .sendToTarget();
        }
    };
	
	Runnable mRunnableGetLottery = new Runnable() {
        public void run() {
            // Walks the last ten days from oldest to newest, today included, issuing one
            // sequential download per day on this single thread.
            int days = 10;
            SimpleDateFormat format = new SimpleDateFormat("yyMMdd", Locale.CHINA);
            
            for(int index=0; index<days; index++) {
                Date date = new Date();
                // With index 0 the offset is 9 days back, and with the last index it is 0;
                // 9*86400000 still fits in an int.
                date.setTime(new Date().getTime() - (days-1-index)*24*60*60*1000);
                String timeStr = format.format(date);
                getLotteryThread(Integer.parseInt(timeStr));
            }
            
            // 成功后发送消息给GUI线程
            mHandler.obtainMessage(12, null)
                .sendToTarget();
        }
    };
	
    /**
     * Appends a query of the form ?s=am plus the digit sum of the current yyMMddHHmmss string plus
     * that string; with twelve digits summing to 30 the query is ?s=am30 followed by those twelve
     * digits.
     */
    private String getLotteryDataUrl(int siteId, int date) {
        String urlSpec = "http://b.lotterydata.example/" + siteId +"/"+ date + ".dat";
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
        String timeStr = format.format(new Date());
        int sum = 0;
        for(int i=0; i<12; i++) {
            sum += Integer.parseInt(timeStr.substring(i, i+1));
        }
        urlSpec += "?s=am" + sum + timeStr;
        return urlSpec;
    }
    
	private void getLotteryThread(int date) {
        HttpConnection connection = new HttpConnection();
        byte buffer[];
        
        // 获取从互联网指定URL下载字节流, 如果获取不到返回错误提示信息
        try {
            String urlSpec = getLotteryDataUrl(mSiteId, date);
            buffer = connection.getUrlBytes(urlSpec, null);
        } catch (IOException ioe) {
            Log.e("LotteryList", "HttpThread Error", ioe);
            mHandler.obtainMessage(11, null).sendToTarget();
            return;
        }
        
        if (buffer == null) {
            // 如果下载失败, 通知错误
            mHandler.obtainMessage(11, null).sendToTarget();
        } else {
            // A trailing remainder of fewer than four bytes is dropped by the integer division.
            int ints[] = new int[buffer.length/4];
  
            // 把4个字节转换成1个整数
            for (int i = 0; i < ints.length*4; i+=4) {
                // Assembles each int little-endian; bytes 01 02 03 04 give 0x04030201. The masks
                // drop the sign extension Java applies when a negative byte is widened.
                ints[i/4] = (buffer[i]) & 0x000000FF
                          | (buffer[i+1]<<8) & 0x0000FF00
                          | (buffer[i+2]<<16) & 0x00FF0000
                          | (buffer[i+3]<<24) & 0xFF000000;
            }
            
            for(int i=0; i<ints.length; i++) {
                // 解析号码: 末两位为期号, 其余部分的十六进制各位为号码
                int flag = ints[i] % 100;
                int period = date*100 + flag;
                
                // 74565 is hex 12345, so its five hex digits yield the numbers 1, 2, 3, 4, 5; a
                // value of 11 appears as the digit b.
                String nums = Integer.toHexString(ints[i] / 100);
                int n[] = {0, 0, 0, 0, 0};
                // A hex string shorter than five digits throws here, leaving the remaining numbers
                // at 0 so the range check below rejects the record; digits past the fifth are
                // ignored.
                try {
                    n[0] = Integer.parseInt(nums.substring(0, 1), 16);
                    n[1] = Integer.parseInt(nums.substring(1, 2), 16);
                    n[2] = Integer.parseInt(nums.substring(2, 3), 16);
                    n[3] = Integer.parseInt(nums.substring(3, 4), 16);
                    n[4] = Integer.parseInt(nums.substring(4, 5), 16);
                } catch (Exception e) {
                    // 如果解析错误，则忽略
                }
                
                if (n[0]>=1 && n[0]<=11
                        && n[1]>=1 && n[1]<=11
                        && n[2]>=1 && n[2]<=11
                        && n[3]>=1 && n[3]<=11
                        && n[4]>=1 && n[4]<=11) {
                    // Only records whose five numbers all lie in 1..11 are stored.
                    LotteryLab.get(mContext.getApplicationContext())
                    .addBatchLottery3(period, n[0], n[1], n[2], n[3], n[4]);
                }
            }
        }
	}
	
	/**
	 * Runs synchronously on the calling thread across the last 20 days, skipping days whose yyMMdd
	 * value is below date; comparing these ints follows calendar order within one century.
	 */
	public void getLottery2(int siteId, int date) {
	    Log.d("LotteryList", "加载号码数据: "+date);
        int days = 20;
        SimpleDateFormat format = new SimpleDateFormat("yyMMdd", Locale.CHINA);
        
        for(int index=0; index<days; index++) {
            Date date2 = new Date();
            date2.setTime(new Date().getTime() - (days-1-index)*24*60*60*1000);
            
            String timeStr = format.format(date2);
            if (Integer.parseInt(timeStr) < date) {
                continue;
            }
            getLotteryThread2(siteId, Integer.parseInt(timeStr));
        }
    }
    
    private void getLotteryThread2(int siteId, int date) {
        HttpConnection connection = new HttpConnection();
        byte buffer[];
        String urlSpec = getLotteryDataUrl(siteId, date);
        // Counts failed attempts other than a missing file, allowing up to four tries in all
        // before the day is skipped.
        int errCount = 0;
        
        // 获取从互联网指定URL下载字节流, 如果获取不到返回错误提示信息
        while(true) {
            try {
                buffer = connection.getUrlBytes(urlSpec, null);
            } catch (FileNotFoundException ioe) {
                Log.d("LotteryList", "FileNotFoundException: "+urlSpec);
                return;
            }catch (IOException ioe) {
                Log.e("LotteryList", "HttpThread Error", ioe);
                errCount++;
                // 如果重复重试3次还不行则跳过
                if (errCount <= 3) {
                    try {
                       // Pauses two seconds before the next attempt; an interrupt only ends the
                       // pause early.
                       Thread.sleep(2000);
                    } catch (InterruptedException e) {
                       e.printStackTrace();
                    }
                    continue;
                }
                return;
            }
            
            if (buffer == null) {
                // 如果下载失败, 则跳过
                return;
            } else {
                int ints[] = new int[buffer.length/4];
    
                // 把4个字节转换成1个整数
                for (int i = 0; i < ints.length*4; i+=4) {
                    ints[i/4] = (buffer[i]) & 0x000000FF
                              | (buffer[i+1]<<8) & 0x0000FF00
                              | (buffer[i+2]<<16) & 0x00FF0000
                              | (buffer[i+3]<<24) & 0xFF000000;
                }
                
                // The raw ints go to the database helper undecoded, in contrast to
                // getLotteryThread, and the helper is closed right after the one batch insert.
                DatabaseHelper mDbHelper = new DatabaseHelper(mContext);
                mDbHelper.batchInsertLottery2(date, ints);
                mDbHelper.close();
                return;
            }
        }
    }
	
	/** 从网络URL上下载的字节流保存到本地磁盘的文件中
	 */
	Runnable mRunnable = new Runnable() {
		public void run() {
			HttpConnection connection = new HttpConnection();
			byte buffer[];
            FileOutputStream fos = null;
            
			// 获取从互联网指定URL下载字节流, 如果获取不到返回错误提示信息
			try {
                // The handler is passed into the connection, which may use it while downloading.
                buffer = connection.getUrlBytes(mUrlSpec, mHandler);
			} catch (IOException ioe) {
		        Log.e("LotteryList", "HttpThread Error", ioe);
                mHandler.obtainMessage(7, null)
                    .sendToTarget(); 
				return;
			}
			
			if (buffer == null) {
				// 如果下载失败, 通知错误
				mHandler.obtainMessage(7, null)
					.sendToTarget();; 
			} else {
			    try {
	                // A file type of 1 writes into app-private internal storage; any other value
	                // writes to the root of external storage under the same name.
	                if (mFileType == 1) {
	                    fos = mContext.openFileOutput(mFilename, Context.MODE_PRIVATE);
	                } else {
	                    File file = new File(Environment.getExternalStorageDirectory(), mFilename);
	                    fos = new FileOutputStream(file);
	                }
	            	fos.write(buffer);
    			}catch(Exception e) {
    			    Log.e("LotteryList", "HttpThread Error", e);
    			    // A write failure sends the same error code 7 as a failed download, so the
    			    // receiver cannot tell the two apart.
    			    mHandler.obtainMessage(7, null).sendToTarget();
    			    return;
    				
    			}finally {
    				if (fos != null)
    					try {
    						fos.close();
    					}catch(Exception e) {}
    			}
			    
			    
				// 成功后发送消息给GUI线程
				mHandler.obtainMessage(MSG_LOADED, null)
					.sendToTarget();
			}
		}
	};
	
	/** 从后台服务器读取文本(HTTP请求方式), 结果发送给GUI线程
     */
	Runnable mRunnable2 = new Runnable() {
        public void run() {
            HttpConnection connection = new HttpConnection();

            // Whatever text getUrl returns, including a failure result, is sent as the message
            // object under the success code.
            String msg = connection.getUrl(mUrlSpec);
                
            // 成功后发送消息给GUI线程
            mHandler.obtainMessage(MSG_LOADED, msg)
                .sendToTarget();
        }
    };
	
    /** 从互联网上下载图像文件保存到内部存储文件中
     *   内部文件是私有的，只能被我们应用读取
     */
    Runnable mRunnable3 = new Runnable() {
        public void run() {
            HttpConnection connection = new HttpConnection();
            byte buffer[];            
            FileOutputStream fos = null;
            
            // 获取从互联网指定URL下载字节流, 如果获取不到直接返回
            try {
                buffer = connection.getUrlBytes(mUrlSpec, null);
            } catch (IOException ioe) {
                // A download failure ends the thread with no message, so the receiver waits for a
                // result that never comes.
                return;
            }
            
            try {
                // Write errors are swallowed; the bitmap is still decoded and sent even when
                // saving fails.
                fos = mContext.openFileOutput(mFilename, Context.MODE_PRIVATE);
                fos.write(buffer);
            }catch(Exception e) {
                
            }finally {
            	if (fos != null)
                    try {
                        fos.close();
                    }catch(Exception e) {}
            }

            // BitmapFactory returns null when the bytes are not a decodable image, so the message
            // object may be null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);  
            // 成功后发送消息给GUI线程
            mHandler.obtainMessage(MSG_LOADED, bitmap)
                .sendToTarget();
        }
    };
}
