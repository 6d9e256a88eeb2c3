/*
 * PageManager keeps a stack of BasePage2 screens for a libGDX application. It creates pages from
 * their class, pushes them on pageStack, makes the top the current page, and chains exit, enter,
 * finish and return actions between pages. currentPage receives every input, resize and render
 * call, and tempPage holds the outgoing page, which render also draws until its exit completes.
 * saveState writes one Bundle per stacked page under a PageKey. On the next start, startPages
 * sorts those keys into futurePages and shows the saved top page, and later back presses insert
 * the remaining saved pages beneath it one at a time. Pages low in the stack are paused when
 * memory is short.
 */
package com.prirofen.lib.gdx;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.MemoryUtils;
import com.prirofen.lib.resource.ResourceFactory;
import com.prirofen.lib.resource.Sound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

@TargetApi(16)
public class PageManager implements ApplicationListener, InputProcessor {
   private BasePage2 currentPage;
   /**
    * Set to the page being left by showPageNormal, to a page inserted under the top by
    * pushPageToLocation, or to originPage after showPageAndPopTo pops pages.
    */
   private BasePage2 pendingPage;
   private Stack<BasePage2> pageStack;
   /**
    * Outgoing page that render still draws during a transition; it is package-private so the
    * animation tasks can read it.
    */
   BasePage2 tempPage;
   /**
    * Saved pages not yet re-created after a restart, with the highest saved stack index on top.
    */
   Stack<PageKey> futurePages;
   /**
    * Copy of pageStack taken in resume(); a page revealed by back or by switchToPage gets onStop
    * once and then leaves this list.
    */
   List<BasePage2> resumedPages;
   /**
    * Most recent page created by showPageNormal, used there to notice that init or resume started
    * another page in the meantime.
    */
   private BasePage2 expectedPage;
   /**
    * True from startPageTransition until onOutAnimationFinished; while it is set, a back press or
    * switchToPage sets backPressed.
    */
   private boolean animating;
   private com.badlogic.gdx.a.a.Action pageOutAnimation;
   private com.badlogic.gdx.a.a.Action pageInAnimation;
   private boolean backPressed;
   private Bundle restoreBundle;
   private Class<? extends BasePage2> homePageClass;
   private Activity activity;

   /**
    * restoreBundle is null on a fresh start; startPages uses it to decide between the home page
    * and restoring saved pages.
    */
   public PageManager(Activity activity, Class<? extends BasePage2> destPage, Bundle savedInstanceState) {
      this.pageStack = new Stack<>();
      this.futurePages = new Stack<>();
      this.resumedPages = new ArrayList<>();
      this.expectedPage = null;
      this.animating = false;
      this.pageOutAnimation = null;
      this.pageInAnimation = null;
      this.backPressed = false;
      this.homePageClass = destPage;
      this.activity = activity;
      this.restoreBundle = savedInstanceState;
   }

   private void addFuturePage(PageKey pageWrapper) {
      this.futurePages.push(pageWrapper);
   }

