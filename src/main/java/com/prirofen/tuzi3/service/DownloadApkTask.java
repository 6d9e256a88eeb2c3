/*
 * Downloads and installs an application package for the helper service behind a cancellable
 * progress dialog. doInBackground fetches a JSON description from the URL passed to execute and
 * installs an existing package at once if its MD5 matches. Otherwise, when the model allows it, it
 * downloads the package and installs it only if the new file's MD5 matches. Both dialog listeners
 * cancel by setting the shared cancelled flag, and onPostExecute stops the service once the work
 * ends.
 */
package com.prirofen.tuzi3.service;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.FileDigest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadApkTask extends AsyncTask<String, Object, File> {
    /**
     * The dialog listeners set this on the UI thread and the copy loop reads it on the worker
     * thread; volatile makes the write visible to the loop.
     */
    volatile boolean cancelled = false;
    private ProgressDialog progressDialog;
    final TuziHelperService service;

    public DownloadApkTask(TuziHelperService service) {
        this.service = service;
        this.progressDialog = new ProgressDialog(service.getApplicationContext());
        this.progressDialog.setProgressStyle(1);
        this.progressDialog.setTitle("软件升级");
        this.progressDialog.setProgress(0);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(true);
        this.progressDialog.getWindow().setType(2003);
        // Cancelling the dialog and pressing its cancel button both only set the flag; the loop
        // notices it after its next read.
        this.progressDialog.setOnCancelListener(new DownloadCancelListener(this));
        this.progressDialog.setButton("取消", new DownloadCancelButtonListener(this));
    }

    /**
     * Every path returns null, including the caught-exception path, so callers use completion
     * rather than the File value.
     */
    @Override
    protected File doInBackground(String... params) {
        File result;
        try {
            String url = params[0];
            // params[0] is the metadata URL; the parsed model supplies the file name (vname plus
            // .apk), the expected MD5, the download URL and the description.
            AppDownloadJsonModel model = new AppDownloadJsonModel(this.service.fetchResponse(url));
            File file = this.service.getLocalFile(model.getVname() + ".apk");
            if (file.exists()) {
                // an already downloaded, intact package is installed right away
                if (model.getMd5().equals(FileDigest.md5(file))) {
                    ApkInstallUtil.install(this.service.getApplicationContext(), file);
                    return null;
                }

                // A file whose MD5 does not match is removed, so the download starts from an empty
                // file.
                file.delete();
            }

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            // If the model offers no update or download, nothing is fetched and the method just
            // returns null.
            if (model.isUpdateOrCanDownload()) {
                HttpURLConnection connection = (HttpURLConnection)(new URL(model.getUrl())).openConnection();
                connection.connect();
                // The description and the Content-Length reach onProgressUpdate on the UI thread.
                // There they set the dialog message and maximum and show the dialog; an unknown
                // length arrives as -1.
                this.publishProgress(new Object[]{model.getDesc(), connection.getContentLength()});
                InputStream input = connection.getInputStream();
                FileOutputStream output = null;
                try {
                output = this.service.openFileOutput(file.getName(), 1);
                byte[] buffer = new byte[1024];
                int read;
                int total = 0;

                while(true) {
                    // The loop stops at end of stream or on cancellation. The check runs after a
                    // read, so a chunk read after cancellation is never written.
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
                // A cancelled download goes through neither the MD5 check nor the install.
                if (this.cancelled) {
                    return null;
                }

                // Only a file whose MD5 equals the advertised one is installed; any mismatch, for
                // example from a truncated transfer, deletes the file.
                if (model.getMd5().equals(FileDigest.md5(file))) {
                    ApkInstallUtil.install(this.service.getApplicationContext(), file);
                } else {
                    file.delete();
                }
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            // Dismisses the dialog on every path, including the early install return, cancellation
            // and any caught exception.
            this.progressDialog.dismiss();
        }

        return result;
    }

    /**
     * The helper service stops after every outcome, because doInBackground catches all exceptions
     * and always completes.
     */
    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        this.service.stopSelf();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        this.progressDialog.setMessage(String.valueOf(values[0]));
        // values[1] is the boxed Content-Length, converted back to an int through its string form.
        this.progressDialog.setMax(Integer.valueOf(String.valueOf(values[1])));
        this.progressDialog.show();
    }
}
