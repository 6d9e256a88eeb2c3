/*
 * Resolves a source video URL into a video bean. It signs a url= parameter with SignURL, posts the
 * signed string as the form field "content" to apiUrl, and reads filename, video_source_url and
 * the 480P entry of rsts from the JSON reply. fetchVideoBean drives the flow, and postForBytes
 * does the blocking HTTP round trip with a new client each call. Any failure is logged and
 * swallowed, so callers always get a bean, possibly with some or all fields null.
 */
package com.prirofen.baiduyun;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.cloudtv.signurl.SignURL;
import com.google.gson.Gson;
import com.prirofen.lib.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * 从百度云加速获取的http请求工具类
 */
public class BaiduYunFetcher {

	private static String apiUrl = "http://tv.baidu.com/rest/2.0/video/plink";

	/**
	 * Fields are filled in order, so the point of failure decides what is set: a reply without
	 * "video_source_url" leaves filename set and the rest null, because getString throws and
	 * control jumps to the catch.
	 */
	public static BaiduYunVideoBean fetchVideoBean(Context context,
			String source_url) {

		Logger.d("baiduyun", "getBaiduYunUrl source url is : " + source_url);
		String url = "url=" + source_url;
		// The returned signed string is what postForBytes sends, unchanged, as the POST form
		// value.
		String result = SignURL.signURL(context, url, "YOUR_APP_ID");

		Logger.d("baiduyun", "ret is : " + result);
		BaiduYunVideoBean bdVideo = new BaiduYunVideoBean();
		// 实例化
		Gson gson = new Gson();
		try {
			byte[] buf = postForBytes(apiUrl, result);
			// Decodes with the platform default charset, which is UTF-8 on Android.
			String json = new String(buf);
			Logger.d("baiduyun", "baiduyun result: " + json); // 返回的内容
			JSONObject jsonObject = new JSONObject(json);
			bdVideo.setFilename(jsonObject.getString("filename"));
			bdVideo.setVideoSourceUrl(jsonObject.getString("video_source_url"));

			JSONObject rstObject = jsonObject.getJSONObject("rsts");
			if (rstObject != null) {
				// Only the 480P rendition is read; an empty value leaves normal480p null.
				String vurl = rstObject.getString("480P");
				if (!TextUtils.isEmpty(vurl)) {
					bdVideo.setNormal480p(vurl);
				}
			}
			Logger.d("baiduyun", "baiduYunVideoBean result: " + bdVideo.toString());

		} catch (Exception e) {
			Logger.d("baiduyun", "baiduyun exception " + e.toString());
			e.printStackTrace();
		}
		return bdVideo;

	}

	/**
	 * Reads the whole body in 1024-byte chunks until read returns -1, whatever the status code.
	 * The nested finally still shuts down the connection manager even if closing the stream
	 * throws.
	 */
	private static byte[] postForBytes(String url, String content) throws IOException {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("content", content));
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
				HTTP.UTF_8));
		InputStream in = null;
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int code = httpResponse.getStatusLine().getStatusCode();
			in = httpResponse.getEntity().getContent();
			ByteArrayOutputStream outstream = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len = -1;
			while ((len = in.read(b)) != -1) {
				outstream.write(b, 0, len);
			}
			byte[] buf = outstream.toByteArray();
			outstream.close();
			return buf;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
