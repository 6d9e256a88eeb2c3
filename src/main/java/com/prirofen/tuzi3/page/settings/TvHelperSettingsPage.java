/*
 * Shows whether the helper app's socket service is running and, when it is, binds to it and shows
 * its IP and port. onCreate checks the running state once: if running it binds and fills
 * contentGroup with the text background and the two labels; otherwise it shows a focused button
 * whose click calls startTvHelper. startTvHelper starts the service by explicit component, checks
 * again, and on success swaps the button for the bound view, or shows a failure message.
 * serviceConnection fills the labels whenever binding completes, and onDestroy undoes the receiver
 * registration and the binding.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.graphics.Color;
import com.prirofen.helper.remote.aidl.IRemoteHelper;
import com.prirofen.helper.remote.aidl.RemoteHelperStub;
import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.gdx.TuziOnClickListener;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.utils.HelperServiceUtils;

/**
 * Page that starts, binds and reports the "com.prirofen.tuzihelper" SocketService, showing its IP
 * and port once bound.
 */
public class TvHelperSettingsPage extends BasePage {
	private com.badlogic.gdx.a.a.b.b statusLabel;
	private com.badlogic.gdx.a.a.b.a backgroundImage;
	private com.badlogic.gdx.a.a.b.a textBackground;
	private com.badlogic.gdx.a.a.b.a itemBackground;
	private com.badlogic.gdx.a.a.b.a logoImage;
	private boolean tvHelperInstalled;
	private boolean serviceRunning;
	private com.badlogic.gdx.a.a.b.b messageLabel;
	private com.badlogic.gdx.a.a.b.a toggleButton;
	private String lastMessage = "";
	private String lastInfo = "";
	private com.badlogic.gdx.a.a.Group contentGroup;
	private float originX = 163f;
	private float originY = 99.0f;
	com.badlogic.gdx.a.a.b.b ipLabel;
	com.badlogic.gdx.a.a.b.b portLabel;
	/**
	 * Null until onServiceConnected sets it and null again after onServiceDisconnected.
	 */
	IRemoteHelper remoteHandle = null;

