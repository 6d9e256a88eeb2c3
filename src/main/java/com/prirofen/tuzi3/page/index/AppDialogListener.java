/*
 * Handles the download dialog's button: it sends a download request unless this app matches the
 * page's downloadingPackage, then always hides the page's current dialog.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.page.apps.AppDetailCallback;
import com.prirofen.tuzi3.service.Tuzi3Service;

class AppDialogListener implements AppDetailCallback {
	final AppDialogTask parent;
	private final String appId;
	private final AppDownloadJsonModel appInfo;

	AppDialogListener(AppDialogTask appDialog, String str,
			AppDownloadJsonModel info) {
		parent = appDialog;
		appId = str;
		appInfo = info;
	}

	@Override
	public void onDetailButtonClick(Actor actor) {
		// Skips a second download request for the app whose progress was last reported.
		if (!appId.equals(parent.clickTask.page.downloadingPackage)) {
			Tuzi3Service.sendAppDownload(App.instance, appInfo);
		}
		parent.clickTask.page.appDialog.hide();
	}
}
