package com.prirofen.tuzi.live.libgdx.player;

/**
 * Refreshes the time label of the panel.
 */
class PanelSpeedTextRunnable implements Runnable {

    final PlayerHandler owner;

    PanelSpeedTextRunnable(PlayerHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the GL thread.
        owner.owner.screen.getSpeedLabel().setText(owner.owner.speedMeter.getSpeedText());
    }
}
