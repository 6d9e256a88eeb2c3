/*
 * Turns the outcome of one friend-list page fetch into loading, selection and empty-state changes
 * on the controller's presenter, and runs on the render thread. It reads the controller's page and
 * listener fields, so it reports against whichever requestPage call ran last. A null model or an
 * empty list counts as a failure, and on page 1 it also shows the empty state.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.VoFriendListModel;

class FriendListCallback implements LoadCallback<VoFriendListModel> {
    final FriendListController controller;

    FriendListCallback(FriendListController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart(Object tag) {
        controller.presenter.setLoading(true);
    }

    @Override
    public void onError(Object tag, DataException e) {
        controller.presenter.setLoading(false);
        Utils.showToast("网络连接异常");
        if (controller.page == 1) {
            controller.showEmptyState();
        }
        if (controller.listener != null) {
            controller.listener.onDataObtainedFailed(controller.page);
        }
    }

    @Override
    public void onSuccess(Object tag, VoFriendListModel model) {
        controller.presenter.setLoading(false);
        // A list with at least one item is a success: for example, a total of 120 is stored and
        // passed to selectFriend, and page 1 then selects row 0.
        if (model != null && model.getList() != null && model.getList().size() > 0) {
            controller.total = model.getTotal();
            controller.presenter.selectFriend(controller.total);
            if (controller.listener != null) {
                controller.listener.onDataObtained(controller.page, model.getList());
            }
            if (controller.page == 1) {
                controller.presenter.getFriendList().setSelection(0, true);
            }
        } else {
            if (controller.page == 1) {
                controller.showEmptyState();
            }
            if (controller.listener != null) {
                controller.listener.onDataObtainedFailed(controller.page);
            }
        }

    }
}
