/* Host stand-in (test class path): a SurfaceView's surface, which Robolectric never creates. */
package com.prirofen.host;

import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * On a device a SurfaceView's surface is created once the view is attached to its window, and its
 * holder reports the surface frame (the view's size). Robolectric's fake holder never tells its
 * callbacks and answers a null frame, which the live player's VideoView reads when it sizes the
 * video. With this shadow the holder answers the view's bounds and its callbacks hear
 * surfaceCreated when the view is attached (ShadowGLSurfaceFrame keeps libGDX's GL view out of it).
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceFrame extends ShadowSurfaceView {
    @RealObject
    private SurfaceView surfaceView;
    private final FrameHolder holder = new FrameHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    private class FrameHolder extends FakeSurfaceHolder {
        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, surfaceView.getWidth(), surfaceView.getHeight());
        }
    }
}
