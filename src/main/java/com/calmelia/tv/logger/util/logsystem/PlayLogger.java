/*
 * Keeps one process-wide playback session and reports its play records and quality records through
 * PlayRecorder. onPlayCount opens a session for a new video id, stamping a playId from the current
 * time. The load, start, pause, suspend and stop callbacks then move state and drive the shared
 * video-play timer, and HeartbeatHandler ticks while loading or playing. In play mode 0, onStart
 * creates a BufferTracker, onBuffer feeds it, reportLoadTime flushes finished events, and onStop
 * sends a final quality record and drops the tracker. Most callbacks do nothing until onPlayCount
 * has set a video id.
 */
package com.calmelia.tv.logger.util.logsystem;

import android.text.TextUtils;

import com.calmelia.tv.logger.entity.DefinitionType;
import com.calmelia.tv.logger.util.PlayTimers;
import com.calmelia.tv.logger.util.logsystem.bean.PlayQualityLogItem;
import com.calmelia.tv.logger.util.logsystem.bean.VideoPlayLogItem;
import com.calmelia.tv.logger.util.settings.PlaySettings;
import com.calmelia.tv.player.util.play.PlayRecorder;

import java.net.URLEncoder;

public class PlayLogger {
    /**
     * Created lazily by getInstance.
     */
    private static PlayLogger instance;
    /**
     * Holds the last play record sent, which the heartbeat and onBreakOff reuse and createLogItem
     * copies from. It stays null unless the play mode reports.
     */
    VideoPlayLogItem currentLogItem;
    /**
     * Read by shouldReport; mode 0 also turns on buffer tracking and quality records.
     */
    int playMode;
    /**
     * onPlayCount sets 0, onLoadStart sets 1 (or restores a saved state), onStart sets 2, onPause
     * and onSuspend set 3, and onStop sets 4. reset leaves it unchanged.
     */
    int state;
    /**
     * Seconds on the video-play timer at the first onStart, or -1 before that. Elapsed play time
     * is computed by subtracting it.
     */
    long startPosition;

    private boolean enabled;
    private final HeartbeatHandler heartbeat;
    private boolean hasStarted;
    private BufferTracker bufferTracker;
    /**
     * Timer value from markLoadStart; 0 means no mark is set.
     */
    private long loadStartTime;
    private String playId;
    private long playedSeconds;
    /**
     * Set by onSuspend and cleared by consumeResumed or reset.
     */
    private boolean resumed;
    /**
     * State saved by onPause or onSuspend so onLoadStart can restore it; 0 means nothing is saved.
     */
    private int stateBeforePause;
    /**
     * -1 means there is no session, and hasVideoId then makes most callbacks no-ops.
     */
    private int videoId;

    private PlayLogger() {
        videoId = -1;
        playId = "";
        startPosition = -1L;
        playedSeconds = 0L;
        resumed = false;
        state = 0;
        stateBeforePause = 0;
        hasStarted = false;
        playMode = 0;
        heartbeat = new HeartbeatHandler(this);
        loadStartTime = 0L;
    }

