/*
 * Posted by UserCenterPage for the message broadcast. It calls refreshMessageBadge on the page's
 * talentPanel.
 */
package com.prirofen.tuzi3.page.usercenter;

class MsgRefreshTask implements Runnable {
    final UserCenterPage page;
    MsgRefreshTask(UserCenterPage page) {
        this.page = page;
    }
    @Override
    public void run() {
        page.talentPanel.refreshMessageBadge();
    }
}
