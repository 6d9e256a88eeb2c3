/*
 * A focusable 530 by 64 button built from two images and a title label. The tag setters at the end
 * of initViews choose image "2" or image "3" according to focus and idle state. setTitle does not
 * touch the label directly; it posts a FavouriteTextTask, so the text changes on the render
 * thread.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.tuzi3.R;

public class FavouriteView extends TagFocusGroup {
    /**
     * Package-private so that FavouriteTextTask can set its text.
     */
    Label titleText;
    private Image normalButton;
    private Image pressButton;
    private boolean enabled = true;

    public FavouriteView(BasePage2 context) {
        super(context);
        this.setFocusable(true);
        this.setElapsed(0.0F);
        this.c_(530.0F, 64.0F);
        initViews();
    }

    private void initViews() {
        normalButton = new Image(getResources(),
                getRegion(R.drawable.live_favourite_button_normal));
        normalButton.c_(530.0F, 64.0F);
        // The names "2" and "3" must match the tags passed to the focus and idle setters below.
        normalButton.setName("2");
        c(normalButton);
        pressButton = new Image(getResources(),
                getRegion(R.drawable.live_favourite_button_press));
        pressButton.setName("3");
        pressButton.c_(530.0F, 64.0F);
        c(pressButton);
        titleText = new Label(getResources());
        titleText.c_(530.0F, 64.0F);
        titleText.setAlignFlags(1);
        titleText.setText((CharSequence) "收藏频道");
        c(titleText);
        this.setFocusOffTags("2");
        this.setIdleOnTags("2");
        this.setFocusOnTags("3");
        this.setIdleOffTags("3");
    }

    @Override
    public void onClick() {
        // Clicks reach TagFocusGroup only while enabled is true.
        if (enabled) {
            super.onClick();
        }
    }

    @Override
    public void P() {
        // Rebinds both image resource ids before the base P() runs. The null checks cover a call
        // made before initViews has created the images.
        if (normalButton != null) {
            normalButton.setResourceId(R.drawable.live_favourite_button_normal);
        }
        if (pressButton != null) {
            pressButton.setResourceId(R.drawable.live_favourite_button_press);
        }
        super.P();
    }


    public void setTitle(String text) {
        if (titleText != null) {
            // Gdx.app.postRunnable queues the task to run on the render thread before the next
            // frame, so this method may be called from another thread.
            com.badlogic.gdx.Gdx.app.postRunnable(new FavouriteTextTask(this, text));
        }
    }

}
