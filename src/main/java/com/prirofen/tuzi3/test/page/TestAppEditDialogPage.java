/*
 * A test page that, as soon as it is created, opens a dialog holding an app edit view filled from
 * App.appList.
 */
package com.prirofen.tuzi3.test.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.GdxLayoutView;
import com.prirofen.tuzi3.App;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.apps.AppEditView;

public class TestAppEditDialogPage extends BasePage{
	
	private GdxLayoutView dialog;
	private AppEditView appList;

	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		appList = new AppEditView(this);
		showEditDialog();
	}
	
	/**
	 * Show app list edit dialog.
	 */
	private void showEditDialog() {
		appList.setAppList(App.appList);
		// Any dialog already shown is dismissed first, so repeated calls keep only one dialog on
		// screen.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new GdxLayoutView(this);
		dialog.addActor(appList);
		dialog.setShowAction(GdxLayoutView.defaultShowAction());
		dialog.setHideAction(GdxLayoutView.defaultHideAction());
		dialog.show();
	}
	
	@Override
	public void onDestroy() {

	}
}
