package com.prirofen.tuzi3.page.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用列表变化("com.prirofen.applist")时在渲染线程刷新全部应用页
 */
class AppListReceiver extends BroadcastReceiver {
	final AllAppPage page;

	AppListReceiver(AllAppPage allAppPage) {
		this.page = allAppPage;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		com.badlogic.gdx.Gdx.app.postRunnable(new AppListRefresher(this));
	}
}
