/*
 * Reacts on the render thread to the start, failure and result of one playlist item deletion by
 * writing into the shared EditPlaylistPage state. onStart shows loading and sets the page's
 * deleting flag, which onItemClick checks to block further clicks; onError and onSuccess clear it
 * again. A successful delete decrements totalCount, removes the item, updates the header and
 * adapter, and then either shows the empty state or reselects an item.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.List;

class DeleteMediaCallback implements LoadCallback<Boolean> {
    final EditPlaylistPage page;

    DeleteMediaCallback(EditPlaylistPage page) {
        this.page = page;
    }

    @Override
    public void onStart(Object api) {
        page.getPlaylistPage().setLoading(true);
        page.deleting = true;
    }

    @Override
    public void onError(Object api, DataException error) {
        page.getPlaylistPage().setLoading(false);
        page.deleting = false;
        error.showError();
    }

    @Override
    public void onSuccess(Object positionTag, Boolean result) {
        // When the screen has been released nothing below runs, so loading and the deleting flag
        // are left as they were.
        if (page.screen == null || !page.screen.isReleased()) {
            page.getPlaylistPage().setLoading(false);
            if (result) {
                // Example: with totalCount 5 and the item at position 2 deleted, the header shows
                // 4, position 2 is removed, and index 2 is selected again.
                page.totalCount--;
                page.getPlaylistPage().setHeaderCount(page.totalCount, "");
                page.getPlaylistPage().removeItems(new int[]{((Integer) positionTag).intValue()});
                page.getPlaylistPage().updateAdapter(page.totalCount);
                if (page.getPlaylistPage().getMediaList() != null) {
                    List<MediaListModel> items = page.getPlaylistPage().getMediaList().getItems();
                    // An empty list after removal switches to the empty view, hides the header and
                    // hands focus back through onEdgeLeft.
                    if (items == null || items.size() <= 0) {
                        page.getPlaylistPage().setEmptyVisible(true);
                        page.getPlaylistPage().setHeaderVisible(false);
                        page.getPlaylistPage().onEdgeLeft();
                    }
                    page.getPlaylistPage().getMediaList().refresh();
                    int position = (Integer) positionTag;
                    if (position < 0) {
                        position = 0;
                    }
                    if (position >= 0) {
                        page.getPlaylistPage().getMediaList().selectItem(position, true);
                    }
                } else {
                    page.getPlaylistPage().setEmptyVisible(true);
                    page.getPlaylistPage().setHeaderVisible(false);
                    page.getPlaylistPage().onEdgeLeft();
                }
                Utils.showToast("删除成功！");
            } else {
                // A false result from the server leaves the list and totalCount untouched and only
                // shows a failure toast.
                Utils.showToast("删除失败！");
            }
            page.deleting = false;
        }
    }
}
