/*
 * Runs one asynchronous pixmap load as a small state machine guarded by this object's monitor.
 * startLoad acts only from idle and reuses any future still held, and cancel returns a running
 * load to idle. onFutureDone records the result, then calls onPixmapLoaded outside the lock,
 * passing null when the load produced nothing.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.Pixmap;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.gdx.ResourceHolder;
import com.prirofen.lib.gdx.ResourceRecycler;

public abstract class PixmapLoadTask extends ResourceHolder implements ImageCallback<Pixmap> {
    private ImageResult<Pixmap> task;
    private Pixmap pixmap;
    // 0 idle, 1 loading, 2 a pixmap arrived, 3 the load gave no pixmap
    private int state = 0;

    public PixmapLoadTask(ResourceRecycler recycler) {
        super(recycler);
    }

    protected abstract ImageResult<Pixmap> createTask(ImageCallback<Pixmap> callback);

    public void disposePixmap(Pixmap pixmap) {
        if ((pixmap != null) && (!pixmap.isDisposed()))
            pixmap.dispose();
    }

    protected synchronized void startLoad() {
        if (this.state == 0) {
            this.state = 1;
            if (this.task == null)
                this.task = createTask(this);
        }
    }

    protected abstract void onPixmapLoaded(Pixmap pixmap);

    public synchronized void cancel() {
        if (this.state == 1) {
            this.state = 0;
            if (this.task != null)
                this.task.cancel();
        }
    }

    @Override
    public void onFutureDone(ImageResult<Pixmap> future) {
        synchronized (this) {
            this.task = null;
            // A future cancelled elsewhere while this task is still loading is submitted again;
            // after cancel() the state is already idle, so nothing restarts.
            if ((future.isCancelled()) && (this.state == 1))
                this.task = createTask(this);
            if (!future.isCancelled()) {
                this.pixmap = future.get();
                // In state 4 the delivered pixmap is disposed and the subclass is never told.
                if (this.state == 4) {
                    if (this.pixmap != null) {
                        disposePixmap(this.pixmap);
                        this.pixmap = null;
                        return;
                    }
                    return ;
                }

                if ((future.isCancelled()) && (this.pixmap == null)) {
                    if (this.state == 1)
                        this.task = createTask(this);
                    return ;
                }

                // A non-null result moves the state to 2 and a null one to 3; neither is idle, so
                // later startLoad calls do nothing.
                this.state = (this.pixmap == null ? 3 : 2);

            }
        }
        if (!future.isCancelled())
            onPixmapLoaded(this.pixmap);
    }
}
