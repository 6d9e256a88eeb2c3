/*
 * Carries one download progress report to the grid: it logs the raw values, turns downloaded and
 * total into a fraction and hands that fraction to the matching RecommendAppItem.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.log.Logger;

/** Updates download progress bar on UI thread. */
class ProgressUpdater implements Runnable {
    final RecommendAppPage page;
    private final String packageName;
    private final String apkUrl;
    private final int total;
    private final int downloaded;

    ProgressUpdater(RecommendAppPage owner, int downloaded, String pkg, String apkUrl, int total) {
        this.page = owner;
        this.downloaded = downloaded;
        this.packageName = pkg;
        this.apkUrl = apkUrl;
        this.total = total;
    }

    @Override
    public void run() {
    	
    	Logger.d("ApkDown", downloaded + " " + packageName + " " + apkUrl + " " + total + " ");
        // Float division: 30 of 120 gives 0.25, and 120 of 120 gives 1.0, which setProgress treats
        // as finished.
        float progress = (float)this.downloaded / this.total;
        int index = this.page.findAppIndex(this.packageName);
        // Nothing changes when the package is not in the page's list or the grid returns no item
        // for it.
        if (index != -1) {
            com.badlogic.gdx.a.a.Actor actor = this.page.grid.getItemInRange(index);
            if (actor != null) {
                ((RecommendAppItem)actor).setProgress(progress);
            }
        }

    }
}
