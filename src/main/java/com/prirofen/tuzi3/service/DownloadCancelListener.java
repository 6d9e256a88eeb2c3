/*
 * Sets the download task's cancelled flag when its progress dialog is cancelled, for example with
 * the back key, which stops the copy loop.
 */
package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final DownloadApkTask task;

    DownloadCancelListener(DownloadApkTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.cancelled = true;
    }
}
