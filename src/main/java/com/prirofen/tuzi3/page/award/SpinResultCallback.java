/*
 * Turns the spin result into a wheel target. On success it updates the page's result state and
 * posts a SpinResultRunnable with the prize index; on failure it shows a toast and closes the
 * page.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoPrizerResultIModel;
import com.prirofen.tuzi3.util.AccountManager;

class SpinResultCallback implements TypedCallback<VoPrizerResultIModel> {

    final AwardPage2 page;

    SpinResultCallback(final AwardPage2 page) {
        super();
        this.page = page;
    }

    @Override
    public void onError(final DataException e) {
        Utils.showToast("抽奖结果失败，请重新进入抽取奖品");
        Gdx.app.postRunnable(new SpinFailRunnable(this));
    }

    @Override
    public void onSuccess(final Object pageflag, final VoPrizerResultIModel data) {
        if (data != null) {
            page.spinResult = data;
            // spinResult must be set before the lookup. The index is computed here and carried in
            // the runnable.
            final int selectedIndex = page.findPrizeIndex(page.spinResult.getId());
            AccountManager.getInstance().initDataStore().updateScore(data.getScore() + "");
            page.scoreModel.setRemain(page.spinResult.getRemain());
            // Once gotResult is true, SpinStateListener stops queuing extra turns.
            page.gotResult = true;
            Gdx.app.postRunnable(new SpinResultRunnable(this, selectedIndex));
        } else {
            Utils.showToast("抽奖结果失败，请重新进入抽取奖品");
            Gdx.app.postRunnable(new SpinNullRunnable(this));
        }
    }
}
