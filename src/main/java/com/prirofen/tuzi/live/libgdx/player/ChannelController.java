package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.data.remote.LiveRepository;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.util.ScaleInfo;
import com.prirofen.tuzi.live.util.ScreenScaler;
import com.prirofen.tuzi.live.libgdx.player2.SettingsListener;
import com.prirofen.tuzi.live.libgdx.player2.SettingsMenuView;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.TVStationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the settings menu (favourite / ratio / source items) and drives
 * the favourite toggle + aspect/source switching.
 */
public class ChannelController extends BaseComponent {

    /** Index of the current aspect-ratio code. */
    int channelIndex = 4;

    /** Index of the current source. */
    int programIndex = 0;

    /** Settings menu view. */
    SettingsMenuView controls;
    /** Notified when the source item switches to another source. */
    ProgramSelectListener programListener;

    TVStationModel channel;

    List<ProgramUrlModel> programUrls = new ArrayList<>();

    boolean favorite = false;

    /**
     * Favourite state last read from the repository; compared against {@link #favorite} on
     * onHidden() to only push a change upstream when the user actually toggled it.
     */
    boolean favoriteConfirmed = false;

    boolean visible = false;

    /**
     * Receives the favourite state of the current channel.
     */
    private ResultCallback<Boolean> favoriteCallback = new FavoriteStateCallback(this);
    private ScreenScaler playerFactory;
    LiveContext host;
    private BasePage2 stage;
    private ChannelControllerHandler handler;
    LiveRepository favoriteRepo;

    public ChannelController(LiveContext host, BasePage2 stage) {
        this.host = host;
        this.stage = stage;
        this.playerFactory = new ScreenScaler();
        this.favoriteRepo = new LiveRepository(host.getContext());
        handler = new ChannelControllerHandler(this, host.getContext().getMainLooper());
        initControls();
    }

    /** Resolves {@link ScaleInfo} for a stored ratio code. */
    ScaleInfo createPlayerForIndex(int index) {
        // index must lie within scaleTypeCodes, or this throws ArrayIndexOutOfBoundsException.
        int code = ScreenScaler.scaleTypeCodes[index];
        // The size is always computed against an 800x480 frame.
        return playerFactory.computeScaleInfo(code, 800, 480);
    }

    /**
     * Applies an aspect ratio: updates the menu label, stores the type, and re-sizes the
     * video on the UI thread.
     */
    void applyPlayer(ScaleInfo scale) {
        // A null scale leaves the label, the stored type and the video size unchanged.
        if (scale == null) {
            return;
        }

        // Label and stored type update on the calling thread; only the resize is posted to the UI
        // thread.
        controls.getRatioItem().setRightText(scale.getName());
        host.getSettings().saveScaleType(host.getContext(), scale.getCurrentType());
        ((Activity) host.getContext()).runOnUiThread(new ApplyVideoSizeRunnable(this,scale));
    }

    /**
     * Updates the favourite label on the UI thread.
     */
    void showFavoriteFeedback(final boolean favourited) {
        ((Activity) host).runOnUiThread(new FavoriteToastRunnable(this,favourited));
    }

    /**
     * Shows the name of the given source on the source item.
     */
    final void showProgramName(ProgramUrlModel program) {
        if (program == null) {
            return;
        }
        controls.getSourceItem().setRightText(program.getName());
    }

    private void initControls() {
        controls = new SettingsMenuView(stage);

        int code = host.getSettings().getScaleType(host.getContext());
        // A negative stored code falls back to code 4.
        if (code < 0) {
            code = 4;
        }
        // channelIndex holds the position of the code in scaleTypeCodes, not the code itself.
        channelIndex = playerFactory.indexOfType(code);
        ScaleInfo scale = playerFactory.computeScaleInfo(code, 800, 480);
        // The label keeps its old text when no ScaleInfo is found.
        if (scale != null) {
            controls.getRatioItem().setRightText(scale.getName());
        }

        // Selecting the stream item toggles the favourite flag.
        controls.getStreamItem().setEventListener(new FavoriteToggleListener(this));
        controls.getRatioItem().setKeyListener(new ChannelSwitchListener(this));
        controls.getSourceItem().setKeyListener(new ProgramSwitchListener(this));
        controls.setListener(new PanelStateListener(this));
    }

