/*
 * Computes the header arrow's x as 986 - countLabel.U() - 29, with y fixed at 24; for example, a
 * U() result of 100 gives an x of 857.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

class HeaderLayoutRunnable implements Runnable {
    final UserCenterHeader owner;

    HeaderLayoutRunnable(UserCenterHeader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.arrowHint.a_(986 - owner.countLabel.U() - 29, 24);
    }
}
