/*
 * Vertical column of ad position dots: one normal dot for each ad, plus a single selected-dot
 * image placed over the current one. The dot for position i sits at offset (count-1-i)*27, so
 * position 0 gets the largest offset, which is the top because y grows upward in libGDX. selectDot
 * moves the selected image there and calls a_(false) on the dot under it and a_(true) on the rest.
 */
package com.prirofen.tuzi3.ad;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;

class AdIndicator extends Group
{


    private ArrayList<Image> dots = new ArrayList<Image>();
    final AdPage page;
    private Image selectedDot;
    private int count;

    public AdIndicator(AdPage page,BasePage2 parent, int count) {
        super(parent);
        this.page = page;
        this.count = count;
        // For five dots the second argument is 5*25 + 4*2 = 133.
        c_(25.0F, count * 25 + (count - 1) * 2);
        for (int i = 0; i < count; i++) {
            Image dot = new Image(getResources());
            dot.c_(25.0F, 25.0F);
            dot.setResourceId(R.drawable.media_ad_tag_normal);
            dot.a_(0.0F, (count - 1 - i) * 27);
            c(dot);
            dots.add(dot);
        }

        selectedDot = new Image(getResources());
        selectedDot.c_(25.0F, 25.0F);
        selectedDot.setResourceId(R.drawable.media_ad_tag_select);
        selectedDot.a_(0.0F, (count - 1) * 27);
        // count must be at least 1, or get(0) throws; AdPage builds the indicator only after a
        // non-empty ad list arrives.
        dots.get(0).a_(false);
        c(selectedDot);
    }

    public void selectDot(int position) {
        selectedDot.a_(0.0F, (count - 1 - position) * 27);
        for (int i = 0; i < dots.size(); i++) {
            if (i != position) {
                dots.get(i).a_(true);
            } else {
                dots.get(i).a_(false);
            }
        }
    }
}
