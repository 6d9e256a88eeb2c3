/*
 * Runs on a background thread for an app tile: looks up the app by id, logs a click stat with its
 * title, then opens the app if it is already installed, or else posts AppDialogTask to the render
 * thread to offer a download. A null lookup does nothing, and any exception is logged.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.stat.agent.StatAgent;

import java.util.HashMap;

class AppClickTask implements Runnable {
	final IndexPage2 page;
	private final String appId;

	AppClickTask(IndexPage2 page, String str) {
		this.page = page;
		appId = str;
	}

	@Override
	public void run() {
		try {
			AppDownloadJsonModel model = page.dataManager.getAppInfo(appId);
			if (model != null) {
				HashMap<String, String> statParams = new HashMap<String, String>();
				statParams.put("click", model.getM_title());
				StatAgent.onEvent(App.instance, "recommendApp",
						statParams);
				if (AllAppInfo.isPackageAlreadyInstalled(Tuzi3App.instance,
						model.getM_package())) {
					AllAppInfo.openApp(Tuzi3App.instance, model.getM_package());
				} else {
					Gdx.app.postRunnable(new AppDialogTask(this, model, appId));
				}
			}
		} catch (Exception e) {
			Gdx.app.error("AppClickTask", "App click failed for " + appId, e);
		}
	}
}
