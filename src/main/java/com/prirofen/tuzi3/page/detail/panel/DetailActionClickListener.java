/*
 * Click handler shared by the three DetailActionBar buttons. It identifies the clicked actor by
 * reference, calls the matching presenter method, and passes a one-entry map naming the button,
 * together with the event name userBehaviorDetail, to com.b.a.f.a.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;

import java.util.HashMap;

class DetailActionClickListener implements ActorSelectListener {
	final DetailActionBar actionBar;

	DetailActionClickListener(DetailActionBar detailactionbar) {
		this.actionBar = detailactionbar;
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		// Does nothing until setPresenter has been called.
		if (actionBar.presenter != null && actor != null) {
			HashMap<String,String> map = new HashMap<String,String>();
			if (actor == actionBar.selectButton) {
				map.put("click", "选集");
				actionBar.presenter.playDefault();

			} else if (actor == actionBar.favoriteButton) {
				map.put("click", "收藏");
				actionBar.presenter.toggleCollect();

			} else if (actor == actionBar.shareButton) {
				map.put("click", "分享");
				actionBar.presenter.purchase();
			}
			com.b.a.f.a(App.instance, "userBehaviorDetail",map);
		}

	}
}
