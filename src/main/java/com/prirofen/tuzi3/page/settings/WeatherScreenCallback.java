/*
 * TypedCallback for the weather screen request. A non-null model is handed to
 * WeatherScreenUpdateTask on the Gdx render thread; a null model is dropped, and the key is not
 * used.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.WeatherModel;

/**
 * 天气页面请求返回Callback
 *
 */
class WeatherScreenCallback implements TypedCallback<WeatherModel> {

    final WeatherScreenPage page;

    WeatherScreenCallback(WeatherScreenPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onError(DataException error) {

    }

    @Override
    public void onSuccess(Object key, WeatherModel model) {
        if (model != null) {
            Gdx.app.postRunnable(new WeatherScreenUpdateTask(this, model));
        }
    }

}
