/*
 * On each focus change of the secondary grid, reports the change to editListener.onEditToggled and
 * sets the editing flag it shares with the primary grid's listener. When focused, it also
 * re-selects secondaryPosition and returns true; otherwise it returns false.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.scroll.NavigateHandler;

class SecondarySelectListener
  implements NavigateHandler
{
  final UserCenterMediaPage page;

  SecondarySelectListener(UserCenterMediaPage page)
  {
    this.page = page;
  }

  @Override
  public boolean onNavigate(boolean focused)
  {
    boolean handled = true;
    if (page.editListener != null)
      page.editListener.onEditToggled(focused);
    page.editing = focused;
    if (focused)
    {
      page.secondaryList.setSelection(page.secondaryPosition, true);
      return handled;
    }
    handled = false;
    return handled;
  }
}
