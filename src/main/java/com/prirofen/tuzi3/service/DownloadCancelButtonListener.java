/*
 * Cancel button handler for the package download dialog: it dismisses the dialog and sets the
 * task's cancelled flag, which ends the copy loop.
 */
package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class DownloadCancelButtonListener implements DialogInterface.OnClickListener {
    final DownloadApkTask task;

    DownloadCancelButtonListener(DownloadApkTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.task.cancelled = true;
    }
}
