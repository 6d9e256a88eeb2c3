/*
 * Runnable that copies a TuziNetWorkView's current timeText into its timeLabel.
 */
package com.prirofen.tuzi3.widgets;

class UpdateTimeRunnable implements Runnable {
    final TuziNetWorkView view;

    UpdateTimeRunnable(final TuziNetWorkView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.timeLabel.setText((CharSequence) this.view.timeText);
    }
}
