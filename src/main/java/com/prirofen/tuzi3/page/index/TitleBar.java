/*
 * Builds a fixed-height bar from three copies of one drawable laid side by side, with a centred
 * titleLabel inside a ClipGroup inset from both ends. The height is kept in a field so that P()
 * can redo the middle piece's layout against the current width.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class TitleBar extends Group {
    private float height;
    private Image leftImage;
    private Image midImage;
    private Image rightImage;
    private ClipGroup clipGroup;
    private Label titleLabel;

    public TitleBar(BasePage2 page, float width, float height) {
        super(page);
        this.height = height;
        this.c_(width, height);
        this.leftImage = ViewFactory.createResourceActor(this.getResources(), R.drawable.index_recommand_covercenter);
        this.midImage = ViewFactory.createResourceActor(this.getResources(), R.drawable.index_recommand_covercenter);
        this.rightImage = ViewFactory.createResourceActor(this.getResources(), R.drawable.index_recommand_covercenter);
        // The end pieces get 20 each, and the middle gets the rest. If getWidth reports those
        // values, a 282-wide bar gets a middle of 282 - 20 - 20 = 242, with pieces placed at x =
        // 0, 20 and 262.
        this.leftImage.c_(20.0F, height);
        this.rightImage.c_(20.0F, height);
        this.midImage.c_(width - this.leftImage.getWidth() - this.rightImage.getWidth(), height);
        this.leftImage.a_(0.0F, 0.0F);
        this.midImage.a_(this.leftImage.getWidth(), 0.0F);
        this.rightImage.a_(this.leftImage.getWidth() + this.midImage.getWidth(), 0.0F);
        this.c(this.leftImage);
        this.c(this.midImage);
        this.c(this.rightImage);
        this.clipGroup = new ClipGroup(this.getResources());
        // The clip area is inset by 10 on each side: it starts at x = 10 and is width - 20 wide,
        // which is 262 for a 282 bar, and its culling rectangle covers the same span.
        this.clipGroup.c_(width - 20.0F, height);
        this.clipGroup.a_(10.0F, 0.0F);
        this.clipGroup.setCullingArea(new Rectangle(0.0F, 0.0F, width - 20.0F, height));
        this.c(this.clipGroup);
        this.titleLabel = new Label(this.getResources());
        this.titleLabel.c_(width - 20.0F, height);
        this.titleLabel.setAlignFlags(1);
        this.titleLabel.setTextColor(-1579033);
        this.titleLabel.a_(0.0F, 0.0F);
        this.titleLabel.setFontSize(22);
        this.clipGroup.c(this.titleLabel);
    }

    @Override
    public void P() {
        this.leftImage.setResourceId(R.drawable.index_recommand_covercenter);
        this.midImage.setResourceId(R.drawable.index_recommand_covercenter);
        this.rightImage.setResourceId(R.drawable.index_recommand_covercenter);
        // Same layout as the constructor, with getWidth() used where the constructor used width.
        this.midImage.c_(this.getWidth() - this.leftImage.getWidth() - this.rightImage.getWidth(), this.height);
        this.leftImage.a_(0.0F, 0.0F);
        this.midImage.a_(this.leftImage.getWidth(), 0.0F);
        this.rightImage.a_(this.leftImage.getWidth() + this.midImage.getWidth(), 0.0F);
        super.P();
    }

    /**
     * Passes the flag straight to titleLabel.setScrolling; nothing else changes.
     */
    public void setTitleVisible(boolean visible) {
        this.titleLabel.setScrolling(visible);
    }

    public void setTitle(String title) {
        // Sets alignment 1 again, as the constructor did, before replacing the text.
        this.titleLabel.setAlignFlags(1);
        this.titleLabel.setText((CharSequence) title);
    }
}
