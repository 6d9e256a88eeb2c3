/*
 * A 130 by 89 group that holds a background, a time label that SeekBarView updates through
 * setTime, and a thumb image 2 px wide. Its a_ override takes the thumb's centre x rather than its
 * left edge.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class SeekThumbView extends Group {
    private Image background;
    private Label timeText;
    private Image thumb;

    public SeekThumbView(BasePage2 context) {
        super(context);
        this.c_(130.0F, 89.0F);
        background = new Image(getResources());
        background.c_(this.getWidth(), this.getHeight());
        background.a_(0.0F, 32.0F);
        background.setResourceId(R.drawable.live_seek_thumb_bg);
        c(background);
        timeText = new Label(getResources(), false);
        timeText.c_(this.getWidth(), this.getHeight() - 5.0F);
        timeText.a_(0.0F, 37.0F);
        timeText.setFontSize(22);
        timeText.setAlignFlags(1);
        timeText.setText((CharSequence) "00:00:00");
        c(timeText);
        thumb = new Image(getResources());
        // At offset 64 the 2 px thumb spans 64 to 66. Its centre at 65 is half of the 130 width
        // that a_ subtracts.
        thumb.c_(2.0F, 32.0F);
        thumb.a_(64.0F, 0.0F);
        thumb.setResourceId(R.drawable.live_seekbar_thumb);
        c(thumb);
    }

    // Positions by the thumb's horizontal centre
    @Override
    public void a_(float x, float y) {
        // x is shifted left by getWidth() / 2 before the base call, so callers pass the centre, not the
        // left edge.
        super.a_(x - getWidth() / 2.0F, y);
    }

    public void setTime(String text) {
        timeText.setText((CharSequence) text);
    }

}
