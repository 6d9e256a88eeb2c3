/*
 * Performs a posted refresh of AppListPage. It refills the shared app list from the cache without
 * the first entry, hands the list to the adapter, lays out the grid again, restores the selection
 * and focus state, and rebinds the shortcut panel.
 */
package com.prirofen.tuzi3.page.index.home;

import com.prirofen.tuzi3.data.user.AppListCache;

class RefreshTask implements Runnable {
    final AppListPage owner;

    RefreshTask(AppListPage appListPage) {
        this.owner = appListPage;
    }

    @Override
    public void run() {
        if (owner.adapter != null) {
            owner.appList.clear();
            owner.appList.addAll(AppListCache.getInstance().getApps());
            if (!owner.appList.isEmpty()) {
                owner.appList.remove(0);
            }
            owner.adapter.setApps(owner.appList);
            owner.scroller.onBeforeLayout();
            owner.scroller.setSelection(owner.selectedIndex, owner.hasFocus);
            owner.recommendPanel.refreshFirstApp();
        }
    }
}
