package com.prirofen.tvplayer;

/**
 * Ids for the on-screen control areas, 0 to 7. Each is distinct, so one int can name the selected
 * area.
 */
public class Constant$AREA {
    public static final int COLLECT_AREA = 2;
    public static final int DEFINITION_AREA = 4;
    public static final int PARTS_AREA = 3;
    public static final int PLAY_PAUSE_AREA = 0;
    public static final int PROGRESS_BAR = 7;
    public static final int SIZE_AREA = 1;
    public static final int VOLUME_DOWN_AREA = 5;
    public static final int VOLUME_UP_AREA = 6;
    final Constant this$0;

    /**
     * Holds the enclosing Constant; the ids above do not depend on it.
     */
    public Constant$AREA(Constant constant) {
        this.this$0 = constant;
    }
}
