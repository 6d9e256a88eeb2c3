/*
 * Runnable placed last in SwitchAnimationTask's outgoing sequence. It passes false to the stored
 * actor's a_ only after that actor's 0.5 s fade to zero alpha has run.
 */
package com.prirofen.tuzi3.widgets;

class HideButtonRunnable implements Runnable {
    final SwitchAnimationTask outer;
    private final com.badlogic.gdx.a.a.Actor button;

    /**
     * Constructor.
     * @param switchAnimationTask Outer class.
     */
    HideButtonRunnable(final SwitchAnimationTask switchAnimationTask,
                              final com.badlogic.gdx.a.a.Actor firstButton) {
        this.outer = switchAnimationTask;
        this.button = firstButton;
    }

    @Override
    public void run() {
        button.a_(false);
    }
}
