/*
 * Assembles the actor screen as one group: an ActorPage info panel on which loadActor is called at
 * once, a RelativeActorsMediaView of related media, a loading hint and a fixed empty-state label.
 * Two package flags, isVisibleNow and hasLoaded, both start false, and loadMediaIfReady and
 * refreshInfo act only when both are true. Left and right keys are checked against FocusFinder
 * before the group's own key handling runs.
 */
package com.prirofen.tuzi3.page.actor;

import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.tuzi3.widgets.LoadingView;

public class ActorDetailView extends Group {
	boolean hasLoaded = false;
	// Visibility
	boolean isVisibleNow = false;

	LoadingView hintView;
	com.badlogic.gdx.a.a.b.Label emptyLabel;
	// Info Panel
	ActorPage infoPanel;

	// Preview Panel
	RelativeActorsMediaView mediaPanel;

	public ActorDetailView(BasePage2 page, String actorName) {
		super(page);
		c_(1280, 720);
		// Info Panel
		infoPanel = new ActorPage(getResources(), actorName);
		// The RetryCallback is attached before loadActor is called, and mediaPanel likewise gets
		// its ReloadCallback before releaseList.
		infoPanel.setListener(new RetryCallback(this));
		infoPanel.loadActor();
		
		infoPanel.a_(false);
		// y is 720 minus infoPanel.getHeight(). For example, 720 − 200 = 520.
		infoPanel.a_(0, 720 - infoPanel.getHeight());
		c(infoPanel);
		mediaPanel = new RelativeActorsMediaView(page,actorName);
		mediaPanel.setCallback(new ReloadCallback(this));
		mediaPanel.releaseList();
		mediaPanel.a_(false);
		
		c(mediaPanel);

		hintView = new LoadingView(getResources());
		hintView.a_(true);
		c(hintView);
		emptyLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		emptyLabel.setText((CharSequence) "暂无演员信息");
		emptyLabel.c_(400, 50);
		emptyLabel.a_(false);
		emptyLabel.setAlignFlags(1);
		// With getWidth() at 1280 and emptyLabel.getWidth() at 400, x is 640 − 200 = 440. y follows the same way
		// from getHeight().
		emptyLabel.a_(getWidth() / 2 - emptyLabel.getWidth() / 2,
				getHeight() / 2 - emptyLabel.getHeight() / 2);
		c(emptyLabel);
	}

	final void loadActorInfo() {
		// Unlike loadMediaIfReady, this queues ShowListTask without checking either flag.
		com.badlogic.gdx.Gdx.app.postRunnable(new ShowListTask(this));
	}

	/**
	 * 已加载且可见时才执行
	 */
	public void loadMediaIfReady() {
		if (isVisibleNow && hasLoaded) {
			com.badlogic.gdx.Gdx.app.postRunnable(new ShowDetailTask(this));
		}
	}

	public void refreshInfo() {
		if (isVisibleNow && hasLoaded && infoPanel != null) {
			infoPanel.toggleCollect();
		}
	}

	public void refreshMedia() {
		if (infoPanel != null) {
			// Checks only that the panel exists, not the flags, so ActorDetailPage.resume reaches
			// checkCollect even before anything has loaded.
			infoPanel.checkCollect();
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean canHandle = true;
		// When FocusFinder finds no neighbour to the left or right, keyDown returns true without
		// calling super, so the key is consumed. Any other key, or a found neighbour, is passed to
		// super.
		if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
			Actor nextFocus = FocusFinder.findNextFocus(getFocusContainer().getActor(), FocusFinder.FOCUS_LEFT, this);
			if (nextFocus == null) {
				canHandle = false;
			}
		} else if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			Actor nextFocus = FocusFinder.findNextFocus(getFocusContainer().getActor(), FocusFinder.FOCUS_RIGHT, this);
			if (nextFocus == null) {
				canHandle = false;
			}
		}
		
		if (!canHandle) {
			return true;
		}
		return super.keyDown(keycode);
	}
}
