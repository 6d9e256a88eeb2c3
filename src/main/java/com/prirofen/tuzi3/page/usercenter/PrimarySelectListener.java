/*
 * On each focus change of the primary grid, reports the change to editListener.onEditToggled and
 * mirrors it into the page's editing flag. When focused, it also re-selects primaryPosition and
 * returns true; otherwise it returns false.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.scroll.NavigateHandler;

class PrimarySelectListener
  implements NavigateHandler
{
  final UserCenterMediaPage page;

  PrimarySelectListener(UserCenterMediaPage page)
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
      page.primaryList.setSelection(page.primaryPosition, true);
      return handled;
    }
    handled = false;
    return handled;
  }
}
