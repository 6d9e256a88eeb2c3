/*
 * Relays clicks on the secondary grid to clickCallback as onItemClick(position, actor).
 * PrimaryClickListener sends the other grid's clicks to the same callback.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class SecondaryClickListener
  implements ChildFocusHandler
{
  final UserCenterMediaPage page;

  SecondaryClickListener(UserCenterMediaPage page)
  {
    this.page = page;
  }

  @Override
  public void onChildFocus(Actor actor, int position, AbsListView2 listView)
  {
    if (page.clickCallback != null)
      page.clickCallback.onItemClick(position, actor);
  }
}
