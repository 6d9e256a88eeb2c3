/*
 * Weather tile that shows one WeatherModel's city, temperature, weather text, PM 2.5 rank icon and
 * a status image loaded by URL. The city is compared with LOCATION_CITY in the "weather" shared
 * preferences to switch the current-location icon. The detail children start at alpha 0.5, and the
 * boolean override of c sets them to 1.0 or 0.5. P re-applies the stored model and the icon
 * resource before calling super.P().
 */
package com.prirofen.tuzi3.page.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.WeatherModel;
import com.prirofen.tuzi3.util.RankIconResolver;

public class WeatherItemCard extends com.badlogic.gdx.a.a.Group implements ImageLoadListener {

    private com.badlogic.gdx.a.a.b.Label cityLabel;
    private com.badlogic.gdx.a.a.b.Label temperatureLabel;
    private com.badlogic.gdx.a.a.b.Label pmLabel;
    private com.badlogic.gdx.a.a.b.Image pmIcon;
    private com.badlogic.gdx.a.a.b.Label weatherLabel;
    private com.badlogic.gdx.a.a.b.Image statusImage;
    private com.badlogic.gdx.a.a.b.Image currentIcon;
    private WeatherModel weatherModel;
    private PixmapTextureLoader statusImageLoader;
    /**
     * Private "weather" preferences, read on every showCity call, so a changed LOCATION_CITY takes
     * effect the next time a model is set.
     */
    private SharedPreferences preferences;
    private com.badlogic.gdx.a.a.b.Image iconImage;
    /**
     * Resource id given to the constructor; 0 makes P() leave iconImage alone.
     */
    private int iconResource = 0;
    private com.badlogic.gdx.a.a.b.Image clickHighlight;

    public WeatherItemCard(BasePage2 page, int iconResourceId, float width) {

        super(page);
        preferences = App.instance
                .getSharedPreferences("weather", Context.MODE_PRIVATE);
        iconResource = iconResourceId;
        iconImage = ViewFactory.createResourceActor(getResources(),
                iconResourceId);
        iconImage.c_(width, 192.0F);
        c(iconImage);
        initLayout();
    }

    private void initLayout() {

        statusImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        statusImage.c_(150.0F, 150.0F);
        statusImage.a_(0.0F, 50.0F);
        weatherLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        weatherLabel.c_(150.0F, 43.0F);
        weatherLabel.setAlignFlags(64);
        weatherLabel.a_(5.0F, 20.0F);

        cityLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        cityLabel.c(150.0F);
        cityLabel.a_(190.0F, 128.0F);
        currentIcon = ViewFactory.createResourceActor(getResources(),
                R.drawable.weather_current_icon);
        currentIcon.c_(38.0F, 43.0F);
        currentIcon.a_(350.0F, 128.0F);
        currentIcon.a_(false);
        temperatureLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        temperatureLabel.c(180.0F);
        temperatureLabel.a_(190.0F, 74.0F);
        pmLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        pmLabel.c(150.0F);
        pmLabel.a_(190.0F, 20.0F);
        pmIcon = ViewFactory.createResourceActor(getResources(),
                R.drawable.pm_you);
        pmIcon.c_(44.0F, 43.0F);
        pmIcon.a_(360.0F, 16.0F);
        pmIcon.a_(false);
        clickHighlight = ViewFactory.createResourceActor(getResources(), R.drawable.weather_click_img);
        clickHighlight.c_(252.0F, 76.0F);
        clickHighlight.a_(87, 58);
        // Starts with a_(true); the first non-null setWeather passes false through
        // setClickHighlight.
        clickHighlight.a_(true);
        // This initial 0.5 alpha matches the false case of c(boolean); iconImage and
        // clickHighlight are never part of the alpha set.
        weatherLabel.setAlpha(0.5f);
        statusImage.setAlpha(0.5f);
        temperatureLabel.setAlpha(0.5f);
        currentIcon.setAlpha(0.5f);
        cityLabel.setAlpha(0.5f);
        pmLabel.setAlpha(0.5f);
        pmIcon.setAlpha(0.5f);
        setFocusable(true);
        c(weatherLabel);
        c(statusImage);
        c(cityLabel);
        c(currentIcon);
        c(temperatureLabel);
        c(pmLabel);
        c(pmIcon);
        c(clickHighlight);
    }

