/*
 * Drives source selection and playback for one media item. It asks a background task for the
 * item's source data, picks a source and definition, hands URLs to the play manager and falls back
 * through the source list when a source fails. Startup runs startPlay, loadInitData, then
 * onUrlParseFromNetTaskDone with tag init, then handleOnFirstDataObtained, which tries remembered
 * history, the database history, the user's preferred source and finally list order.
 * playNextSourceIfNeed walks mIndex_of_source through the sources; after a failed network pass it
 * walks again in local-parser mode. Timeouts, failure reports and result callbacks all feed back
 * into that walk through the shared fields.
 */
package com.prirofen.tvplayer.v320;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.common.AppToast;
import com.prirofen.tvplayer.base.data.PlayerDBHelper;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.model.PlayHistoryInfo;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask.ParseUrlCallback;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver.ResolveResult;
import com.prirofen.tvplayer.common.IPlayerProxy;
import com.prirofen.tvplayer.common.PlayManager;
import com.prirofen.tvplayer.common.PlayerSave;
import com.prirofen.tvplayer.common.RemoteFeedBackImpl;
import com.prirofen.tvplayer.common.SohuPlayerProxy;
import com.prirofen.tvplayer.util.PlayerTongjiUtil;
import com.prirofen.tvplayer.v320.SourceDataModel.Definition;
import com.calmelia.tv.logger.util.logsystem.LogService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the default ParseUrlCallback for loadData and tells requests apart by their tag.
 */
public class PlayManagerVersion2 implements ParseUrlCallback {

    private final PlayManager mPlayManager;
    /**
     * Package-visible so the helper callbacks can refresh the source list and names.
     */
    UIControllerImpl mUiController;
    public static final String TAG = "Playback";

    public PlayManagerVersion2(PlayManager playManager,
            UIControllerImpl uiController) {
        mPlayManager = playManager;
        mUiController = uiController;
        init();
    }

    final Context getContext() {
        return mPlayManager.getAcitivty();
    }

    /**
     * Latest non-empty parse result; only updateBaseData replaces it, so a null or empty reply
     * keeps the previous data. Null until the first successful load, which is why most getters
     * below check it.
     */
    RealUrlPasredData mBaseData;
    /**
     * 是否播放成功
     */
    boolean isPlaySucceed = false;
    /**
     * Sources left out by findValidSourceList and findValidSourceListName.
     */
    HashSet<String> badSources = new HashSet<String>();
    /**
     * Maps the first URL given to the player to the model it came from; notifyPlaySucceed looks
     * its tag up here to learn which source is playing.
     */
    HashMap<String, SourceDataModel> mParsedDatas = new HashMap<String, SourceDataModel>();
    /**
     * Source currently being played or resolved; BaiduResultCallback compares against it by
     * reference.
     */
    SourceDataModel mSourceDataModel;
    /**
     * Source remembered from history or the last success; while non-null, isPlayWithHistory is
     * true. Cleared once a remembered definition actually starts.
     */
    SourceDataModel mPlaySucceedSourceDataModel;
    /**
     * Index in the source order of the last source tried; -1 makes the next playNextSourceIfNeed
     * start at index 0.
     */
    private int mIndex_of_source = -1;
    private Object mNetParseUrlTag = "";
    private String mFlowInfo;
    /**
     * Row count above which saveSucceedSource deletes the oldest history row before inserting a
     * new one.
     */
    public static final int SAVE_SUCCEED_SOURCE_MAX = 99;

    private void init() {
        mUiController.setShowSacle(true);
    }

    private AppContext getAppContext() {
        return mPlayManager.getAppContext();
    }

    private boolean isZB() {
        return mPlayManager.isZB();
    }

    /**
     * True after a full pass of network-parsed sources failed; it also switches
     * isPlayWithLocalParser on.
     */
    public boolean isAllSourceFail() {
        return isAllSourceFailWithNetParser;
    }

    public void updateUiWithBaiduModel(SourceDataModel model) {
        setPlayingSourceName(model.getSourceName());
        setPlayingSource(model);
    }

    public static final int MSG_PREPARE_TIMEOUT = 1;// 播放预加载
    /**
     * Milliseconds: 30 * 1000 = 30000, a 30 s buffering window.
     */
    private int PREPARING_TIMEOUT = 30 * 1000;
    /**
     * Created with the no-argument Handler constructor, so timeout messages run on the looper of
     * the thread that builds this object.
     */
    private Handler mHandler = new PrepareTimeoutHandler(this);

    /**
     * Acts only while still preparing; notifyPlaySucceed and notifyPlayFail clear isPreParing, so
     * a message that fires after either does nothing.
     */
    final void doPreparingTimeOut() {
        Logger.debug(TAG, "缓冲超时，开始尝试下一个接入点");
        if (isPreParing) {
            playNextSourceIfNeed();
        }
    }

    /**
     * Removing any pending message first keeps at most one timeout alive, so a new definition
     * restarts the 30 s window instead of stacking timers. Web-request playback gets no timeout.
     */
    private void preparingCountDown() {
        if (!isPlayWithWeb()) {
            cancelCountDown();
            Message msg = mHandler.obtainMessage(MSG_PREPARE_TIMEOUT);
            mHandler.sendMessageDelayed(msg, PREPARING_TIMEOUT);
        }
    }

    private void cancelCountDown() {
        mHandler.removeMessages(MSG_PREPARE_TIMEOUT);
    }

    /**
     * 根据清晰度的保存接入点的历史访问记录
     */
    private String mDefinitionHistory;
    /**
     * 访问接入点的历史记录
     */
    private String mSourceHistory;

    private void saveDefinitionHistory(String defintionName) {
        mDefinitionHistory = defintionName;
    }

    private void saveSourceHistory(String sourceName) {
        mSourceHistory = sourceName;
    }

    /**
     * Runs when the data for a single source arrives after playDataModel asked for it, and resumes
     * at the index stored in marked_re_play.
     */
    private void handleOnParseDataWithSourceObtained() {
        playDataModelWithMarkedPosition();
    }

    /**
     * Tags match the loadData callers: init from loadInitData and source from the reload in
     * playDataModel. updateBaseData runs first for every tag, so the handlers below see the new
     * data; a null or empty reply keeps the old mBaseData and only shows an error toast.
     */
    @Override
    public void onUrlParseFromNetTaskDone(RealUrlPasredData datas, Object tag) {

        updateBaseData(datas);
        if ("init".equals(tag)) {
            handleOnFirstDataObtained(datas, tag);
            mUiController.onParseUrlDataInited(this);
        } else if ("source".equals(tag)) {
            handleOnParseDataWithSourceObtained();
        } else if ("sourcePlay".equals(tag)) {

        }
        if (datas != null)
            mUiController.onParseUrlUpdate(this);
    }

    /**
     * A failed source reload clears marked_re_play, so the next source may request its own reload,
     * and moves on. An error for any other tag, init included, ends the player through
     * handleInitDataError.
     */
    @Override
    public void onUrlParseFromNetError(Object tag) {
        Logger.debug(TAG, "onUrlParseFromNetError tag is " + tag);
        if ("source".equals(tag)) {
            Logger.debug(TAG, "获取接入点播放地址报错，尝试播放下一个接入点");
            marked_re_play = -1;
            playNextSourceIfNeed();
        } else {
            handleInitDataError();
        }
    }

