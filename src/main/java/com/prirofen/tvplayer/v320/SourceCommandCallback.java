/*
 * Finishes a source switch from playWithSourceName when that source had no usable URLs and its
 * data had to be fetched again. Replies count only if their tag still equals the owner's mPlayTag,
 * so a reply for a source the user has since left is ignored. It forwards success or failure to
 * the wrapped CommandCallback and, on failure, refreshes the source list and source name in the
 * UI.
 */
package com.prirofen.tvplayer.v320;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask.ParseUrlCallback;

class SourceCommandCallback implements ParseUrlCallback {
    final PlayManagerVersion2 owner;
    private final PlayManagerVersion2.CommandCallback callback;

    SourceCommandCallback(PlayManagerVersion2 version,
            PlayManagerVersion2.CommandCallback callback) {
        owner = version;
        this.callback = callback;
    }

    @Override
    public void onUrlParseFromNetError(Object tag) {
        if (tag.equals(owner.mPlayTag)) {
            callback.onFail(tag);
            Logger.debug(PlayManagerVersion2.TAG, "通过source获取地址，仍然失败");
        }
    }

    @Override
    public void onUrlParseFromNetTaskDone(RealUrlPasredData datas, Object tag) {
        if (datas != null && datas.size() > 0) {
            // The base data is replaced before the tag check, so even an outdated reply updates
            // the shared source map.
            owner.updateBaseData(datas);
            if (tag.equals(owner.mPlayTag)) {
                Logger.info(PlayManagerVersion2.TAG, "根据接入点信息获取数据完成 datas is " + datas);
                SourceDataModel mSourceDataModel = owner.mBaseData
                        .get((String) tag);
                // Passing false stops playDataModel from starting yet another reload by index.
                boolean isNext = owner.playDataModel(mSourceDataModel, false);
                if (isNext) {
                    owner.setPlayingSourceName(mSourceDataModel
                            .getSourceName());
                    owner.setPlayingSource(mSourceDataModel);
                    callback.onSucceed(tag);
                } else {
                    callback.onFail(tag);
                    Logger.debug(PlayManagerVersion2.TAG, "通过source获取地址，仍然失败");
                    if (datas.getError() != null) {
                        owner.putBadSource(mSourceDataModel.getSource());
                    }

                    owner.mUiController.updateSourceListNames(owner
                            .getValidSourceDataModels());
                    owner.mUiController.udpateSourceName(owner.getPlayMedia()
                            .getPlayingSourceName());
                }
            }
        } else if (tag.equals(owner.mPlayTag)) {
            callback.onFail(tag);
            Logger.debug(PlayManagerVersion2.TAG, "通过source获取地址，仍然失败");
        }
    }
}
