/*
 * Background thread that resolves one address with owner.urlResolver into ParseResultModel
 * entries, skipping empty strings, then plays the first entry as a new Media and marks it selected
 * and current. When no entry is found, EmptyUrlToastRunnableC is posted to the UI thread.
 * LivePlayerController's shared fields are written from this thread.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;
import android.text.TextUtils;

import com.prirofen.tuzi.live.model.Media;
import com.prirofen.tuzi.live.model.ParseResultModel;

import java.util.ArrayList;

/**
 * Parses the given address into play URLs and plays the first one;
 * shows an error on the UI thread when none was found.
 */
class ParseAndPlayThreadC extends Thread {

    final LivePlayerController owner;

    private String url;

    public ParseAndPlayThreadC(LivePlayerController owner, String url) {
        super();
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        LivePlayerController.viewMode = 2;
        owner.parseResults = null;

        // Old results are discarded before resolving, even if this run produces none.
        owner.parseResults = new ArrayList<>();

        // If no resolver is set, nothing is played and nothing is reported.
        if (owner.urlResolver != null) {
            try {
                String[] playUrls = owner.urlResolver.resolveUrls(url);

                if (playUrls != null && playUrls.length > 0) {
                    for (int i = 0; i < playUrls.length; i++) {
                        if (!TextUtils.isEmpty(playUrls[i])) {
                            ParseResultModel parseResultModel = new ParseResultModel();
                            parseResultModel.setUrl(playUrls[i]);
                            owner.parseResults.add(parseResultModel);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception from the resolver is only printed; the size check below still
                // chooses playback or the error path.
                e.printStackTrace();
            }

            if (owner.parseResults != null && owner.parseResults.size() > 0) {
                owner.currentMedia = new Media();
                owner.currentMedia.setPlayUrl(new String[]{owner.parseResults.get(0).getUrl()});
                owner.parseResults.get(0).setSelected(true);
                owner.currentParseResult = owner.parseResults.get(0);
                owner.playMedia(owner.currentMedia);
            } else {
                ((Activity)owner.liveContext.getContext()).runOnUiThread(new EmptyUrlToastRunnableC(this));
            }
        }
    }
}
