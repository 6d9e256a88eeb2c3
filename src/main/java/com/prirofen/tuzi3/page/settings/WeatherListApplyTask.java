/*
 * Render-thread step of WeatherListLoadTask that passes the page's provinces field, as read when
 * this runs, to showCityPicker.
 */
package com.prirofen.tuzi3.page.settings;

class WeatherListApplyTask implements Runnable{


    final WeatherListLoadTask parent;

    WeatherListApplyTask(WeatherListLoadTask weatherListLoadTask) {
        super();
        this.parent = weatherListLoadTask;
    }


    public void run() {
        parent.page.showCityPicker(parent.page.provinces);
    }

}
