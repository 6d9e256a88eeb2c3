package com.prirofen.lib.scroll;

/**
 * Adapter base whose getTotalCount() is always 0 unless a subclass overrides it.
 */
public abstract class PageItemBase extends ItemAdapter {
    public int getTotalCount() {
        return 0;
    }
}
