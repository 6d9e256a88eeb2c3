/*
 * Shows the page's detail in subPage only when both exist and the detail's vtype is "3"; otherwise
 * nothing happens.
 */
package com.prirofen.tuzi3.page.detail.data;

class PlayVideoTask implements Runnable {
    final BaseDetailPage page;

    PlayVideoTask(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (this.page.subPage != null && this.page.detail != null && "3".equals(this.page.detail.getVtype())) {
            this.page.subPage.showDetail(this.page.detail);
        }
    }
}
