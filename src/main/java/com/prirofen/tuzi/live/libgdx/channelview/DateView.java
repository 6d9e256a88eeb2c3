/*
 * Builds one 81 by 102 date cell that shows a date title and a weekday line over a highlight
 * image. The constructor stores context before initViews, which reads it for the image lookup.
 * bindDate fills both labels from a DateModel, setFocused passes its flag to the image, and
 * setChecked swaps both labels between the click and focus color resources. Unlike ProgramView and
 * ChannelView, bindDate does not touch focus or checked state, so callers must set those
 * separately.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.tuzi.live.model.DateModel;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

/**
 * 日期视图
 */
public class DateView extends com.badlogic.gdx.a.a.Group {

    com.badlogic.gdx.a.a.b.Label titleLabel;
    com.badlogic.gdx.a.a.b.Label weekLabel;
    com.badlogic.gdx.a.a.b.Image background;
    com.prirofen.lib.gdx.BasePage2 context;

    public DateView(com.prirofen.lib.gdx.BasePage2 context) {
        super(context);
        setFocusable(true);
        c_(81.0F, 102.0F);
        this.context = context;
        initViews();
    }

    private void initViews() {
        background = com.prirofen.lib.scroll.ViewFactory.createRegionActor(context,
                getRegion(R.drawable.live_all_time_click_img));
        background.c_(81.0F, 102.0F);
        background.a_(0.0F, 0.0F);
        // The image receives false here, and setFocused later passes its flag to this same call,
        // so a new cell starts unfocused.
        background.a_(false);
        background.setFocusable(false);
        c(background);
        titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
        titleLabel.c_(81.0F, 40.0F);
        titleLabel.a_(0.0F, 45.0F);
        titleLabel.setFontSize(25);
        titleLabel.setAlignFlags(64);
        titleLabel
                .setTextColor(Tuzi3App.instance.getResources().getColor(
                        R.color.live_focus_text));

        weekLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
        weekLabel.c_(81.0F, 40.0F);
        weekLabel.a_(0.0F, 20.0F);
        weekLabel.setFontSize(20);
        weekLabel.setAlignFlags(64);
        weekLabel
                .setTextColor(Tuzi3App.instance.getResources().getColor(
                        R.color.live_focus_text));
        // Both labels are added after the image, so they are the last two children.
        c(titleLabel);
        c(weekLabel);
    }

    public void bindDate(DateModel date) {
        titleLabel.setText((CharSequence) date.getTimeName());
        weekLabel.setText((CharSequence) date.getTimeWeek());
    }

    public void setFocused(boolean b) {
        background.a_(b);
    }

    /**
     * Checked text uses live_click_text, and unchecked text returns to live_focus_text, the color
     * both labels got in initViews.
     */
    public void setChecked(boolean b) {
        if (b) {
            titleLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
                    R.color.live_click_text));
            weekLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
                    R.color.live_click_text));
        } else {
            titleLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
                    R.color.live_focus_text));
            weekLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
                    R.color.live_focus_text));
        }
    }

}
