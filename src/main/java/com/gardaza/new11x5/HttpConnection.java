/*
 * Does blocking HTTP transfers, each on a fresh HttpURLConnection made by open with fixed
 * timeouts. All three getUrl overloads end in one method that may POST a form body and decodes the
 * reply as a string. The getUrlBytes calls instead stream the body into memory or into a file.
 * copy does the shared work: it checks for 404, reads in 8 KB chunks and can report progress to a
 * Handler. getUrl turns any IOException into "", while the byte variants throw to their caller.
 * Every call disconnects its connection when done.
 */
package com.gardaza.new11x5;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls; run them off the main thread. The getUrl calls return "" on any failure.
 */
public class HttpConnection {
	/**
	 * Milliseconds allowed to establish the connection; the read timeout below applies to each
	 * blocking read.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	public HttpConnection() {
	}

	public String getUrl(String urlSpec) {
		return getUrl(urlSpec, "UTF-8");
	}

	public String getUrl(String urlSpec, String encoding) {
		return getUrl(urlSpec, null, encoding);
	}

	/**
	 * POSTs params as a form body when they are not null, otherwise GETs.
	 */
	public String getUrl(String urlSpec, String params, String encoding) {
		HttpURLConnection conn = null;
		try {
			conn = open(urlSpec);
			// Even an empty params string makes this a POST, with an empty body.
			if (params != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				// The same charset is used to encode the request and to decode the reply.
				os.write(params.getBytes(encoding));
				os.close();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(conn, null, out);
			return new String(out.toByteArray(), encoding);
		} catch (IOException e) {
			return "";
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * With a handler, posts 5 with the total length, then 6 with each chunk's size (Integer objs).
	 */
	public byte[] getUrlBytes(String urlSpec, Handler handler) throws IOException {
		// Opened outside the try, so a failure here leaves nothing to disconnect.
		HttpURLConnection conn = open(urlSpec);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(conn, handler, out);
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Same as getUrlBytes, but the body goes to the file at filePath.
	 */
	public void getUrlBytesEx(String urlSpec, Handler handler, String filePath) throws IOException {
		HttpURLConnection conn = open(urlSpec);
		FileOutputStream out = null;
		try {
			// Creates the file or truncates an existing one at filePath.
			out = new FileOutputStream(filePath);
			copy(conn, handler, out);
		} finally {
			if (out != null)
				out.close();
			conn.disconnect();
		}
	}

	private HttpURLConnection open(String urlSpec) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlSpec).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	private void copy(HttpURLConnection conn, Handler handler, OutputStream out) throws IOException {
		// getResponseCode sends the request; other error codes make getInputStream throw instead.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
			throw new FileNotFoundException(conn.getURL().toString());
		}
		InputStream in = conn.getInputStream();
		try {
			if (handler != null) {
				// getContentLength is -1 when the server gives no length; the int is boxed into
				// msg.obj.
				handler.obtainMessage(5, conn.getContentLength()).sendToTarget();
			}
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at end of stream; with a non-empty buffer it never returns 0.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				if (handler != null) {
					// The sizes posted add up to the bytes written; for example, 20000 bytes could
					// arrive as 8192, 8192 and 3616.
					handler.obtainMessage(6, n).sendToTarget();
				}
			}
		} finally {
			in.close();
		}
	}
}
