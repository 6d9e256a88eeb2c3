/*
 * Counts repeated buffering events of one kind and sends each batch as a quality record through
 * PlayRecorder, numbering the stalls as it goes. PlayLogger owns the tracker: onBuffer merges
 * events into it, while onStop and reportLoadTime flush it through sendLog, which builds the
 * record with the owner's createLogItem.
 */
package com.calmelia.tv.logger.util.logsystem;

import com.calmelia.tv.logger.util.logsystem.bean.PlayQualityLogItem;
import com.calmelia.tv.player.util.play.PlayRecorder;

/**
 * 点播缓冲频次跟踪器
 */
final class BufferTracker {

    /**
     * 缓冲信息
     */
    BufferEvent pendingEvent;
    /**
     * 所属点播对象
     */
    PlayLogger owner;
    /**
     * 缓冲次数
     */
    int bufferCount;
    /**
     * 卡顿计次
     */
    public int stallCount;
    /**
     * 是否正在跟踪处理
     */
    boolean tracking;

    /**
     * bufferCount starts at 1 because the first pending event already counts as one buffer.
     */
    BufferTracker(PlayLogger parent) {
        owner = parent;
        bufferCount = 1;
        stallCount = 0;
        tracking = false;
    }

    /**
     * 发送日志
     */
    final void sendLog(String errorInfo, String duration, String stallTime, boolean isStall) {
        final PlayQualityLogItem item = owner.createLogItem(errorInfo, duration, bufferCount);
        int caton = 0;
        // Only stalls advance stallCount: the first stall gets code "6" and later ones "4", so the
        // second stall sends catonTime "2" with code "4". A non-stall sends catonTime "0" and
        // keeps any code parsed from errorInfo.
        if (isStall) {
            caton = stallCount + 1;
            stallCount = caton;
            item.setCode(stallCount == 1 ? "6" : "4");
        }
        item.setCatonTime(String.valueOf(caton));
        PlayRecorder.reportQuality(item);
        // The next pending event starts counting from 1 again, while stallCount keeps growing
        // until reset.
        bufferCount = 1;
    }

    void reset() {
        bufferCount = 1;
        stallCount = 0;
    }
}
