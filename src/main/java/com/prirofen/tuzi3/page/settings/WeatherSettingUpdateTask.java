/*
 * Render-thread step that writes one weather result into WeatherSettingPage and closes any pending
 * selection.
 */
package com.prirofen.tuzi3.page.settings;

import com.prirofen.tuzi3.model.WeatherModel;

/**
 * 更新天气信息Runnable
 */
class WeatherSettingUpdateTask implements Runnable{


    final WeatherSettingDispatchTask parent;
    private final Object key;
    private final WeatherModel model;
    WeatherSettingUpdateTask(WeatherSettingDispatchTask weatherSettingDispatchTask, Object key,WeatherModel model) {
        super();
        this.parent = weatherSettingDispatchTask;
        this.key = key;
        this.model=model;
    }


    public void run() {
        // key + "" turns any key into a string; a null key becomes "null".
        parent.page.setWeatherInfo(key+"", model);
        // loadingView and overlay get a_(false) only while a selection is pending. selecting is
        // then cleared in every case, so a later result for the same selection skips this block.
        if (parent.page.selecting) {
            parent.page.loadingView.a_(false);
            parent.page.overlay.a_(false);
        }
        parent.page.selecting = false;

    }

}
