/*
 * Opens a detail page for the playlist card given to onChildFocus. The card model's vid is passed
 * as "mediaId", and the target page is chosen by the model's vtype.
 */
package com.prirofen.tuzi3.page.search;

import android.os.Bundle;

import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.widgets.card.PlaylistCard;

class MediaItemClickListener2 implements ChildFocusHandler {

    final SearchPage2 page;

    MediaItemClickListener2(SearchPage2 p) {

        page = p;

    }

    @Override
    public void onChildFocus(com.badlogic.gdx.a.a.Actor view, int position, AbsListView2 parent) {
        // Assumes every child of this list is a PlaylistCard; any other actor would throw
        // ClassCastException here.
        PlaylistCard card = (PlaylistCard) view;
        MediaListModel model = card.getModel();
        if (model != null && model.getVid() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("mediaId", model.getVid());
            // The constant comes first, so a null vtype falls through to MediaDetailPage instead
            // of throwing.
            if("3".equals(model.getVtype())){
                page.getPage().startPageWithArgs(MediaDetailForTudanPage.class, bundle);
            }else{
                page.getPage().startPageWithArgs(MediaDetailPage.class, bundle);
            }
        } else {
            // With no model or no vid, nothing opens and a generic error toast is shown.
            Utils.showToast(Tuzi3App.getResString(R.string.settings_unknow_error));
        }
    }

}
