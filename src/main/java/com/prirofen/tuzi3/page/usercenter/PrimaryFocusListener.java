/*
 * Stores each position the primary grid reports through onChildAdded in primaryPosition. Focus
 * restoration later passes that value to setSelection.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class PrimaryFocusListener
  implements ChildAddListener
{
  final UserCenterMediaPage page;

  PrimaryFocusListener(UserCenterMediaPage page)
  {
    this.page = page;
  }

  @Override
  public void onChildAdded(int position, Actor actor)
  {
    page.primaryPosition = position;
  }
}