    /**
     * The sort is applied to mBaseData, which updateBaseData has already set to the same result
     * when it was non-empty.
     */
    private void buildTobeParseList(RealUrlPasredData datas, boolean preferQuality) {
        mFlowInfo = "创建解析视频源列表 preferQuality is " + preferQuality;
        updateLoading(mFlowInfo, "DEFAULT_SOURCE_NAME");
        logFlow();
        if (mBaseData != null) {
            mBaseData.preferQualitySource(preferQuality);
        }
    }

    /**
     * Picks the first source once the init data is in, in this order: a remembered source in
     * memory, the source saved in the database for this vid, the user's preferred source, then
     * list order. A null result ends the player.
     */
    public void handleOnFirstDataObtained(RealUrlPasredData datas, Object tag) {

        if (datas != null) {
            buildTobeParseList(datas, isPreferQuality());
            mUiController.updateSourceListNames(getValidSourceDataModels());
            mUiController.updateSourceList();

            if (isPlayWithHistory()) {
                playWithHistoryInfo();
            } else {
                // Only the first row returned for this vid is used.
                List<PlayHistoryInfo> hasplayed = PlayerDBHelper.getInstance()
                        .selectPlayHistoryInfo(getPlayMedia().getVid());
                if (hasplayed != null && hasplayed.size() > 0) {
                    PlayHistoryInfo vid_source_model = hasplayed.get(0);
                    if (vid_source_model != null) {
                        Logger.verbose(TAG, "找到之前成功播放过的历史 source is "
                                + vid_source_model.getSource());
                        SourceDataModel source_model = datas
                                .get(vid_source_model.getSource());
                        if (source_model != null) {
                            Logger.info(TAG, "发现与历史接入点匹配的数据,model is "
                                    + source_model);
                            updateLoadingTitle(
                                    "播放来源:" + source_model.getSourceName(),
                                    source_model.getSourceIcon());
                            // Setting this makes playWithHistoryInfo treat the database source as
                            // the remembered one.
                            mPlaySucceedSourceDataModel = source_model;
                            String cached = PlayerSave
                                    .getSavedQingXiTypeName(getContext());
                            boolean isPrefer = isPreferQuality();
                            String showLanguage = getPreferLanguage(getContext());
                            if (source_model.hasLanguage(showLanguage)) {
                                source_model
                                        .setlanguageWithName(showLanguage);
                            }

                            // The definition found here only decides whether history playback is
                            // used; playWithHistoryInfo looks it up again by the name stored on
                            // the model just below.
                            SourceDataModel.Definition pd = findBestDefinition(
                                    source_model, cached, isPrefer,
                                    showLanguage);
                            if (pd != null) {
                                Logger.info(TAG, "使用清晰度, Definition "
                                        + pd.getDisplayName());
                                source_model.setSelectedDefnitionName(pd
                                        .getName());
                                setPlayingSourceName(source_model
                                        .getSourceName());
                                setPlayingSource(source_model);
                                playWithHistoryInfo();
                                mUiController.updateDefinitions(source_model);
                                mUiController.udpateSourceName(source_model
                                        .getSourceName());
                                return;
                            }
                        }
                    }
                }
                // Falls back to list order when no preferred source is saved or the data does not
                // contain it.
                if (!playWithUserPreferSource()) {
                    playNextSourceIfNeed();
                }

            }
        } else {
            handleInitDataError();
        }
    }

    /**
     * @return 是否使用了用户喜好的接入点
     */
    private boolean playWithUserPreferSource() {
        String sourceName = PlayerSave.getSavedPreferSource(getContext()
                .getApplicationContext());
        Logger.info(TAG, "用户喜好的接入点：" + sourceName);
        if (sourceName != null && mBaseData != null) {
            SourceDataModel dataModel = mBaseData.get(sourceName);
            if (dataModel != null) {
                Logger.debug(TAG, "找到用户喜好的接入点：" + dataModel.toString());
                // PreferSourceCallback moves on to the next source if this one cannot be played.
                playWithSourceName(sourceName, new PreferSourceCallback(this));
                return true;
            }

        }
        return false;
    }

    /**
     * True from the moment URLs go to the player until it reports success or failure; checked by
     * the timeout handler.
     */
    private boolean isPreParing = false;

    /**
     * Replays the remembered source with its remembered definition name. Baidu-type sources go
     * through the Baidu resolver with retries on. Other sources play the named definition at once
     * if it has URLs, otherwise that source's data is reloaded through HistoryReloadCallback. A
     * source missing from mBaseData falls back to the next-source search.
     */
    private void playWithHistoryInfo() {
        Logger.error(TAG, "在已知接入点及清晰度的情况下播放 mPlaySucceedSourceDataModel is "
                + mPlaySucceedSourceDataModel);
        String source = mPlaySucceedSourceDataModel.getSource();
        // Empty name when no definition was selected, so the lookup below still runs.
        String defname = mPlaySucceedSourceDataModel.getSelectedDefinition() == null ? ""
                : mPlaySucceedSourceDataModel.getSelectedDefinition().getName();

        Logger.info(TAG, "sourceName is " + source + " defname is " + defname);
        SourceDataModel model = mBaseData.get(source);
        if (model != null) {

            Logger.info(TAG, "使用已选择的接入点解析,model不为空");
            String showLanguage = getPreferLanguage(getContext());
            if (model.hasLanguage(showLanguage)) {
                model.setlanguageWithName(showLanguage);
            }

            if (isPlayuseBaiduSdk(model)) {
                updateUiWithBaiduModel(model);
                playUseBaiduSdk(model, true);
            } else {

                SourceDataModel.Definition d = model.getDefinitionWithName(
                        defname, showLanguage);

                if (d != null && d.getUrls() != null && d.getUrls().length > 0) {
                    mSourceDataModel = model;
                    setVideoHead(model.getHeaderKeys(),
                            model.getHeaderValues());
                    Logger.info(TAG, "该接入点有视频地址直接播放 source is " + source);
                    // Cleared only once playback starts, so a reload in the else branch can still
                    // read the remembered source.
                    mPlaySucceedSourceDataModel = null;
                    Logger.debug(TAG, "置空mPlaySucceedSourceDataModel");
                    model.setSelectedDefnitionName(d.getName());
                    setPlayingSourceName(model.getSourceName());
                    setPlayingSource(model);

                    changeSurfaceViewIfNeed(model);
                    putHistoryPlayed(d.getUrls()[0], model);
                    playDefinition(d);
                } else {
                    Logger.error(TAG, "该接入点没有视频地址重新加载 source is " + source);
                    // The remembered model stays set here because HistoryReloadCallback reads its
                    // source and definition name.
                    loadData("history", source, null,
                            new HistoryReloadCallback(this));
                }
            }

        } else {
            Logger.info(TAG, "model为空，没有记住的接入点信息");
            playNextSourceIfNeed();
        }
    }

