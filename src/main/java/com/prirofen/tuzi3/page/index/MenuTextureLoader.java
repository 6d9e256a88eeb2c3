/*
 * Chooses the menu label and the user avatar's frame animation from a text value and the menu
 * page's recommend position. The update variant uses the menu_update.txt atlas and 137 frames; the
 * normal variant uses menu_normal.txt and 135 frames. Each atlas is cached on the index page and
 * loaded again when its first region's texture has been disposed.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

class MenuTextureLoader implements Runnable {
    final IndexPage page;
    private final String text;


    MenuTextureLoader(IndexPage indexPage, String str) {
        page = indexPage;
        text = str;
    }

    @Override
    public void run() {
        // && binds tighter than ||, so the update branch runs when text is neither "0" nor empty,
        // or whenever the recommend position is above 0. For example, text "0" with position 2
        // still takes this branch and formats "0" into index_menu_msg.
        if (!"0".equals(text) && !TextUtils.isEmpty(text)
                || page.menuPage.getRecommendPosition() > 0) {
            if (page.actionBarMenu != null) {
                page.actionBarMenu
                        .setLabel((CharSequence) String.format(Tuzi3App.getResString(R.string.index_menu_msg), text));
            }
            if (page.updateMenuAtlas == null) {
                page.updateMenuAtlas = new TextureAtlas(com.badlogic.gdx.Gdx.files
                        .internal("image/menu_update.txt"));
            }
            // The texture of region 10001 stands for the whole atlas; if it has been disposed, a
            // fresh atlas replaces the cached one.
            if (page.updateMenuAtlas.findRegion("menu_update", 10001).getTexture()
                    .isDispose()) {
                page.updateMenuAtlas = new TextureAtlas(com.badlogic.gdx.Gdx.files
                        .internal("image/menu_update.txt"));
            }
            // Frames 0–19 map to regions 10001–10020, frames 20–87 to 10001–10068 (10001-20+n),
            // and frames 88–136 to 10020–10068 (10020-88+n). The animation therefore plays the
            // first twenty regions, starts again from 10001 through 10068, then replays from 10020
            // to the end.
            page.updateMenuFrames = new TextureRegion[137];
            for (int n = 0; n < 20; n++)
                page.updateMenuFrames[n] = page.updateMenuAtlas.findRegion("menu_update",
                        10001 + n);

            for (int n = 20; n < 88; n++)
                page.updateMenuFrames[n] = page.updateMenuAtlas.findRegion("menu_update",
                        10001 - 20 + n);

            for (int n = 88; n < 137; n++)
                page.updateMenuFrames[n] = page.updateMenuAtlas.findRegion("menu_update",
                        10020 - 88 + n);
            page.userAvatar.setFrames(page.updateMenuFrames);
        } else {
            // The plain label, which carries no text value.
            if (page.actionBarMenu != null) {
                page.actionBarMenu.setLabel((CharSequence) Tuzi3App.getResString(R.string.index_menu));
            }
            if (page.normalMenuAtlas == null) {
                page.normalMenuAtlas = new TextureAtlas(com.badlogic.gdx.Gdx.files
                        .internal("image/menu_normal.txt"));
            }
            if (page.normalMenuAtlas.findRegion("menu", 10001).getTexture()
                    .isDispose()) {
                page.normalMenuAtlas = new TextureAtlas(com.badlogic.gdx.Gdx.files
                        .internal("image/menu_normal.txt"));
            }
            // The same pattern as the update frames, one region shorter: frames 0–19 map to
            // 10001–10020, 20–86 to 10001–10067, and 87–134 to 10020–10067.
            page.normalMenuFrames = new TextureRegion[135];
            for (int n = 0; n < 20; n++)
                page.normalMenuFrames[n] = page.normalMenuAtlas.findRegion("menu",
                        10001 + n);

            for (int n = 20; n < 87; n++)
                page.normalMenuFrames[n] = page.normalMenuAtlas.findRegion("menu", 10001
                        - 20 + n);

            for (int n = 87; n < 135; n++)
                page.normalMenuFrames[n] = page.normalMenuAtlas.findRegion("menu", 10020
                        - 87 + n);
            page.userAvatar.setFrames(page.normalMenuFrames);
        }
    }
}
