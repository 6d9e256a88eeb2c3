package com.prirofen.tuzi3.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.PreferenceDataManager;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.FileDigest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ConditionalAppDownloadTask extends AsyncTask<String, Object, File> {
	final Tuzi3Service service;
	volatile boolean cancelled = false;
	private ProgressDialog progressDialog;
	private String appId;

	public ConditionalAppDownloadTask(Tuzi3Service service, String appId) {
		this.service = service;
		this.appId = appId;
		progressDialog = new ProgressDialog(service.getApplicationContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(Tuzi3App.getResString(R.string.down_recommand_app));
		progressDialog.setProgress(0);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		progressDialog
				.setOnCancelListener(new ConditionalDownloadCancelListener(this));
		progressDialog.setButton(Tuzi3App.getResString(R.string.cancel),
				new ConditionalDownloadClickListener(this));
	}

	@Override
	protected File doInBackground(String... urls) {
		try {
			AppDownloadJsonModel appInfo = new PreferenceDataManager()
					.getAppInfo(appId);

			String cacheType = urls[0];
			File destFile = service.getCacheFile(appInfo.getVname() + ".apk");
			if (destFile.exists()) {
				if (appInfo.getMd5().equals(FileDigest.computeMd5(destFile))) {
					ApkInstallUtil.install(service.getApplicationContext(),
							destFile);
					return null;
				}
				destFile.delete();
			}
			if (!destFile.getParentFile().exists()) {
				destFile.getParentFile().mkdirs();
			}

			if (appInfo.isUpdateOrCanDownload()) {
				// 下载并且安装应用
				URL url = new URL(appInfo.getUrl());
				HttpURLConnection c = (HttpURLConnection) url.openConnection();

				c.connect();
				publishProgress(appInfo.getDesc(), c.getContentLength());

				InputStream in = c.getInputStream();
				FileOutputStream fos = null;
				try {
				fos = service.openFileOutput(
						destFile.getName(), Context.MODE_WORLD_READABLE);

				byte[] buf = new byte[1024];
				int len;
				int prog = 0;
				while (0 < (len = in.read(buf, 0, buf.length)) && !cancelled) {
					fos.write(buf, 0, len);
					prog += len;
					progressDialog.setProgress(prog);
				}
				} finally {
					if (fos != null)
						fos.close();
					in.close();
					c.disconnect();
				}

				if (cancelled)
					return null;

				if (appInfo.getMd5().equals(FileDigest.computeMd5(destFile))) {
					ApkInstallUtil.install(service.getApplicationContext(),
							destFile);
				} else {
					destFile.delete();
				}
			}

			return null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			progressDialog.dismiss();
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Object... messages) {
		progressDialog.setMessage(String.valueOf(messages[0]));
		progressDialog.setMax(Integer.valueOf(String.valueOf(messages[1])));
		progressDialog.show();
	}

}