    private boolean isPreferQuality() {
        return PlayerSave.isQingXiFirst(mPlayManager.getAcitivty());
    }

    /**
     * 首选播放的语言类型
     */
    final String getPreferLanguage(Context context) {
        String showLanguage = PlayerSave.getPreferLanguageName(getContext());
        if (showLanguage == null || showLanguage.equals("")) {
            showLanguage = "guoyu";
        }
        return showLanguage;
    }

    /**
     * Switches the model to the requested language when it has it, then returns the definition
     * named define for that language. If that is missing or has a null URL array, it scans every
     * definition for that name with at least one URL, and otherwise takes the first definition
     * when quality is preferred or the last when not. Example: define HD not found, three
     * definitions, isQingXiFirst false, result is index 2. Null only when the model has no
     * definitions.
     */
    public SourceDataModel.Definition findBestDefinition(SourceDataModel source_model,
            String define, boolean isQingXiFirst, final String currentPlayLanguage) {
        Logger.warn(TAG, "findBestDefinition user prefer is " + define
                + " preferQuality is " + isQingXiFirst + " prefer language is "
                + currentPlayLanguage);
        SourceDataModel.Definition pd = null;

        if (source_model.getLanguageCount() > 0
                && source_model.hasLanguage(currentPlayLanguage)) {
            Logger.info(TAG, "findBestDefinition 有用户喜欢的语言 " + currentPlayLanguage);
            source_model.setlanguageWithName(currentPlayLanguage);
        }

        ArrayList<SourceDataModel.Definition> definitions = source_model
                .getAllDefinitions();

        if (definitions != null && definitions.size() > 0) {
            pd = source_model.getDefinitionWithName(define,
                    currentPlayLanguage);
            if (pd == null || pd.getUrls() == null) {
                for (int i = 0; i < definitions.size(); i++) {
                    SourceDataModel.Definition temp = definitions.get(i);
                    // define is dereferenced here, so it must be non-null whenever the named
                    // lookup fails.
                    if (define.equals(temp.getName())) {
                        if (temp.getUrls() != null && temp.getUrls().length > 0) {
                            Logger.error(TAG, "找到用户喜好的清晰度：" + define);
                            return temp;
                        }
                    }
                }
                // This fallback may itself have no URLs, so callers check getUrls again.
                if (isQingXiFirst) {
                    return definitions.get(0);
                } else {
                    return definitions.get(definitions.size() - 1);
                }
            }
        }
        return pd;
    }

    /**
     * A null or empty reply keeps the previous data and shows a failure toast; otherwise mBaseData
     * is replaced and the UI source list rebuilt.
     */
    final void updateBaseData(RealUrlPasredData realUrlPasredData) {
        if (realUrlPasredData != null && realUrlPasredData.size() > 0) {
            mBaseData = realUrlPasredData;
            if (null != mBaseData) {
                mUiController.updateSourceListNames(getValidSourceDataModels());
                mUiController.updateSourceList();
            }
        } else {
            Logger.error(TAG, "从服务器获取信息失败");
            updateLoading("从服务器获取信息失败", "DEFAULT_SOURCE_NAME");
            AppToast.show(getContext(), "从服务器获取信息失败");
        }
    }

    /**
     * Tudan items and web requests send the item's html URL, other items are resolved by vid;
     * either way the reply returns with tag init to this object.
     */
    private void loadInitData() {

        Media currentMedia = mPlayManager.getPlayMedia();
        // Resets the feedback JSON before a new load.
        RemoteFeedBackImpl.getInstance().setRealJson("");// 重置

        if (mPlayManager.isTuDan() || mPlayManager.isPlayWithWebRequest()) {
            // 使用传入的html地址
            loadData("init", null, currentMedia.getHtml_url(), this);
        } else {
            // 解析请求初始化地址
            loadData("init", null, null);
        }
    }

    private void setVideoHead(ArrayList<String> keys, ArrayList<String> vals) {
        mPlayManager.setVideoHeader(keys, vals);
    }

    public SourceDataModel getPlayingDataModel() {

        return mSourceDataModel;
    }

    /**
     * Maps local resolver type codes 1 to 4 to definition names from Smooth up to Ultraclear; any
     * other code yields null.
     */
    public static String findDefnitionNameWithResolveType(int i) {
        String name = null;
        switch (i) {
        case 1:
            name = SourceDataModel.Definition.Smooth;
            break;
        case 2:
            name = SourceDataModel.Definition.SD;
            break;
        case 3:
            name = SourceDataModel.Definition.HD;
            break;
        case 4:
            name = SourceDataModel.Definition.Ultraclear;
            break;
        default:
            break;
        }
        return name;
    }

    /**
     * 更新已播放记录
     * 
     * @param vidKey
     * @param dataModel
     */
    final void putHistoryPlayed(String vidKey, final SourceDataModel dataModel) {
        mParsedDatas.put(vidKey, dataModel);
    }

    final void putBadSource(String source) {
    }

    public void onChangeDefinitionLocal(int position) {
    }

    public void onLocalResolveComplete(ResolveResult result) {
        Logger.error(TAG, "onLocalResolveComplete");
        mUiController.setShowDefinition(false);

    }

    /**
     * 获取当前的本地解析结果
     */
    public UrlResolver.ResolveResult getCurrentResolveResult() {
        return mPlayManager.getResolver() != null ? mPlayManager.getResolver()
                .getResolveResult() : null;
    }

    private void dumpBadSource() {
        Iterator<String> iterator = badSources.iterator();
        while (iterator.hasNext()) {
            Logger.error(TAG, "bad source is " + iterator.next());
        }
    }

    /**
     * Clears the preparing state and timeout, marks playback as failed and advances to the next
     * source. Web-request playback gets no fallback and returns false. Otherwise the result is
     * that of playNextSourceIfNeed, false only when the local-parser pass has also run out.
     */
    public boolean notifyPlayFail(Object tag) {
        boolean isNext = false;
        mFlowInfo = "收到播放失败的反馈 ";
        isPreParing = false;
        if (!isPlayWithWeb()) {
            cancelCountDown();
            updateLoading(mFlowInfo, "DEFAULT_SOURCE_NAME");
            logFlow();
            isPlaySucceed = false;
            if (getPlayingDataModel() != null) {
                putBadSource(getPlayingDataModel().getSource());
            }
            mUiController.updateSourceListNames(getValidSourceDataModels());
            mUiController.updateSourceList();
            dumpBadSource();
            isNext = playNextSourceIfNeed();
        }
        return isNext;
    }

