package com.prirofen.tuzi.live.libgdx.player;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.util.ContextHolder;
import com.prirofen.tuzi.live.libgdx.player2.PlayerControlListener;
import com.prirofen.tuzi.live.libgdx.player2.PlayerControlPanel;
import com.prirofen.tuzi.live.libgdx.ui.SeekBarView;

/**
 * Wraps the control panel: shows and hides it, refreshes the time label once per second while
 * shown, and forwards values to it.
 */
public class PlayerView extends BaseComponent {

    //播放控制面板，封面
    PlayerControlPanel screen;

    private LiveContext host;

    private BasePage2 stage;

    PlayerHandler uiHandler;

    ContextHolder speedMeter;

    public PlayerView(BasePage2 context, LiveContext host) {
        this.host = host;
        this.stage = context;
        uiHandler = new PlayerHandler(this,host.getContext().getMainLooper());
        speedMeter = new ContextHolder(host.getContext());
        initScreen();
    }

    /** Builds the panel and hides it. */
    private void initScreen() {
        screen = new PlayerControlPanel(this.stage, host.getContext());
        // Starting hidden lets the first setPlaying(true) pass the isShowing check and start the
        // refresh.
        screen.setVisible(false);
    }

    private void scheduleRefresh() {
        Message msg = uiHandler.obtainMessage();
        msg.what = 1;
        // Clears any earlier refresh chain so only one runs; msg is not queued yet, so it
        // survives.
        uiHandler.removeMessages(1);
        uiHandler.sendMessage(msg);
    }

    private void cancelRefresh() {
        uiHandler.removeMessages(1);
    }

    public PlayerControlPanel getScreen() {
        return screen;
    }

    public void showMessage(final String msg) {
        screen.setTitle(msg);
    }

    /**
     * Reveals/conceals the panel; on reveal it starts the 1 s refresh, on conceal it stops it.
     */
    public void setPanelVisible(boolean show) {
        if (show) {
            // The isShowing checks make repeated calls harmless, so no second refresh chain
            // starts.
            if (screen != null && !screen.isShowing()) {
                scheduleRefresh();
                screen.setVisible(true);
            }
        } else {
            if (screen != null && screen.isShowing()) {
                cancelRefresh();
                screen.setVisible(false);
            }
        }
    }

    /**
     * Sets the listener of the panel.
     */
    public void setPanelListener(PlayerControlListener listener) {
        // screen is built in the constructor, so it is non-null here.
        screen.setListener(listener);
    }

    /**
     * Sets the value of the panel's progress bar.
     */
    public void setProgress(int progress) {
        screen.getPanel().progressBar.setProgress(progress);
    }

    /**
     * Posts the two values to the panel on the GL thread.
     */
    public void updateProgress(final int position, final int duration) {
        // Posted to the GL thread so the panel changes happen on the render thread.
        Gdx.app.postRunnable(new ResizeVideoRunnable(this,position,duration));
    }

    /** @return the control panel's inner {@link SeekBarView}. */
    public SeekBarView getSeekBar() {
        return screen.getPanel();
    }

    /** Shows or hides the "next" element; showing it hides the "previous" one. */
    public void setNextVisible(boolean show) {
        screen.setNextVisible(show);
        // Hiding "next" leaves "previous" as it was.
        if(show){
            screen.setPrevVisible(!show);
        }
    }

    /** Shows or hides the "previous" element; showing it hides the "next" one. */
    public void setPrevVisible(boolean show) {
        screen.setPrevVisible(show);
        // Hiding "previous" leaves "next" as it was.
        if(show){
            screen.setNextVisible(!show);
        }

    }

    /** Applies the auto-hide preference and the playing state. */
    public void applyDisplayMode(boolean hidden) {
        screen.setAutoHideEnabled(hidden);
        // The same flag drives both auto-hide and the playing state.
        setPlayingState(hidden);
    }

    /** Sets the playing state of the panel. */
    public void setPlayingState(boolean playing) {
        screen.setPlaying(playing);
    }

}
