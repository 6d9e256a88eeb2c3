/*
 * Favorites tab of the user center. It builds a UserCenterMediaPage view and fills it through two
 * paging listeners that start FavoriteLoadThread fetches. A click opens the item's detail page, or
 * in edit mode starts a FavoriteDeleteThread. Results return through FavoritePageCallback and
 * FavoriteDeleteCallback, which share this class's package-private state: categoryId, categories,
 * pageIndex, pageModel, totalCount and the loading and delete flags. refreshData resets that state
 * and rebuilds the lists whenever dirty is set. Category and item clicks record categoryIndex and
 * itemIndex so the reload can restore focus.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.actor.ActorDetailPage;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;
import com.prirofen.tuzi3.page.usercenter.MediaEditCallback;
import com.prirofen.tuzi3.page.usercenter.UserCenterMediaPage;
import com.prirofen.tuzi3.page.usercenter.adapter.CategoryFilterAdapter;
import com.prirofen.tuzi3.page.usercenter.detail.HeaderActionListener;
import com.prirofen.tuzi3.page.usercenter.info.CategoryFilterItem;
import com.prirofen.tuzi3.widgets.card.PlaylistCard;
import com.prirofen.tuzi3.widgets.card.SmallMediaListCard;

import java.util.List;

/**
 * 收藏Page
 * 
 */
