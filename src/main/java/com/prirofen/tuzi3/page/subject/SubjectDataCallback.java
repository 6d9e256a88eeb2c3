/*
 * Receives the result of the subject video request sent by SubjectView. On success it posts a
 * SubjectDataRunnable through Gdx.app.postRunnable, which fills the list on the libGDX render
 * thread. On error it shows the error and calls a_(false) on the view's loadingView.
 */
package com.prirofen.tuzi3.page.subject;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class SubjectDataCallback implements TypedCallback<CoreListVideoModel<VideoListModel>> {
	
	final SubjectView view ;

	SubjectDataCallback(SubjectView subjectView) {
		view = subjectView;
	}

	@Override
	public void onError(DataException e) {
		e.showError();
		view.loadingView.a_(false);
	}

	@Override
	public void onSuccess(Object tag, CoreListVideoModel<VideoListModel> result) {
		// A null result or any status other than 200 is dropped after resetting the loading view.
		if(result==null || result.getStatus()!=200) {
			view.loadingView.a_(false);
			return ;
		}
		// The list is built in the posted runnable rather than here, so the widget changes happen
		// on the render thread.
		Gdx.app.postRunnable(new SubjectDataRunnable(this, result));
	}

}
