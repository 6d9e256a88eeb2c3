/*
 * Maps the page's current category id to a tab, shows that tab's list and hides the other three,
 * then either starts that tab's search when its reload flag is set or sets the empty hint from its
 * count and posts a task that rewrites the keyword label. PageHandler posts this task for each
 * message it dispatches, and the label tasks are posted again, so they run after this one.
 */
package com.prirofen.tuzi3.page.search;

import android.text.TextUtils;

class StateUpdateTask implements Runnable {

	final PageHandler handler;
	StateUpdateTask(PageHandler handler) {
		this.handler=handler;
	}
	@Override
	public void run() {
		// Id "-1" gives tab 1, "-2" tab 2, "13" tab 3 and any other id tab 0; a null id also gives
		// tab 0 because the literal is the receiver of equals.
		if("-1".equals(handler.page.currentCategory.id)){
			handler.page.currentTab = 1;
		}else if("-2".equals(handler.page.currentCategory.id)){
			handler.page.currentTab = 2;
		}else if("13".equals(handler.page.currentCategory.id)){
			handler.page.currentTab = 3;
		}else{
			handler.page.currentTab = 0;
		}
		// Clears any hint left from the previous tab before the selected branch decides whether to
		// show one.
		handler.page.showEmptyHint(false,0);
		// Tab 3 reloads on actorNeedsReload; with no reload, a count of zero or less shows hint
		// kind 1 when the keyword is empty and kind 0 otherwise.
		if(handler.page.currentTab==3){
			handler.page.mediaList.setVisible(false);
			handler.page.friendList.setVisible(false);
			handler.page.actorList.setVisible(false);
			handler.page.tudanList.setVisible(true);
			if(handler.page.actorNeedsReload){
				handler.page.searchTudan();
			}else{
				if(handler.page.tudanOffset<=0){
					if(TextUtils.isEmpty(handler.page.keyword)){
						handler.page.showEmptyHint(true,1);
					}else{
						handler.page.showEmptyHint(true,0);
					}
				}else{
					handler.page.showEmptyHint(false,0);
				}
				//更新提示
				com.badlogic.gdx.Gdx.app.postRunnable(new ShowSheetCountTask(this));
			}
		}
		if(handler.page.currentTab == 0){
			handler.page.mediaList.setVisible(true);
			handler.page.friendList.setVisible(false);
			handler.page.tudanList.setVisible(false);
			handler.page.actorList.setVisible(false);
			// When no reload is needed, the label update is posted rather than run here, so
			// ShowMovieCountTask reads friendOffset on a later pass of the application thread.
			if(handler.page.mediaNeedsReload){
				handler.page.searchMedia();
			}else{
				if(handler.page.friendOffset<=0){
					if(TextUtils.isEmpty(handler.page.keyword)){
						handler.page.showEmptyHint(true,1);
					}else{
						handler.page.showEmptyHint(true,0);
					}
				}else{
					handler.page.showEmptyHint(false,0);
				}
				//更新提示
				com.badlogic.gdx.Gdx.app.postRunnable(new ShowMovieCountTask(this));
			}
		}
		// Unlike tabs 0 and 3, tabs 1 and 2 show hint kind 0 for an empty result whatever the
		// keyword.
		if(handler.page.currentTab == 1){
			handler.page.mediaList.setVisible(false);
			handler.page.friendList.setVisible(true);
			handler.page.actorList.setVisible(false);
			handler.page.tudanList.setVisible(false);
			if(handler.page.friendsNeedsReload){
				handler.page.searchFriends();
			}else{
				if(handler.page.actorOffset<=0){
					handler.page.showEmptyHint(true,0);
				}else{
					handler.page.showEmptyHint(false,0);
				}
				com.badlogic.gdx.Gdx.app.postRunnable(new ShowFriendCountTask(this));
			}
		}
		if(handler.page.currentTab==2){
			handler.page.mediaList.setVisible(false);
			handler.page.friendList.setVisible(false);
			handler.page.actorList.setVisible(true);
			handler.page.tudanList.setVisible(false);
			// This tab checks friendNeedsReload, a different field from the friendsNeedsReload
			// flag tab 1 checks.
			if(handler.page.friendNeedsReload){
				handler.page.searchActors();
			}else{
				if(handler.page.mediaOffset<=0){
					handler.page.showEmptyHint(true,0);
				}else{
					handler.page.showEmptyHint(false,0);
				}
				com.badlogic.gdx.Gdx.app.postRunnable(new ShowActorCountTask(this));
			}
		}
	}
	
}
