/*
 * Manages three weather cards, one for each city slot saved as CITY_1/2/3_NAME_LOCAL_KEY in the
 * "weather" preferences. onCreatePage builds the cards, a focus highlight and an overlay, then
 * requests each slot's weather with the slot key as the request tag. Replies reach onSuccess and
 * go to the render thread as WeatherSettingDispatchTask. Focus changes move the highlight and swap
 * the background. Choosing a card records its slot in CITY_1_KEY and starts WeatherListLoadTask on
 * a new thread. While the selecting flag is set, card choice and left/right keys are blocked.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.ProvinceModel;
import com.prirofen.tuzi3.model.WeatherModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;
import com.prirofen.tuzi3.widgets.WeatherCityDialog;

import java.util.List;

public class WeatherSettingPage extends BasePage implements ActorSelectListener,
		ActorStateListener, TypedCallback<WeatherModel> {
	private static final String TAG2 = WeatherSettingPage.class.getSimpleName();
	
	/**
	 * This static, mutable field holds the slot key of the card last chosen in onActorSelected.
	 * All instances share it, and it starts as slot 1.
	 */
	public static String CITY_1_KEY = "CITY_1_NAME_LOCAL_KEY";
	
	private WeatherBackgroundView cityListView;
	private WeatherItemCard city1Item;
	private WeatherItemCard city2Item;
	private WeatherItemCard city3Item;
	private com.badlogic.gdx.a.a.b.Image focusBackground;
	List<ProvinceModel> provinces;
	com.badlogic.gdx.a.a.Group overlay;
	private com.badlogic.gdx.a.a.b.Image dimBackground;
	LoadingView loadingView;
	boolean selecting = false;
	SharedPreferences prefs = App.instance.getSharedPreferences("weather",
			0);
	private WeatherItemCard selectedItem;
	int selectedIndex = 0;

	/**
	 * Only creates and adds actors. The numbers given to the three cards, 427, 427 and 426, sum to
	 * 1280. The values 0, 427 and 854 are their running totals, used for the cards and for the
	 * highlight's moveTo targets.
	 */
	private void freeTextures() {
		cityListView = new WeatherBackgroundView(this);
		cityListView.setImagesVisible(false);
		addActorToStage(cityListView);
		focusBackground = ViewFactory.createResourceActor(this,
				R.drawable.weather_info_item_bg_focus);
		focusBackground.c_(427, 192);
		focusBackground.a_(0, 0);
		city1Item = new WeatherItemCard(this,
				R.drawable.weather_info_item_bg_left, 427);
		city1Item.c_(427, 460);
		city1Item.a_(0, 0);
		city1Item.setEventListener(this);
		city1Item.setFocusListener(this);
		city2Item = new WeatherItemCard(this,
				R.drawable.weather_info_item_bg_left, 427);
		city2Item.c_(427, 460);
		city2Item.a_(427, 0);
		city2Item.setEventListener(this);
		city2Item.setFocusListener(this);
		city3Item = new WeatherItemCard(this,
				R.drawable.weather_info_item_bg_right, 426);
		city3Item.c_(426, 460);
		city3Item.a_(854, 0);
		city3Item.setEventListener(this);
		city3Item.setFocusListener(this);
		loadingView = new LoadingView(this);
		dimBackground = ViewFactory.createResourceActor(this,
				R.drawable.transparent);
		dimBackground.c_(1280, 720);
		dimBackground.setAlpha(0.5f);

		overlay = new com.badlogic.gdx.a.a.Group(this);
		overlay.c_(1280, 720);
		overlay.c(dimBackground);
		overlay.c(loadingView);
		loadingView.a_(false);
		overlay.a_(false);
		addActorToStage(city1Item);
		addActorToStage(city2Item);
		addActorToStage(city3Item);
		addActorToStage(focusBackground);
		addActorToStage(overlay);
		// toFront moves focusBackground to the end of its parent's children, which libGDX draws
		// last.
		focusBackground.toFront();
	}

	/**
	 * Starts the three slot requests, slot 1 first.
	 */
	private void getScreenTimeoutMillis() {
		scheduleRedraw();
		refreshTips();
		loadCity3Weather();
	}

	private void scheduleRedraw() {
		String city = prefs.getString("CITY_1_NAME_LOCAL_KEY", "");
		// Slot 1 is always requested, with an empty city name when none is saved. Slots 2 and 3
		// below are skipped when their key is empty.
		if (TextUtils.isEmpty(city)) {
			new TuziApiClient().getWeather("", this, "CITY_1_NAME_LOCAL_KEY");
		} else {
			new TuziApiClient().getWeather(city, this, "CITY_1_NAME_LOCAL_KEY");
		}
	}

	private void refreshTips() {
		String city2 = prefs.getString("CITY_2_NAME_LOCAL_KEY", "");
		if (!TextUtils.isEmpty(city2)) {
			Logger.d("sam.log", TAG2 + "-->loadWeather . city2Id != null");
			new TuziApiClient().getWeather(city2, this, "CITY_2_NAME_LOCAL_KEY");
		}
	}

	private void loadCity3Weather() {
		String city3 = prefs.getString("CITY_3_NAME_LOCAL_KEY", "");
		if (!TextUtils.isEmpty(city3)) {
			Logger.d("sam.log", TAG2 + "-->loadWeather . city3Id != null");
			new TuziApiClient().getWeather(city3, this, "CITY_3_NAME_LOCAL_KEY");
		}
	}

	private void refreshBackground(int possition, WeatherModel model) {
		// A reply replaces the background only when its card currently has focus.
		if (possition == 1 && city1Item.isFocusedState()) {
			cityListView.setWeatherImages(model.getBackground());
		}
		if (possition == 2 && city2Item.isFocusedState()) {
			cityListView.setWeatherImages(model.getBackground());
		}
		if (possition == 3 && city3Item.isFocusedState()) {
			cityListView.setWeatherImages(model.getBackground());
		}
	}

	/**
	 * The request tag picks the card, and unknown tags are ignored. Only slot 1 sends the
	 * "com.prirofen.tuzi3.weather.info.change" broadcast.
	 */
	void setWeatherInfo(String CITY_KEY, WeatherModel weatherModel) {
		// CITY_KEY must be non-null, because equals is called on it.
		if (CITY_KEY.equals("CITY_1_NAME_LOCAL_KEY")) {
			Logger.d("sam.log",
					TAG2 + "-->setWeatherInfo...CITY_1_ID_LOCAL_KEY");
			city1Item.setWeather(weatherModel);
			Intent intent = new Intent();
			intent.setAction("com.prirofen.tuzi3.weather.info.change");
			App.instance.sendBroadcast(intent);
			refreshBackground(1, weatherModel);
		} else if (CITY_KEY.equals("CITY_2_NAME_LOCAL_KEY")) {
			Logger.d("sam.log",
					TAG2 + "-->setWeatherInfo...CITY_2_ID_LOCAL_KEY");
			city2Item.setWeather(weatherModel);
			refreshBackground(2, weatherModel);
		} else if (CITY_KEY.equals("CITY_3_NAME_LOCAL_KEY")) {
			Logger.d("sam.log",
					TAG2 + "-->setWeatherInfo...CITY_3_ID_LOCAL_KEY");
			city3Item.setWeather(weatherModel);
			refreshBackground(3, weatherModel);
		}
	}

	void showCityPicker(List<ProvinceModel> provinces) {
		// Each call builds a new PopupView that holds a WeatherCityDialog over the given
		// provinces, and CityChoiceListener gets its events.
		PopupView provincePopupView = new PopupView(this);
		provincePopupView.setShowAction(PopupView.createScaleAnimation());
		provincePopupView.setHideAction(PopupView.createShowAnimation());
		provincePopupView.setContent(new WeatherCityDialog(this, provinces));
		provincePopupView.setListener(new CityChoiceListener(this));
		provincePopupView.show();
	}

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		// freeTextures must run first, because setWeatherInfo and refreshBackground use the cards
		// it creates.
		freeTextures();
		getScreenTimeoutMillis();
	}

	@Override
	public void resume() {
		super.resume();
		// Focus goes back to the first card on every resume, after the base resume.
		city1Item.requestFocus();
		focusBackground.setResourceId(R.drawable.weather_info_item_bg_focus);
	}

	@Override
	public void onError(DataException exception) {
		// A failed request for any slot clears selecting and repeats the overlay calls made at
		// build time, then logs the message.
		Utils.showToast("网络连接异常");
		loadingView.a_(false);
		overlay.a_(false);
		selecting = false;
		Logger.e("sam.log", "WeatherSettingPage-->getWeather OnError:"
				+ exception.getMessage());
	}

	@Override
	public void onSuccess(Object tag, WeatherModel result) {
		// A null reply is dropped without touching the UI or selecting.
		if (result == null) {
			return;
		}
		// postRunnable runs the task with the tag and model on the libGDX render thread on a later
		// frame.
		Gdx.app.postRunnable(new WeatherSettingDispatchTask(this, tag,
				result));
	}

	@Override
	public boolean onBackKey(int keyCode) {
		boolean retValue;
		switch (keyCode) {
		// Left and right are swallowed while selecting. Every other key, and these two when idle,
		// go to the base handler.
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (selecting)
				retValue = true;
			else
				retValue = super.onBackKey(keyCode);
			break;
		default:
			retValue = super.onBackKey(keyCode);
			break;
		}
		return retValue;
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// Ignored while a selection is running. Otherwise the chosen card's key is stored in
		// CITY_1_KEY before the list task is started.
		if (!selecting) {
			// An actor other than the three cards leaves CITY_1_KEY unchanged but still starts the
			// task.
			if (actor == city1Item) {
				CITY_1_KEY = "CITY_1_NAME_LOCAL_KEY";
			} else if (actor == city2Item) {
				CITY_1_KEY = "CITY_2_NAME_LOCAL_KEY";
			} else if (actor == city3Item) {
				CITY_1_KEY = "CITY_3_NAME_LOCAL_KEY";
			}
			// Each accepted selection starts its own thread.
			new Thread(new WeatherListLoadTask(this)).start();
		}
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor widget, boolean focus) {

		// Focus loss is ignored. On focus, the highlight moves to that card's offset over 0.2
		// seconds. The background then shows the card's weather, or its images are turned off when
		// the card has no model yet.
		if (focus) {
			if (widget == city1Item) {
				focusBackground.toFront();
				focusBackground.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0.0F, 0.0F, 0.2F));
				if (city1Item.getWeatherModel() != null) {
					cityListView.setWeatherImages(city1Item.getWeatherModel()
							.getBackground());
				} else {
					cityListView.setImagesVisible(false);
				}
			} else if (widget == city2Item) {
				focusBackground.toFront();
				focusBackground.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(427.0F, 0.0F, 0.2F));
				if (city2Item.getWeatherModel() != null) {
					cityListView.setWeatherImages(city2Item.getWeatherModel()
							.getBackground());
				} else {
					cityListView.setImagesVisible(false);
				}
			} else if (widget == city3Item) {
				focusBackground.toFront();
				focusBackground.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(854.0F, 0.0F, 0.2F));
				if (city3Item.getWeatherModel() != null) {
					cityListView.setWeatherImages(city3Item.getWeatherModel()
							.getBackground());
				} else {
					cityListView.setImagesVisible(false);
				}
			}
			// Any widget gaining focus is cast here, so every actor given this listener must be a
			// WeatherItemCard.
			selectedItem = (WeatherItemCard) widget;
		}
	}

	@Override
	public void onBeforeRelease() {
		// The null check covers a release before freeTextures has run.
		if (cityListView != null) {
			cityListView.stopRotation();
		}
		super.onBeforeRelease();
	}

	@Override
	public boolean canGoBack() {
		boolean retValue;
		// While selecting, back returns true without asking the base page, after the same overlay
		// calls as onError and clearing selecting.
		if (selecting) {
			loadingView.a_(false);
			overlay.a_(false);
			selecting = false;
			retValue = true;
		} else {
			retValue = super.canGoBack();
		}
		return retValue;
	}
}
