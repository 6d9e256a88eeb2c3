package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.util.ToastHelper;

/**
 * Handles an empty play address and shows an error toast.
 */
class EmptyUrlToastRunnableC implements Runnable {
    final ParseAndPlayThreadC owner;

    EmptyUrlToastRunnableC(ParseAndPlayThreadC owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Calls onParseFailed here, where the A and B variants call tryNextSource.
        owner.owner.onParseFailed();
        ToastHelper.show(owner.owner.playerContext.getContext(), "播放地址为空,播放出错!");
    }
}
