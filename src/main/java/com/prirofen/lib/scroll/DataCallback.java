package com.prirofen.lib.scroll;

import java.util.List;

/**
 * Reports, by page number, a page of T items being loaded or failing to load.
 * A null list means the page had no data.
 */
public interface DataCallback<T> {
	public void onDataObtained(int page, List<T> item);
	public void onDataObtainedFailed(int page);
}
