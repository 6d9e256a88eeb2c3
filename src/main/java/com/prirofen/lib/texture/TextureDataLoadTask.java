/*
 * Base for texture-data loads that are both the job and their own completion callback. load
 * submits through createTask, cancel raises a flag and cancels the pending future, and
 * onFutureDone marks the task finished and drops the future.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.TextureData;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.log.Logger;

public abstract class TextureDataLoadTask implements ImageCallback<TextureData>, Job<TextureData> {
    ImageResult<TextureData> task;
    /**
     * 是否执行结束
     */
    boolean finished = false;
    /**
     * 是否被取消
     */
    boolean cancelled = false;

    public abstract ImageResult<TextureData> createTask(ImageCallback<TextureData> callback);

    public void load() {
        this.task = createTask(this);
    }

    public void cancel() {
        this.cancelled = true;
        if (this.task != null){
            this.task.cancel();
            Logger.debug("TextureLoader", "task canceled");
        }
    }

    /**
     * Reports only the flag set by cancel, not the state of the future.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void onFutureDone(ImageResult<TextureData> future) {
        this.finished = true;
        this.task = null;
    }

}
