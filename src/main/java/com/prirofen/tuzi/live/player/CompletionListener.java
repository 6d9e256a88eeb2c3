/*
 * On playback completion, sets both currentState and targetState of the owning VideoView to 5
 * (completed), then reports the new state to the PlaybackListener before reporting completion.
 */
package com.prirofen.tuzi.live.player;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener{
    final VideoView view;

    CompletionListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        view.currentState = 5;
        view.targetState = 5;
        if (view.listener != null) {
            view.listener.onStateChanged(view.currentState);
            view.listener.onCompletion(view.mediaPlayer);
        }
    }
}
