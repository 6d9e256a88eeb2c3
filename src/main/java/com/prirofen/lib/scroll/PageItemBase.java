package com.prirofen.lib.scroll;

/**
 * Adapter base whose getCount2() is always 0 unless a subclass overrides it.
 */
public abstract class PageItemBase extends ItemAdapter {
    public int getCount2() {
        return 0;
    }
}
