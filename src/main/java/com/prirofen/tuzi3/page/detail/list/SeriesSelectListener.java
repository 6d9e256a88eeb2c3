/*
 * Callback for a selected series model and its grid position.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.prirofen.tuzi3.model.MediaSeriesModel;

public interface SeriesSelectListener {
	
	void onSeriesSelect(MediaSeriesModel series, int realIndex);

}
