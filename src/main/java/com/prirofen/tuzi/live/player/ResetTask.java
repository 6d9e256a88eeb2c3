/*
 * Runs on its own thread. Under syncLock it resets and releases any non-idle player and returns
 * the view to idle. It then schedules MSG_PREPARE 500 ms later so the handler's thread builds the
 * new player. The resetting flag makes resetPlayerAsync skip a second task while this one runs.
 */
package com.prirofen.tuzi.live.player;

class ResetTask implements Runnable{
    final VideoView view;

    ResetTask(VideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        synchronized (view.syncLock) {
            view.resetting = true;
            if (view.mediaPlayer != null
                    && view.currentState != 0) {
                if (view.mediaPlayer != null) {
                    view.mediaPlayer.reset();
                }
                if (view.mediaPlayer != null) {
                    view.mediaPlayer.release();
                }
                view.mediaPlayer = null;
                view.currentState = 0;
            }
        }
        // Removing any pending MSG_PREPARE first means back-to-back resets lead to a single
        // prepare.
        view.handler. removeMessages(VideoView.MSG_PREPARE);
        view.handler.sendEmptyMessageDelayed(VideoView.MSG_PREPARE, 500);
        view.resetting = false;
        
    }
}
