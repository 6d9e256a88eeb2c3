/*
 * Once started, handles a message each second and measures the seconds played on the video-play
 * timer since the owner's startPosition. On each whole 120-second mark it sends the owner's
 * current play record again with msg "caltime", but only when the play mode allows heartbeat
 * reporting and the owner's state is 2. PlayLogger starts it with setRunning(true) plus
 * sendEmptyMessage, and stops it with setRunning(false) plus removeCallbacksAndMessages.
 */
package com.calmelia.tv.logger.util.logsystem;

import android.os.Handler;
import android.os.Message;

import com.calmelia.tv.logger.util.PlayTimers;
import com.calmelia.tv.player.util.play.PlayRecorder;

/**
 * 点播心跳
 */
final class HeartbeatHandler extends Handler {

    private boolean running = false;
    private PlayLogger owner;

    HeartbeatHandler(PlayLogger ref) {
        owner = ref;
    }

    /**
     * Synchronized because PlayLogger flips the flag while handleMessage reads it.
     */
    final synchronized void setRunning(boolean r) {
        running = r;
    }

    final synchronized boolean isRunning() {
        return running;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // A tick that arrives after a stop clears the queue instead of rescheduling, which ends
        // the loop.
        if (!isRunning()) {
            removeCallbacksAndMessages(null);
            return;
        }
        // The next tick is queued first, so the one-second cadence goes on whichever branch runs
        // below.
        sendEmptyMessageDelayed(0, 1000L);
        long startPosition = owner.startPosition;
        // -1 means onStart never recorded a start, so the whole timer value counts as played time.
        if (startPosition == -1L) {
            startPosition = 0;
        }
        final int duration =
                (int) (PlayTimers.getTimer("com.sohu.app.tag.video_play").getCurrentTime() / 1000L - startPosition);
        int calTime = duration / 120;
        boolean caltime = false;
        // With duration 240, calTime is 2 and the remainder is 0, so a report goes out. Duration 0
        // gives calTime 0 and is skipped, so no report is sent at the very start.
        if (calTime > 0 && (duration % 120 == 0)) {
            String logMsg = "It's a heartbeating, duration:" + duration;
            //统计日志，每档120s
            if (owner.currentLogItem != null && PlayLogger.shouldReport(owner.playMode, true)
                    && owner.state == 2) {
                caltime = true;
                owner.currentLogItem.setMsg("caltime");
                owner.currentLogItem.setPlayTime(String.valueOf(duration));
                owner.currentLogItem.setStartTime(String.valueOf(System.currentTimeMillis()));
                PlayRecorder.reportPlay(owner.currentLogItem);
                String logMsg1 = "send caltime, msg:" + owner.currentLogItem.getMsg();
            }
        } else {
            String logMsg = "It's a heartbeat, duration:" + duration;
        }
        String logType;
        if (owner.state == 1)
            logType = "\u5f00\u59cb\u52a0\u8f7d...";
        else
            logType = "videoStart";
        if (caltime)
            logType = "caltime";
    }
}
