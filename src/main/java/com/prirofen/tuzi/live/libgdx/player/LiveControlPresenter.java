/*
 * Drives the live info overlay: it builds a LiveInfoView, registers itself as that view's key
 * handler, tracks whether the overlay is shown, and routes keys onward. Digit, left and right keys
 * go to the InputHandler and restart the auto-hide timer. Menu, up, down and center keys go to
 * PlayerControls. Timed work goes through a TimerHandler on the main looper, with message 1 for
 * refresh and message 0 for a delayed auto-hide. Both listeners are set after construction, and
 * each key method skips a listener that is still null.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.os.Message;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.data.db.LiveCacheManager;
import com.prirofen.tuzi.live.data.remote.LiveRepository;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.libgdx.player2.LiveInfoView;
import com.prirofen.tuzi.live.libgdx.player2.LivePlaybackListener;
import com.prirofen.tuzi.live.model.ProgramDetailModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi.live.util.ContextHolder;
import com.prirofen.lib.log.Utils;

import java.util.List;

/**
 *  直播界面  的控制层
 *
 */
public class LiveControlPresenter extends BaseComponent implements LivePlaybackListener {
    /**
     * Set through setPlayerListener; receives digits and channel stepping.
     */
    private InputHandler playerListener;
    LiveInfoView controller;
    private PlayerControls statusListener;
    // 数据仓库，
    private LiveRepository repository;

    private LiveCacheManager database;
    TVStationModel currentStation;
    /**
     * Records whether show was called more recently than hide, so setVisible calls show or hide
     * only on an actual change.
     */
    boolean showing = false;
    /**
     * Created during field initialization, before the constructor body runs.
     */
    private ResultCallback<StatusModel<List<ProgramDetailModel>>> programCallback =
            new ProgramDetailCallback(this);
    private BasePage2 screen;
    TimerHandler handler;
    LiveContext liveContext;
    ContextHolder speedMeter;
    public LiveControlPresenter(LiveContext context, BasePage2 page) {
        liveContext = context;
        screen = page;
        // Built on the main looper, so its messages are handled on the Android main thread.
        handler = new TimerHandler(this, context.getContext().getMainLooper());
        repository = new LiveRepository(context.getContext());
        database = LiveCacheManager.getInstance();
        speedMeter = new ContextHolder(context.getContext());
        // Runs last, after screen has been assigned, because the LiveInfoView is built from it.
        setupController();
    }

    final void triggerRefresh() {
        Message message = handler.obtainMessage();
        message.what = 1;
        // Removing pending 1 messages first keeps at most one refresh queued, however often this
        // is called.
        handler.removeMessages(1);
        handler.sendMessage(message);
    }

    final void cancelRefresh() {
        handler.removeMessages(1);
    }

    final void scheduleAutoHide() {
        // Cancelling first restarts the 5000 ms countdown: calls at 0 s and 3 s leave a single 0
        // message due at 8 s.
        cancelAutoHide();
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessageDelayed(message, 5000L);
    }

    final void cancelAutoHide() {
        handler.removeMessages(0);
    }
    private void setupController() {
        controller = new LiveInfoView(screen);
        controller.setKeyHandler(this);
        controller.setListener(new ViewStateListener(this));
    }

    public void setPlayerListener( InputHandler apiclient) {
        playerListener = apiclient;
    }


    public void setStatusListener(final PlayerControls listener) {
        this.statusListener = listener;
    }

    public void setProgramUrl(ProgramUrlModel programUrl) {
        controller.setProgramUrl(programUrl);
    }

    /**
     * 切换到指定频道
     *
     * @param programCategory
     */
    public void switchStation(final TVStationModel programCategory) {

        // A null station, an empty id, or the literal text "null" as id shows a toast and leaves
        // currentStation and the view unchanged.
        if (programCategory == null
                || TextUtils.isEmpty(programCategory.getId())
                || "null".equals(programCategory.getId())) {
            Utils.showToast("无此频道!");
            return;
        }
        this.currentStation = programCategory;
        controller.setStation(currentStation);

        // 切换频道
        onChannelChanged(programCategory.getId());
    }

    public void postToUi(final String message) {
        if (controller != null) {
            // The label text is set inside Gdx.app.postRunnable, which runs it on the libGDX
            // rendering thread where the scene is updated.
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    controller.getLiveNumberLabel().setText((CharSequence) message);
                }
            });
        }
    }

    public void setVisible(final boolean b) {
        if (controller != null) {
            if (b) {
                // The flag changes together with the show or hide call, so a repeated call with
                // the same value does nothing.
                if (isShowing() == false) {
                    showing = true;
                    controller.show();
                }
            } else {
                if (isShowing() == true) {
                    showing = false;
                    controller.hide();
                }
            }
        }
    }

    public boolean isShowing() {
        // Reports false whenever no controller exists, regardless of the flag.
        return controller != null ? showing : false;
    }

    @Override
    public boolean onNumberKey(int i) {
        if (playerListener != null) {
            playerListener.enterDigit(i);
        }
        // Each digit restarts the countdown, so the delayed 0 message keeps moving back while
        // digits keep coming.
        scheduleAutoHide();
        return true;
    }

    @Override
    public boolean onRightKey() {
        if (playerListener != null) {
            playerListener.selectNextChannel();
        }
        scheduleAutoHide();
        return true;
    }

    @Override
    public boolean onLeftKey() {
        if (playerListener != null) {
            playerListener.selectPreviousChannel();
        }
        scheduleAutoHide();
        return true;
    }

    @Override
    public boolean onMenuKey() {
        // The key methods return true even with no listener set, so these keys are always consumed
        // here; menu, up, center and down leave the auto-hide countdown alone.
        if (statusListener != null) {
            statusListener.showSourceMenu();
        }
        return true;
    }

    @Override
    public boolean onUpKey() {
        if (statusListener != null) {
            statusListener.volumeUp();
        }
        return true;
    }

    @Override
    public boolean onCenterKey() {
        if (statusListener != null) {
            statusListener.openChannelList();

        }
        return true;
    }

    @Override
    public boolean onDownKey() {
        if (statusListener != null) {
            statusListener.volumeDown();
        }
        return true;
    }

    private void onChannelChanged(String id) {
    }

}
