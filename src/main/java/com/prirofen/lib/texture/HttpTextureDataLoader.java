/*
 * Fetches image bytes over HTTP for the pixmap caching in CachedPixmapLoader. readBytes reads the
 * response through an HttpTextureDataStream with an 8192-byte buffer via IoUtils.readStream. It
 * yields null on cancellation, a malformed URL or any I/O error.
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

public class HttpTextureDataLoader extends CachedPixmapLoader {

	public HttpTextureDataLoader(ResourceRecycler recycler,
			String url, boolean tone, int color ,float f_alphaScale,float alphaMax,boolean alpha) {
		super(recycler, url, tone, color , f_alphaScale , alphaMax,alpha);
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
			// No request has gone out yet; the connection is only made by getInputStream.
			if (jobContext.isCancelled()) {
				return null;
			}
			is = openConnection.getInputStream();
			hbs = new HttpTextureDataStream(this, is, 8192);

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

			// Close errors on either stream are swallowed, so the bytes already read, or the null,
			// are still returned.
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
