/*
 * Builds a settings page whose focusable list holds one entry, showing the stored sound-switch
 * preference on that entry's view. onCreate reads the preference before calling the base onCreate,
 * sets the title bar, then runs initItems before initViews because the adapter is built from the
 * item list. Row clicks go to SystemSettingsItemListener, and each resume moves the selection back
 * to the first row.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.widget.FocusListView;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.adapter.SettingItemAdapter;
import com.prirofen.tuzi3.page.BasePage;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingsPage extends BasePage {
	private com.badlogic.gdx.a.a.b.a backgroundImage;
	private com.badlogic.gdx.a.a.b.a itemBackground;
	private com.badlogic.gdx.a.a.b.b titleLabel;
	private FocusListView settingList;
	private List items;
	private SettingItemAdapter adapter;
	private List itemViews;
	private float originX = 163.5f;
	private float originY = 99.0f;
	SharedPreferences prefs;
	/**
	 * Comes from the "soundswitch" preference and is "1" when that key has never been stored.
	 */
	String soundSwitch;

	/**
	 * Only one label is added, so the adapter's item view list has a single entry, which initViews
	 * reads at index 0.
	 */
	private void initItems() {
		this.items = new ArrayList();
		this.items.add("提示音");
	}

	private void initViews() {
		this.settingList = new FocusListView(this);
		this.adapter = new SettingItemAdapter(this, this.items);
		this.settingList.setPosition(this.originX, this.originY + 10.0f);
		this.settingList.setSize(960.0F, 382.0f);
		this.settingList.setFocusImage(loadTextureRegion(R.drawable.inputbox_focus));
		this.settingList.setAdapter(adapter);
		this.settingList.setOnItemClickListener(new SystemSettingsItemListener(this));

		this.itemViews = this.adapter.getItemViews();
		// Index 0 exists only because initItems ran first; the stored switch value is pushed into
		// that view and redrawn.
		SettingItemView pbo = (SettingItemView) this.itemViews.get(0);
		pbo.setValue(soundSwitch);
		pbo.updateView();
		this.backgroundImage = LabelFactory.createImage(this, loadTextureRegion(R.drawable.back_second_page));
		this.backgroundImage.setPosition(0.0f, 0.0f);
		addView(this.backgroundImage);

		this.itemBackground = LabelFactory.createImage(this, loadTextureRegion(R.drawable.text_item_back));
		this.itemBackground.setPosition(this.originX, this.originY + 392.0f);
		addView(this.itemBackground);

		this.titleLabel = LabelFactory.createLabel(this, "系统设置", Color.WHITE);
		this.titleLabel.setSize(200.0f, 83.0f);
		this.titleLabel.setHeight(83.0f);
		this.titleLabel.a(1.2f);
		this.titleLabel.d(1);
		// With the width set to 200 the x is 640 - 100 = 540, and y is 99 + 188 + 204 = 491, the
		// same height as the item background strip (99 + 392).
		this.titleLabel.setPosition(640.0F - this.titleLabel.getWidth() / 2, this.originY + 188 + 204);
		addView(this.titleLabel);
		addView(this.settingList);
	}

	@Override
	public void onUpdate(float arg0) {
	}

	@Override
	public void onCreate(Bundle arg0) {
		prefs = PreferenceManager.getDefaultSharedPreferences(TuziApp.context);
		this.soundSwitch = prefs.getString("soundswitch", "1");
		super.onCreate(arg0);
		setTitleBarVisible(true);
		setTitle("设置");
		setSubTitle("系统设置");
		initItems();
		initViews();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; settingList already exists because onCreate built it through
		// initViews.
		this.settingList.setSelection(0);
	}
}
