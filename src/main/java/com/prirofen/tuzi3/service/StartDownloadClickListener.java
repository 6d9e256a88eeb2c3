/*
 * Confirm button of the update dialog: it dismisses the dialog and starts a DownloadApkTask for
 * the same helper service. The task gets the URL that the check task stored in doInBackground.
 */
package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class StartDownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask task;

    StartDownloadClickListener(UpdateCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        (new DownloadApkTask(this.task.service)).execute(new String[]{this.task.url});
    }
}
