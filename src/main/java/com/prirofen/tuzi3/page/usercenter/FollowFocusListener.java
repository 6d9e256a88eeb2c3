/*
 * Stores each position reported through onChildAdded in the page's followPosition.
 * FollowSelectListener later uses that value to restore the follow list's selection.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class FollowFocusListener
  implements ChildAddListener
{
  final FriendListView page;

  FollowFocusListener(FriendListView page)
  {
    this.page = page;
  }

  @Override
  public void onChildAdded(int position, Actor actor)
  {
    page.followPosition = position;
  }
}
