/*
 * Singleton that fetches a socket key over HTTP, then opens a SocketConnection and blocks the
 * calling thread in its read loop, reporting progress to a Handler through the MSG_ constants.
 * mNoopTime is shared with SocketConnection: connect stamps it, every line received calls noop()
 * to restamp it, and connect refuses to start while the stamp is under 90 seconds old, so a live
 * stream keeps new attempts out. The stamp is cleared when all connection attempts fail or when
 * the stream ends for the call that still owns it.
 */
package com.gardaza.lotterysocket;

import android.os.Handler;

import com.gardaza.new11x5.HttpConnection;
import com.gardaza.others.Common;

public class LotterySocket {
	public static final int MSG_SOCKET_CONNECTED = 1;
	public static final int MSG_SOCKET_CONNECT_FAILED = 2;
	public static final int MSG_SOCKET_CLOSED = 3;
	public static final int MSG_SOCKET_ADD = 4;
	public static final int MSG_SOCKET_UPDATE = 5; 
	public static final int MSG_SOCKET_NOOP = 6;
	public static final int MSG_SOCKEY_KEY_ERROR = 7;
	
	public static final int CONNECT_TIMEOUT = 2000;
	private static LotterySocket sLotterySocket = null;
	private String mKey;
	private String mHost;
	private int mPort;
	private SocketConnection mSocketConnection = null;
	
	private long mNoopTime = 0;
	/**
	 * Id of the thread of the latest accepted connect call; a later call overwrites it so the
	 * earlier call can tell it lost ownership.
	 */
	private long mThreadId = 0;
	
	public static LotterySocket get() {
		if(sLotterySocket == null)
			sLotterySocket = new LotterySocket();
		return sLotterySocket;
	}
	
	public int connect(Handler handler, int userId, String password, int typeId, int siteId, String host) {
		if(userId == 0) return -1;
		// a connection attempt or live connection was seen within the last 90 seconds
		if(System.currentTimeMillis() - mNoopTime < 90000) return -1;
		
		mThreadId = Thread.currentThread().getId();
		mNoopTime = System.currentTimeMillis();
		
		// Any previous connection is closed first, which ends its blocked read loop.
		if(mSocketConnection != null) {
			mSocketConnection.close();
		}
		mSocketConnection = new SocketConnection(handler);
		
		// getSocketKey always resets mKey to "" first, so "" here means the HTTP reply was empty
		// or did not split into three fields.
		getSocketKey(userId, password, typeId, siteId, host);
		if(mKey.equals("")) return -1;
		if(mKey.equals("error")) {
			handler.obtainMessage(MSG_SOCKEY_KEY_ERROR, null).sendToTarget();
			return -1;
		}
		
		boolean bConnected = false;
		// Up to three attempts; the 2-second sleep runs only after a failed one, since success
		// breaks out first.
		for(int i=0;i<3;i++) {
			try {
				mSocketConnection.connectServer(mHost, mPort);
				bConnected = true;
				break;
			} catch (Exception e) {
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		if(!bConnected) {
			// Clearing the stamp lets the next connect call try again at once instead of waiting
			// 90 seconds.
			mNoopTime = 0;
			return -1;
		}
		
		// waitLottery blocks here until the server closes the stream, a read fails or close() is
		// called.
		mSocketConnection.sendMessage("GLA " + siteId + " " + mKey);
		mSocketConnection.waitLottery();
		
		// a newer connect call has taken over
		if(mThreadId != Thread.currentThread().getId()) return -1;
			
		mNoopTime = 0;
		
		return 0;
	}
	
	/**
	 * The reply is expected as "key,host,port"; e.g. "k1,host,9000" gives mKey "k1", mHost "host",
	 * mPort 9000. "-1" becomes "error", any other field count leaves all three reset, and a
	 * non-numeric port makes parseInt throw out of connect.
	 */
	private void getSocketKey(int uid, String pwd, int tid, int sid, String address) {
		mKey = "";
		mHost = "";
		mPort = 0;
		
		HttpConnection httpcon = new HttpConnection();
		String url = address + "/GetSocketKey_v2";
		
		String params = "userid=" + uid + "&password=" + Common.encode(pwd) + "&typeid=" + tid + "&siteid=" + sid;
		
		String xml = httpcon.getUrl(url, params, "UTF-8");
		String s = Common.getXmlStringResult(xml, "");
		if(!s.equals("")){
			if(s.equals("-1")) {
				mKey = "error";
				return;
			}
			
			// key,host,port
			String[] keys = s.split(",");
			if(keys.length == 3) {
				mKey = keys[0];
				mHost = keys[1];
				mPort = Integer.parseInt(keys[2]);
			}
		}
	}
	
	public void noop() {
		mNoopTime = System.currentTimeMillis();
	}
}
