/*
 * Posted by AwardPageStartTask; calls a_(false) on the page's loading widget, then the page's
 * initStage.
 */
package com.prirofen.tuzi3.page.award;

class AwardPageRefreshTask
  implements Runnable
{
  final AwardPageStartTask parent;
  
  AwardPageRefreshTask(AwardPageStartTask startTask)
  {
    this.parent = startTask;
  }
  
  @Override
  public void run()
  {
     this.parent.page.loadingWidget.a_(false);
	 this.parent.page.initStage();
  }
}