    private void showCity(String city) {
        cityLabel.setText((CharSequence) city);
        setClickHighlight(false);
        // A missing key reads as an empty string, so the icon shows only when a location is
        // stored, or when the city itself is empty.
        String cityServer = preferences.getString("LOCATION_CITY", "");
        Logger.log("dev.log", "当前所在城市：" + cityServer);
        if (city.equals(cityServer)) {
            setCurrentIconVisible(true);
        } else {
            setCurrentIconVisible(false);
        }
    }

    private void setClickHighlight(boolean visible) {
        if (visible) {
            clickHighlight.a_(true);
        } else {
            clickHighlight.a_(false);
        }
    }


    @Override
    public void P() {
        // Re-applying the stored model reruns every setWeather step, including restarting the
        // status image load when its URL is non-empty; a null model changes nothing.
        setWeather(weatherModel);
        if (iconResource != 0) {
            iconImage.setResourceId(iconResource);
        }
        super.P();
    }

    /**
     * 设置天气信息
     */
    public void setWeather(WeatherModel weather) {
        this.weatherModel = weather;
        // A null model is stored with the labels untouched, and onLoadComplete then drops every
        // load result.
        if (weather != null) {
            showCity(weather.getCity());
            temperatureLabel.setText((CharSequence) weather.getTemp());
            weatherLabel.setText((CharSequence) weather.getWeather());
            // A result of 0 means no rank icon: the icon gets a_(false) and the label shows the
            // fixed unknown text. Otherwise a pm of "80" reads "PM 2.5: 80".
            if (RankIconResolver.resolveRankIcon(getResources(),
                    weather.getPm()) != 0) {
                pmIcon.a_(true);
                pmIcon.setResourceId(RankIconResolver.resolveRankIcon(
                        getResources(), weather.getPm()));
                pmLabel.setText((CharSequence) ("PM 2.5: " + weather.getPm()));
            } else {
                pmIcon.a_(false);
                pmLabel.setText((CharSequence) "PM 2.5: 未知");
            }
            // Only the newest loader is kept in statusImageLoader; the earlier one is cancelled
            // first.
            if (!TextUtils.isEmpty(weather.getStatusImages())) {
                if (statusImageLoader != null) {
                    statusImageLoader.cancel();
                }
                statusImageLoader = new PixmapTextureLoader(getResources());
                statusImageLoader
                        .load(weather.getStatusImages(),
                                "image", this, "");
            }
        }
    }

    /**
     * Last model passed to setWeather; null before any call or after a null one.
     */
    public WeatherModel getWeatherModel() {
        return weatherModel;
    }

    @Override
    public void c(boolean focused) {
        // super.c runs first, then the seven detail children get alpha 1.0 for true and 0.5 for
        // false.
        super.c(focused);
        if (focused) {
            weatherLabel.setAlpha(1.0f);
            statusImage.setAlpha(1.0f);
            temperatureLabel.setAlpha(1.0f);
            currentIcon.setAlpha(1.0f);
            cityLabel.setAlpha(1.0f);
            pmLabel.setAlpha(1.0f);
            pmIcon.setAlpha(1.0f);
        } else {
            weatherLabel.setAlpha(0.5f);
            statusImage.setAlpha(0.5f);
            temperatureLabel.setAlpha(0.5f);
            currentIcon.setAlpha(0.5f);
            cityLabel.setAlpha(0.5f);
            pmLabel.setAlpha(0.5f);
            pmIcon.setAlpha(0.5f);
        }
    }



    public void setCurrentIconVisible(boolean visible) {
        if (visible) {
            currentIcon.a_(true);
        } else {
            currentIcon.a_(false);
        }
    }

    @Override
    public void onLoadComplete(String url, TextureRegion provider, Object tag) {
        // Results whose URL no longer equals the current model's status image are dropped, so a
        // slow load for a previous model cannot overwrite the new one.
        if (provider != null && weatherModel != null && url.equals(weatherModel.getStatusImages())) {
            statusImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(provider));
        }
    }
}