    /**
     * Stops the timeout and finds the model behind the playing URL in mParsedDatas. If found and
     * not a web request, that model becomes mPlaySucceedSourceDataModel, is saved to the database
     * and starts the play statistics. When success comes during the local-parser pass, the
     * resolved URLs are reported to the server.
     */
    public void notifyPlaySucceed(Object vid) {
        cancelCountDown();
        isPreParing = false;
        mFlowInfo = "视频播放成功 tag is " + vid;
        updateLoading(mFlowInfo, "DEFAULT_SOURCE_NAME");
        logFlow();
        // This local variable shadows the field, so the field mSourceDataModel is not changed
        // here.
        SourceDataModel mSourceDataModel = mParsedDatas.get(vid);
        Logger.debug(TAG, "视频播放成功 sourceDataModel is " + mSourceDataModel
                + " tag is " + vid);

        if (mSourceDataModel != null && !isPlayWithWeb()) {
            mPlaySucceedSourceDataModel = mSourceDataModel;
            saveSucceedSource(mSourceDataModel);
            getPlayMedia().setPlayingSource(mSourceDataModel.getSource());
            doTongjiStart();
        }

        // 至此视频播放成功
        isPlaySucceed = true;

        // 如果使用本地解析库播放成功，则向服务器上报数据
        if (!isPlayWithWeb() && isPlayWithLocalParser()
                && mSourceDataModel != null) {
            Logger.error(TAG, "如果使用本地解析库播放成功，则向服务器上报数据 向服务器提交数据 sourceDataModel is "
                    + mSourceDataModel);
            reportPlaySucceedWithLocalparser(mSourceDataModel);
        }
    }

    /**
     * Local parsing is used only after a full network pass failed, so this mirrors
     * isAllSourceFailWithNetParser.
     */
    private boolean isPlayWithLocalParser() {

        boolean isPlayWithLocalParser = isAllSourceFail();

        return isPlayWithLocalParser;
    }

    /**
     * Stores one history row per success: with more than 99 rows the first row returned by
     * selectAllPlayHistoryInfo is deleted, then the new one inserted. Example: 100 rows, one
     * deleted, one inserted, still 100; at 99 rows nothing is deleted and the table grows to 100.
     */
    private void saveSucceedSource(SourceDataModel mSourceDataModel) {
        if (mPlayManager.isPlayWithWebRequest())
            return;

        Media playMedia = getPlayMedia();
        if (playMedia != null) {
            String vid = playMedia.getVid();
            PlayHistoryInfo sourceInfo = new PlayHistoryInfo();
            sourceInfo.setVid(vid);
            sourceInfo.setSourceName(mSourceDataModel.getSourceName());
            sourceInfo.setSource(mSourceDataModel.getSource());

            int totalCount = PlayerDBHelper.getInstance()
                    .selectPlayHistoryInfoTotalCount();
            Logger.info(TAG, "存放的数据总数：" + totalCount);
            if (totalCount > 0) {
                if (totalCount > SAVE_SUCCEED_SOURCE_MAX) {
                    // 删除最早插入的
                    PlayHistoryInfo temp = PlayerDBHelper.getInstance()
                            .selectAllPlayHistoryInfo().get(0);
                    if (temp != null) {
                        Logger.error(TAG, "要删除的数据 id is " + temp.get_id()
                                + " source is " + temp.getSource());
                        PlayerDBHelper.getInstance().deletePlayHistoryInfo(
                                temp);
                    }

                }
            }
            PlayerDBHelper.getInstance().insertPlayHistoryInfo(sourceInfo);
            PlayHistoryInfo db_sourceInfo = PlayerDBHelper.getInstance()
                    .selectPlayHistoryInfo(vid).get(0);
            if (db_sourceInfo != null) {
                Logger.debug(TAG, "插入的播放记录，vid is " + vid + " source is "
                        + db_sourceInfo.getSource() + " id is "
                        + db_sourceInfo.get_id());
            }
        }

    }

    /**
     * Nothing is sent without a resolver result; otherwise the JSON goes to Tuzi3Service under the
     * data extra.
     */
    private void reportPlaySucceedWithLocalparser(SourceDataModel model) {
        Intent intent = new Intent();
        ResolveResult tempResult = getCurrentResolveResult();
        if (tempResult != null) {
            String jsonData = buildReportRealUrlJsonData(model);
            Logger.error(TAG, "reportPlaySucceedWithLocalparser jsonData is "
                    + jsonData);

            intent.putExtra("data", jsonData);
            Tuzi3Service.sendReportData(getContext(), intent);
        }
    }

    /**
     * First copies the resolver's URLs into the model's definitions, then builds a one-element
     * JSON array with the model's html, vid, tv id, source, id and playUrl. playUrl holds the
     * definitions JSON as a string, not as a nested object. Returns null when the model has no
     * definitions or building the JSON fails.
     */
    private String buildReportRealUrlJsonData(SourceDataModel model) {
        updateSourceDataModelWithResolveResult(model, mPlayManager.getResolver());
        JSONArray jsonArray = new JSONArray();
        try {
            if (model.getAllDefinitions() != null
                    && model.getAllDefinitions().size() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", model.getHtml());
                jsonObject.put("vid", model.getVid());
                jsonObject.put("num", model.getTv_id());
                jsonObject.put("source", model.getSource());
                jsonObject.put("id", model.getId());
                jsonObject.put("playUrl",
                        buildDefnitionsJson(model.getAllDefinitions()));

                jsonArray.put(jsonObject);
                return jsonArray.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For each resolver type with URLs, overwrites the URLs of the definition with the mapped name
     * in guoyu, or in yueyu when the resolver's language code is 1. A definition the model lacks
     * is left out, as none are created. resolver must be non-null; the only caller runs after
     * getCurrentResolveResult found a result.
     */
    private void updateSourceDataModelWithResolveResult(SourceDataModel model,
            UrlResolver resolver) {

        ResolveResult result = resolver.getResolveResult();
        if (result != null && result.getTypes() != null) {
            int total = result.getTypes().size();
            for (int i = 0; i < total; i++) {

                int sourcetype = result.getTypes().get(i);
                String[] playurl = resolver.getPlayUrl(sourcetype);
                if (playurl != null && playurl.length > 0) {
                    String defName = findDefnitionNameWithResolveType(sourcetype);
                    int languageCode = result.getCurentLanguage();
                    String language = "guoyu";
                    if (languageCode == 1) {
                        language = "yueyu";
                    }
                    SourceDataModel.Definition oldDefinition = model
                            .getDefinitionWithName(defName, language);
                    if (oldDefinition != null) {
                        oldDefinition.setUrls(playurl);
                    }
                }
            }
        }
    }

    /**
     * Produces one key per definition name with its URLs as an array, for example HD with two URLs
     * gives HD mapped to a two-element array. A later definition with the same name replaces the
     * earlier key, and every definition needs a non-null URL array.
     */
    private String buildDefnitionsJson(ArrayList<Definition> alldefs)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < alldefs.size(); i++) {
            Definition def = alldefs.get(i);
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < def.getUrls().length; j++) {
                jsonArray.put(def.getUrls()[j]);
            }
            jsonObject.put(def.getName(), jsonArray);
        }
        return jsonObject.toString();
    }

    public void onPlayCompleted() {

        doTongjiEnd();

    }

    /**
     * Restarts the whole resolution flow for the play manager's current media item.
     */
    public void playFenji(Fenji fenji) {

        startPlay(mPlayManager.getPlayMedia());

    }

