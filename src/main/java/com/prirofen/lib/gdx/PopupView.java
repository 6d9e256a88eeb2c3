/*
 * Popup actor shown over a page. show marks it shown, hands it to the page's showDialog,
 * optionally starts showAction, then calls onShown. hideWithResult clears the flag and either
 * dismisses at once or chains hideAction with a HideTask that dismisses afterwards.
 * releaseChildren, called from dispose, releases descendant actors and sets needsRecycle, which
 * dismissChildren reads.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;

import java.util.List;

public class PopupView extends FocusDispatcher implements Disposable {


    public PopupView(BasePage2 host) {
        super(host);
    }

    /**
     * Set only by releaseChildren once a Releasable has been released; until then dismissChildren
     * leaves Labels alone.
     */
    private boolean needsRecycle = false;

    /**
     * Package-private so HideTask can notify it once the hide animation ends.
     */
    PopupListener listener;

    boolean shown = false;

    public static com.badlogic.gdx.a.a.Action createShowAnimation() {
        // Scaling to 2.5 and fading to alpha 0.3 run side by side, each with 0.2 as its last
        // argument.
        return com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.scaleTo(2.5f, 2.5f, 0.2f),
                com.badlogic.gdx.a.a.a.Actions.alpha(0.3f, 0.2f));
    }

    public static com.badlogic.gdx.a.a.Action createScaleAnimation() {
        // The first scaleTo has no duration argument, so the actor jumps to 2.5 before the 0.2
        // scale back to 1.
        return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.scaleTo(2.5f, 2.5f),
                com.badlogic.gdx.a.a.a.Actions.scaleTo(1f, 1f, 0.2f));
    }

    public static com.badlogic.gdx.a.a.Action createRotateAnimation() {
        // Despite the name, this only wraps a moveTo to (0, -720) in parallel; there is no
        // rotation action.
        return com.badlogic.gdx.a.a.a.Actions.parallel(com.badlogic.gdx.a.a.a.Actions.moveTo(0f, -720f, 0.2f));
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    public boolean isShown() {
        return shown;
    }

    public void show() {
        // Keeps a second show from calling showDialog and onShown again.
        if (shown)
            return;
        shown = true;
        this.getPage().showDialog(this);
        if (showAction != null) {
            // Passes half the screen size, e.g. 540 and 960 on a 1080x1920 screen.
            this.e(ScreenUtil.getScreenWidth() / 2f, ScreenUtil.getScreenHeight() / 2f);
            this.addAction(showAction);
        }
        if (listener != null)
            listener.onShown(this);
    }

    public boolean isCancelable() {
        return false;
    }

    public void hide() {
        hideWithResult(null);
    }

    public void dismiss() {
        hide();
    }

    public void dismissChildren() {
        List<com.badlogic.gdx.a.a.Actor> allFocusableActors = FocusFinder.getAllFocusableActors(this);

        if (allFocusableActors == null) {
            return;
        }
        // Only Labels among the focusable actors are checked.
        for (com.badlogic.gdx.a.a.Actor object : allFocusableActors) {
            if (object instanceof com.badlogic.gdx.a.a.b.Label && needsRecycle)
                ((com.badlogic.gdx.a.a.b.Label) object).checkTexture();
        }
    }

    private com.badlogic.gdx.a.a.Action showAction;
    private com.badlogic.gdx.a.a.Action hideAction;

    public void setShowAction(com.badlogic.gdx.a.a.Action showAction) {
        this.showAction = showAction;
    }

    public void releaseChildren(com.badlogic.gdx.a.a.Group group) {

        List<com.badlogic.gdx.a.a.Actor> allFocusableActors = FocusFinder.getAllFocusableActors(group);

        if (allFocusableActors == null) {
            return;
        }
        // The checks are independent, so an actor that implements Releasable can also match one of
        // the class checks below.
        for (com.badlogic.gdx.a.a.Actor actor : allFocusableActors) {

            Logger.debug("dialog", "dialog free a is " + actor);
            if (actor instanceof Releasable) {
                needsRecycle = true;
                ((Releasable) actor).release();
            }
            if (actor instanceof com.badlogic.gdx.a.a.b.Image) {
                com.badlogic.gdx.a.a.b.Image iv = (com.badlogic.gdx.a.a.b.Image) actor;
                Utils.notifyState(iv, 2);
            }
            if (actor instanceof AbsListView2) {
                Logger.info("test", "回收AbsListView");
                ((AbsListView2) actor).dispose();
            }
        }
    }

    public void hideWithResult(Object result) {
        // The flag is cleared before any hide animation ends, so show can run again while
        // hideAction is still playing.
        shown = false;
        if (hideAction != null) {
            this.e(ScreenUtil.getScreenWidth() / 2f, ScreenUtil.getScreenHeight() / 2f);
            // HideTask comes after hideAction in the sequence, so dismissDialog and onHidden wait
            // for the animation.
            this.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(hideAction, com.badlogic.gdx.a.a.a.Actions.run(new HideTask(this, result))));
        } else {
            this.getPage().dismissDialog(this);
            if (listener != null)
                listener.onHidden(this, result);
        }
    }

    private com.badlogic.gdx.a.a.Actor content;

    /**
     * Shows the actor in the popup in place of the content set before.
     */
    public void setContent(com.badlogic.gdx.a.a.Actor content) {
        // Only the previous content is detached; actors added through addChild stay.
        if (this.content != null)
            this.content.removeFromParent();
        this.content = content;
        c(content);
    }

    public void addChild(com.badlogic.gdx.a.a.Actor actor) {
        c(actor);
    }

    public void setHideAction(com.badlogic.gdx.a.a.Action hideAction) {
        this.hideAction = hideAction;
    }

    @Override
    public void dispose() {
        releaseChildren(this);
    }
}
