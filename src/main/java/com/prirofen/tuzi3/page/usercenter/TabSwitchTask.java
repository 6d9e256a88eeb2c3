/*
 * Stores the requested tab on the owner, then calls b on the owner's six panels so that exactly
 * one panel gets true for tabs 0 to 6. That panel also gets a g_ call, except for tab 6.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.tuzi3.notice.NoticeManager;

class TabSwitchTask implements Runnable {
    final UserCenterPage2 owner;
    private final int tab;
    TabSwitchTask(UserCenterPage2 owner, int tab) {
        this.owner = owner;
        this.tab = tab;
    }
    @Override
    public void run() {
        // Stored before the switch, so an index outside 0 to 6 is still recorded even though no
        // panel changes.
        owner.tabIndex = this.tab;
        switch(this.tab) {
            case 0:
                owner.historyPanel.b(true);
                owner.historyPanel.g_();
                owner.followPanel.b(false);
                owner.profilePanel.b(false);
                owner.friendPanel.b(false);
                owner.collectPanel.b(false);
                owner.messagePanel.b(false);
                break;
            // Runs the same calls as tab 0: only historyPanel gets true.
            case 1:
                owner.historyPanel.b(true);
                owner.historyPanel.g_();
                owner.followPanel.b(false);
                owner.profilePanel.b(false);
                owner.friendPanel.b(false);
                owner.collectPanel.b(false);
                owner.messagePanel.b(false);
                break;
            case 2:
                owner.historyPanel.b(false);
                owner.followPanel.b(false);
                owner.profilePanel.b(false);
                owner.friendPanel.b(false);
                owner.collectPanel.b(false);
                owner.messagePanel.b(true);
                owner.messagePanel.g_();
                // Only tab 2 also calls NoticeManager.update, with "1".
                NoticeManager.getInstance().update("1");
                break;
            case 3:
                owner.historyPanel.b(false);
                owner.followPanel.b(false);
                owner.profilePanel.b(false);
                owner.friendPanel.b(false);
                owner.collectPanel.b(true);
                owner.collectPanel.g_();
                owner.messagePanel.b(false);
                break;
            case 4:
                owner.historyPanel.b(false);
                owner.followPanel.b(false);
                owner.profilePanel.b(false);
                owner.friendPanel.b(true);
                owner.collectPanel.b(false);
                owner.messagePanel.b(false);
                // Unlike tabs 0 and 3, g_ here comes after every b call.
                owner.friendPanel.g_();
                break;
            case 5:
                owner.historyPanel.b(false);
                owner.followPanel.b(true);
                owner.profilePanel.b(false);
                owner.friendPanel.b(false);
                owner.collectPanel.b(false);
                owner.messagePanel.b(false);
                owner.followPanel.g_();
                break;
            case 6:
                owner.historyPanel.b(false);
                owner.followPanel.b(false);
                // Tab 6 gives true to profilePanel and, unlike every other handled tab, makes no
                // g_ call.
                owner.profilePanel.b(true);
                owner.friendPanel.b(false);
                owner.collectPanel.b(false);
                owner.messagePanel.b(false);
                break;
            // Indexes outside 0 to 6 leave every panel as it was.
            default:
                break;
        }
    }
}
