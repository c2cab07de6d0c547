/*
 * Wraps one TCP socket: connectServer opens it with LotterySocket.CONNECT_TIMEOUT and builds a
 * line reader and writer, sendMessage writes one line, and waitLottery blocks reading lines,
 * turning each into Handler messages until the stream ends. Each line received also refreshes
 * LotterySocket's keepalive stamp.
 */
package com.gardaza.lotterysocket;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketConnection {
	private Socket mSocket = null;
	private BufferedReader mIn = null;
	private PrintWriter mOut = null;
	private Handler mHandler;
	
	public SocketConnection(Handler handler ) {
		mHandler = handler;
	}
	
	public void sendMessage(String str) {
		// Dropped when the writer was never created; the PrintWriter auto-flushes on println, so
		// the line goes out at once.
		if(mOut != null) mOut.println(str);
	}
	
	public void waitLottery() {
		String str;
		
		// Without a connection nothing is read and no CLOSED message is sent.
		if(mIn != null) {
			while(true) {
				try {
					if((str = mIn.readLine()) == null)
						break;
					LotterySocket.get().noop();
					// "NOOP" lines only keep the connection alive; any other line is forwarded as
					// ADD with its text, then UPDATE with none.
					if(str.equals("NOOP")) {
						Log.d("LotteryList", "NOOP");
						mHandler.obtainMessage(LotterySocket.MSG_SOCKET_NOOP, null).sendToTarget();
						continue;
					}
					mHandler.obtainMessage(LotterySocket.MSG_SOCKET_ADD, str).sendToTarget();
					mHandler.obtainMessage(LotterySocket.MSG_SOCKET_UPDATE, null).sendToTarget();
				} catch (IOException e) {
					break;
				}
			}
			// Reached on end of stream or on a read error, including the error a blocked read gets
			// when close() shuts the socket from another thread.
			mHandler.obtainMessage(LotterySocket.MSG_SOCKET_CLOSED, null).sendToTarget();
		}
	}

	public void connectServer(String host, int port) throws Exception {
		try {
			mSocket = new Socket();
			SocketAddress s = new InetSocketAddress(host, port);
			Log.d("LotteryList", "connect "+host+ " " + port);
			
			mSocket.connect(s, LotterySocket.CONNECT_TIMEOUT);
		} catch (IOException e) {
			// Posted for each failed attempt before rethrowing, so LotterySocket's three tries may
			// post it up to three times.
			mHandler.obtainMessage(LotterySocket.MSG_SOCKET_CONNECT_FAILED, null).sendToTarget();
			throw e;
		}
		
		try {
			mIn = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
			mOut = new PrintWriter(new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream())), true);
		} catch (IOException e) {
			mHandler.obtainMessage(LotterySocket.MSG_SOCKET_CONNECT_FAILED, null).sendToTarget();
			throw e;
		}
		
		mHandler.obtainMessage(LotterySocket.MSG_SOCKET_CONNECTED, null).sendToTarget();
		
	}
	
	public void close() {
		if(mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
