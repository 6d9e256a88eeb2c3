/*
 * Routes a media detail load into a MediaDetailBase: onStart shows loading and hides the action
 * bar, and onSuccess reverses both, then shows the detail or a load error. onError shows the
 * exception's error and the owner's load error.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class DetailCallback implements LoadCallback<MediaDetailModel> {
    final MediaDetailBase owner;

    DetailCallback(MediaDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Object tag, DataException e) {
    	e.showError();    		
    	this.owner.showLoadError();
    }

    @Override
    public void onSuccess(Object tag, MediaDetailModel detail) {
        // The result is dropped when the owner has a page that is already released.
        if ((this.owner.context == null) || (!this.owner.context.isReleased())) {
            this.owner.page.setLoading( false);
            if (detail == null) {
            	this.owner.showLoadError();
            } else {
            	this.owner.page.setActionBarVisible(true);
            	this.owner.setDetail(detail);
            }
        }
    }

    @Override
    public void onStart(Object tag) {
    	this.owner.page.setLoading(true);
    	this.owner.page.setActionBarVisible(false);
    }
}
