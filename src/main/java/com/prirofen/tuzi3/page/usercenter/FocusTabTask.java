/*
 * Posted for the focus data refresh broadcast. It refreshes tab 5 of the page's panel and skips
 * the call while that panel is still null.
 */
package com.prirofen.tuzi3.page.usercenter;

class FocusTabTask implements Runnable {
    final UserCenterPage page;
    FocusTabTask(UserCenterPage page) {
        this.page = page;
    }
    @Override
    public void run() {
        if(page.talentPanel!=null){
            page.talentPanel.refreshTab(5);
        }
    }
    
}
