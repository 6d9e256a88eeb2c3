/*
 * Runnable that calls showPrizeInfo on the page held by the given PrizeListCallback.
 */
package com.prirofen.tuzi3.page.award;

class AwardPopupShowTask
  implements Runnable
{
  final PrizeListCallback owner;
  
  AwardPopupShowTask(PrizeListCallback callback)
  {
    this.owner = callback;
  }
  
  @Override
  public void run()
  {
    this.owner.page.showPrizeInfo();
  }
}
