package com.prirofen.tuzi3.service;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener{

    final PlayerDownloadTask task;
    private final String url;

    DialogConfirmListener(PlayerDownloadTask task, String url){
        this.task = task;

        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new ConditionalAppDownloadTask(task.service,url).execute("");
    }

}
