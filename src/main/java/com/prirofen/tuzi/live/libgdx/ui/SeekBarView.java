/*
 * Draws a playback bar with start and total time labels, a ScrollIndicator and a movable thumb
 * that shows a preview time, and turns key presses into seeks. onPlayerProgress feeds the play
 * time and total length into the indicator. Left and right keys move seekOffset, a pixel offset
 * along the bar. Center or enter converts that offset to milliseconds and reports it through
 * SeekCallback.onSeekPosition. Repeats of the same key less than 200 ms apart make the step grow.
 * Every key clears ready. It is set again by SeekHandler five seconds after the last step, or at
 * once by center, enter or any other key.
 */
package com.prirofen.tuzi.live.libgdx.ui;

import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ScrollIndicator;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;

public class SeekBarView extends Group {
    private Label currentTimeText;
    private Label totalTimeText;
    public ScrollIndicator progressBar;
    private SeekThumbView thumbView;
    private SeekHandler handler;
    /**
     * Package-private so that SeekProgressListener can report through it.
     */
    SeekCallback seekCallback;
    /**
     * False while a seek is in progress. SeekHandler sets it back to true when its delayed message
     * is dispatched.
     */
    boolean ready = true;
    private int hideDelayMillis = 5000;

    /**
     * Offset of the thumb in pixels from the bar's left end. clampOffset keeps it between 0 and
     * the bar width.
     */
    private float seekOffset = 0;
    long lastKeyTime = 0;
    int lastKeyCode = -1;
    /**
     * Running sum of the gaps between fast repeats of the same key; startSeek resets it to 0.
     */
    int pendingSeekMillis = 0;

    public SeekBarView(BasePage2 context) {
        super(context);
        this.c_(1280.0F, 720.0F);
        initControls();
    }


    private float scaleSeekStep(float baseStep, long elapsed) {
        // Below 250 ms the step is unchanged. From 250 ms on it is multiplied by elapsed / 100 and
        // truncated; for example, a step of 8.5 with 300 ms gives 25.
        if (elapsed >= 250) {
            baseStep = (int) (elapsed / 100f * baseStep);
        }
        return baseStep;
    }

