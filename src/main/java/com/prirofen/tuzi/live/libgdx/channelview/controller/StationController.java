/*
 * Owns a station grid inside a ChannelPanel and tracks one checked and one focused station.
 * setStations and selectStation post StationLoadTask and StationCheckTask to the render thread,
 * which fill the grid and move the checked mark. onChildAdded, registered through
 * setItemSelectListener, moves the focus mark at once: it clears focus on the previous view and
 * model, focuses the new ones and notifies the listener.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelPanel;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelView;
import com.prirofen.tuzi.live.model.TVStationModel;

import java.util.List;

public class StationController implements ChildAddListener {
	BasePage2 page;
	ChannelPanel channelView;
	List<TVStationModel> stations;
	StationListener listener;
	Actor checkedView;
	int checkedIndex = -1;
	Actor focusedView;
	/**
	 * -1 means no station is focused yet, so onChildAdded skips clearing a model flag.
	 */
	int focusedIndex = -1;
	public StationController(BasePage2 page) {
		this.page = page;
		init();
	}

	private void notifyDataChanged() {
        com.badlogic.gdx.Gdx.app.postRunnable(new StationLoadTask(this));
	}

	public void init() {
		channelView = new ChannelPanel(page, 114);
		channelView.getCategoryView().setItemSelectListener(this);
	}

	public void selectStation(int position) {
        com.badlogic.gdx.Gdx.app.postRunnable(new StationCheckTask(this, position));
	}

	public void setStations(List<TVStationModel> stations) {
		this.stations = stations;
		notifyDataChanged();
	}

	public void setListener(StationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onChildAdded(int index, Actor actor) {
		// Any exception, such as a null stations list or an actor that is not a ChannelView, is
		// swallowed, and the steps before it stay in effect.
		try {
			if (focusedView != null) {
				((ChannelView)focusedView).setFocused(false);
			}
			if (focusedIndex != -1) {
				stations.get(focusedIndex).setIfFocused(false);
			}
			
			focusedIndex = index;
			focusedView = actor;
			((ChannelView)focusedView).setFocused(true);
			stations.get(focusedIndex).setIfFocused(true);
			
			if (listener != null) {
				listener.onStationSelected(index);
			}
		} catch (Exception e) {
			
		}
	}

	public GridView getChannelView() {
		return this.channelView.getCategoryView();
	}

	public Actor getStationList() {
		return this.channelView;
	}
}
