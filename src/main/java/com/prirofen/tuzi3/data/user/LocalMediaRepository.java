/*
 * Reads and writes the local watch history and favourites held in LocalDataDatabase, converting
 * between its rows and view models through VoDbConverter. Page queries turn each row into a list
 * item and attach a total covering the whole table. The favourites page also attaches category
 * filters, which getCategories builds from every favourite. Adds stamp insert and update times at
 * the moment of the call. Removals and lookups find rows by vid and vtype.
 */
package com.prirofen.tuzi3.data.user;

import android.text.TextUtils;

import com.prirofen.tuzi3.data.db.LocalDataDatabase;
import com.prirofen.tuzi3.data.db.convert.VoDbConverter;
import com.prirofen.tuzi3.data.db.model.UserLocalFavouriteDBModel;
import com.prirofen.tuzi3.data.db.model.UserLocalHistoryDBModel;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.util.CategoryNameMapper;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaRepository {

	private LocalDataDatabase mediaDb = LocalDataDatabase.getInstance();

	public long getHistoryCount() {
		return mediaDb.countHistory();
	}

	public MediaListPageModel getHistoryPage(int page, int pageSize) {
		MediaListPageModel pageModel = new MediaListPageModel();
		ArrayList<MediaListModel> mediaList = new ArrayList<MediaListModel>();
		List<UserLocalHistoryDBModel> his = mediaDb.getHistory(page,
				pageSize);
		if (his != null && his.size() > 0) {
			for (UserLocalHistoryDBModel history : his) {
				mediaList.add(VoDbConverter.toMediaListFromHistory(history));
			}
		}
		pageModel.setList(mediaList);
		// The total counts all history rows, not just this page, so callers can work out how many
		// pages there are.
		pageModel.setTotal(mediaDb.countHistory());
		return pageModel;
	}

	public MediaListPageModel getFavouritePage(int page, int pageSize,
			String category, String searchKey) {
		MediaListPageModel pageModel = new MediaListPageModel();
		List<MediaListModel> mediaList = new ArrayList<MediaListModel>();
		List<UserLocalFavouriteDBModel> fav = mediaDb.getFavourites(page,
				pageSize, category, searchKey);
		if (fav != null && fav.size() > 0) {
			for (UserLocalFavouriteDBModel history : fav) {
				mediaList.add(VoDbConverter.toMediaListFromFavourite(history));
			}
		}
		pageModel.setList(mediaList);
		// The total and the categories cover all favourites, while the list itself is narrowed by
		// category and searchKey.
		pageModel.setTotal(mediaDb.countFavourites());
		List<CategoryFilterModel> favCategoryList = getCategories();
		if (favCategoryList != null) {
			pageModel.setCategory(favCategoryList);
		}
		return pageModel;
	}

	public void addHistory(MediaDetailModel detail) {
		UserLocalHistoryDBModel his = VoDbConverter.toLocalHistoryDbModel(detail);
		// The two stamps come from separate clock reads, so they can differ by a millisecond.
		his.setInsertTime(System.currentTimeMillis());
		his.setUpdateTime(System.currentTimeMillis());
		mediaDb.saveHistory(his);
	}

	public void removeHistory(String vid, String vtype) {
		mediaDb.deleteHistory(vid, vtype);
	}

	public ResultStatus addFavourite(MediaDetailModel detail) {
		UserLocalFavouriteDBModel fav = VoDbConverter.toLocalFavouriteDbModel(detail);
		fav.setInsertTime(System.currentTimeMillis());
		fav.setUpdateTime(System.currentTimeMillis());
		return mediaDb.addFavourite(fav);
	}

	/**
	 * Converts the single history row found for vid and vtype into a detail model.
	 */
	public MediaDetailModel findHistory(String vid, String vtype) {
		return VoDbConverter.toMediaDetailModel(mediaDb.findHistory(vid,
				vtype));
	}

	public void clearFavourites() {
		mediaDb.clearFavourites();
	}


	/**
	 * Counts favourites per category, skipping empty ids and "0". Favourites in categories "1",
	 * "1", "0", "2" give [id 1 with num 2, id 2 with num 1], in first-seen order. Display names
	 * come from CategoryNameMapper.
	 */
	public List<CategoryFilterModel> getCategories() {
		ArrayList<CategoryFilterModel> categories = new ArrayList<CategoryFilterModel>();
		List<UserLocalFavouriteDBModel> fav = mediaDb.getAllFavourites();
		if (fav != null && fav.size() > 0) {
			for (UserLocalFavouriteDBModel f : fav) {
				if (!TextUtils.isEmpty(f.getCategory())
						&& !"0".equals(f.getCategory())) {
					CategoryFilterModel c = new CategoryFilterModel();
					c.setId(f.getCategory());
					c.setName(CategoryNameMapper.parseCategoryName(f.getCategory()));
					// Matching relies on CategoryFilterModel.equals. On a match, the stored
					// entry's count goes up by one and the new object is dropped.
					if (categories.contains(c)) {
						CategoryFilterModel origin = categories.get(categories
								.indexOf(c));
						if (origin != null) {
							origin.setNum(origin.getNum() + 1);
						}
					} else {
						c.setNum(1);
						categories.add(c);
					}
				}
			}
		}
		return categories;
	}

	public void removeFavourite(String vid, String vtype) {
		mediaDb.deleteFavourite(vid, vtype);
	}

	public long getFavouriteCount() {
		return mediaDb.countFavourites();
	}

	/**
	 * Builds a list item, rather than a detail model, from the history row for vid and vtype.
	 */
	public MediaListModel getHistoryItem(String vid, String vtype) {
		return VoDbConverter.toMediaListFromHistory(mediaDb.findHistory(
				vid, vtype));
	}

}
