package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.libgdx.player2.PlayerControlListener;

class PlayerEventHandler implements PlayerControlListener {

    final LivePlayerController presenter;

    PlayerEventHandler(LivePlayerController livePlayerController) {
        this.presenter = livePlayerController;
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        if (presenter.controlPanel != null) {

            if (show) {
                presenter.controlPanel.show(true);
            } else {
                presenter.controlPanel.hide(true);
            }
        }

    }

    @Override
    public void onHidden() {
        if (presenter.isPlaybackMode() && LivePlayerController.playMode == 2){
            presenter.resumePlayback();
        }

    }

    @Override
    public void onNumberKey(int number) {

        if (presenter.controlPanel != null) {
            if (LivePlayerController.playMode == 2) {
                presenter.controlPanel.getPanel().refresh();
            } else {
                presenter.controlPanel.show(false);
                presenter.controlPanel.hide(false);
            }
        }
        presenter.player.inputNumber(number);
    }

}
