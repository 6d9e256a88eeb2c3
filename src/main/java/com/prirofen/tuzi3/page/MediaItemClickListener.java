/*
 * Opens the page for a user message picked from a popup: it hides the popup, then chooses the
 * target page by message tag and passes ids in a Bundle.
 */
package com.prirofen.tuzi3.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.page.actor.ActorDetailPage;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.subject.SubjectPage;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

class MediaItemClickListener
implements MainMenuItemSelectListener {
    final BasePage page;
    private final PopupView screen;

    MediaItemClickListener(BasePage basePage, PopupView popupView) {
        this.page = basePage;
        this.screen = popupView;
    }

    @Override
    public void onItemSelected(int index, UserMsgModel userMsgModel) {
        this.screen.hide();
        // Tag "1" opens MediaDetailPage and tag "3" opens MediaDetailForTudanPage, both with the
        // id as mediaId.
        if ("1".equals(userMsgModel.getMsgTag())) {
            Bundle bundle = new Bundle();
            bundle.putString("mediaId", userMsgModel.getId());
            this.page.startPageWithArgs(MediaDetailPage.class, bundle);
        } else if ("3".equals(userMsgModel.getMsgTag())) {
            Bundle bundle = new Bundle();
            bundle.putString("mediaId", userMsgModel.getId());
            this.page.startPageWithArgs(MediaDetailForTudanPage.class, bundle);
        } else if ("5".equals(userMsgModel.getMsgTag())) {
            Bundle bundle = new Bundle();
            bundle.putString("mediaId", userMsgModel.getId());
            bundle.putString("mediabackurl", userMsgModel.getBackground());
            bundle.putString("mediatitle", userMsgModel.getName());
            this.page.startPageWithArgs(SubjectPage.class, bundle);
        } else if ("6".equals(userMsgModel.getMsgTag())) {
            Bundle bundle = new Bundle();
            bundle.putString("actorName", userMsgModel.getId());
            this.page.startPageWithArgs(ActorDetailPage.class, bundle);
        }
    }
}
