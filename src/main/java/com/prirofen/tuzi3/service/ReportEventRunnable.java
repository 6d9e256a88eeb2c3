/*
 * Sends one event report through TuziApiClient.reportPlay when run. The report carries category,
 * action, label, two extras, the fixed package name and the current user's id.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.util.AccountManager;

class ReportEventRunnable implements Runnable {
    private final String action;
    private final String category;
    private final String extra1;
    private final String extra2;
    private final String label;
    final Tuzi3Service service;

    /**
     * The arguments follow reportPlay's order, except that reportPlay takes the fixed package name
     * between label and extra1.
     */
    ReportEventRunnable(Tuzi3Service service, String category, String action, String label, String extra1, String extra2) {
        this.service = service;
        this.category = category;
        this.action = action;
        this.label = label;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public void run() {
        String uid;
        // A logged-in user's uid is sent; otherwise an empty string is passed as the uid.
        if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
            uid = AccountManager.getInstance().initDataStore().getUid();
        } else {
            uid = "";
        }

        (new TuziApiClient()).reportPlay(this.category, this.action, this.label, "com.prirofen.tuzi3", this.extra1, this.extra2, uid);
    }
}
