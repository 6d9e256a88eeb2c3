/*
 * Completes the request started by UserInfoExtendCache by writing into its package-visible fields.
 * Any reply clears loading. Only a status of 200 stores the data, turns both counts into integers,
 * saves them to UserDataCache for the current uid and notifies every listener with the updated
 * info.
 */
package com.prirofen.tuzi3.data.user;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoUserInfoExtendDataModel;
import com.prirofen.tuzi3.util.AccountManager;

class UserInfoExtendCallback implements TypedCallback<VoUserInfoExtendDataModel>{

	final UserInfoExtendCache owner;
	
	UserInfoExtendCallback(UserInfoExtendCache owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(DataException error) {
		owner.loading = false;
	}

	@Override
	public void onSuccess(Object apiResult, VoUserInfoExtendDataModel data) {
		
		owner.loading = false;
		if (data.getStatus() == 200) {
			
			
			owner.info = data.getData();
			
			String hisCount = data.getData().getHistoryCount();
			String favCount = data.getData().getFavoriteCount();
			
			int iHisCount = 0;
			int iFavCount = 0;
			
			try {
				// A count that is null or not a whole number, such as "abc", leaves 0; "12" gives
				// 12.
				iHisCount = Integer.valueOf(hisCount);
			}catch(Exception e) {
				
			}
			
			try {
				iFavCount = Integer.valueOf(favCount);
			}catch(Exception e) {
				
			}
			
			owner.countDb.setFavouriteCount(AccountManager.getInstance().initDataStore().getUid(), iFavCount);
			owner.countDb.setHistoryCount(AccountManager.getInstance().initDataStore().getUid(), iHisCount);
			
			// Writes the parsed numbers back, so listeners see an unparseable count as "0".
			owner.info.setFavoriteCount(iFavCount+"");
			owner.info.setHistoryCount(iHisCount+"");
			
			for(int i=0; i<owner.listeners.size(); i++) {
				owner.listeners.get(i).onUserInfoUpdated(owner.info);
			}
		}
	}

}