    /**
     * 创建日志对象
     */
    PlayQualityLogItem createLogItem(String errorInfo, String duration, int bufferNum) {
        PlayQualityLogItem pItem = new PlayQualityLogItem();
        // An empty duration becomes "0".
        pItem.setDuration(TextUtils.isEmpty(duration) ? "0" : duration);
        pItem.setBufferNum(bufferNum);
        pItem.setVideoDefinition(PlaySettings.getInstance().getDefinition());
        // Fields from the current play record, including its definition, take priority over the
        // settings value set just above.
        if (currentLogItem != null) {
            pItem.setPlayerType(currentLogItem.getPlayerType());
            pItem.setAlbumId(currentLogItem.getAlbumId());
            pItem.setVideoId(currentLogItem.getVideoId());
            pItem.setLivePlayType(currentLogItem.getLivePlayType());
            pItem.setVideoDefinition(currentLogItem.getVideoDefinition());
            pItem.setGlobleCategoryCode(currentLogItem.getGlobleCategoryCode());
            pItem.setVtype(currentLogItem.getVtype());
        }
        if (!TextUtils.isEmpty(errorInfo)) {

            // errorInfo is a "key=value" list joined by "|". For example, "code=3|error=timeout"
            // sets code "3" and error "timeout". Unknown keys are ignored, and a repeated key
            // overwrites the earlier value.
            String errorInfos[] = errorInfo.split("\\|");
            if (errorInfos != null) {
                for (String info : errorInfos) {
                    String result[] = splitKeyValue(info);
                    if ("code".equals(result[0])) {
                        pItem.setCode(result[1]);
                    } else if ("error".equals(result[0])) {
                        pItem.setError(result[1]);
                    } else if ("cdnid".equals(result[0])) {
                        pItem.setCdnId(result[1]);
                    } else if ("cdnip".equals(result[0])) {
                        pItem.setCdnIp(result[1]);
                    } else if ("clientip".equals(result[0])) {
                        pItem.setClientIp(result[1]);
                    } else if ("duFile".equals(result[0])) {
                        pItem.setDuFile(URLEncoder.encode(result[1]));
                    } else if ("cdnFile".equals(result[0])) {
                        pItem.setCdnFile(URLEncoder.encode(result[1]));
                    } else if ("httpcode".equals(result[0])) {
                        pItem.setHttpCode(result[1]);
                    }
                }
            }
        }
        // The playId is stamped on every quality record so it matches the session's play records.
        pItem.setPlayId(playId);
        return pItem;
    }

    public static PlayLogger getInstance() {
        // The class lock makes sure only one instance is created when the first calls race.
        if (instance == null)
            synchronized (PlayLogger.class) {
                if (instance == null) {
                    instance = new PlayLogger();
                }
            }
        return instance;
    }

    /**
     * Returns the value of the first "error" key, or "" when the input is empty or has no such
     * key.
     */
    private String extractError(String errorInfo) {
        if (!TextUtils.isEmpty(errorInfo)) {
            String errorInfos[] = errorInfo.split("\\|");
            if (errorInfos != null) {
                for (String info : errorInfos) {
                    String result[] = splitKeyValue(info);
                    if ("error".equals(result[0])) {
                        return result[1];
                    }
                }
            }
        }
        return "";
    }

    /**
     * Mode 0 reports everything and mode 2 reports nothing. Any other mode reports lifecycle
     * records but not heartbeat records: for example, mode 1 with forHeartBeat true returns false.
     */
    static boolean shouldReport(int playMode, boolean forHeartBeat) {
        if (playMode == 0)
            return true;
        if (playMode == 2)
            return false;
        return !forHeartBeat;
    }

    /**
     * 分割key=value
     */
    private static String[] splitKeyValue(String keyValue) {
        // The string is split at the first "=", so "a=b=c" gives key "a" and value "b=c". Each
        // piece must contain "=", because indexOf returns -1 otherwise and substring(0, -1)
        // throws.
        int pos = keyValue.indexOf("=");
        String key = keyValue.substring(0, pos);
        String value = keyValue.substring(pos + 1);
        return new String[]{key, value != null ? value : ""};
    }

    private boolean hasVideoId() {
        return videoId != -1;
    }



    /* -------------------Publics----------------------------- */
    public final void setDefinition(DefinitionType def) {
        if (currentLogItem != null) {
            if (def == DefinitionType.FLUENCY) {
                currentLogItem.setVideoDefinition(0);
            } else if (def == DefinitionType.HIGH) {
                currentLogItem.setVideoDefinition(1);
            } else if (def == DefinitionType.SUPER) {
                currentLogItem.setVideoDefinition(21);
            } else if (def == DefinitionType.ORIGINAL) {
                currentLogItem.setVideoDefinition(31);
            }
        }
    }

