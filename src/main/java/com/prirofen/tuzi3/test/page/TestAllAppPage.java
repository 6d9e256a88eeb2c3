/*
 * A test page that shows an app list in a grid of 4 by 5. It listens for the
 * "com.prirofen.applist" broadcast through a receiver that is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.prirofen.tuzi3.test.page;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.prirofen.lib.gdx.TuziApp;
import com.prirofen.lib.widget.MediaGridView;
import com.prirofen.tuzi3.adapter.AppListAdapter;
import com.prirofen.tuzi3.page.BasePage;

public class TestAllAppPage extends BasePage{

	MediaGridView listView;
	AppListAdapter adapter;
	private boolean registered = false;

	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		
		setTitleVisible(true);
		setTitle("");
		setPageInfo("");
		registered = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.prirofen.applist");
		// appListReceiver is a field initializer, so it already exists when onCreate registers it.
		TuziApp.context.registerReceiver(appListReceiver, filter);
		
		listView = new MediaGridView(this);
		listView.setRowAndColumnCount(4, 5);// 第一位：每行显示的数量，第二位：每列显示的数量
		listView.setOrientation(0);
		listView.setPosition(0, 100);
		listView.setSize(1280, 474);
 		listView.setItemPaddingX(6);
		listView.setItemPaddingY(6);
 		listView.setHorizontalSpacing(160);// 横向间距
		listView.setVerticalSpacing(60.0f);// 上下间距
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppItemClickListener(this));
		addView(listView);
	}
	
	@Override
	public void onDestroy() {
		registered = false;
		super.onDestroy();
		// This call must match the registration made in onCreate. Android throws
		// IllegalArgumentException when asked to unregister a receiver that is not registered.
		TuziApp.context.unregisterReceiver(appListReceiver);
	}
 
	
	public BroadcastReceiver appListReceiver = new AppListReceiver(this);
}
