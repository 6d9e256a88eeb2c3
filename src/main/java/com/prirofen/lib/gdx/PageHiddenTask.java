/*
 * Chained after a new page's enter action by PageManager.startEnterAnimation, it passes that page
 * to the manager's onPageHidden.
 */
package com.prirofen.lib.gdx;

class PageHiddenTask implements Runnable {
   private final BasePage2 page;
   final PageManager pageManager;

   PageHiddenTask(PageManager pageManager, BasePage2 page) {
      this.pageManager = pageManager;
      this.page = page;
   }

   @Override
   public void run() {
      this.pageManager.onPageHidden(this.page);
   }
}
