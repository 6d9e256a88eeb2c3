/*
 * Keeps a per-user local cache of watch history, favourites, friends, followings and followers on
 * top of UserDataDao, together with one total per list type, per-category favourite counts and
 * per-media user flags. Writers either bulk-save pages fetched elsewhere or apply single add and
 * remove edits, and each edit keeps the matching count row and the media info record in step with
 * the list rows. Page readers rebuild view models from stored rows and return null when the rows
 * are more than an hour old, after clearing that user's list and count, or when the stored total
 * shows the page is not complete. Edits other than the two count setters are synchronized on the
 * singleton; the get methods are not, even though the page readers may clear rows or rewrite the
 * stored time.
 */
package com.prirofen.tuzi3.data.db;

import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.db.convert.ModelDbConverter;
import com.prirofen.tuzi3.data.db.model.UserCategoryFilterDBModel;
import com.prirofen.tuzi3.data.db.model.UserCountDBModel;
import com.prirofen.tuzi3.data.db.model.UserFavouriteDBModel;
import com.prirofen.tuzi3.data.db.model.UserFollowerDBModel;
import com.prirofen.tuzi3.data.db.model.UserFollowingDBModel;
import com.prirofen.tuzi3.data.db.model.UserFriendDBModel;
import com.prirofen.tuzi3.data.db.model.UserHistoryDBModel;
import com.prirofen.tuzi3.data.db.model.UserMediaInfoDBModel;
import com.prirofen.tuzi3.data.db.model.UserTimeDBModel;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.model.vo.VoFriendListModel;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;
import com.prirofen.tuzi3.util.CategoryNameMapper;
import com.prirofen.tuzi3.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计数类型: "1" 历史, "2" 收藏, "3" 粉丝, "4" 关注, "5" 好友
 */
public class UserDataCache {

    /**
     * Private so that getInstance is the only way to build the cache, which binds it once to the
     * DAO singleton.
     */
    private UserDataCache() {
        database = UserDataDao.getInstance();
    }

    /**
     * Created lazily by getInstance and never reset.
     */
    private static UserDataCache instance;
    /**
     * The only storage the class uses; every read and write below goes through this DAO.
     */
    private UserDataDao database;
    private static final String TAG = UserDataCache.class.getSimpleName();

    /**
     * Synchronized so two threads calling this at the same time cannot each create a separate
     * cache.
     */
    public static synchronized UserDataCache getInstance() {
        if (instance == null) {
            instance = new UserDataCache();
        }
        return instance;
    }

    /**
     * Decides whether a page read from the database can stand in for a full page. A total of zero
     * is never complete, so a missing or cleared count row always makes the caller return null.
     */
    private boolean isPageComplete(int max, int page, int limit, int listSize) {
        boolean complete = false;
        if (max == 0) {
            complete = false;
        } else {

            Logger.log(TAG, "totalCount:" + max + "|page:" + page + "|pageSize:" + limit + "|dataSize" + listSize);
            // A full page is always complete, whatever the total says.
            if (listSize >= limit) {
                complete = true;
            } else if (limit < max && (((page - 1) * limit) + listSize == max)) {
                complete = true;
            } else if (limit >= max && listSize >= max) {
                complete = true;
            }

        }

        return complete;

    }

    /** 获取收藏时间 */
    public long getFavouriteInsertTime(String uid) {
        // Zero means no timestamp, and the page readers skip their one-hour expiry check when they
        // get zero.
        long insertTime = 0;
        if (TextUtils.isEmpty(uid)) {
            return insertTime;
        }
        // Only the first row returned by the DAO is used as the timestamp for the whole list.
        List<UserFavouriteDBModel> list = database.listAllFavourites(uid);
        if (list != null && list.size() > 0) {
            UserFavouriteDBModel model = list.get(0);
            if (model != null) {
                return model.getInsertTime();
            }
        }
        return insertTime;
    }

    /** 获取历史记录插入时间 */
    public long getHistoryInsertTime(String uid) {
        // Same lookup as getFavouriteInsertTime, but on the history rows.
        long insertTime = 0;
        if (TextUtils.isEmpty(uid)) {
            return insertTime;
        }
        List<UserHistoryDBModel> list = database.listAllHistory(uid);
        if (list != null && list.size() > 0) {
            UserHistoryDBModel model = list.get(0);
            if (model != null) {
                return model.getInsertTime();
            }
        }
        return insertTime;
    }

