/*
 * Loads the province list into WeatherSettingPage.provinces while that field is still null and,
 * when the list is non-empty, posts WeatherListApplyTask to the Gdx render thread.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.TuziApiClient;

/**
 * 初始获取省市列表Runnable
 */
class WeatherListLoadTask implements Runnable {

    final WeatherSettingPage page;

    WeatherListLoadTask(WeatherSettingPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        try {
            // A list that is already loaded is reused; the API is called only while provinces is
            // null.
            if (page.provinces == null) {
                TuziApiClient apiClient=new TuziApiClient();
                page.provinces = apiClient.loadProvinces();
            }
            if (page.provinces!=null && page.provinces.size() > 0) {
                Gdx.app.postRunnable(new WeatherListApplyTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
