/*
 * Fetches a URL through URL.openStream, copying it in 8192-byte chunks: download logs any
 * IOException and reports success as a boolean, while get buffers the body in memory and returns
 * it as a String, or null on failure.
 */
package com.garvatec.blesample.update;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

class HttpUtils {
	/**
	 * GET 请求的内容，失败时为 null
	 */
	static String get(String url) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// toString decodes with the platform default charset.
		return download(url, out) ? out.toString() : null;
	}

	/**
	 * 把 url 的内容写入 out，成功时为 true
	 */
	static boolean download(String url, OutputStream out) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			Log.e(Constants.TAG, "http get error: " + url, e);
			return false;
		}
	}
}
