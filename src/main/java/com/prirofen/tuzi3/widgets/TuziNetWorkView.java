package com.prirofen.tuzi3.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.WeatherModel;
import com.prirofen.tuzi3.util.WifiStatusHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Status bar of the home page: a clock, the network icons and three items (city, weather, PM2.5)
 * that take turns once weather has come. RefreshThread ticks every 5 seconds while refreshing; it
 * asks for the weather of the city kept in the "weather" preferences, and this view is the
 * callback of that request.
 */
public class TuziNetWorkView extends com.badlogic.gdx.a.a.Group implements TypedCallback<WeatherModel> {
	String timeText = "";
	DateFormat timeFormat = new SimpleDateFormat("HH:mm");
	int tickCount = 0;
	int switchIndex = 0;
	/**
	 * The last weather that came; the items take turns only while this is set.
	 */
	Object data;
	com.badlogic.gdx.a.a.Actor firstItem;
	com.badlogic.gdx.a.a.Actor secondItem;
	com.badlogic.gdx.a.a.Actor thirdItem;
	com.badlogic.gdx.a.a.b.Label timeLabel;
	com.badlogic.gdx.a.a.b.Label cityLabel;
	com.badlogic.gdx.a.a.b.Label weatherText;
	/**
	 * The city label holds the default text while no weather has come.
	 */
	com.badlogic.gdx.a.a.b.Label placeholderLabel;
	String defaultText = "暂无天气";
	SharedPreferences prefs = App.instance.getSharedPreferences("weather", Context.MODE_PRIVATE);
	WeatherModel weatherModel;
	PmInfoView pmHeader;
	com.badlogic.gdx.a.a.b.Image networkIcon;
	com.badlogic.gdx.a.a.b.Image weatherIcon;
	WifiStatusHelper networkHelper = new WifiStatusHelper();
	WifiStatusHelper iconMapper = networkHelper;
	private RefreshThread refreshThread;
	private ConnectionChangeReceiver receiver;

	public TuziNetWorkView(BasePage2 page) {
		super(page);
		c_(330, 50);

		cityLabel = new com.badlogic.gdx.a.a.b.Label(page, false);
		cityLabel.c_(150, 50);
		cityLabel.setFontSize(22);
		cityLabel.setAlpha(0.4f);
		cityLabel.setAlignFlags(48);
		cityLabel.setText((CharSequence) "");
		placeholderLabel = cityLabel;
		c(cityLabel);

		weatherText = new com.badlogic.gdx.a.a.b.Label(page, false);
		weatherText.c_(150, 50);
		weatherText.setFontSize(22);
		weatherText.setAlpha(0.4f);
		weatherText.setAlignFlags(48);
		weatherText.setText((CharSequence) "");
		weatherText.a_(false);
		c(weatherText);

		pmHeader = new PmInfoView(this, page);
		pmHeader.a_(60, 0);
		pmHeader.a_(false);
		c(pmHeader);

		firstItem = cityLabel;
		secondItem = weatherText;
		thirdItem = pmHeader;

		timeLabel = new com.badlogic.gdx.a.a.b.Label(page, false);
		timeLabel.c_(80, 50);
		timeLabel.setFontSize(26);
		timeLabel.setAlignFlags(1);
		timeLabel.a_(160, 0);
		c(timeLabel);

		weatherIcon = new com.badlogic.gdx.a.a.b.Image(page);
		weatherIcon.c_(40, 40);
		weatherIcon.a_(245, 5);
		c(weatherIcon);

		networkIcon = new com.badlogic.gdx.a.a.b.Image(page);
		networkIcon.c_(40, 40);
		networkIcon.a_(290, 5);
		c(networkIcon);

		com.badlogic.gdx.Gdx.app.postRunnable(new LoadNetworkIconRunnable(this));
		com.badlogic.gdx.Gdx.app.postRunnable(new LocationLoadTask(this));
	}

	/**
	 * Shows the time at once and starts the 5-second loop and the network listener. Stop with
	 * stopRefresh.
	 */
	public void startRefresh() {
		stopRefresh();
		timeText = timeFormat.format(new java.util.Date());
		com.badlogic.gdx.Gdx.app.postRunnable(new UpdateTimeRunnable(this));
		receiver = new ConnectionChangeReceiver(this);
		com.badlogic.gdx.Gdx.app.postRunnable(new ConnectionRefreshTask(receiver));
		App.instance.registerReceiver(receiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		refreshThread = new RefreshThread(this);
		refreshThread.start();
	}

	public void stopRefresh() {
		if (refreshThread != null) {
			refreshThread.stopRunning();
			refreshThread = null;
		}
		if (receiver != null) {
			App.instance.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Called from RefreshThread and on the home page's weather change broadcast: reloads the icons
	 * and asks for the weather again.
	 */
	public void refreshData() {
		com.badlogic.gdx.Gdx.app.postRunnable(new LoadNetworkIconTask(this));
		com.badlogic.gdx.Gdx.app.postRunnable(new LocationRetryTask(this));
		com.badlogic.gdx.Gdx.app.postRunnable(new CityPreferenceTask(this));
	}

	/**
	 * Called from RefreshThread: fades from one item to the next on the GL thread.
	 */
	void switchItems(com.badlogic.gdx.a.a.Actor from, com.badlogic.gdx.a.a.Actor to) {
		com.badlogic.gdx.Gdx.app.postRunnable(new SwitchAnimationTask(this, from, to));
	}

	TextureRegion loadIcon(int resId) {
		return getRegion(resId);
	}

	@Override
	public void onSuccess(Object tag, WeatherModel result) {
		if (result != null) {
			data = result;
		}
		com.badlogic.gdx.Gdx.app.postRunnable(new WeatherUpdateTask(this, result));
	}

	@Override
	public void onError(DataException exception) {
		com.badlogic.gdx.Gdx.app.postRunnable(new WeatherUpdateTask(this, null));
	}

	/**
	 * Redraws the network icon when the connection changes.
	 */
	static class ConnectionChangeReceiver extends BroadcastReceiver {
		final TuziNetWorkView view;

		ConnectionChangeReceiver(TuziNetWorkView view) {
			this.view = view;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			com.badlogic.gdx.Gdx.app.postRunnable(new ConnectionChangeTask(this));
		}
	}
}
