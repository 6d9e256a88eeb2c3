package com.prirofen.lib.scroll;

import java.util.List;

/**
 * Reports, by page number, a page of T items being loaded or removed.
 */
public interface PageListener<T> {
	public void onPageLoaded(int page, List<T> item);
	public void onPageRemoved(int page);
}
