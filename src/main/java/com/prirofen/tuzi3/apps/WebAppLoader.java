/*
 * Downloads an app package in the background into the app's private files directory. It reuses an
 * existing copy whose digest matches the expected value and deletes any download whose digest does
 * not match. doInBackground stores the app id and package name in fields. onProgressUpdate and
 * onPostExecute then attach them to each broadcast they send under the same action, so the task
 * must be executed with all five string parameters. The final broadcast reports now and total as
 * 100 and carries the file path only on success.
 */
package com.prirofen.tuzi3.apps;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.b.a.f;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.util.FileDigest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Web应用安装包下载器
 * 
 */
public class WebAppLoader extends AsyncTask<String, Object, File> {
	private Context context = null;
	/**
	 * lasttime and time throttle progress updates: time holds the moment of the last published
	 * update and starts at 0, so the first chunk always publishes.
	 */
	private long lasttime = 0;
	private long time = 0;
	/**
	 * Both are set in doInBackground and read later by the UI-thread callbacks.
	 */
	private String packagename;
	private String id;

	public WebAppLoader(Context context) {
		this.context = context;
	}

	@Override
	protected File doInBackground(String... params) {
		try {
			// 参数依次为: 应用id、下载地址、文件校验值、包名、文件名
			String appId = params[0];
			String url = params[1];
			String md = params[2];
			String pkg = params[3];
			String name = params[4];
			packagename = pkg;
			id = appId;
			File filesDir = context.getFilesDir();
			File file = new File(filesDir, name + ".apk");
			// Rejects a name that resolves outside the files directory, such as one containing
			// "../", by requiring the canonical parent to be exactly filesDir; the null result
			// still leads to a broadcast, just without a file path.
			if (!filesDir.getCanonicalFile().equals(
					file.getCanonicalFile().getParentFile())) {
				return null;
			}
			// A cached copy with the expected digest is returned with no network access; a
			// mismatching copy is deleted so the download starts fresh.
			if (file.exists()) {
				if (md.equals(FileDigest.getFileDigest(file))) {
					return file;
				} else {
					file.delete();
				}
			}

			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			TuziApiClient client = new TuziApiClient();
			client.reportAppAction(appId, "download");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("download", name);
			f.a(App.instance, "recommendApp", map);
			URL myfileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myfileUrl
					.openConnection();
			conn.connect();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
			is = conn.getInputStream();

			// openFileOutput writes by bare file name into the files directory, which is where the
			// file built above points, so the digest check below reads the bytes just written.
			fos = context.openFileOutput(file.getName(),
					Context.MODE_WORLD_READABLE);
			byte[] buffer = new byte[1024];
			int len = 0;
			int now = 0;
			while ((len = is.read(buffer, 0, buffer.length)) > 0) {
				fos.write(buffer, 0, len);
				now = now + len;
				// 更新进度

				lasttime = System.currentTimeMillis();
				// Example: with the last publish at 1000 ms, chunks at 1100 and 1250 ms publish
				// only at 1250, since 100 is under 200 and 250 is not; the content length may be
				// -1 when the server omits it.
				if (lasttime - time >= 200) {
					time = lasttime;
					this.publishProgress(now, conn.getContentLength());
				}
			}
			fos.close();
			is.close();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				conn.disconnect();
			}

			// The downloaded file must match the expected digest; otherwise it is deleted and the
			// method falls through to return null.
			if (md.equals(FileDigest.getFileDigest(file))) {
				return file;
			} else {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 下载结束后广播结果，成功时附带文件路径
	 * 
	 * @param aVoid
	 */
	@Override
	protected void onPostExecute(File aVoid) {
		Intent intent = new Intent("com.prirofen.tuzi3.market");
		intent.putExtra("now", 100);
		intent.putExtra("total", 100);
		intent.putExtra("id", id);
		intent.putExtra("packagename", packagename);
		if (aVoid != null) {
			intent.putExtra("file", aVoid.getAbsolutePath());
		}
		context.sendBroadcast(intent);
		super.onPostExecute(aVoid);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// values are the boxed now and total ints from publishProgress; they are converted back
		// through their string form.
		int total = Integer.valueOf(String.valueOf(values[1]));
		int now = Integer.valueOf(String.valueOf(values[0]));
		Intent intent = new Intent("com.prirofen.tuzi3.market");
		intent.putExtra("now", now);
		intent.putExtra("total", total);
		intent.putExtra("id", id);
		intent.putExtra("packagename", packagename);
		context.sendBroadcast(intent);
		super.onProgressUpdate(values);
	}

}
