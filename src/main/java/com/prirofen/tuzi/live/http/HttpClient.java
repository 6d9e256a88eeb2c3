/*
 * Sends blocking HTTP GET and POST requests through HttpURLConnection and returns the response
 * body as a string. httpGet appends the map to the URL as a query string and passes it to doGet.
 * httpPost joins the map into a form body and passes it to postWithRetry, which calls doPost up to
 * twice. Both paths open their connection through openConnection, which chooses HTTPS or plain
 * HTTP by the URL prefix, and then set timeouts with applyTimeouts. A non-200 status does not fail
 * by itself: the error stream is read and returned as the body.
 */
package com.prirofen.tuzi.live.http;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

class HttpClient {

	public static String httpGet(String strUrl, Map<String, ? extends Object> param) throws Exception {
		if (strUrl == null || strUrl.trim().length() == 0)
			throw new Exception("HttpHandler: get url is null or empty!");

		if (param != null && param.size() > 0) {
			if (!strUrl.contains("?"))
				strUrl += "?";
			StringBuilder paramter = new StringBuilder();
			if (strUrl.charAt(strUrl.length() - 1) == '?') {
				for (Entry<String, ? extends Object> entry : param.entrySet()) {
					if (entry.getKey() != null) {
						paramter.append(entry.getKey().trim()).append("=").append(entry.getValue()).append("&");
					}
				}
				// Drops the trailing separator so the query does not end in '&'.
				if (paramter.charAt(paramter.length() - 1) == '&')
					paramter.deleteCharAt(paramter.length() - 1);
			} else {
				for (Entry<String, ? extends Object> entry : param.entrySet()) {
					if (entry.getKey() != null) {
						paramter.append("&").append(entry.getKey().trim()).append("=").append(entry.getValue());
					}
				}
			}

			strUrl += paramter.toString();
		}

		return doGet(strUrl);
	}

