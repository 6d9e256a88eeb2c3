/*
 * Applies the outcome of removing one favorite to the page, on the render thread. On start it
 * marks the page busy and shows the header loading indicator. On success it lowers the matching
 * category's count and the total, removes the row and then refocuses, reloads or shows the empty
 * view. The param of every method is the Integer list index the delete thread was created with.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.List;

class FavoriteDeleteCallback implements LoadCallback<Boolean> {
	final FavoritePage owner;

	FavoriteDeleteCallback(FavoritePage owner) {
		this.owner = owner;
	}

	@Override
	public void onStart(Object param) {
		// Makes FavoritePage.onItemClick ignore clicks until onError or onSuccess clears the flag.
		owner.deleteInProgress = true;
		owner.getView().setHeaderButtonVisible(true);
	}

	@Override
	public void onError(Object param, DataException e) {
		owner.getView().setHeaderButtonVisible(false);
		e.showError();
		owner.deleteInProgress = false;
	}

	@Override
	public void onSuccess(Object param, Boolean result) {
		// A released page gets no view updates.
		if(owner.context==null || owner.context.isReleased()){
			return;
		}
		owner.getView().setHeaderButtonVisible(false);
		if (result) {
			// Category tabs are only adjusted when a tab bar was loaded.
			if (owner.categories != null && owner.categories.size() > 0) {
				List<MediaListModel> list = owner.getView().getCurrentList().getDataList();
				if (list != null && list.size() > 0) {
					// The index is read before deleteItems removes the row, so it still points at
					// the deleted model.
					MediaListModel model = list.get((Integer) param);
					if (model != null) {
						// Playlists and actors are counted under their own category ids
						CategoryFilterModel search = new CategoryFilterModel();
						if (model.getVtype().equals("3")) {
							search.setId("13");
						} else if (model.getVtype().equals("4")) {
							search.setId("14");
						} else {
							search.setId(model.getCategory());
						}
						// Finds the tab equal to a probe that carries only the id chosen above.
						int indx = owner.categories.indexOf(search);
						if (indx >= 0) {
							CategoryFilterModel m = owner.categories.get(indx);
							if (m != null) {
								// Example: a count of 3 becomes 2, but a count of 1 would reach 0,
								// so that tab is removed instead.
								if ((m.getNum()) - 1 > 0) {
									m.setNum(m.getNum() - 1);
								} else {
									owner.categories.remove(m);
								}
							}
						}
					}
				}
				owner.categoryAdapter.setFilters(owner.categories);
				owner.getView().getTabBar().notifyDataChanged();
			}
			// The total drops by one per deleted item and the header count is redrawn from it.
			owner.totalCount--;
			owner.getView().setHeaderCount(0,
					String.format(Tuzi3App.getResString(R.string.usercenter_user_fav_count), owner.totalCount + ""));
			// Passes the view's selected count less one, for the item just removed.
			int selTotal = owner.getView().getSelectedCount();
			owner.getView().setAdapterSelection(selTotal - 1);
			owner.getView().deleteItems(new int[] { (Integer) param });
			if (owner.getView().getCurrentList() != null) {
				if (owner.totalCount <= 0) {
					owner.getView().setEmptyVisible(true);
					owner.getView().setHeaderVisible(false);
					owner.getView().onEdgeLeft();
				} else {
					List<MediaListModel> list = owner.getView().getCurrentList().getDataList();
					if (list != null && list.size() > 0) {
						owner.getView().getCurrentList().refresh();
						// Clamps the removed index into the shortened list: deleting index 5 when
						// 5 items remain selects index 4.
						int index = (Integer) param;
						if (index < 0) {
							index = 0;
						}
						if (index >= list.size()) {
							index = list.size() - 1;
						}
						System.out.println(index);
						if (index >= 0) {
							owner.getView().getCurrentList().setSelection(index, owner.getView().isEditing());
						}
					} else {
						// The list is empty while totalCount is still positive, so the page falls
						// back to all categories and reloads.
						owner.categoryId = "";
						owner.dirty = true;
						owner.refreshData();
					}
				}
			} else {
				// Without a current list, the empty state is shown.
				owner.getView().setEmptyVisible(true);
				owner.getView().setHeaderVisible(false);
				owner.getView().onEdgeLeft();
			}
			owner.onDeleteSucceeded();
		} else {
			owner.onDeleteFailed();
		}
		// Cleared after both success and failure so a new delete can start.
		owner.deleteInProgress = false;
	}
}