    /** Asks the data layer whether the current channel is favourited. */
    final void queryFavorite() {
        // Without a channel ID no query is made, so both favourite flags keep their old values.
        if (channel == null || TextUtils.isEmpty(channel.getId())) {
            return;
        }
        favoriteRepo.isFavorite(channel.getId(), favoriteCallback, null);
    }

    /**
     * Counts aspect-ratio codes; ChannelSwitchListener uses it to wrap channelIndex backwards.
     */
    final int getSourceCount() {
        return ScreenScaler.scaleTypeCodes.length;
    }

    /** Re-arms the delayed message 0 on the handler (5 s). */
    final void scheduleHide() {
        // Cancelling first keeps at most one pending message 0, so every call restarts the full 5
        // s.
        cancelHide();
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessageDelayed(msg, 5000);
    }

    final void cancelHide() {
        // Only message 0 is removed; other messages on the handler stay queued.
        handler.removeMessages(0);
    }

    /** Registers (or clears) the callback fired when the source item switches. */
    public void setProgramListener(ProgramSelectListener listener) {
        programListener = listener;
    }

    /**
     * Forwards the settings listener to the menu view.
     */
    public void setControlListener(SettingsListener listener) {
        if (controls != null) {
            controls.addFocusListener(listener);
        }
    }

    /**
     * Shows the source's name and marks the matching source of the list as selected.
     */
    public void selectProgramUrl(final ProgramUrlModel url) {
        // A null source changes neither the label nor the selection.
        if (url == null) {
            return;
        }
        // The label shows url's name; only the entry equal to url stays marked selected.
        showProgramName(url);
        if (programUrls == null || programUrls.size() <= 0) {
            return;
        }
        for (int i = 0; i < programUrls.size(); i++) {
            ProgramUrlModel item = programUrls.get(i);
            if (item == null) {
                continue;
            }
            boolean match = url.equals(item);
            item.setSelected(match);
            if (match) {
                programIndex = i;
            }
        }
    }

    /**
     * Loads the available stream sources for the current channel.
     */
    public void setProgramUrls(List<ProgramUrlModel> urls) {
        // A null or empty list keeps the previous sources instead of clearing them.
        if (urls == null || urls.size() <= 0) {
            return;
        }

        // The entries are copied into programUrls, so later changes to urls' size do not affect
        // it.
        programUrls.clear();
        programUrls.addAll(urls);
        // Show the name of the source already marked as selected.
        if (programUrls == null || programUrls.size() <= 0) {
            return;
        }
        // If no entry is marked selected, programIndex and the label stay unchanged.
        for (int i = 0; i < programUrls.size(); i++) {
            ProgramUrlModel item = programUrls.get(i);
            if (item == null || !item.isSelected()) {
                continue;
            }
            programIndex = i;
            showProgramName(item);
            break;
        }
    }

    public void setChannel(boolean isFavorite, TVStationModel channel) {
        // isFavorite is stored in visible and decides whether the menu is shown or hidden.
        visible = isFavorite;
        this.channel = channel;
        // Builds the menu again if it does not exist yet.
        if(controls == null){
            initControls();
        }
        if (isFavorite) {
            controls.show();
        }else{
            controls.hide();
        }

    }

    public boolean isFavorite() {
        // Reflects the flag set by setChannel and by the popup listener.
        return visible;
    }

    /** Clears the cached source list. */
    public void clearPrograms() {
        if (programUrls != null && programUrls.size() > 0) {
            programUrls.clear();
        }
    }
}
