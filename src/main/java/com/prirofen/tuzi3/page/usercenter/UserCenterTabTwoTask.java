/*
 * Each run asks the page's talentPanel to refresh tab 2, and does nothing while talentPanel is
 * null.
 */
package com.prirofen.tuzi3.page.usercenter;

class UserCenterTabTwoTask
  implements Runnable
{
  final UserCenterPage page;

  UserCenterTabTwoTask(UserCenterPage page)
  {
    this.page = page;
  }

  @Override
  public void run()
  {
    if (page.talentPanel != null)
    {
      page.talentPanel.refreshTab(2);
      return;
    }
  }
}
