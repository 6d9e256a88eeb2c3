/*
 * Loads one page of a playlist off the render thread and posts start, then success or error, back
 * through Gdx.app.postRunnable in that queue order. The page index and playlist id are fixed when
 * the thread is built, while the callback reads the page's shared state only when it runs.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class LoadPageThread extends Thread {
    final EditPlaylistPage page;
    LoadCallback<MediaListPageModel> callback;
    private int pageIndex;
    private String playlistId;

    public LoadPageThread(EditPlaylistPage page, String playlistId, int pageIndex, LoadCallback<MediaListPageModel> callback) {
        super();
        this.page = page;
        this.playlistId = playlistId;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Without an API client no runnable is posted and the callback is never invoked.
        if (this.page.apiClient != null) {
            try {
                Gdx.app.postRunnable(new LoadStartRunnable(this));
                // Requests a fixed page size of 60; whatever comes back, null included, goes to
                // the success runnable.
                MediaListPageModel pageModel = this.page.apiClient.getTudanList(this.playlistId, this.pageIndex, 60);
                Gdx.app.postRunnable(new LoadSuccessRunnable(this, pageModel));
            } catch (DataException ex) {
                ex.printStackTrace();
                Gdx.app.postRunnable(new LoadErrorRunnable(this, ex));
            }
        }
    }
}
