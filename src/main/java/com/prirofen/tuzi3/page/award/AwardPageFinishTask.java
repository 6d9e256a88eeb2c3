package com.prirofen.tuzi3.page.award;

/**
 * Ends the whole page through finishPage.
 */
class AwardPageFinishTask
  implements Runnable
{
  final PrizeListCallback owner;
  
  AwardPageFinishTask(PrizeListCallback callback)
  {
    this.owner = callback;
  }
  
  @Override
  public void run()
  {
    // finishPage is called on what the page's h_() returns.
    this.owner.page.h_().finishPage();
  }
}
