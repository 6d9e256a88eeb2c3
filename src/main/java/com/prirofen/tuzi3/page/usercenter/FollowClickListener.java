/*
 * Relays onChildFocus to the page's followClickListener as onItemClick(position, actor). The list
 * view argument is dropped, and a null listener drops the event.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class FollowClickListener
  implements ChildFocusHandler
{
  final FriendListView page;

  FollowClickListener(FriendListView page)
  {
    this.page = page;
  }

  @Override
  public void onChildFocus(Actor actor, int position, AbsListView2 listView)
  {
    if (page.followClickListener != null)
      page.followClickListener.onItemClick(position, actor);
  }
}
