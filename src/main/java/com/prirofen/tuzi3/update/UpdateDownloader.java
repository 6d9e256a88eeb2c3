/*
 * Checks for an app update and downloads the APK on an AsyncTask whose only parameter is the info
 * URL. It polls for JSON until it arrives or cancel is called, and reuses a saved APK whose MD5
 * matches, or else downloads and verifies a fresh one. A verified file publishes its description
 * and its must-update flag. The fields desc, mustUpdate and apkFile carry results to the UI
 * callbacks.
 */
package com.prirofen.tuzi3.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.activity.UpdateTaskActivity;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.dialog.DialogHelper;
import com.prirofen.tuzi3.util.FileDigest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloader extends AsyncTask<String, Object, File> {

	Context context;

	/**
	 * Set by cancel and read by the fetch retry loop; doInBackground resets it to false when it
	 * starts.
	 */
	private boolean cancelled = false;
	private boolean notified = false;
	private boolean mustUpdate = false;
	private String desc = "";
	File apkFile;

	public UpdateDownloader(Context context) {
		this.context = context;
	}

	/**
	 * Sends a bodiless POST with a five-second connect timeout and reads the whole reply as UTF-8.
	 * Any exception, including an HTTP error status that makes getInputStream throw, is printed
	 * and gives null, which doInBackground retries.
	 */
	public String fetchJson(String _url) {
		InputStream is = null;
		HttpURLConnection con = null;
		java.net.URL url = null;
		try {
			url = new java.net.URL(_url);
			con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setConnectTimeout(5 * 1000);
			con.setDoInput(true);
			con.setRequestMethod("POST");
			con.setUseCaches(false);
			is = con.getInputStream();
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			int ch;
			StringBuffer bout = new StringBuffer();
			while ((ch = reader.read()) != -1) {
				bout.append((char) ch);
			}

			return bout.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {

				}
			}
		}
		return null;
	}

	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * Resolves the name inside the app's private files directory, which is where openFileOutput
	 * writes, so apkFile and the output stream name one file.
	 */
	public File apkFileFor(String path) {
		return new File(context.getFilesDir(), path);
	}

	@Override
	protected File doInBackground(String... params) {
		String url = params[0];
		try {
			cancelled = false;
			Logger.log("yyyf", "url:" + url);
			String json = fetchJson(url);
			
			while(json == null && !cancelled){
				json = fetchJson(url);
				SystemClock.sleep(1000);
			}
			
			AppDownloadJsonModel appDownloadJson = new AppDownloadJsonModel(
					json);
			Logger.log("yyyf", "json:" + appDownloadJson);

			if (appDownloadJson != null) {
				String f = appDownloadJson.getF();
				if ("0".equals(f)) {

				}
			}
			// For example, vname "3.1" gives "3.1.apk" in the files directory.
			apkFile = apkFileFor(appDownloadJson.getVname() + ".apk");
			if (apkFile.exists()) {
				// A cached APK with the expected MD5 is announced without downloading; a
				// mismatching one is deleted so the download replaces it.
				if (appDownloadJson.getMd5().equals(
						FileDigest.getFileMd5(apkFile))) {
					desc = appDownloadJson.getDesc();
					mustUpdate = appDownloadJson.isMustUpdate();
					publishProgress(appDownloadJson.getDesc(),
							appDownloadJson.isMustUpdate());
					return null;
				} else {
					apkFile.delete();
				}
			}

			if (!apkFile.getParentFile().exists()) {
				apkFile.getParentFile().mkdirs();
			}
			// Without an update flag nothing is downloaded and no dialog appears.
			if (appDownloadJson.isUpdateOrCanDownload()) {
				URL url1 = new URL(appDownloadJson.getUrl());
				HttpURLConnection c = (HttpURLConnection) url1.openConnection();
				c.connect();

				InputStream is = c.getInputStream();
				FileOutputStream fos = null;
				try {
				fos = context.openFileOutput(
						apkFile.getName(), Context.MODE_WORLD_READABLE);

				byte[] buf = new byte[1024];
				while (true) {
					int read = is.read(buf, 0, 1024);
					if (read <= 0) {
						break;
					}
					fos.write(buf, 0, read);
				}
				} finally {
					if (fos != null)
						fos.close();
					is.close();
					c.disconnect();
				}
				// Hashing happens after the streams close, so the whole file is checked; a
				// mismatch deletes the file and nothing is announced.
				if (appDownloadJson.getMd5().equals(
						FileDigest.getFileMd5(apkFile))) {
					desc = appDownloadJson.getDesc();
					mustUpdate = appDownloadJson.isMustUpdate();
					publishProgress(appDownloadJson.getDesc(),
							appDownloadJson.isMustUpdate());
				} else {
					apkFile.delete();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(File result) {
		super.onPostExecute(result);
		// Mandatory updates skip the dialog in onProgressUpdate and open UpdateTaskActivity here
		// instead.
		if (mustUpdate) {
			UpdateTaskActivity.start(this.context, desc, apkFile.getPath(), mustUpdate);
		}

	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// values follow publishProgress order: the description first, then the must-update
		// Boolean.
		boolean isMustUpdate = (Boolean) values[1];

		if (!isMustUpdate) {
			DialogHelper.showConfirmDialog(context,
					String.valueOf(values[0]), new UpdateRunnable(this),
					!isMustUpdate);
		}
		this.notified = true;

	}

}
