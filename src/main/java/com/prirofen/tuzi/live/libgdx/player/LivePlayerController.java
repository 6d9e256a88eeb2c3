/*
 * Drives TV playback on a page. It takes key and listener events, steps between stations, fetches
 * setting, category, station and URL lists through LiveRepository callbacks and worker threads,
 * and hands chosen URLs to resolver threads that feed the shared player. The constructor registers
 * itself as the player's listener, builds the overlay and channel view, fires the first loads and
 * arms a 20-minute idle timer. The static viewMode (0 for a station's own URLs, 1 for a program's
 * back URLs, 2 as tested by isLiveMode) and playState steer key handling, error recovery and
 * completion. Failed or finished URLs are marked checked so that retries walk a list only once.
 * Delayed messages on a main-looper handler debounce channel steps and digit entry, and destroy()
 * cancels the timers and stops the resolver service.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.LiveSessionManager;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.core.PlayerControl;
import com.prirofen.tuzi.live.data.db.LiveCacheManager;
import com.prirofen.tuzi.live.data.db.model.DBPlayHistoryInfo;
import com.prirofen.tuzi.live.data.remote.LiveRepository;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.event.listener.LiveEventListener;
import com.prirofen.tuzi.live.lib.url.LiveUrlResolver;
import com.prirofen.tuzi.live.libgdx.channelview.controller.LiveChannelController;
import com.prirofen.tuzi.live.libgdx.channelview.controller.LiveChannelListener;
import com.prirofen.tuzi.live.libgdx.player2.PlayerControlListener;
import com.prirofen.tuzi.live.libgdx.player2.SettingsListener;
import com.prirofen.tuzi.live.libgdx.ui.ControlOverlay;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.LiveSettingModel;
import com.prirofen.tuzi.live.model.Media;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.ParseResultModel;
import com.prirofen.tuzi.live.model.ProgramCategoryModel;
import com.prirofen.tuzi.live.model.ProgramDetailModel;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi.live.ui.ListenablePlayer;
import com.prirofen.tuzi.live.ui.PlayerListener;
import com.prirofen.tuzi.live.util.ChannelStatsReporter;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi.live.util.ScaleInfo;
import com.prirofen.tuzi.live.util.ScreenScaler;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi.live.util.Tracer;
import com.prirofen.tuzi.live.widgets.BaseDialog;
import com.prirofen.tuzi.live.widgets.HelpScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Implements eight listener and control interfaces itself, so the player, info bar, source menu,
 * channel view and playback control all call back into this one object and share its fields.
 */
