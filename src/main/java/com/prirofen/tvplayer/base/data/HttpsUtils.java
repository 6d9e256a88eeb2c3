package com.prirofen.tvplayer.base.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The player's HTTP access (http and https alike).
 */
public class HttpsUtils {

	private static final int TIMEOUT = 15000;

	final Context mContext;

	public HttpsUtils(Context context) {
		mContext = context;
	}

	/**
	 * Opens a GET request and returns the body stream; the caller closes it. A status other than
	 * 200 throws IOException.
	 */
	public InputStream openContent(String url) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("GET");
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return conn.getInputStream();
	}

	/**
	 * Sends args (a query string) with the given method, as the body for POST and appended to the
	 * url otherwise. Returns { body, status code }.
	 */
	public String[] getJsonData(String url, String args, String method) throws IOException {
		boolean isPost = "POST".equalsIgnoreCase(method);
		String fullUrl = url;
		if (!isPost && args != null && args.length() > 0) {
			fullUrl = url + (url.contains("?") ? "&" : "?") + args;
		}
		HttpURLConnection conn = open(fullUrl);
		try {
			conn.setRequestMethod(isPost ? "POST" : "GET");
			if (isPost && args != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(args.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			String body = in == null ? "" : readString(in);
			return new String[] { body, String.valueOf(code) };
		} finally {
			conn.disconnect();
		}
	}

	/** 读取整个流为 UTF-8 字符串并关闭流 */
	static String readString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				bos.write(buf, 0, n);
			}
			return bos.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}
}