    /**
     * Sends the end statistics before stopping the log service.
     */
    public void doBeforFinishApp() {
        doTongjiEnd();
        Intent logService = new Intent(getContext().getApplicationContext(),
                LogService.class);
        getContext().getApplicationContext().stopService(logService);

        Logger.info("test", "doBeforFinishApp!!!");

    }

    public void doBeforChangeFenji() {
        doTongjiEnd();
    }

    public boolean isPlayWithWeb() {
        return mPlayManager.isPlayWithWebRequest();
    }

    /**
     * 使用source请求解析地址
     * 
     * @param source
     */
    private void loadDataWithSource(String tag, String source) {
        mFlowInfo = "使用source请求服务器解析source is " + source;
        updateLoading(mFlowInfo, "DEFAULT_SOURCE_NAME");
        logFlow();
        loadData(tag, source, null);
    }

    private void loadDataWithHtml(String tag, String html) {
        loadData(tag, null, html);
    }

    private void loadData(String tag, String source, String html) {
        loadData(tag, source, html, this);
    }

    /**
     * Stores tag in mNetParseUrlTag and starts the background parse; the tag comes back to
     * callback so replies can be told apart. Tudan items send only the html, without vid, episode
     * id or source.
     */
    private void loadData(String tag, String source, String html,
            ParseUrlCallback callback) {
        Logger.warn(TAG, "LoadData !!!!! : tag is " + tag + " source is " + source
                + " html is " + html + " isTudan is ");
        mFlowInfo = "正在从云端获取数据 ";
        logFlow();
        updateLoading(mFlowInfo, "DEFAULT_SOURCE_NAME");
        mNetParseUrlTag = tag;
        Media playMedia = mPlayManager.getPlayMedia();
        if (!playMedia.isTudan()) {
            mPlayManager.getBackGroudTask().startParseRealUrl(
                    mPlayManager.getAcitivty(), playMedia.getVid(),
                    playMedia.getFenjiTVid(), source, html, tag, callback);
        } else {
            mPlayManager.getBackGroudTask().startParseRealUrl(
                    mPlayManager.getAcitivty(), null, null, null, html, tag,
                    callback);
        }
    }

    private void logFlow() {
        Logger.warn(TAG, "Flow info : " + mFlowInfo);
    }

    private boolean isPlayWithHistory() {
        boolean isPlayWithHistory = mPlaySucceedSourceDataModel != null;
        return isPlayWithHistory;
    }

    /**
     * Shows flow text only in debug mode, while updateLoadingTitle shows titles only outside it,
     * so the loading screen gets one kind of message per mode.
     */
    private void updateLoading(String flowInfo, String sourceName) {
        if (isDebug)
            mPlayManager.updateLoadingInfo(flowInfo, sourceName);
    }

    boolean isDebug = false;

    private void updateLoadingTitle(String flowInfo, String sourceName) {
        if (!isDebug)
            mPlayManager.updateLoadingInfo(flowInfo, sourceName);
    }

    /**
     * Shows a network toast and finishes the player on every call.
     */
    private boolean handleInitDataError() {
        Logger.debug(TAG, "从服务器获取初始化接入点信息信息失败,退出播放器");
        AppToast.show(getContext(), "网络连接异常");
        // 这里直接退出
        mPlayManager.finishApp(false);
        return true;
    }

    /**
     * End of the local-parser pass: only a toast and no further attempt; the false result flows
     * back to notifyPlayFail.
     */
    private boolean handleAllSourceFail() {
        AppToast.show(getContext(), "由于网络原因解析超时");
        return false;
    }

    boolean isAllSourceFailWithNetParser = false;

    /**
     * End of the network pass: turns on local-parser mode and walks again from index 0, since
     * playNextSourceIfNeed has just reset the index to -1.
     */
    private boolean handleAllSourceFailByNet() {
        isAllSourceFailWithNetParser = true;
        mFlowInfo = "已经尝试过所有接入点，没有成功播放";
        updateLoading(mFlowInfo, "DEFAULT_SOURCE_NAME");
        logFlow();
        Logger.debug(TAG, "已经尝试过所有接入点，没有成功播放");
        reportAllSourceFail();
        return playNextSourceIfNeed();
    }

    private void reportAllSourceFail() {
    }

    /**
     * 获取所有来源的列表
     */
    public ArrayList<String> getSourceList() {
        return mBaseData != null ? mBaseData.getmSourceList() : null;
    }

    public int getSourceCount() {
        return mBaseData != null ? mBaseData.getSourceSize() : 0;
    }

    public String getSourceWithIndex(int position) {
        return mBaseData != null ? mBaseData.getSourceWithIndex(position)
                : null;
    }

    public ArrayList<SourceDataModel> getValidSourceDataModels() {
        return mBaseData != null ? mBaseData.getValidSourceDataModels() : null;
    }

    private void clearPlayedHistory() {
        mParsedDatas.clear();
    }

    /**
     * Prepares a new item by clearing success, source index, all-fail mode and the pending reload
     * mark. mBaseData, mParsedDatas and the remembered source are kept.
     */
    private void reset() {
        isPlaySucceed = false;
        mIndex_of_source = -1;
        mNetParseUrlTag = "init";
        isAllSourceFailWithNetParser = false;
        marked_re_play = -1;
    }

    /**
     * Advances mIndex_of_source and plays that source, through the local parser or through
     * playDataModel with reloads allowed. Past the end it resets the index and either starts the
     * local-parser pass or gives up. Example: 3 sources, index 2 becomes 3, 3 >= 3, index reset to
     * -1, all-fail flag set, recursion plays index 0 with the local parser. Returns true whenever
     * a source was started.
     */
    final boolean playNextSourceIfNeed() {
        mIndex_of_source++;
        if (mIndex_of_source >= getSourceCount()) {
            mIndex_of_source = -1;
            if (isPlayWithLocalParser()) {
                return handleAllSourceFail();
            } else {// 使用网络解析的情况
                return handleAllSourceFailByNet();
            }
        } else {
            String source = getSourceWithIndex(mIndex_of_source);
            SourceDataModel dataModel = mBaseData.get(source);
            int sourceCount = mBaseData == null ? 0 : mBaseData.size();
            updateLoadingTitle(
                    "播放来源:" + dataModel.getSourceName() + " 共有接入点:"
                            + sourceCount + "个", dataModel.getSourceIcon());
            if (isPlayWithLocalParser()) {// 使用本地解析库解析
                mFlowInfo = "使用本地解析库，尝试解析下一个源：" + source + " mIndex_of_source is "
                        + mIndex_of_source;
                playDataModelWithLocalParser(dataModel);
            } else {
                mFlowInfo = "尝试解析下一个源：" + source + " mIndex_of_source is "
                        + mIndex_of_source;
                playDataModel(dataModel, true);
            }
            updateLoading(mFlowInfo, source);
            logFlow();
            return true;
        }

    }

