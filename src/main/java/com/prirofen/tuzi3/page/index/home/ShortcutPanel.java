/*
 * Groups the two left-hand tiles of the home page: a button that opens RecommendAppPage and a tile
 * for the first cached app. The panel listens for selection and focus on both children. A focused
 * child and the panel itself are brought to the front, and selecting the app tile reports and
 * launches that app. refreshFirstApp re-reads the cache and rebinds the tile, and AppListPage
 * calls it after each list refresh.
 */
package com.prirofen.tuzi3.page.index.home;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.page.apps.RecommendAppPage;

import java.util.HashMap;
import java.util.List;

public class ShortcutPanel extends com.badlogic.gdx.a.a.Group implements ActorSelectListener, ActorStateListener {

    private AllAppButton allAppButton;
    private ShortcutAppItem recentItem;
    /**
     * Holds the first entry of the cached list, or null when the cache returns null or an empty
     * list.
     */
    private MyAppInfo firstApp = null;

    public ShortcutPanel(BasePage2 page) {
        super(page);
        c_(198, 405);

        allAppButton = new AllAppButton(getResources());
        allAppButton.a_(0, 137);
        allAppButton.setFocusListener((ActorStateListener) this);
        allAppButton.setName("allApp");
        allAppButton.setEventListener((ActorSelectListener) this);
        c(allAppButton);

        recentItem = new ShortcutAppItem(getResources());
        recentItem.a_(0, 0);
        recentItem.setFocusListener((ActorStateListener) this);
        recentItem.setEventListener((ActorSelectListener) this);
        c(recentItem);

        refreshFirstApp();
    }

    @Override
    public void a(com.badlogic.gdx.a.a.Group group, boolean focused) {
        if(focused){
            this.toFront();
        }
        super.a(group, focused);
    }

    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        // Selections on the app tile are ignored while no app is bound to it.
        if (actor == recentItem && recentItem.getApp() != null) {
            MyAppInfo app = recentItem.getApp();
            HashMap<String,String>map=new HashMap<String,String>();
            map.put("name",app.getTitle());
            com.b.a.f.a(App.instance, "userAppClick", map);
            AllAppInfo.openAppByActivity(App.instance, app.getPackagename(), app.getClassname());
        }
        if(actor==allAppButton){
            getResources().startPageWithArgs(RecommendAppPage.class, null);
        }
    }

    @Override
    public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean focused) {
        if (focused) {
            // Raising the child puts it above its sibling tile, and raising the panel puts it
            // above the other children of its parent, such as the grid in AppListPage.
            actor.toFront();
            this.toFront();
        }
    }

    public void refreshFirstApp(){
        List<MyAppInfo> appList = AppListCache.getInstance().getApps();
        if(appList!=null && appList.size()>0){
            firstApp = appList.get(0);
        }else{
            firstApp = null;
        }
        // Index 2 is a fixed value that ShortcutAppItem only stores. count falls back to 0 when
        // the cache returns null.
        recentItem.bindApp(firstApp, 2, appList == null ? 0 : appList.size());
    }
}
