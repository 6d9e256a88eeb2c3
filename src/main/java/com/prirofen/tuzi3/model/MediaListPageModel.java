/*
 * Holds one page of media results: a status, a total count, a count_new value, a todaytime long,
 * the category filter list and the media list, each behind a plain getter and setter. Both lists
 * are stored by reference exactly as given and read as null until set.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;
import java.util.List;

public class MediaListPageModel {
    private String status;
    private int count;
    private int count_new;
    private long todaytime;
    private List<CategoryFilterModel> categoryModelList;
    /**
     * Declared as ArrayList rather than List, so setMediaModels accepts only an ArrayList, while
     * the category list accepts any List implementation.
     */
    private ArrayList<MediaModel> mediaModels;
    public List<CategoryFilterModel> getCategoryModelList() {
		return categoryModelList;
	}

    public int getCount() {
        return this.count;
    }
    
    public int getCount_new() {
		return count_new;
	}

	public ArrayList<MediaModel> getMediaModels() {
        return this.mediaModels;
    }

    public String getStatus() {
        return this.status;
    }

    public long getTodaytime() {
		return todaytime;
	}

	public void setCategoryModelList(List<CategoryFilterModel> categoryModelList) {
		this.categoryModelList = categoryModelList;
	}

    public void setCount(int count) {
        this.count = count;
    }

    public void setCount_new(int count_new) {
		this.count_new = count_new;
	}

	public void setMediaModels(ArrayList<MediaModel> mediaModels) {
        this.mediaModels = mediaModels;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTodaytime(long todaytime) {
		this.todaytime = todaytime;
	}
    
    @Override
    public String toString() {
        // Only status, count and the media list size are printed; count_new, todaytime and the
        // category list are omitted. A null list prints as "null" and an empty one as 0, so the
        // two stay distinguishable.
        StringBuilder stringBuilder = new StringBuilder("MediaListPageModel [status=").append(this.status).append(", count=").append(this.count).append(", mediaModels=");
        // only the size of the list is shown
        stringBuilder.append(this.mediaModels != null ? Integer.valueOf(this.mediaModels.size()) : null);
        return stringBuilder.append("]").toString();
    }
}