    /**
     * Gives the source's html to the play manager's local resolver; a source without html is
     * skipped by recursing into playNextSourceIfNeed.
     */
    private void playDataModelWithLocalParser(SourceDataModel sourceDataModel) {
        final Media currentMedia = mPlayManager.getPlayMedia();
        currentMedia.setSource(sourceDataModel.getSource());
        if (sourceDataModel.getHtml() == null
                || sourceDataModel.getHtml().trim().equals("")) {
            Logger.error(TAG, "使用本地解析库解析，但是html地址为空，不能解析");
            playNextSourceIfNeed();
        } else {
            currentMedia.setHtml_url(sourceDataModel.getHtml());
            setPlayingSourceName(sourceDataModel.getSourceName());
            setPlayingSource(sourceDataModel);
            changeSurfaceViewIfNeed(sourceDataModel);
            mUiController.updateDefinitions(sourceDataModel);
            mUiController.udpateSourceName(sourceDataModel.getSourceName());
            mPlayManager.startResovleUrlAndPlay(currentMedia);
        }

    }

    private boolean playDataModel(final SourceDataModel sourceDataModel) {
        return playDataModel(mSourceDataModel, false);
    }

    /**
     * Baidu-type sources go to the Baidu resolver and return true; others get their best
     * definition by saved quality and language. With URLs the source becomes current, its first
     * URL is recorded for the success lookup, the player view and headers are set and playback
     * starts. Without URLs it returns false, and with tryNextSource set and no reload pending it
     * marks the index and reloads that source's data, which resumes in
     * playDataModelWithMarkedPosition.
     */
    final boolean playDataModel(final SourceDataModel sourceDataModel,
            final boolean tryNextSource) {
        Logger.info(TAG, "正在播放视频源 source is " + sourceDataModel.getSource());
        boolean isNext = true;
        if (isPlayuseBaiduSdk(sourceDataModel)) {// 如果是百度云

            updateUiWithBaiduModel(sourceDataModel);
            playUseBaiduSdk(sourceDataModel, tryNextSource);
        } else {
            Activity context = mPlayManager.getAcitivty();
            final String savedQingXi = PlayerSave
                    .getSavedQingXiTypeName(context);
            final String playedLanguageName = getPreferLanguage(context);
            SourceDataModel.Definition definition = findBestDefinition(
                    sourceDataModel, savedQingXi, isPreferQuality(),
                    playedLanguageName);
            if (definition != null && definition.getUrls() != null
                    && definition.getUrls().length > 0) {
                mSourceDataModel = sourceDataModel;
                final String[] urls = definition.getUrls();
                sourceDataModel.setSelectedDefnitionName(definition.getName());
                setPlayingSourceName(sourceDataModel.getSourceName());
                setPlayingSource(sourceDataModel);
                putHistoryPlayed(urls[0], sourceDataModel);
                changeSurfaceViewIfNeed(sourceDataModel);

                mUiController.updateDefinitions(sourceDataModel);
                mUiController.udpateSourceName(sourceDataModel.getSourceName());

                setVideoHead(sourceDataModel.getHeaderKeys(),
                        sourceDataModel.getHeaderValues());

                playDefinition(definition);
            } else {
                Logger.info(TAG, "正在播放的视频源，没有真实地址：source is "
                        + sourceDataModel.getSource());
                if (marked_re_play < 0 && tryNextSource) {
                    marked_re_play = mIndex_of_source;
                    // Only playNextSourceIfNeed passes true, so the index is the source it just
                    // picked.
                    loadDataWithSource("source", getCurrentSource());
                }
                isNext = false;
            }
        }
        return isNext;
    }

    /**
     * Switches the player view only when the current proxy layout does not match the source: Sohu
     * sources need layout type 2, others layout type 1.
     */
    final void changeSurfaceViewIfNeed(SourceDataModel dataModel) {
        if (dataModel == null)
            return;

        if (isNeedSwithPlayerProxy(dataModel)) {
            Logger.error(TAG, " 需要改变surfaceview model is " + dataModel);
            if (isPlayUseSohuSdk(dataModel)) {
                Logger.debug(TAG, "改变成sohu播放器----");
                mPlayManager.changeToSohuSurfaceView();
            } else {
                Logger.debug(TAG, "改变成兔子播放器+++");
                mPlayManager.changeToNormalSurfaceView();
            }
        }
    }

    private boolean isNeedSwithPlayerProxy(SourceDataModel dataModel) {
        boolean needChange = true;
        boolean isPlayUseSohuSdk = isPlayUseSohuSdk(dataModel);
        int playerProxyType = getAppContext().getPlayerProxy().getLayoutType();
        if (isPlayUseSohuSdk) {
            if (playerProxyType == 2)
                needChange = false;
        } else {
            if (playerProxyType == 1)
                needChange = false;
        }
        return needChange;
    }

    private boolean isPlayUseSohuSdk(SourceDataModel dataModel) {
        if (dataModel == null)
            return false;

        return dataModel.isPlayWithSohuPlayer();
    }

    private String getCurrentSource() {
        return mBaseData != null ? getSourceWithIndex(mIndex_of_source) : null;
    }

    /**
     * Plays a user-chosen definition of the current source. Sohu sources inside the Sohu proxy
     * switch quality within the proxy without restarting; others restart playback with the new
     * URLs and a fresh timeout.
     */
    public void playWithDefnition(Definition definition) {
        saveDefinitionHistory(definition.getName());
        SourceDataModel dataModel = getPlayingDataModel();
        if (dataModel != null) {
            dataModel.setSelectedDefnitionName(definition.getName());
            setPlayingSourceName(dataModel.getSourceName());
            setPlayingSource(dataModel);
            if (definition.getUrls() != null && definition.getUrls().length > 0) {
                putHistoryPlayed(definition.getUrls()[0], dataModel);
            }
            if (isPlayUseSohuSdk(dataModel)
                    && getPlayerProxy() instanceof SohuPlayerProxy) {
                getPlayerProxy().setDefination(
                        SohuPlayerProxy.translateDefinition(definition));
                mUiController.updateDefinitionName(definition.getDisplayName());
            } else {
                setVideoHead(dataModel.getHeaderKeys(),
                        dataModel.getHeaderValues());
                playDefinition(definition);
            }
        }
    }

    /**
     * 根据清晰度播放
     * 
     * @param d
     */
    final void playDefinition(Definition d) {
        playDefinition(d, true);
    }

    /**
     * Does nothing when the definition has no URLs; isNext true restarts the prepare timeout,
     * false cancels it.
     */
    private void playDefinition(Definition d, boolean isNext) {
        Logger.info(TAG, "根据清晰度播放 name is " + d.getDisplayName());
        if (d != null && d.getUrls() != null && d.getUrls().length > 0) {
            mUiController.updateDefinitionName(d.getDisplayName());
            playUrl(d.getUrls());
            // Set after the URLs are handed over and before the countdown starts, so the timeout
            // sees a preparing state.
            isPreParing = true;
            if (isNext)
                preparingCountDown();
            else
                cancelCountDown();
        }

    }

