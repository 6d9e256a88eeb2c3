/*
 * Page callbacks with empty bodies, so a subclass overrides only those it needs.
 */
package com.prirofen.lib.scroll;

/**
 * 页面变化回调
 */
public abstract class PageListener {

    public void onPageSelected(ViewPager parent, int position) {

    }
    
    public void onPageLoadNeeded(ViewPager pager, int pageIndex, int totalPages) {}
}
