/*
 * Builds the general settings screen: a background, a sound picker, a screen picker, a clear-cache
 * row, a URL row, a URL hint label, a title, a head icon and a focus frame. Each row gets a small
 * listener object that holds this page and, when the user acts, reads the package-visible listener
 * fields set through the setters. If a field is still null when an event arrives, the event is
 * dropped. Focus changes on the rows move the focus frame to the focused row. The clear-cache row
 * goes through a confirmation dialog that this page owns and replaces each time it opens.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.settings.player.ValueSelectorActor;
import com.prirofen.tuzi3.page.settings.player.ArrowRowActor;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.WifiStatusHelper;
import com.prirofen.tuzi3.widgets.ConfirmDialog;

import java.util.ArrayList;

public class CommonSettingsPage extends com.badlogic.gdx.a.a.Group implements
		ChildFocusHandler, ActorStateListener {

	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Image headIcon;
	private SettingsListener settingsListener;
	/**
	 * Package-visible so SoundSelectListener can read it; null until setSoundListener runs.
	 */
	SoundChangeListener soundListener;
	/**
	 * Package-visible for ScreenSelectListener; null until setScreenListener runs.
	 */
	ScreenChangeListener screenListener;
	/**
	 * Read by both URL row handlers, the click one and the right-key one.
	 */
	UrlActionListener urlListener;
	/**
	 * Read by ClearCacheDialogListener only after the user confirms.
	 */
	CacheClearListener clearCacheListener;
	private ValueSelectorActor screenPicker;
	private ValueSelectorActor soundPicker;
	private ArrowRowActor clearCacheItem;
	private ArrowRowActor urlItem;
	private com.badlogic.gdx.a.a.b.Image playerLine;
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image focusImage;
	/**
	 * Base values added to the row offsets in buildLayout. With contentY at 90, the rows get 162,
	 * 234, 306, 378 and 450, in steps of 72.
	 */
	private float contentX = 280;
	private float contentY = 90;
	private com.badlogic.gdx.a.a.b.Label urlValueLabel;
	/**
	 * Current confirmation dialog, package-visible so ClearCacheDialogListener can hide it; null
	 * until the first showClearCacheDialog call.
	 */
	ConfirmDialog dialog;

	public CommonSettingsPage(BasePage2 context) {
		super(context);
		this.buildLayout();
	}

	/**
	 * Creates the children and wires each row to this page's focus and select handlers. It ends
	 * with fillUrlAndCacheValues, which needs urlItem and clearCacheItem to exist already.
	 */
	private void buildLayout() {
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.setting_bg);
		background.c_(1280, 720);
		c(background);

		soundPicker = new ValueSelectorActor(getResources());
		soundPicker.a_(contentX, contentY + 288);
		// This page receives the picker's focus changes, so onActorStateChanged can move the focus
		// frame.
		soundPicker.setFocusListener(this);
		soundPicker.setValueSelectListener(new SoundSelectListener(this));
		c(soundPicker);

		screenPicker = new ValueSelectorActor(getResources());
		screenPicker.a_(contentX, contentY + 360);
		screenPicker.setValueSelectListener(new ScreenSelectListener(this));
		screenPicker.setFocusListener(this);
		c(screenPicker);

		clearCacheItem = new ArrowRowActor(getResources());
		clearCacheItem.a_(contentX, contentY + 216);
		clearCacheItem.setFocusListener(this);
		// A click and a right-key press both open the clear-cache dialog.
		clearCacheItem.setEventListener(new ClearCacheClickListener(this));
		clearCacheItem.setRightKeyListener(new ClearCacheSelectListener(this));
		c(clearCacheItem);

		urlItem = new ArrowRowActor(getResources());
		urlItem.a_(contentX, contentY + 144);
		urlItem.setFocusListener(this);
		// A click and a right-key press both call the URL callback.
		urlItem.setEventListener(new UrlItemClickListener(this));
		urlItem.setRightKeyListener(new UrlItemSelectListener(this));
		c(urlItem);

		playerLine = ViewFactory.createResourceActor(getResources(),
				R.drawable.settings_player_line);
		playerLine.c_(720, 1);
		// With contentY at 90 this passes 90 + 432 - 1 = 521.
		playerLine.a_(contentX, contentY + 432 - 1);
		c(playerLine);

		urlValueLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		urlValueLabel.c_(720, 72);
		urlValueLabel.a_(contentX, contentY + 72);
		urlValueLabel.setAlignFlags(40);
		urlValueLabel.setAlpha(0.4f);
		urlValueLabel.setText((CharSequence) Tuzi3App
				.getResString(R.string.settings_common_url_value));
		c(urlValueLabel);

		focusImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.settings_player_focus);
		// 818 is 720 plus 49 on each side, and 134 is 72 plus 31 on each side, consistent with the
		// -49 and -31 offsets used when the frame moves.
		focusImage.c_(818, 134);
		// Starts at the screen picker's values less the same offsets: 280 - 49 = 231 and 450 - 31
		// = 419.
		focusImage.a_(contentX - 49, contentY
				+ 360 + -31);
		c(focusImage);

		titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		titleLabel.c_(100, 50);
		titleLabel.a_(237, 591);
		titleLabel.setAlignFlags(40);
		titleLabel.setTextColor(-5457975);
		c(titleLabel);

		titleLabel.setText((CharSequence) Tuzi3App.getResString(R.string.index_setting_common));

		headIcon = new com.badlogic.gdx.a.a.b.Image(getResources());
		headIcon.c_(20, 25);
		headIcon.setResourceId(R.drawable.settings_player_head);
		headIcon.a_(199, 605);
		c(headIcon);

		fillUrlAndCacheValues();
	}

	private void fillUrlAndCacheValues() {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add("http://" + new WifiStatusHelper().getIpAddress() + ":"
				+ new PrefsStore(App.instance, true).getString("tuzi_port", "0"));
		urlItem.setTexts(Tuzi3App
				.getResString(R.string.settings_common_url_title), "http://" + new WifiStatusHelper().getIpAddress()
				+ ":" + new PrefsStore(App.instance, true).getString("tuzi_port", "0"));
		// The cache row's subtitle is a fixed literal string, not a resource lookup.
		clearCacheItem.setTexts(Tuzi3App
				.getResString(R.string.settings_common_clear_title),
				"包括图片和本地网络数据");
	}

	@Override
	public void P() {
		if (background != null) {
			background.setResourceId(R.drawable.setting_bg);
		}
		if (focusImage != null) {
			focusImage.setResourceId(R.drawable.settings_player_focus);
		}
		if (headIcon != null) {
			headIcon.setResourceId(R.drawable.settings_player_head);
		}
		super.P();
	}

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor child, int position, AbsListView2 parent) {
	}

	public void setCacheClearListener(CacheClearListener clearCacheListener) {
		this.clearCacheListener = clearCacheListener;
	}

	public void setSettingsListener(SettingsListener settingsListener) {
		this.settingsListener = settingsListener;
	}

	public void setScreenListener(ScreenChangeListener screenListener) {
		this.screenListener = screenListener;
	}

	public void setSoundListener(SoundChangeListener soundListener) {
		this.soundListener = soundListener;
	}

	public void setUrlListener(UrlActionListener urlListener) {
		this.urlListener = urlListener;
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean hasFocus) {
		if (hasFocus) {
			float bX = focusImage.getX();
			float bY = focusImage.getY();
			// slide the focus frame from its current place to the focused item
			focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions
					.moveTo(bX, bY),
					com.badlogic.gdx.a.a.a.Actions.moveTo(actor.getX() - 49,
							actor.getY() + -31, 0.2f)));
			focusImage.toFront();
		}
	}

	/**
	 * Any open dialog is hidden before the field is replaced, so this page never leaves an earlier
	 * dialog showing.
	 */
	protected void showClearCacheDialog() {
		if (dialog != null) {
			dialog.hide();
		}
		dialog = new ConfirmDialog(getResources());
		dialog.setMessage("确定要清除缓存？");
		dialog.setListener(new ClearCacheDialogListener(this));
		dialog.show();
	}

	/**
	 * Two options in this order, the sleep value 2 string first and value 1 second, so a selected
	 * index of 0 marks value 2.
	 */
	public void showSoundOptions(int selected) {
		ArrayList<String> options = new ArrayList<String>();
		options.add(Tuzi3App
				.getResString(R.string.settings_common_sleep_value_2));
		options.add(Tuzi3App
				.getResString(R.string.settings_common_sleep_value_1));

		soundPicker.setValues(Tuzi3App
				.getResString(R.string.settings_common_sound_title), options, selected);
	}

	/**
	 * Five screen options in resource order 1 to 5, so a selected index of 0 marks value 1 and 4
	 * marks value 5.
	 */
	public void showScreenOptions(int selected) {
		ArrayList<String> options = new ArrayList<String>();
		options.add(Tuzi3App
				.getResString(R.string.settings_common_sceen_value_1));
		options.add(Tuzi3App
				.getResString(R.string.settings_common_sceen_value_2));
		options.add(Tuzi3App
				.getResString(R.string.settings_common_sceen_value_3));
		options.add(Tuzi3App
				.getResString(R.string.settings_common_sceen_value_4));
		options.add(Tuzi3App
				.getResString(R.string.settings_common_sceen_value_5));
		screenPicker.setValues(Tuzi3App
				.getResString(R.string.settings_common_sceen_title), options,
				selected);
	}

}
