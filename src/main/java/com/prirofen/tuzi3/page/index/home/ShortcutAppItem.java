/*
 * Renders the single shortcut tile for the first cached app. It uses the same layered layout as
 * AppGridCell, but with a fixed background, shadow and clip setting. bindApp stores the app,
 * queues the title lookup on the render thread through AppTitleUpdater, and starts the icon load;
 * onRegionLoaded then shows the icon and cover directly. Focus changes start the show animation
 * and the title scrolling.
 */
package com.prirofen.tuzi3.page.index.home;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.IconPixmapTask;
import com.prirofen.lib.texture.TextureRegionListener;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class ShortcutAppItem extends AnimatedPanel implements TextureRegionListener, SwipeListener {
    /**
     * bindApp uses only entry 5 (back6) of this array.
     */
    private int[] backgrounds = new int[]{
            R.drawable.index_app_item_back1,
            R.drawable.index_app_item_back2,
            R.drawable.index_app_item_back3,
            R.drawable.index_app_item_back4,
            R.drawable.index_app_item_back5,
            R.drawable.index_app_item_back6,
            R.drawable.index_app_item_back1,
            R.drawable.index_app_item_back4,
    };
    private MyAppInfo app;
    /**
     * index and count are stored only so that P can pass them back to bindApp; they do not affect
     * the visuals.
     */
    private int index;
    private int count;
    IconPixmapTask iconLoader;
    private com.badlogic.gdx.a.a.b.Image backgroundImage;
    private com.badlogic.gdx.a.a.b.Image iconView;
    private com.badlogic.gdx.a.a.b.Image coverView;
    /**
     * Package-visible so that AppTitleUpdater can set its text.
     */
    com.badlogic.gdx.a.a.b.Label titleLabel;
    private ClipGroup container;

    public ShortcutAppItem(BasePage2 page) {
        super(page);
        c_(198, 131);
        resize(198 + 310, 327 + 104);
        setShadowScale(10.0f);

        backgroundImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        backgroundImage.setResourceId(R.drawable.index_app_item_back1);
        backgroundImage.c_(198, this.getHeight());
        c(backgroundImage);

        iconView = new com.badlogic.gdx.a.a.b.Image(getResources());
        iconView.c_(198, getHeight());
        iconView.a_(false);
        c(iconView);

        coverView = new com.badlogic.gdx.a.a.b.Image(getResources());
        coverView.c_(90, 102);
        coverView.setResourceId(R.drawable.index_app_item_cover);
        coverView.a_(false);
        coverView.a_(getWidth() / 2.0f - 35 - 10, 29);
        c(coverView);

        container =new ClipGroup(getResources());
        container.c_(158,131);
        container.setCullingArea(new Rectangle(0,0,158,131));
        container.a_(20,0);
        c(container);

        titleLabel= new com.badlogic.gdx.a.a.b.Label(getResources(),false);
        titleLabel.setText((CharSequence) "");
        titleLabel.setTextColor(0xffe7e7e7);
        titleLabel.c_(158,20);
        titleLabel.setFontSize(20);
        titleLabel.a_(0,3);
        titleLabel.setAlignFlags(1);
        container.c(titleLabel);
    }

    @Override
    public void P() {
        coverView.setResourceId(R.drawable.index_app_item_cover);
        // Rebinds with the stored values. If no app was ever bound, this passes null, and only the
        // background and a_ resets run.
        bindApp(app, index, count);
        super.P();
    }

    /**
     * A null app leaves the title, shadow, clip and any running icon load as they were.
     */
    public void bindApp(MyAppInfo app, int index, int count) {
        this.app = app;
        this.index = index;
        this.count = count;

        backgroundImage.setResourceId(backgrounds[5]);
        iconView.a_(false);
        coverView.a_(false);

        if(app!=null){
            // The title lookup runs later on the render thread, so the label keeps its previous
            // text until then.
            com.badlogic.gdx.Gdx.app.postRunnable(new AppTitleUpdater(this,app));
            setOverlayColor(R.drawable.index_app_item_shadow2);
            // Unlike in AppGridCell, the clip setting here does not depend on index or count.
            computeClipRect(false, false, true, false);

            // An earlier load is cancelled only when a new non-null app is bound.
            if (iconLoader != null) iconLoader.cancel();
            iconView.c_(60, 60);
            iconView.a_(getWidth() / 2.0f - 30, 50);
            iconLoader = new IconPixmapTask(getResources());
            iconLoader.load(app.getPackagename(), app.getClassname(), true, 12, 60, 60, this);
        }
    }

    @Override
    public void onRegionLoaded(String packageName, String activityName, TextureRegion region) {
        // The region is applied as received, without the package and activity name check that
        // AppGridCell performs.
        iconView.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
        iconView.a_(true);
        coverView.a_(true);
    }

    @Override
    public void onSwipe(boolean requestFocus) {
        animateShow(requestFocus);
    }

    public MyAppInfo getApp() {
        return app;
    }

    @Override
    public void onSwipeEnd() {
        resetContent();
    }

    /**
     * Here focus, rather than swipe, drives the title scrolling; onSwipe only runs the animation.
     */
    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        animateShow(focused);
        titleLabel.setScrolling(focused);
    }

}
