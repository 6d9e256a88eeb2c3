/*
 * Builds, fills and shows a fresh AppDetailPanel for one grid item, storing it in the page's
 * listAdapter so the callbacks attached here can reach and hide it. The item must be a
 * RecommendAppItem, since it is cast for its icon, URL and download state.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.tuzi3.model.AppDownloadJsonModel;

/** Displays the detail panel once async loading completes. */
class DetailShowTask implements Runnable {
    final DetailLoader loader;
    private final AppDownloadJsonModel model;
    private final com.badlogic.gdx.a.a.Actor item;
    private final int position;

    DetailShowTask(DetailLoader owner, AppDownloadJsonModel detail, com.badlogic.gdx.a.a.Actor item, int position) {
        this.loader = owner;
        this.model = detail;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        this.loader.page.listAdapter = new AppDetailPanel(this.loader.page);
        this.loader.page.listAdapter.populate(this.model, ((RecommendAppItem)this.item).getIconRegion(), ((RecommendAppItem)this.item).getApp().getIconUrl());
        // Position 0 gives the download wording and any other position the update wording, with
        // the in-progress form while the item is downloading. For example, position 3 while not
        // downloading shows 更新.
        if(((RecommendAppItem)this.item).isDownloading()){
        	if(this.position == 0){
        		this.loader.page.listAdapter.setActionText("下载中");
        	}else{
        		this.loader.page.listAdapter.setActionText("更新中");
        	}
        	
        }else{
        	if(this.position == 0){
        		this.loader.page.listAdapter.setActionText("下载");
        	}else{
        		this.loader.page.listAdapter.setActionText("更新");
        	}
        }
        this.loader.page.listAdapter.show();
        this.loader.page.listAdapter.addFocusListener(new InstallCallback(this, this.item, this.model));
        this.loader.page.listAdapter.setListener(new ItemFinishListener(this, this.item));
        this.loader.page.listAdapter.fadeIn();
    }
}
