/*
 * Render-thread step of WeatherScreenCallback that passes the model it was built with to
 * page.showWeather.
 */
package com.prirofen.tuzi3.page.settings;

import com.prirofen.tuzi3.model.WeatherModel;

/**
 * 更新天气页面信息的Runnable
 *
 */
class WeatherScreenUpdateTask implements Runnable {

    final WeatherScreenCallback callback;

    WeatherScreenUpdateTask(WeatherScreenCallback callback,
                            WeatherModel result) {
        super();
        this.callback = callback;
        this.model = result;
    }

    /**
     * Set once at construction; the callback posts this task only for a non-null model.
     */
    private final WeatherModel model;

    public void run() {
        callback.page.showWeather(model);
    }

}
