/*
 * A focusable 530 by 64 row with normal and pressed images and two labels. Left and right keys
 * call previous and next on a ValueSwitchListener. As in FavouriteView, the tag setters choose
 * image "2" or "3" by focus and idle state. Label text is set through posted tasks, so it changes
 * on the render thread.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.tuzi.live.view.listener.ValueSwitchListener;
import com.prirofen.tuzi3.R;

public class SettingView extends TagFocusGroup {
    /**
     * Package-private so that the posted text tasks can reach both labels.
     */
    Label leftText;
    Label rightText;
    private Group row;
    private Image normalButton;
    private Image pressButton;
    private BasePage2 context;
    private ValueSwitchListener callback;
    /**
     * Width of the left label. The right label takes the remaining 530 - 178 = 352 and starts at x
     * 178.
     */
    private int leftTextWidth = 178;

    private boolean enabled = true;

    public SettingView(BasePage2 context) {
        super(context);
        this.context = context;
        this.setFocusable(true);
        this.setElapsed(0.0F);
        this.c_(530.0F, 64.0F);
        initViews();
    }

    private void initViews() {
        normalButton = new Image(getResources(),
                getRegion(R.drawable.live_setting_button_normal));
        normalButton.c_(530.0F, 64.0F);
        // The names "2" and "3" must match the tags passed to the focus and idle setters at the
        // end of initViews.
        normalButton.setName("2");
        c(normalButton);
        pressButton = new Image(getResources(),
                getRegion(R.drawable.live_setting_button_press));
        pressButton.withName("3");
        pressButton.c_(530.0F, 64.0F);
        c(pressButton);
        row = new Group(context);
        row.c_(530.0F, 64.0F);
        c(row);
        leftText = new Label(context);
        leftText.setAlignFlags(1);
        leftText.setFontSize(24);
        leftText.c_(leftTextWidth, 64.0F);
        leftText.a_(0.0F, 0.0F);
        leftText.setTextColor(-1);
        row.c(leftText);
        rightText = new Label(context);
        rightText.setAlignFlags(1);
        rightText.c_(530 - leftTextWidth, 64.0F);
        rightText.setFontSize(24);
        rightText.a_(leftTextWidth, 0.0F);
        rightText.setTextColor(-1);
        row.c(rightText);

        this.setFocusOffTags("2");
        this.setIdleOnTags("2");
        this.setFocusOnTags("3");
        this.setIdleOffTags("3");
    }

    private boolean handleLeftKey() {
        boolean success = false;
        // With no listener this returns false, so keyDown reports the key as not consumed.
        if (null != callback) {
            callback.previous();
            success = true;
        }
        return success;
    }

    private boolean handleRightKey() {
        boolean success = false;
        if (null != callback) {
            callback.next();
            success = true;
        }
        return success;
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
        // Rebinds both image resource ids before the base P(). The null checks cover a call made
        // before initViews.
        if (normalButton != null) {
            normalButton.setResourceId(R.drawable.live_setting_button_normal);
        }
        if (pressButton != null) {
            pressButton.setResourceId(R.drawable.live_setting_button_press);
        }
        super.P();
    }

    public void setKeyListener(ValueSwitchListener keyCallback) {
        callback = keyCallback;
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean success = false;
        // Only left and right are handled. Any other key returns false and is not passed to
        // TagFocusGroup.keyDown.
        switch (keycode) {
            case 21: // D-pad left
                success = handleLeftKey();
                break;
            case 22: // D-pad right
                success = handleRightKey();
                break;
        }
        return success;
    }

    public void setLeftText(String text) {
        if (leftText != null) {
            // postRunnable defers the change to the render thread, so these setters can be called
            // from a thread other than the render thread.
            com.badlogic.gdx.Gdx.app.postRunnable(new SettingLeftTextTask(this, text));
        }
    }

    public void setRightText(String text) {
        if (rightText != null) {
            com.badlogic.gdx.Gdx.app.postRunnable(new SettingRightTextTask(this, text));
        }
    }
}