    private void accumulateSeek(int keyCode,long elapsed) {
        // Adding to the running total makes the step grow while the key is held. Three gaps of 120
        // ms add up to 360, which gives 3.6 times the base step.
        pendingSeekMillis += elapsed;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            seekBy(false, pendingSeekMillis);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            seekBy(true, pendingSeekMillis);
        }
    }

    private boolean seekBy(boolean forward, long durationMillis) {
        Logger.d("seekbar", "快进或快退： " + forward + " " + durationMillis + " " + ready);
        if (null != seekCallback) {
            seekCallback.onSeekDirection(forward);
        }
        // With a total of 600000 ms and a bar 1020 px wide, computeStep gives 8.5 px. The scaling
        // below leaves that unchanged while the held time is under 250 ms.
        float step = computeStep((int) progressBar.getWidth());
        step = scaleSeekStep(step, durationMillis);
        // Makes every press move the thumb by at least one pixel, even when the total length is
        // large compared with the bar width.
        if (step < 1) {
            step = 1;
        }
        if (forward) {
            seekOffset += step;
        } else {
            seekOffset += -step;
        }
        updateThumb();
        // The preview position in milliseconds goes to the thumb text and to setScrollY. The
        // scroll X value, which onPlayerProgress sets to the play time, is only replaced in
        // commitSeek.
        float position = getSeekPosition();
        String text = formatPosition(position);
        progressBar.setScrollY(position);
        thumbView.setTime(text);
        if (null == handler) {
            handler = new SeekHandler(this, Looper.getMainLooper());
        }
        // keyDown removes pending messages before each step, so only the timer from the last step
        // can fire.
        handler.sendEmptyMessageDelayed(1, hideDelayMillis);
        return true;
    }

    private void initControls() {
        currentTimeText = new Label(getResources(), false);
        currentTimeText.c_(130.0F, 22.0F);
        currentTimeText.a_(0.0F, 17.0F);
        currentTimeText.setFontSize(22);
        currentTimeText.setAlignFlags(68);
        currentTimeText.setText((CharSequence) "00:00:00");
        c(currentTimeText);
        totalTimeText = new Label(getResources(), false);
        totalTimeText.c_(130.0F, 22.0F);
        totalTimeText.a_(1280.0F - 130.0F, 17.0F);
        totalTimeText.setFontSize(22);
        totalTimeText.setAlignFlags(68);
        totalTimeText.setText((CharSequence) "00:00:00");
        c(totalTimeText);
        progressBar = new ScrollIndicator(getResources());
        // The bar is 1020 px wide, fitting between the two 130 px labels. It is placed at x 130,
        // the same 130 that updateThumb adds to seekOffset.
        progressBar.c_(1280.0F - 130.0F - 130.0F, 22.0F);
        progressBar.setTrackResId(R.drawable.live_progressbar_bg);
        progressBar.setYThumbResId(R.drawable.live_progressbar_second_loading);
        progressBar.setXThumbResId(R.drawable.live_progressbar_first_loading);
        progressBar.createChildren();
        progressBar.a_(130.0F, 20.0F);
        c(progressBar);
        thumbView = new SeekThumbView(getResources());
        thumbView.a_(progressBar.getX() + progressBar.getXThumbWidth(),
                progressBar.getY() + 0.0F);
        c(thumbView);
        // SeekStartListener ignores focus changes. SeekProgressListener reports the bar position
        // when the bar is selected.
        progressBar.setFocusListener(new SeekStartListener(this));
        progressBar.setEventListener(new SeekProgressListener(this));
        if (null == handler) {
            handler = new SeekHandler(this, Looper.getMainLooper());
        }
        // Starts the thumb at the indicator's current play position.
        resetProgress();
    }

    private void updateThumb() {
        clampOffset();
        // The 130 is the bar's left offset, so a seekOffset of 0 puts the thumb centre at the
        // bar's start; SeekThumbView subtracts half its own width itself.
        float thumbX = 130 + seekOffset;
        thumbView.a_(thumbX, progressBar.getY());
        float seek_position = getSeekPosition();
        String text = formatPosition(seek_position);
        thumbView.setTime(text);
    }

    private boolean commitSeek() {
        // getSeekPosition converts the pixel offset to milliseconds before the clamp.
        float pos = getSeekPosition();
        pos = clampSeekTime(pos);
        progressBar.setScrollX(pos);
        if (seekCallback != null) {
            seekCallback.onSeekPosition((int) pos);
        }
        // Returns false so that keyDown still passes center and enter to the base class.
        return false;
    }

    private float getSeekPosition() {
        // Converts pixels to milliseconds. For example, 510 px on a 1020 px bar with a total of
        // 600000 ms gives 300000 ms.
        return seekOffset * progressBar.getTotalLength() / getDuration();
    }

    private float getProgressOffset() {
        float progress = progressBar.getScrollX();
        // The factor is bar width divided by total length. So 300000 ms on a 1020 px bar with a
        // total of 600000 ms gives 510 px, which is the inverse of getSeekPosition.
        float ms_per_px = getMillisPerPixel();
        return progress * ms_per_px;
    }

    private int getDuration() {
        // This is the bar width in pixels. clampOffset and getSeekPosition use it as the full
        // range of seekOffset.
        return (int) progressBar.getWidth();
    }

    private float getMillisPerPixel() {
        float total_len = progressBar.getTotalLength();
        // Returns 0 while no total length is known, so resetProgress then puts the offset at 0.
        return (total_len <= 0) ? 0 : getDuration() / total_len;
    }

    private void clampOffset() {
        int max_len = getDuration();
        if (seekOffset < 0) {
            seekOffset = 0;
        } else if (seekOffset > max_len) {
            seekOffset = max_len;
        }
    }

    private boolean handleKeyRepeat(int keyCode) {
        boolean consumed = true;
        long now = System.currentTimeMillis();
        // A different key starts a fresh seek with an unscaled step.
        if (keyCode != lastKeyCode) {
            lastKeyTime = now;
            lastKeyCode = keyCode;
            consumed = startSeek(keyCode);
        } else {
            long elapsed = now - lastKeyTime;
            // Only a repeat of the same key within 200 ms adds to the running total. A slower
            // repeat starts over as if it were a new key.
            if (elapsed < 200) {
                // If the clock did not advance, or went backwards, the gap counts as 50 ms.
                if (elapsed <= 0) {
                    elapsed = 50;
                }
                accumulateSeek(keyCode, elapsed);
                lastKeyTime = now;
                lastKeyCode = keyCode;
                consumed = true;
            } else {
                lastKeyTime = now;
                lastKeyCode = keyCode;
                consumed = startSeek(keyCode);
            }
        }
        return consumed;
    }

    private boolean startSeek(int keyCode) {
        // Resetting the total makes the first step of each burst the base step.
        pendingSeekMillis = 0;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            seekBy(false, pendingSeekMillis);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            seekBy(true, pendingSeekMillis);
        }
        // Returns true for every key. keyDown only sends left and right here.
        return true;
    }

    private int clampStepLevel(float stepWidth) {
        // Step level, kept between 1 and 5
        int currentStep = (int) (stepWidth / 100);
        if (currentStep > 5) {
            currentStep = 5;
        } else if (currentStep < 1) {
            currentStep = 1;
        }
        return currentStep;
    }

    private float computeStep(int progressBarWidth) {
        float duration = progressBar.getTotalLength();
        // total length in seconds
        float ms_per_px = duration / 1000f;
        float currentStep = clampStepLevel(ms_per_px);
        // The step is the level times the bar width divided by the total seconds: 5 * 1020 / 600 =
        // 8.5 px.
        float result = currentStep * (progressBarWidth / ms_per_px);
        return result;
    }

    private float clampSeekTime(float pos) {
        float total_len = progressBar.getTotalLength();
        if (pos < 0) {
            // A negative position becomes 0. A position past the total becomes 1000 below the
            // total, and a position equal to the total is kept.
            pos = 0;
        } else if (pos > total_len) {
            pos = total_len - 1000;
        }
        return pos;
    }

    public static String formatMillis(int time) {
        // For example, 3725000 ms gives 3725 s, 62 min and 1 h, which prints as 01:02:05. Hours
        // are not wrapped.
        int seconds = time / 1000;
        int minutes = (seconds / 60);
        int hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatPosition(float time) {
        // Works like formatMillis but takes a float, truncated to whole seconds.
        int seconds = (int) (time / 1000f);
        int minutes = (seconds / 60);
        int hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public void onPlayerProgress(int cur_time, int buf_time, int total_time) {
        Logger.d("seekbar", "播放器传来的通知信息： " + cur_time + " " + buf_time + " " + total_time + " "
                + ready);
        // Both values are in milliseconds. getProgressOffset and SeekProgressListener read the
        // scroll X value back. The thumb is not moved here; resetProgress does that.
        progressBar.setTotalLength(total_time);
        progressBar.setScrollX(cur_time);
        currentTimeText.setText((CharSequence) formatMillis(cur_time));
        totalTimeText.setText((CharSequence) formatMillis(total_time));
    }

    public void setSeekCallback(SeekCallback callback) {
        seekCallback = callback;
    }

    public void resetProgress() {
        // Starts the next seek from the current play position.
        seekOffset = getProgressOffset();
        updateThumb();
        float seek_position = getSeekPosition();
        String text = formatPosition(seek_position);
        progressBar.setScrollY(seek_position);
        thumbView.setTime(text);
    }

    public boolean isReady() {
        return ready;
    }

    public ScrollIndicator getProgressBar() {
        return progressBar;
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean isEventConsumed = false;
        // Cleared for every key. Only the cases below, or the handler's delayed message, set it
        // again.
        ready = false;
        if (null == handler) {
            handler = new SeekHandler(this, Looper.getMainLooper());
        }
        // Cancels the pending timer, so a key that is held down keeps ready false.
        handler.removeCallbacksAndMessages(null);
        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                isEventConsumed = handleKeyRepeat(keycode);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                isEventConsumed = commitSeek();
                handler.removeCallbacksAndMessages(null);
                ready = true;
                break;
            default:
                handler.removeCallbacksAndMessages(null);
                ready = true;
                break;
        }
        // Keys this view does not consume go on to the base Group.
        if (!isEventConsumed) {
            isEventConsumed = super.keyDown(keycode);
        }
        return isEventConsumed;
    }

}