public class FavoritePage extends BaseTabPage implements ItemClickListener, ItemClickListener2, MediaEditCallback,
		HeaderActionListener {

	public UserCenterMediaPage getView() {
		return (UserCenterMediaPage) pageView;
	}

	/**
	 * Page number of the latest request, set by the paging listeners. refreshData resets it to 1,
	 * and the callbacks treat 1 as the first page.
	 */
	int pageIndex = 0;
	boolean editMode = false;
	/**
	 * Set while a delete runs; onItemClick drops clicks until FavoriteDeleteCallback clears it.
	 */
	boolean deleteInProgress = false;
	boolean loading = false;
	/**
	 * Empty means no category chosen yet; FavoritePageCallback then adopts the response's first
	 * category and reloads.
	 */
	String categoryId = "";
	/**
	 * Position of the last clicked category tab, or -1; it decides whether a reload keeps the tab
	 * bar and which tab is reselected.
	 */
	int categoryIndex = -1;
	/**
	 * Position of the last clicked item, or -1; used after a first-page reload to put focus back
	 * near it.
	 */
	int itemIndex = -1;
	/**
	 * Category tabs from the last response; set to null by a full refresh.
	 */
	List<CategoryFilterModel> categories;

	/**
	 * Accumulates loaded pages; null until the first page of a refresh arrives.
	 */
	MediaListPageModel pageModel;
	/**
	 * DataCallback of whichever list asked for a page last; results and failures are reported to
	 * it.
	 */
	DataCallback<MediaListModel> resultCallback;

	CategoryFilterAdapter categoryAdapter;
	private PagingDataFactory<MediaListModel> loadListener = new FavoriteLoadListener(this);
	private PagingDataFactory<MediaListModel> reloadListener = new FavoriteReloadListener(this);
	LoadCallback<MediaListPageModel> pageLoadCallback = new FavoritePageCallback(this);
	private LoadCallback<Boolean> deleteCallback = new FavoriteDeleteCallback(this);
	com.prirofen.lib.gdx.BasePage2 context;
	String userId;
	/**
	 * Both worker threads do nothing while this is null.
	 */
	TuziApiClient favoriteRepository;
	/**
	 * Server total from the last page, lowered by one per successful delete.
	 */
	int totalCount;

	public FavoritePage(com.prirofen.lib.gdx.BasePage2 context, String userId) {
		super(context);
		this.context = context;
		this.userId = userId;
		this.favoriteRepository = new TuziApiClient();
		initView();
	}

	final void onDeleteFailed() {
		Utils.showToast(Tuzi3App.getResString(R.string.usercenter_user_delete_msg_fail));
	}

	final void onDeleteSucceeded() {
		Utils.showToast(Tuzi3App.getResString(R.string.usercenter_user_delete_msg_succuss));
	}

	private CategoryFilterItem selectedCategoryView;

	/**
	 * Called from the constructor and creates pageView, so getView returns null before it runs.
	 */
	protected void initView() {
		pageView = new UserCenterMediaPage(context);
		getView().setClickCallback(this);
		getView().setFocusCallback(this);
		getView().setEditListener(this);
		getView().setHeaderTitle(Tuzi3App.getResString(R.string.usercenter_user_fav_edit));
		getView().setHeaderListener(this);
		getView().setHeaderInfoVisible(true);
		getView().setHeaderRightVisible(true);
		getView().setHeaderCountVisible(true);
		getView().setCount(R.drawable.usercenter_icon_fav);
	}

	@Override
	public void onItemClick(int index, com.badlogic.gdx.a.a.Actor actor) {
		// Recording the item and clearing the category index makes a later reload restore item
		// focus rather than tab focus.
		this.itemIndex = index;
		this.categoryIndex = -1;
		MediaListModel model = null;
		// Only these two card types carry a model; clicks on other actors are ignored.
		if (actor instanceof SmallMediaListCard) {
			model = ((SmallMediaListCard) actor).getModel();
		} else if (actor instanceof PlaylistCard) {
			model = ((PlaylistCard) actor).getModel();
		}

		if (model == null || deleteInProgress)
			return;
		if (editMode) {
			if (context == null || context.isReleased())
				return;
			// In edit mode a click deletes that item on a worker thread; the index lets the
			// callback remove the right row.
			final FavoriteDeleteThread thread = new FavoriteDeleteThread(this, model, deleteCallback, index);
			thread.start();
		} else {
			// Outside edit mode vtype picks the detail page; an empty vid or any other vtype does
			// nothing.
			if (!TextUtils.isEmpty(model.getVid())) {
				if ("3".equals(model.getVtype())) {
					MediaDetailForTudanPage.open(context, model.getVid());
				} else if ("1".equals(model.getVtype())) {
					Bundle bundle = new Bundle();
					bundle.putString("mediaId", model.getVid());
					context.startPageWithArgs(MediaDetailPage.class, bundle);
				} else if ("4".equals(model.getVtype())) {
					Bundle args = new Bundle();
					args.putString("actorName", model.getVid());
					context.startPageWithArgs(ActorDetailPage.class, args);
				}
			}
		}
	}

	@Override
	public void onItemClick(com.badlogic.gdx.a.a.Actor actor, int index) {
		// Category tab click; clearing itemIndex makes the reload restore tab focus.
		this.categoryIndex = index;
		this.itemIndex = -1;
		if (categories != null && categories.size() > 0) {
			CategoryFilterModel category = categories.get(index);
			if (category != null) {
				// Clears the selected flag on the previously chosen category, found by id.
				CategoryFilterModel last = new CategoryFilterModel();
				last.setId(categoryId);
				int indx = categories.indexOf(last);
				if (indx >= 0) {
					last = categories.get(indx);
					if (last != null) {
						last.setSelected(false);
					}
				}
				category.setSelected(true);
				if (selectedCategoryView != null) {
					selectedCategoryView.setSelected(false);
				}
				// The cast requires a CategoryFilterItem; the view is remembered so the next click
				// can deselect it.
				CategoryFilterItem item = (CategoryFilterItem) actor;
				if (item != null) {
					item.setSelected(true);
				}
				selectedCategoryView = item;
				// Reloads only when the category changes; clicking the current tab just updates
				// the selection marks.
				if (categoryId == null || !categoryId.equals(category.getId())) {
					categoryId = category.getId();
					this.dirty = true;
					this.refreshData();
				}
			}
		}
	}

	/**
	 * Called after a page loads. Category "13" shows tab index 1 and every other category shows
	 * tab index 0.
	 */
	public void updateFooter() {
		getView().setHeaderVisible(true);
		if ("13".equals(categoryId)) {
			getView().setTabIndex(1);
		} else {
			getView().setTabIndex(0);
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// Hiding the page leaves edit mode, resets both list positions and forgets pending clicks.
		if (!visible) {
			if (editMode) {
				editMode = false;
				getView().setPrimaryPosition(0);
				getView().setSecondaryPosition(0);
				getView().setEditMode(editMode);
			}
			this.itemIndex = -1;
			this.categoryIndex = -1;
		}
	}

	@Override
	public void onFocusChanged(boolean focused) {
		// Compared before super updates focused: a change clears itemIndex and leaves edit mode,
		// while categoryIndex is cleared on every call.
		if (this.focused != focused) {
			this.itemIndex = -1;
		}
		if (this.focused != focused && editMode) {
			editMode = false;
			getView().setEditMode(editMode);
		}
		super.onFocusChanged(focused);
		this.categoryIndex = -1;
	}

	public void resetEditIcon() {
		getView().setCount(R.drawable.usercenter_icon_fav);
	}

	@Override
	public void onSelectAllChanged(boolean allItemSelected) {
		if (!allItemSelected) {
			this.categoryIndex = -1;
		}
	}

	@Override
	public void onEditToggled(boolean isEditMode) {
		if (!isEditMode) {
			this.itemIndex = -1;
		}
	}

	/**
	 * Returns true only when it actually left edit mode; with an empty list edit mode stays on and
	 * false is returned.
	 */
	public boolean tryExitEditMode() {
		if (editMode) {
			if (getView().getCurrentList() != null && getView().getCurrentList().getDataList() != null
					&& getView().getCurrentList().getDataList().size() > 0) {
				editMode = false;
				getView().setEditMode(editMode);

				if (getView().isEditing()) {
					getView().focusCurrentList();
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void onEditRequested() {
		// Edit mode is toggled only when the current list has items.
		if (this.getView() == null || getView().getCurrentList() == null
				|| getView().getCurrentList().getDataList() == null
				|| getView().getCurrentList().getDataList().size() <= 0)
			return;
		if (editMode) {
			editMode = false;
			getView().setEditMode(editMode);
		} else {
			editMode = true;
			getView().setEditMode(editMode);
		}
	}
	
	public void hideLoadingHint() {
		getView().setHeaderButtonVisible(false);
	}

	@Override
	public void refreshData() {
		if (context == null || context.isReleased())
			return;
		// The reset runs only while dirty is set, and clears it first, so repeated calls do
		// nothing until a caller sets dirty again.
		if (dirty) {
			dirty = false;
			pageIndex = 1;
			pageModel = null;
			// The tab bar is kept when the reload comes from a tab or item click and cleared
			// otherwise.
			if (categoryIndex == -1 && this.itemIndex == -1) {
				categories = null;
				getView().onEdgeLeft();
			}
			getView().setPrimaryPosition(0);
			getView().setSecondaryPosition(0);
			if (getView().getCurrentList() != null) {
				List<MediaListModel> list = getView().getCurrentList().getDataList();
				if (list != null && list.size() > 0) {
					// Detaches the adapter from a non-empty list before both lists are rebuilt.
					getView().getCurrentList().setAdapter((PagingAdapter) null);
				}
			}
			// A tab switch keeps the header and shows the refresh state; other reloads hide the
			// header until data arrives.
			if (categoryIndex != -1) {
				getView().setRefreshState(false, true);
			} else {
				getView().setHeaderVisible(false);
			}

			if ("13".equals(categoryId)) {
				getView().setTabIndex(1);
			} else {
				getView().setTabIndex(0);
			}

			getView().setHeaderButtonVisible(false);
			getView().setEmptyVisible(false);
			// Rebuilds both lists and gives each its own loader; the two listeners request pages
			// the same way.
			getView().buildPrimaryList();
			getView().buildSecondaryList();
			getView().setPrimaryLoader(loadListener);
			getView().setSecondaryLoader(reloadListener);
			getView().setEditMode(editMode);
			getView().releaseLists();
		}
	}
}
