/*
 * Handles the reload of a remembered source's data after playWithHistoryInfo found no URLs for its
 * saved definition. A successful reload replaces the owner's base data. It then looks up the
 * remembered source and definition name from mPlaySucceedSourceDataModel, applies the preferred
 * language and plays that definition. Any failure or missing piece falls through to the owner's
 * next-source search.
 */
package com.prirofen.tvplayer.v320;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask.ParseUrlCallback;

class HistoryReloadCallback implements ParseUrlCallback {

    final PlayManagerVersion2 owner;

    HistoryReloadCallback(PlayManagerVersion2 version) {
        owner = version;
    }

    @Override
    public void onUrlParseFromNetError(Object tag) {
        owner.playNextSourceIfNeed();
    }

    @Override
    public void onUrlParseFromNetTaskDone(RealUrlPasredData datas, Object tag) {

        if (datas != null && datas.size() > 0) {
            owner.updateBaseData(datas);

            // Read before anything else changes it; the remembered model is cleared only after
            // playback of the definition is started below.
            String source = owner.mPlaySucceedSourceDataModel.getSource();
            String defname = owner.mPlaySucceedSourceDataModel
                    .getSelectedDefinition().getName();
            SourceDataModel model = owner.mBaseData.get(source);

            Logger.debug(PlayManagerVersion2.TAG, "置空mPlaySucceedSourceDataModel");

            if (model != null) {
                owner.mSourceDataModel = model;
                String showLanguage = owner.getPreferLanguage(owner.getContext());
                if (model.hasLanguage(showLanguage)) {
                    model.setlanguageWithName(showLanguage);
                }
                SourceDataModel.Definition d = model.getDefinitionWithName(
                        defname, showLanguage);
                if (d != null && d.getUrls() != null && d.getUrls().length > 0) {
                    Logger.error(PlayManagerVersion2.TAG, "从历史播放数据加载成功，开始播放 d is " + d);
                    // Clearing it ends history mode, so isPlayWithHistory returns false from here
                    // on.
                    owner.mPlaySucceedSourceDataModel = null;
                    model.setSelectedDefnitionName(d.getName());
                    owner.setPlayingSourceName(model.getSourceName());
                    owner.setPlayingSource(model);
                    owner.changeSurfaceViewIfNeed(model);
                    owner.putHistoryPlayed(d.getUrls()[0], model);
                    owner.playDefinition(d);
                    return;
                }
            }

        }
        // Reached for null or empty data, a source missing from the new data, or a definition
        // without URLs.
        owner.playNextSourceIfNeed();
    }
}
