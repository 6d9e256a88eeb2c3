/*
 * Weather summary card. setWeather fills the city label, a weather-plus-temperature label and a PM
 * 2.5 label from a WeatherModel, and starts loading the model's status image. onLoadComplete puts
 * that image into the background image. weatherModel holds the latest model and is checked by
 * onLoadComplete, so only a load that matches the latest model's status image URL is applied.
 */
package com.prirofen.tuzi3.page.settings;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.WeatherModel;
import com.prirofen.tuzi3.util.RankIconResolver;

public class WeatherInfoCard extends com.badlogic.gdx.a.a.Group implements ImageLoadListener {

    private com.badlogic.gdx.a.a.b.Image background;
    private com.badlogic.gdx.a.a.b.Image barImage;
    private com.badlogic.gdx.a.a.b.Label cityLabel;
    private com.badlogic.gdx.a.a.b.Label temperatureLabel;
    private com.badlogic.gdx.a.a.b.Label pmLabel;
    private com.badlogic.gdx.a.a.b.Image pmIcon;
    private WeatherModel weatherModel;
    /**
     * Loader for the current status image; cancelled and replaced each time setWeather gets a
     * non-empty URL.
     */
    private PixmapTextureLoader imageLoader;

    public WeatherInfoCard(BasePage2 page) {
        super(page);
        c_(1280.0F, 166.0F);
        initLayout();
    }

    private void initLayout() {
        barImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        barImage.c_(550.0F, 166.0F);
        barImage.setResourceId(R.drawable.default_weather_bar);
        c(barImage);
        background = new com.badlogic.gdx.a.a.b.Image(getResources());
        background.c_(150.0F, 150.0F);
        background.a_(0.0F, 8.0F);
        cityLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        cityLabel.c_(150.0F, 30.0F);
        cityLabel.setAlignFlags(12);
        cityLabel.a_(170.0F, 120.0F);
        temperatureLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        temperatureLabel.c_(180.0F, 30.0F);
        temperatureLabel.setAlignFlags(12);
        temperatureLabel.a_(170.0F, 70.0F);

        pmLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        pmLabel.c_(180.0F, 30.0F);
        pmLabel.setAlignFlags(12);
        pmLabel.a_(170.0F, 20.0F);

        pmIcon = ViewFactory.createResourceActor(getResources(),
                R.drawable.pm_you);
        pmIcon.c_(44.0F, 43.0F);
        pmIcon.a_(350.0F, 16.0F);
        pmIcon.a_(false);

        c(background);
        c(cityLabel);
        c(temperatureLabel);
        c(pmLabel);
        c(pmIcon);
    }

    public void setWeather(WeatherModel weather) {
        this.weatherModel = weather;
        // A null model is stored, but the labels keep their old text; later load results are then
        // ignored because weatherModel is null.
        if (weather != null) {
            cityLabel.setText((CharSequence) weather.getCity());
            // Weather text and temperature share one label, joined by a space: a weather of
            // "Sunny" with a temp of "25" gives "Sunny 25".
            temperatureLabel.setText((CharSequence) (weather.getWeather() + " "
                    + weather.getTemp()));
            // A result of 0 means the PM value has no rank icon, and the label shows the fixed
            // unknown text instead of the value. The resolver is called again below to fetch the
            // id.
            if (RankIconResolver.resolveRankIcon(getResources(),
                    weather.getPm())!=0) {
                pmIcon.a_(true);
                pmIcon.setResourceId(RankIconResolver.resolveRankIcon(
                        getResources(), weather.getPm()));
                pmLabel.setText((CharSequence) ("PM 2.5: " + weather.getPm()));
            } else {
                pmIcon.a_(false);
                pmLabel.setText((CharSequence) "PM 2.5: 未知");
            }

            // An empty or null URL leaves the previous loader and the background untouched.
            if (!TextUtils.isEmpty(weather.getStatusImages())) {
                if (imageLoader != null) {
                    imageLoader.cancel();
                }
                imageLoader = new PixmapTextureLoader(getResources());
                imageLoader
                        .load(weather.getStatusImages(), "Weather", this, "");
            }
        }

    }

    @Override
    public void onLoadComplete(String url, TextureRegion provider, Object tag) {
        // The URL check drops the result of a load started for an earlier model, for example a
        // slow load for a previous city.
        if (provider != null && weatherModel != null
                && url.equals(weatherModel.getStatusImages())) {
            background.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(provider));
        }
    }

}
