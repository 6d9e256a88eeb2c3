/*
 * Opens the category menu when the drawer button is touched while the menu is closed, and consumes
 * that touch; with the menu open the touch is not consumed.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.gdx.TouchDownListener;

class CategoryClickListener implements TouchDownListener {
    final CategoryPage2 page;
    CategoryClickListener(CategoryPage2 page){
        this.page = page;
    }

    @Override
    public boolean onTouchDown(com.badlogic.gdx.a.a.Actor actor, int i, int i2) {
        if(!page.isPanelOpen()){
            page.toggleCategoryPanel(true);
            return true;
        }else{
            return false;
        }
    }
}
