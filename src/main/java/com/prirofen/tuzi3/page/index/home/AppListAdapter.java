/*
 * Supplies AppGridCell views to the grid from a list of MyAppInfo. When a view is passed in, it is
 * reused and rebound to the requested position. The list reference is shared with AppListPage,
 * which refills it and passes it back through setApps.
 */
package com.prirofen.tuzi3.page.index.home;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.apps.MyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends PageItemBase {

    private List<MyAppInfo> apps = new ArrayList<MyAppInfo>();
    private boolean loaded = true;
    private BasePage2 host;

    public AppListAdapter(BasePage2 page, List<MyAppInfo> _apps) {
        apps = _apps;
        host = page;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor view) {
        Logger.d("AppListAdapter","从adapter中："+position);
        AppGridCell gridCell;
        if (view == null) {
            gridCell = new AppGridCell(host);
            // The user data records only the position the cell was first created for; reused cells
            // keep that original value.
            gridCell.setUserData(Integer.valueOf(position));
        } else {
            gridCell = (AppGridCell) view;
        }
        // bindApp receives position as index and the list size as count, and these two values
        // drive the background, shadow and clip choices.
        gridCell.bindApp(apps.get(position), position, apps.size());
        return gridCell;
    }

    public void setApps(List<MyAppInfo> appList){
        apps = appList;
    }
}
