/*
 * Lays out a remote install screen: a title bar, background images, a centred heading, and a label
 * showing a URL built from the device's local IP address. Every actor is created and placed once
 * in onCreate. The URL label and one background image go inside a container group, so their
 * positions are relative to the container; the other actors are added to the page directly.
 * onRender has an empty body and onDestroy only calls the base class.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.utils.NetworkUtil;

public class InstallSettingsPage extends BasePage {

	@Override
	public void onRender(float delta) {
	}
	private float labelX = 163f;
	private float labelY = 99f;

	private com.badlogic.gdx.a.a.b.a backButton;
	private com.badlogic.gdx.a.a.b.a backgroundTitle;

	private com.badlogic.gdx.a.a.b.a settingsIcon;
	private com.badlogic.gdx.a.a.b.a itemBack;
	private com.badlogic.gdx.a.a.b.b urlLabel;
	private com.badlogic.gdx.a.a.b.b blankLabel;
	private com.badlogic.gdx.a.a.b.b installLabel;
	private com.badlogic.gdx.a.a.Group container;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		showTitleBar(true);
		setTitle("设置");
		setSubtitle("远程安装");
		
		container = new com.badlogic.gdx.a.a.Group(this);

		backButton = LabelFactory.createImage(this,getTextureRegion(R.drawable.back_second_page));
		backgroundTitle = LabelFactory.createImage(this,getTextureRegion(R.drawable.tvzs_txt_back));

		blankLabel = LabelFactory.createLabel(this,"  ", Color.RED);

		settingsIcon = LabelFactory.createImage(this,loadTextureRegion(R.drawable.settings_install_t, true));
		
		// The address is read once here, so a later network change is not shown until the page is
		// created again.
		urlLabel = LabelFactory.createLabel(this,"http://" + NetworkUtil.getLocalIpAddress() + ":8080/apk", Color.WHITE);
		
		urlLabel.a(1.1f);
		urlLabel.setSize(518, 86);
		urlLabel.d(1);
		urlLabel.setPosition(40f, 0f);
		
		installLabel = LabelFactory.createLabel(this,"远程安装", Color.WHITE);
		installLabel.setSize(200, 83);
		installLabel.setHeight(83);
		installLabel.a(1.2f);
		installLabel.d(1);
		// Centres the 200-wide heading on x = 640 (x = 540), at y = 99 + 188 + 204 = 491.
		installLabel.setPosition(640 - installLabel.getWidth() / 2, labelY + 188f + 204f);
	
		blankLabel.setPosition(1093f - blankLabel.getWidth(), 575);
        container.setSize(598, 86);
        // The container origin is (344, 150), so urlLabel at (40, 0) inside it is drawn at (384,
        // 150) on the page.
        container.setPosition(labelX + 181f, labelY + 51f);
        
		backButton.setPosition(0f, 0f);
		
		// The icon sits at y = 99 + 392 - 204 = 287.
		settingsIcon.setPosition(labelX, labelY + 392f - 204f);
	
		backgroundTitle.setPosition(0f, 0f);
		
        itemBack = LabelFactory.createImage(this,getTextureRegion(R.drawable.text_item_back));
        itemBack.setPosition(labelX, labelY + 392f);
		
		addView(backButton);
		addView(itemBack);
		addView(settingsIcon);
		addView(installLabel);
		addView(container);
		addView(blankLabel);
		container.addActor(backgroundTitle);
		container.addActor(urlLabel);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
