/*
 * Horizontally scrolling container that moves its pages by a shared offset. scrollBy clamps a
 * target, and a ScrollOffsetAction driven from a(float) writes offset over time; draw then applies
 * the change to each page's x. D-pad keys go first to the focused item, then move focus with
 * FocusFinder, scrolling only when the new focus nears either edge of a 1280-wide view. A
 * touch-down inside the bounds cancels the running scroll and records positions that later moves
 * turn into scroll deltas. Children added through c(Actor) are shifted right by pageMargin and can
 * extend contentWidth, which sets the scroll limit.
 */
package com.prirofen.lib.scroll.pager;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.a.TemporalAction;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.resource.Sound;
import com.prirofen.lib.scroll.ClipGroup;

import java.util.ArrayList;
import java.util.List;

public class PageScrollView extends ClipGroup {

    /**
     * Current scroll position, package-visible so ScrollOffsetAction can write it each frame; a
     * larger value moves the pages left.
     */
    float offset = 0;
    /**
     * Offset already applied to page positions; draw shifts pages only by the difference from
     * offset.
     */
    private float lastOffset = 0;
    /**
     * Each child added through c(Actor), in insertion order; only these are shifted when the
     * offset changes.
     */
    private List<Actor> pages = new ArrayList<Actor>();
    private ScrollOffsetAction scrollAction = null;
    private float pageMargin = 70;
    private Actor currentItem = null;
    /**
     * Right edge, margin included, of the farthest child counted in c(Actor); it sets the upper
     * limit in clampOffset.
     */
    private float contentWidth = 0;

    public PageScrollView(BasePage2 pp) {
        super(pp);
    }

    /**
     * action must be a ScrollOffsetAction or the cast throws; the field holds one action, so a new
     * scroll replaces the old one after it is finished.
     */
    private void setAction(TemporalAction action, boolean cancelCurrent) {
        if (cancelCurrent) cancelAction();
        this.scrollAction = (ScrollOffsetAction) action;
    }

    private void startAction(ScrollOffsetAction action) {
        setAction(action, true);
    }

