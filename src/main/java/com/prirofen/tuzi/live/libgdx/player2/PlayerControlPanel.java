/*
 * Builds a playback overlay group around a SeekBarView with title and speed labels, play and pause
 * images and next and previous images, and relays its seek callbacks to a PlayerControlListener.
 * onSeekPosition forwards the number to onNumberKey, onSeekDirection forwards the direction flag
 * to onVisibilityChanged, and a false argument to the overridden a_ calls onHidden. Two flags are
 * kept apart: active follows the a_ argument, controlsVisible follows setControlsVisible.
 */
package com.prirofen.tuzi.live.libgdx.player2;

import android.content.Context;
import android.graphics.Color;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.libgdx.ui.SeekBarView;
import com.prirofen.tuzi.live.libgdx.ui.SeekCallback;
import com.prirofen.tuzi3.R;

public class PlayerControlPanel extends Group implements SeekCallback {
	private SeekBarView panel;
	private Image playButton, pauseButton, nextButton, prevButton;
	private Label speedLabel;
	private Label titleLabel;
	private PlayerControlListener listener;
	/**
	 * Mirrors the last argument given to a_, read back through isShowing.
	 */
	private boolean active = false;
	private boolean autoHideEnabled = true;
	private boolean controlsVisible;
	private Context context;

	public PlayerControlPanel(BasePage2 page,Context context) {
		super(page);
		this.context = context;
		c_(1280, 720);
		buildLayout();
	}

	private void buildLayout() {
		panel = new SeekBarView(getResources());
		// The seek bar reports back to this object's onSeekPosition and onSeekDirection.
		panel.setSeekCallback(this);
		c(panel);

		// title
		titleLabel = new Label(getResources(),false);
		titleLabel.setFontSize(32);
		titleLabel.c_(400, 50);
		titleLabel.setTextColor(Color.GRAY);
		titleLabel.setAlignFlags(40);
		titleLabel.a_(0, 650);
		c(titleLabel);

		speedLabel = new Label(getResources(),false);
		speedLabel.setFontSize(24);
		speedLabel.c_(400, 30);
		speedLabel.setTextColor(Color.GRAY);
		speedLabel.setAlignFlags(40);
		speedLabel.a_(0, 620);
		speedLabel.setText((CharSequence) "0K/s");
		c(speedLabel);

		playButton = new Image(getResources());
		playButton.setResourceId(R.drawable.live_play_back);
		// The group's width and height minus the image's own, read after setResourceId;
		// pauseButton gets the same expression and setPlaying gives the two opposite flags.
		playButton.a_(getWidth() - playButton.getWidth(),
				getHeight() - playButton.getHeight());
		c(playButton);

		pauseButton = new Image(getResources());
		pauseButton.setResourceId(R.drawable.live_playback_pause);
		pauseButton.a_(getWidth() - pauseButton.getWidth(),
				getHeight() - pauseButton.getHeight());
		pauseButton.a_(false);
		c(pauseButton);

		nextButton = new Image(getResources());
		nextButton.a_(false);
		nextButton.setResourceId(R.drawable.live_player_next_normal);
		// The next and previous images get the same arguments, half the group's size minus half
		// their own.
		nextButton.a_(
				getWidth() / 2f - nextButton.getWidth() / 2f,
				getHeight() / 2f - nextButton.getHeight() / 2f);
		c(nextButton);

		prevButton = new Image(getResources());
		prevButton.a_(false);
		prevButton.setResourceId(R.drawable.live_player_prev_normal);
		prevButton.a_(
				getWidth() / 2f - prevButton.getWidth() / 2f,
				getHeight() / 2f - prevButton.getHeight() / 2f);
		c(prevButton);
	}

	public void setListener(PlayerControlListener listener) {
		this.listener = listener;
	}

	@Override
	public void a_(boolean isVisible) {
		// active is updated before the listener runs, so isShowing already returns false inside
		// onHidden.
		active = isVisible;
		// onHidden fires on every false argument, even if the group was already inactive.
		if (!isVisible && listener != null) {
			listener.onHidden();
		}
		super.a_(isVisible);
	}

	public SeekBarView getPanel() {
		return panel;
	}

	/**
	 * Whether the panel itself is shown (a_(true)), as opposed to its controls.
	 */
	public boolean isShowing() {
		return active;
	}

	public Label getSpeedLabel() {
		return speedLabel;
	}

	public boolean isControlsVisible() {
		return controlsVisible;
	}

	@Override
	public void onSeekPosition(int number) {
		if (listener != null) {
			listener.onNumberKey(number);
		}
	}

	@Override
	public void onSeekDirection(boolean forward) {
		if (listener != null) {
			listener.onVisibilityChanged(forward);
		}
	}

	public void setControlsVisible(boolean visible) {
		controlsVisible = visible;
		// nextButton and prevButton get false whatever the argument; setNextVisible and
		// setPrevVisible are the only calls here that pass them true.
		nextButton.a_(false);
		speedLabel.a_(visible);
		prevButton.a_(false);
		titleLabel.a_(visible);
		panel.a_(visible);
		if (visible) {
			panel.getProgressBar().F();
		}
	}

	public void setTitle(String string) {
		// A null title leaves the current text unchanged.
		if (string != null && titleLabel != null) {
			titleLabel.setText((CharSequence) string);
		}
	}

	public void setPlaying(boolean playing) {
		// The two images always receive opposite flags.
		playButton.a_(playing);
		pauseButton.a_(!playing);
	}

	public void setNextVisible(boolean visible) {
		nextButton.a_(visible);
	}

	public void setPrevVisible(boolean visible) {
		prevButton.a_(visible);
	}

	public void setAutoHideEnabled(boolean enabled) {
		this.autoHideEnabled = enabled;
	}
}
