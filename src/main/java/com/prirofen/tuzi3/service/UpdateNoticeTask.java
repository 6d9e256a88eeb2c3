/*
 * Posts to the stored URL to check for an update. When an update is offered, it starts
 * UpdateDownloadTask with the same URL from onProgressUpdate.
 */
package com.prirofen.tuzi3.service;

import android.os.AsyncTask;

import com.prirofen.tuzi3.model.AppDownloadJsonModel;

import java.io.File;

class UpdateNoticeTask extends AsyncTask<String, Object, File> {
    private String url;
    final Tuzi3Service service;

    public UpdateNoticeTask(Tuzi3Service service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    protected File doInBackground(String... params) {
        AppDownloadJsonModel model = new AppDownloadJsonModel(this.service.postAndReadResponse(this.url));
        if (model.isUpdateOrCanDownload()) {
            this.publishProgress(new Object[]{model.getDesc()});
        }

        return null;
    }

    /**
     * The published description is ignored here; publishing moves the work onto the UI thread,
     * where AsyncTask.execute is meant to be called.
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        (new UpdateDownloadTask(this.service)).execute(new String[]{this.url});
    }
}
