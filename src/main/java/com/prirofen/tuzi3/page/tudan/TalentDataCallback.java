/*
 * Handles the talent request started by TalentView. After the page is released, every result is
 * ignored. A non-null result is stored on the view and shown; an error or a null result switches
 * the view to the empty state.
 */
package com.prirofen.tuzi3.page.tudan;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.TudanTalentModel;

/**
 * 接口回调
 */
class TalentDataCallback implements TypedCallback<TudanTalentModel>{

	final TalentView view;

	TalentDataCallback(TalentView talentView) {
		view = talentView;
	}

	@Override
	public void onError(DataException e) {
		//数据获取失败
		if(view.getResources().isReleased()) {
			return;
		}
		view.showEmpty();
	}

	@Override
	public void onSuccess(Object tag, TudanTalentModel result) {
		//数据获取成功
		if(view.getResources().isReleased()) {
			return;
		}
		if(result!=null) {
			// talent must be set before showTalent, because TalentUpdateRunnable reads it when it
			// runs.
			view.talent = result;
			view.showTalent();
		}else {
			view.showEmpty();
		}
	}

}
