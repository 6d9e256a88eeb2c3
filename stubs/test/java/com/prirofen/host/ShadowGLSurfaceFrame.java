/* Host stand-in (test class path): Robolectric's GLSurfaceView shadow, on top of ShadowSurfaceFrame. */
package com.prirofen.host;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Registered together with ShadowSurfaceFrame (a GLSurfaceView is a SurfaceView, so its shadow
 * must be one too). Does what Robolectric's ShadowGLSurfaceView does: pause and resume leave the
 * GL thread alone, and the GL threads are ended after each test; its surface is not created on
 * attach either (GdxDriver plays the GL thread's part).
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceFrame extends ShadowSurfaceFrame {
    private static final ConcurrentLinkedQueue<WeakReference<GLSurfaceView>> views = new ConcurrentLinkedQueue<>();

    @RealObject
    private GLSurfaceView glView;

    @Implementation
    protected void __constructor__(android.content.Context context) {
        views.add(new WeakReference<>(glView));
    }

    @Implementation
    protected void __constructor__(android.content.Context context, android.util.AttributeSet attrs) {
        views.add(new WeakReference<>(glView));
    }

    @Override
    protected void onAttachedToWindow() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Resetter
    public static void reset() {
        WeakReference<GLSurfaceView> ref;
        while ((ref = views.poll()) != null) {
            GLSurfaceView view = ref.get();
            Object thread = view == null ? null : ReflectionHelpers.getField(view, "mGLThread");
            if (thread != null) {
                ReflectionHelpers.callInstanceMethod(thread, "requestExitAndWait");
            }
        }
    }
}
