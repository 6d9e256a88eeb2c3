/*
 * Lists the players returned by PlayerUtil.getPlayers and lets the user pick one. onCreate first
 * stores that list in the shared App.players, then builds the views, which read the list back
 * together with the saved selected index. onResume moves focus and list selection to that index.
 * Item clicks go to a PlayerItemClickListener given this page.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.widget.TuziListView;
import com.prirofen.tuzi3.App;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.adapter.PlayerAdapter;
import com.prirofen.tuzi3.adapter.PlayerItem;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.utils.PlayerUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerSettingsPage extends BasePage {
	private com.badlogic.gdx.a.a.b.b titleLabel;
	private com.badlogic.gdx.a.a.b.a itemBack;
	private com.badlogic.gdx.a.a.b.a backImage;

	private List players;
	private PackageManager packageManager;
	private int selectedIndex;
	private TuziListView playerList;
	PlayerAdapter playerAdapter;

	private float labelX = 163.5f;
	private float labelY = 99f;

	@Override
	public void onRender(float delta) {
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		showTitleBar(true);
		setTitle("设置");
		setSubtitle("播放器设置");

		// This must come before initViews, because initViews reads App.players.
		loadPlayers();
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A selectedIndex of -1 is skipped; any other value indexes the adapter's items directly,
		// so it must be within range.
		if (selectedIndex != -1) {
			((PlayerItem) playerAdapter.getItems().get(selectedIndex)).requestFocus();
			playerList.setSelection(selectedIndex);
		}
	}



	private void loadPlayers() {

		new ArrayList<>();
		App.players = PlayerUtil
				.getPlayers(TuziApp.instance);
	}

	private void initViews() {
		playerList = new TuziListView(this);
		players = App.players;
		packageManager = TuziApp.instance.getPackageManager();
		selectedIndex = PlayerUtil.getSelectedPlayerIndex();
		playerAdapter = new PlayerAdapter(players, packageManager,
				selectedIndex, this);
		// The list spans y = 109 to 491 (382 high), ending where the title row begins.
		playerList.setPosition(labelX, labelY + 10);
		playerList.setSize(960, 382);
		playerList.setFocusRegion(getTextureRegion(R.drawable.inputbox_focus));
		playerList.setAdapter(playerAdapter);
		playerList.setOnItemClickListener(new PlayerItemClickListener(this));
		backImage = LabelFactory.createImage(this,getTextureRegion(R.drawable.back_second_page));
		backImage.setPosition(0f, 0f);
		addView(backImage);
		itemBack = LabelFactory.createImage(this,getTextureRegion(R.drawable.text_item_back));
		itemBack.setPosition(labelX, labelY + 392f);
		addView(itemBack);
		titleLabel = LabelFactory.createLabel(this,"选择播放器", Color.WHITE);
		titleLabel.setSize(200, 83);
		titleLabel.setHeight(83);
		titleLabel.a(1.2f);
		titleLabel.d(1);
		// Centres the 200-wide title on x = 640 (x = 540), at y = 99 + 188 + 204 = 491.
		titleLabel.setPosition(640 - titleLabel.getWidth() / 2,
				labelY + 188f + 204f);
		addView(titleLabel);
		addView(playerList);
	}
}
