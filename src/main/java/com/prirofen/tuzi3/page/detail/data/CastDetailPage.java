/*
 * Detail page variant that, once the detail arrives, builds up to three tabs: stage photos when
 * there are more than four pictures, the details view, and a cast tab whose label depends on
 * category. cancelLoad starts a CastLoadThread that fetches the video detail with this page's
 * callback.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.MediaDetailExtendedView;

import java.util.ArrayList;

/**
 * 剧照，多类别
 */
public class CastDetailPage extends MediaDetailBase {

	private StagePhotoPage still;
	private RelativeActorsPage actorSection;
	
	public CastDetailPage(BasePage2 context ,String vid) {
		super(context , vid);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		page = new MediaDetailExtendedView(context ,this);
		loader = new MediaDetailPage2(context, mediaId);
		addChild(loader);
		loader.setSubPage(page);
	}

	@Override
	public void setDetail(MediaDetailModel detail) {
		super.setDetail(detail);
        // When no detail is present after the base handling, the load error is shown and no tabs
        // are built.
        if(this.detail == null){
        	showLoadError();
        }else {
    		ArrayList<String> tabnames = new ArrayList<String>();
	    	if(this.detail.getPicNum() > 4){
	    		tabnames.add("剧照");
	    		still = new StagePhotoPage(context, mediaId);
	    		still.loadPhotos();
	    		addChild(still);
	    		items.add(still.getView());
	    	}
	        if(this.detail != null){
	        	tabnames.add("详情");
	        	items.add(loader.getDetailView());
	        	loader.loadOnce();
	        }
	        if(this.detail != null && this.detail.hasActor()){
	        	tabnames.add(getRoleLabel(this.detail.getCategory()));
	        	actorSection = new RelativeActorsPage(context, mediaId, this.detail.getCategory());
	        	addChild(actorSection);
	        	items.add(actorSection.getView());
	        	actorSection.loadActors();
	        }
	        // Tab titles are set only when at least two tabs exist; the items are focused either
	        // way.
	        if(tabnames.size() >= 2){
	        	page.setTabs(tabnames);
	        }
	        page.focusItems(items);
        }
	}

	@Override
	public void cancelLoad() {
		super.cancelLoad();
		new CastLoadThread(this ,mediaId, callback).start();
	}

	/**
	 * Categories 4, 6 and 8 get their own labels; every other category falls back to the actor
	 * label.
	 */
	private String getRoleLabel(int category) {
		switch (category) {
			case 4:
				return "配音";
			case 6:
				return "主持人";
			case 8:
				return "讲师";
			default:
				return "演员";
		}
	}

}
