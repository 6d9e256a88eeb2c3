/*
 * Shows one app's details as a full-screen popup. The constructor builds every widget once.
 * populate later fills the labels from an AppDownloadJsonModel and sets the icon, either from a
 * region handed in or through an asynchronous PixmapTextureLoader whose result arrives in
 * onLoadComplete. Selecting detailButton goes through DetailButtonListener to the
 * AppDetailCallback stored by addFocusListener. DetailShowTask drives the order of calls:
 * populate, setActionText, show, addFocusListener, setListener, then fadeIn, which runs the
 * background's alpha from 0 up to 1 over 0.3 seconds.
 */
package com.prirofen.tuzi3.page.apps;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;

/**
 * Detail panel for a single app entry.
 */
public class AppDetailPanel extends PopupView implements ImageLoadListener {

    private com.badlogic.gdx.a.a.b.Image backgroundImage;
    private com.badlogic.gdx.a.a.b.Label actionLabel;
    private com.badlogic.gdx.a.a.b.Image iconImage;
    private com.badlogic.gdx.a.a.b.Image coverImage;
    private ClipGroup infoGroup;
    private com.badlogic.gdx.a.a.b.Label titleLabel;
    private com.badlogic.gdx.a.a.b.Label sizeLabel;
    private com.badlogic.gdx.a.a.b.Label companyLabel;
    private com.badlogic.gdx.a.a.b.Label timeLabel;
    private com.badlogic.gdx.a.a.b.Label descLabel;

    private AppDownloadJsonModel currentModel;
    /**
     * Held so that the next populate can cancel a load that has not finished before it picks a new
     * icon source.
     */
    private PixmapTextureLoader iconLoader;
    com.badlogic.gdx.a.a.b.Image detailButton;

    /**
     * Package-private so DetailButtonListener can read it. It stays null until addFocusListener
     * runs, and while it is null, selecting the button does nothing.
     */
    AppDetailCallback callback;
    /**
     * Anchor for the left column: actionLabel, detailButton, titleLabel, sizeLabel and coverImage
     * all derive their a_ arguments from baseX, and every one but coverImage also uses baseY, as
     * does infoGroup.
     */
    private float baseX = 260F;
    private float baseY = 180F;

    public AppDetailPanel(BasePage2 page) {
        super(page);
        c_(1280, 720);
        buildLayout();
    }