	/**
	 * When strUrl is null, or when setting up HTTPS throws, this logs or prints the problem and
	 * returns null instead of throwing.
	 */
	public static HttpURLConnection openConnection(String strUrl) throws IOException {
		HttpURLConnection conn = null;
		if (strUrl == null) {
			Logger.error("HttpHandler", "getConnection error: strUrl is null");
		} else {
			if (strUrl.toLowerCase().startsWith("https")) {
				try {
					conn = openHttps(strUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				conn = openHttp(strUrl);
			}
		}
		return conn;
	}

	/**
	 * The read timeout is 10 s and the connect timeout is 3 s, both in milliseconds; a null
	 * connection is left untouched.
	 */
	private static void applyTimeouts(HttpURLConnection conn) {
		if (conn != null) {
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(3000);
		}
	}

	private static String doGet(String strUrl) throws IOException {
		// The whole URL, query included, goes through Utils.encodeChineseChars with utf-8, and
		// each space then becomes %20.
		strUrl = Utils.encodeChineseChars(strUrl, "utf-8").replaceAll(" ", "%20");
		Logger.info("HttpInterface", "doGet strUrl is " + strUrl);
		String backJsonStr;
		HttpURLConnection conn = null;
		BufferedReader inputStream = null;
		try {
			conn = openConnection(strUrl);
			applyTimeouts(conn);
			conn.connect();

			InputStream in;
			// Any status other than 200 reads the error stream instead, so the returned text can
			// be an error body; a null stream becomes an IOException.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
			} else {
				in = conn.getErrorStream();
			}

			if (in == null) {
				throw new IOException("doGet getInputStream is null");
			}

			ByteArrayOutputStream outData = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int temp = 0;
			// Copies the body in 1 KB chunks until read returns -1 at the end of the stream.
			while ((temp = in.read(buffer)) > 0) {
				outData.write(buffer, 0, temp);
			}

			outData.flush();
			outData.close();
			in.close();

			// Decodes with the platform default charset, not the utf-8 used for the URL.
			backJsonStr = new String(outData.toByteArray());

		} finally {
			// Runs even when reading throws, so the connection is disconnected on every path.
			if (conn != null) {
				conn.disconnect();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return backJsonStr;
	}

	/**
	 * Sends param as the raw request body, encoded as UTF-8, and returns the response body. Any
	 * exception propagates to postWithRetry, which decides whether to try again.
	 */
	private static String doPost(String strUrl, String param) throws IOException, JSONException {
		Logger.debug("HttpInterface", strUrl + "/" + param);
		Logger.debug("HttpInterface", strUrl + " " + param);
		HttpURLConnection conn = null;
		DataOutputStream writer = null;
		InputStream in = null;
		try {
			conn = openConnection(strUrl);
			applyTimeouts(conn);
			// The method and doOutput must be set before getOutputStream, which starts the
			// request.
			conn.setRequestMethod("POST");

			conn.setDoOutput(true);

			writer = new DataOutputStream(conn.getOutputStream());
			// A null param still opens and closes the body stream, so the POST is sent with an
			// empty body.
			if (param != null) {
				writer.write(param.getBytes("utf-8"));
			}
			writer.flush();
			writer.close();

			Logger.error("HttpInterface", "request " + conn.getResponseCode());

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
			} else {
				in = conn.getErrorStream();
			}
			if (in == null) {
				throw new IOException("doPost getInputStream is null");
			}

			ByteArrayOutputStream outData = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int temp = 0;
			while ((temp = in.read(buffer)) > 0) {
				outData.write(buffer, 0, temp);
			}

			outData.flush();
			outData.close();
			String escapeStr = new String(outData.toByteArray());
			// The body is parsed only for the debug log, but a body that is not a JSON object
			// makes this throw JSONException, so the call fails and is retried.
			JSONObject escapeJson = new JSONObject(escapeStr);
			Logger.debug("HttpInterface", escapeJson.toString());

			// Returns the raw text, not the parsed JSON.
			return new String(outData.toByteArray());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (in != null) {

				in.close();
			}
		}
	}

	/**
	 * Example: {k=v, n=1} gives the body "k=v&n=1", with values not URL-encoded here. A null or
	 * empty map posts a null body.
	 */
	public static String httpPost(String strUrl, Map<String, ? extends Object> param) throws Exception {

		if (strUrl == null || strUrl.trim().length() == 0)
			throw new Exception("HttpHandler: post url is null or empty!");

		if (param != null && param.size() > 0) {
			StringBuilder paramter = new StringBuilder();
			for (Entry<String, ? extends Object> entry : param.entrySet()) {
				if (entry.getKey() != null) {
					paramter.append("&").append(entry.getKey().trim()).append("=").append(entry.getValue());
				}
			}

			// Each pair was added with a leading '&', so substring(1) removes the first one.
			return postWithRetry(strUrl, paramter.substring(1));
		}
		return postWithRetry(strUrl, null);
	}

	/**
	 * Makes at most two attempts with no pause between them and returns the first success.
	 * Example: if the first attempt times out, the retry count becomes 1 and is logged, and a
	 * second success returns its body. If both attempts fail, the last exception is rethrown.
	 */
	private static String postWithRetry(String strUrl, String param) throws Exception {
		int mRetry = 0;
		int mMaxRetry = 2;
		Exception ex = null;
		while (mRetry < mMaxRetry) {
			try {
				return doPost(strUrl, param);
			} catch (Exception e) {
				if (e != null) {
					ex = e;
				}
				mRetry++;
				Logger.print(ex.toString() + "\n" + ">>>>>网络异常>>>> 正在重试第[" + mRetry + "]次");
			}
		}

		if (ex != null) {
			throw ex;
		}
		throw new Exception("未知网络错误 ");
	}

	private static HttpURLConnection openHttp(String url) throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	private static HttpsURLConnection openHttps(String url) throws IOException, KeyManagementException,
			NoSuchAlgorithmException {
		HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();

		// Initialising with null key managers, trust managers and random source makes the context
		// use the platform defaults.
		SSLContext sslContext = SSLContext.getInstance("TLS");
		if (sslContext != null) {
			sslContext.init(null, null, null);
			conn.setSSLSocketFactory(sslContext.getSocketFactory());
		}

		return conn;
	}

}