    /**
     * Only bdyun sources with no definitions and a non-empty html count; a bdyun source that
     * already has definitions plays like any other.
     */
    public boolean isPlayuseBaiduSdk(SourceDataModel dataModel) {
        boolean isPlayuseBaiduSdk = false;
        if (dataModel != null) {
            if ("bdyun".equals(dataModel.getSource())) {
                if (dataModel.getAllDefinitions() != null
                        && dataModel.getAllDefinitions().size() > 0) {
                    isPlayuseBaiduSdk = false;
                } else {
                    isPlayuseBaiduSdk = dataModel.getHtml() != null
                            && !dataModel.getHtml().equals("");
                }
            } else {
                isPlayuseBaiduSdk = false;
            }
        }
        return isPlayuseBaiduSdk;
    }

    /**
     * Stores the whole URL array on the media and asks the play manager to play; url needs at
     * least one element, since url[0] is logged.
     */
    final void playUrl(String url[]) {
        Media currentMedia = getPlayMedia();
        mFlowInfo = "解析完毕，播放器正在缓冲中，url is ：" + url[0] + " cuurentFenji is "
                + currentMedia.getCurrentFenji();
        logFlow();
        currentMedia.setPlayUrl(url);
        mPlayManager.playCurrentMedia();
    }

    /**
     * Makes the model current before the asynchronous resolve so that BaiduResultCallback can tell
     * whether it is still current when the result arrives.
     */
    public void playUseBaiduSdk(final SourceDataModel dataModel,
            final boolean tryNextSource) {
        mSourceDataModel = dataModel;

        Logger.info(TAG, "使用baiduyun播放");
        mPlayManager.getBackGroudTask().startParseBaiduUrl(dataModel.getHtml(),
                dataModel, new BaiduResultCallback(this, dataModel,
                        tryNextSource));

    }

    /**
     * 记录上一次播放数据model中的哪个视频源播放的
     * 
     * @param dataModel
     *            数据源
     */
    final void setPlayingSource(SourceDataModel dataModel) {
        Media currentMedia = getPlayMedia();
        if (currentMedia != null) {
            currentMedia.setPlayingSource(dataModel.getSource());
            currentMedia.setSourceDataModel(dataModel);
            mUiController.onSourceConfirmed(dataModel);
        }

    }

    final void setPlayingSourceName(String playingSourceName) {
        Media currentMedia = getPlayMedia();
        if (currentMedia != null) {
            currentMedia.setPlayingSourceName(playingSourceName);
        }
    }

    final Media getPlayMedia() {
        return mPlayManager.getPlayMedia();

    }

    private IPlayerProxy getPlayerProxy() {
        return getAppContext().getPlayerProxy();
    }

    /**
     * 获取来源名称的列表
     */
    public ArrayList<String> findValidSourceListName() {
        ArrayList<String> names = null;
        ArrayList<String> allsources = mBaseData.getmSourceList();
        if (allsources != null) {
            ArrayList<String> validsources = new ArrayList<String>();
            // The labeled continue skips a source as soon as it equals any bad source.
            nextSource:
            for (int i = 0; i < allsources.size(); i++) {
                String source = allsources.get(i);
                for (String badsource : badSources) {
                    if (badsource.equals(source))
                        continue nextSource;
                }
                validsources.add(mBaseData.get(source).getSourceName());
                Logger.verbose(TAG, "findValidSourceList source is " + source);
            }
            return validsources;
        }
        return names;
    }

    /**
     * 获取来源的列表
     */
    public ArrayList<String> findValidSourceList() {
        ArrayList<String> sources = mBaseData.getmSourceList();
        if (sources != null) {
            ArrayList<String> validsources = new ArrayList<String>();
            nextSource:
            for (int i = 0; i < sources.size(); i++) {
                String source = sources.get(i);
                for (String badsource : badSources) {
                    if (badsource.equals(source))
                        continue nextSource;
                }
                validsources.add(source);
                Logger.verbose(TAG, "findValidSourceList source is " + source);
            }
            return validsources;
        }
        return null;
    }

    /**
     * Groups the given sources by definition name, counting only definitions with URLs. Example: A
     * and B both have HD with URLs and only A has SD, giving HD mapped to A and B and SD mapped to
     * A. Keys absent from mBaseData are ignored, and the sets drop a source listed twice.
     */
    public HashMap<String, HashSet<SourceDataModel>> findAllDefinitionsFromSource(
            List<String> allSources) {
        ArrayList<SourceDataModel> sources = new ArrayList<SourceDataModel>();
        for (Map.Entry<String, SourceDataModel> entry : mBaseData.getmData()
                .entrySet()) {
            for (String source : allSources) {
                if (source.equals(entry.getKey())) {
                    sources.add(entry.getValue());
                }
            }
        }

        HashMap<String, HashSet<SourceDataModel>> definitions = new HashMap<String, HashSet<SourceDataModel>>();
        for (SourceDataModel dataModel : sources) {
            ArrayList<Definition> temp = dataModel.getAllDefinitions();
            for (Definition definition : temp) {
                if (definition.getUrls() != null
                        && definition.getUrls().length > 0) {
                    HashSet<SourceDataModel> storedSources = definitions
                            .get(definition.getName());
                    if (storedSources == null) {
                        storedSources = new HashSet<SourceDataModel>();
                        definitions.put(definition.getName(), storedSources);
                    }
                    storedSources.add(dataModel);
                }
            }
        }
        Logger.info(TAG, "findAllDefinitionsFromSource size is "
                + definitions.size());
        return definitions;
    }

