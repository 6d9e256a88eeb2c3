/*
 * Pairs the status and error fields inherited from VoBaseBean with a list of
 * Tuzi3RecommendVideoItemModel entries that starts empty rather than null.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;
import java.util.List;

public class Tuzi3CommonRecommendModel extends VoBaseBean {
	
	private List<Tuzi3RecommendVideoItemModel> data = new ArrayList<Tuzi3RecommendVideoItemModel>();

	public List<Tuzi3RecommendVideoItemModel> getData() {
		return data;
	}

	public void setData(List<Tuzi3RecommendVideoItemModel> data) {
		this.data = data;
	}

	
	
}
