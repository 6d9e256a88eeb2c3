/*
 * Starts PhotoFetchTask on a new plain thread when an avatar is picked, passing the avatar's index
 * as the photo id so the network call stays off the render thread.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.page.usercenter.detail.AvatarItem;
import com.prirofen.tuzi3.page.usercenter.detail.AvatarPickListener;

class PlaylistRefreshListener implements AvatarPickListener {
    final UserSettingsTab page;

    PlaylistRefreshListener(UserSettingsTab page) {
        this.page = page;
    }

    @Override
    public void onAvatarSelected(AvatarItem avatar) {
        final int photoId = avatar.getIndex();
        avatar.getUrl();
        new Thread(new PhotoFetchTask(this, photoId)).start();
    }
}