    /**
     * Any key other than a D-pad key that the focused item declines returns false, so keyDown
     * passes it to the base class.
     */
    private boolean moveByKey(int keyCode, float duration) {
        boolean handled = false;
        if (currentItem != null)
            handled = currentItem.keyDown(keyCode);
        if (handled)
            return handled;

        if (!handled) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    handled = moveToNeighbor(keyCode, duration);
                    break;
            }
        }
        return handled;
    }

    private boolean moveByKeyRepeat(int keyCode, long flag, float duration) {
        return moveByKey(keyCode, 0.2f);
    }

    /**
     * Returns true only when a scroll was started; a new focus already inside the margins becomes
     * currentItem but leaves the key unhandled. Without a currentItem the default focus is the
     * starting point, and the move sound plays on each call, found or not.
     */
    private boolean moveToNeighbor(int keyCode, float duration) {
        boolean handled = false;
        if (currentItem == null)
            currentItem = getFocusContainer().findDefaultFocus();
        int dir = keyToDirection(keyCode);
        Actor newFocus = FocusFinder.findNextFocus(currentItem, dir, this);
        if (newFocus != null) {
            // The view scrolls only when the new focus comes within pageMargin of 0 or of 1280.
            // With margin 70 and getX() 40 it scrolls by -30; with getX() 1200 and getWidth() 100 it scrolls by
            // 1200+100-1280+70 = 90.
            if (newFocus.getX() < pageMargin) {
                scrollBy(newFocus.getX() - pageMargin, duration);
                handled = true;
                newFocus.F();
            } else if (newFocus.getX() + newFocus.getWidth() > 1280 - pageMargin) {
                scrollBy(newFocus.getX() + newFocus.getWidth() - 1280 + pageMargin, duration);
                handled = true;
                newFocus.F();
            }
            currentItem = newFocus;
        }
        Sound.movePlay();
        return handled;
    }

    // maps a D-pad key code to the direction code used by FocusFinder
    public static int keyToDirection(int code) {
        int dir = 0;
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP:
                dir = FocusFinder.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                dir = FocusFinder.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                dir = FocusFinder.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                dir = FocusFinder.FOCUS_RIGHT;
                break;
        }
        return dir;
    }

    /**
     * Key-repeat state: time and code of the previous key, and the time summed over a run of fast
     * repeats.
     */
    long lastKeyTime = 0;
    int lastKeyCode = -1;
    int keyHoldTime = 0;
    float flingVelocity = 0;

    /**
     * The same key again within 200 ms counts as a repeat and scrolls over 0.2 s; otherwise the
     * first-press path uses 0.5 s. Example: the same key at 1000 and 1150 ms gives interval 150
     * and keyHoldTime 150; another at 1400 ms has a 250 gap and resets keyHoldTime. lastKeyTime 0
     * sends the very first key to the first-press path.
     */
    private boolean handleKeyPress(int keyCode) {
        boolean handled = false;
        long now = SystemClock.uptimeMillis();
        if (keyCode == lastKeyCode && lastKeyTime != 0) {
            long interval = now - lastKeyTime;
            if (interval < 200) {
                keyHoldTime += interval;
                if (interval <= 0)
                    interval = 50;
                handled = moveByKeyRepeat(keyCode, interval, keyHoldTime);
            } else {
                keyHoldTime = 0;
                handled = handleKeyFirstPress(keyCode);
            }
        } else {
            keyHoldTime = 0;
            handled = handleKeyFirstPress(keyCode);
        }
        lastKeyTime = now;
        lastKeyCode = keyCode;
        return handled;
    }

    private boolean handleKeyFirstPress(int keyCode) {
        return moveByKey(keyCode, 0.5f);
    }

    /**
     * True only when the clamped target differs from offset: with offset 0, delta -10 clamps back
     * to 0 and gives false.
     */
    private boolean canScrollBy(float delta, float duration) {
        return (offset != clampOffset(offset + delta));
    }

    /**
     * Pages move by lastOffset - offset: going from offset 0 to 90 shifts each page 90 to the
     * left.
     */
    private void updateChildOffsets(float offset) {
        if (lastOffset != offset)
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).a_(pages.get(i).getX() + lastOffset - offset, pages.get(i).getY());
            }
        else
            return;
        lastOffset = offset;
    }

    private float clampOffset(float offset) {
        // Valid range is 0 to contentWidth - getWidth() + pageMargin. With contentWidth 2000, getWidth() 1280
        // and margin 70, the top is 790.
        if (offset < 0)
            offset = 0;
        else if (offset > contentWidth - getWidth() + pageMargin)
            offset = contentWidth - getWidth() + pageMargin;
        return offset;
    }

    /**
     * The scroll action is advanced here by the frame delta, so scrolling runs only while this
     * group is acted.
     */
    @Override
    public void a(float delta) {
        super.a(delta);
        if (scrollAction != null)
            scrollAction.act(delta);
    }

    /**
     * On gaining focus, the default focus becomes currentItem and is scrolled into view by the
     * same margin rule as key moves, over 0.5 s, before the base class handles focus.
     */
    @Override
    public void a(Group group, boolean gainFocus) {
        if (gainFocus) {
            currentItem = getFocusContainer().findDefaultFocus();
            if (currentItem != null) {
                if (currentItem.getX() < pageMargin) {
                    scrollBy(currentItem.getX() - pageMargin, 0.5f);
                } else if (currentItem.getX() + currentItem.getWidth() > 1280 - pageMargin) {
                    scrollBy(currentItem.getX() + currentItem.getWidth() - 1280 + pageMargin, 0.5f);
                }
            }
        }
        super.a(group, gainFocus);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Offset changes from the action reach page positions only here, at draw time.
        updateChildOffsets(offset);
        super.draw(batch, parentAlpha);
    }

    /**
     * Touch tracking: the touch-down point, the last seen position and the touch-down time, all
     * set in c(int, int).
     */
    int touchY = 0;
    int touchX = 0;
    int lastY = 0;
    int lastX = 0;
    int lastDragX = 0;
    int lastDragY = 0;
    long touchDownTime = 0;

    /**
     * Returns false without scrolling when the offset is already at the limit in that direction,
     * which lets dispatchTouchMoved hand the move to the base class.
     */
    protected boolean scrollByDrag(int x, int y, int delta, float duration) {
        if (!canScrollBy(delta, duration))
            return false;
        scrollBy(delta, duration);
        lastDragY = x;
        lastDragX = y;
        return true;
    }

    @Override
    public boolean touchDragged(int pointer, int x, int y, int deltaX, int deltaY) {
        // Events outside the bounds go to the default drag handling.
        if (!getBounds().contains(x, y))
            return super.touchDragged(pointer, x, y, deltaX, deltaY);
        int delta = x - deltaX;
        // Scrolls only when the drag can move the offset in that direction.
        if (canScrollBy(delta, 0)) {

            // A scrollable drag counts as handled even when touchTime is 0 and no 0.1 s scroll
            // starts.
            long touchTime = SystemClock.uptimeMillis() - touchDownTime;

            canScrollBy(delta, 0);
            if (touchTime != 0) {

                scrollBy(delta, 0.1f);

            }

            return true;
        }

        return false;

    }

    /**
     * The finished action stays in scrollAction until startAction replaces it.
     */
    public void cancelAction() {
        if (scrollAction != null)
            scrollAction.finish();
    }

    /**
     * Each added child is shifted right by pageMargin; when A() returns true, contentWidth grows
     * to its right edge: x 500, width 300 and margin 70 give 870. Children whose A() is false are
     * still shifted and scrolled but do not extend the limit.
     */
    @Override
    public void c(Actor actor) {
        float x = actor.getX();
        actor.a_(x + pageMargin, actor.getY());

        if (actor.A()) {
            if (contentWidth < x + pageMargin + actor.getWidth())
                contentWidth = x + pageMargin + actor.getWidth();
        }
        pages.add(actor);
        super.c(actor);
    }

    // only children that overlap the screen horizontally are drawn
    @Override
    protected void c(SpriteBatch spriteBatch, float parentAlpha) {
        // Example: a child at absolute x -100 with width 150 still overlaps (50 > 0) and is drawn;
        // begin and end bracket the loop so changes to children during drawing do not disturb it.
        SnapshotArray<Actor> children = getChildren();
        Actor[] actors = children.begin();
        for (int i = 0, n = children.size; i < n; ++i) {
            Actor child = actors[i];
            float x = child.getAbsoluteX();
            if (child.getWidth() + x > 0 && x < ScreenUtil.getScreenWidth()) {
                child.draw(spriteBatch, parentAlpha);
            }

        }
        spriteBatch.flush();
        children.end();
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The base class sees the key only when neither the focused item nor the focus and scroll
        // logic used it.
        boolean handled = handleKeyPress(keyCode);
        if (!handled)
            handled = super.keyDown(keyCode);
        return handled;
    }

    @Override
    public boolean c(int x, int y) {
        // Only a touch-down inside the bounds stops the scroll and resets tracking; one outside
        // returns false without reaching the base class.
        if (getBounds().contains(x, y)) {
            cancelAction();
            touchY = y;
            touchX = x;
            lastY = y;
            lastX = x;
            lastDragY = x;
            lastDragX = y;
            touchDownTime = SystemClock.uptimeMillis();

            return super.c(x, y);
        }
        return false;

    }

    @Override
    public boolean dispatchTouchMoved(int x, int y) {
        boolean handled = false;
        // The bounds test uses the touch-down point, so a drag that began inside keeps scrolling
        // after leaving the bounds. delta is lastX - x: moving from 500 to 480 gives 20, raising
        // offset and moving pages left; a lastX of 0 or less gives 0.
        if (getBounds().contains(touchX, touchY)) {
            handled = scrollByDrag(x, y, lastX > 0 ? lastX - x : 0, 0);

            lastY = y;
            lastX = x;
        } else
            return super.dispatchTouchMoved(x, y);
        if (!handled)
            handled = super.dispatchTouchMoved(x, y);
        return handled;

    }


    /**
     * @param clipEnabled
     */
    public void setClipEnabled(boolean clipEnabled) {
        // The rectangle uses the size at call time; passing false does nothing here.
        if (clipEnabled) {
            setClipRect(new Rectangle(0, 0, getWidth(), getHeight()));
        }
    }

    /**
     * Targets are clamped first, and no action is made when that leaves the offset unchanged. A
     * negative duration follows distance at 0.001 s per unit, held between 0.2 and 0.4 s: 300
     * gives 0.3 s, 100 gives 0.2 s, 800 gives 0.4 s.
     */
    public void scrollBy(float delta, float duration) {
        float start = offset;
        float end = clampOffset(offset + delta);
        if (start != end) {
            ScrollOffsetAction a = new ScrollOffsetAction(this, start, end);
            if (duration < 0) {
                final float absDistance = Math.abs(end - start);
                duration = Math.min(absDistance * 0.001f, 0.4f);
                if (duration < 0.2f)
                    duration = 0.2f;
            }

            a.setDuration(duration);
            a.setInterpolation(Interpolation.pow5Out);

            startAction(a);
        }
    }


    /**
     * Children added earlier keep the shift they got in c(Actor); the new margin affects later
     * additions, clamping and edge checks.
     */
    public void setPageMargin(float pageMargin) {
        this.pageMargin = pageMargin;
    }

    /**
     * Clearing currentItem makes the next key move start from the default focus.
     */
    public void scrollToPosition(float duration) {
        scrollBy(-offset, duration);
        currentItem = null;
    }

    /**
     * Target offset is contentWidth + pageMargin - 1280, e.g. 790 for contentWidth 2000 and margin
     * 70, still capped by clampOffset; nothing scrolls when content plus margin fits in 1280.
     */
    public void scrollToEnd(float duration) {
        if ((contentWidth + pageMargin) > 1280)
            scrollBy((contentWidth + pageMargin - 1280) - offset, duration);
        currentItem = null;
    }

}
