/*
 * Runs on the render thread after a successful fetch and gives the fetched covers to the grid
 * page's two large cards.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.log.Logger;

class CoverApplyTask implements Runnable {
    final CoverLoadThread loader;


    CoverApplyTask(CoverLoadThread coverLoadThread) {
        loader = coverLoadThread;
    }

    /**
     * Does nothing while categoryCovers is null or empty. Otherwise it clears every pending
     * handler message, which cancels a scheduled retry, then gives movieCard the cover at key "2"
     * and cartoonCard the one at "4"; HashMap.get returns null for a missing key.
     */
    @Override
    public void run() {
        if (loader.page.categoryCovers != null
                && loader.page.categoryCovers.size() > 0) {
            if (loader.page.coverHandler != null) {
                Logger.d("Handler", "封面拉数据完成");
                loader.page.coverHandler.removeCallbacksAndMessages(null);
            }

            if (loader.page.movieCard != null) {
                loader.page.movieCard.setCover(loader.page.categoryCovers
                        .get("2"));
            }

            if (loader.page.cartoonCard != null) {
                loader.page.cartoonCard.setCover(loader.page.categoryCovers
                        .get("4"));
            }
        }
    }
}