	public ServiceConnection serviceConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName paramAnonymousComponentName, IBinder paramAnonymousIBinder) {
			// Each remote call has its own try, so if reading the IP throws, the port is still
			// read; a label whose call fails keeps its placeholder text.
			TvHelperSettingsPage.this.remoteHandle = RemoteHelperStub.asInterface(paramAnonymousIBinder);
			try {
				ipLabel.a("IP : " + TvHelperSettingsPage.this.remoteHandle.getIp());
			} catch (RemoteException localRemoteException) {
			}
			try {
				portLabel.a("端口 : " + TvHelperSettingsPage.this.remoteHandle.getTcpPort());
			} catch (RemoteException localRemoteException1) {
			}
		}

		public void onServiceDisconnected(ComponentName paramAnonymousComponentName) {
			TvHelperSettingsPage.this.remoteHandle = null;
		}
	};
	/**
	 * Registered in onCreate and unregistered in onDestroy; its onReceive takes no action.
	 */
	BroadcastReceiver openReceiver = new BroadcastReceiver() {
		public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
		}
	};

	/**
	 * The label width becomes e() and x is set so x plus that width lands at 1093 (1280 - 187),
	 * keeping the right edge fixed; for example, e() of 120 gives x = 973.
	 */
	private void showMessage(String paramString) {
		this.messageLabel.a(paramString);
		this.messageLabel.setWidth(this.messageLabel.e());
		this.messageLabel.setPosition(1280.0f - 187.0f - this.messageLabel.e(), 575.0f);
	}

	/**
	 * Any exception, including from startService, is caught and reported with the same message as
	 * a failed running check.
	 */
	final void startTvHelper() {
		try {
			Intent localIntent = new Intent();
			localIntent.setAction("com.prirofen.tuzihelper.SocketService.action");
			localIntent.setComponent(new ComponentName("com.prirofen.tuzihelper", "com.prirofen.tuzihelper.service.remote.SocketService"));
			TuziApp.context.startService(localIntent);
			if (HelperServiceUtils.isServiceRunning(TuziApp.context)) {
				Logger.debug("TuziHelper", "启动成功");
				// The button is made unfocusable and taken off the stage, so it cannot be clicked
				// again once the service runs.
				toggleButton.setFocusAble(false);
				toggleButton.remove();
				HelperServiceUtils.bindService(TuziApp.context, this.serviceConnection);
				// Same contents as the running branch of onCreate: text background first, then the
				// IP and port labels on top of it.
				contentGroup.addActor(textBackground);
				statusLabel.a("已开启TV助手");
				this.contentGroup.addActor(ipLabel);
				this.contentGroup.addActor(portLabel);
			} else {
				Logger.debug("TuziHelper", "启动失败");
				showMessage("启动失败");
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			showMessage("启动失败");
		}
	}

	@Override
	public void onUpdate(float arg0) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setTitle("设置");
		setSubTitle("TV助手设置");
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.prirofen.opentvhelper");
		TuziApp.context.registerReceiver(this.openReceiver, localIntentFilter);
		// contentGroup ends up 598 x 86 at (344, 150), from 163 + 181 and 99 + 51; its children
		// use its local coordinates, so the IP label at x 40 and the port label at x 339, each 259
		// wide, fit inside: 339 + 259 = 598.
		this.contentGroup = new com.badlogic.gdx.a.a.Group(this);
		this.backgroundImage = LabelFactory.createImage(this, loadTextureRegion(R.drawable.back_second_page));
		this.textBackground = LabelFactory.createImage(this, loadTextureRegion(R.drawable.tvzs_txt_back));
		this.messageLabel = LabelFactory.createLabel(this, "  ", Color.RED);
		this.logoImage = LabelFactory.createImage(this, loadTextureRegion(R.drawable.tvzs_t));
		this.portLabel = LabelFactory.createLabel(this, "端口 : ", Color.WHITE);
		this.portLabel.a(1.1f);
		this.portLabel.setSize(259.0f, 86.0f);
		this.portLabel.d(40);
		this.portLabel.setPosition(339.0f, 0.0f);
		this.ipLabel = LabelFactory.createLabel(this, "IP : ", Color.WHITE);
		this.ipLabel.a(1.1f);
		this.ipLabel.setSize(259.0f, 86.0f);
		this.ipLabel.d(40);
		this.ipLabel.setPosition(40.0f, 0.0f);
		this.toggleButton = LabelFactory.createImage(this, loadTextureRegion(R.drawable.btn_tvzs_p_focus));
		this.statusLabel = LabelFactory.createLabel(this, "未开启TV助手", Color.WHITE);
		this.statusLabel.setSize(200.0f, 83.0f);
		this.statusLabel.setHeight(83.0f);
		this.statusLabel.a(1.2f);
		this.statusLabel.d(1);
		// Centers the 200-wide status label at x = 540 and puts it at y = 491, matching the item
		// background at 99 + 392.
		this.statusLabel.setPosition(640.0F - this.statusLabel.getWidth() / 2, this.originY + 188 + 204);
		// This is an initial placement from getWidth; showMessage recomputes x from the text each
		// time it is called.
		this.messageLabel.setPosition(1280.0f - 187.0f - this.messageLabel.getWidth(), 575.0f);
		this.contentGroup.setSize(598.0f, 86.0f);
		this.contentGroup.setPosition(this.originX + 181.0f, this.originY + 51.0f);
		this.toggleButton.setFocusScale(-1.0f);
		// Centered horizontally at y = 149 (99 + 50), overlapping the area where contentGroup
		// sits.
		this.toggleButton.setPosition(640.0f - this.toggleButton.getWidth() / 2, this.originY + 50.0f);
		this.backgroundImage.setPosition(0.0f, 0.0f);
		// y = 99 + 392 - 204 = 287.
		this.logoImage.setPosition(this.originX, this.originY + 392 - 204);
		this.textBackground.setPosition(0.0f, 0.0f);
		this.itemBackground = LabelFactory.createImage(this, loadTextureRegion(R.drawable.text_item_back));
		this.itemBackground.setPosition(this.originX, this.originY + 392.0F);
		addView(this.backgroundImage);
		addView(this.itemBackground);
		addView(this.logoImage);
		addView(this.statusLabel);
		addView(this.contentGroup);
		addView(this.messageLabel);
		this.tvHelperInstalled = HelperServiceUtils.isAppInstalled(TuziApp.context, "com.prirofen.tuzihelper");
		this.serviceRunning = HelperServiceUtils.isServiceRunning(TuziApp.context);
		// A snapshot of the running state picks the layout: bound labels if running, otherwise the
		// start button.
		if (this.serviceRunning) {
			HelperServiceUtils.bindService(TuziApp.context, this.serviceConnection);
			statusLabel.a("已开启TV助手");
			this.contentGroup.addActor(this.textBackground);
			this.contentGroup.addActor(this.ipLabel);
			this.contentGroup.addActor(this.portLabel);
		} else {
			statusLabel.a("未开启TV助手");
			addView(toggleButton);
			toggleButton.setFocusAble(true);
			toggleButton.requestFocus();
			// Clicking the button is the only path into startTvHelper.
			toggleButton.setTuziOnClickListener(new TuziOnClickListener() {
				public void performClick(Actor view) {
					TvHelperSettingsPage.this.startTvHelper();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		// Unbinds only if the service is running now, which matches the two paths that bind only
		// after seeing it running.
		if (HelperServiceUtils.isServiceRunning(TuziApp.context)) {
			HelperServiceUtils.unbindService(TuziApp.context, this.serviceConnection);
		}
		TuziApp.context.unregisterReceiver(this.openReceiver);
		super.onDestroy();
	}

}
