/*
 * Each run asks the page's talentPanel to refresh tab 1, and does nothing while talentPanel is
 * null.
 */
package com.prirofen.tuzi3.page.usercenter;

class UserCenterTabOneTask
  implements Runnable
{
  final UserCenterPage page;

  UserCenterTabOneTask(UserCenterPage page)
  {
    this.page = page;
  }

  @Override
  public void run()
  {
    if (page.talentPanel != null)
    {
      page.talentPanel.refreshTab(1);
      return;
    }
  }
}
