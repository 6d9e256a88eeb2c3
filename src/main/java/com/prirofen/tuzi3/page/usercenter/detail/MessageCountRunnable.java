/*
 * Deferred body of showEmptyMessageWithCount. It passes the flag to a_ on the page's empty label
 * and image, sets the given text, and gives setHeaderBackground the inverse flag.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

class MessageCountRunnable implements Runnable {
    final UserCenterPage2 owner;
    private final boolean visible;
    private final String text;
    private final int count;

    MessageCountRunnable(UserCenterPage2 owner, boolean visible, String text, int count) {
        this.owner = owner;
        this.visible = visible;
        this.text = text;
        this.count = count;
    }

    @Override
    public void run() {
        if (owner.emptyLabel != null) {
            owner.emptyLabel.a_(visible);
            owner.emptyLabel.setText((CharSequence) text);
        }
        owner.setHeaderBackground(!visible);
        if (owner.emptyImage != null) {
            // The passed count is used as the resource id without being stored in owner.count, so
            // a later EmptyStateRunnable or setEmptyView still uses the stored value.
            owner.emptyImage.setResourceId(count);
            owner.emptyImage.a_(visible);
        }
    }
}
