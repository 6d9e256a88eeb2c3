/*
 * Builds the fixed tile that leads to the full app page: a 198 by 268 panel holding a background
 * image and a clipped group that contains a single text label. It keeps no app data. P re-applies
 * the background resource, and focus changes drive the panel's show animation.
 */
package com.prirofen.tuzi3.page.index.home;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class AllAppButton extends AnimatedPanel{

    private com.badlogic.gdx.a.a.b.Image backgroundImage;
    private ClipGroup iconView;
    private com.badlogic.gdx.a.a.b.Label titleLabel;

    public AllAppButton(BasePage2 page) {
        super(page);
        c_(198, 268);
        setFocusable(true);
        resize(198 + 270, 272 + 272);
        setOverlayColor(R.drawable.index_app_item_shadow3);
        computeClipRect(true, false, true, false);
        setShadowScale(10.0f);

        backgroundImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        backgroundImage.setResourceId(R.drawable.app_icon_custom_1);
        backgroundImage.c_(198, 268);
        c(backgroundImage);

        // The title label is added to this ClipGroup rather than to the panel, and its culling
        // rectangle is set to the same 158 by 140 box, starting at its own origin.
        iconView =new ClipGroup(getResources());
        iconView.c_(158,140);
        iconView.setCullingArea(new Rectangle(0,0,158,140));
        iconView.a_(20,0);
        c(iconView);

        titleLabel = ViewFactory.createColoredTextActor(getResources(),"",0xffE7E7E7);
        titleLabel.c_(158,20);
        titleLabel.setFontSize(20);
        titleLabel.setText((CharSequence) Tuzi3App.getResString(R.string.index_app_shop));
        titleLabel.a_(0, 3);
        titleLabel.setAlignFlags(1);
        iconView.c(titleLabel);
    }

    @Override
    public void P() {
        backgroundImage.setResourceId(R.drawable.app_icon_custom_1);
        super.P();
    }

    @Override
    public void setFocused(boolean focused) {
        // The animation is started before the base class records the new focus state, whereas
        // AppGridCell drives its animation from swipe callbacks instead.
        animateShow(focused);
        super.setFocused(focused);
    }
}
