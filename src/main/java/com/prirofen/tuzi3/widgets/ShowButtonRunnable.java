/*
 * Runnable placed first in SwitchAnimationTask's outgoing sequence. It passes true to that actor's
 * a_, reversing the a_(false) the task applies to all three items just before.
 */
package com.prirofen.tuzi3.widgets;

class ShowButtonRunnable implements Runnable {
    final SwitchAnimationTask outer;
    private final com.badlogic.gdx.a.a.Actor button;

    /**
     * Constructor.
     * @param switchAnimationTask Outer class.
     */
    ShowButtonRunnable(final SwitchAnimationTask switchAnimationTask,
                              final com.badlogic.gdx.a.a.Actor firstButton) {
        this.outer = switchAnimationTask;
        this.button = firstButton;
    }

    @Override
    public void run() {
        button.a_(true);
    }
}