    private void buildLayout() {
        backgroundImage = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.recommand_bg));
        backgroundImage.c_(1280, 720);
        c(backgroundImage);

        // actionLabel receives the same c_ and a_ arguments as detailButton, so the two move
        // together when baseX or baseY change. setActionText fills this label later.
        actionLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        actionLabel.c_(190, 132);
        actionLabel.setAlignFlags(1);
        actionLabel.a_(baseX + 5, baseY);
        c(actionLabel);

        detailButton = ViewFactory.createResourceActor(getResources(), R.drawable.all_app_detail_button);
        detailButton.c_(190, 132);
        detailButton.a_(baseX + 5, baseY);
        detailButton.setFocusable(true);
        // The listener keeps this panel and reads callback and detailButton only at selection
        // time, so a callback registered after construction is still used.
        detailButton.setEventListener(new DetailButtonListener(this));
        c(detailButton);

        titleLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        titleLabel.c_(200, 49);
        titleLabel.setFontSize(30);
        titleLabel.setAlignFlags(68);
        // The offset is 10 + 5 + 30 = 45 past detailButton.getHeight(), so titleLabel's y is 40 greater
        // than sizeLabel's, which is 5 past it.
        titleLabel.a_(baseX, baseY + detailButton.getHeight() + 10 + 5 + 30);
        c(titleLabel);

        sizeLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        sizeLabel.c_(200, 30);
        sizeLabel.setAlpha(0.6F);
        sizeLabel.setFontSize(22);
        sizeLabel.setAlignFlags(1);
        sizeLabel.a_(baseX, baseY + detailButton.getHeight() + 5);
        c(sizeLabel);

        coverImage = ViewFactory.createResourceActor(getResources(), R.drawable.all_app_detail_cover);
        coverImage.c_(164, 168);
        coverImage.a_(baseX + 18, 392);
        iconImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        iconImage.c_(120, 120);
        // Centres iconImage inside coverImage using the two values given to coverImage's c_ call.
        // If iconImage reports 120 for both width and height, the offsets are (164 - 120) / 2 = 22
        // and (168 - 120) / 2 = 24.
        iconImage.a_(
            coverImage.getX() + (164.0F - iconImage.getWidth()) / 2,
            coverImage.getY() + (168.0F - iconImage.getHeight()) / 2
        );
        c(iconImage);
        c(coverImage);

        infoGroup = new ClipGroup(getResources());
        infoGroup.c_(510, 345);
        infoGroup.setCullingArea(new Rectangle(0, 0, 510, 360));
        infoGroup.a_(520, baseY);
        c(infoGroup);

        companyLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        companyLabel.c_(510, 30);
        companyLabel.setAlpha(0.6F);
        companyLabel.setFontSize(22);
        companyLabel.setAlignFlags(8);
        companyLabel.a_(0, 311);
        infoGroup.c(companyLabel);

        timeLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        timeLabel.c_(510, 30);
        timeLabel.setAlpha(0.6F);
        timeLabel.setFontSize(22);
        timeLabel.setAlignFlags(8);
        timeLabel.a_(0, 271);
        infoGroup.c(timeLabel);

        descLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
        descLabel.c_(510, 246);
        descLabel.setFontSize(22);
        descLabel.setAlpha(0.6F);
        descLabel.setAlignFlags(8);
        descLabel.setWrapLines(20);
        descLabel.a_(0, 0);
        infoGroup.c(descLabel);
    }

    /**
     * A null model only sets currentModel to null and leaves every label and the icon as they
     * were. Otherwise the labels take the model's fields, and the icon comes from the given region
     * when it is usable; if not, it is loaded from fallbackIcon or the model's own icon URL.
     */
    public void populate(AppDownloadJsonModel model, TextureRegion icon, String fallbackIcon) {
        currentModel = model;
        if (model != null) {
            descLabel.setText((CharSequence) model.getDesc());
            titleLabel.setText((CharSequence) model.getM_title());
            // Time, size and company follow fixed captions, and string concatenation turns a null
            // field into the text null.
            timeLabel.setText((CharSequence) ("软件更新时间： " + model.getM_time()));
            sizeLabel.setText((CharSequence) ("大小: " + model.getM_size()));
            companyLabel.setText((CharSequence) ("开发公司: " + model.getM_company()));

            // The earlier load is cancelled even when a ready region is used below, so a previous
            // app's request is stopped before this app's icon is set.
            if (iconLoader != null) {
                iconLoader.cancel();
            }
            // The region comes from a RecommendAppItem, whose bindApp disposes its old icon
            // texture on every rebind, so a region captured earlier may already be disposed. In
            // that case the icon is reloaded instead of drawn from that texture.
            if (icon != null && !icon.getTexture().isDispose()) {
                iconImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(icon));
            } else {
                iconLoader = new PixmapTextureLoader(getResources());
                // A non-empty fallbackIcon takes precedence over model.getM_icon(); DetailShowTask
                // passes the grid item's icon URL here. Both branches report to this panel's
                // onLoadComplete.
                if (!TextUtils.isEmpty(fallbackIcon)) {
                    iconLoader.loadSimple(fallbackIcon, "app", true, -1, this);
                } else {
                    iconLoader.loadSimple(model.getM_icon(), "app", true, -1, this);
                }
            }
        }
    }

    /**
     * Stores a single callback; a second call replaces the first rather than adding to it.
     */
    public void addFocusListener(AppDetailCallback callback) {
        this.callback = callback;
    }

    public void fadeIn() {
        backgroundImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.alpha(0.0F), com.badlogic.gdx.a.a.a.Actions.alpha(1.0F, 0.3F)));
    }

    public void setBackgroundResource(int resId) {
        backgroundImage.setResourceId(resId);
    }

    public void setActionText(String text) {
        actionLabel.setText((CharSequence) text);
    }

    @Override
    public void onLoadComplete(String key, TextureRegion region, Object attachment) {
        // Receives the result of either loadSimple call in populate. key and attachment are
        // ignored, and the region replaces whatever drawable iconImage had.
        iconImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
    }
}
