/*
 * Cancel button of the update dialog: it dismisses the dialog and stops the helper service, since
 * no download will follow.
 */
package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class StopServiceClickListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask task;

    StopServiceClickListener(UpdateCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.task.service.stopSelf();
    }
}
