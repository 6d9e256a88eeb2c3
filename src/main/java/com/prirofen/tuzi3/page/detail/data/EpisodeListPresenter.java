/*
 * Shared base for episode pickers: it holds the panel, the detail and user info, and a sort order
 * stored in default SharedPreferences under "videoListOrder", where "1" or empty means ascending
 * and any other value means descending. The constructor calls initView, which subclasses override
 * to create the panel after the order is loaded, and then bindListView, so the panel must exist by
 * that point. setSeries copies the source list, reverses the copy for descending order, marks the
 * history episode, pushes the list to the panel and finally calls the onSeriesLoaded hook. onBack
 * toggles the order and rebuilds from sourceSeries.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.list.IndexClickListener;
import com.prirofen.tuzi3.page.detail.list.IndexSelectListener;
import com.prirofen.tuzi3.page.detail.list.MediaSelectBasePage;
import com.prirofen.tuzi3.page.detail.list.OnBackListener;
import com.prirofen.tuzi3.page.detail.list.SeriesClickListener;
import com.prirofen.tuzi3.page.detail.list.SeriesSelectListener;

import java.util.ArrayList;
import java.util.Collections;

public abstract class EpisodeListPresenter extends ComponentGroup implements IndexSelectListener, OnBackListener,IndexClickListener,SeriesClickListener,SeriesSelectListener{

	protected BasePage2 context;
	protected MediaSelectBasePage panel;
	protected PopupView screen;
	private SharedPreferences preferences;
	private String orderKey = "videoListOrder";
	protected boolean ascending = true;
	protected MediaDetailModel detail;
	protected MediaUserInfoModel userInfo;

	protected ArrayList<MediaSeriesModel> series = new ArrayList<MediaSeriesModel>();
	/**
	 * Keeps the list as the caller passed it, in its original order, so toggling the order can
	 * rebuild series from it.
	 */
	protected ArrayList<MediaSeriesModel> sourceSeries = new ArrayList<MediaSeriesModel>();
	/**
	 * setSeries does not reset this, so without a history match it keeps its previous value.
	 */
	protected int currentIndex = 0;

	public EpisodeListPresenter(BasePage2 context, PopupView screen,
			MediaDetailModel detail, MediaUserInfoModel userInfo) {

		super();
		this.context = context;
		this.screen = screen;
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(App.instance);
		this.detail = detail;
		this.userInfo = userInfo;
		// Order matters here: initView creates the panel that bindListView attaches to.
		initView();
		bindListView();
	}

	private void loadOrderSetting() {
		String orderSetting = this.preferences.getString(this.orderKey, "");
        // A stored "0" gives descending order; a missing key gives "" and therefore ascending
        // order.
        if(TextUtils.isEmpty(orderSetting) || "1".equals(orderSetting)){
        	ascending = true;
        }else{
        	ascending = false;
        }
	}
	
	protected void initView(){
		loadOrderSetting();
	}
	/**
	 * Called at the end of setSeries with the unreversed list, after the panel has been given the
	 * ordered copy.
	 */
	protected abstract void onSeriesLoaded(ArrayList<MediaSeriesModel> seriesList);

	public void setSeries(ArrayList<MediaSeriesModel> seriesList,boolean smooth) {
		panel.setLoading(false);
		// Stores the caller's reference; only series is a separate list, and that list is the one
		// reversed.
		this.sourceSeries = seriesList;
		series.clear();
		series.addAll(seriesList);
		if (!ascending) {
			Collections.reverse(series);
		}
		if (userInfo != null) {
			MediaHistoryModel history = userInfo.getHistory();
			if (history != null) {
				String historyNum = history.getNum();
				if (!TextUtils.isEmpty(historyNum)) {
					for (int i = 0; i < series.size(); i++) {
						MediaSeriesModel m = series.get(i);
						if (historyNum.equals(m.getTv_id())) {
							m.setInHistory("1");
							this.currentIndex = i;
						} else {
							m.setInHistory("0");
						}
					}
				}
			}
		}
		
		panel.setSeries(series, currentIndex);
		onSeriesLoaded(seriesList);
	}

	/**
	 * Writes "1" or "0" to match loadOrderSetting; commit writes synchronously.
	 */
	public void saveOrderSetting(boolean ascending) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString(this.orderKey, ascending ? "1" : "0");
		editor.commit();
	}

	protected void bindListView() {
		if (panel != null) {
			panel.setSeriesClickListener(this);
			panel.setIndexClickListener(this);
			panel.setSeriesClickListener(this);
			panel.setIndexSelectListener(this);
			panel.setSeriesSelectListener(this);
			panel.setBackListener(this);
		}
	}

	/**
	 * Nulling the screen makes repeat calls do nothing after the first hide.
	 */
	protected void releaseScreen() {
		if (this.screen != null) {
			this.screen.hide();
			this.screen = null;
		}
	}

	@Override
	public void onBack() {
		// Flip the order first, rebuild from the source, then persist. The switch shows the new
		// order.
		ascending = !ascending;
		setSeries(sourceSeries,false);
		panel.setIndexVisible(ascending);
	    saveOrderSetting(ascending);
	}
	
	/**
	 * Reloads the stored order and updates index visibility only; the list already shown is not
	 * reordered.
	 */
	public void refreshOrder(){
		loadOrderSetting();
		panel.setIndexVisible(ascending);
	}

    public MediaSelectBasePage getListView() {
        return panel;
    }
}
