/*
 * Receives program category results and stores them in the controller's programCategories. For a
 * non-empty tag it also posts a UI update that pushes the list to the channel view controller.
 * Both the success and the error path end by dismissing the controller's dialog.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.ProgramCategoryModel;
import com.prirofen.tuzi.live.model.StatusModel;

class CategoryListCallback implements ResultCallback<StatusModel<PageModel<ProgramCategoryModel>>> {

    final LivePlayerController presenter;

    CategoryListCallback(LivePlayerController livePlayerController) {
        this.presenter = livePlayerController;
    }

    @Override
    public void onError(ApiException e) {
        presenter.dismissDialog();
    }

    @Override
    public void onSuccess(Object tag, StatusModel<PageModel<ProgramCategoryModel>> response) {
        // The old list is emptied in place before it is replaced, so any other holder of that same
        // list object also sees it empty.
        if (presenter.programCategories != null) {
            presenter.programCategories.clear();
        }
        // A null response, data or list leaves programCategories null.
        if ((response != null) && response.getData() != null && response.getData().getList() != null) {
            presenter.programCategories = response.getData().getList();
        }else{
            presenter.programCategories = null;
        }
        // An empty-string tag only changes the stored list and posts nothing to the UI thread.
        if (!"".equals(tag)) {
            if (presenter.programCategories != null && presenter.programCategories.size() > 0) {
                if (presenter.channelViewController != null) {
                    ((Activity) presenter.liveContext).runOnUiThread(new CategoryListUpdateRunnable(this));
                }
            } else {
                if (presenter.channelViewController != null) {
                    ((Activity) presenter.liveContext).runOnUiThread(new CategoryListEmptyRunnable(this));
                }
            }
        }
        presenter.dismissDialog();
    }

}
