/*
 * Orders PageKey objects by ascending pageNumber so that PageManager.startPages can push saved
 * pages onto futurePages bottom first; equal numbers compare as 0.
 */
package com.prirofen.lib.gdx;

import java.util.Comparator;

class PageIndexComparator implements Comparator {
   final PageManager pageManager;

   PageIndexComparator(PageManager pageManager) {
      this.pageManager = pageManager;
   }

   public int compareByIndex(PageKey p1, PageKey p2) {
      return p1.pageNumber == p2.pageNumber?0:(p1.pageNumber > p2.pageNumber?1:-1);
   }

   @Override
   public int compare(Object x0, Object x1) {
      return this.compareByIndex((PageKey)x0, (PageKey)x1);
   }
}
