/*
 * Supplies bitmap bytes fetched over HTTP to the caching and processing in CachedBitmapLoader.
 * readBytes opens the URL, wraps the response in an HttpBitmapStream with an 8192-byte buffer and
 * reads it to the end with IoUtils.readStream.
 */
package com.prirofen.lib.texture;

import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.util.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpBitmapLoader extends CachedBitmapLoader {

	public HttpBitmapLoader(ResourceRecycler recycler,
			String url, boolean tone, int color ,float f_alphaScale,float alphaMax,boolean alpha) {
		super(url, tone, color , f_alphaScale, alphaMax,alpha);
		
	}

	@Override
	public byte[] readBytes(JobContext jobContext, String url) {
		byte[] bytes = null;
		InputStream is = null;
		BufferedInputStream hbs = null;

		try {

			URL ul = new URL(url);

			HttpURLConnection openConnection = (HttpURLConnection) ul
					.openConnection();
			// openConnection does not contact the server; getInputStream does, so a cancel seen
			// here costs no network traffic.
			if (jobContext.isCancelled()) {
				return null;
			}
			is = openConnection.getInputStream();
			hbs = new HttpBitmapStream(this, is, 8192);

			if (jobContext.isCancelled()) {
				return null;
			}
			bytes = IoUtils.readStream(jobContext, hbs, url);

		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {

			// Both the raw stream and its wrapper are closed, and close failures are ignored so
			// they cannot replace the result.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {

				}
			}

			if (hbs != null) {
				try {
					hbs.close();
				} catch (IOException e) {

				}
			}

		}
		return bytes;
	}
}
