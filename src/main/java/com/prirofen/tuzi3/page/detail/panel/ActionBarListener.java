/*
 * Routes selections from a CompactActionBar's buttons to that bar's presenter by comparing the
 * selected actor against each button field. It then passes a map holding at most one "click" entry
 * to com.b.a.f.a under the "userBehaviorDetail" key.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;

import java.util.HashMap;

class ActionBarListener implements ActorSelectListener {
    final CompactActionBar owner;

    ActionBarListener(CompactActionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        // Nothing is recorded while the owning bar has no presenter or the actor is null, so
        // selections made before the bar receives a presenter are dropped.
        if (owner.presenter == null || actor == null)
            return;
        HashMap<String, String> umengMap = new HashMap<String, String>();
        // Buttons are matched by reference; an actor that is none of the five still reaches the
        // reporting call, with an empty map.
        if (actor == owner.creatorButton) {
            umengMap.put("click", "制作者");
            // The creator and episodes actions need the detail stored by the bar's setDetail;
            // without it only the click entry is recorded.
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
        }
        // report the click to analytics
        com.b.a.f.a(App.instance, "userBehaviorDetail", umengMap);
    }
}
