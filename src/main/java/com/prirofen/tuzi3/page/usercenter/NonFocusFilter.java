/*
 * Toggle handler that UserCenterPage adds to its input router. It returns true exactly when gained
 * is false and ignores the actor.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.gdx.ActorToggleHandler;

class NonFocusFilter implements ActorToggleHandler {
    final UserCenterPage page;
    NonFocusFilter(UserCenterPage page) {
        this.page = page;
    }
    @Override
    public boolean onActorToggled(com.badlogic.gdx.a.a.Actor actor, boolean gained) {
        return !gained;
    }
}
