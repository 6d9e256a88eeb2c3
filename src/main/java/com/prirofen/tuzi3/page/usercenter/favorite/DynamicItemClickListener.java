/*
 * Opens a detail page for a tapped entry in the friend-updates list, which is
 * getPage().getRecommendList(). The tapped position indexes the list from measureGrid, and the
 * entry's message tag picks the target. Tags "1" and "3" pass the id as mediaId to two media
 * pages, "6" also passes the background and name to SubjectPage, and "4" passes the id as
 * actorName.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.page.actor.ActorDetailPage;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.subject.SubjectPage;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.HashMap;
import java.util.List;

class DynamicItemClickListener implements ItemClickListener2 {
    final FriendMessagePage page;

    DynamicItemClickListener(FriendMessagePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(int pos, com.badlogic.gdx.a.a.Actor item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click", "好友动态");
        com.b.a.f.a(App.instance, "message", map);
        // A null or empty list ends the handler with no navigation; otherwise pos must lie inside
        // the list, or get throws.
        List<UserMsgModel> list = this.page.getPage().getRecommendList().measureGrid();
        if (list != null && list.size() > 0) {
            UserMsgModel action = list.get(pos);
            if (action == null) {
                return;
            }
            // Tags other than 1, 3, 6 and 4 fall through and open no page.
            if ("1".equals(action.getMsgTag())) {
                Bundle bundle = new Bundle();
                bundle.putString("mediaId", action.getId());
                this.page.navigator.startPageWithArgs(MediaDetailPage.class, bundle);
            } else if ("3".equals(action.getMsgTag())) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("mediaId", action.getId());
                this.page.navigator.startPageWithArgs(MediaDetailForTudanPage.class, bundle2);
            } else if ("6".equals(action.getMsgTag())) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("mediaId", action.getId());
                // Besides the id, the subject page gets the entry's background under mediabackurl
                // and its name under mediatitle.
                bundle3.putString("mediabackurl", action.getBackground());
                bundle3.putString("mediatitle", action.getName());
                this.page.navigator.startPageWithArgs(SubjectPage.class, bundle3);
            } else if("4".equals(action.getMsgTag())) {
            	Bundle bundle = new Bundle();
            	bundle.putString("actorName", action.getId());
                this.page.navigator.startPageWithArgs(ActorDetailPage.class, bundle);
            }
        }
    }
}
