/*
 * Runnable posted by RefreshThread once view data exists; it copies timeText into timeLabel.
 */
package com.prirofen.tuzi3.widgets;

class TimeTextUpdater implements Runnable {
    final RefreshThread outer;

    TimeTextUpdater(final RefreshThread refreshThread) {
        this.outer = refreshThread;
    }

    @Override
    public void run() {
        this.outer.view.timeLabel.setText((CharSequence) this.outer.view.timeText);
    }
}
