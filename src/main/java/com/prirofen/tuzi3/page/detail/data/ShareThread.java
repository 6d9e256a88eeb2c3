/*
 * Sends one share to a friend off the render thread. It posts start, result or error runnables
 * back through libGDX, each tagged with the row position.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;

class ShareThread extends Thread {
    final FriendListController controller;
    private String userId;
    private String friendUid;
    LoadCallback<Boolean> callback;
    int position;

    public ShareThread(FriendListController controller, String userId, String friendUid, LoadCallback<Boolean> callback, int position) {
        super();
        this.controller = controller;
        this.userId = userId;
        this.friendUid = friendUid;
        this.callback = callback;
        this.position = position;
    }

    public void run() {
        try {
            Gdx.app.postRunnable(new ShareStartRunnable(this));
            // The type sent always equals controller.type: "3" maps to "3", and any other value,
            // null included, passes through unchanged.
            String type = "3".equals(controller.type) ? "3" : controller.type;
            boolean result = controller.repository.pushFollow(userId, type, friendUid);
            Gdx.app.postRunnable(new ShareResultRunnable(this, result));
        } catch (DataException e) {
            e.printStackTrace();
            Gdx.app.postRunnable(new ShareErrorRunnable(this, e));
        }
    }
}