    /**
     * Matches by name among all definitions of the current source, whether or not they have URLs;
     * null with no current source or no match.
     */
    public SourceDataModel.Definition findDefinitionWithName(String defName) {
        SourceDataModel mSourceDataModel = getPlayingDataModel();
        if (mSourceDataModel != null) {
            ArrayList<SourceDataModel.Definition> definitions = mSourceDataModel
                    .getAllDefinitions();
            if (definitions != null && definitions.size() > 0) {
                for (int i = 0; i < definitions.size(); i++) {
                    if (defName.equals(definitions.get(i).getName())) {
                        return definitions.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * position must lie within the current source's definition list.
     */
    public String findDefinitionNameWithPosition(int position) {
        SourceDataModel mSourceDataModel = getPlayingDataModel();
        String name = null;
        if (mSourceDataModel != null) {
            ArrayList<SourceDataModel.Definition> definitions = mSourceDataModel
                    .getAllDefinitions();
            name = definitions.get(position).getName();
        }
        return name;
    }

    public SourceDataModel.Definition findDefinitionWithPosition(int position) {
        SourceDataModel mSourceDataModel = getPlayingDataModel();
        SourceDataModel.Definition definiton = null;
        if (mSourceDataModel != null) {
            definiton = mSourceDataModel.getAllDefinitions().get(position);
        }
        return definiton;
    }

    /**
     * Switches the current source's language when available, then replays its selected definition
     * with a fresh timeout; nothing happens without a current source. The selected definition must
     * have at least one URL, as its first is recorded.
     */
    public void playWithLanguageName(String name) {
        Logger.info(TAG, "playWithLanguageName name is " + name);

        SourceDataModel mSourceDataModel = this.mSourceDataModel;
        if (this.mSourceDataModel == null) {
            Logger.debug(TAG, "playWithLanguageName  mSourceDataModel== null");
            return;
        }
        if (mSourceDataModel.hasLanguage(name)) {
            mSourceDataModel.setlanguageWithName(name);
        } else {
            Logger.debug(TAG, "没有对应的语言 " + name);
        }
        Definition d = mSourceDataModel.getSelectedDefinition();
        Logger.info(TAG, "playWithLanguageName d is " + d);
        if (d != null) {
            Logger.error(TAG, "从历史播放数据加载成功，开始播放 d is " + d);
            mPlaySucceedSourceDataModel = null;
            mSourceDataModel.setSelectedDefnitionName(d.getName());
            setPlayingSourceName(mSourceDataModel.getSourceName());
            setPlayingSource(mSourceDataModel);
            changeSurfaceViewIfNeed(mSourceDataModel);
            putHistoryPlayed(d.getUrls()[0], mSourceDataModel);
            playDefinition(d);
        }

    }

    /**
     * Entry point for a media item. ZB items skip server parsing and go straight to the local
     * resolver with the definition, source, language and episode menus hidden; other items report
     * play info and start the init load.
     */
    public void startPlay(Media media) {
        mFlowInfo = "开始解析播放地址";
        updateLoading(mFlowInfo, "DEFAULT_SOURCE_NAME");
        logFlow();
        reset();

        if (!isZB()) {
            if (mPlayManager != null) {
                mPlayManager.sendPlayInfo2Server(media, 0);
            }
            loadInitData();
        } else {
            updateMenu_ZB();
            mPlayManager.startResovleUrlAndPlay(media);
        }

    }

    /**
     * The language menu is hidden on every call; the definition menu follows the flag.
     */
    final void updateMenu_Baidu(boolean isBaidu) {
        mUiController.setShowDefinition(isBaidu);
        mUiController.setShowLanguage(false);// 不显示语言
    }

    private void updateMenu_ZB() {
        mUiController.setShowDefinition(false);
        mUiController.setShowSource(false);
        mUiController.setShowLanguage(false);
        mUiController.setShowFenji(false);
    }

    /**
     * Reports end statistics only after a success. Duration is the player position in ms divided
     * by 1000, or the media play time divided by 1000 when the position is 0 or less, for example
     * 125400 gives 125. Tudan vids get a t_ prefix.
     */
    public void doTongjiEnd() {
        Media playMedia = getPlayMedia();
        if (playMedia != null && playMedia.getCurrentFenji() != null
                && isPlaySucceed) {
            Logger.error(TAG,
                    "doTongjiEnd vid is " + playMedia.getVid() + " name is "
                            + playMedia.getName() + " tv name is "
                            + playMedia.getCurrentFenji().getTv_name());

            int videoDuration = playMedia.getPlayTime();
            int playProgress = getAppContext().getPlayerProxy()
                    .getCurrentPosition();
            if (playProgress > 0) {
                videoDuration = playProgress / 1000; // 单位毫秒,也就是播放进度
            } else
                videoDuration = videoDuration / 1000; // 单位毫秒。
            String vid = playMedia.isTudan() ? "t_" + playMedia.getVid()
                    : playMedia.getVid();
            PlayerTongjiUtil.tongji_playEnd(getContext(), playMedia
                    .getCurrentFenji().getTv_id(), vid, videoDuration + "",
                    playMedia.getPlayingSource());
        }
    }

    /**
     * Same value rules as doTongjiEnd but without the isPlaySucceed check; notifyPlaySucceed calls
     * it.
     */
    public void doTongjiStart() {
        Media playMedia = getPlayMedia();
        if (playMedia != null && playMedia.getCurrentFenji() != null) {
            Logger.warn(TAG,
                    "doTongjiStart vid is " + playMedia.getVid() + " name is "
                            + playMedia.getName() + " tv name is "
                            + playMedia.getCurrentFenji().getTv_name());

            int videoDuration = playMedia.getPlayTime();
            int playProgress = getAppContext().getPlayerProxy()
                    .getCurrentPosition();
            if (playProgress > 0) {
                videoDuration = playProgress / 1000; // 单位毫秒,也就是播放进度
            } else
                videoDuration = videoDuration / 1000; // 单位毫秒。
            String vid = playMedia.isTudan() ? "t_" + playMedia.getVid()
                    : playMedia.getVid();
            PlayerTongjiUtil.tongji_playStart(getContext(), playMedia
                    .getCurrentFenji().getTv_id(), vid, videoDuration + "",
                    playMedia.getPlayingSource());
        }
    }

    /**
     * Replays the source whose reload finished, at the index saved in marked_re_play, without
     * allowing another reload. The mark is cleared, and a source still without URLs moves the walk
     * on. A mark of -1 or out of range does nothing.
     */
    public void playDataModelWithMarkedPosition() {
        int position = marked_re_play;
        Logger.info(TAG, "playDataModelWithMarkedPosition position is "
                + position + " source is "
                + getSourceWithIndex(position));
        if (position >= 0 && position < getSourceCount()) {
            String source = getSourceWithIndex(position);
            SourceDataModel dataModel = mBaseData.get(source);
            boolean isNext = playDataModel(dataModel, false);
            marked_re_play = -1;
            if (!isNext) {
                Logger.error(TAG, "从" + source + "获取数据并解析失败");
                playNextSourceIfNeed();
            } else {
                Logger.warn(TAG, "从" + source + "获取数据并解析成功");
            }
        }
    }

    /**
     * Index of the source whose data is being reloaded, or -1; while set, playDataModel starts no
     * second reload.
     */
    private int marked_re_play = -1;

    /**
     * Source last requested by playWithSourceName; SourceCommandCallback acts only on replies
     * carrying this tag.
     */
    String mPlayTag = "";

    /**
     * Switches to a named source: shows the ad window, ends the previous statistics and tries the
     * source's existing data. Without URLs its data is reloaded with the source key as tag, and
     * SourceCommandCallback finishes the switch. An unknown source does nothing, and
     * commandCallback is then never called.
     */
    public void playWithSourceName(String source,
            CommandCallback commandCallback) {
        mPlayManager.showAdWindow();
        mCommandCallback = commandCallback;
        mPlayTag = source;
        saveSourceHistory(source);
        doTongjiEnd();
        SourceDataModel dataModel = mBaseData.get(source);
        if (dataModel != null) {
            updateLoadingTitle("播放来源:" + dataModel.getSourceName(),
                    dataModel.getSourceIcon());
            // false keeps playDataModel from starting its own index-based reload.
            boolean isNext = playDataModel(dataModel, false);
            if (!isNext) {
                loadData(source, source, null, new SourceCommandCallback(this,
                        commandCallback));
            } else {
                setPlayingSourceName(dataModel.getSourceName());
                setPlayingSource(dataModel);
                commandCallback.onSucceed(source);
            }
        }
    }

    private CommandCallback mCommandCallback;

    /**
     * Outcome of a source switch; the tag is the source key.
     */
    public interface CommandCallback {
        void onSucceed(Object tag);

        void onFail(Object tag);
    }

}
