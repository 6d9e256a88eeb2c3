/*
 * Sends the like for one video id through the page's data source off the render thread. Any
 * exception is only printed, and a null data source skips the call.
 */
package com.prirofen.tuzi3.page.detail.data;

class LikeThread extends Thread {
    final MediaDetailPage3 page;
    private String vid;

    public LikeThread(MediaDetailPage3 page,String vid) {
        super();
        this.page = page;
        this.vid = vid;
    }

    public void run() {
        if (page.dataSource != null) {
            try {
                page.dataSource.praiseTudan(vid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
