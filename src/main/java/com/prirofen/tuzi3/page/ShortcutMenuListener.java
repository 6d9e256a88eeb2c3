/*
 * Handles a tile picked from the shortcut menu by matching its title against string resources. It
 * passes a map holding the key click and the title to com.b.a.f.a, hides the popup, and opens the
 * matching page with request code 2. It then calls the parent listener's onItemSelected.
 */
package com.prirofen.tuzi3.page;

import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.index.IndexPage;
import com.prirofen.tuzi3.page.search.SearchPage;
import com.prirofen.tuzi3.page.usercenter.UserCenterPage;

import java.util.HashMap;

class ShortcutMenuListener
extends MainMenuItemListener {
    final BasePage page;
    private final PopupView screen;

    ShortcutMenuListener(BasePage basePage, PopupView popupView) {
        this.page = basePage;
        this.screen = popupView;
    }

    @Override
    public void onItemSelected(int index, MediaItemWidget mediaItemWidget) {
        String title = mediaItemWidget.getTitle();
        // One bundle serves whichever branch matches; the search branch passes null instead.
        Bundle bundle = new Bundle();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("click", title);
        com.b.a.f.a(App.instance, "shortcutMenu", hashMap);
        this.screen.hide();
        // These are independent ifs, not else-if, so each title is checked against every menu
        // string.
        if (Tuzi3App.getResString(R.string.index_menu_search).equals(title)) {
            this.page.startPageForResult(SearchPage.class, null, 2);
        }
        // Category, settings and app all open IndexPage, with indexNum 1, 4 and 5 and the matching
        // menu string as indexTitle.
        if (Tuzi3App.getResString(R.string.index_menu_category).equals(title)) {
            bundle.putInt("indexNum", 1);
            bundle.putString("indexTitle", Tuzi3App.getResString(R.string.index_menu_category));
            this.page.startPageForResult(IndexPage.class, bundle, 2);
        }
        if (Tuzi3App.getResString(R.string.index_menu_set).equals(title)) {
            bundle.putInt("indexNum", 4);
            bundle.putString("indexTitle", Tuzi3App.getResString(R.string.index_menu_set));
            this.page.startPageForResult(IndexPage.class, bundle, 2);
        }
        // Opens the user center only when the class of menuPanel.getResources() is not UserCenterPage,
        // compared by class name.
        if (Tuzi3App.getResString(R.string.index_menu_user).equals(title) && !this.page.menuPanel.getResources().getClass().getName().equals(UserCenterPage.class.getName())) {
            // user_select_tag 1 and an empty user_params are sent to UserCenterPage.
            bundle.putInt("user_select_tag", 1);
            bundle.putString("user_params", "");
            this.page.startPageForResult(UserCenterPage.class, bundle, 2);
        }
        if (Tuzi3App.getResString(R.string.index_menu_app).equals(title)) {
            bundle.putInt("indexNum", 5);
            bundle.putString("indexTitle", Tuzi3App.getResString(R.string.index_menu_app));
            this.page.startPageForResult(IndexPage.class, bundle, 2);
        }
        Tuzi3App.getResString(R.string.index_menu_uninstall).equals(title);
        // Runs after any page start, and also when no title matched.
        super.onItemSelected(index, mediaItemWidget);
    }
}
