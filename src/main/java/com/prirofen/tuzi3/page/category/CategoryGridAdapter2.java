/*
 * Binds the page's loaded MediaListModel items to TudanCard views for the paging grid, building a
 * new card only when no actor is passed in to reuse.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.TudanCard;

final class  CategoryGridAdapter2 extends PagingAdapter<MediaListModel> {
    final CategoryPage2 page;
    public CategoryGridAdapter2(CategoryPage2 page){this.page = page;}
    @Override
    public int getCount() {
        // Reports the server-reported total, not the number of items loaded so far.
        return page.totalCount;
    }

    @Override
    public com.badlogic.gdx.a.a.Actor getItemView(int i, com.badlogic.gdx.a.a.Actor actor) {
        TudanCard card;
        if (actor == null) {
            card = new TudanCard(page.getResources());
        } else {
            // A reused actor must be a TudanCard built here; any other type throws
            // ClassCastException.
            card = (TudanCard) actor;
        }
        card.onSwipeEnd();
        page.mediaList.measureGrid().get(i).setVtype("3");
        card.bindModel(page.mediaList.measureGrid().get(i));

        return card;
    }
}
