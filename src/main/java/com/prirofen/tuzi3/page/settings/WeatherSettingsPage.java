/*
 * Shows the current city's weather and lets the user trigger a timed check for data. onCreate
 * builds the views, prefilling the address label from the private "weather" preferences, then asks
 * MediaDataSource for weather using the stored city id. DataCallback results and errors meet in
 * onWeatherResult, which saves the city id, name and province, updates labels on the render thread
 * and starts AsyncLoader loads of the two icon URLs that come back in onLoadComplete. An empty
 * address label marks "no data yet" for both the error dialog and the five-second timeout that
 * performClick starts.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.GdxLayoutView;
import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.gdx.TuziOnClickListener;
import com.prirofen.lib.gdx.TuziOnFocusChangeListener;
import com.prirofen.lib.loader.AsyncLoader;
import com.prirofen.lib.loader.LoadListener;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataCallback;
import com.prirofen.tuzi3.data.DataError;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.WeatherModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.CitySelectView;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;

public class WeatherSettingsPage extends BasePage implements LoadListener, TuziOnClickListener, DataCallback {
	private com.badlogic.gdx.a.a.b.a backgroundImage;
	com.badlogic.gdx.a.a.b.a inputBackground;
	private com.badlogic.gdx.a.a.b.b titleLabel;
	private com.badlogic.gdx.a.a.b.a weatherIcon;
	private com.badlogic.gdx.a.a.b.a forecastIcon;
	com.badlogic.gdx.a.a.b.b cityLabel;
	com.badlogic.gdx.a.a.b.b temperatureLabel;
	com.badlogic.gdx.a.a.b.b weatherLabel;
	private float originX = 163.5f;
	private float originY = 99.0f;
	String weatherIconUrl;
	String forecastIconUrl;
	/**
	 * Private preference file holding cityId, cityName and provinceName, written by
	 * onWeatherResult and read by initViews and loadCityWeather.
	 */
	SharedPreferences prefs = TuziApp.context.getSharedPreferences("weather",
			Context.MODE_PRIVATE);
	LoadingView loadingIndicator;

	/**
	 * Province comes before city with two spaces between them; for province "P" and city "C" the
	 * middle of the text is "P  C" between the fixed prefix and suffix.
	 */
	private String buildAddressText(String province, String city) {
		return "您当前的地址是：" + province + "  " + city + "  （按确定键修改）";
	}

	/**
	 * The CitySelectView is wrapped in a GdxLayoutView with the default show and hide effects; its
	 * close callback does nothing.
	 */
	private void showCityPicker(ArrayList searchResult) {
		GdxLayoutView layoutView = new GdxLayoutView(this);
		layoutView.setShowEffect(GdxLayoutView.defaultShowEffect());
		layoutView.setHideEffect(GdxLayoutView.defaultHideEffect());
		layoutView.addActor(new CitySelectView(
				searchResult, this));
		layoutView.setOnCloseCallback(new GdxLayoutView.OnCloseCallback() {
			@Override
			public void onClose() {
			}
		});
		layoutView.show();
	}

	/**
	 * A new AsyncLoader is made per call with this page as listener, so each result arrives in
	 * onLoadComplete with the string passed here as its url.
	 */
	private void searchCity(String cityName) {
		AsyncLoader weatherDataSourceService = new AsyncLoader();
		weatherDataSourceService.load(cityName, this);
	}

	private void initViews() {
		setTitleBarVisible(true);
		setTitle("设置");
		setSubTitle("天气设置");
		backgroundImage = LabelFactory.createImage(this,
				loadTextureRegion(R.drawable.back_second_page));
		backgroundImage.setPosition(0.0F, 0.0F);
		
		titleLabel = LabelFactory.createLabel(this, "天气设置", Color.WHITE);
		titleLabel.a(1.2f);
		titleLabel.setSize(1280.0f, 83.0f);
		titleLabel.d(1);
		// The label spans the full 1280 width at x 0 and sits at y = 491 (99 + 188 + 204).
		titleLabel.setPosition(0.0f, originY + 188 + 204);
		
		addView(backgroundImage);
		addView(titleLabel);
		inputBackground = LabelFactory.createImage(this, loadTextureRegion(R.drawable.inputbox_focus));
		// Both the input box and cityLabel sit at y = 409 (99 + 228 + 82); the label is indented
		// 40, to x = 203.5.
		inputBackground.setPosition(originX, originY + 228.0f + 82.0f);
		
		String cityName = prefs.getString("cityName", null);
		String cityProvinceName = prefs.getString("provinceName", null);
		// Both saved names are needed; if either is missing the label starts empty, which the
		// error and timeout paths read as "no data".
		if (cityName != null && cityProvinceName != null) {
			cityLabel = LabelFactory.createLabel(this, buildAddressText(
					cityProvinceName, cityName), Color.WHITE);
		} else {
			cityLabel = LabelFactory.createLabel(this, "", Color.WHITE);
		}
		cityLabel.a(1.1f);
		cityLabel.d(32);
		cityLabel.setPosition(originX + 40.0f, originY + 228.0f + 82.0f);
		cityLabel.setHeight(81);
		cityLabel.setFocusAble(true);
		cityLabel.setFocusScale(-1);
		cityLabel.setTuziOnFocusChangeListener(new TuziOnFocusChangeListener() {
			@Override
			public void onFocusChange(Actor arg0,
					boolean arg1) {
			}
		});
		// Clicks on the focused address label go to this page's performClick.
		cityLabel.setTuziOnClickListener(this);
		// Starts with no image; onLoadComplete supplies the texture and, while its size is still
		// zero, the size.
		weatherIcon = new com.badlogic.gdx.a.a.b.a(this);
		weatherIcon.setPosition(163f, 99f);
		addView(weatherIcon);
		addView(inputBackground);
		addView(cityLabel);
		cityLabel.requestFocus();

		temperatureLabel = LabelFactory.createLabel(this, "", Color.WHITE);
		temperatureLabel.setWidth(180);
		temperatureLabel.d(1);
		temperatureLabel.setPosition(900f, 320f);
		addView(temperatureLabel);
		
		forecastIcon = new com.badlogic.gdx.a.a.b.a(this);
		forecastIcon.setPosition(900f, 170f);
		addView(forecastIcon);	
		weatherLabel = LabelFactory.createLabel(this, "", Color.WHITE);
		weatherLabel.setWidth(180);
		weatherLabel.d(1);
		weatherLabel.setPosition(900f, 150f);
		addView(weatherLabel);		
		
		// Hidden until performClick shows it; every result or timeout path that posts UI work
		// hides it again.
		loadingIndicator = new LoadingView(this);
		loadingIndicator.setVisible(false);
		addView(loadingIndicator);
	}

	/**
	 * With no stored id the request goes out with an empty id and a null source, so
	 * onWeatherResult will not store a cityId; otherwise the id is both the request and the source
	 * handed back.
	 */
	private void loadCityWeather() {
		String cityId = prefs.getString("cityId", "");
		MediaDataSource ds = new MediaDataSource();
		if(TextUtils.isEmpty(cityId)){
			ds.requestWeather("",this,null);
		}else{
			ds.requestWeather(cityId,this,cityId);
		}
	}

	@Override
	public void performClick(Actor arg0) {
		// Requests no data itself: it shows the indicator and waits five seconds on a new thread,
		// then shows a timeout dialog only if the address label is still empty.
		loadingIndicator.setVisible(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5 * 1000);
					if (cityLabel != null
							&& TextUtils.isEmpty(cityLabel
									.b().toString())) {
						// The dialog and indicator change are posted to the render thread because
						// this code runs on a plain Thread.
						com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(loadingIndicator!=null)loadingIndicator.setVisible(false);
								showDialog("温馨提示", "请求超时，未获取天气数据!", "确定",
										new TuziOnClickListener() {
											@Override
											public void performClick(Actor target) {
												hideDialog();
											}
										}, null, null);
							}
						});
					}
				} catch (InterruptedException e) {
					// An interrupt ends the wait early and no dialog is shown.
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onError(DataError arg0) {
		// An error is handled exactly like a missing result.
		onWeatherResult(null, null);
	}

	/**
	 * With no weather, the failure dialog appears only when the address label is empty, so a
	 * previously saved address hides the failure; with weather, preferences are saved first and
	 * the labels are updated afterwards on the render thread.
	 */
	public void onWeatherResult(Object source, WeatherModel weather) {
		if (weather == null) {
			if (TextUtils.isEmpty(cityLabel.b()
					.toString())) {
				com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if(loadingIndicator!=null)loadingIndicator.setVisible(false);
						showDialog("温馨提示", "拉取天气数据失败，请手动输入城市!", "确定",
								new TuziOnClickListener() {
							@Override
							public void performClick(Actor target) {
								hideDialog();
							}
						}, null, null);
					}
				});
			}
		} else {
			// source is stored as cityId when it is non-null and its string form is non-empty.
			if (source != null && !TextUtils.isEmpty(""+source)) {
				prefs.edit().putString("cityId", ""+source).commit();
			}
			// City and province are committed together, so the next onCreate can prefill the
			// address label from them.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("cityName", weather.getCity());
			editor.putString("provinceName",
					weather.getProvince());
			editor.commit();
			Logger
					.info(">>>>>WeatherModel: city:"
							+ weather.getCity() + " province:"
							+ weather.getProvince() + " weather:"
							+ weather.getWeather());
			com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if(loadingIndicator!=null)loadingIndicator.setVisible(false);
					temperatureLabel.a(weather
							.getTempDefault());
					weatherLabel.a(weather.getWeatherDefault());
					// The icon URLs are stored before searchCity runs so onLoadComplete can match
					// each loaded url to its icon.
					weatherIconUrl = weather
							.getIcon24();
					forecastIconUrl = weather
							.getTomorrowIcon24();
					cityLabel.a(buildAddressText(weather
							.getProvince(), weather.getCity()));
					searchCity(weatherIconUrl);
					searchCity(forecastIconUrl);
				}
			});
		}

	}

	@Override
	public void onResult(Object source, Object result) {
		// A result that is not a WeatherModel makes this cast throw ClassCastException.
		onWeatherResult(source, (WeatherModel) result);
	}

	@Override
	public void onLoadComplete(String url, TextureRegion region) {
		// If both URLs are equal, both icons receive the region.
		if (url.equals(weatherIconUrl)) {
			// The old drawable's texture is disposed before the new region is set, so each
			// replaced icon frees its previous texture.
			com.badlogic.gdx.a.a.c.b drawable = weatherIcon.b();
			if (drawable != null
					&& drawable instanceof com.badlogic.gdx.a.a.c.TextureRegionDrawable) {
				TextureRegion _region = ((com.badlogic.gdx.a.a.c.TextureRegionDrawable) drawable)
						.getRegion();
				_region.getTexture().dispose();
			}
			weatherIcon
					.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
			// Size is taken from the region only while it is still zero, so the first load sets
			// it; for example, a first 64 x 64 icon followed by a 48 x 48 one stays 64 x 64.
			if (weatherIcon.getWidth() == 0) {
				weatherIcon.setWidth(region.getRegionWidth());
			}
			if (weatherIcon.getHeight() == 0) {
				weatherIcon.setHeight(region
						.getRegionHeight());
			}
		}
		if (url.equals(forecastIconUrl)) {
			com.badlogic.gdx.a.a.c.b drawable = forecastIcon.b();
			if (drawable != null
					&& drawable instanceof com.badlogic.gdx.a.a.c.TextureRegionDrawable) {
				TextureRegion _region = ((com.badlogic.gdx.a.a.c.TextureRegionDrawable) drawable)
						.getRegion();
				_region.getTexture().dispose();
			}
			forecastIcon
					.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
			// Same replacement and first-size rule as the weather icon, applied to the forecast
			// icon.
			if (forecastIcon.getWidth() == 0) {
				forecastIcon.setWidth(region.getRegionWidth());
			}
			if (forecastIcon.getHeight() == 0) {
				forecastIcon.setHeight(region
						.getRegionHeight());
			}
		}
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// initViews must run before loadCityWeather, because the result callbacks write to labels
		// and the indicator created there.
		initViews();
		loadCityWeather();
	}

}
