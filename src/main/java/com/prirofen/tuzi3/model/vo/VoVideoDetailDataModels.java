/*
 * Response bean whose payload is a list of MediaDetailModel; it starts as an empty list, and
 * callers usually want only the first entry.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;
import java.util.List;

public class VoVideoDetailDataModels extends VoBaseBean {

	private List<MediaDetailModel> data = new ArrayList<MediaDetailModel>();

	public List<MediaDetailModel> getData() {
		return data;
	}

	/**
	 * Returns the first list entry, or null when setData has stored null or the list is empty.
	 */
	public MediaDetailModel getMediaDetailModel() {
		if(data != null && data.size() > 0){
			return data.get(0);
		}else{
			return null;
		}
	}
	
	public void setData(List<MediaDetailModel> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "VoVideoDetailDataModels [data=" + data + "]";
	}

}
