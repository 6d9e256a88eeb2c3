/*
 * Base widget group for the detail page panels. Every hook here is an empty default, so subclasses
 * override only the calls they react to, and a page can push data to all panels through the same
 * set of methods.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.DetailPageListener;

import java.util.List;

public class DetailPageBase extends com.badlogic.gdx.a.a.b.WidgetGroup {
	/**
	 * Stays null until setPresenter is called; DetailActionClickListener ignores clicks while it
	 * is null.
	 */
	protected DetailPageListener presenter;
	protected TextureLoadCallback coverListener;

	public DetailPageBase(BasePage2 basePage2) {
		super(basePage2);
	}

	public void setUserInfo(MediaUserInfoModel userinfo) {

	}

	public void setPresenter(DetailPageListener presenter) {
		this.presenter = presenter;
	}

	public void setTags(List<String> tags) {

	}

	public void onHide() {

	}
	public void reset() {

	}

	public void setDetail(MediaDetailModel model) {

	}

	public void setActors(List<ActorModel> actors) {

	}
	public void setSeries(List<MediaSeriesModel> series) {

	}

	public void setLoading(boolean b) {

	}
	public void setPlaying(boolean b) {

	}
	public void setCollected(boolean b) {

	}

	public void setEnabled(boolean b) {

	}
	public void setExpanded(boolean b){

	}
}
