/*
 * A VoBaseBean page that carries a list of billboard items; the list starts empty, not null.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;

public class BillboardPageModel extends VoBaseBean{
	
	private ArrayList<BillboardItemModel> list = new ArrayList<BillboardItemModel>();

	public ArrayList<BillboardItemModel> getList() {
		return list;
	}

	public void setList(ArrayList<BillboardItemModel> list) {
		this.list = list;
	}
	
	

}
