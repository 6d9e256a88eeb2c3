/*
 * Relays events from the player control view to the LivePlayerController, adjusting the
 * controller's player view and seeking its player.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.libgdx.player2.PlayerControlListener;

class PlayerEventHandler implements PlayerControlListener {

    final LivePlayerController presenter;

    PlayerEventHandler(LivePlayerController livePlayerController) {
        this.presenter = livePlayerController;
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        // Showing makes the next control visible, and hiding makes the previous one visible; with
        // no player view nothing happens.
        if (presenter.playerView != null) {

            if (show) {
                presenter.playerView.setNextVisible(true);
            } else {
                presenter.playerView.setPrevVisible(true);
            }
        }

    }

    @Override
    public void onHidden() {
        // Playback resumes only in playback mode with playState 2.
        if (presenter.isPlaybackMode() && LivePlayerController.playState == 2){
            presenter.resumePlayback();
        }

    }

    @Override
    public void onNumberKey(int number) {

        if (presenter.playerView != null) {
            // In playState 2 the seek bar progress is reset; otherwise both the next and previous
            // controls are hidden. The seek runs even when there is no player view.
            if (LivePlayerController.playState == 2) {
                presenter.playerView.getSeekBar().resetProgress();
            } else {
                presenter.playerView.setNextVisible(false);
                presenter.playerView.setPrevVisible(false);
            }
        }
        presenter.player.seekTo(number);
    }

}
