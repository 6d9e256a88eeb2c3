/*
 * Raises the like count shown for the current detail by one on the render thread, then redraws the
 * sub page and caches the detail again.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class LikeRunnable implements Runnable {
    final MediaDetailPage3 page;

    LikeRunnable(MediaDetailPage3 page) {
        this.page = page;
    }

    @Override
    public void run() {
        String countCommendNum = page.detail.getCountCommend();
        try {
            // A non-numeric count throws here and skips the redraw and the caching. A count of
            // "12" becomes "13".
            int v = Integer.parseInt(countCommendNum);
            page.detail.setCountCommend(String.valueOf(v+1));
            if (page.subPage != null && page.detail != null) {
                page.subPage.showDetail(page.detail);
            }
            try {
                page.dataSource.cacheTudanDetail(page.detail.getVid());
            } catch (DataException e) {
                e.printStackTrace();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
