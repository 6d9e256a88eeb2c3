/*
 * Deferred body of showEmptyMessage. It works like the count variant but takes the image resource
 * id from owner.count, so it reflects the most recent setCount.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

class MessageRunnable implements Runnable {
    final UserCenterPage2 owner;
    private final boolean visible;
    private final String text;

    MessageRunnable(UserCenterPage2 owner, boolean visible, String text) {
        this.owner = owner;
        this.visible = visible;
        this.text = text;
    }

    @Override
    public void run() {
        if (owner.emptyLabel != null) {
            owner.emptyLabel.a_(visible);
            owner.emptyLabel.setText((CharSequence) text);
        }
        // setHeaderBackground receives the inverse flag, so the header background and the empty
        // message are never requested visible together.
        owner.setHeaderBackground(!visible);
        if (owner.emptyImage != null) {
            owner.emptyImage.setResourceId(owner.count);
            owner.emptyImage.a_(visible);
        }
    }
}
