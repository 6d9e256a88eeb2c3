/*
 * A runnable that applies a stored layout change to the index page's menu page and then asks the
 * index page to schedule a redraw; it does the same as DelayedLayoutTask plus that redraw call.
 */
package com.prirofen.tuzi3.page.index;

class DelayedLayoutRefreshTask implements Runnable {

    final IndexPage page;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int duration;
    private final int delay;


    DelayedLayoutRefreshTask(IndexPage indexPage, int x1, int y1, int w, int h, int dur, int del) {
        page = indexPage;
        x = x1;
        y = y1;
        width = w;
        height = h;
        duration = dur;
        delay = del;
    }

    /**
     * Passes 0 as the third updateLayout argument; the delay is handed to updateLayout, so the
     * task itself does not wait.
     */
    @Override
    public void run() {
        page.menuPage.updateLayout(x, y, 0, width, height,
                duration, delay);
        page.scheduleRedraw();
    }
}
