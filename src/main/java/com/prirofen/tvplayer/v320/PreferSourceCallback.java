/*
 * Reports how playing the user's saved preferred source went: success is only logged, while
 * failure makes the owner move on to the next source in its list.
 */
package com.prirofen.tvplayer.v320;

import com.prirofen.lib.log.Logger;

class PreferSourceCallback implements PlayManagerVersion2.CommandCallback {

    final PlayManagerVersion2 owner;

    PreferSourceCallback(PlayManagerVersion2 version) {
        owner = version;
    }

    @Override
    public void onSucceed(Object tag) {
        Logger.info(PlayManagerVersion2.TAG, "使用用户喜好的接入点播放成功tag:" + tag);
    }

    @Override
    public void onFail(Object tag) {
        Logger.debug(PlayManagerVersion2.TAG, "使用用户喜好的接入点播放失败tag:" + tag);
        owner.playNextSourceIfNeed();
    }
}
