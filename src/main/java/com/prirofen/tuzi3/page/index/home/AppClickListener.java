/*
 * Handles a confirmed grid cell. It passes the app title under the key name, with the event string
 * userAppClick, to com.b.a.f.a, and then launches the app's activity by package and class name.
 */
package com.prirofen.tuzi3.page.index.home;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.apps.MyAppInfo;

import java.util.HashMap;

class AppClickListener implements ChildFocusHandler {
    final AppListPage owner;

    AppClickListener(AppListPage outer) {
        this.owner = outer;
    }

    public void onChildFocus(com.badlogic.gdx.a.a.Actor view, int position, AbsListView2 listView) {
        // The cast relies on the grid holding only AppGridCell views, which are the only views
        // AppListAdapter.getView creates.
        AppGridCell gridCell = (AppGridCell) view;
        MyAppInfo app = gridCell.getApp();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", app.getTitle());
        com.b.a.f.a(App.instance, "userAppClick", map);
        AllAppInfo.openAppByActivity(App.instance, app.getPackagename(), app.getClassname());
    }
}
