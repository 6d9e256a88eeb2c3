/* Host stand-in (test class path): the surface frame that Robolectric's SurfaceView holder leaves null. */
package com.prirofen.host;

import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * On a device a SurfaceView's holder reports its surface frame (the view's size); Robolectric's
 * fake holder answers null, which the live player's VideoView reads when it sizes the video. This
 * shadow's holder answers the view's bounds. No surface is created: a test that plays video calls
 * the holder's callbacks itself (getFakeSurfaceHolder().getCallbacks()).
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
