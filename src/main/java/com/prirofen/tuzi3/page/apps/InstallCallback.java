/*
 * Answers the detail button of a panel opened by DetailShowTask. It requests the download through
 * Tuzi3Service unless the item is already downloading, then hides whichever panel page.listAdapter
 * holds at that moment.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.service.Tuzi3Service;

/** Starts the download unless one is running, then hides the detail panel. */
class InstallCallback implements AppDetailCallback {
    final DetailShowTask task;
    private final com.badlogic.gdx.a.a.Actor item;
    private final AppDownloadJsonModel model;

    InstallCallback(DetailShowTask owner, com.badlogic.gdx.a.a.Actor item, AppDownloadJsonModel detail) {
        this.task = owner;
        this.item = item;
        this.model = detail;
    }

    @Override
    public void onDetailButtonClick(com.badlogic.gdx.a.a.Actor actor) {
    	
        // isDownloading stays true while the item's last reported progress is below 1, so a second
        // request is not sent.
        if(!((RecommendAppItem)this.item).isDownloading()){
        	Tuzi3Service.sendAppDownload(App.instance,  model);
        }
        
        this.task.loader.page.listAdapter.hide();
    }
}
