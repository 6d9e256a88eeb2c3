/*
 * Relays onChildFocus to the page's fansClickListener as onItemClick(position, actor) and drops
 * the list view argument.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

/**
 * Forwards fans-list clicks to fansClickListener, which is set through setFansClickCallback.
 */
class FansClickListener
  implements ChildFocusHandler
{
  final FriendListView page;

  FansClickListener(FriendListView page)
  {
    this.page = page;
  }

  @Override
  public void onChildFocus(Actor actor, int position, AbsListView2 listView)
  {
    // The listener is read at each event, so a null listener drops that event.
    if (page.fansClickListener != null)
      page.fansClickListener.onItemClick(position, actor);
  }
}
