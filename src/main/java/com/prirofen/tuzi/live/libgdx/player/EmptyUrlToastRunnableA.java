package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.util.ToastHelper;

/**
 * Handles an empty play address and shows an error toast.
 */
class EmptyUrlToastRunnableA implements Runnable {
    final ParseAndPlayThreadA owner;

    EmptyUrlToastRunnableA(ParseAndPlayThreadA owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Moves on to the next source before the toast appears.
        owner.owner.tryNextSource();
        ToastHelper.show(owner.owner.playerContext.getContext(), "播放地址为空,播放出错!");
    }
}
