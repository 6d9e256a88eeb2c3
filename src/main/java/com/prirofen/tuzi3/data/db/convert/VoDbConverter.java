/*
 * Maps the signed-in user's account record, the login token, and the locally kept history and
 * favourite items between their view models and database rows. Every method is a static, stateless
 * copy that returns null for null input and a new object otherwise. Conversions come in opposite
 * pairs, so a field added to one direction is lost on a round trip unless its partner copies it
 * too. Field names change along the way: for example uid becomes userId, avatar becomes userPhoto
 * and token becomes access_tocken.
 */
package com.prirofen.tuzi3.data.db.convert;

import com.prirofen.tuzi3.data.db.model.UserInfoDBModel;
import com.prirofen.tuzi3.data.db.model.UserLocalFavouriteDBModel;
import com.prirofen.tuzi3.data.db.model.UserLocalHistoryDBModel;
import com.prirofen.tuzi3.data.db.model.UserSystemInfoDBModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoTokenModel;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

public class VoDbConverter {

	/**
	 * The email fills both userEmail and userAccount, but toVoUserInfo reads only userEmail back.
	 * The three status values are stored as limits: statuscollect as favLimit, statushistory as
	 * hisLimit and statustudan as tudanLimit.
	 */
	public static UserInfoDBModel toUserInfoDbModel(VoUserInfo value){
		if(value==null){
			return null;
		}
		UserInfoDBModel result = new UserInfoDBModel();
		result.setUserId(value.getUid());
		result.setUserName(value.getNickname());
		result.setUserUid(value.getUuid());
		result.setPassword(value.getPassword());
		result.setUserEmail(value.getEmail());
		result.setUserAccount(value.getEmail());
		result.setUserPhoto(value.getAvatar());
		result.setLoginStatus(value.getLoginStatus());
		result.setMobile(value.getMobile());
		result.setLntype(value.getLntype());
		
		result.setFavLimit(value.getStatuscollect());
		result.setHisLimit(value.getStatushistory());
		result.setTudanLimit(value.getStatustudan());
		
		result.setScore(value.getScore());
		return result;
	}
	
	/**
	 * The category is stored as concatenated text, and the play point goes into playStatus;
	 * toMediaDetailModel parses and renames both back.
	 */
	public static UserLocalHistoryDBModel toLocalHistoryDbModel(MediaDetailModel value){
		if(value == null){
			return null;
		}
		UserLocalHistoryDBModel result = new UserLocalHistoryDBModel();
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
		result.setPlayStatus(value.getPlayPoint());
		result.setPlaySource(value.getPlaySource());
		return result;
	} 
	
	/**
	 * Keeps the token, its expiry and the user's email; toTokenModel copies the same three fields
	 * back.
	 */
	public static UserSystemInfoDBModel toSystemInfoDbModel(VoTokenModel value){
		if(value == null){
			return null;
		}
		UserSystemInfoDBModel result = new UserSystemInfoDBModel();
		result.setAccess_tocken(value.getToken());
		result.setUserEmail(value.getUserEmail());
		result.setExpires(value.getExpires());
		return result;
	} 
	
	public static MediaDetailModel toMediaDetailModel(UserLocalHistoryDBModel value){
		if(value==null){
			return null;
		}
		MediaDetailModel result = new MediaDetailModel();
		// Defaults to 0, not -1 as in the category filter mapping. A category that is not a
		// decimal integer, or is null, prints a stack trace and leaves 0. For example "7" gives 7,
		// and "" gives 0.
		int category = 0 ;
		 try {
			 category = Integer.parseInt(value.getCategory());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		result.setCategory(category);
		result.setVid(value.getVid());
		result.setResolution(value.getResolution());
		result.setCountCommend(value.getCommendCount());
		result.setCover(value.getCover());
		result.setIsend(value.getFinish());
		result.setPower(value.getIsPublic());
		result.setVtype(value.getVtype());
		result.setName(value.getName());
		result.setDbscore(value.getScore());
		result.setUnum(value.getUpdateStatus());
		result.setException(value.getException());
		result.setPlayNum(value.getPlayNum());
		result.setPlayPoint(value.getPlayStatus());
		result.setPlaySource(value.getPlaySource());
		return result;
	}
	
	/**
	 * Local favourite rows return their update time as ctime, as the synced favourites do, but
	 * carry no update flag.
	 */
	public static MediaListModel toMediaListFromFavourite(UserLocalFavouriteDBModel value){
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
		result.setCtime(value.getUpdateTime());
		return result;
	}
	
	public static VoTokenModel toTokenModel(UserSystemInfoDBModel value){
		if(value == null){
			return null;
		}
		VoTokenModel result = new VoTokenModel();
		result.setExpires(value.getExpires());
		result.setToken(value.getAccess_tocken());
		result.setUserEmail(value.getUserEmail());
		return result;
	}
	
	/**
	 * Copies the three limits back to their status fields; the userAccount column is not read.
	 */
	public static VoUserInfo toVoUserInfo(UserInfoDBModel value){
		if(value==null){
			return null;
		}
		VoUserInfo result = new VoUserInfo();
		result.setUid(value.getUserId());
		result.setEmail(value.getUserEmail());
		result.setNickname(value.getUserName());
		result.setAvatar(value.getUserPhoto());
		result.setMobile(value.getMobile());
		result.setUuid(value.getUserUid());
		result.setPassword(value.getPassword());
		result.setLoginStatus(value.getLoginStatus());
		result.setLntype(value.getLntype());
		
		result.setStatustudan(value.getTudanLimit());
		result.setStatushistory(value.getHisLimit());
		result.setStatuscollect(value.getFavLimit());
		result.setScore(value.getScore());
		return result;
	}
	
	/**
	 * As with local history, the category is stored as concatenated text. No update time or play
	 * fields are written here.
	 */
	public static UserLocalFavouriteDBModel toLocalFavouriteDbModel(MediaDetailModel value){
		if(value == null){
			return null;
		}
		UserLocalFavouriteDBModel result = new UserLocalFavouriteDBModel();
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
	 * Local history rows put their update time into utime rather than ctime, matching the synced
	 * history mapping.
	 */
	public static MediaListModel toMediaListFromHistory(UserLocalHistoryDBModel value){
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
	
}
