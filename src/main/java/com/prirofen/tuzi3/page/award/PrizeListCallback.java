/*
 * Receives the prize list, stores it on the page and hands follow-up work to the render thread
 * through postRunnable.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoPrizeListModel;

class PrizeListCallback implements TypedCallback<VoPrizeListModel> {

    final AwardPage2 page;

    PrizeListCallback(final AwardPage2 page) {
        super();
        this.page = page;
    }

    @Override
    public void onError(final DataException e) {
        // A failed request shows a toast and then closes the page.
        Utils.showToast("获取奖项信息失败，请重新进入");
        Gdx.app.postRunnable(new PrizeListLoadedRunnable(this));
    }

    @Override
    public void onSuccess(final Object pageflag, final VoPrizeListModel data) {
        if (data != null) {
            // prizeList is set before the task is posted, so the posted work already sees it.
            page.prizeList = data;
            Gdx.app.postRunnable(new AwardPopupShowTask(this));
        } else {
            Utils.showToast("获取奖项信息失败，请重新进入");
            Gdx.app.postRunnable(new AwardPopupRefreshTask(this));
        }
    }
}
