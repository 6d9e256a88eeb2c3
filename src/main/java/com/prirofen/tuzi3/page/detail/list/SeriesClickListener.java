/*
 * Callback for a clicked series model and its grid position.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.prirofen.tuzi3.model.MediaSeriesModel;

public interface SeriesClickListener {
	
	void onSeriesClick(MediaSeriesModel series, int realIndex);

}
