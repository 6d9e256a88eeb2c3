/*
 * Downloads and installs an application update for Tuzi3Service, showing progress in an install
 * helper dialog. doInBackground posts to the URL passed to execute, parses the JSON description
 * and installs a cached package if its MD5 matches. Otherwise, when the model allows it, it
 * streams the package to a file and checks network availability after each chunk. A downloaded
 * file is installed only if its MD5 matches and deleted otherwise; the dialog is dismissed in
 * finally on every path.
 */
package com.prirofen.tuzi3.service;

import android.content.Context;
import android.os.AsyncTask;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.dialog.DialogHelper;
import com.prirofen.tuzi3.dialog.InstallHelperView;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.FileDigest;
import com.prirofen.tuzi3.util.WifiStatusHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateDownloadTask extends AsyncTask<String, Object, File> {
    private boolean cancelled = false;
    /**
     * The helper creates progressBarView in the constructor, and the same helper later shows and
     * dismisses the dialog that holds it.
     */
    DialogHelper progressTracker = new DialogHelper();
    InstallHelperView progressBarView;
    final Tuzi3Service service;

    public UpdateDownloadTask(Tuzi3Service service) {
        this.service = service;
        this.progressBarView = this.progressTracker.createInstallHelperView(service);
    }

    @Override
    protected File doInBackground(String... strings) {
        // This variable is never assigned, so every return yields null; callers get only the
        // completion.
        File localFile = null;
        try {
            String url = strings[0];
            String infoJson = this.service.postAndReadResponse(url);
            AppDownloadJsonModel appDownloadJsonModel = new AppDownloadJsonModel(infoJson);
            if(appDownloadJsonModel!=null) {
                Logger.debug("Tuzi3",appDownloadJsonModel.toString());
            }
            // The package name is the model's vname plus .apk, inside the service's cache
            // location.
            File update = this.service.getCacheFile(appDownloadJsonModel.getVname() + ".apk");
            if (update.exists()) {
                if (appDownloadJsonModel.getMd5().equals(FileDigest.md5(update))) {
                    ApkInstallUtil.install(this.service.getApplicationContext(), update);
                    return localFile;
                } else {
                    // A cached package with the wrong MD5 is removed before downloading again.
                    update.delete();
                }
            }

            if (!update.getParentFile().exists()) {
                update.getParentFile().mkdirs();
            }
            if (appDownloadJsonModel.isUpdateOrCanDownload()) {
                HttpURLConnection conn = (HttpURLConnection) (new URL(appDownloadJsonModel.getUrl())).openConnection();
                conn.connect();
                // onProgressUpdate reads only objects[1], the Content-Length; the description is
                // carried but not shown.
                this.publishProgress(new Object[]{appDownloadJsonModel.getDesc(), conn.getContentLength()});
                InputStream inputStream = conn.getInputStream();
                FileOutputStream fileOutputStream = null;
                try {
                fileOutputStream = this.service.openFileOutput(update.getName(), Context.MODE_WORLD_READABLE);
                byte[] bytes = new byte[1024];
                int temp = 0;
                int total = 0;
                // Copies chunks of at most 1024 bytes until end of stream or cancellation. For
                // example, a 2500-byte body can arrive as 1024, 1024 and 452, so total reaches
                // 2500.
                while ((temp = inputStream.read(bytes, 0, 1024)) > 0 && !this.cancelled) {
                    fileOutputStream.write(bytes, 0, temp);
                    total = total + temp;
                    progressBarView.setProgress(total);
                    // stop the download once the network is gone
                    if (!new WifiStatusHelper().isNetworkAvailable()) {
                        Utils.showToast(Tuzi3App.getResString(R.string.tuzihelper_download_error));
                        // Leaving on lost network leaves a short file, and the MD5 check below
                        // then deletes it instead of installing it.
                        break;
                    }
                }
                } finally {
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                    inputStream.close();
                    conn.disconnect();
                }
                if (this.cancelled) {
                    return localFile;
                }
                // Installs only when the written file's MD5 equals the advertised one.
                if (appDownloadJsonModel.getMd5().equals(FileDigest.md5(update))) {
                    ApkInstallUtil.install(this.service.getApplicationContext(), update);
                } else {
                    update.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every path, including the early return after a cached install and any
            // caught exception.
            progressTracker.dismissInstallDialog();
        }
        return localFile;
    }

    @Override
    protected void onProgressUpdate(Object... objects) {
        // The dialog appears on the UI thread at the only progress publication, which happens just
        // before the copy starts.
        progressTracker.showInstallDialog();

        // The boxed content length is converted through its string form; an unknown length of -1
        // is passed on as the maximum.
        progressBarView.setProgressBarMax(Integer.valueOf(String.valueOf(objects[1])));
    }
}
