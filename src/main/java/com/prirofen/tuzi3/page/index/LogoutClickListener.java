/*
 * Handles the logout choice in a popup: clears the page's stored preferences, bumps the launch
 * counter, resets the user area images, hides the popup and reloads the navigator.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.util.LaunchCounter;

class LogoutClickListener implements ActorSelectListener {
    final IndexPage page;
    private final PopupView owner;


    LogoutClickListener(IndexPage indexPage, PopupView popupView) {
        page = indexPage;
        owner = popupView;
    }

    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {

        //清空用户信息
        page.prefs.edit().clear().commit();
        // A failure here is only printed, so the image reset, the popup hide and the reload still
        // run.
        try {
            LaunchCounter.incrementLaunchTimes(App.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        page.menuPage.getUserArea().resetImages();
        com.b.a.f.d(page.getActivity());
        owner.hide();
        // The reload is the last step, after the preferences are cleared and the popup is hidden.
        page.getNavigator().reload();
    }
}
