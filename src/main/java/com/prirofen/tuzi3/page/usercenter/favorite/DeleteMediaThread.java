/*
 * Performs one blocking delete call off the render thread and posts start, result or error
 * runnables back through Gdx.app.postRunnable, so the callback always runs on the render thread.
 * The start runnable is queued before the network call, so onStart runs before onSuccess or
 * onError.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class DeleteMediaThread extends Thread {
    int position;
    final EditPlaylistPage page;
    private MediaListModel model;
    LoadCallback<Boolean> callback;

    public DeleteMediaThread(EditPlaylistPage page, MediaListModel model, LoadCallback<Boolean> callback, int position) {
        super();
        this.page = page;
        this.model = model;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        // With no API client nothing is posted, so the callback receives none of its three calls.
        if (this.page.apiClient != null) {
            try {
                Gdx.app.postRunnable(new DeleteStartRunnable2(this));
                // Deletes by the model's vid; a DataException skips the result runnable and posts
                // the error runnable instead.
                boolean isSuccess = this.page.apiClient.deleteTudan(this.model.getVid());
                Gdx.app.postRunnable(new DeleteResultRunnable2(this, isSuccess));
            } catch (DataException ex) {
                ex.printStackTrace();
                Gdx.app.postRunnable(new DeleteErrorRunnable2(this, ex));
            }
        }
    }
}
