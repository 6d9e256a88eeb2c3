/*
 * Routes selections from a WideActionBar's buttons to that bar's presenter by comparing the
 * selected actor against each button field. It then passes a map with the matching "click" entry
 * to com.b.a.f.a under "userBehaviorDetail".
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;

import java.util.HashMap;

class WideActionBarListener implements ActorSelectListener {
    final WideActionBar owner;

    WideActionBarListener(WideActionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        // Selections are dropped while the bar has no presenter or the actor is null.
        if (owner.presenter == null || actor == null)
            return;
        HashMap<String, String> umengMap = new HashMap<String, String>();
        // Matching is by reference; the creator and episodes actions also need the mediaDetail
        // stored by setDetail.
        if (actor == owner.creatorButton) {
            umengMap.put("click", "制作者");
            if (owner.mediaDetail != null) {
                owner.presenter.onTitleChanged(owner.mediaDetail.getUid());
            }
        } else if (actor == owner.episodesButton) {
            umengMap.put("click", "选集");
            if (owner.mediaDetail != null) {
                owner.presenter.playDefault();
            }
        } else if (actor == owner.collectButton) {
            umengMap.put("click", "收藏");
            owner.presenter.toggleCollect();
        } else if (actor == owner.shareButton) {
            umengMap.put("click", "分享");
            owner.presenter.purchase();
        } else if (actor == owner.likeButton) {
            umengMap.put("click", "赞");
            owner.presenter.onRefresh();
        } else if (actor == owner.reportButton) {
            if (owner.presenter != null) {
                owner.presenter.onShare();
            }
        }
        // report the click to analytics
        com.b.a.f.a(App.instance, "userBehaviorDetail", umengMap);
    }
}
