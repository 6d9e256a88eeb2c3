/*
 * When a navigation event arrives with focused true, moves followList's selection back to the
 * position FollowFocusListener last stored and returns true. Otherwise it returns false.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.scroll.NavigateHandler;

class FollowSelectListener
  implements NavigateHandler
{
  final FriendListView page;

  FollowSelectListener(FriendListView page)
  {
    this.page = page;
  }

  @Override
  public boolean onNavigate(boolean focused)
  {
    boolean handled = true;
    if (focused)
    {
      page.followList.setSelection(page.followPosition, true);
      return handled;
    }
    handled = false;
    return handled;
  }
}
