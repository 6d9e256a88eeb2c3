/*
 * Sets the plugin download task's cancelled flag when its progress dialog is cancelled, for
 * example with the back key, which ends the copy loop.
 */
package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class PluginDownloadCancelListener implements DialogInterface.OnCancelListener {
    final PluginDownloadTask task;

    PluginDownloadCancelListener(PluginDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.cancelled = true;
    }
}
