/*
 * Deferred body of UserCenterPage2.setEmptyVisible, run on the libGDX render thread. It passes the
 * flag to a_ on the page's empty label and image, resets the label to its fixed text and uses
 * owner.count as the image resource id, then gives setHeaderBackground the inverse flag.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

class EmptyStateRunnable implements Runnable {
    final UserCenterPage2 owner;
    private final boolean visible;

    EmptyStateRunnable(UserCenterPage2 owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (owner.emptyLabel != null) {
            owner.emptyLabel.a_(visible);
            owner.emptyLabel.setText((CharSequence) "暂无数据");
        }

        owner.setHeaderBackground(!visible);
        if (owner.emptyImage != null) {
            owner.emptyImage.setResourceId(owner.count);
            owner.emptyImage.a_(visible);
        }
    }
}
