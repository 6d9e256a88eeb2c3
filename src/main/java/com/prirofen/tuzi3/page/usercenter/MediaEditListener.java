/*
 * Forwards every tab-bar focus change to editListener.onSelectAllChanged when a listener is set,
 * and always returns false.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.scroll.NavigateHandler;

class MediaEditListener
  implements NavigateHandler
{
  final UserCenterMediaPage page;

  MediaEditListener(UserCenterMediaPage page)
  {
    this.page = page;
  }

  @Override
  public boolean onNavigate(boolean focused)
  {
    if (page.editListener != null)
      page.editListener.onSelectAllChanged(focused);
    return false;
  }
}
