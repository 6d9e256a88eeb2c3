package com.prirofen.test;

import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import com.prirofen.host.StubGL;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Starts an AndroidApplication under Robolectric and plays the GL thread's part on the test
 * (main) thread: the GLSurfaceView never gets a surface here, so the Renderer is called by hand.
 */
public final class GdxDriver<T extends AndroidApplication> {
    public final ActivityController<T> controller;
    public final T activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = StubGL.gl10();

    private GdxDriver(ActivityController<T> controller, int width, int height) {
        this.controller = controller.setup(); // onCreate -> initialize(...), onStart, onResume, visible
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl10, new EGLConfig() {}); // installs AndroidGL20 (GLES20 natives are no-ops here) ...
        graphics.setGL20(StubGL.gl20());                     // ... so swap in the stub: graphics.getGL20(), Gdx.gl, Gdx.gl20
        graphics.onSurfaceChanged(gl10, width, height);       // first time: create(); then resize(w, h)
    }

    public static <T extends AndroidApplication> GdxDriver<T> start(Class<T> type) {
        return new GdxDriver<>(Robolectric.buildActivity(type), 1280, 720);
    }

    /** e.g. Robolectric.buildActivity(type, intentWithExtras) */
    public static <T extends AndroidApplication> GdxDriver<T> start(ActivityController<T> c, int w, int h) {
        return new GdxDriver<>(c, w, h);
    }

    /** One frame: Android main-looper tasks, then postRunnable()s, queued input -> InputProcessor, render(). */
    public GdxDriver<T> frame() {
        ShadowLooper.idleMainLooper();
        graphics.onDrawFrame(gl10);
        return this;
    }

    public GdxDriver<T> frames(int n) {
        for (int i = 0; i < n; i++) frame();
        return this;
    }

    /** Down+up through Activity.dispatchKeyEvent -> focused GLSurfaceView -> libGDX's OnKeyListener. */
    public GdxDriver<T> key(int androidKeyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, androidKeyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, androidKeyCode));
        return frame(); // libGDX hands queued key events to the InputProcessor in the next frame
    }

    /**
     * finish() + pause/stop/destroy. AndroidGraphics.destroy() (called from onPause when finishing)
     * waits, without a time-out, for the GL thread's next onDrawFrame, which never comes here: a
     * helper thread plays that part. (A plain controller.pause()/resume() needs no help: libGDX
     * queues the pause on GLSurfaceView's GLThread, which does run under Robolectric.)
     */
    public void finishAndDestroy() throws InterruptedException {
        withGlThread(() -> {
            activity.finish();
            controller.pause().stop().destroy();
        });
    }

    /** pause/stop when another activity comes on top: AndroidGraphics.pause() waits for the GL thread too. */
    public void pauseAndStop() throws InterruptedException {
        withGlThread(() -> controller.pause().stop());
    }

    private void withGlThread(Runnable r) throws InterruptedException {
        Thread gl = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                if (flag("destroy") || flag("pause")) graphics.onDrawFrame(gl10); // runs pause()/dispose() like the GL thread would
                try { Thread.sleep(1); } catch (InterruptedException e) { return; }
            }
        }, "fake-GL-thread");
        gl.setDaemon(true);
        gl.start();
        try {
            r.run();
        } finally {
            gl.interrupt();
            gl.join();
        }
    }

    private boolean flag(String name) {
        try {
            Field f = AndroidGraphics.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
