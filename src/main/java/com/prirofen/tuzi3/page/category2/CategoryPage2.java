/*
 * Drives the filter screen for one category id. load() fetches all categories on a worker thread,
 * and the result returns on the render thread, where the matching category is chosen. Its type,
 * area and year lists get a leading '不限' entry with id -1, three fixed sort options are added, and
 * all of it goes to a FilterView. Earlier picks are restored from SharedPreferences. FilterView
 * reports each new selection through onTypesSelected, which forwards it and stores it in
 * BaseInfoDatabase.
 */
package com.prirofen.tuzi3.page.category2;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.db.BaseInfoDatabase;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.UserFilter;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;
import com.prirofen.tuzi3.page.filter.FilterView;
import com.prirofen.tuzi3.page.filter.TypeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryPage2 implements TypeCallback {

	private BasePage2 context;
	private CategoryModel category;
	private BaseInfoDatabase historyDb;
	private SharedPreferences prefs;
	/**
	 * Package-visible so CategoryLoadThread can call getCategories on it; when it is null, load()
	 * leads to no callback at all.
	 */
	TuziApiClient repository;
	private int categoryId;
	/**
	 * Routes the worker thread's stages back to showLoading, onCategoriesLoaded and onLoadError.
	 */
	private LoadCallback<List<CategoryModel>> callback = new CategoryCallback(
			this);
	private TypeCallback listener;
	private FilterView filterView;

	public CategoryPage2(BasePage2 context, int id) {
		this.context = context;
		this.categoryId = id;
		repository = new TuziApiClient();
		historyDb = BaseInfoDatabase.getInstance();
		prefs = App.instance.getSharedPreferences(
				"video_history", Context.MODE_PRIVATE);

		// The view is built at construction, so getView() returns it before any load finishes.
		initView();
	}

	private void initView() {
		filterView = new FilterView(context);
		// This page becomes the view's TypeCallback, so every selection FilterView reports passes
		// through onTypesSelected.
		filterView.setListener(this);
	}

	final void showLoading() {
		// 显示加载中
		filterView.showLoading(true);
	}

	void onCategoriesLoaded(List<CategoryModel> data) {
		// 加载成功,从list找到要加载的分区模型
		filterView.showLoading(false);
		// Null or empty data and an id with no match both end at the empty label; only a match
		// reaches applyCategory.
		if (data == null || data.size() <= 0) {
			//显示暂无数据
			filterView.setEmptyVisible(true);
		} else {
			for (CategoryModel item : data) {
				// The first non-null item whose id equals categoryId is taken; later items with
				// the same id are ignored.
				if (item != null && categoryId == item.getId()) {
					category = item;
					break;
				}
			}
			if (category == null) {
				//显示暂无数据
				filterView.setEmptyVisible(true);
				return;
			}
			applyCategory(category);
		}
	}

	/**
	 * Adds the '不限' entry with id -1 at index 0 of each non-null type, area and year list, working
	 * on the list each getter returns.
	 */
	private void applyCategory(CategoryModel category2) {
		List<TypeModel> areaModels = category2.getArea();
		if (areaModels != null) {
			TypeModel item = new TypeModel();
			item.setId("-1");
			item.setName("不限");
			areaModels.add(0, item);
		}
		List<TypeModel> typeModels = category2.getType();
		if (typeModels != null) {
			TypeModel item = new TypeModel();
			item.setId("-1");
			item.setName("不限");
			typeModels.add(0, item);
		}
		List<TypeModel> yearModels = category2.getYear();
		if (yearModels != null) {
			// A year list that starts with '更早' is reversed first, so that entry ends up last.
			// Example: [更早, 2000, 2010] becomes [2010, 2000, 更早] and then [不限, 2010, 2000, 更早].
			if (yearModels.size() > 0
					&& "更早".equals(yearModels.get(0).getName())) {
				Collections.reverse(yearModels);
			}
			TypeModel item = new TypeModel();
			item.setId("-1");
			item.setName("不限");
			yearModels.add(0, item);
		}

		// The sort options are built here, not loaded: ids 1, 2 and 3, in that order.
		ArrayList<TypeModel> sorts = new ArrayList<TypeModel>();
		TypeModel sort = new TypeModel();
		sort.setId("1");
		sort.setName("最新");
		TypeModel sort2 = new TypeModel();
		sort2.setId("2");
		sort2.setName("最热");
		TypeModel sort3 = new TypeModel();
		sort3.setId("3");
		sort3.setName("好评");
		sorts.add(sort);
		sorts.add(sort2);
		sorts.add(sort3);

		category2.setSort(sorts);

		// setCategory creates the columns and sets every pick to index 0. The restored indices
		// below override that, and the set*Index calls do nothing before setCategory, so it must
		// come first.
		filterView.setCategory(category2);
		// 历史选择
		int sortIndex = 0;
		int typeIndex = 0;
		int areaIndex = 0;
		int yearIndex = 0;
		TypeModel type = new TypeModel();
		// The value holds sort:type:area:year ids, with one key per category id. The trailing
		// space in the default keeps a fourth field: String.split drops trailing empty strings, so
		// '-1:-1:-1:' would give three fields and historyInfos[3] would throw
		// ArrayIndexOutOfBoundsException. A stored value needs four fields for the same reason.
		String history = prefs
				.getString("HISTORY_CHOOSE_VALUE_KEY:"
						+ category2.getId(), "-1:-1:-1: ");
		String historyInfos[] = history.split(":");
		type.setId(historyInfos[0]);
		// The probe type has only its id set, so a match depends on TypeModel.equals. An id that
		// is not found, or a null list, falls back to index 0.
		if (sorts.indexOf(type) == -1) {
			sortIndex = 0;
		} else {
			sortIndex = sorts.indexOf(type);
		}
		type.setId(historyInfos[1]);
		if (typeModels == null || typeModels.indexOf(type) == -1) {
			typeIndex = 0;
		} else {
			typeIndex = typeModels.indexOf(type);
		}
		type.setId(historyInfos[2]);
		if (areaModels == null || areaModels.indexOf(type) == -1) {
			areaIndex = 0;
		} else {
			areaIndex = areaModels.indexOf(type);
		}
		type.setId(historyInfos[3]);
		if (yearModels == null || yearModels.indexOf(type) == -1) {
			yearIndex = 0;
		} else {
			yearIndex = yearModels.indexOf(type);
		}
		Logger.log("dev.log", "筛选历史:" + sortIndex + "->" + typeIndex + "->"
				+ areaIndex + "->" + yearIndex);

		// Each index is 0 or a position that indexOf returned, so it lies within its list.
		filterView.setSortIndex(sortIndex);
		filterView.setAreaIndex(areaIndex);
		filterView.setTypeIndex(typeIndex);
		filterView.setYearIndex(yearIndex);

	}

	/**
	 * Replaces this category's stored filter: the old entry is deleted by categoryId as a string,
	 * then one built from the four picks' ids and names is saved. All four arguments must be
	 * non-null, since each is dereferenced.
	 */
	private void saveFilter(TypeModel sort, TypeModel type, TypeModel area,
			TypeModel year) {
		historyDb.deleteUserFilter(categoryId + "");
		UserFilter filter = new UserFilter();
		filter.setCategoryId(categoryId);

		filter.setArea(area.getId());
		filter.setArea_name(area.getName());
		filter.setType(type.getId());
		filter.setType_name(type.getName());
		filter.setTime(year.getId());
		filter.setYear_name(year.getName());
		filter.setSortId(sort.getId());
		filter.setSortName(sort.getName());
		historyDb.saveUserFilter(filter);
	}

	/**
	 * e is not read here; CategoryLoadThread has already called showError on it. A failed load
	 * ends at the same empty label as a missing category.
	 */
	void onLoadError(DataException e) {
		filterView.showLoading(false);
		// 显示加载失败
		filterView.setEmptyVisible(true);
	}

	/**
	 * Returns at once. Results arrive later on the render thread through callback.
	 */
	public void load() {
		// 启动线程去加载
		new CategoryLoadThread(this, callback).start();
	}

	@Override
	public void onTypesSelected(TypeModel sortType, TypeModel videotype,
			TypeModel area, TypeModel year) {
		// The outside listener is optional; the selection is saved whether or not one is set.
		if (listener != null) {
			listener.onTypesSelected(sortType, videotype, area, year);

		}
		saveFilter(sortType, videotype, area, year);
	}

	public void setListener(TypeCallback listener) {
		this.listener = listener;
	}

	/**
	 * After this, getView returns null. showLoading, onCategoriesLoaded and onLoadError
	 * dereference filterView, so no load may still be running.
	 */
	public void release() {
		filterView = null;
	}

	public FilterView getView() {
		return filterView;
	}
}
