/*
 * Copies fields one by one between the app's network-side models (media detail and list items,
 * category filters, per-user media info, friend list items) and the database rows kept for
 * favourites, history, category filters, media info, friends, followers and followings. Every
 * method is static and stateless, returns null for a null input and otherwise builds a new target
 * object, so callers can map lists element by element. Most conversions come in opposite pairs,
 * and field names change on the way: for example isend becomes finish, power becomes isPublic and
 * dbscore becomes score, then back again.
 */
package com.prirofen.tuzi3.data.db.convert;

import android.text.TextUtils;

import com.prirofen.tuzi3.data.db.model.UserCategoryFilterDBModel;
import com.prirofen.tuzi3.data.db.model.UserFavouriteDBModel;
import com.prirofen.tuzi3.data.db.model.UserFollowerDBModel;
import com.prirofen.tuzi3.data.db.model.UserFollowingDBModel;
import com.prirofen.tuzi3.data.db.model.UserFriendDBModel;
import com.prirofen.tuzi3.data.db.model.UserHistoryDBModel;
import com.prirofen.tuzi3.data.db.model.UserMediaInfoDBModel;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.MediaFavouriteModel;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;

public class ModelDbConverter {

	/**
	 * Stores the category id as an int by parsing the text id. If the id is not a decimal integer,
	 * or is null (which parseInt also rejects), the stack trace is printed and -1 is kept. For
	 * example "12" gives 12 and "abc" gives -1, which toCategoryFilterModel later turns back into
	 * "-1".
	 */
	public static UserCategoryFilterDBModel toCategoryFilterDbModel(CategoryFilterModel value){
		if(value == null){
			return null;
		}
		UserCategoryFilterDBModel result = new UserCategoryFilterDBModel();
		int category = -1;
		try {
			category = Integer.parseInt(value.getId());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		result.setCategory(category);
		result.setCategoryCount(value.getNum());
		result.setCategoryName(value.getName());
		return result;
	}
	
	/**
	 * The category is turned into text by string concatenation, so a category of 3 is stored as
	 * "3". The update flag and update time are not set here, unlike in toFavouriteDbModelFromList.
	 */
	public static UserFavouriteDBModel toFavouriteDbModel(MediaDetailModel value){
		if(value == null){
			return null;
		}
		UserFavouriteDBModel result = new UserFavouriteDBModel();
		result.setCategory(value.getCategory()+"");
		result.setVid(value.getVid());
		result.setResolution(value.getResolution());
		result.setCommendCount(value.getCountCommend());
		result.setCover(value.getCover());
		result.setFinish(value.getIsend());
		result.setIsPublic(value.getPower());
		result.setVtype(value.getVtype());
		result.setName(value.getName());
		result.setScore(value.getDbscore());
		result.setUpdateStatus(value.getUnum());
		result.setException(value.getException());
		return result;
	}
	
	/**
	 * Uses the same field mapping as toFavouriteDbModel but passes the category through unchanged.
	 * It also copies haveUpdate and stores ctime as the row's update time, which
	 * toMediaListFromFavourite reads back into ctime.
	 */
	public static UserFavouriteDBModel toFavouriteDbModelFromList(MediaListModel value){
		if(value == null){
			return null;
		}
		UserFavouriteDBModel result = new UserFavouriteDBModel();
		result.setCategory(value.getCategory());
		result.setVid(value.getVid());
		result.setResolution(value.getResolution());
		result.setCommendCount(value.getCountCommend());
		result.setCover(value.getCover());
		result.setFinish(value.getIsend());
		result.setIsPublic(value.getPower());
		result.setVtype(value.getVtype());
		result.setName(value.getName());
		result.setScore(value.getDbscore());
		result.setUpdateStatus(value.getUnum());
		result.setException(value.getException());
		result.setHaveUpdate(value.getHaveUpdate());
		result.setUpdateTime(value.getCtime());
		return result;
	}
	
	/**
	 * uid is the owning user's id and is stored next to the friend's own fields. No email is
	 * written, so toFriendListItemFromFriend reads back an email that this method never set.
	 */
	public static UserFriendDBModel toFriendDbModel(VoFriendListItemModel value,String uid){
		if(value == null){
			return null;
		}
		UserFriendDBModel result = new UserFriendDBModel();
		result.setUid(uid);
		result.setFriendUid(value.getUid());
		result.setFriendUuid(value.getUid());
		result.setAvatar(value.getAvatar());
		result.setNickname(value.getNickname());
		result.setRealname(value.getRealname());
		result.setLoginname(value.getLoginname());
		result.setScore(value.getScore());
		return result;
	}
	
	public static UserMediaInfoDBModel toUserMediaInfoDbModel(MediaUserInfoModel value){
		if(value == null){
			return null;
		}
		UserMediaInfoDBModel result = new UserMediaInfoDBModel();
		// Starts from the boolean flag: true becomes "1" and false becomes "0".
		if(value.isCollected()){
			result.setCollected("1");
		}else {
			result.setCollected("0");
		}
		MediaFavouriteModel favorite = value.getFavourite();
		// When a favourite object is present, it overrides the flag: a non-empty favorite_id gives
		// "1", and an empty or null one gives "0". For example, isCollected true with a favourite
		// whose id is empty is stored as "0". With no favourite at all, the boolean alone decides.
		if (favorite != null){
			if(favorite != null && !TextUtils.isEmpty(favorite.getFavorite_id())){
				result.setCollected("1");
			}else {
				result.setCollected("0");
			}
		}
		//历史记录
		MediaHistoryModel history = value.getHistory();
		// Without a history, the vid and play fields are left unset on the row, so only collected
		// and vtype are filled.
		if(history != null){
			result.setVid(history.getVid());
			result.setPlayNum(history.getNum());
			result.setPlaySource(history.getSource());
			result.setPlayStatus(history.getPoint());
		}
		
		result.setVtype(value.getvType());
		return result;
	}
	
	
	public static CategoryFilterModel toCategoryFilterModel(UserCategoryFilterDBModel value){
		if(value == null){
			return null;
		}
		CategoryFilterModel result = new CategoryFilterModel();
		result.setId(value.getCategory()+"");
		result.setNum(value.getCategoryCount());
		result.setName(value.getCategoryName());
		return result;
	}
	
	/**
	 * Reverses toUserMediaInfoDbModel. Only the exact text "1" means collected, so "0", null or
	 * any other value gives false. A history object is always attached, even when the row holds no
	 * play data, and no favourite object is rebuilt.
	 */
	public static MediaUserInfoModel toMediaUserInfoModel(UserMediaInfoDBModel value){
		if(value == null){
			return null;
		}
		MediaUserInfoModel result = new MediaUserInfoModel();
		MediaHistoryModel mediaHistoryModel = new MediaHistoryModel();
		mediaHistoryModel.setVid(value.getVid());
		mediaHistoryModel.setPoint(value.getPlayStatus());
		mediaHistoryModel.setSource(value.getPlaySource());
		mediaHistoryModel.setNum(value.getPlayNum());
		result.setCollected("1".equals(value.getCollected()));
		result.setHistory(mediaHistoryModel);
		result.setvType(value.getVtype());
		return result;
	}
	
	/**
	 * Reverses toFavouriteDbModelFromList: the row's update time comes back as ctime, and
	 * haveUpdate is copied.
	 */
	public static MediaListModel toMediaListFromFavourite(UserFavouriteDBModel value){
		if(value == null){
			return null;
		}
		MediaListModel result = new MediaListModel();
		result.setVid(value.getVid());
		result.setCategory(value.getCategory());
		result.setCountCommend(value.getCommendCount());
		result.setCover(value.getCover());
		result.setDbscore(value.getScore());
		result.setException(value.getException());
		result.setIsend(value.getFinish());
		result.setVtype(value.getVtype());
		result.setName(value.getName());
		result.setPower(value.getIsPublic());
		result.setResolution(value.getResolution());
		result.setUnum(value.getUpdateStatus());
		result.setHaveUpdate(value.getHaveUpdate());
		result.setCtime(value.getUpdateTime());
		return result;
	}
	
	/**
	 * Unlike the favourite mapping, the history row's update time goes into utime, matching
	 * toHistoryDbModelFromList. Play fields stay in the row and are not copied to the list item.
	 */
	public static MediaListModel toMediaListFromHistory(UserHistoryDBModel value){
		if(value == null){
			return null;
		}
		MediaListModel result = new MediaListModel();
		result.setVid(value.getVid());
		result.setCategory(value.getCategory());
		result.setCountCommend(value.getCommendCount());
		result.setCover(value.getCover());
		result.setDbscore(value.getScore());
		result.setException(value.getException());
		result.setIsend(value.getFinish());
		result.setVtype(value.getVtype());
		result.setName(value.getName());
		result.setPower(value.getIsPublic());
		result.setResolution(value.getResolution());
		result.setUnum(value.getUpdateStatus());
		result.setUtime(value.getUpdateTime());
		return result;
	}
	
	/**
	 * Follower, following and friend rows all map to the same list item fields. The stored
	 * friendUuid and friendUid become uuid and uid, and the owning user's uid is dropped.
	 */
	public static VoFriendListItemModel toFriendListItemFromFollower(UserFollowerDBModel value){
		if(value == null){
			return null;
		}
		VoFriendListItemModel result = new VoFriendListItemModel();
		result.setUuid(value.getFriendUuid());
		result.setUid(value.getFriendUid());
		result.setAvatar(value.getAvatar());
		result.setNickname(value.getNickname());
		result.setEmail(value.getEmail());
		result.setLoginname(value.getLoginname());
		result.setScore(value.getScore());
		result.setRealname(value.getRealname());
		return result;
	}
	
	public static VoFriendListItemModel toFriendListItemFromFollowing(UserFollowingDBModel value){
		if(value == null){
			return null;
		}
		VoFriendListItemModel result = new VoFriendListItemModel();
		result.setUuid(value.getFriendUuid());
		result.setUid(value.getFriendUid());
		result.setAvatar(value.getAvatar());
		result.setNickname(value.getNickname());
		result.setEmail(value.getEmail());
		result.setLoginname(value.getLoginname());
		result.setScore(value.getScore());
		result.setRealname(value.getRealname());
		return result;
	}
	public static VoFriendListItemModel toFriendListItemFromFriend(UserFriendDBModel value){
		if(value == null){
			return null;
		}
		VoFriendListItemModel result = new VoFriendListItemModel();
		result.setUuid(value.getFriendUuid());
		result.setUid(value.getFriendUid());
		result.setAvatar(value.getAvatar());
		result.setNickname(value.getNickname());
		result.setEmail(value.getEmail());
		result.setLoginname(value.getLoginname());
		result.setScore(value.getScore());
		result.setRealname(value.getRealname());
		return result;
	}
	
	/**
	 * Mirrors toFriendDbModel for follower rows, with uid as the owning user.
	 */
	public static UserFollowerDBModel toFollowerDbModel(VoFriendListItemModel value,String uid){
		if(value == null){
			return null;
		}
		UserFollowerDBModel result = new UserFollowerDBModel();
		result.setUid(uid);
		result.setFriendUid(value.getUid());
		result.setFriendUuid(value.getUid());
		result.setAvatar(value.getAvatar());
		result.setNickname(value.getNickname());
		result.setRealname(value.getRealname());
		result.setLoginname(value.getLoginname());
		result.setScore(value.getScore());
		return result;
	}
	
	/**
	 * History rows built from a detail also keep playback state: the play count, the source, and
	 * the play point, which is stored under playStatus.
	 */
	public static UserHistoryDBModel toHistoryDbModel(MediaDetailModel value){
		if(value == null){
			return null;
		}
		UserHistoryDBModel result = new UserHistoryDBModel();
		result.setCategory(value.getCategory()+"");
		result.setVid(value.getVid());
		result.setResolution(value.getResolution());
		result.setCommendCount(value.getCountCommend());
		result.setCover(value.getCover());
		result.setFinish(value.getIsend());
		result.setIsPublic(value.getPower());
		result.setVtype(value.getVtype());
		result.setName(value.getName());
		result.setScore(value.getDbscore());
		result.setUpdateStatus(value.getUnum());
		result.setException(value.getException());
		result.setPlayNum(value.getPlayNum());
		result.setPlaySource(value.getPlaySource());
		result.setPlayStatus(value.getPlayPoint());
		return result;
	}
	
	/**
	 * Unlike toHistoryDbModel, this writes no play fields; instead, the list item's utime becomes
	 * the update time.
	 */
	public static UserHistoryDBModel toHistoryDbModelFromList(MediaListModel value){
		if(value == null){
			return null;
		}
		UserHistoryDBModel result = new UserHistoryDBModel();
		result.setCategory(value.getCategory());
		result.setVid(value.getVid());
		result.setResolution(value.getResolution());
		result.setCommendCount(value.getCountCommend());
		result.setCover(value.getCover());
		result.setFinish(value.getIsend());
		result.setIsPublic(value.getPower());
		result.setVtype(value.getVtype());
		result.setName(value.getName());
		result.setScore(value.getDbscore());
		result.setUpdateStatus(value.getUnum());
		result.setException(value.getException());
		result.setUpdateTime(value.getUtime());
		return result;
	}
	
	/**
	 * Mirrors toFriendDbModel for following rows; toFriendListItemFromFollowing reads them back.
	 */
	public static UserFollowingDBModel toFollowingDbModel(VoFriendListItemModel value,String uid){
		if(value == null){
			return null;
		}
		UserFollowingDBModel result = new UserFollowingDBModel();
		result.setUid(uid);
		result.setFriendUid(value.getUid());
		result.setFriendUuid(value.getUid());
		result.setAvatar(value.getAvatar());
		result.setNickname(value.getNickname());
		result.setRealname(value.getRealname());
		result.setLoginname(value.getLoginname());
		result.setScore(value.getScore());
		return result;
	}
	
}
