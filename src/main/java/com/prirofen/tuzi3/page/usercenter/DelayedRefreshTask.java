/*
 * Delayed step of UserCenterPage's enter action. It posts a UserCenterRefreshTask, which reaches
 * the page through this task's page field.
 */
package com.prirofen.tuzi3.page.usercenter;

class DelayedRefreshTask implements Runnable {
    final UserCenterPage page;
    DelayedRefreshTask(UserCenterPage page) {
        this.page = page;
    }
    @Override
    public void run() {
        com.badlogic.gdx.Gdx.app.postRunnable(
                new UserCenterRefreshTask(this));
    }
}
