package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{

    final PlayerDownloadTask task;

    DialogDismissListener(PlayerDownloadTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
