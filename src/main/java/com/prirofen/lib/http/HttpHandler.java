/*
 * Performs blocking HTTP GET and POST with HttpURLConnection and returns the response body as a
 * string. post and get flatten a parameter map into key=value pairs: post sends them as the body
 * through postWithRetry, which calls doPost, and get appends them to the query string before
 * doGet. Both low-level methods open through openConnection, apply fixed timeouts, buffer the
 * whole body in memory and disconnect in a finally block.
 */
package com.prirofen.lib.http;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理http交换信息
 * 
 */
public class HttpHandler {
	static public HashMap<String, Boolean> flags = new HashMap<String, Boolean>();
	static public HashMap<String, Long> timestamps = new HashMap<String, Long>();

	/**
	 * Entries with a null key are skipped and keys are trimmed; values are written as their string
	 * form, so a null value becomes the text null.
	 */
	public static String post(String url, Map<String, ? extends Object> params) throws Exception {
		if (url == null || url.trim().length() == 0) {
			throw new Exception("HttpHandler: post url is null or empty!");
		}
		if (params != null && params.size() > 0) {
			StringBuilder paramsBuilder = new StringBuilder();
			Set<?> paramsSet = params.entrySet();
			for (Iterator<?> it = paramsSet.iterator(); it.hasNext();) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
				if (entry.getKey() != null) {
					paramsBuilder.append("&").append(entry.getKey().trim())
							.append("=").append(entry.getValue());
				}
			}
			// Each pair was prefixed with '&', so substring(1) drops the first one: {a=1, b=2}
			// gives a=1&b=2, in the map's iteration order.
			return postWithRetry(url, paramsBuilder.substring(1));
		} else {
			// A null or empty map sends a POST with an empty body.
			return postWithRetry(url, null);
		}
	}
	public static String get(String url, Map<String, ? extends Object> params) throws Exception {
		if (url == null || url.trim().length() == 0) {
			throw new Exception("HttpHandler: get url is null or empty!");
		}
		if (params != null && params.size() > 0) {
			// A URL without a query gets '?' first, so the check below finds it as the last
			// character.
			if (!url.contains("?")) {
				url += "?";
			}
			StringBuilder paramsBuilder = new StringBuilder();
			if (url.charAt(url.length() - 1) == '?') {
				Set<?> entrySet = params.entrySet();
				Iterator<?> iterator = entrySet.iterator();
				while (iterator.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, Object> next = (Entry<String, Object>) iterator
							.next();
					Object key = next.getKey();
					if (key != null) {
						paramsBuilder.append(key.toString().trim()).append("=")
								.append(next.getValue()).append("&");
					}
				}
				if (paramsBuilder.charAt(paramsBuilder.length() - 1) == '&') {
					paramsBuilder.deleteCharAt(paramsBuilder.length() - 1);
				}
			} else {
				Set<?> paramsSet = params.entrySet();
				for (Iterator<?> it = paramsSet.iterator(); it.hasNext();) {
					@SuppressWarnings("unchecked")
					Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
					if (entry.getKey() != null) {
						paramsBuilder.append("&").append(entry.getKey().trim())
								.append("=").append(entry.getValue());
					}
				}

			}
			url += paramsBuilder.toString();
		}
		return doGet(url);
	}

	/**
	 * Makes two attempts and returns the first success; each failure is logged with its attempt
	 * number, and after both fail the last exception is rethrown as is.
	 */
	private static String postWithRetry(String url, String strParams) throws Exception {
		Exception exception = null;
		for (int i = 0; i < 2; i++) {
			try {
				return doPost(url, strParams);
			} catch (Exception e) {
				if (e != null) {
					exception = e;
				}
				Logger.log(exception + "\n" + ">>>>>" + "网络异常" + ">>>> " + "正在重试第"
						+ "[" + (i + 1) + "]" + "次");
			}
		}

		String e = "未知网络错误 ";
		if (exception != null) {
			throw exception;
		} else {
			throw new Exception(e);
		}
	}

	/**
	 * 获取文本信息
	 */
	private static String doGet(String strUrl) throws IOException,
			JSONException {
		// Chinese characters are escaped by Utils and spaces replaced with %20 before the URL is
		// opened.
		strUrl = Utils.encodeChineseChars(strUrl, "utf-8");
		strUrl = strUrl.replaceAll(" ", "%20");
		Logger.info("HttpInterface", "doGet strUrl is " + strUrl);
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		try {
			urlConn = openConnection(strUrl);
			// Timeouts are applied before connect() so that they cover the connection attempt.
			configureTimeouts(urlConn);
			urlConn.connect();
			int status = urlConn.getResponseCode();

			// A non-200 status reads the error stream, so an error page comes back as the result
			// text rather than as an exception.
			if (status == HttpURLConnection.HTTP_OK) {
				inputStream = urlConn.getInputStream();
			} else {
				inputStream = urlConn.getErrorStream();
			}
			// getErrorStream returns null when there is no error body; that case becomes an
			// IOException.
			if (inputStream == null) {
				throw new IOException("doGet getInputStream is null");
			}
			int contentLength = urlConn.getContentLength();
			if (contentLength > Integer.MAX_VALUE) {
				throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
			}
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[1024];
				for (;;) {
					int read = inputStream.read(buffer);
					if (read <= 0) {
						break;
					} else {
						content.write(buffer, 0, read);
					}
				}
				content.flush();
				content.close();
				// The body must parse as a JSON object or a JSONException reaches the caller; the
				// parsed object is only logged, and the raw text is returned, decoded with the
				// platform default charset.
				JSONObject jsonObject =  new JSONObject(new String(content.toByteArray()));
				Logger.verbose("HttpInterface", jsonObject.toString());
				return new String(content.toByteArray());
			} catch (OutOfMemoryError e) {
				System.gc();
				throw new IOException("File too large to fit into available memory");
			}
		} finally {
			// Disconnect and close run on every path; an IOException from closing is ignored here.
			if (urlConn != null) {
				urlConn.disconnect();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * 发送post请求，并处理结果
	 */
	private static String doPost(String strUrl, String strPostRequest)
			throws IOException {
		Logger.verbose("HttpInterface", strUrl + "/" + strPostRequest);
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		try {
			urlConn = openConnection(strUrl);
			configureTimeouts(urlConn);
			// Method and output must be configured before getOutputStream(), which starts the
			// request.
			urlConn.setRequestMethod("POST");
			
			urlConn.setDoOutput(true);
			DataOutputStream dataOutputStream = new DataOutputStream(urlConn.getOutputStream());
			// A null body still opens and closes the output stream, so an empty POST is sent;
			// parameters are written as UTF-8.
			if (strPostRequest != null) {
				dataOutputStream.write(strPostRequest.getBytes("utf-8"));
			}
			dataOutputStream.flush();
			dataOutputStream.close();

			// Reading the status waits for the response, so the body is flushed and closed first.
			int status = urlConn.getResponseCode();

			// As in doGet, a non-200 status returns the error body as text, but here the body is
			// not required to be JSON.
			if (status == HttpURLConnection.HTTP_OK) {
				inputStream = urlConn.getInputStream();
			} else {
				inputStream = urlConn.getErrorStream();
			}
			if (inputStream == null) {
				throw new IOException("doPost getInputStream is null");
			}
			int contentLength = urlConn.getContentLength();
			if (contentLength > Integer.MAX_VALUE) {
				throw new IllegalArgumentException(
						"HTTP entity too large to be buffered in memory");
			}
			ByteArrayOutputStream content = new ByteArrayOutputStream();

			try {
				byte[] buffer = new byte[1024];
				for (;;) {
					int read = inputStream.read(buffer);
					if (read <= 0) {
						break;
					} else {
						content.write(buffer, 0, read);
					}
				}

				content.flush();
				content.close();

				String string = new String(content.toByteArray());
				Logger.verbose("HttpInterface", string);
				return string;
			} catch (OutOfMemoryError e) {
				System.gc();
				throw new IOException(
						"File too large to fit into available memory");
			}
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
			// Unlike doGet, an IOException from closing the stream propagates out of the finally
			// block.
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	/**
	 * Read timeout is 10 seconds and connect timeout 3 seconds; a null connection is left
	 * untouched.
	 */
	private static void configureTimeouts(HttpURLConnection urlConn) {
		if (urlConn != null) {
			urlConn.setReadTimeout(10000);
			urlConn.setConnectTimeout(3000);
		}
	}
	/**
	 * Returns null for a null URL and throws IOException when TLS setup fails. Any URL starting with "https", in any
	 * letter case, takes the TLS path.
	 */
	public static HttpURLConnection openConnection(String strUrl) throws IOException {
		if (strUrl == null) {
			Logger.error("HttpHandler", "getConnection error: strUrl is null");
			return null;
		} else if (strUrl.toLowerCase().startsWith("https")) {
			try {
				return openSecureConnection(strUrl);
			} catch (IOException e) {
				// An IOException passes through unchanged; only the other exceptions from TLS
				// setup are wrapped.
				throw e;
			} catch (Exception e) {
				throw new IOException(e);
			}
		} else {
			return openPlainConnection(strUrl);
		}
	}

	private static HttpURLConnection openPlainConnection(String strUrl)
			throws IOException {
		URL url = new URL(strUrl);
		return (HttpURLConnection) url.openConnection();
	}

	private static HttpsURLConnection openSecureConnection(String strUrl)
			throws IOException, KeyManagementException,
			NoSuchAlgorithmException {
		URL url = new URL(strUrl);
		HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
		SSLContext sslContext;

		sslContext = SSLContext.getInstance("TLS");

		if (null != sslContext) {
			// 使用系统默认的证书校验
			sslContext.init(null, null, null);
			// With null key managers, trust managers and random source the context uses the
			// platform defaults, and its socket factory replaces the connection's own.
			SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
			urlConnection.setSSLSocketFactory(sslSocketFactory);
		}

		return urlConnection;
	}
}
