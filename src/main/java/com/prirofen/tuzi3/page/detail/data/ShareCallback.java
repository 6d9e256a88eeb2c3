/*
 * Updates the share list row for one friend as a share request starts, fails or finishes. The tag
 * is the Integer row position set by ShareThread, and it indexes the presenter's friend list.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;

import java.util.List;

class ShareCallback implements LoadCallback<Boolean> {
    final FriendListController controller;

    ShareCallback(FriendListController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart(Object tag) {
        controller.presenter.updateShareStatus(true, (Integer) tag);
    }

    @Override
    public void onError(Object tag, DataException e) {
        Utils.showToast("网络连接异常");
        controller.presenter.updateShareStatus(true, (Integer) tag);
        controller.presenter.updateShareFailed(false, (Integer) tag);
    }

    @Override
    public void onSuccess(Object tag, Boolean success) {
        // On success the row is marked as shared, so a later tap on it shows a toast instead of
        // sharing again.
        if (success) {
            List<VoFriendListItemModel> items = controller.presenter.getFriendList().getDataList();
            if (items != null && items.size() > 0) {
                // The position must lie within the list for this lookup.
                VoFriendListItemModel model = items.get((Integer) tag);
                if (model != null)
                    model.setShared(true);
            }
            controller.presenter.updateShareFailed(true, (Integer) tag);
            Utils.showToast("分享成功!");
        } else {
            controller.presenter.updateShareFailed(false, (Integer) tag);
            Utils.showToast("分享失败!");
        }
    }
}
