/*
 * Detail page variant whose content is the detail view of a MediaDetailPage3, with an autoplay
 * flag passed to both that loader and the view. Each setDetail adds the detail view to the items
 * and loads data once; cancelLoad starts a DetailLoadThread.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.MediaDetailVariantView;

public class EpisodeDetailPage extends MediaDetailBase {

	private boolean autoPlay = true;

	public EpisodeDetailPage(BasePage2 context ,String vid,boolean autoplay) {
		super(context,vid);
		this.autoPlay = autoplay;
	}

	@Override
	public void onLoad() {
		page = new MediaDetailVariantView(mediaId , context, this,autoPlay);
		loader = new MediaDetailPage3(context, mediaId,autoPlay);
		loader.setSubPage(page);
		loader.setCallback(this);
		addChild(loader);
	}

	@Override
	public void setDetail(MediaDetailModel detail) {
		super.setDetail(detail);
    	items.add(loader.getDetailView());
		page.focusItems(items);
    	// loadOnce guards loadData, so repeated setDetail calls do not reload.
    	loader.loadOnce();
	}

	@Override
	public void cancelLoad() {
		super.cancelLoad();
		new DetailLoadThread(this ,mediaId, callback).start();
	}

}
