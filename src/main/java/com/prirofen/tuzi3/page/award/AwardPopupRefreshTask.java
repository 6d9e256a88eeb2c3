package com.prirofen.tuzi3.page.award;

/**
 * Despite the name, this ends the whole page through finishPage.
 */
class AwardPopupRefreshTask
  implements Runnable
{
  final PrizeListCallback owner;
  
  AwardPopupRefreshTask(PrizeListCallback callback)
  {
    this.owner = callback;
  }
  
  @Override
  public void run()
  {
    // finishPage is called on what the page's getResources() returns.
    this.owner.page.getResources().finishPage();
  }
}