public class LivePlayerController extends BaseComponent implements PlayerListener, LiveEventListener,
    ProgramSelectListener, ActionListener, InputHandler, PlayerControls, SettingsListener, LiveChannelListener
{
    /**
     * Shared by every instance because it is static. 1 means playing and 2 means paused by
     * pausePlayback(). onChannelViewDismissed and handleKeyBack resume only when it is 2.
     */
    static int playState = 1;

    /**
     * Static like playState, so it is shared by every instance. Playing or fetching a station's
     * own URLs sets 0, onProgramPlay sets 1 for back-URL playback, and 2 is the value isLiveMode
     * tests, which switches error recovery to the parsed-result list.
     */
    static int viewMode = 0;

    BaseDialog dialog;

    /**
     * A daemon timer that runs HideTimerTask every second during back-URL playback. It is
     * cancelled but never nulled, so each start builds a fresh Timer.
     */
    private Timer progressTimer;

    /**
     * Created lazily in onProgramPlay. resetIdleTimer posts message 2 on it with a 5 s delay.
     */
    ControlHandler controlHandler;

    /**
     * A Media built from a parsed result when the mode-2 retry switches source, then handed to
     * playMedia.
     */
    Media currentMedia;

    /**
     * A one-shot 20-minute timer that runs AutoHideTask. cancelIdleTimer nulls it.
     */
    private Timer idleScreenTimer;

    private HelpScreen helpview;

    /**
     * Created on the first playUrl call. Its presence also tells onDestroyRequested that the
     * resolver service was started and must be stopped.
     */
    LiveUrlResolver urlResolver;

    ChannelController sourceMenu;

    /**
     * Created on demand by handleKeyBack. setVolumeMenu must not run before that.
     */
    private PlaybackControl playbackControl;

    /**
     * Parsed play addresses read by the mode-2 retry. Entries that are null, already selected or
     * without a URL are skipped.
     */
    List<ParseResultModel> parseResults;

    List<LiveCategoryModel> categories;

    List<TVStationModel> stations;

    /**
     * Used instead of stations whenever the channel view is in favorite mode. Indices coming from
     * the channel view refer to whichever list matches that mode.
     */
    List<TVStationModel> favoriteChannels;

    List<ProgramCategoryModel> programCategories;

    /**
     * Holds the current station's URLs, or the back URLs during playback. The retry and completion
     * paths mark entries checked so that each list is walked once.
     */
    List<ProgramUrlModel> programUrls;

    LiveSettingModel liveSetting;

    LiveControlPresenter infoBar;

    LiveChannelController channelViewController;

    PlayerView playerView;

    TVStationModel currentStation;

    /**
     * The URL model playing or about to play. tryNextSource and onCompletion mark it checked
     * before they search for the next one.
     */
    ProgramUrlModel currentUrl;

    ParseResultModel currentParseResult;

    /**
     * The channel id of the newest play-history row, filled by loadLastPlayed.
     */
    String lastPlayedLid;

    /**
     * The station whose schedule onChannelIndexLoaded last requested. onCurrentProgramChanged and
     * updateCurrentProgram write into its current program.
     */
    private TVStationModel scheduleStation;

    /**
     * Default size that initScreen passes to the screen scaler, together with screenHeight.
     */
    private int screenWidth = 800;

    private int screenHeight = 480;

    /**
     * Position of currentStation in stations. It wraps at both ends when stepping, and
     * favorite-mode selection does not update it.
     */
    int channelIndex = 0;

    /**
     * Digits typed for direct channel entry, capped at three characters by handleDigitKey.
     */
    StringBuffer digitBuffer = new StringBuffer();

    /**
     * Set by startLoadCategories so the full station list is requested once. loadProgramCategories
     * also checks it and skips its own station fetch after that.
     */
    boolean stationsRequested = false;

    boolean loading;

    ControlOverlay overlay;

    /**
     * Each callback gets this controller so that results can be written back into the fields
     * above.
     */
    private ResultCallback<StatusModel<PageModel<TVStationModel>>> stationListCallback = new StationListCallback(this);

    private ResultCallback<StatusModel<LiveSettingModel>> settingCallback = new LiveSettingCallback(this);

    private ResultCallback<StatusModel<PageModel<TVStationModel>>> channelListCallback = new ChannelListCallback(this);

    private ResultCallback<StatusModel<PageModel<ProgramUrlModel>>> programUrlCallback = new UrlListCallback(this);

    private ResultCallback<StatusModel<PageModel<LiveCategoryModel>>> categoryCallback = new CategoryCallback(this);

    private ResultCallback<StatusModel<PageModel<TVStationModel>>> categoryStationsCallback = new TVStationCallback(this);

    private ResultCallback<StatusModel<PageModel<ProgramCategoryModel>>> programCategoryCallback = new CategoryListCallback(this);

    /**
     * Receives the back-playback panel's events. onProgramPlay attaches it to the player view.
     */
    private PlayerControlListener playerControlListener = new PlayerEventHandler(this);

    LiveContext liveContext;

    BasePage2 page;

    PlayerControl player;

    private ScreenScaler screenScaler;

    /**
     * Runs on the main looper. Message 4 follows a channel step after 500 ms and message 3 follows
     * digit entry after 2 s. Each new step or digit clears every pending message first.
     */
    private LiveMessageHandler uiHandlerMain;

    LiveRepository dataRepository;

    LiveCacheManager cacheManager;

    public LivePlayerController(LiveContext ctx, BasePage2 page)
    {
        liveContext = ctx;
        this.page = page;
        // The shared player is cast to ListenablePlayer, so the session manager's controller must
        // implement it or construction fails with a ClassCastException.
        player = LiveSessionManager.getInstance().getController();
        ((ListenablePlayer) player).setListener(this);
        screenScaler = new ScreenScaler();
        uiHandlerMain = new LiveMessageHandler(this, Looper.getMainLooper());
        dataRepository = new LiveRepository(liveContext.getContext());
        cacheManager = LiveCacheManager.getInstance();
        // initViews runs first so that channelViewController exists before anything reaches
        // playUrl, which uses it without a null check.
        initViews();
        // The four loads run side by side: settings through the repository, categories and
        // stations on their own threads, and one more station fetch unless startLoadCategories has
        // already set its flag.
        loadChannelCategories();
        loadChannelsForCategory();
        startLoadStations();
        loadProgramCategories();
        // Arms the 20-minute idle timer. pause, stop and destroy cancel it.
        startIdleTimer();
    }

    /**
     * Requests the full station list at most once per controller.
     */
    final void startLoadCategories()
    {
        if (!stationsRequested)
        {
            // The flag is set before the request, so a second call made while the request is still
            // running is ignored.
            stationsRequested = true;
            dataRepository.fetchStationList(categoryStationsCallback, "");
        }
    }

    /**
     * Starts a new LoadStationsThread every time. showChannelDialog calls this on each opening, so
     * the list is fetched again each time.
     */
    private void startLoadStations()
    {
        new LoadStationsThread(this, channelListCallback).start();
    }

    /**
     * Posts PauseRunnable to the UI thread, so the context must be an Activity. The up arrow, the
     * volume-up key and volumeUp() all lead here.
     */
    private void postVolumeUp()
    {
        ((Activity) liveContext.getContext()).runOnUiThread(new PauseRunnable(this));
    }

    /**
     * Posts StopRunnable to the UI thread. The down arrow, the volume-down key and volumeDown()
     * all lead here.
     */
    private void postVolumeDown()
    {
        ((Activity) liveContext.getContext()).runOnUiThread(new StopRunnable(this));
    }

    final boolean isPlaybackMode()
    {
        return viewMode == 1;
    }

    private boolean isLiveMode()
    {
        return viewMode == 2;
    }

    /**
     * Returns to the station's own URLs: sets mode 0, hides the back-playback panel and stops the
     * progress tick. A playable default URL plays at once. Either way, the station's full URL list
     * is then fetched for the source menu and for retries.
     */
    final void playCurrentChannel()
    {
        if (currentStation != null)
        {
            viewMode = 0;
            if (playerView != null)
            {
                playerView.setPanelVisible(false);
            }
            cancelProgressTimer();
            ProgramUrlModel defaultUrl = currentStation.getDefaultUrl();
            // With a missing or empty default URL nothing plays here, and only the loading
            // indicator is switched on.
            if (defaultUrl == null || TextUtils.isEmpty(defaultUrl.getUrl()))
            {
                setLoading(true);
            }
            else
            {
                currentUrl = defaultUrl;
                currentUrl.setSelected(true);
                playUrl(defaultUrl);
                if (sourceMenu != null)
                {
                    sourceMenu.clearPrograms();
                    sourceMenu.selectProgramUrl(currentUrl);
                }
            }
            loadProgramUrls(currentStation.getId());
        }
    }

    /**
     * Updates only an info bar that already exists; showInfoBar is what creates it.
     */
    final void refreshInfoBar()
    {
        if (infoBar != null)
        {
            infoBar.setProgramUrl(currentUrl);
            infoBar.switchStation(currentStation);
        }
    }

    /**
     * Steps forward through stations with wrap-around and updates the info bar at once. The actual
     * play is left to message 4, so rapid presses play only the last station reached.
     */
    private void nextChannel()
    {
        Tracer tracer = new Tracer();
        tracer.setTag("keyup");
        tracer.start();
        if ((stations != null) && (stations.size() > 0))
        {
            // Wrap example: with 5 stations and channelIndex 4, 4+1 reaches 5, so the index
            // becomes -1 and the increment below lands on 0.
            if ((channelIndex + 1) >= stations.size())
            {
                channelIndex = -1;
            }
            channelIndex++;
            currentStation = stations.get(channelIndex);
            currentUrl = currentStation.getDefaultUrl();
            refreshInfoBar();
            tracer.stop().toString();
            if (currentStation != null)
            {
                // Clearing every pending message restarts the 500 ms wait. Three presses inside
                // that window send a single message 4, for the third station. This also drops a
                // pending digit-entry message 3.
                uiHandlerMain.removeCallbacksAndMessages(null);
                Message localMessage = uiHandlerMain
                        .obtainMessage();
                localMessage.what = 4;
                uiHandlerMain.sendMessageDelayed(localMessage, 500L);
            }
        }
        else
        {
            Utils.showToast("无更多频道");
        }
    }

    /**
     * Mirror of nextChannel, stepping backwards without the tracer.
     */
    private void previousChannel()
    {
        if ((stations != null) && (stations.size() > 0))
        {
            // Wrap example: at index 0 the index is set to the size, so with 5 stations it becomes
            // 5 and the decrement gives 4, the last station.
            if ((channelIndex - 1) < 0)
            {
                channelIndex = stations.size();
            }
            channelIndex--;
            currentStation = stations.get(channelIndex);
            currentUrl = currentStation.getDefaultUrl();
            refreshInfoBar();
            if (currentStation != null)
            {
                uiHandlerMain.removeCallbacksAndMessages(null);
                Message localMessage = uiHandlerMain
                        .obtainMessage();
                localMessage.what = 4;
                uiHandlerMain.sendMessageDelayed(localMessage, 500L);
            }
        }
        else
        {
            Utils.showToast("无更多频道");
        }
    }

    /**
     * Records state 2 so that the back key and closing the channel view know to resume. The
     * display mode changes only once a player view exists.
     */
    private void pausePlayback()
    {
        player.pause();
        playState = 2;
        if (playerView != null)
        {
            playerView.applyDisplayMode(false);
        }
    }

    final void resumePlayback()
    {
        player.resume();
        playState = 1;
        if (playerView != null)
        {
            playerView.applyDisplayMode(true);
        }
    }

    /**
     * While the controls are shown, this pushes message 2 back to 5 s from now. The earlier
     * message is removed first, so it arrives 5 s after the last left or right key.
     */
    private void resetIdleTimer()
    {
        if ((playerView != null) && playerView.getScreen().isControlsVisible())
        {
            controlHandler.removeMessages(2);
            controlHandler.sendMessageDelayed(controlHandler.obtainMessage(2),
                    5000L);
        }
    }

    /**
     * Starts the one-second progress tick, with the first run immediately. A cancelled Timer
     * cannot be rescheduled, so a new one is built. Passing true makes it a daemon, so its thread
     * never keeps the process alive.
     */
    private void startProgressTimer()
    {
        HideTimerTask localProgressTimerTask = new HideTimerTask(
                this);
        cancelProgressTimer();
        progressTimer = new Timer(true);
        progressTimer.schedule(localProgressTimerTask, 0L, 1000L);
    }

    /**
     * Cancels without clearing the field, so a second call has no further effect.
     */
    private void cancelProgressTimer()
    {
        if (progressTimer != null)
        {
            progressTimer.cancel();
        }
    }

    /**
     * Called on error, so the tick stops only during back-URL playback.
     */
    private void stopProgressIfPlaying()
    {
        if (isPlaybackMode())
        {
            cancelProgressTimer();
        }
    }

    /**
     * Recovery for unknown and server-died errors. It stops the player, then outside mode 2 goes
     * to tryNextParsedSource, which in that case goes straight to tryNextSource. In mode 2 it
     * plays the first usable parsed result, or moves to the next URL when none is left. Any
     * exception is printed and swallowed.
     */
    private void tryNextSourceOnError()
    {
        try
        {
            player.stop();
            if (!isLiveMode())
            {
                tryNextParsedSource();
            }
            else
            {
                if ((parseResults != null) && (parseResults.size() > 0))
                {
                    for (ParseResultModel model : parseResults)
                    {
                        if ((model == null) || (model.isSelected()) || (TextUtils.isEmpty(model.getUrl())))
                            continue;
                        Utils.showToast("播放出错,正在尝试播放下一个源");
                        currentParseResult = model;
                        currentMedia = new Media();
                        // Media takes an array of play URLs. Only the one parsed URL is given.
                        currentMedia.setPlayUrl(new String[] { currentParseResult.getUrl() });
                        playMedia(currentMedia);
                        return;
                    }
                    tryNextSource();
                    return;
                }
                tryNextSource();
            }
        }
        catch (Exception localException1)
        {
            localException1.printStackTrace();
        }
    }

    /**
     * The same search as tryNextSourceOnError, but the loading indicator is cleared first and the
     * player is not stopped. Format errors, IO errors, timeouts and unlisted error codes come
     * here.
     */
    final void tryNextParsedSource()
    {
        setLoading(false);
        if (!isLiveMode())
        {
            tryNextSource();
        }
        else
        {
            if ((parseResults != null) && (parseResults.size() > 0))
            {
                for (ParseResultModel localParseResultModel : parseResults)
                {
                    if ((localParseResultModel == null) || (localParseResultModel.isSelected())
                            || (TextUtils.isEmpty(localParseResultModel.getUrl())))
                        continue;
                    Utils.showToast("播放出错,正在尝试播放下一个源");
                    currentParseResult = localParseResultModel;
                    currentMedia = new Media();
                    currentMedia.setPlayUrl(new String[] { currentParseResult.getUrl() });
                    playMedia(currentMedia);
                    return;
                }
                tryNextSource();
                return;
            }
            tryNextSource();
        }
    }

    /**
     * Picks the next URL after a failure and resets the mode to 0. currentUrl is marked checked
     * first so the loop skips it, and the marks persist. Example: with A, B and C, A failing plays
     * B, B failing plays C, and C failing leaves nothing unchecked, so the no-source toast shows.
     */
    final void tryNextSource()
    {
        viewMode = 0;
        if ((programUrls == null) || (programUrls.size() <= 0))
        {
            Utils.showToast("没有可以播放的源");
            return;
        }
        currentUrl.setChecked(true);
        if (programUrls != null)
        {
            for (ProgramUrlModel localProgramUrlModel : programUrls)
            {
                if (localProgramUrlModel.isChecked())
                    continue;
                Utils.showToast("播放出错,正在尝试播放下一个源");
                currentUrl = localProgramUrlModel;
                // The source menu and info bar are updated before playing, so they show the URL
                // being tried.
                if (sourceMenu != null)
                {
                    sourceMenu.selectProgramUrl(currentUrl);
                }
                if (infoBar != null)
                {
                    infoBar.setProgramUrl(currentUrl);
                }
                playUrl(currentUrl);
                return;
            }
            Utils.showToast("没有可以播放的源");
            return;
        }
        Utils.showToast("没有可以播放的源");
    }

    /**
     * Runs DismissDialogRunnable on the UI thread, since view changes must happen there.
     */
    final void dismissDialog()
    {
        ((Activity) liveContext.getContext()).runOnUiThread(new DismissDialogRunnable(
                this));
    }

    /**
     * Starts a prepared Media on the UI thread. The mode-2 retry paths call this instead of
     * playUrl.
     */
    final void playMedia(Media paramMedia)
    {
        ((Activity) liveContext.getContext()).runOnUiThread(new PlayMediaRunnable(this, paramMedia));
    }

    final void showLiveNumber(TVStationModel paramTVStationModel)
    {
        if ((paramTVStationModel != null) && (infoBar != null))
            infoBar.postToUi(paramTVStationModel.getLiveNumber());
    }

    /**
     * Records in ChannelStatsReporter whether the channel view is open in favorite mode, resets
     * the mode to 0 and asks for the station's URL list. The id is passed both as the query and as
     * the last argument.
     */
    private void loadProgramUrls(String stationId)
    {
        if (channelViewController.isChannelViewShowing())
        {
            ChannelStatsReporter.setFavoriteMode(channelViewController.getChannelView().isFavoriteMode());
        }
        else
        {
            ChannelStatsReporter.setFavoriteMode(false);
        }
        viewMode = 0;
        dataRepository.fetchProgramUrls(stationId, programUrlCallback, stationId);
    }

    /**
     * Fetches the station's seven-day schedule into programCategoryCallback.
     */
    private void loadPrograms(String stationId, String paramString2)
    {
        dataRepository.fetchSevenDayPrograms(stationId, programCategoryCallback, stationId);
    }

    /**
     * Replaces stations even with a null or empty list. The channel view is refreshed on the UI
     * thread only for a non-empty list and an existing channel controller.
     */
    final void showChannels(List<TVStationModel> paramList)
    {
        this.stations = paramList;
        if ((this.stations != null) && (this.stations.size() > 0) && (this.channelViewController != null))
            ((Activity) this.liveContext).runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * Both codes are ignored. Every error routed here goes to the parsed-source retry.
     */
    private void onPlayerError(int paramInt1, int paramInt2)
    {
        tryNextParsedSource();
    }

    /**
     * Plays one URL. It tells the channel view whether back-URL playback is on, shows loading,
     * writes a play-history row, then hands the raw URL string to a resolver thread chosen by the
     * model's source. An empty URL only shows a toast and clears loading.
     */
    final void playUrl(ProgramUrlModel urlModel)
    {
        if (isPlaybackMode())
        {
            this.channelViewController.setLookbackActive(true);
        }
        else
        {
            this.channelViewController.setLookbackActive(false);
        }
        if ((urlModel != null) && (!TextUtils.isEmpty(urlModel.getUrl())))
        {
            setLoading(true);
            DBPlayHistoryInfo localDBPlayHistoryInfo = new DBPlayHistoryInfo();
            localDBPlayHistoryInfo.setInsertTime(System.currentTimeMillis());
            localDBPlayHistoryInfo.setLid(urlModel.getLid());
            localDBPlayHistoryInfo.setName(urlModel.getName());
            localDBPlayHistoryInfo.setUrl(urlModel.getUrl());
            localDBPlayHistoryInfo.setUrlId(urlModel.getId());
            localDBPlayHistoryInfo.setInsertTime(System.currentTimeMillis());
            this.cacheManager.addPlayHistory(localDBPlayHistoryInfo);
            String str = urlModel.getUrl();
            // "cntv" goes to thread A and "taobao" to thread C. Any other source, empty included,
            // goes to thread B.
            if ((!TextUtils.isEmpty(urlModel.getSource())) && ("cntv".equals(urlModel.getSource())))
            {
                // The same lazy setup sits in each branch, so whichever source plays first creates
                // the resolver and starts its service, once per controller.
                if (this.urlResolver == null)
                {
                    this.urlResolver = new LiveUrlResolver(this.liveContext.getContext());
                    LiveUrlResolver.startService(this.page.getActivity());
                }
                new ParseAndPlayThreadA(this, str).start();
            }
            else if ((!TextUtils.isEmpty(urlModel.getSource())) && ("taobao".equals(urlModel.getSource())))
            {
                if (this.urlResolver == null)
                {
                    this.urlResolver = new LiveUrlResolver(this.liveContext.getContext());
                    LiveUrlResolver.startService(this.page.getActivity());
                }
                new ParseAndPlayThreadC(this, str).start();
            }
            else
            {
                if (this.urlResolver == null)
                {
                    this.urlResolver = new LiveUrlResolver(this.liveContext.getContext());
                    LiveUrlResolver.startService(this.page.getActivity());
                }
                new ParseAndPlayThreadB(this, str).start();
            }
        }
        else
        {
            Utils.showToast("播放地址为空!");
            setLoading(false);
        }
    }

    /**
     * Copies the name, start time and end time into scheduleStation's existing program object in
     * place, so anything holding that object sees the change. Both scheduleStation and its current
     * program must be non-null.
     */
    private void updateCurrentProgram(ProgramModel paramProgramModel)
    {
        ProgramModel localProgramModel = this.scheduleStation.getCurrentProgram();
        localProgramModel.setProgram(paramProgramModel.getProgram());
        localProgramModel.setStarttime(paramProgramModel.getStarttime());
        localProgramModel.setEndtime(paramProgramModel.getEndtime());
    }

    /**
     * Shows the info bar, appends up to three digits and echoes them, then restarts a 2 s wait for
     * message 3 carrying the latest digit. A fourth digit is dropped and false is returned.
     * Example: pressing 1, 2, 5 shows "125", and one message 3 arrives 2 s after the 5.
     */
    private boolean handleDigitKey(int digit)
    {
        boolean result = true;
        showInfoBar(true);
        if (this.digitBuffer.length() >= 3)
        {
            result = false;
        }
        else
        {
            this.digitBuffer.append(digit);
            if (this.infoBar != null)
                this.infoBar.postToUi(digitBuffer.toString());
            // Clearing all pending messages also cancels a queued channel step (message 4), so
            // digit entry overrides arrow stepping.
            this.uiHandlerMain.removeCallbacksAndMessages(null);
            Message msg = this.uiHandlerMain.obtainMessage();
            msg.what = 3;
            // The digit is boxed as an Integer in msg.obj.
            msg.obj = digit;
            this.uiHandlerMain.sendMessageDelayed(msg, 2000L);
        }
        return result;
    }

    /**
     * Makes the overlay this component's view and shows the help screen when ChannelStatsReporter
     * asks for it. It then creates the channel controller with this as its callback, adds its
     * group to the overlay and sizes the player.
     */
    private void initViews()
    {
        this.overlay = new ControlOverlay(this.page);
        this.view = this.overlay;
        if (ChannelStatsReporter.shouldShowHelp())
        {
            // Marked before showing, so it is not shown again.
            ChannelStatsReporter.markHelpShown();
            this.helpview = new HelpScreen(this.page);
            this.helpview.show();
        }
        this.channelViewController = new LiveChannelController(this.liveContext,
                this.page);
        this.channelViewController.setCallback(this);
        this.overlay.c(this.channelViewController.getChannelGroup());
        initScreen();
    }

    /**
     * Toasts the unknown-error message and moves on to the next source. Error codes that
     * handlePlayerError does not list come here.
     */
    private void showPlayerNumUnknownError(int paramInt)
    {
        Utils.showToastResource(com.prirofen.tuzi3.R.string.error_player_num_unkown);
        tryNextParsedSource();
    }

    /**
     * 1200000 ms is 20 minutes. The timer fires once and is not a daemon. Any earlier idle timer
     * is cancelled first, so at most one is pending.
     */
    private void startIdleTimer()
    {
        AutoHideTask localIdleTimerTask = new AutoHideTask(
                this);
        cancelIdleTimer();
        this.idleScreenTimer = new Timer();
        this.idleScreenTimer.schedule(localIdleTimerTask, 1200000L);
    }

    /**
     * Used for unsupported and malformed media: toasts the format message, then retries.
     */
    private void showPlayerNumFormatError(int paramInt)
    {
        Utils.showToastResource(com.prirofen.tuzi3.R.string.error_player_num_format);
        tryNextParsedSource();
    }

    /**
     * Nulls the field after cancelling, so repeated calls from pause, stop and destroy do nothing
     * after the first.
     */
    private void cancelIdleTimer()
    {
        if (this.idleScreenTimer != null)
        {
            this.idleScreenTimer.cancel();
            this.idleScreenTimer = null;
        }
    }

    /**
     * Keeps the previous lastPlayedLid when there is no history or the newest row has an empty
     * lid.
     */
    final void loadLastPlayed()
    {
        DBPlayHistoryInfo localDBPlayHistoryInfo = this.cacheManager.getLastPlayHistory();
        if ((localDBPlayHistoryInfo != null) && (!TextUtils.isEmpty(localDBPlayHistoryInfo.getLid())))
            this.lastPlayedLid = localDBPlayHistoryInfo.getLid();
    }

    /**
     * Requests the live settings; the results arrive in settingCallback.
     */
    private void loadChannelCategories()
    {
        this.dataRepository.fetchLiveSettings(settingCallback, "");
    }

    final void loadChannelsForCategory()
    {
        new CategoryFetchThread(this, categoryCallback).start();
    }

    /**
     * Skipped once startLoadCategories has set stationsRequested. Otherwise it starts a
     * StationFetchThread with stationListCallback.
     */
    private void loadProgramCategories()
    {
        if (!this.stationsRequested)
            new StationFetchThread(this, stationListCallback).start();
    }

    /**
     * Pairs with handleKeyCenter, which pauses when it opens the channel view during back-URL
     * playback.
     */
    @Override
    public void onChannelViewDismissed()
    {
        if (playState == 2)
            resumePlayback();
    }

    /**
     * Takes the station at index from favorites or from the full list, to match the channel view's
     * mode. It remembers that station as scheduleStation and fetches its schedule. The index must
     * be in range for that list.
     */
    @Override
    public void onChannelIndexLoaded(int index)
    {
        TVStationModel model;
        if ((this.channelViewController != null) && (this.channelViewController.getChannelView().isFavoriteMode()))
        {
            model = this.favoriteChannels.get(index);
        }
        else
        {
            model = this.stations.get(index);
        }
        Logger.debug("dev.log", "impl loadaChannelAllProgram....");
        this.scheduleStation = model;
        loadPrograms(model.getId(), "");
    }

    public void onProgressChanged(int progress, int total)
    {
        if (playerView != null)
        {
            playerView.updateProgress(progress, total);
        }
    }

    /**
     * Clears loading. In back-URL playback it seeks to 1000, sets the progress range to the
     * duration, shows the current position and starts the one-second tick.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        setLoading(false);
        if (isPlaybackMode())
        {
            player.seekTo(1000);
        }
        if (isPlaybackMode()
                && playerView != null)
        {
            playerView.setProgress(player
                    .getPlayer().getDuration());
            playerView.updateProgress(player.getPlayer()
                    .getCurrentPosition(), player.getPlayer().getDuration());
            startProgressTimer();
        }
    }

    @Override
    public void onProgramPlay(ProgramModel liveStory)
    {
        if (liveStory == null)
            return;
        // The player view and its handler are created together here and nowhere else. A non-null
        // playerView therefore implies controlHandler is set, and resetIdleTimer relies on
        // that.
        if (this.playerView == null)
        {
            this.playerView = new PlayerView(this.page, this.liveContext);
            this.playerView.setPanelListener(this.playerControlListener);
            this.playerView.setPanelVisible(false);
            this.overlay.c(this.playerView.getScreen());
        }
        if (this.controlHandler == null)
            this.controlHandler = new ControlHandler(this, this.liveContext.getContext().getMainLooper());
        // With no back URLs, it returns after creating the views but before touching programUrls
        // or the mode.
        List<ProgramUrlModel> localList = liveStory.getBackurl();
        if ((localList == null) || (localList.size() <= 0))
        {
            Utils.showToast("没有可以回看的源");
            return;
        }
        // The old list is cleared and replaced by a new list holding the back URLs, and the first
        // of them becomes current.
        if (this.programUrls != null)
        {
            this.programUrls.clear();
            this.programUrls = null;
            this.programUrls = new ArrayList<>();
        }
        else
        {
            this.programUrls = new ArrayList<>();
        }
        this.programUrls.addAll(localList);
        this.currentUrl = this.programUrls.get(0);
        if (this.sourceMenu != null)
        {
            this.sourceMenu.clearPrograms();
            this.sourceMenu.setProgramUrls(this.programUrls);
            this.sourceMenu.selectProgramUrl(this.currentUrl);
        }
        if (this.infoBar != null)
            this.infoBar.setProgramUrl(this.currentUrl);
        // In this class, mode 1 is set only here, after the player view exists. This lets
        // handleKeyCenter and handleKeyBack use playerView in that mode without a null check.
        viewMode = 1;
        this.playerView.setPanelVisible(true);
        this.playerView.getScreen().setControlsVisible(false);
        // Finds the station whose id equals the story's lid and shows its name. Nothing is shown
        // when no station matches.
        if ((this.stations != null) && (this.stations.size() > 0))
        {
            TVStationModel matchedStation = null;
            for (TVStationModel station : this.stations)
            {
                String stationId = station.getId();
                String backStionId = liveStory.getLid();
                if ((!TextUtils.isEmpty(stationId)) && (stationId.equals(backStionId)))
                {
                    matchedStation = station;
                    break;
                }
            }
            if (matchedStation != null)
                this.playerView.showMessage(matchedStation.getName());
        }
        this.playerView.setProgress(0);
        this.playerView.updateProgress(0, 0);
        playUrl(this.currentUrl);
    }

    /**
     * A URL picked from the source menu becomes current and plays, and the info bar is updated
     * too.
     */
    @Override
    public void onProgramSelected(ProgramUrlModel programUrl)
    {
        this.currentUrl = programUrl;
        if (infoBar != null)
        {
            infoBar.setProgramUrl(this.currentUrl);
        }
        playUrl(programUrl);
    }

    /**
     * Shows or hides the overlay's loading indicator.
     */
    public void setLoading(boolean loading)
    {
        overlay.onVisibilityChanged(loading);
    }

    /**
     * Clears loading, lets handlePlayerError choose a retry, then stops the progress tick only
     * during back-URL playback. The result is false only for codes outside handlePlayerError's
     * list.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        setLoading(false);
        boolean handled = handlePlayerError(mp, what, extra);
        stopProgressIfPlaying();
        return handled;
    }

    /**
     * Plays the station at index from the list that matches the channel view's mode. In favorite
     * mode it plays only a station different from the current one and leaves channelIndex alone.
     * In the full list both branches set channelIndex and play, so choosing the current station
     * again restarts it.
     */
    @Override
    public void onChannelSelected(int index)
    {
        if ((this.channelViewController != null) && (this.channelViewController.getChannelView().isFavoriteMode()))
        {
            if ((this.favoriteChannels != null) && (this.favoriteChannels.size() > 0))
            {
                TVStationModel localTVStationModel = this.favoriteChannels.get(index);
                if ((localTVStationModel != null) && (!TextUtils.isEmpty(localTVStationModel.getId())))
                {
                    if (this.currentStation != null)
                    {
                        if (!localTVStationModel.getId().equals(this.currentStation.getId()))
                        {
                            this.currentStation = localTVStationModel;
                            playCurrentChannel();
                        }
                    }
                    else
                    {
                        this.currentStation = localTVStationModel;
                        playCurrentChannel();
                    }
                }
            }
        }
        else if ((this.stations != null) && (this.stations.size() > 0))
        {
            TVStationModel localTVStationModel = this.stations.get(index);
            if ((localTVStationModel != null) && (!TextUtils.isEmpty(localTVStationModel.getId())))
            {
                if ((this.currentStation != null) && (localTVStationModel != null) && (!TextUtils.isEmpty(localTVStationModel.getId())) && (!localTVStationModel.getId().equals(this.currentStation.getId())))
                {
                    this.currentStation = localTVStationModel;
                    this.channelIndex = index;
                    playCurrentChannel();
                }
                else
                {
                    this.currentStation = localTVStationModel;
                    this.channelIndex = index;
                    playCurrentChannel();
                }
            }
        }
    }

    /**
     * During back-URL playback it marks the finished URL checked and plays the next unchecked one.
     * When none remain, it returns to the station's own URLs. Example: with P1 and P2, finishing
     * P1 plays P2, and finishing P2 goes back to the station. Outside that mode completion is
     * ignored.
     */
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        if (isPlaybackMode())
        {
            if ((this.programUrls != null) && (this.programUrls.size() > 0))
            {
                this.currentUrl.setChecked(true);
                for (ProgramUrlModel localProgramUrlModel : this.programUrls)
                {
                    if (!localProgramUrlModel.isChecked())
                    {
                        this.currentUrl = localProgramUrlModel;
                        playUrl(this.currentUrl);
                        return;
                    }
                }
                this.playerView.setPanelVisible(false);
                playCurrentChannel();
                return;
            }
            this.playerView.setPanelVisible(false);
            playCurrentChannel();
        }
    }

    /**
     * Returns when scheduleStation's current program is null or has the same name. Otherwise it
     * copies the new fields in, stores the detail in the cache under scheduleStation's id, then
     * finds the station matching the program's lid in the list for the current mode, sets its
     * program and tells the channel controller which row changed.
     */
    @Override
    public void onCurrentProgramChanged(ProgramModel program)
    {
        ProgramModel localProgramModel = this.scheduleStation.getCurrentProgram();
        if ((localProgramModel == null) || (localProgramModel.getProgram().equals(program.getProgram())))
            return;
        updateCurrentProgram(program);
        ProgramDetailModel localProgramDetailModel = new ProgramDetailModel();
        // The status is trimmed before the comparison, so surrounding spaces still match, and it
        // must be non-null.
        if (program.getProgramstatus().trim().equals("zhibozhong"))
            program.setProgramstatus("1");
        localProgramDetailModel.setCurrentProgram(program);
        LiveCacheManager.getInstance().updateCurrentProgram(this.scheduleStation.getId(), localProgramDetailModel);
        if (this.channelViewController.getChannelView().isFavoriteMode())
        {
            int index = 0;
            while (true)
            {
                // When no station matches, the index is reset to 0 and row 0 is passed to the
                // controller.
                if (index >= this.favoriteChannels.size())
                {
                    index = 0;
                    break;
                }
                TVStationModel station = this.favoriteChannels.get(index);
                if (station.getId().equals(localProgramDetailModel.getCurrentProgram().getLid()))
                {
                    station.setCurrentProgram(localProgramDetailModel.getCurrentProgram());
                    break;
                }
                index++;
            }
            this.channelViewController.updateCurrentProgram(index, localProgramDetailModel.getCurrentProgram());
            return;
        }
        int index = 0;
        while (true)
        {
            if (index >= this.stations.size())
            {
                index = 0;
                break;
            }
            TVStationModel station = this.stations.get(index);
            if (station.getId().equals(localProgramDetailModel.getCurrentProgram().getLid()))
            {
                station.setCurrentProgram(localProgramDetailModel.getCurrentProgram());
                break;
            }
            index++;
        }
        this.channelViewController.updateCurrentProgram(index, localProgramDetailModel.getCurrentProgram());
    }

    /**
     * Creates the info bar on first use, then always refreshes its URL, station and channel number
     * before setting its visibility.
     */
    public void showInfoBar(boolean visible)
    {
        if (this.infoBar == null)
        {
            this.infoBar = new LiveControlPresenter(this.liveContext, this.page);
            // The info bar is registered in two listener roles: keys and playback controls.
            this.infoBar.setPlayerListener(this);
            this.infoBar.setStatusListener(this);
        }
        this.infoBar.setProgramUrl(this.currentUrl);
        this.infoBar.switchStation(this.currentStation);
        if (this.currentStation != null)
        {
            this.infoBar.postToUi(this.currentStation.getLiveNumber());
        }
        this.infoBar.setVisible(visible);
    }

    /**
     * Always reports false after stepping.
     */
    @Override
    public boolean selectNextChannel()
    {
        nextChannel();
        return false;
    }

    /**
     * Maps MediaPlayer error codes to recovery. Unsupported and malformed get a format toast.
     * Unknown and server-died stop the player first. IO, timeout and 38 go to onPlayerError. Every
     * branch ends in a retry, unlisted codes included after their toast, and loading is cleared
     * before returning.
     */
    protected boolean handlePlayerError(MediaPlayer mp, int what, int extra)
    {
        boolean ret = true;
        switch (what)
        {
        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
        case MediaPlayer.MEDIA_ERROR_MALFORMED:
            showPlayerNumFormatError(what);
            break;

        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            tryNextSourceOnError();
            break;

        case MediaPlayer.MEDIA_ERROR_IO:
        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
        case 38:
            onPlayerError(what, extra);
            break;

        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            tryNextSourceOnError();
            break;

        default:
            ret = false;
            break;
        }
        setLoading(false);
        if (!ret)
            showPlayerNumUnknownError(what);
        return ret;
    }

    /**
     * Creates the source menu on first use, then refreshes it with the current URL, the URL list
     * and the current station. The flag goes to setChannel along with the station.
     */
    public void showMenu(boolean paramBoolean)
    {
        if (this.sourceMenu == null)
        {
            this.sourceMenu = new ChannelController(this.liveContext, this.page);
            this.sourceMenu.setProgramListener(this);
            this.sourceMenu.setControlListener(this);
        }
        this.sourceMenu.clearPrograms();
        this.sourceMenu.selectProgramUrl(this.currentUrl);
        this.sourceMenu.setProgramUrls(this.programUrls);
        this.sourceMenu.setChannel(paramBoolean, this.currentStation);
    }

    @Override
    public boolean selectPreviousChannel()
    {
        previousChannel();
        return false;
    }

    @Override
    public boolean enterDigit(int paramInt)
    {
        return handleDigitKey(paramInt);
    }

    @Override
    public void showSourceMenu()
    {
        showMenu(true);
    }

    public void showChannelView(boolean paramBoolean)
    {
        if (this.channelViewController != null)
            this.channelViewController.setChannelViewVisible(paramBoolean);
    }

    /**
     * handleKeyDefault always gives false, so keys outside the switch are reported unhandled.
     * Digit keys report true even when a fourth digit is dropped.
     */
    @Override
    public boolean handleKey(int keyCode)
    {
        boolean flag = handleKeyDefault(keyCode);
        switch (keyCode)
        {
        // -2 routes to the back handling.
        case -2:
            flag = handleKeyBack(keyCode);
            break;

        case KeyEvent.KEYCODE_0:
            flag = handleDigit(0);
            break;

        case KeyEvent.KEYCODE_1:
            flag = handleDigit(1);
            break;

        case KeyEvent.KEYCODE_2:
            flag = handleDigit(2);
            break;

        case KeyEvent.KEYCODE_3:
            flag = handleDigit(3);
            break;

        case KeyEvent.KEYCODE_4:
            flag = handleDigit(4);
            break;

        case KeyEvent.KEYCODE_5:
            flag = handleDigit(5);
            break;

        case KeyEvent.KEYCODE_6:
            flag = handleDigit(6);
            break;

        case KeyEvent.KEYCODE_7:
            flag = handleDigit(7);
            break;

        case KeyEvent.KEYCODE_8:
            flag = handleDigit(8);
            break;

        case KeyEvent.KEYCODE_9:
            flag = handleDigit(9);
            break;

        // Up arrow (19) raises the volume when the channel view is closed.
        case KeyEvent.KEYCODE_DPAD_UP:
            flag = handleKeyUp(keyCode);
            break;

        // Down arrow (20) lowers the volume when the channel view is closed.
        case KeyEvent.KEYCODE_DPAD_DOWN:
            flag = handleKeyDown(keyCode);
            break;

        // Left arrow (21). In modes other than playback it shows the info bar and steps to the
        // previous station through selectPreviousChannel(). In playback mode it is forwarded to the player
        // screen.
        case KeyEvent.KEYCODE_DPAD_LEFT:
            flag = handleKeyLeft(keyCode);
            break;

        // Right arrow (22). Same as left, but it steps to the next station through selectNextChannel().
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            flag = handleKeyRight(keyCode);
            break;

        case KeyEvent.KEYCODE_DPAD_CENTER:
            flag = handleKeyCenter(keyCode);
            break;

        // Volume keys (24 and 25) raise and lower the volume and are reported as
        // unhandled.
        case KeyEvent.KEYCODE_VOLUME_UP:
            flag = handleKeyVolumeUp(keyCode);
            break;

        case KeyEvent.KEYCODE_VOLUME_DOWN:
            flag = handleKeyVolumeDown(keyCode);
            break;

        // Enter behaves like the centre key.
        case KeyEvent.KEYCODE_ENTER:
            flag = handleKeyCenter(keyCode);
            break;

        // Menu opens the source menu and reports false.
        case KeyEvent.KEYCODE_MENU:
            flag = handleKeyMenu(keyCode);
            break;

        default:
            break;
        }
        return flag;
    }

    @Override
    public void showChannelList()
    {
        // openChannelList and showChannelList both end in showChannelDialog.
        showChannelDialog();
    }

    @Override
    public void openChannelList()
    {
        showChannelList();
    }

    /**
     * playbackControl must already exist, so this runs only after handleKeyBack has created it.
     */
    public void setVolumeMenu(boolean paramBoolean)
    {
        this.playbackControl.setVisible(paramBoolean);
    }

    public boolean handleKeyVolumeUp(int paramInt)
    {
        postVolumeUp();
        return false;
    }

    @Override
    public void volumeUp()
    {
        postVolumeUp();
    }

    public boolean handleKeyVolumeDown(int paramInt)
    {
        postVolumeDown();
        return false;
    }

    @Override
    public void volumeDown()
    {
        postVolumeDown();
    }

    /**
     * Both modes act the same: with the channel view closed it posts PauseRunnable and returns
     * true, and with it open it returns false.
     */
    public boolean handleKeyUp(int paramInt)
    {
        boolean handled = true;
        if (!isPlaybackMode())
        {
            if (!this.channelViewController.isChannelViewShowing())
            {
                postVolumeUp();
                return handled;
            }
        }
        else if (!this.channelViewController.isChannelViewShowing())
        {
            postVolumeUp();
            return handled;
        }
        return false;
    }

    /**
     * Always reports true, unlike enterDigit, which passes on handleDigitKey's result.
     */
    public boolean handleDigit(int paramInt)
    {
        handleDigitKey(paramInt);
        return true;
    }

    /**
     * Both modes act the same: with the channel view closed it posts StopRunnable and returns
     * true, and with it open it returns false.
     */
    public boolean handleKeyDown(int paramInt)
    {
        boolean handled = true;
        if (!isPlaybackMode())
        {
            if (!this.channelViewController.isChannelViewShowing())
            {
                postVolumeDown();
                return handled;
            }
        }
        else if (!this.channelViewController.isChannelViewShowing())
        {
            postVolumeDown();
            return handled;
        }
        return false;
    }

    /**
     * In playback mode the controls are shown first, then the hide delay restarts and the key goes
     * to the panel, whose result is returned. Without a player view, or with the channel view
     * open, it returns false.
     */
    public boolean handleKeyLeft(int paramInt)
    {
        boolean handled = true;
        if (!isPlaybackMode())
        {
            if (!this.channelViewController.isChannelViewShowing())
            {
                showInfoBar(true);
                selectPreviousChannel();
                return handled;
            }
        }
        else if ((this.playerView != null) && (!this.channelViewController.isChannelViewShowing()))
        {
            this.playerView.getScreen().setControlsVisible(true);
            if (this.playerView.getScreen().isControlsVisible())
            {
                resetIdleTimer();
                handled = this.playerView.getScreen().getPanel().keyDown(paramInt);
            }
            return handled;
        }
        return false;
    }

    /**
     * Only cancels the idle timer.
     */
    @Override
    public void pause()
    {
        cancelIdleTimer();
    }

    /**
     * Unlike handleKeyLeft, the non-playback branch has no early return, so it steps and still
     * reports false.
     */
    public boolean handleKeyRight(int paramInt)
    {
        boolean handled = true;
        if (!isPlaybackMode())
        {
            if (!this.channelViewController.isChannelViewShowing())
            {
                showInfoBar(true);
                selectNextChannel();
            }
        }
        else if ((this.playerView != null) && (!this.channelViewController.isChannelViewShowing()))
        {
            this.playerView.getScreen().setControlsVisible(true);
            if (this.playerView.getScreen().isControlsVisible())
            {
                resetIdleTimer();
                handled = this.playerView.getScreen().getPanel().keyDown(paramInt);
            }
            return handled;
        }
        return false;
    }

    /**
     * Only cancels the idle timer.
     */
    @Override
    public void stop()
    {
        cancelIdleTimer();
    }

    /**
     * In playback mode with the control screen up, the key goes to that screen. Otherwise the
     * channel view opens and playback pauses. handleKeyBack and onChannelViewDismissed resume it.
     */
    public boolean handleKeyCenter(int paramInt)
    {
        boolean handled = true;
        if (!isPlaybackMode())
        {
            // Outside playback mode the channel view opens without pausing.
            if (!this.channelViewController.isChannelViewShowing())
            {
                showChannelDialog();
                return handled;
            }
        }
        else if (!this.channelViewController.isChannelViewShowing())
        {
            // When the controls are up, the key goes to the panel and its result is returned,
            // without opening the channel view.
            if (this.playerView.getScreen().isControlsVisible())
            {
                return this.playerView.getScreen().getPanel().keyDown(paramInt);
            }
            this.playerView.getScreen().setControlsVisible(false);
            showChannelDialog();
            pausePlayback();
            return handled;
        }
        return false;
    }

    /**
     * Works by state. In playback it closes the channel view and resumes if paused, else hides
     * visible controls, else leaves playback for the station's own URLs. Otherwise it closes the
     * channel view, else closes a source menu in favorite state, else toggles the playback
     * control. It always reports true.
     */
    public boolean handleKeyBack(int paramInt)
    {
        if (isPlaybackMode())
        {
            if (this.channelViewController.isChannelViewShowing())
            {
                this.channelViewController.getChannelView().hidePanel();
                if (playState == 2)
                    resumePlayback();
            }
            else if (this.playerView.getScreen().isControlsVisible())
            {
                this.playerView.getScreen().setControlsVisible(false);
            }
            else
            {
                playCurrentChannel();
            }
        }
        else if (this.channelViewController.isChannelViewShowing())
        {
            this.channelViewController.getChannelView().hidePanel();
        }
        else if ((this.sourceMenu != null) && (this.sourceMenu.isFavorite()))
        {
            showMenu(false);
        }
        else
        {
            if (this.playbackControl == null)
            {
                this.playbackControl = new PlaybackControl(this.page);
                this.playbackControl.addListener(this);
            }
            if (this.playbackControl.isVisible())
                setVolumeMenu(false);
            else
                setVolumeMenu(true);
        }
        return true;
    }

    /**
     * Cancels both timers and the channel view's timeout. It stops the resolver service only if
     * playUrl created a resolver.
     */
    @Override
    public void onDestroyRequested()
    {
        cancelIdleTimer();
        cancelProgressTimer();
        if (this.channelViewController != null)
            this.channelViewController.getChannelView().cancelTimeoutTimer();
        if (this.urlResolver != null)
            LiveUrlResolver.stopService(this.page.getActivity());
    }

    @Override
    public void destroy()
    {
        // Cleanup runs before the base component's destroy.
        onDestroyRequested();
        super.destroy();
    }

    public boolean handleKeyMenu(int paramInt)
    {
        showMenu(true);
        return false;
    }

    /**
     * Reads the scale type from settings, uses 4 in place of any negative value, computes scale
     * info for the default 800 by 480 size and applies it on the UI thread through PlayerRunnable.
     * Example: -1 becomes 4, while 2 stays 2.
     */
    public void initScreen()
    {
        int mode = this.liveContext.getSettings().getScaleType(this.liveContext.getContext());
        int tempM = mode < 0 ? 4 : mode;
        ScaleInfo info = screenScaler.computeScaleInfo(tempM, screenWidth, screenHeight);
        ((Activity) this.liveContext.getContext()).runOnUiThread(new PlayerRunnable(this, info));
    }

    /**
     * The starting result for handleKey; always false.
     */
    public boolean handleKeyDefault(int paramInt)
    {
        return false;
    }

    /**
     * Finishes the whole page.
     */
    @Override
    public void onAction()
    {
        this.page.finishPage();
    }

    /**
     * Every percentage value returns at once.
     */
    @Override
    public void onBufferingUpdate(int percent)
    {
        switch (percent)
        {
        default:
            return;
        }
    }

    @Override
    public void onBack()
    {
    }

    /**
     * Ignores handleDigitKey's result.
     */
    @Override
    public void onDigitKey(int digit)
    {
        handleDigitKey(digit);
    }

    /**
     * Fetches stations again on every opening and shows the channel view. It highlights the
     * current station unless playUrl has marked the view lookback-active for back-URL playback.
     */
    public void showChannelDialog()
    {
        Logger.info("dev.log", "show channel dialog view........");
        startLoadStations();
        showChannelView(true);
        if ((channelViewController != null) && (currentStation != null) && !channelViewController.isLookbackActive())
        {
            channelViewController.getChannelView().selectChannel(currentStation);
        }
    }
}
