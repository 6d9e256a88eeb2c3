/*
 * Handles page loads for FavoritePage on the render thread. With no category chosen, it only
 * adopts the response's first category and reloads, or shows the empty state. With a category
 * chosen, it drops stale results, appends the page to pageModel and rebuilds the tab bar. It then
 * updates the counts, hands the items to the list's DataCallback and restores tab or item focus.
 * The param of onSuccess and onError is the params map built by the paging listeners.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.text.TextUtils;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;
import com.prirofen.tuzi3.page.usercenter.adapter.CategoryFilterAdapter;

import java.util.HashMap;
import java.util.List;

class FavoritePageCallback implements LoadCallback<MediaListPageModel> {
	final FavoritePage owner;

	FavoritePageCallback(FavoritePage owner) {
		this.owner = owner;
	}

	@Override
	public void onStart(Object param) {
		// Shows the header loading indicator.
		owner.getView().setHeaderButtonVisible(true);
		owner.loading = true;
	}

	@Override
	public void onError(Object param, DataException e) {
		// The list is told the page failed. If it is then empty, the all-categories view shows the
		// empty state, while a category view falls back to all categories and reloads.
		e.printStackTrace();
		e.showError();
		owner.loading = false;
		
		if (owner.resultCallback != null) {
			owner.resultCallback.onDataObtainedFailed(owner.pageIndex);
		}
		List<MediaListModel> list = owner.getView().getCurrentList().getDataList();
		if (list == null || list.size() <= 0) {
			if ("".equals(owner.categoryId)) {
				owner.getView().setEmptyVisible(true);
				owner.getView().setHeaderVisible(false);
				owner.getView().onEdgeLeft();
			} else {
				owner.categoryId = "";
				owner.dirty = true;
				owner.refreshData();
			}
		}
	}

	@Override
	public void onSuccess(Object param, MediaListPageModel result) {
		// A released page is left untouched.
		if (owner.context == null || owner.context.isReleased()) {
			return;
		}
		// No category yet: this response is used only to discover the first category.
		if (TextUtils.isEmpty(owner.categoryId)) {
			if (owner.pageIndex == 1) {
				// A null or empty first page shows the empty state and fails the page for the
				// list.
				if (result == null) {
					owner.getView().setEmptyVisible(true);
					owner.getView().setHeaderVisible(false);
					owner.getView().onEdgeLeft();
					if (owner.resultCallback != null) {
						owner.resultCallback.onDataObtainedFailed(owner.pageIndex);
					}
				} else if (result.getList() != null && result.getList().size() > 0
						&& result.getCategory() != null && result.getCategory().size() > 0) {
					// Example: with categories starting at id "13", categoryId becomes "13" and
					// the reload takes the else branch below.
					CategoryFilterModel category = result.getCategory().get(0);
					owner.categoryId = category.getId();
					owner.dirty = true;
					owner.refreshData();
				} else {
					owner.getView().setEmptyVisible(true);
					owner.getView().setHeaderVisible(false);
					owner.getView().onEdgeLeft();
					if (owner.resultCallback != null) {
						owner.resultCallback.onDataObtainedFailed(owner.pageIndex);
					}
				}
			} else {
				// Later pages switch category only when the response has both items and
				// categories.
				if (result != null && result.getList() != null && result.getList().size() > 0
						&& result.getCategory() != null && result.getCategory().size() > 0) {
					CategoryFilterModel category = result.getCategory().get(0);
					owner.categoryId = category.getId();
					owner.dirty = true;
					owner.refreshData();
				}
			}

		} else {
			// The indicator is hidden even for results dropped below.
			owner.hideLoadingHint();
			HashMap<String, Object> params = (HashMap<String, Object>) param;

			// Drop results requested under another focus state or for another category
			if (((Boolean) params.get("loginStatus")).booleanValue() != owner.focused)
				return;
			String categoryId = (String) params.get("category");
			if (owner.categoryId != null && !owner.categoryId.equals(categoryId))
				return;
			// A null result keeps existing items by failing only this page, or shows the empty
			// state when nothing is loaded.
			if (result == null) {
				List<MediaListModel> list = owner.getView().getCurrentList().getDataList();
				if (list == null || list.size() <= 0) {
					owner.getView().setEmptyVisible(true);
					owner.getView().setHeaderVisible(false);
					owner.getView().onEdgeLeft();
				} else {
					if (owner.resultCallback != null) {
						owner.resultCallback.onDataObtainedFailed(owner.pageIndex);
					}
				}
			} else if (result.getList() != null && result.getList().size() > 0) {
				// totalCount follows the server total so deletes can lower it.
				owner.totalCount = result.getTotalAll();
				// The first page becomes pageModel and later pages append to it: 40 items, then 15
				// more, give 55.
				if (owner.pageModel == null) {
					owner.pageModel = result;
				} else {
					owner.pageModel.setTotal(result.getTotalAll());
					List<MediaListModel> list = owner.pageModel.getList();
					if (list != null && list.size() > 0) {
						list.addAll(result.getList());
					} else {
						owner.pageModel.setList(result.getList());
					}
				}
				owner.updateFooter();
				if (owner.categoryId == null || owner.categoryId.equals(categoryId)) {
					if (result.getCategory() != null && result.getCategory().size() > 0) {
						List<CategoryFilterModel> list = result.getCategory();
						int index = 0;
						if (list != null && list.size() > 0) {
							// index is the current category's position in the new list, or -1 when
							// it is absent.
							CategoryFilterModel last = new CategoryFilterModel();
							last.setId(owner.categoryId);
							int indx = list.indexOf(last);
							index = indx;
							if (indx >= 0) {
								CategoryFilterModel category = list.get(indx);
								if (category != null) {
									category.setSelected(true);
								}
							}
						}

						owner.categories = list;
						// The adapter is created once; later responses replace its filters and
						// reselect the current tab.
						if (owner.categoryAdapter == null) {
							owner.categoryAdapter = new CategoryFilterAdapter(owner.context, owner.categories);
							owner.getView().getTabBar().setAdapter(owner.categoryAdapter);
						} else {
							owner.categoryAdapter.setFilters(owner.categories);
							owner.getView().getTabBar().notifyDataChanged();
							owner.getView().getTabBar().select(index);
						}
					}
					// Edit mode is reapplied to the view only after the first page.
					if (owner.pageIndex == 1) {
						owner.getView().setEditMode(owner.editMode);
					}
					owner.getView().setHeaderCount(
							0,
							String.format(Tuzi3App.getResString(R.string.usercenter_user_fav_count),
									result.getTotalAll() + ""));
					// The selection count is the current category's num when tabs exist, otherwise
					// the page total.
					if (owner.categories != null && owner.categories.size() > 0) {
						CategoryFilterModel search = new CategoryFilterModel();
						search.setId(owner.categoryId);
						int indx = owner.categories.indexOf(search);
						if (indx >= 0) {
							CategoryFilterModel m = owner.categories.get(indx);
							if (m != null) {
								owner.getView().setAdapterSelection(m.getNum());
							}
						}
					} else {
						owner.getView().setAdapterSelection(result.getTotal());
					}

					if ((owner.resultCallback != null)) {
						owner.resultCallback.onDataObtained(owner.pageIndex, result.getList());
					}
					// Restores focus to the clicked tab after a tab switch.
					if ((owner.categoryIndex != -1) && (owner.categoryIndex >= 0)) {
						owner.getView().getTabBar().setSelection(owner.categoryIndex, true);
					}
					// After an item-click reload, focus returns near the item on the first page,
					// only for indices under 8; a past-the-end index steps back one. Example:
					// itemIndex 5 with 5 items selects 4, and itemIndex 10 selects 0.
					if ((owner.itemIndex != -1) && (owner.itemIndex >= 0) && owner.pageIndex == 1) {
						List<MediaListModel> list = owner.pageModel.getList();
						if (list != null && list.size() > 0) {
							if (owner.itemIndex >= list.size()) {
								if ((owner.itemIndex - 1) >= 0 && (owner.itemIndex - 1 < 8)) {
									owner.getView().getCurrentList().setSelection(owner.itemIndex - 1, true);
								} else {
									owner.getView().getCurrentList().setSelection(0, true);
								}
							} else {
								if (owner.itemIndex < 8) {
									owner.getView().getCurrentList().setSelection(owner.itemIndex, true);
								} else {
									owner.getView().getCurrentList().setSelection(0, true);
								}
							}
						} else {
							owner.getView().getCurrentList().requestFocus();
						}
					}
					// loading is cleared here only after the list has its items.
					owner.loading = false;
				}
			} else {
				// An empty item list is treated like a null result.
				List<MediaListModel> list = owner.getView().getCurrentList().getDataList();
				if (list == null || list.size() <= 0) {
					owner.getView().setEmptyVisible(true);
					owner.getView().setHeaderVisible(false);
					owner.getView().onEdgeLeft();
				} else {
					if (owner.resultCallback != null) {
						owner.resultCallback.onDataObtainedFailed(owner.pageIndex);
					}
				}
			}
		}
	}
}