    /**
     * Friend rows keep their insert time as a string, so it is parsed here. An empty or
     * non-numeric value gives zero, which turns off the expiry check in getFriends.
     */
    private long getFriendInsertTime(String uid) {
        long insertTime = 0;
        if (TextUtils.isEmpty(uid)) {
            return insertTime;
        }
        List<UserFriendDBModel> list = database.listAllFriends(uid);
        if (list != null && list.size() > 0) {
            UserFriendDBModel model = list.get(0);
            if (model != null) {
                String tempTime = model.getInsertTime();
                try {
                    if (!TextUtils.isEmpty(tempTime)) {
                        insertTime = Long.parseLong(tempTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return insertTime;
    }

    /**
     * Same as getFriendInsertTime, but reads the first following row.
     */
    private long getFollowingInsertTime(String uid) {
        long insertTime = 0;
        if (TextUtils.isEmpty(uid)) {
            return insertTime;
        }
        List<UserFollowingDBModel> list = database.listAllFollowings(uid);
        if (list != null && list.size() > 0) {
            UserFollowingDBModel model = list.get(0);
            if (model != null) {
                String tempTime = model.getInsertTime();
                try {
                    if (!TextUtils.isEmpty(tempTime)) {
                        insertTime = Long.parseLong(tempTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return insertTime;
    }

    /**
     * Same as getFriendInsertTime, but reads the first follower row.
     */
    private long getFollowerInsertTime(String uid) {
        long insertTime = 0;
        if (TextUtils.isEmpty(uid)) {
            return insertTime;
        }
        List<UserFollowerDBModel> list = database.listAllFollowers(uid);
        if (list != null && list.size() > 0) {
            UserFollowerDBModel model = list.get(0);
            if (model != null) {
                String tempTime = model.getInsertTime();
                try {
                    if (!TextUtils.isEmpty(tempTime)) {
                        insertTime = Long.parseLong(tempTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return insertTime;
    }

    public int getHistoryCount(String uid) {
        // Returns -1 rather than 0 when no count row exists, so callers can tell a missing total
        // from an empty history.
        int count = -1;
        UserCountDBModel model = new UserCountDBModel();
        model.setUid(uid);
        model.setType("1");
        List<UserCountDBModel> list = database.findCount(model);
        if (list != null && list.size() > 0) {
            UserCountDBModel m = list.get(0);
            if (m != null) {
                count = m.getCount();
            }
        }
        return count;

    }

    /**
     * Returns null unless uid, vid and vtype are all non-empty and a matching record exists. The
     * add and remove methods below call this before they change the collected flag or the history
     * fields.
     */
    public MediaUserInfoModel getMediaUserInfo(String uid, String vid, String vtype) {
        MediaUserInfoModel ret = null;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(vtype)
                || TextUtils.isEmpty(vid)) {
            return ret;
        }
        UserMediaInfoDBModel model = new UserMediaInfoDBModel();
        model.setVid(vid);
        model.setUid(uid);
        model.setVtype(vtype);
        List<UserMediaInfoDBModel> list = database.findMediaInfo(model);
        if (list != null && list.size() > 0) {
            UserMediaInfoDBModel e = list.get(0);
            if (e != null) {
                ret = ModelDbConverter.toMediaUserInfoModel(e);
            }
        }
        return ret;
    }

    /**
     * Unlike getMediaUserInfo, this does not check for empty arguments, and it passes them to the
     * DAO as they are. It returns null when no favourite matches.
     */
    public MediaListModel getFavourite(String uid, String vid) {
        UserFavouriteDBModel model = new UserFavouriteDBModel();
        model.setUid(uid);
        model.setVid(vid);
        List<UserFavouriteDBModel> list = database.findFavourite(model);
        MediaListModel ret = null;
        if (list != null && list.size() > 0) {
            UserFavouriteDBModel dbModel = list.get(0);
            if (dbModel != null) {
                ret = ModelDbConverter.toMediaListFromFavourite(dbModel);
            }
        }
        return ret;
    }

    public MediaListPageModel getHistoryPage(String uid, int page, int limit) {


        // Expiry rule shared by all the list readers: if the first stored row is more than
        // 3,600,000 ms (one hour) old, the history and its count are cleared and null is returned.
        long insertTime = getHistoryInsertTime(uid);
        if (insertTime > 0 && System.currentTimeMillis() > insertTime + 60 * 60 * 1000) {
            clearHistory(uid);
            return null;
        }
        // Created only after the expiry check, so an expired read returns before any time row is
        // touched.
        MediaListPageModel mediaListPageModel = new MediaListPageModel();

        try {
            // Only the first time row is used. If there is none, todaytime stays unset on the
            // result.
            List<UserTimeDBModel> listTime = database.listTimes();
            if (listTime != null && listTime.size() > 0) {
                UserTimeDBModel timeModel = listTime.get(0);
                if (timeModel != null) {
                    long todaytime = timeModel.getServerTimeMillis();
                    long f_time = timeModel.getLocalTimeMillis();
                    //更新时间
                    int flag = (int) ((System.currentTimeMillis() - f_time) / DateUtils.getDayMillis());
                    todaytime = todaytime + flag * DateUtils.getDayMillis();
                    UserTimeDBModel userTimeDBModel = new UserTimeDBModel();
                    userTimeDBModel.setServerTimeMillis(todaytime);
                    userTimeDBModel.setLocalTimeMillis(f_time + flag * DateUtils.getDayMillis());
                    // Both times move on by the same whole days, so a later read adds only the
                    // days passed since.
                    database.replaceTime(userTimeDBModel);
                    //返回刷新后的时间
                    mediaListPageModel.setTodaytime(todaytime);

                }
            }
        } catch (Exception c) {
            c.printStackTrace();
        }


        // Rows are read before the total, and the total decides below whether the page is
        // returned.
        List<UserHistoryDBModel> list = database.listHistoryPage(uid, page, limit);
        List<MediaListModel> mList = new ArrayList<>();
        for (UserHistoryDBModel m : list) {
            mList.add(ModelDbConverter.toMediaListFromHistory(m));
        }
        mediaListPageModel.setList(mList);

        // Stays 0 if no count row exists, so isPageComplete fails and the method returns null.
        int max = 0;
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("1");
        List<UserCountDBModel> listMax = database.findCount(m);
        if (listMax != null && listMax.size() > 0) {
            m = listMax.get(0);
            if (m != null) {
                max = m.getCount();
                mediaListPageModel.setTotal(max);
            }
        }
        if (isPageComplete(max, page, limit, mList.size())) {
            return mediaListPageModel;
        }

        return null;

    }

    public MediaListPageModel getFavouritePage(String uid, int page, int limit, String category) {
        // Built before the expiry check, but it is dropped when the favourites have expired.
        MediaListPageModel model = new MediaListPageModel();


        // Favourites expire after one hour in the same way as history, and the favourite rows and
        // the type "2" count are cleared.
        long insertTime = getFavouriteInsertTime(uid);
        if (insertTime > 0 && System.currentTimeMillis() > insertTime + 60 * 60 * 1000) {
            clearFavourites(uid);
            return null;
        }
        List<UserFavouriteDBModel> list = database.listFavouritePage(uid, page, limit, category);
        List<MediaListModel> mList = new ArrayList<>();
        for (UserFavouriteDBModel m : list) {
            mList.add(ModelDbConverter.toMediaListFromFavourite(m));
        }
        model.setList(mList);

        // The category list is attached only when filter rows exist. Filters whose count is zero
        // or less are left out, and repeats are dropped with contains, which relies on the model's
        // equals.
        List<UserCategoryFilterDBModel> filterList = database.listCategoryFilters(uid);
        if (filterList != null && filterList.size() > 0) {
            List<CategoryFilterModel> categoryList = new ArrayList<>();
            for (UserCategoryFilterDBModel e : filterList) {
                CategoryFilterModel filter = ModelDbConverter.toCategoryFilterModel(e);
                if (filter != null && filter.getNum() > 0 && !categoryList.contains(filter)) {
                    categoryList.add(filter);
                }
            }
            model.setCategory(categoryList);
        }

        // The overall favourite total is set on the result, but it decides completeness only when
        // no category is given.
        int max = 0;
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("2");
        List<UserCountDBModel> listMax = database.findCount(m);
        if (listMax != null && listMax.size() > 0) {
            m = listMax.get(0);
            if (m != null) {
                max = m.getCount();
                model.setTotal(max);
            }
        }


        // 按分类查询时以该分类的条数为准, 找不到分类时为 0
        int pageMax = 0;
        if (TextUtils.isEmpty(category)) {
            pageMax = max;
        } else if (filterList != null && filterList.size() > 0) {
            // A probe row that carries only the category id, matched against the stored filters
            // through indexOf and so through the model's equals.
            UserCategoryFilterDBModel f = new UserCategoryFilterDBModel();
            int pos = -1;
            try {
                // A non-numeric category leaves pos at -1, so the probe looks for category -1.
                pos = Integer.parseInt(category);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            f.setCategory(pos);
            pos = filterList.indexOf(f);
            if (pos >= 0) {
                f = filterList.get(pos);
                if (f != null) {
                    pageMax = f.getCategoryCount();
                }
            }
        }
        // For a category query the per-category count stands in for the total. Example: a category
        // with 3 favourites, limit 10 and 3 rows on page 1 makes the page complete even if the
        // overall total is 40.
        if (isPageComplete(pageMax, page, limit, mList.size())) {
            return model;
        } else {
            return null;
        }
    }

    /**
     * Not synchronized, and it writes the total through saveCount without first looking for an
     * existing row.
     */
    public void setHistoryCount(String uid, int count) {
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("1");
        m.setCount(count);
        database.saveCount(m);
    }

    /**
     * Stamps the record with the current time and stores it through updateMediaInfo. The add and
     * remove methods call this after changing a flag or the history fields.
     */
    public synchronized void saveMediaUserInfo(String uid,
                                               MediaUserInfoModel info) {
        if (info == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserMediaInfoDBModel model = ModelDbConverter.toUserMediaInfoDbModel(info);
        model.setUid(uid);
        model.setInsertTime(System.currentTimeMillis());
        database.updateMediaInfo(model);
    }

    /**
     * Adds or refreshes one favourite from a detail view and updates four things in turn: the
     * favourite row, the type "2" total, the media info collected flag, and the per-category
     * filter count.
     */
    public synchronized void addFavourite(String uid, MediaDetailModel detailModel) {
        if (detailModel == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserFavouriteDBModel model = ModelDbConverter.toFavouriteDbModel(detailModel);
        model.setUid(uid);
        // Insert and update times are both set to now, so a new favourite also moves the time that
        // getFavouriteInsertTime may read.
        model.setInsertTime(System.currentTimeMillis());
        model.setUpdateTime(System.currentTimeMillis());
        // The check runs after conversion, on the converted row. A detail with no vid, cover or
        // name is dropped, and no count or flag changes.
        if (TextUtils.isEmpty(model.getVid())
                || TextUtils.isEmpty(model.getCover())
                || TextUtils.isEmpty(model.getName())) {
            return;
        }
        List<UserFavouriteDBModel> list = database.findFavourite(model);
        // An existing favourite is only updated. The type "2" count and the per-category count
        // grow only for a new row, and a missing count row is created with 1.
        boolean added = list == null || list.size() == 0;
        if (!added) {
            database.updateFavourite(model);
        } else {
            database.saveFavourite(model);
            UserCountDBModel c = new UserCountDBModel();
            c.setUid(uid);
            c.setType("2");
            List<UserCountDBModel> listCount = database.findCount(c);
            if (listCount != null && listCount.size() > 0) {
                c = listCount.get(0);
                if (c != null) {
                    c.setCount(c.getCount() + 1);
                    database.updateCount(c);
                }
            } else {
                c.setCount(1);
                database.saveCount(c);
            }
        }


        // The flag is set only when a media info record already exists; none is created here.
        MediaUserInfoModel m = getMediaUserInfo(uid, model.getVid(), model.getVtype());
        if (m != null) {
            m.setCollected(true);
            saveMediaUserInfo(uid, m);
        }

        // 刷新标记为有更新的收藏的更新时间


        List<UserFavouriteDBModel> listF = database.listUnsyncedFavourites(uid);
        if (listF != null && listF.size() > 0) {
            // Walks the list from its end, so rows nearer the front get the same or a later
            // timestamp than rows nearer the end.
            for (int i = listF.size() - 1; i >= 0; i--) {
                UserFavouriteDBModel favourite = listF.get(i);
                if (favourite == null) {
                    continue;
                }
                // Only rows whose haveUpdate is the string "1" get a new update time; other rows
                // returned by listUnsyncedFavourites are left alone.
                if ("1".equals(favourite.getHaveUpdate())) {
                    favourite.setUpdateTime(System.currentTimeMillis());
                    database.updateFavourite(favourite);
                }
            }
        }


        UserCategoryFilterDBModel f = new UserCategoryFilterDBModel();
        f.setUid(uid);
        // The name comes from the numeric category id through CategoryNameMapper. removeFavourite
        // builds the same lookup from a string id, and the two must map to the same row for the
        // counts to match.
        f.setCategoryName(CategoryNameMapper.getCategoryNameById(detailModel.getCategory()));
        f.setCategory(detailModel.getCategory());
        List<UserCategoryFilterDBModel> l = database.findCategoryFilter(f);
        // For a new favourite the per-category count is raised by one, or a filter row is created
        // with count 1. The lookup is keyed by uid, category id and mapped name.
        if (l != null && l.size() > 0) {
            f = l.get(0);
            if (f != null && added) {
                f.setCategoryCount(f.getCategoryCount() + 1);
                database.updateCategoryFilter(f);
            }
        } else {
            // This branch does not check added, so a missing filter row is created with count 1
            // even when an existing favourite was only updated.
            f.setCategoryCount(1);
            database.saveCategoryFilter(f);
        }
    }

    /**
     * Removes a favourite given as a list item, then clears the collected flag, lowers the type
     * "2" total and lowers or deletes the per-category filter row.
     */
    public synchronized void removeFavourite(String uid,
                                             MediaListModel mediaListModel) {
        if (mediaListModel == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserFavouriteDBModel model = ModelDbConverter.toFavouriteDbModelFromList(mediaListModel);
        model.setUid(uid);
        // The delete runs whether or not the favourite was stored, so the total below is lowered
        // even when no row matched.
        database.deleteFavourite(model);
        MediaUserInfoModel m = getMediaUserInfo(uid, model.getVid(), model.getVtype());
        if (m != null) {
            m.setCollected(false);
            saveMediaUserInfo(uid, m);
        }
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("2");
        List<UserCountDBModel> list = database.findCount(d);
        if (list != null && list.size() > 0) {
            d = list.get(0);
            // The total is kept at zero or above: a stored 0 stays 0 instead of becoming -1.
            if ((d.getCount() - 1) >= 0) {
                d.setCount(d.getCount() - 1);
            } else {
                d.setCount(0);
            }
            database.updateCount(d);
        }

        UserCategoryFilterDBModel c = new UserCategoryFilterDBModel();
        c.setUid(uid);
        // The list model carries the category as a string. parseCategoryName builds the name and
        // Integer.parseInt builds the id, and a non-numeric string gives id -1, which is unlikely
        // to match a stored filter.
        c.setCategoryName(CategoryNameMapper.parseCategoryName(mediaListModel.getCategory()));
        int id = -1;
        try {
            id = Integer.parseInt(mediaListModel.getCategory());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        c.setCategory(id);
        List<UserCategoryFilterDBModel> l = database.findCategoryFilter(c);
        if (l != null && l.size() > 0) {
            c = l.get(0);
            if (c != null) {
                // A count that would fall to zero deletes the filter row instead, so stored
                // filters always keep a count of at least one, which getFavouritePage relies on
                // when it drops filters with no items.
                if ((c.getCategoryCount() - 1) > 0) {
                    c.setCategoryCount(c.getCategoryCount() - 1);
                    database.updateCategoryFilter(c);
                } else {
                    database.deleteCategoryFilter(c);
                }

            }
        }

    }

    /**
     * Bulk-stores a history page fetched elsewhere. The page total replaces the type "1" count,
     * and the server's today time is paired with the local clock so that getHistoryPage can later
     * roll it forward by whole days.
     */
    public synchronized void saveHistoryPage(String uid, MediaListPageModel model) {
        if (model == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel c = new UserCountDBModel();
        c.setUid(uid);
        c.setType("1");
        c.setCount(model.getTotal());
        database.saveCount(c);
        try {
            // A today time of zero or less means the page carried none, and the stored time row is
            // then kept as it was.
            if (model.getTodaytime() > 0) {
                UserTimeDBModel userTimeModels = new UserTimeDBModel();
                userTimeModels.setServerTimeMillis(model.getTodaytime());
                userTimeModels.setLocalTimeMillis(System.currentTimeMillis());
                database.replaceTime(userTimeModels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<MediaListModel> list = model.getList();

        if (list != null && list.size() > 0) {
            List<UserHistoryDBModel> listH = new ArrayList<>();
            for (MediaListModel m : list) {
                listH.add(ModelDbConverter.toHistoryDbModelFromList(m));
            }


            // Each row gets its own insert time, and getHistoryInsertTime reads the first row the
            // DAO returns, so the one-hour expiry counts from this save.
            for (UserHistoryDBModel m : listH) {
                m.setUid(uid);
                m.setInsertTime(System.currentTimeMillis());
                // Rows with no vid or with vid "0" are skipped, both for saving and for the media
                // info update.
                if (TextUtils.isEmpty(m.getVid()) || "0".equals(m.getVid())) {
                    continue;
                }
                database.saveHistory(m);
                MediaUserInfoModel e = getMediaUserInfo(uid, m.getVid(), m.getVtype());
                if (e != null) {
                    MediaHistoryModel historyModel = e.getHistory();
                    if (historyModel != null) {
                        // Only the play point, source and episode number are copied into the media
                        // info history; the vid is written back as it was.
                        historyModel.setVid(historyModel.getVid());
                        historyModel.setPoint(m.getPlayStatus());
                        historyModel.setSource(m.getPlaySource());
                        historyModel.setNum(m.getPlayNum());
                        e.setHistory(historyModel);
                        saveMediaUserInfo(uid, e);
                    }

                }
            }
        }
    }

    /**
     * Deletes one friend and lowers the type "5" total by one. If no count row exists, the method
     * returns early and no row is created. Unlike the favourite and history removals, the total is
     * not held at zero.
     */
    public synchronized void removeFriend(String uid, VoFriendListItemModel VoFriendListItemModel) {
        if (VoFriendListItemModel == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserFriendDBModel model = ModelDbConverter.toFriendDbModel(VoFriendListItemModel, uid);
        database.deleteFriend(model);
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("5");
        List<UserCountDBModel> list = database.findCount(d);
        if (list == null || list.size() == 0) {
            return;
        }
        d = list.get(0);
        d.setCount(d.getCount() - 1);
        database.updateCount(d);
    }

    /**
     * Bulk-stores a friend page and replaces the type "5" total with the page total. getData must
     * not be null, and getList must return an ArrayList, or the cast throws ClassCastException.
     */
    public synchronized void saveFriends(String uid, VoFriendListModels models) {
        if (models == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("5");
        d.setCount(models.getData().getTotal());
        database.saveCount(d);

        ArrayList<VoFriendListItemModel> list = (ArrayList<VoFriendListItemModel>) models.getData().getList();
        if (list != null && list.size() > 0) {
            List<UserFriendDBModel> listH = new ArrayList<>();
            for (VoFriendListItemModel m : list) {
                listH.add(ModelDbConverter.toFriendDbModel(m, uid));
            }

            for (UserFriendDBModel m : listH) {
                m.setUid(uid);
                // Insert times are stored as decimal strings here; getFriendInsertTime parses them
                // back for the one-hour expiry.
                m.setInsertTime(System.currentTimeMillis() + "");
                database.saveFriend(m);
            }
        }
    }

    /**
     * Unlike saveMediaUserInfo, this stores the record under the vidkey passed in rather than the
     * vid in info, and writes it through saveMediaInfo instead of updateMediaInfo.
     */
    public synchronized void saveMediaUserInfoForVid(String uid, String vidkey, MediaUserInfoModel info) {
        if (info == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserMediaInfoDBModel model = ModelDbConverter.toUserMediaInfoDbModel(info);
        if (model == null) {
            return;
        }
        model.setUid(uid);
        model.setVid(vidkey);
        model.setInsertTime(System.currentTimeMillis());
        database.saveMediaInfo(model);
    }

    /**
     * Each filter is passed to saveCategoryFilter as it is. No count is merged with an existing
     * row here, unlike in addFavourite.
     */
    public synchronized void saveCategoryFilters(String uid, List<CategoryFilterModel> list) {
        if (TextUtils.isEmpty(uid) || list == null || list.size() <= 0) {
            return;
        }
        for (CategoryFilterModel m : list) {
            UserCategoryFilterDBModel model = ModelDbConverter.toCategoryFilterDbModel(m);
            model.setUid(uid);
            database.saveCategoryFilter(model);
        }
    }

    /**
     * Returns -1 when no type "2" count row exists, the same rule as getHistoryCount.
     */
    public int getFavouriteCount(String uid) {
        int count = -1;
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("2");
        List<UserCountDBModel> list = database.findCount(m);
        if (list != null && list.size() > 0) {
            m = list.get(0);
            if (m != null) {
                count = m.getCount();
            }
        }
        return count;
    }

    /**
     * Same flow as getFollowings and getFollowers: a one-hour expiry check, then a page of rows,
     * the type "5" total, a status, and a completeness check.
     */
    public VoFriendListModels getFriends(String uid, int page, int limit) {
        long insertTime = getFriendInsertTime(uid);
        if (insertTime > 0 && System.currentTimeMillis() > insertTime + 60 * 60 * 1000) {
            clearFriends(uid);
            return null;
        }
        VoFriendListModels models = new VoFriendListModels();
        VoFriendListModel voFriendListModel = new VoFriendListModel();
        List<UserFriendDBModel> list = database.listFriendPage(uid, page, limit);
        List<VoFriendListItemModel> mList = new ArrayList<>();
        for (UserFriendDBModel m : list) {
            mList.add(ModelDbConverter.toFriendListItemFromFriend(m));
        }
        voFriendListModel.setList(mList);
        voFriendListModel.setPage(page);
        voFriendListModel.setPageSize(limit);

        int max = 0;
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("5");
        List<UserCountDBModel> listMax = database.findCount(m);
        // A missing or null count row gives a total of 0, and isPageComplete then always fails, so
        // the method returns null.
        if (listMax != null && listMax.size() > 0 && listMax.get(0) != null) {
            m = listMax.get(0);
            max = m.getCount();
            voFriendListModel.setTotal(max);
        } else {
            voFriendListModel.setTotal(0);
        }

        // Status 400 marks an empty result. Because a zero total already leads to null, 400 is
        // returned only for an empty page past the end: with total 20, limit 10 and page 3, (3 -
        // 1) * 10 + 0 equals 20, so the page is complete and comes back empty with 400.
        if (voFriendListModel.getTotal() == 0 || voFriendListModel.getList().size() == 0) {
            models.setStatus(400);
            models.setData(voFriendListModel);
        } else {
            models.setStatus(200);
            models.setData(voFriendListModel);
        }

        if (isPageComplete(voFriendListModel.getTotal(), page, limit, mList.size())) {
            return models;
        } else {
            return null;
        }

    }

    /**
     * Same as saveFriends for followings: it replaces the type "4" total, has the same null and
     * ArrayList preconditions on getData, and stores insert times as strings.
     */
    public synchronized void saveFollowings(String uid, VoFriendListModels models) {
        if (models == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("4");
        d.setCount(models.getData().getTotal());
        database.saveCount(d);
        ArrayList<VoFriendListItemModel> list = (ArrayList<VoFriendListItemModel>) models.getData().getList();
        if (list != null && list.size() > 0) {
            List<UserFollowingDBModel> listH = new ArrayList<>();
            for (VoFriendListItemModel m : list) {
                listH.add(ModelDbConverter.toFollowingDbModel(m, uid));
            }

            for (UserFollowingDBModel m : listH) {
                m.setUid(uid);
                m.setInsertTime(System.currentTimeMillis() + "");
                database.saveFollowing(m);
            }
        }
    }

    /**
     * Saves one friend with the current insert time. The type "5" total is raised only when a
     * count row already exists; otherwise the row is saved and the total is left absent.
     */
    public synchronized void addFriend(String uid, VoFriendListItemModel model) {
        if (model == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserFriendDBModel m = ModelDbConverter.toFriendDbModel(model, uid);
        m.setUid(uid);
        m.setInsertTime(System.currentTimeMillis() + "");
        database.saveFriend(m);
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("5");
        List<UserCountDBModel> list = database.findCount(d);
        if (list == null || list.size() == 0) {
            return;
        }
        d = list.get(0);
        d.setCount(d.getCount() + 1);
        database.updateCount(d);
    }


    /**
     * Not synchronized, like setHistoryCount, and it writes the type "2" total directly through
     * saveCount.
     */
    public void setFavouriteCount(String uid, int count) {
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("2");
        m.setCount(count);
        database.saveCount(m);
    }

    /**
     * Counterpart of removeFavourite for a detail view. The category id is already an int here, so
     * getCategoryNameById is used, as in addFavourite.
     */
    public synchronized void removeFavouriteDetail(String uid, MediaDetailModel mediaDetailModel) {
        if (mediaDetailModel == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserFavouriteDBModel model = ModelDbConverter.toFavouriteDbModel(mediaDetailModel);

        // The delete and the total change are guarded by this null check, but the media info
        // lookup below uses model outside it.
        if (model != null) {
            model.setUid(uid);
            database.deleteFavourite(model);

            UserCountDBModel d = new UserCountDBModel();
            d.setUid(uid);
            d.setType("2");
            List<UserCountDBModel> list = database.findCount(d);

            if (list != null && list.size() > 0) {
                d = list.get(0);
                // Holds the favourite total at zero or above, as removeFavourite does.
                if ((d.getCount() - 1) >= 0) {
                    d.setCount(d.getCount() - 1);
                } else {
                    d.setCount(0);
                }
                database.updateCount(d);
            }
        }
        MediaUserInfoModel m = getMediaUserInfo(uid, model.getVid(), model.getVtype());
        if (m != null) {
            m.setCollected(false);
            saveMediaUserInfo(uid, m);
        }
        UserCategoryFilterDBModel c = new UserCategoryFilterDBModel();
        c.setUid(uid);
        c.setCategoryName(CategoryNameMapper.getCategoryNameById(mediaDetailModel.getCategory()));
        int id = mediaDetailModel.getCategory();
        c.setCategory(id);

        List<UserCategoryFilterDBModel> l = database.findCategoryFilter(c);
        if (l != null && l.size() > 0) {
            c = l.get(0);
            if (c != null) {

                // The filter row is removed once its count would reach zero, so no filter is kept
                // with a zero count.
                if ((c.getCategoryCount() - 1) > 0) {
                    c.setCategoryCount(c.getCategoryCount() - 1);
                    database.updateCategoryFilter(c);
                }else {
                    database.deleteCategoryFilter(c);
                }

            }
        }

    }

    /**
     * Also rejects the literal string "null" as a uid, a check the other methods do not make.
     */
    public synchronized void removeHistory(String uid, MediaListModel mediaListModel) {
        if (mediaListModel == null || TextUtils.isEmpty(uid)||"null".equals(uid)) {
            return;
        }
        UserHistoryDBModel model = ModelDbConverter.toHistoryDbModelFromList(mediaListModel);
        model.setUid(uid);
        // After the row is deleted, the media info history keeps its object but its point, source
        // and episode number become empty strings.
        database.deleteHistoryItem(model);
        MediaUserInfoModel e = getMediaUserInfo(uid, model.getVid(), model.getVtype());
        if (e != null) {
            MediaHistoryModel historyModel = e.getHistory();
            if (historyModel != null) {
                historyModel.setPoint("");
                historyModel.setSource("");
                historyModel.setNum("");
                e.setHistory(historyModel);
                saveMediaUserInfo(uid, e);
            }

        }
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("1");
        List<UserCountDBModel> list = database.findCount(d);
        if (list != null && list.size() > 0) {
            d = list.get(0);
            // The type "1" total is held at zero or above on removal.
            if ((d.getCount() - 1) >= 0) {
                d.setCount(d.getCount() - 1);
            } else {
                d.setCount(0);
            }
            database.updateCount(d);
        }


    }

    /**
     * Bulk-stores a favourite page. It replaces the type "2" total, marks each stored favourite as
     * collected in media info, and then saves the page's category filters.
     */
    public synchronized void saveFavouritePage(String uid, MediaListPageModel model) {
        if (model == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel c = new UserCountDBModel();
        c.setUid(uid);
        c.setType("2");
        c.setCount(model.getTotal());
        database.saveCount(c);


        List<MediaListModel> list = model.getList();

        if (list != null && list.size() > 0) {
            List<UserFavouriteDBModel> listH = new ArrayList<>();
            for (MediaListModel m : list) {
                listH.add(ModelDbConverter.toFavouriteDbModelFromList(m));
            }

            // 开始倒序

            for (int i = listH.size() - 1; i >= 0; i--) {
                UserFavouriteDBModel favourite = listH.get(i);
                if (favourite == null) {
                    continue;
                }
                if ("1".equals(favourite.getHaveUpdate())) {
                    favourite.setUpdateTime(System.currentTimeMillis());

                }
            }

            for (UserFavouriteDBModel m : listH) {
                m.setUid(uid);
                m.setInsertTime(System.currentTimeMillis());
                // Unlike saveHistoryPage, a row also needs a name here. Rows with no vid, with vid
                // "0" or with no name are skipped.
                if (TextUtils.isEmpty(m.getVid()) || TextUtils.isEmpty(m.getName()) || "0".equals(m.getVid())) {
                    continue;
                }
                database.saveFavourite(m);
                MediaUserInfoModel e = getMediaUserInfo(uid, m.getVid(), m.getVtype());
                if (e != null) {
                    e.setCollected(true);
                    saveMediaUserInfo(uid, e);
                }
            }
        }


        // Runs even when the page list is empty; saveCategoryFilters itself returns early on a
        // null or empty category list.
        saveCategoryFilters(uid, model.getCategory());
    }

    /**
     * Only favourites already in the cache are rewritten. The incoming item is stored with new
     * insert and update times, so other favourites in the list are ignored and no count changes.
     */
    public synchronized void updateFavourites(String uid, List<MediaListModel> list) {
        if (list == null || TextUtils.isEmpty(uid) || list.size() <= 0) {
            return;
        }
        for (MediaListModel m : list) {
            MediaListModel vm = getFavourite(uid, m.getVid());
            if (vm != null) {
                UserFavouriteDBModel model = ModelDbConverter.toFavouriteDbModelFromList(m);
                model.setUid(uid);
                model.setInsertTime(System.currentTimeMillis());
                model.setUpdateTime(System.currentTimeMillis());
                database.updateFavourite(model);
            }
        }
    }


    /**
     * Same as getFriends, but for followings with the type "4" total and a one-hour expiry read
     * from the first following row.
     */
    public VoFriendListModels getFollowings(String uid, int page, int limit) {
        long insertTime = getFollowingInsertTime(uid);
        if (insertTime > 0 && System.currentTimeMillis() > insertTime + 60 * 60 * 1000) {
            clearFollowings(uid);
            return null;
        }
        VoFriendListModels models = new VoFriendListModels();
        VoFriendListModel voFriendListModel = new VoFriendListModel();
        List<UserFollowingDBModel> list = database.listFollowingPage(uid, page, limit);
        List<VoFriendListItemModel> mList = new ArrayList<>();
        for (UserFollowingDBModel m : list) {
            mList.add(ModelDbConverter.toFriendListItemFromFollowing(m));
        }
        voFriendListModel.setList(mList);
        voFriendListModel.setPage(page);
        voFriendListModel.setPageSize(limit);

        int max = 0;
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("4");
        List<UserCountDBModel> listMax = database.findCount(m);
        if (listMax != null && listMax.size() > 0 && listMax.get(0) != null) {
            m = listMax.get(0);
            max = m.getCount();
            voFriendListModel.setTotal(max);
        } else {
            voFriendListModel.setTotal(0);
        }

        if (voFriendListModel.getTotal() == 0 || voFriendListModel.getList().size() == 0) {
            models.setStatus(400);
            models.setData(voFriendListModel);
        } else {
            models.setStatus(200);
            models.setData(voFriendListModel);
        }

        if (isPageComplete(voFriendListModel.getTotal(), page, limit, mList.size())) {
            return models;
        } else {
            return null;
        }

    }


    //添加历史增加
    public synchronized void addHistory(String uid, MediaDetailModel mediaDetailModel) {
        // Mirrors addFavourite for watch history, without category filters: it rejects rows with
        // no vid, cover or name, updates an existing row or inserts a new one, and only a new row
        // raises the type "1" total or creates it with 1.
        if (mediaDetailModel == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserHistoryDBModel model = ModelDbConverter.toHistoryDbModel(mediaDetailModel);
        model.setUid(uid);
        model.setInsertTime(System.currentTimeMillis());
        model.setUpdateTime(System.currentTimeMillis());
        if (TextUtils.isEmpty(model.getVid())
                || TextUtils.isEmpty(model.getCover())
                || TextUtils.isEmpty(model.getName())) {
            return;
        }
        List<UserHistoryDBModel> list = database.findHistory(model);
        if (list != null && list.size() > 0) {
            database.updateHistory(model);
        } else {
            database.saveHistory(model);
            UserCountDBModel c = new UserCountDBModel();
            c.setUid(uid);
            c.setType("1");
            List<UserCountDBModel> listCount = database.findCount(c);
            if (listCount != null && listCount.size() > 0) {
                c = listCount.get(0);
                // Unlike addFavourite, the count row is used without a null check.
                c.setCount(c.getCount() + 1);
                database.updateCount(c);
            } else {
                c.setCount(1);
                database.saveCount(c);
            }
        }


        // Copies the play point, source and episode number into an existing media info history;
        // nothing is created when the record or its history is absent.
        MediaUserInfoModel m = getMediaUserInfo(uid, model.getVid(), model.getVtype());
        if (m != null) {
            MediaHistoryModel historyModel = m.getHistory();
            if (historyModel != null) {
                historyModel.setVid(historyModel.getVid());
                historyModel.setPoint(model.getPlayStatus());
                historyModel.setSource(model.getPlaySource());
                historyModel.setNum(model.getPlayNum());
                m.setHistory(historyModel);
                saveMediaUserInfo(uid, m);
            }

        }

    }


    /**
     * Deletes one following and lowers the type "4" total by one, returning early when no count
     * row exists. As in removeFriend, the total is not held at zero.
     */
    public synchronized void removeFollowing(String uid, VoFriendListItemModel VoFriendListItemModel) {
        if (VoFriendListItemModel == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserFollowingDBModel model = ModelDbConverter.toFollowingDbModel(VoFriendListItemModel, uid);
        database.deleteFollowing(model);
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("4");
        List<UserCountDBModel> list = database.findCount(d);
        if (list == null || list.size() == 0) {
            return;
        }
        d = list.get(0);
        d.setCount(d.getCount() - 1);
        database.updateCount(d);
    }


    /**
     * Same as saveFriends for followers: it replaces the type "3" total and needs a non-null
     * getData whose list is an ArrayList.
     */
    public synchronized void saveFollowers(String uid, VoFriendListModels models) {
        if (models == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("3");
        d.setCount(models.getData().getTotal());
        database.saveCount(d);
        ArrayList<VoFriendListItemModel> list = (ArrayList<VoFriendListItemModel>) models.getData().getList();
        if (list != null && list.size() > 0) {
            List<UserFollowerDBModel> listH = new ArrayList<>();
            for (VoFriendListItemModel m : list) {
                listH.add(ModelDbConverter.toFollowerDbModel(m, uid));
            }

            for (UserFollowerDBModel m : listH) {
                m.setUid(uid);
                m.setInsertTime(System.currentTimeMillis() + "");
                database.saveFollower(m);
            }
        }

    }


    /**
     * For each given item that is cached, the stored copy, not the incoming one, is written back
     * with haveUpdate set to "0". Then the rows still flagged "1" get a fresh update time, as in
     * addFavourite.
     */
    public synchronized void markFavouritesNotUpdated(String uid, List<MediaListModel> list) {
        if (list == null || TextUtils.isEmpty(uid) || list.size() <= 0) {
            return;
        }
        for (MediaListModel m : list) {
            MediaListModel vm = getFavourite(uid, m.getVid());
            if (vm != null) {
                // Converting vm keeps the cached fields, so only the haveUpdate flag changes for
                // that favourite.
                UserFavouriteDBModel model = ModelDbConverter.toFavouriteDbModelFromList(vm);
                model.setUid(uid);
                model.setHaveUpdate("0");
                database.updateFavourite(model);
            }
        }

        // 刷新仍标记为有更新的收藏的更新时间
        List<UserFavouriteDBModel> listF = database.listUnsyncedFavourites(uid);
        if (listF != null && listF.size() > 0) {
            for (int i = listF.size() - 1; i >= 0; i--) {
                UserFavouriteDBModel favourite = listF.get(i);
                if (favourite == null) {
                    continue;
                }
                if ("1".equals(favourite.getHaveUpdate())) {
                    favourite.setUpdateTime(System.currentTimeMillis());
                    database.updateFavourite(favourite);
                }
            }
        }


    }


    /**
     * Same as getFriends, but for followers with the type "3" total and a one-hour expiry read
     * from the first follower row.
     */
    public VoFriendListModels getFollowers(String uid, int page, int limit) {
        long insertTime = getFollowerInsertTime(uid);
        if (insertTime > 0 && System.currentTimeMillis() > insertTime + 60 * 60 * 1000) {
            clearFollowers(uid);
            return null;
        }
        VoFriendListModels models = new VoFriendListModels();
        VoFriendListModel voFriendListModel = new VoFriendListModel();
        List<UserFollowerDBModel> list = database.listFollowerPage(uid, page, limit);
        List<VoFriendListItemModel> mList = new ArrayList<>();
        for (UserFollowerDBModel m : list) {
            mList.add(ModelDbConverter.toFriendListItemFromFollower(m));
        }
        voFriendListModel.setList(mList);
        voFriendListModel.setPage(page);
        voFriendListModel.setPageSize(limit);

        int max = 0;
        UserCountDBModel m = new UserCountDBModel();
        m.setUid(uid);
        m.setType("3");
        List<UserCountDBModel> listMax = database.findCount(m);
        if (listMax != null && listMax.size() > 0 && listMax.get(0) != null) {
            m = listMax.get(0);
            max = m.getCount();
            voFriendListModel.setTotal(max);
        } else {
            voFriendListModel.setTotal(0);
        }

        if (voFriendListModel.getTotal() == 0 || voFriendListModel.getList().size() == 0) {
            models.setStatus(400);
            models.setData(voFriendListModel);
        } else {
            models.setStatus(200);
            models.setData(voFriendListModel);
        }

        if (isPageComplete(voFriendListModel.getTotal(), page, limit, mList.size())) {
            return models;
        } else {
            return null;
        }

    }

    /**
     * Deletes the type "1" count before the rows. Afterwards getHistoryCount returns -1 and
     * getHistoryPage returns null until a page is saved again.
     */
    public synchronized void clearHistory(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel c = new UserCountDBModel();
        c.setUid(uid);
        c.setType("1");
        database.deleteCount(c);
        database.clearHistory(uid);
    }


    //增加关注时候
    public synchronized void addFollowing(String uid, VoFriendListItemModel VoFriendListItemModel) {
        if (VoFriendListItemModel == null || TextUtils.isEmpty(uid)) {
            return;
        }
        UserFollowingDBModel m = ModelDbConverter.toFollowingDbModel(VoFriendListItemModel, uid);
        m.setUid(uid);
        m.setInsertTime(System.currentTimeMillis() + "");
        database.saveFollowing(m);
        UserCountDBModel d = new UserCountDBModel();
        d.setUid(uid);
        d.setType("4");
        List<UserCountDBModel> list = database.findCount(d);
        if (list == null || list.size() == 0) {
            return;
        }
        d = list.get(0);
        d.setCount(d.getCount() + 1);
        database.updateCount(d);

    }


    /**
     * Removes the friend count and rows together, so getFriends sees a zero total and returns
     * null.
     */
    public synchronized void clearFriends(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel c = new UserCountDBModel();
        c.setUid(uid);
        c.setType("5");
        database.deleteCount(c);
        database.clearFriends(uid);
    }

    /**
     * Removes the following count and rows together; getFollowings then returns null until
     * saveFollowings runs again.
     */
    public synchronized void clearFollowings(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel c = new UserCountDBModel();
        c.setUid(uid);
        c.setType("4");
        database.deleteCount(c);
        database.clearFollowings(uid);
    }

    /**
     * Removes the follower count and rows together; getFollowers then returns null until
     * saveFollowers runs again.
     */
    public synchronized void clearFollowers(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel c = new UserCountDBModel();
        c.setUid(uid);
        c.setType("3");
        database.deleteCount(c);
        database.clearFollowers(uid);
    }


    /**
     * Removes the type "2" total and every favourite row for the user. Per-category filter rows
     * are not deleted here.
     */
    public synchronized void clearFavourites(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        UserCountDBModel c = new UserCountDBModel();
        c.setUid(uid);
        c.setType("2");
        database.deleteCount(c);
        database.clearFavourites(uid);
    }

}
