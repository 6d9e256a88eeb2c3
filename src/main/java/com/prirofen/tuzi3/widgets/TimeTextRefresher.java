/*
 * Runnable posted by RefreshThread while the view's data is null; it copies timeText into
 * timeLabel.
 */
package com.prirofen.tuzi3.widgets;

class TimeTextRefresher implements Runnable {
    final RefreshThread outer;

    TimeTextRefresher(final RefreshThread refreshThread) {
        this.outer = refreshThread;
    }

    @Override
    public void run() {
        this.outer.view.timeLabel.setText((CharSequence) this.outer.view.timeText);
    }
}
