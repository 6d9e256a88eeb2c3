/*
 * Stores each position the secondary grid reports through onChildAdded in secondaryPosition. Focus
 * restoration later passes that value to setSelection.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class SecondaryFocusListener
  implements ChildAddListener
{
  final UserCenterMediaPage page;

  SecondaryFocusListener(UserCenterMediaPage page)
  {
    this.page = page;
  }

  @Override
  public void onChildAdded(int position, Actor actor)
  {
    page.secondaryPosition = position;
  }
}
