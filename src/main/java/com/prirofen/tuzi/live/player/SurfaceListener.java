/*
 * Ties the surface lifecycle to the player. Creation stores the holder and opens the video,
 * destruction clears the holder and releases the player along with its target state, and a size
 * change replays a pending seek. Each callback then forwards to the PlaybackListener.
 */
package com.prirofen.tuzi.live.player;

import android.util.Log;
import android.view.SurfaceHolder;

class SurfaceListener implements SurfaceHolder.Callback{
	final VideoView view;

    SurfaceListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        try{
            // A stored seek is applied only once start has been requested and the new surface size
            // equals videoWidth by videoHeight.
            boolean isValidState = (view.targetState == 3);
            boolean hasValidSize = (view.videoWidth == w && view.videoHeight == h);
            if (view.mediaPlayer != null && isValidState && hasValidSize) {
                if (view.seekWhenPrepared != 0) {
                    view.seekTo(view.seekWhenPrepared);
                }
            }
            if (view.listener != null)
                view.listener.surfaceChanged(holder, format, w, h);
        }catch(Exception e){
            Log.e("SurfaceListener", "surfaceChanged failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // openVideo returns early without a holder, so the holder must be stored first.
        view.surfaceHolder = holder;
        view.openVideo();
        if (view.listener != null)
            view.listener.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before release, so openVideo does nothing until a new surface exists.
        view.surfaceHolder = null;
        view.release(true);
        if (view.listener != null)
            view.listener.surfaceDestroyed(holder);
    }
    
}
