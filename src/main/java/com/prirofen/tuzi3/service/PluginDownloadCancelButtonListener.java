/*
 * Cancel button handler for the plugin download dialog: it dismisses the dialog and sets the
 * task's cancelled flag, which the copy loop checks.
 */
package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class PluginDownloadCancelButtonListener implements DialogInterface.OnClickListener {
    final PluginDownloadTask task;

    PluginDownloadCancelButtonListener(PluginDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.task.cancelled = true;
    }
}
