/*
 * Renders one recyclable tile of the home app grid. bindApp fills it from a MyAppInfo: it picks a
 * background by position, chooses shadow and clip settings from where the position falls within
 * groups of three (the grid uses three columns), sets the title, and starts an asynchronous icon
 * load. When the icon arrives, onRegionLoaded checks that it still belongs to the bound app and
 * posts AppIconUpdater to the render thread, which shows the icon and cover. Swipe callbacks drive
 * the focus animation and title scrolling, and the title is cleared when the swipe ends.
 */
package com.prirofen.tuzi3.page.index.home;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.IconPixmapTask;
import com.prirofen.lib.texture.TextureRegionListener;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.AppUtils;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class AppGridCell extends AnimatedPanel implements TextureRegionListener, SwipeListener {

    /**
     * Backgrounds are cycled by position over eight entries, so position 9 uses 9 % 8 = 1, which
     * is back2.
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
     * bindApp stores these swapped: index holds the item count and count holds the position.
     */
    private int index;
    private int count;
    /**
     * Holds the icon load started for the currently bound app, kept so that a rebind can cancel
     * it.
     */
    IconPixmapTask iconLoader;
    private com.badlogic.gdx.a.a.b.Image backgroundImage;
    /**
     * iconView and coverView are package-visible so that AppIconUpdater can update them from the
     * posted runnable.
     */
    com.badlogic.gdx.a.a.b.Image iconView;
    com.badlogic.gdx.a.a.b.Image coverView;
    private com.badlogic.gdx.a.a.b.Label titleLabel;
    private ClipGroup container;

    public AppGridCell(BasePage2 page) {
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
        // The arguments are passed as (app, count, index), which, given the swapped storage in
        // bindApp, hands back the original position and total.
        bindApp(app, count, index);
        super.P();
    }

    /**
     * Rebinds the cell to the app at position index out of count items. If app is null, the
     * background, shadow and clip are still reset, but no title or icon is set and the previous
     * title text stays.
     */
    public void bindApp(MyAppInfo app, int index, int count) {
        this.app = app;
        this.count = index;
        this.index = count;

        // For example, index 10 gives 10 % 8 = 2, which selects back3.
        backgroundImage.setResourceId(backgrounds[index % backgrounds.length]);
        // Icon and cover get a_(false) until the new icon is ready; AppIconUpdater sets both back
        // to true.
        iconView.a_(false);
        coverView.a_(false);

        // The earlier binding's load is cancelled when the cell is reused, and onRegionLoaded also
        // filters results by name.
        if (iconLoader != null) {
            iconLoader.cancel();
        }

        // Positions 2, 5, 8 and so on use the second shadow; all other positions use the first.
        if (index % 3 == 2) {
            setOverlayColor(R.drawable.index_app_item_shadow2);
        } else {
            setOverlayColor(R.drawable.index_app_item_shadow1);
        }

        // With count 8, index 0 and index 3 are below 5 and take the first branch, while index 6
        // is neither below 5 nor equal to 7 and takes the third. With count 7, index 6 equals
        // count - 1 and takes the second.
        if (index % 3 == 0) {
            if (index < count - 1 - 2)
                computeClipRect(true, false, false, false);
            else if (index == count - 1)
                computeClipRect(true, true, false, true);
            else
                computeClipRect(true, false, false, true);
        } else if (index % 3 == 1) {

            // With count 8, index 1 and index 4 are below 6 and take the first branch, and index 7
            // is the last item and takes the second. With count 6, index 4 is neither below 4 nor
            // the last, so it takes the third.
            if (index < count - 1 - 1)
                computeClipRect(false, false, false, false);
            else if (index == count - 1)
                computeClipRect(false, true, false, true);
            else
                computeClipRect(false, false, false, true);
        } else {
            // (index + 1) / 3 numbers the group and is compared with the number of complete
            // groups. With count 8, index 2 gives 1 < 2 and takes the first branch, while index 5
            // gives 2, which is not below 2, so it takes the second.
            if ((index + 1) / 3 < count / 3)
                computeClipRect(false, true, false, false);
            else {
                computeClipRect(false, true, false, true);
            }
        }

        if(app!=null){
            // A name looked up by package takes priority; the MyAppInfo title is used when that
            // lookup returns null or an empty string.
            String appName= AppUtils.getProgramNameByPackageName(Tuzi3App.instance,app.getPackagename());
            if(TextUtils.isEmpty(appName)){
                titleLabel.setText((CharSequence) app.getTitle());
            }else{
                titleLabel.setText((CharSequence) appName);
            }
            // The icon view's c_ values change from the full tile to 60 by 60, and a_ uses half
            // the cell width minus half of the 60-pixel icon.
            iconView.c_(60, 60);
            iconView.a_(getWidth() / 2.0f - 30, 50);
            iconLoader = new IconPixmapTask(getResources());
            // Requests the icon for this package and activity at 60 by 60; the result comes back
            // to this cell through onRegionLoaded.
            iconLoader.load(app.getPackagename(), app.getClassname(), true, 12, 60, 60, this);
        }
    }


    @Override
    public void onRegionLoaded(String packageName, String activityName, TextureRegion region) {
        // Results for a package or activity other than the currently bound app are dropped, as are
        // null regions, so a late icon from a previous binding of a reused cell is not shown. The
        // update is posted through Gdx.app.postRunnable so that it runs on the rendering thread.
        if(packageName.equals(app.getPackagename()) && activityName.equals(app.getClassname()) && region!=null){
            com.badlogic.gdx.Gdx.app.postRunnable(new AppIconUpdater(this,region));
        }
    }

    @Override
    public void onSwipe(boolean requestFocus) {
        animateShow(requestFocus);
        titleLabel.setScrolling(requestFocus);
    }

    public MyAppInfo getApp() {
        return app;
    }

    @Override
    public void onSwipeEnd() {
        // The title is emptied and its scrolling stopped here; the next bindApp sets the text
        // again.
        resetContent();
        titleLabel.setText((CharSequence) "");
        titleLabel.setScrolling(false);
        titleLabel.setAlignFlags(1);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
    }

}
