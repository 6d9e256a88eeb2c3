/*
 * Runnable that, when run, posts a WeatherSettingUpdateTask with the same key and model to the Gdx
 * render thread, so the page update happens there whatever thread runs this task.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.model.WeatherModel;

/**
 * 将天气信息投递到渲染线程的Runnable
 */
class WeatherSettingDispatchTask implements Runnable{

    final WeatherSettingPage page;
    /**
     * Passed through unchanged; the update task turns it into a string.
     */
    private final Object key;
    private final WeatherModel model;
    WeatherSettingDispatchTask(WeatherSettingPage weatherSettingPage,
                               Object key,WeatherModel model) {
        super();
        this.page = weatherSettingPage;
        this.key = key;
        this.model=model;
    }


    public void run() {
        Gdx.app.postRunnable(new WeatherSettingUpdateTask(this,key,model));
    }

}
