/*
 * Shows the detail view for the "mediaId" string in its bundle, after refreshing the user session.
 * Resume calls are forwarded to the view, it is released on destroy, and the id is saved back
 * under the same key.
 */
package com.prirofen.tuzi3.page.detail;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.utils.UserSession;

public class CinemaMediaDetailPage extends BasePage {
	private MediaDetailView detailView;
	private String mediaId;
	@Override
	public void onCreate(Bundle arguments) {
		super.onCreate(arguments);
		UserSession.getInstance().refresh();
		mediaId = arguments.getString("mediaId");
		detailView = new MediaDetailView(mediaId, this);
		addContent(detailView);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(detailView != null){
			detailView.onResume();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstance) {
		super.onSaveInstanceState(saveInstance);
		if(mediaId!= null){
			saveInstance.putString("mediaId",mediaId);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(detailView != null){
			detailView.release();
		}
	}
}
