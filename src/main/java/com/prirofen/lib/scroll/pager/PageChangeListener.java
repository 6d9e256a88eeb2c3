package com.prirofen.lib.scroll.pager;

/**
 * A receiver for notification of page changes.
 */
public interface PageChangeListener {
    /**
     * Callback of page changing when current page number changed
     *
     * @param index The index number of the page
     */
    void onPageSelected(int index);
}
