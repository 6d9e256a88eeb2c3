/*
 * Cross-fades between two actors of a TuziNetWorkView. On run it clears pending actions on
 * firstItem, secondItem and thirdItem and passes false to each one's a_. It then queues one
 * sequence on the outgoing actor and another on the incoming one; a null actor gets no sequence.
 */
package com.prirofen.tuzi3.widgets;

class SwitchAnimationTask implements Runnable {
    final TuziNetWorkView view;
    private final com.badlogic.gdx.a.a.Actor firstButton;
    private final com.badlogic.gdx.a.a.Actor secondButton;


    /**
     * Constructor of SwitchAnimationTask.
     * @param tuziNetWorkView TuziNetWorkView this inner class belong to.
     */
    SwitchAnimationTask(final TuziNetWorkView tuziNetWorkView,
                               final com.badlogic.gdx.a.a.Actor firstButton,
                               final com.badlogic.gdx.a.a.Actor secondButton) {
        this.view = tuziNetWorkView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void run() {
        // labels are shown dimmed, other items fully opaque
        float firstAlpha = firstButton instanceof com.badlogic.gdx.a.a.b.Label ? 0.4f : 1f;
        float secondAlpha = secondButton instanceof com.badlogic.gdx.a.a.b.Label ? 0.4f : 1f;
        // Clearing every item first stops a cross-fade that is still in progress from finishing
        // after this one has started.
        this.view.firstItem.clearActions();
        this.view.secondItem.clearActions();
        this.view.thirdItem.clearActions();
        this.view.firstItem.a_(false);
        this.view.secondItem.a_(false);
        this.view.thirdItem.a_(false);
        // fade out the current item, then fade in the next one
        if (firstButton != null) {
            firstButton.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
                    com.badlogic.gdx.a.a.a.Actions.run(new ShowButtonRunnable(this, firstButton)),
                    com.badlogic.gdx.a.a.a.Actions.alpha(firstAlpha),
                    com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 0.5f),
                    com.badlogic.gdx.a.a.a.Actions.run(new HideButtonRunnable(this, firstButton)))
            );
        }
        if (secondButton != null) {
            // Both sequences start together. The incoming actor holds alpha 0 for the 0.5 s the
            // outgoing one takes to fade, then rises to secondAlpha over the next 0.5 s, so a
            // switch takes 1 s. A Label ends at 0.4 and anything else at 1.
            secondButton.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
                    com.badlogic.gdx.a.a.a.Actions.run(new ShowSecondButtonRunnable(this, secondButton)),
                    com.badlogic.gdx.a.a.a.Actions.alpha(0.0f),
                    com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 0.5f),
                    com.badlogic.gdx.a.a.a.Actions.alpha(secondAlpha, 0.5f))
            );
        }

    }
}
