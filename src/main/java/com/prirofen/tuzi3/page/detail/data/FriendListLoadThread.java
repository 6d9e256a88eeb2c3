/*
 * Fetches one page of the logged-in account's follow list off the render thread. It posts start,
 * result, empty or error runnables back to the render thread through libGDX. When the controller
 * has no repository, no runnable is posted at all.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.VoFriendListModel;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;
import com.prirofen.tuzi3.util.AccountManager;

class FriendListLoadThread extends Thread {
    final FriendListController controller;
	LoadCallback<VoFriendListModel> callback;
    private int page;
    
    public FriendListLoadThread(FriendListController controller, int page,LoadCallback<VoFriendListModel> callback) {
        super();
        this.controller = controller;
        this.page = page;
        this.callback = callback;
    }

    public void run() {
        if (controller.repository != null) {
			try {
				Gdx.app.postRunnable(new FriendListStartRunnable(this));
				// The list is fetched for the current account's uid, not the controller's userId,
				// and the page size is fixed at 50.
				VoFriendListModels result = controller.repository.getFollowList(AccountManager.getInstance().getAccount().getUid(), "1", page, 50);
				if (result != null && result.getData() != null) {
					VoFriendListModel model = result.getData();
					Gdx.app.postRunnable(new FriendListResultRunnable(this, model));
				} else {
					Gdx.app.postRunnable(new FriendListEmptyRunnable(this));
				}
			} catch (DataException e) {
				e.printStackTrace();
				Gdx.app.postRunnable(new FriendListErrorRunnable(this, e));
			}
        }
    }
}
