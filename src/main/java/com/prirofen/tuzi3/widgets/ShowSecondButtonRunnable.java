/*
 * Runnable placed first in SwitchAnimationTask's incoming sequence. It passes true to the incoming
 * actor's a_ right after the task passed false, and before the actor's alpha is set to 0.
 */
package com.prirofen.tuzi3.widgets;

class ShowSecondButtonRunnable implements Runnable {
    final SwitchAnimationTask outer;
    private final com.badlogic.gdx.a.a.Actor button;

    /**
     * Constructor.
     * @param switchAnimationTask Outer class.
     */
    ShowSecondButtonRunnable(final SwitchAnimationTask switchAnimationTask,
                                    final com.badlogic.gdx.a.a.Actor firstButton) {
        this.outer = switchAnimationTask;
        this.button = firstButton;
    }

    @Override
    public void run() {
        button.a_(true);
    }
}