   private void showPageNormal(BasePage2 originPage, Class<? extends BasePage2> _pageClass, Bundle _initArgs, boolean animation) {
      this.backPressed = false;
      Logger.info("PageLifecycle", "showPageNormal new Page is " + _pageClass.getName());
      // When originPage is null the current page is treated as the one being left.
      this.pendingPage = originPage == null?this.currentPage:originPage;
      // The results of these two calls are ignored here; the calls only write the memory log
      // lines.
      this.getFreeMemoryMB();
      this.getMaxMemory();
      BasePage2 page;
      try {
         // newInstance needs an accessible no-argument constructor; any failure here is rethrown
         // unchecked.
         page = (BasePage2)_pageClass.newInstance();
         // The check runs only when at least one page is already stacked; recyclePageAtBottom
         // pauses at most one lower page.
         if(this.pageStack.size() >= 1 && this.needsRecycle(page)) {
            Logger.error("PageLifecycle", "系统内存已经不够将新的page实例化，回收栈底page )");
            this.recyclePageAtBottom();
         }

         this.pageStack.push(page);
         page.setNavigator(this);
      } catch (Exception e) {
         throw new RuntimeException(e);
      }

      // Recorded before init and resume, so a nested showPageNormal run from either call
      // overwrites it and the check below skips promoting this page.
      this.expectedPage = page;
      page.init(_initArgs);
      // A page that releases itself during init or resume stays on pageStack but never becomes
      // current.
      if(!page.isReleased()) {
         if(this.currentPage != null) {
            this.currentPage.setPendingExit(false);
            this.currentPage.markActive();
         }

         page.resume();
         if(!page.isReleased()) {
            if(this.currentPage != null) {
               this.currentPage.onSizeChanged(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            }

            if(this.expectedPage != page) {
               Logger.debug("App", "mExpectedPage != newPage");
            } else {
               if(animation) {
                  // The old page becomes tempPage so that render keeps drawing it while its exit
                  // action runs.
                  this.setTempPage(originPage == null?this.currentPage:originPage);
               }

               this.setCurrentPage(page);
               if(animation) {
                  this.startPageTransition(this.tempPage);
               }
            }
         }
      }
   }

   private void showStartPage(Class<? extends BasePage2> pageClass, Bundle _initArgs, int showMode) {
      this.showPage((BasePage2)null, pageClass, _initArgs, showMode);
   }

   private void restorePages(List<PageKey> pageKeys) {
      Logger.debug("App", "Activity" + "重启，准备回复所有page");
      // The keys arrive sorted by ascending index, so after this loop the highest index is on top
      // of futurePages.
      Iterator iterator = pageKeys.iterator();

      while(iterator.hasNext()) {
         PageKey pageKey = (PageKey)iterator.next();

         try {
            this.addFuturePage(pageKey);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      this.showTopFuturePage();
   }

   private void pushPageBeforTop(PageKey pageWrapper) {
      if(pageWrapper == null) {
         Logger.debug("App", "pushPageBeforTop pageWrapper is null");
      } else {
         // Inserting at size - 1 places the page directly under the current top; for example,
         // stack [P2] gives index 0 and then [P1, P2].
         int targetPosition = this.pageStack.size() - 1;
         if(targetPosition < 0) {
            Logger.debug("App", "pushPageBeforTop targetPosition < 0");
         } else {
            Class pageClass = null;

            try {
               pageClass = Class.forName(pageWrapper.pageName);
               Logger.error("App", "pushPageBeforTop page is  " + pageClass.getName());
               // restoreBundle is non-null here because futurePages is only filled when startPages
               // found a saved bundle.
               this.pushPageToLocation(pageClass, this.restoreBundle.getBundle(pageWrapper.toKey()), targetPosition);
            } catch (ClassNotFoundException e) {
               e.printStackTrace();
               Logger.debug("App", "pushPageBeforTop eror!!!");
            }
         }
      }
   }

   private void showPageAfterDestroying(BasePage2 originPage, Class<? extends BasePage2> _pageClass, Bundle _initArgs, boolean animation) {
      // The loop iterates over a snapshot, so it is not disturbed if finishPage changes pageStack.
      Iterator iterator = new ArrayList<>(this.pageStack).iterator();

      while(iterator.hasNext()) {
         BasePage2 page = (BasePage2)iterator.next();
         // Classes are matched by exact name, so subclasses of _pageClass are not finished.
         if(page.getClass().getName().equals(_pageClass.getName())) {
            page.finishPage();
         }
      }

      this.showPageNormal(originPage, _pageClass, _initArgs, animation);
   }

   private void pushPageToLocation(Class<? extends BasePage2> _pageClass, Bundle _initArgs, int location) {
      Logger.warn("App", "pushPageToLocation location is " + location);
      BasePage2 page = null;

      try {
         page = (BasePage2)_pageClass.newInstance();
         Logger.verbose("App", "pushPageToLocation newInstance is " + page + " screens size is " + this.pageStack.size());
         this.pageStack.add(location, page);
         page.setNavigator(this);
      } catch (Exception e) {
         throw new RuntimeException(e);
      }

      Logger.warn("App", "pushPageToLocation create is " + page + " screens size is " + this.pageStack.size());
      page.init(_initArgs);
      // The page is hidden under the top, so its enter and exit actions are added, TemporalAction
      // instances are finished, and onLeave follows.
      this.applyPageAnimations(page);
      page.onLeave();
      if(!page.isReleased()) {
         page.resume();
         if(!page.isReleased()) {
            this.pendingPage = page;
         }
      }

   }

   private void showPageAndPopTo(BasePage2 originPage, Class<? extends BasePage2> _pageClass, Bundle _initArgs, boolean animation) {
      boolean found = false;
      boolean poped = false;
      Iterator iterator = this.pageStack.iterator();

      while(iterator.hasNext()) {
         BasePage2 page = (BasePage2)iterator.next();
         if(page.getClass().getName().equals(_pageClass.getName())) {
            found = true;
         }
      }

      if(found) {
         // Each pass calls finishPage on the current top, and the loop ends only once a page of
         // the target class is on top, so finishPage must take that page off pageStack.
         while(!this.pageStack.lastElement().getClass().getName().equals(_pageClass.getName())) {
            this.pageStack.lastElement().finishPage();
            poped = true;
         }

         // The page that was reached gets the new arguments through onRestoreState instead of
         // being re-created.
         this.pageStack.lastElement().onRestoreState(_initArgs);
         if(poped) {
            this.pendingPage = originPage;
            this.tempPage = originPage;
            this.startTempPageExit();
         }
      } else {
         this.showPageNormal(originPage, _pageClass, _initArgs, animation);
      }

   }

   private void setCurrentPage(BasePage2 curPage) {
      this.currentPage = curPage;
   }

   private void setTempPage(BasePage2 tempPage) {
      this.tempPage = tempPage;
   }

   private boolean needsRecycle(BasePage2 page) {
      boolean isRecycle = true;
      int freeMB = this.getFreeMemoryMB();
      int neededMB = page.getDefaultSize();
      Logger.verbose("PageLifecycle", "启动新的page  系统剩余内存 is " + freeMB + " Page占用的最小内存 is " + neededMB);
      // Devices that report 64 or less always recycle. Otherwise a page is recycled only when free
      // MB is below the page's default size, for example 40 free against 50 needed, but not 60
      // free against 50 needed.
      if(this.getMaxMemory() <= 64) {
         Logger.debug("PageLifecycle", "设备内存较小，回收栈底page");
      } else if(freeMB < neededMB) {
         Logger.debug("PageLifecycle", "内存不足需要回收Page");
      } else {
         Logger.warn("PageLifecycle", "内存正常可用，不需要回收");
         isRecycle = false;
      }

      return isRecycle;
   }

   private void startPageTransition(BasePage2 originPage) {
      this.animating = true;
      if(originPage != null) {
         this.pageOutAnimation = originPage.getExitAction();
         if(this.pageOutAnimation != null) {
            Logger.debug("App", "startNewPageAnimation start mPageTemp is " + originPage + " out is " + this.pageOutAnimation);
            com.badlogic.gdx.a.a.a.SequenceAction pageAnimation = com.badlogic.gdx.a.a.a.Actions.sequence(this.pageOutAnimation,
                  com.badlogic.gdx.a.a.a.Actions.run(new PageAnimationDoneTask(this, originPage)));
            // A back press during the transition consumes the flag and returns before the exit
            // sequence is attached and before the enter animation starts.
            if(this.backPressed) {
               this.backPressed = false;
               this.animating = false;
               Logger.error("App", "被按了back键，不执行动画");
               return;
            }

            originPage.addRootAction(pageAnimation);
         } else {
            // With no exit action, the exit is reported finished at once.
            this.onOutAnimationFinished(originPage);
         }
      }

      // The enter animation always targets the new current page, even when there is no outgoing
      // page.
      this.startEnterAnimation(this.currentPage);
   }

   final void onOutAnimationFinished(BasePage2 originPage) {
      this.animating = false;
      Logger.info("App", "doWhenOutAnimationFinished page is " + originPage + " mcurrent is " + this.currentPage);
      if(originPage != null) {
         this.onPageHidden(originPage);
         this.tempPage = null;
      }

      // Clearing tempPage stops render from drawing the outgoing page.
      this.tempPage = null;
   }

   final void onPageHidden(BasePage2 originPage) {}

   private void showTopFuturePage() {
      try {
         // Popping takes the saved top page. An empty stack or an unknown class name throws, and
         // the catch below logs it.
         PageKey pageKey = this.futurePages.pop();
         Class pageClass = Class.forName(pageKey.pageName);
         Logger.error("App", "showTopFuturePage page is  " + pageClass.getName());
         // Mode 1 with a null origin runs showPageNormal with the current page (null at start) as
         // the page being left.
         this.showStartPage(pageClass, this.restoreBundle.getBundle(pageKey.toKey()), 1);
      } catch (Exception e) {
         e.printStackTrace();
         Logger.log("showTopFuturePage error!");
      }

   }

   private void startEnterAnimation(BasePage2 newPage) {
      // onEnter runs before the enter action is attached, whether or not an action exists.
      newPage.onEnter();
      com.badlogic.gdx.a.a.Action enterAction = newPage.getEnterAction();
      if(enterAction != null) {
         this.pageInAnimation = com.badlogic.gdx.a.a.a.Actions.sequence(enterAction,
               com.badlogic.gdx.a.a.a.Actions.run(new PageHiddenTask(this, newPage)));
         newPage.addRootAction(this.pageInAnimation);
      }

   }

   private void clearFrameState() {}

   private void applyPageAnimations(BasePage2 page) {
      com.badlogic.gdx.a.a.Action in = page.getEnterAction();
      com.badlogic.gdx.a.a.Action out = page.getExitAction();
      if(in != null) {
         page.addRootAction(in);
         if(in instanceof com.badlogic.gdx.a.a.a.TemporalAction) {
            ((com.badlogic.gdx.a.a.a.TemporalAction)in).finish();
         }
      }

      if(out != null) {
         page.addRootAction(out);
         if(out instanceof com.badlogic.gdx.a.a.a.TemporalAction) {
            ((com.badlogic.gdx.a.a.a.TemporalAction)out).finish();
         }
      }

   }

   /**
    * Scans from the bottom (index 0) and pauses the first page not yet paused.
    * At most one page is paused per call.
    */
   private void recyclePageAtBottom() {
      int i = 0;

      while(i < this.pageStack.size()) {
         // Index 0 is the bottom, so the page that has been stacked longest is paused first.
         BasePage2 page = this.pageStack.get(i);
         if(page != null && !page.isPaused()) {
            page.pause();
            Logger.debug("PageLifecycle", "回收栈底page ：" + page + " index is " + i);
            break;
         }

         ++i;
      }

   }

   private long getFreeMemory() {
      return MemoryUtils.getAvailableMemory(this.getActivity());
   }

   private int getFreeMemoryMB() {
      long numGdxByte = this.getFreeMemory();
      // The value is divided by 10^6 and truncated, so 1,572,864,000 bytes gives 1572.
      int GdxByte = (int)(numGdxByte / 1000000L);
      Logger.warn("PageLifecycle", "当前系统可用内存MB :" + GdxByte);
      return GdxByte;
   }

   private int getMaxMemory() {
      int maxMemory = MemoryUtils.getMaxMemory(this.getActivity());
      Logger.warn("PageLifecycle", "系统允许的最大内存数 :" + maxMemory);
      return maxMemory;
   }

   private void onBackPressed() {
      if(this.animating) {
         this.backPressed = true;
      }

      // Stack handling happens only when the top page does not consume the back press itself.
      if(!this.getTopPage().handleBackPressed()) {
         // With one page left and saved pages pending, the next saved page is inserted below it so
         // that finishing the top reveals it rather than exiting.
         if(this.pageStack.size() == 1 && this.futurePages != null && this.futurePages.size() > 0) {
            Logger.error("App", "发现重启保存的page栈不为空,直接显示此栈顶page");
            this.pushPageBeforTop(this.futurePages.pop());
            Logger.error("App", "futurePages size is " + this.futurePages.size());
         }

         // The page being finished becomes tempPage so that its finish action can still be drawn.
         this.tempPage = this.currentPage;
         this.finishPage(this.tempPage);
         if(!this.pageStack.isEmpty()) {
            BasePage2 top = this.getTopPage();
            // onStop is sent only on the first reveal of each page after resume(), because the
            // page is then dropped from resumedPages.
            if(this.resumedPages.contains(top)) {
               top.onStop();
               this.resumedPages.remove(top);
            }

            this.startTempPageExit();
         }
      }
   }

   private void startTempPageExit() {
      if(this.tempPage != null) {
         // getFinishAction is taken from the page that is leaving, while startCurrentPageExit
         // below plays getReturnAction on the page that is revealed.
         com.badlogic.gdx.a.a.Action out = this.tempPage.getFinishAction();
         if(this.animating) {
            this.onPageHidden(this.currentPage);
         }

         if(out != null) {
            Logger.info("App", "onFinishPageOut page is " + this.tempPage + " out is " + out);
            this.tempPage.addRootAction(com.badlogic.gdx.a.a.a.Actions.sequence(out,
                  com.badlogic.gdx.a.a.a.Actions.run(new PageRefreshTask(this))));
         } else {
            // With no finish action, the leaving page is disposed immediately.
            this.finishTempPage();
         }
      } else {
         this.finishTempPage();
      }

      // The current page's return action starts whether or not the leaving page animates.
      this.startCurrentPageExit();
   }

   final void finishTempPage() {
      // Nothing is done once pageStack is empty, for example after exitApplication.
      if(!this.pageStack.isEmpty()) {
         BasePage2 prepareFilm = this.tempPage;
         // tempPage is cleared before dispose so that render stops drawing the page.
         this.tempPage = null;
         if(prepareFilm != null) {
            Logger.error("App", "doWhenAnimationFinish mPageTemp page is " + prepareFilm);
            prepareFilm.dispose();
            prepareFilm.onPrepare();
         }
      }

   }

   private void startCurrentPageExit() {
      com.badlogic.gdx.a.a.Action out = this.currentPage.getReturnAction();
      if(out != null) {
         Logger.info("App", "startFinishCurrentPageInAnimation currentPage is " + this.currentPage);
         this.currentPage.addRootAction(out);
      }

   }

   @Override
   public void create() {
      Logger.debug("App", "PageManager create()");
      // Catching the back key routes KEYCODE_BACK to keyDown; the input processor is set before
      // any page exists.
      Gdx.input.setCatchBackKey(true);
      Gdx.input.setInputProcessor(this);
      ResourceFactory.clear();
      Sound.load();
      this.startPages();
   }

   public void freePagesMemory(int wantSize) {
      // Only indices 0 to size - 2 are visited, so the top page is never paused, and a stack of
      // fewer than two pages is left untouched.
      int num = this.pageStack.size() - 1;
      if(num > 0) {
         for(int i = 0; i < num; ++i) {
            BasePage2 page = this.pageStack.get(i);
            if(page != null && !page.isPaused()) {
               // Free memory is re-read before each pause. For example, with wantSize 100 and 80
               // MB free, the bottom unpaused page is paused and the next one is checked again.
               int restMembory = this.getFreeMemoryMB();
               Logger.info("PageLifecycle", "freePagesMembory restMembory is " + restMembory + " wantSize is " + wantSize);
               if(restMembory > wantSize) {
                  Logger.info("PageLifecycle", "剩余内存足够，不需要释放Page");
                  break;
               }

               page.pause();
               Logger.debug("PageLifecycle", "freePagesMembory page ：" + page + " index is " + i);
            }
         }
      }
   }

   @Override
   public void resize(int width, int height) {
      Logger.debug("App", "resize()");
      if(this.currentPage != null) {
         this.currentPage.onSizeChanged(width, height);
      }

   }

   protected void saveState(Bundle outState) {
      Logger.debug("App", "onSaveInstanceState");
      if(this.pageStack != null && !this.pageStack.empty()) {
         // Each page is saved under a key built from its stack index, where the bottom page is 0,
         // together with its class name; startPages parses these keys back.
         for(int i = 0; i < this.pageStack.size(); ++i) {
            BasePage2 page = this.pageStack.get(i);
            Bundle pageState = new Bundle();
            page.onSaveState(pageState);
            outState.putBundle(new PageKey(i, page.getClass().getName()).toKey(), pageState);
         }
      }

   }

   protected void finishPage(BasePage2 originPage) {
      if(originPage != null) {
         // The page is removed before the new top is chosen, so the new current page is the page
         // that was beneath it.
         this.removePage(originPage);
         Logger.error("PageLifecycle", "finishPage page is " + originPage + " size is " + this.pageStack.size());
         Logger.error("App", "finishPage page is " + originPage + " size is " + this.pageStack.size());
         if(this.pageStack.size() > 0) {
            this.setCurrentPage(this.pageStack.lastElement());
            this.currentPage.resume();
            Logger.error("App", "finishPage page onResume page is  " + this.currentPage + " size is " + this.pageStack.size());
         } else {
            // An empty stack ends the activity and kills the process.
            this.exitApplication();
         }

      }
   }

   protected void showPage(BasePage2 originPage, Class<? extends BasePage2> _pageClass, Bundle _initArgs, int showMode) {
      this.showPageByMode(originPage, _pageClass, _initArgs, showMode, true);
   }

   protected void showPageByMode(BasePage2 originPage, Class<? extends BasePage2> _pageClass, Bundle _initArgs, int showMode, boolean animation) {
      // Mode 1 pushes a new page, mode 2 pops back to an existing page of that class, and mode 3
      // finishes pages of that class before pushing; any other value does nothing.
      switch(showMode) {
      case 1:
         this.showPageNormal(originPage, _pageClass, _initArgs, animation);
         break;
      case 2:
         this.showPageAndPopTo(originPage, _pageClass, _initArgs, animation);
         break;
      case 3:
         this.showPageAfterDestroying(originPage, _pageClass, _initArgs, animation);
      }

   }

   @Override
   public void render() {
      // The screen is cleared to transparent black each frame before pages draw.
      Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      float delta = Gdx.graphics.getDeltaTime();
      if(this.currentPage != null) {
         this.currentPage.render(delta);
      }

      // tempPage is drawn after the current page, so during a transition it is drawn over it.
      if(this.tempPage != null) {
         this.tempPage.render(delta);
      }

      this.clearFrameState();
   }

   /**
    * The flow matches the back path but finishes the given page directly, with no
    * handleBackPressed check and no saved-page insertion.
    */
   protected void switchToPage(BasePage2 curPage) {
      if(curPage != null) {
         if(this.animating) {
            this.backPressed = true;
         }

         this.tempPage = curPage;
         this.finishPage(curPage);
         if(!this.pageStack.isEmpty()) {
            BasePage2 top = this.getTopPage();
            if(this.resumedPages.contains(top)) {
               top.onStop();
               this.resumedPages.remove(top);
            }

            this.startTempPageExit();
         }
      }

   }

   @Override
   public void pause() {
      Logger.debug("App", "pause()");
      if(this.currentPage != null) {
         this.currentPage.onStart();
      }

   }

   protected void removePage(BasePage2 originPage2) {
      if(this.pageStack.contains(originPage2)) {
         this.pageStack.remove(originPage2);
      }

   }

   @Override
   public void resume() {
      Logger.debug("App", "resume()");
      if(this.currentPage != null) {
         this.currentPage.onStop();
      }

      // The list is rebuilt from the whole stack so that each page can receive onStop once on its
      // next reveal.
      this.resumedPages.clear();
      for(int i = 0; i < this.pageStack.size(); ++i) {
         this.resumedPages.add(this.pageStack.get(i));
      }

   }

   @Override
   public void dispose() {
      Logger.debug("App", "dispose()");
      if(this.currentPage != null) {
         this.currentPage.onBeforeRelease();
      }

   }

   public void startPages() {
      if(this.restoreBundle != null) {
         ArrayList pageKeys = new ArrayList();
         Set keys = this.restoreBundle.keySet();
         // Only keys that PageKey.isPageKey accepts are taken; a bundle without such keys opens
         // the home page with the bundle as its arguments.
         if(keys != null && !keys.isEmpty()) {
            Iterator iterator = keys.iterator();

            while(iterator.hasNext()) {
               String key = (String)iterator.next();
               if(PageKey.isPageKey(key)) {
                  pageKeys.add(new PageKey(key));
               }
            }

            if(pageKeys.isEmpty()) {
               this.showStartPage(this.homePageClass, this.restoreBundle, 1);
            } else {
               // The keys are sorted by ascending index so that the saved top ends up on top of
               // futurePages.
               Collections.sort(pageKeys, new PageIndexComparator(this));
               this.restorePages(pageKeys);
            }
         } else {
            this.showStartPage(this.homePageClass, this.restoreBundle, 1);
         }
      } else {
         this.showStartPage(this.homePageClass, (Bundle)null, 1);
      }

   }

   public void exitApplication() {
      this.activity.finish();
      Process.killProcess(Process.myPid());
   }

   protected Activity getActivity() {
      return this.activity;
   }

   public BasePage2 getTopPage() {
      return this.pageStack.isEmpty()?null:this.pageStack.peek();
   }

   public BasePage2 getCurrentPage() {
      return this.currentPage;
   }

   /**
    * Replaces the top page with a new instance of its class, e.g. to show the user's state again
    * after a logout.
    */
   public void reload() {
      BasePage2 page = this.getTopPage();
      if(page != null) {
         // animation is false, so no tempPage is set. The old page is removed and disposed only
         // after the new one has been pushed above it and made current.
         this.showPageNormal(page, page.getClass(), new Bundle(), false);
         this.removePage(page);
         page.dispose();
      }
   }

   /**
    * Frees memory of the pages below the top one until wantSize MB are free, e.g. before the
    * player starts.
    */
   public void setPageState(int wantSize) {
      this.freePagesMemory(wantSize);
   }

   @Override
   public boolean keyDown(int keycode) {
      boolean ret = false;
      if(keycode == KeyEvent.KEYCODE_BACK) {
         // The manager handles back first, and the key is still passed to currentPage afterwards,
         // which may by then be the revealed page.
         this.onBackPressed();
      }

      if(this.currentPage != null) {
         ret = this.currentPage.keyDown(keycode);
      }

      return ret;
   }

   @Override
   public boolean keyTyped(char character) {
      boolean ret = false;
      if(this.currentPage != null) {
         ret = this.currentPage.keyTyped(character);
      }

      return ret;
   }

   @Override
   public boolean keyUp(int keycode) {
      boolean ret = false;
      if(this.currentPage != null) {
         ret = this.currentPage.keyUp(keycode);
      }

      return ret;
   }

   @Override
   public boolean touchDown(int x, int y, int pointer, int button) {
      boolean ret = false;
      if(this.currentPage != null) {
         ret = this.currentPage.touchDown(x, y, pointer, button);
      }

      return ret;
   }

   @Override
   public boolean touchDragged(int x, int y, int pointer) {
      boolean ret = false;
      if(this.currentPage != null) {
         ret = this.currentPage.touchDragged(x, y, pointer);
      }

      return ret;
   }

   @Override
   public boolean touchUp(int x, int y, int pointer, int button) {
      boolean ret = false;
      if(this.currentPage != null) {
         ret = this.currentPage.touchUp(x, y, pointer, button);
      }

      return ret;
   }

   @Override
   public boolean mouseMoved(int x, int y) {
      // Mouse movement and scrolling are not forwarded to pages and are reported unhandled.
      return false;
   }

   @Override
   public boolean scrolled(float amountX, float amountY) {
      return false;
   }
}
