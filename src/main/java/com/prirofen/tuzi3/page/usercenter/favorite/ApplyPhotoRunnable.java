/*
 * Runs on the libGDX render thread after PhotoFetchTask posts it, and passes the new avatar URL to
 * the settings page under the "photo" key.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class ApplyPhotoRunnable implements Runnable {
    private final String photoUrl;
    final PhotoFetchTask task;

    ApplyPhotoRunnable(PhotoFetchTask task, String str) {
        this.task = task;
        this.photoUrl = str;
    }

    @Override
    public void run() {
        this.task.listener.page.sendSetting("photo", this.photoUrl);
    }
}
