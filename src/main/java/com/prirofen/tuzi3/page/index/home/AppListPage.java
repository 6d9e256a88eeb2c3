/*
 * Builds the home app area: a ShortcutPanel for the first cached app and a three-column GridView
 * for the rest. The page shares appList with its adapter. Whenever AppListCache reports a change,
 * the page rebuilds that list without the first app, lays out the grid again, rebinds the shortcut
 * panel and restores the selection. The listener objects write selectedIndex and hasFocus back
 * into the page so that a refresh can restore them, and draw keeps the panel's position tied to
 * the grid's scroll offset.
 */
package com.prirofen.tuzi3.page.index.home;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.data.user.AppListListener;

import java.util.ArrayList;

public class AppListPage extends com.badlogic.gdx.a.a.Group implements AppListListener {
    /**
     * Holds the scroll offset seen at the last draw, so the panel is moved only when the offset
     * changes.
     */
    private float lastScrollX = .0f;
    /**
     * Set when a refresh could not run immediately; P performs the refresh later.
     */
    private boolean refreshPending = false;
    ShortcutPanel recommendPanel;
    GridView scroller;
    /**
     * Holds the last position reported by PositionListener, reset to 0 when the grid scrolls back
     * to the start.
     */
    int selectedIndex = 0;
    boolean hasFocus = false;
    ArrayList<MyAppInfo> appList = new ArrayList<>();
    AppListAdapter adapter;

    public AppListPage(BasePage2 page) {
        super(page);
        c_(1280,720);

        appList.clear();
        // appList is the same object handed to the adapter below, so later clear and addAll calls
        // also change the adapter's data.
        appList.addAll(AppListCache.getInstance().getApps());
        // the first app is shown by the shortcut panel
        if (!appList.isEmpty()) {
            appList.remove(0);
        }
        adapter = new AppListAdapter(page, appList);

        recommendPanel = new ShortcutPanel(getResources());
        recommendPanel.a_(70, 119);
        recommendPanel.setToggleListener(new FocusChangeListener(this));
        c(recommendPanel);

        setCullingArea(new Rectangle(0, 0, 1280, 720));
        scroller = new GridView(getResources());
        scroller.c_(1280, 405);
        scroller.setColumnCount(3);
        scroller.setClipEnabled(false);
        scroller.a_(0, 119);
        scroller.setOrientation(1);
        scroller.setOffsetX(274);
        scroller.setOffsetY(70);
        scroller.setItemClickListener(new AppClickListener(this));
        scroller.setItemSelectListener(new PositionListener(this));
        scroller.setFocusChangeListener(new FocusStateListener(this));
        scroller.setSpacingZ(289);
        scroller.setSpacingY(70);
        scroller.setAdapter(adapter);
        c(scroller);
        // The page stays registered with the cache until stopListening is called.
        AppListCache.getInstance().addListener(this);
    }


    @Override
    public void P() {
        super.P();
        // The steps run in this order: replace the data, lay out the grid, rebind the shortcut
        // tile, then restore the last selection and focus state.
        if(refreshPending){
            refreshPending=false;
            if(adapter!=null){
                appList.clear();
                appList.addAll(AppListCache.getInstance().getApps());
                if (!appList.isEmpty()) {
                    appList.remove(0);
                }
                adapter.setApps(appList);
                scroller.onBeforeLayout();
                recommendPanel.refreshFirstApp();
                scroller.setSelection(selectedIndex, hasFocus);
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        // For example, with a scroll offset of 274 the panel is placed at 70 - 274 = -204, so it
        // moves together with the grid.
        if(lastScrollX!=scroller.getScrollOffset()){
            recommendPanel.a_(70 - scroller.getScrollOffset(), 119f);
            lastScrollX = scroller.getScrollOffset();
        }
        super.draw(batch, alpha);
    }

    public void scrollToStart(){
        if(scroller==null || scroller.getScrollOffset()==0){
            return;
        }
        // selectedIndex is also reset so that a later refresh restores position 0.
        scroller.scrollTo(-scroller.getScrollOffset(), 0.2f);
        selectedIndex = 0;
    }


    public void requestRefresh(){
        refreshPending = true;
        // The refresh is posted right away only while the resources are neither active nor
        // released; otherwise the flag stays set and P runs the refresh later.
        if(!this.getResources().isActive() && !this.getResources().isReleased()){
            refreshPending = false;
            com.badlogic.gdx.Gdx.app.postRunnable(new RefreshTask(this));
        }
    }

    public void stopListening(){
        AppListCache.getInstance().removeListener(this);
    }

    @Override
    public void onAppListChanged() {
        requestRefresh();
    }
}
