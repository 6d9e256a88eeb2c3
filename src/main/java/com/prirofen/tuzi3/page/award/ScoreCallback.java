/*
 * Receives the user's score and spin count. On success it stores them in scoreModel and posts
 * showPrizeInfo; on an error or null data it shows a toast and closes the page.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoPrizerScoreModel;

class ScoreCallback implements TypedCallback<VoPrizerScoreModel> {

    final AwardPage2 page;

    ScoreCallback(final AwardPage2 page) {
        super();
        this.page = page;
    }

    @Override
    public void onError(final DataException e) {
        Utils.showToast("获取奖项信息失败，请重新进入");
        Gdx.app.postRunnable(new ScoreFailRunnable(this));
    }

    @Override
    public void onSuccess(final Object pageflag, final VoPrizerScoreModel data) {
        if (data != null) {
            // Set before posting, so showPrizeInfo finds scoreModel alongside prizeList if the
            // list is loaded.
            page.scoreModel = data;
            Gdx.app.postRunnable(new ScoreLoadedRunnable(this));
        } else {
            Utils.showToast("获取奖项信息失败，请重新进入");
            Gdx.app.postRunnable(new ScoreNullRunnable(this));
        }
    }
}