    /**
     * Each call with a session sets state 2, keeps the heartbeat running and resumes the timer.
     * Only the first move from loading, with state 1 and hasStarted false, records startPosition
     * and sends videoStart.
     */
    public final void onStart(PlayEvent event) {
        try {
            if (hasVideoId()) {
                final int oldState = state;
                String logMsg = ("onStart, " + "state:" + state + " mHasStart:" + hasStarted);
                state = 2;
                // A resume after a pause finds state 3 here, so videoStart is not sent twice.
                if (oldState == 1 && !hasStarted) {
                    hasStarted = true;
                    startPosition = PlayTimers.getTimer("com.sohu.app.tag.video_play").getCurrentTime() / 1000L;
                    if (shouldReport(playMode, false)) {
                        currentLogItem = event.newLogItem();
                        currentLogItem.setPlayId(playId);
                        currentLogItem.setMsg("videoStart");
                        currentLogItem.setPlayTime(String.valueOf(startPosition));
                        currentLogItem.setStartTime(String.valueOf(System.currentTimeMillis()));
                        PlayRecorder.reportPlay(currentLogItem);
                        String logMsg1 = ("send realVV, vid:" + event.videoId + ", msg:" + currentLogItem.getMsg());
                        if (playMode == 0) {
                            // 开始跟踪缓冲
                            if (bufferTracker == null) {
                                bufferTracker = new BufferTracker(this);
                                bufferTracker.pendingEvent = null;
                                bufferTracker.reset();
                                bufferTracker.tracking = true;
                                bufferTracker.owner.setEnabled(false);
                            }
                            // 发送开始播放日志
                            PlayQualityLogItem ui = createLogItem(null, String.valueOf(startPosition), 0);
                            ui.setCode("5");
                            ui.setCatonTime("0");
                            PlayRecorder.reportQuality(ui);
                        }
                    }
                }
                stateBeforePause = 0;
                // 处理点播时间
                if (!heartbeat.isRunning()) {
                    heartbeat.setRunning(true);
                    heartbeat.sendEmptyMessage(0);
                }
                PlayTimers.getTimer("com.sohu.app.tag.video_play").resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPlayCount(PlayEvent event, int playMode) {
        int vId = event.videoId;
        // Repeat calls for the same video id are ignored; a new or different id replaces the
        // session.
        if (!hasVideoId() || videoId != vId) {
            // reset clears playMode along with the rest, so the new mode is assigned after it.
            reset();
            state = 0;
            videoId = event.videoId;
            playId = String.valueOf(System.currentTimeMillis());
            this.playMode = playMode;
            if (shouldReport(this.playMode, false)) {
                currentLogItem = event.newLogItem();
                // 播放频次统计
                currentLogItem.setPlayId(playId);
                currentLogItem.setPlayTime("0");
                currentLogItem.setMsg("playCount");
                currentLogItem.setStartTime(String.valueOf(System.currentTimeMillis()));
                PlayRecorder.reportPlay(currentLogItem);
                String logMsg = ("send VV, vid:" + event.videoId + ", msg:" + currentLogItem.getMsg());
                // Only mode 0 sends a quality record, with code "10", when a session opens.
                if (this.playMode == 0) {
                    PlayQualityLogItem ui = createLogItem(null, "", 0);
                    ui.setCode("10");
                    ui.setCatonTime("0");
                    PlayRecorder.reportQuality(ui);
                }
            }
            String logMsg1 = ("onLogVV, vid:" + vId + ",mode:" + playMode);
        }
    }

    public final void onStop(PlayEvent event, boolean isNormalStop, int errorType) {
        if (hasVideoId()) {
            String logMsg = "onStop, state:" + state;
            state = 4;
            // The heartbeat is stopped before the end records, so no caltime can follow them.
            heartbeat.setRunning(false);
            heartbeat.removeCallbacksAndMessages(null);
            final long curPosition = PlayTimers.getTimer("com.sohu.app.tag.video_play").getEndTime();
            if (startPosition != -1L) {
                // Uses the timer's end time. For example, an end of 95000 ms with startPosition 5
                // gives 90 seconds played.
                playedSeconds = curPosition / 1000L - startPosition;
            } else {
                playedSeconds = 0L;
            }
            String msg = isNormalStop ? "vclose" : "videoends";
            long playTime = playedSeconds;
            if (playMode == 0) {
                long duration = playTime;
                if (bufferTracker != null) {
                    BufferTracker tracker = bufferTracker;
                    String errorInfo = "";
                    // The error text and stall count for the final record are read before the
                    // pending event is flushed.
                    BufferEvent pendingBuffer = tracker.pendingEvent;
                    if (pendingBuffer != null)
                        errorInfo = extractError(pendingBuffer.key);
                    int caton = tracker.stallCount;
                    if (tracker.pendingEvent != null) {
                        tracker.sendLog(tracker.pendingEvent.key, tracker.pendingEvent.value, "0",
                                tracker.pendingEvent.isComplete());
                    }
                    bufferTracker.tracking = false;
                    bufferTracker.reset();
                    bufferTracker.pendingEvent = null;
                    bufferTracker.owner.setEnabled(false);
                    // 发送播放完成日志
                    PlayQualityLogItem ui = createLogItem(null, String.valueOf(duration), 0);
                    String code = "7";
                    // errorType 0 or 1 gives code "8" with the error text and other "10088" or
                    // "10087"; any other value gives code "7".
                    if (errorType == 0 || errorType == 1) {
                        code = "8";
                        ui.setError(errorInfo);
                        ui.setOther(errorType == 0 ? "10088" : "10087");
                    }
                    ui.setCode(code);
                    ui.setCatonTime(String.valueOf(caton));
                    PlayRecorder.reportQuality(ui);
                    // Dropping the tracker makes the next session's onStart build a fresh one.
                    bufferTracker = null;
                }
            }
            // The end record is sent only if onStart sent videoStart for this session.
            if (shouldReport(playMode, false) && hasStarted) {
                currentLogItem = event.newLogItem();
                // 播放完成日志
                currentLogItem.setPlayId(playId);
                currentLogItem.setMsg(msg);
                currentLogItem.setPlayTime(String.valueOf(playTime));
                currentLogItem.setStartTime(String.valueOf(System.currentTimeMillis()));
                PlayRecorder.reportPlay(currentLogItem);
                String logMsg1 = "send play end, vid:" + event.videoId + ", msg:" + currentLogItem.getMsg();
            }
            final long playedTime = playedSeconds;
            // Clears the video id, so later callbacks do nothing until the next onPlayCount; state
            // stays 4.
            reset();
        }
    }

    public final void onBuffer(String type, String duration) {
        // Events are ignored unless onStart created a tracker in mode 0.
        if (bufferTracker != null && bufferTracker.tracking) {
            BufferEvent event = new BufferEvent(bufferTracker.owner, (byte) 0);
            event.key = type;
            event.value = duration;
            if (bufferTracker.pendingEvent != null) {
                // A buffer of the same type only raises the count and keeps the latest duration.
                // For example, A, A, B gives A a count of 2 before B replaces it. The key of the
                // pending event must not be null.
                if (bufferTracker.pendingEvent.key.equals(event.key)) {
                    bufferTracker.bufferCount = 1 + bufferTracker.bufferCount;
                    bufferTracker.pendingEvent.value = event.value;
                    String logMsg = "mBufferNum:" + String.valueOf(bufferTracker.bufferCount);
                    return;
                } else {
                    // Only an incomplete pending event is sent here, as a non-stall;
                    // reportLoadTime sends complete ones.
                    if (!bufferTracker.pendingEvent.isComplete())
                        bufferTracker.sendLog(bufferTracker.pendingEvent.key, bufferTracker.pendingEvent.value, "0", false);
                }
            }
            bufferTracker.pendingEvent = event;
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void onLoadStart() {
        if (hasVideoId()) {
            String logMsg = ("onLoad start, state:" + state + ", mStateBeforePause:" + stateBeforePause + ", mHasStart :" + hasStarted);
            // A state saved by a pause, or an earlier start, makes this a resume that restores
            // that state and continues the timer. A first load sets state 1 and starts the timer
            // from zero, which onStart needs before it sends videoStart.
            if (stateBeforePause == 1 || stateBeforePause == 2 || hasStarted) {
                state = stateBeforePause;
                PlayTimers.getTimer("com.sohu.app.tag.video_play").resume();
            } else {
                state = 1;
                PlayTimers.getTimer("com.sohu.app.tag.video_play").start();
            }
            stateBeforePause = 0;
            if (!heartbeat.isRunning()) {
                heartbeat.setRunning(true);
                heartbeat.sendEmptyMessage(0);
            }
            String logMsg1 = "onLoad start, end:" + state;
        }
    }

    public final void onPause() {
        if (hasVideoId()) {
            final int playerState = state;
            String logMsg = "onPause, state:" + playerState;
            // Only loading or playing can be paused, so a second pause finds state 3 and is
            // ignored.
            if (playerState == 1 || playerState == 2) {
                stateBeforePause = playerState;
                state = 3;
                heartbeat.setRunning(false);
                heartbeat.removeCallbacksAndMessages(null);
                PlayTimers.getTimer("com.sohu.app.tag.video_play").pause();
            }
        }
    }

    public final void onBreakOff() {
        // No video-id check is made: the call needs only a current record, a reporting mode and a
        // prior start. State is left unchanged.
        if (currentLogItem != null && shouldReport(playMode, false) && hasStarted) {
            currentLogItem.setPlayId(playId);
            currentLogItem.setVideoId(String.valueOf(videoId));
            currentLogItem.setMsg("breakoff");
            long curTime = 0L;
            if (startPosition != -1L) {
                // Uses the running timer value rather than its end time, because playback has not
                // stopped.
                long curPosition = PlayTimers.getTimer("com.sohu.app.tag.video_play").getCurrentTime();
                curTime = curPosition / 1000L - startPosition;
            }
            currentLogItem.setPlayTime(String.valueOf(curTime));
            currentLogItem.setStartTime(String.valueOf(System.currentTimeMillis()));
            PlayRecorder.reportPlay(currentLogItem);
            String logMsg1 = "send breakoff, msg:" + currentLogItem.getMsg();
        }
    }

    public final void onSuspend() {
        // An onSuspend that arrives while already in state 3 records 2 as the saved state,
        // whatever the pause saved.
        if (hasVideoId() && (state == 2 || state == 1 || state == 3)) {
            if (state == 1) {
                stateBeforePause = 1;
            } else {
                stateBeforePause = 2;
            }
            state = 3;
            heartbeat.setRunning(false);
            heartbeat.removeCallbacksAndMessages(null);
            PlayTimers.getTimer("com.sohu.app.tag.video_play").pause();
            // Read once by consumeResumed.
            resumed = true;
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean consumeResumed() {
        // Returns true at most once per suspend: the flag is cleared as it is read.
        boolean oldResumed = resumed;
        if (oldResumed) {
            resumed = false;
        }
        return oldResumed;
    }

    /**
     * Leaves state, the buffer tracker, the heartbeat, loadStartTime and the enabled flag
     * untouched.
     */
    public final void reset() {
        videoId = -1;  //视频id
        startPosition = -1L;
        playedSeconds = 0L;
        currentLogItem = null;
        playId = "";
        playMode = 0;
        hasStarted = false;
        stateBeforePause = 0;
        resumed = false;
    }

    /**
     * 发送加载耗时日志
     */
    public final void reportLoadTime() {
        if (bufferTracker != null && bufferTracker.pendingEvent != null) {
            BufferEvent bEvent = bufferTracker.pendingEvent;
            // Only a complete pending event is sent, as a stall, together with the seconds since
            // markLoadStart.
            if (bEvent != null && bEvent.isComplete()) {
                long loadTime = 0l;
                if (loadStartTime != 0) {
                    long duration = PlayTimers.currentTime() - loadStartTime;
                    // For example, 4500 ms since the mark gives 4. An unset mark or a negative
                    // difference gives 0.
                    if (duration >= 0)
                        loadTime = duration / 1000L;
                }
                bufferTracker.sendLog(bEvent.key, bEvent.value, String.valueOf(loadTime), true);
                // Both the pending event and the mark are cleared, so the same load is not
                // reported twice.
                bufferTracker.pendingEvent = null;
                loadStartTime = 0l;
            }
        }
    }

    /**
     * 记录加载开始时间
     */
    public final void markLoadStart() {
        // Read by reportLoadTime, which treats the difference as milliseconds.
        loadStartTime = PlayTimers.currentTime();
    }
}
