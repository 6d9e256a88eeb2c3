/*
 * Chained after a page's exit action by PageManager.startPageTransition, it logs the manager's
 * tempPage and then reports the finished exit through onOutAnimationFinished.
 */
package com.prirofen.lib.gdx;

import com.prirofen.lib.log.Logger;

class PageAnimationDoneTask implements Runnable {
   private final BasePage2 page;
   final PageManager pageManager;

   PageAnimationDoneTask(PageManager pageManager, BasePage2 page) {
      this.pageManager = pageManager;
      this.page = page;
   }

   @Override
   public void run() {
      Logger.error("App", "startNewPageAnimation done mPageTemp is " + String.valueOf(this.pageManager.tempPage));
      this.pageManager.onOutAnimationFinished(this.page);
   }
}
