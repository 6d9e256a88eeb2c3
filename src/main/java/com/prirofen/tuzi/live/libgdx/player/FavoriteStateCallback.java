package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;

/**
 * Seeds the favourite flags of {@link ChannelController} from the repository
 * and refreshes the favourite label.
 */
class FavoriteStateCallback implements ResultCallback<Boolean> {

    final ChannelController owner;

    FavoriteStateCallback(ChannelController owner) {
        this.owner = owner;
    }
    /**
     * On error both flags keep their values.
     */
    @Override
    public void onError(ApiException ex) {
    }

    @Override
    public void onSuccess(Object data,Boolean isFav) {
        // Unboxing throws NullPointerException if isFav is null.
        owner.favorite = isFav;
        // Remember what was persisted so onHidden() only writes when the user toggles it.
        owner.favoriteConfirmed = isFav;
        owner.showFavoriteFeedback(isFav);
    }
}
