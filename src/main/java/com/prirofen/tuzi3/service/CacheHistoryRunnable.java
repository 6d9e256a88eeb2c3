/*
 * Logs the title of a media detail model and saves the model to the history cache keyed by its
 * vid, for use as a Runnable on another thread.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.util.HistoryCache;

class CacheHistoryRunnable implements Runnable {
    private final MediaDetailModel model;
    final Tuzi3Service service;

    /**
     * The model is held by reference and read only when run executes, so it is saved in whatever
     * state it has at that moment.
     */
    CacheHistoryRunnable(Tuzi3Service service, MediaDetailModel model) {
        this.service = service;
        this.model = model;
    }

    @Override
    public void run() {
        Logger.info("History", "缓存历史文件，历史的片名：" + this.model.getName());
        HistoryCache.saveHistory(this.model.getVid(),this.model);
    }
}
