/*
 * Grid cell actor of 269 by 300 with a solid background and a red text label spanning the cell.
 * The label is set to align flag 1. setPosition only rewrites the label text, so recycled cells
 * keep their layout.
 */
package com.prirofen.tuzi3.test.page;

import android.graphics.Color;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.adapter.BaseListItem;

import java.util.ArrayList;

public class ScrollGridItem extends BaseListItem {

    com.badlogic.gdx.a.a.b.Label label;
    com.badlogic.gdx.a.a.b.Image background;
    ArrayList<Color> colors = new ArrayList<Color>();
    /**
     * Read only in the constructor, so changing these fields later does not resize the cell or its
     * children.
     */
    int width = 269;
    int height = 300;
    BasePage2 page;
    public ScrollGridItem(BasePage2 page) {
        super(page);
        this.page = page;

        background = ViewFactory.createSolidActor(this.page, 0, 0, 1f, 1f);
        label = ViewFactory.createColoredTextActor(page, "no", Color.RED);
        label.c_(width, height);
        label.setAlignFlags(1);

        setSize(width, height);
        background.c_(width, height);

        c(background);
        c(label);

        setFocusable(true);

    }

    public void setPosition(int position) {
        label.setText((CharSequence) ("位置：" + position));
    }

}
