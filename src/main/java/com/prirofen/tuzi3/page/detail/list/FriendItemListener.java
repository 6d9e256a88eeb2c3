/*
 * Forwards clicks on SharePage's friend grid to the page's friend select listener, along with the
 * friend model at the clicked position.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;

class FriendItemListener implements ChildFocusHandler{
    final SharePage page;

    FriendItemListener(SharePage sharePage)
    {
        page = sharePage;
    }

    @Override
    public void onChildFocus(Actor actor, int i, AbsListView2 absListView2) {
        // Nothing is sent while no listener is set or the grid's list is null or empty; otherwise
        // i must be a valid index into that list.
        if(page.friendSelectListener != null && page.friendList.measureGrid() != null && page.friendList.measureGrid().size() > 0)
        {
            VoFriendListItemModel friend = page.friendList.measureGrid().get(i);
            page.friendSelectListener.onItemClick(friend, i);
        }
    }

}
