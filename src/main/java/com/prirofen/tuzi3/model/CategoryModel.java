/*
 * Serializable category bean with a static, ordered table of built-in categories and a lookup by
 * id. The static block fills list once at class load, and most names come from app string
 * resources through Tuzi3App. So the app instance must be usable before this class is first
 * touched. Each entry can also carry filter lists (type, year, area, sort) and a sid, which the
 * table leaves null.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

public class CategoryModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * final fixes only the reference, so callers can still add or remove entries. Insertion order
	 * is kept.
	 */
	public final static LinkedList<CategoryModel> list = new LinkedList<CategoryModel>();

	static {
		CategoryModel mModel = new CategoryModel();
		mModel.setId(2);
		mModel.setName(Tuzi3App.getAppString(R.string.title_movie));
		mModel.setRecommandId(13);
		list.add(mModel);

		mModel = new CategoryModel();
		mModel.setId(3);
		mModel.setName(Tuzi3App.getAppString(R.string.title_tv));
		mModel.setRecommandId(14);
		list.add(mModel);

		mModel = new CategoryModel();
		mModel.setId(6);
		mModel.setName(Tuzi3App.getAppString(R.string.title_zongyi));
		mModel.setRecommandId(15);
		list.add(mModel);

		mModel = new CategoryModel();
		mModel.setId(4);
		mModel.setName(Tuzi3App.getAppString(R.string.title_dongman));
		mModel.setRecommandId(19);
		list.add(mModel);

		mModel = new CategoryModel();
		mModel.setId(9);
		mModel.setName(Tuzi3App.getAppString(R.string.title_music));
		mModel.setRecommandId(20);
		list.add(mModel);

		mModel = new CategoryModel();
		// Name is a literal rather than a resource, and id 0 is shared with the last entry, so a
		// lookup by 0 always finds this one.
		mModel.setId(0);
		mModel.setName("直播");
		mModel.setRecommandId(0);
		list.add(mModel);

		mModel = new CategoryModel();
		mModel.setId(8);
		mModel.setName(Tuzi3App.getAppString(R.string.title_gongkaike));
		mModel.setRecommandId(11);
		list.add(mModel);

		mModel = new CategoryModel();
		mModel.setId(5);
		mModel.setName(Tuzi3App.getAppString(R.string.title_jilupian));
		mModel.setRecommandId(21);
		list.add(mModel);

		mModel = new CategoryModel();
		mModel.setId(0);
		mModel.setName("频道");
		mModel.setRecommandId(0);
		list.add(mModel);

	}

	/**
	 * Linear scan that returns the first match, and a negative id returns null without scanning.
	 * Example: getCategoryById(0) returns the entry named 直播, never the later 频道 one.
	 * getCategoryById(7) returns null because no entry has id 7.
	 */
	public static CategoryModel getCategoryById(int id) {
		if (id >= 0) {
			for (CategoryModel model : list) {
				if (model != null && model.getId() == id) {
					return model;
				}
			}
		}
		return null;
	}

	private int id;
	private String name;
	private int recommandId;

	/**
	 * Each table entry pairs its id with a separate number, for example id 2 with 13 and id 3 with
	 * 14.
	 */
	public int getRecommandId() {
		return recommandId;
	}

	public void setRecommandId(int recommandId) {
		this.recommandId = recommandId;
	}

	private ArrayList<TypeModel> type;
	private ArrayList<TypeModel> year;
	private ArrayList<TypeModel> area;

	private String sid;

	private ArrayList<TypeModel> sort;

	public ArrayList<TypeModel> getArea() {
		return area;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSid() {
		return sid;
	}

	public ArrayList<TypeModel> getSort() {
		return sort;
	}

	public ArrayList<TypeModel> getType() {
		return type;
	}

	public ArrayList<TypeModel> getYear() {
		return year;
	}

	public void setArea(ArrayList<TypeModel> area) {
		this.area = area;
	}

	public void setId(int mID) {
		id = mID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSort(ArrayList<TypeModel> sort) {
		this.sort = sort;
	}

	public void setType(ArrayList<TypeModel> type) {
		this.type = type;
	}

	public void setYear(ArrayList<TypeModel> year) {
		this.year = year;
	}

	@Override
	public String toString() {
		return "CategoryModel [id=" + id + ", name=" + name + ", type=" + type
				+ "]";
	}

}
