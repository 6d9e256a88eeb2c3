/*
 * Checks for an application update for the helper service and asks the user about it.
 * doInBackground stores the URL, fetches and parses the JSON description, and sends the
 * description to onProgressUpdate only when an update is offered. On the UI thread,
 * onProgressUpdate builds and shows a non-cancellable dialog. Its buttons either stop the service
 * or start DownloadApkTask with the stored URL.
 */
package com.prirofen.tuzi3.service;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;

import java.io.File;

class UpdateCheckTask extends AsyncTask<String, Object, File> {
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    final TuziHelperService service;
    /**
     * Left package-private so StartDownloadClickListener can read it. It is written in
     * doInBackground before any dialog can be shown.
     */
    String url;

    public UpdateCheckTask(TuziHelperService service) {
        this.service = service;
        this.dialogBuilder = new AlertDialog.Builder(service.getApplicationContext());
        this.dialogBuilder.setTitle("软件更新");
        this.dialogBuilder.setCancelable(false);
        this.dialogBuilder.setNegativeButton("取消", new StopServiceClickListener(this));
        this.dialogBuilder.setNeutralButton("确定", new StartDownloadClickListener(this));
    }

    @Override
    protected File doInBackground(String... params) {
        this.url = params[0];
        Logger.error(TuziHelperService.TAG, "url:" + this.url);
        AppDownloadJsonModel model = new AppDownloadJsonModel(this.service.fetchResponse(this.url));
        // With no update on offer, no dialog is built and this task does not stop the service.
        if (model.isUpdateOrCanDownload()) {
            this.publishProgress(new Object[]{model.getDesc()});
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        this.dialogBuilder.setMessage(String.valueOf(values[0]));
        this.dialog = this.dialogBuilder.create();
        // shown from a service, so the dialog needs a system alert window
        this.dialog.getWindow().setType(2003);
        this.dialog.show();
    }
}
