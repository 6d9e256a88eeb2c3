/*
 * Pairs an index name with a list of MediaSeriesModel entries; the list is null until
 * setMediaSriesList is called.
 */
package com.prirofen.tuzi3.model;

import java.util.List;

public class SeriesIndexModel {
	private List<MediaSeriesModel> mMediaSriesList;
	private String indexName;

	public String getIndexName() {
		return indexName;
	}

	public List<MediaSeriesModel> getMediaSriesList() {
		return mMediaSriesList;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public void setMediaSriesList(List<MediaSeriesModel> mediaSriesList) {
		// Stores the caller's list reference, so later changes to that list show through
		// getMediaSriesList.
		this.mMediaSriesList = mediaSriesList;
	}
}
