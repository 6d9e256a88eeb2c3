/*
 * Receives the result of a background Baidu link resolution started by
 * PlayManagerVersion2.playUseBaiduSdk and turns it into playback or a fallback. On success it
 * plays the resolved URL only when the task's tag is still the owner's current model, so a late
 * result for a source that is no longer current starts nothing. On failure it either moves on
 * through the owner's source list or, when retrying is off, shows a retry toast and calls
 * dismissAd on the UI controller.
 */
package com.prirofen.tvplayer.v320;

import com.prirofen.baiduyun.BaiduYunVideoBean;
import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.common.AppToast;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask.ResultCallback;

class BaiduResultCallback implements ResultCallback<BaiduYunVideoBean> {

    final PlayManagerVersion2 owner;
    private final SourceDataModel model;
    /**
     * Passed through from playDataModel or playWithHistoryInfo; decides whether a failed
     * resolution advances to the next source.
     */
    private final boolean tryNextSource;

    /**
     * @param version
     * @param model
     * @param tryNextSource
     */
    BaiduResultCallback(PlayManagerVersion2 version, SourceDataModel model,
            boolean tryNextSource) {
        owner = version;
        this.model = model;
        this.tryNextSource = tryNextSource;
    }

    @Override
    public void onTaskDone(BaiduYunVideoBean result, Object tag) {

        if (result != null && result.getVideoSourceUrl() != null) {

            Logger.debug(PlayManagerVersion2.TAG, "百度云解析成功 tag == mSourceDataModel is "
                    + (tag == owner.mSourceDataModel));

            // Reference comparison with the owner's current model, so a result that arrives after
            // another source became current does not start playback.
            if (tag == owner.mSourceDataModel) {
                owner.mUiController.udpateSourceName(((SourceDataModel) tag)
                        .getSourceName());

                Logger.info(PlayManagerVersion2.TAG, "百度云成功解析出地址 ： " + result.getVideoSourceUrl());

                owner.updateMenu_Baidu(false);
                // The URL is recorded next so that notifyPlaySucceed can map it back to this
                // model.
                owner.playUrl(new String[] { result.getVideoSourceUrl() });
                owner.putHistoryPlayed(result.getVideoSourceUrl(), model);
            }
        } else {
            Logger.debug(PlayManagerVersion2.TAG, "百度云解析失败");
            if (tryNextSource) {
                // The wording only promises a next source when the data holds more than one.
                if (owner.mBaseData.size() > 1) {
                    AppToast.show(owner.getContext(), "百度云地址解析失败，尝试下一个接入点");
                } else {
                    AppToast.show(owner.getContext(), "百度云地址解析失败");
                }

                owner.playNextSourceIfNeed();
            } else {
                AppToast.show(owner.getContext(), "百度云地址解析失败，请稍后重试!");
                owner.mUiController.dismissAd();
            }
        }
    }
}
