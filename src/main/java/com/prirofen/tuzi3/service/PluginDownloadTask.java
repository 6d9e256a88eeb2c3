/*
 * Downloads and installs a player plugin package for Tuzi3Service behind a cancellable progress
 * dialog. The metadata URL is fixed at construction and posted to get a JSON description. A cached
 * package with a matching MD5 is installed at once; otherwise the package is downloaded without
 * consulting the model's update flag and installed only if its MD5 matches. The cancel listeners
 * set the shared cancelled flag that the copy loop checks, and the finally block dismisses the
 * dialog on every path.
 */
package com.prirofen.tuzi3.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.FileDigest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class PluginDownloadTask extends AsyncTask<String, Object, File> {
    /**
     * The dialog listeners write this on the UI thread and the worker loop reads it; volatile
     * makes the write visible across the two threads.
     */
    volatile boolean cancelled = false;
    private ProgressDialog progressDialog;
    final Tuzi3Service service;
    /**
     * This metadata URL is used instead of any arguments passed to execute.
     */
    private String url;

    public PluginDownloadTask(Tuzi3Service service, String url) {
        this.service = service;
        this.url = url;
        this.progressDialog = new ProgressDialog(service.getApplicationContext());
        this.progressDialog.setProgressStyle(1);
        this.progressDialog.setTitle("亦看播放插件");
        this.progressDialog.setProgress(0);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(true);
        this.progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        this.progressDialog.setOnCancelListener(new PluginDownloadCancelListener(this));
        this.progressDialog.setButton(Tuzi3App.getResString(R.string.cancel), new PluginDownloadCancelButtonListener(this));
    }

    /**
     * The params are ignored, and every path yields null, so only completion matters to a caller.
     */
    @Override
    protected File doInBackground(String... params) {
        File result;
        try {
            String response = this.service.postAndReadResponse(this.url);
            AppDownloadJsonModel model = new AppDownloadJsonModel(response);
            // The package name is the model's vname plus .apk, inside the service's cache
            // location.
            File file = this.service.getCacheFile(model.getVname() + ".apk");
            if (file.exists()) {
                if (model.getMd5().equals(FileDigest.md5(file))) {
                    ApkInstallUtil.install(this.service.getApplicationContext(), file);
                    return null;
                }

                // A cached file with the wrong MD5 is removed before a fresh download.
                file.delete();
            }

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            HttpURLConnection connection = (HttpURLConnection)(new URL(model.getUrl())).openConnection();
            connection.connect();
            // The description and the Content-Length go to onProgressUpdate on the UI thread; an
            // unknown length arrives as -1.
            this.publishProgress(new Object[]{model.getDesc(), connection.getContentLength()});
            InputStream input = connection.getInputStream();
            FileOutputStream output = null;
            try {
            output = this.service.openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
            byte[] buffer = new byte[1024];
            int read;
            int total = 0;

            while(true) {
                // The copy ends at end of stream or on cancellation. The flag is tested after each
                // read, so a chunk read after cancelling is dropped, not written.
                if ((read = input.read(buffer, 0, 1024)) <= 0 || this.cancelled) {
                    break;
                }

                output.write(buffer, 0, read);
                total += read;
                this.progressDialog.setProgress(total);
            }
            } finally {
                if (output != null)
                    output.close();
                input.close();
                connection.disconnect();
            }
            // A cancelled download is neither verified nor installed.
            if (this.cancelled) {
                return null;
            }

            // Installs only when the written file's MD5 matches the advertised value; otherwise
            // the file is deleted so it is not reused.
            if (model.getMd5().equals(FileDigest.md5(file))) {
                ApkInstallUtil.install(this.service.getApplicationContext(), file);
            } else {
                file.delete();
            }

            result = null;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            // Runs after every path, including the early install return and any caught exception.
            this.progressDialog.dismiss();
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        this.progressDialog.setMessage(String.valueOf(values[0]));
        // The boxed content length is converted back to an int through its string form and becomes
        // the dialog's maximum.
        this.progressDialog.setMax(Integer.valueOf(String.valueOf(values[1])));
        this.progressDialog.show();
    }
}
