/*
 * Grid cell actor holding a solid background and a text label. The constructor adds the label
 * after the background and makes the cell focusable. setPosition only rewrites the label text, so
 * a recycled cell keeps its background and size.
 */
package com.prirofen.tuzi3.test.page;

import android.graphics.Color;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.adapter.BaseListItem;

import java.util.ArrayList;

public class GridItem extends BaseListItem {

    com.badlogic.gdx.a.a.b.Label label;
    com.badlogic.gdx.a.a.b.Image background;
    ArrayList<Color> colors = new ArrayList<Color>();

    BasePage2 page;
    public GridItem(BasePage2 page) {
        super(page);
        this.page = page;

        background = ViewFactory.createSolidActor(this.page, 0, 0, 1f, 1f);
        // Color here is android.graphics.Color, so Color.RED is an int colour, not a libGDX Color
        // object.
        label = ViewFactory.createColoredTextActor(page, "no", Color.RED);
        label.c_(150, 150);

        // The cell is 150 by 150.
        setSize(150, 150);
        background.c_(150, 150);

        c(background);
        c(label);

        setFocusable(true);
    }

    public void setPosition(int position) {
        label.setText((CharSequence) ("位置：" + position));
    }

}
