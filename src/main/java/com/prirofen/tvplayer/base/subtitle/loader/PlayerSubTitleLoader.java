/*
 * Downloads a subtitle file from a URL on a new background thread, writes it to one fixed cache
 * file and parses it as SRT, then reports the parsed map or a failure to the registered listener.
 * loadSubTitle drives the sequence: startDownLoad fetches through HttpsUtils into the cache file
 * via wirteUrlContent and writeContent, and the parser factory reads that file back. Because every
 * load shares the same file, download and parse run together under a class-wide lock. The listener
 * is read only when the thread finishes, so it should be set before loading.
 */
package com.prirofen.tvplayer.base.subtitle.loader;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.data.HttpsUtils;
import com.prirofen.tvplayer.base.subtitle.model.TuziSubTitleInfoTreeMap;
import com.prirofen.tvplayer.base.subtitle.parser.SubTitleParserFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlayerSubTitleLoader {
	private Context context;
	LoaderSubTitleListener mLoaderSubTitleListener;
	SubTitleParserFactory mSubTitleParserFactory;

	/**
	 * Both callbacks run on the loader's background thread, not on the thread that called
	 * loadSubTitle.
	 */
	public interface LoaderSubTitleListener {

		public void onLoadFail();

		public void onLoadSuccess(TuziSubTitleInfoTreeMap infoTreeMap);

	}

	public PlayerSubTitleLoader(Context context) {
		this.context = context;
		mSubTitleParserFactory = new SubTitleParserFactory(context);
	}

	/**
	 * Always the same cache file, so each download replaces the previous subtitle and loads take
	 * turns using the one file.
	 */
	public static File getSubTitleFile(Context mContext) {
		String absolutePath = new StringBuilder(mContext.getCacheDir().getAbsolutePath()).append("/").append("test.srt").toString();

		Logger.debug("eee", "getFilterluaPath absolutePath  is " + absolutePath);

		return new File(absolutePath);
	}

	final File startDownLoad(String luaUrl) {
		// loadSubTitle already filters out null and empty URLs, so this check only matters for
		// other callers.
		if (luaUrl == null) {
			throw new IllegalArgumentException("updateLuaFile() luaUrl must not be null");
		}

		File file = getSubTitleFile(context);

		// Download errors are passed on to the caller, so a failed download is not parsed.
		try {
			wirteUrlContent(context, file, luaUrl);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		Logger.info("eee", "updateLuaFile done file path is " + file.getAbsolutePath());

		return file;
	}

	/**
	 * Wirte the content of url to file.
	 * 
	 * @param file
	 * @param url
	 * @throws IOException
	 */
	public static void wirteUrlContent(Context mContext, File file, String url) throws IOException
	{
		// The input stream is closed in finally, so it is released even when writeContent throws
		// partway through.
		InputStream is = null;
		try {
			// 建立http请求链接
			is = new HttpsUtils(mContext).openContent(url);

			// 写入本地
			writeContent(file, is);

		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Wiret url content to local by its inputstream.
	 * 
	 * @param file
	 * @param is
	 * @throws IOException
	 */
	public static void writeContent(File file, InputStream is) throws IOException {

		FileOutputStream fo = null;

		try {
			// An existing file is deleted and then recreated below, so the previous subtitle's
			// bytes are gone before writing starts.
			if (!file.exists()) {
				Logger.warn("eee", "writeContent file not exists ");
				file.createNewFile();

			} else {
				Logger.info("eee", "writeContent file exists");

				file.delete();
			}

			if (!file.exists()) {
				file.createNewFile();
			}

			fo = new FileOutputStream(file);

			Logger.info("eee", "writeContent after file exists is " + file.exists() + " fo is " + fo);

			byte[] temp = new byte[512];

			int length = 0;

			// Copies in 512-byte chunks until read returns -1; for example, a 1300-byte download
			// is written as 512, 512 and 276 bytes, though read may return fewer bytes per call.
			while ((length = is.read(temp)) != -1) {
				Logger.verbose("eeeok", "write size : " + length);

				fo.write(temp, 0, length);
			}

			fo.flush();
		} finally {
			if (fo != null) {
				fo.close();
			}
		}

	}

	public void clear() {
	}

	public void loadSubTitle(final String subtitleUrl) {
		// A null or empty URL starts no thread and triggers no callback.
		if (!TextUtils.isEmpty(subtitleUrl)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						TuziSubTitleInfoTreeMap mTuziSubTitleInfoTreeMap;
						// The class-wide lock stops a second load from overwriting the shared
						// cache file while another is still writing or parsing it; the listener is
						// called only after the lock is released.
						synchronized (PlayerSubTitleLoader.class) {
							File file = startDownLoad(subtitleUrl);

							// 开始解析字幕
							mTuziSubTitleInfoTreeMap = mSubTitleParserFactory.parserSubTitle("srt", file);
						}

						if (mLoaderSubTitleListener != null) {
							mLoaderSubTitleListener.onLoadSuccess(mTuziSubTitleInfoTreeMap);
						}

					} catch (Exception e) {
						// Download errors arrive here wrapped in RuntimeException, alongside any
						// parser exception, and both end in onLoadFail.
						e.printStackTrace();

						if (mLoaderSubTitleListener != null) {
							mLoaderSubTitleListener.onLoadFail();
						}
					}
				}
			}).start();
		}
	}

	public void setLoaderSubTitleListener(LoaderSubTitleListener mLoaderSubTitleListener) {
		this.mLoaderSubTitleListener = mLoaderSubTitleListener;
	}
}
