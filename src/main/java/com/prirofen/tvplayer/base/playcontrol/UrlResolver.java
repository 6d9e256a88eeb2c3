/*
 * Turns a page URL into playable URLs grouped by definition and language, using a ParserProxy. A
 * caller first runs initialize(), which creates the proxy and starts asynchronous preparation if
 * it is not ready, with readiness reported through mCallback. startResovleHtml then stores the
 * URL, source and callback in fields and posts a new ResolveTask to the main looper. That task
 * calls resolveParseResult, which gets a JSON string from the parser and parses it into a
 * ResolveResult. The task keeps that result in mResolveResult, and the getPlayUrl methods read
 * from it by building keys such as "HD_yueyu". Definition converts the definition type numbers to
 * names and back.
 */
package com.prirofen.tvplayer.base.playcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.model.SelectClearModel;
import com.prirofen.tvplayer.base.model.UserMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析ulr类
 *
 */
public class UrlResolver {

    private static final String TAG = "UrlResolver";

    /**
     * 汉语
     */
    public static final int LANGUAGE_DEFAULT = 0;

    /**
     * 粤语
     */
    public static final int LANGUAGE_YUEYU = 1;

    /**
     * 解析异步任务
     */
    AsyncTask<String, String, ResolveResult> mResolveTask;


    /**
     * 保存调用者实例引用
     */
    final Context context;

    /**
     * 解析完成回调
     */
    ResolveCallback mResolveCallback;

    /**
     * 解析初始化结果反馈
     */
    final ParserAuthenticationTask.Callback mCallback;


    /**
     * 保存解析结果
     */
    ResolveResult mResolveResult;

    /**
     * mHtmlUrl and mSource are written by startResovleHtml on the caller's thread and read later
     * by ResolveTask on its background thread. The latest call wins.
     */
    String mHtmlUrl;

    String mSource;

    /**
     * 解析库代理对象
     */
    ParserProxy mParser;


    /**
     * With no authentication callback, preparation started by initialize() reports to nobody.
     */
    public UrlResolver(Context context) {
        this(context, null);
    }

    public UrlResolver(Context context, ParserAuthenticationTask.Callback callback) {
        this.context = context;
        this.mCallback = callback;
    }

    /**
     * @param type {@link Definition#DEFINITION_MAP}
     */
    private String getKey(int type) {
        // Expects the saved keys in the order normal, HD, other, at indexes 0, 1 and 2. Any other
        // type, including TYPE_SUPER, returns null.
        String key = null;
        if (getKeys() != null) {
            Logger.info("playFlow",
                    "UrlResolver getKeys is " + getKeys() + " size is " + getKeys().size());
            switch (type) {
                case ResolveResult.TYPE_NORMAL:
                    key = getKeys().get(0).getKey_value();
                    break;
                case ResolveResult.TYPE_HD:
                    key = getKeys().get(1).getKey_value();
                    break;
                case ResolveResult.TYPE_OTHER:
                    key = getKeys().get(2).getKey_value();
                    break;

                default:
                    break;
            }
        } else {
            Logger.warn("playFlow", "UrlResolver getKeys is " + getKeys());
            // With no saved keys, this starts parser preparation and returns null.
            initialize();
        }
        return key;
    }

    /**
     * 获取本地保存的key
     */
    private ArrayList<UserMsg> getKeys() {
        // mParser must already exist, which initialize() ensures.
        return mParser.getLocalSavedKeys();
    }


    public static int getLanguageWithString(String sType) {
        Logger.info("playFlow", "getLanguageWithString sType is " + sType);
        // Only the exact string "yueyu" maps to LANGUAGE_YUEYU (1). Anything else, including null,
        // gives -1, which pasreResolveResult ignores because it adds only values above 0.
        int language = -1;

        if ("yueyu".equals(sType)) {
            //粤语
            language = UrlResolver.LANGUAGE_YUEYU;
        }
        return language;
    }

    /**
     * 解析库是否准备好
     */
    private boolean isParserReady() {
        // Needs mParser, so this depends on initialize() having run first.
        return mParser.isParserReady();
    }

    private ResolveResult pasreResolveResult(String[] strUrls) {
        ResolveResult rr = null;
        // 检查状态
        if (strUrls != null && strUrls.length > 0) {
            // The first element is the status and is also walked as the first entry. A status
            // beginning with "ERR" makes the trimmed status the error, and no types are added.
            String status = strUrls[0].trim();
            rr = new ResolveResult();
            if (!status.startsWith("ERR")) {
                for (String strUrl : strUrls) {
                    String sType = null;

                    // An entry is either "Type" or "Type_lang". Example: {"HD", "Normal_yueyu"}
                    // gives types [2, 1] after the descending sort, and languages [0, 1]. "HD"
                    // adds LANGUAGE_DEFAULT, and "yueyu" maps to 1.
                    if (strUrl.contains("_")) {
                        Logger.warn("playFlow", "发现有其他语言");
                        String[] ss = strUrl.split("_");
                        sType = ss[0];
                        String sLanguage = ss[1];

                        Logger.info("playFlow",
                                "parse result ss : " + ss.length + " type : " + sType + " sType is "
                                        + sLanguage);

                        int language = getLanguageWithString(sLanguage);

                        if (language > 0) {
                            rr.addLanguage(language);
                        }

                    }else{
                    	sType = strUrl;
                    	// 汉语
            			rr.addLanguage(UrlResolver.LANGUAGE_DEFAULT);
                    }
                    
                    

                    rr.addQxType(Definition.getDefinitionType(sType));
                }

                rr.sort(true);

                Logger.info("playFlow", "解析到的清晰度信息：" + rr.toString());
            } else {
                //解析失败
                rr.setError(status.trim());
            }
        }
        // Null or empty input returns null rather than an error result.
        return rr;
    }

    /**
     * 解析返回JSON
     *
     * @param jsonResult
     * @return
     */
    private ResolveResult pasreResolveResultJson(String jsonResult) {

        // Created before parsing, so a JSONException still returns a non-null object. Its error
        // is then set from the exception, so ResolveTask treats it as a failed resolution.
        ResolveResult rr = new ResolveResult();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonResult);
            // org.json getString throws when "Status" is absent, so that case ends in the catch.
            // The value is trimmed and lower-cased, so " OK " counts as success. On failure the
            // untouched Status string becomes the error.
            String status = jsonObject.getString("Status") == null ? null : jsonObject
                    .getString("Status").trim().toLowerCase();
            Logger.debug("UrlParser", "status is " + status);

            if ("ok".equals(status)) {
                // 解析成功

                // 解析清晰度集合
                JSONArray arrayType = jsonObject.getJSONArray("arrayType");
                // arrayType and arrayLang are required, and getJSONArray throws if either is
                // missing. Each type name maps exactly, for example "HD" becomes 2.
                for (int i = 0; i < arrayType.length(); i++) {
                    String type = arrayType.getString(i);
                    Logger.debug("UrlParser", "type is " + type);
                    rr.addQxType(Definition.getDefinitionType(type));
                }

                // 解析语言集合
                JSONArray arrayLang = jsonObject.getJSONArray("arrayLang");
                // Only "guoyu" (mapped to 0) and "yueyu" (mapped to 1) are kept. Other language
                // names are dropped.
                for (int i = 0; i < arrayLang.length(); i++) {
                    String language = arrayLang.getString(i);
                    Logger.debug("UrlParser", "language is " + language);
                    if ("guoyu".equals(language)) {
                        rr.addLanguage(UrlResolver.LANGUAGE_DEFAULT);
                    }
                    if ("yueyu".equals(language)) {
                        rr.addLanguage(UrlResolver.LANGUAGE_YUEYU);
                    }
                }

                // 解析url集合
                if (jsonObject.has("arrayNormal")) {
                    // The three URL arrays are optional. Each element is an object whose keys
                    // match buildMapKey output, such as "HD" or "HD_yueyu", and whose values are
                    // URLs. All three arrays fill the same map, so a key repeated later overwrites
                    // an earlier one.
                    JSONArray arrayNormal = jsonObject.getJSONArray("arrayNormal");
                    for (int i = 0; i < arrayNormal.length(); i++) {
                        JSONObject obj = arrayNormal.getJSONObject(i);
                        for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            rr.putPlayUrl(key, obj.getString(key));
                            Logger.debug("UrlParser", "put url data : " + key + "：" + obj.getString(key));
                        }
                    }
                }

                if (jsonObject.has("arrayHD")) {
                    JSONArray arrayHD = jsonObject.getJSONArray("arrayHD");
                    for (int i = 0; i < arrayHD.length(); i++) {
                        JSONObject obj = arrayHD.getJSONObject(i);
                        for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            rr.putPlayUrl(key, obj.getString(key));
                            Logger.debug("UrlParser", "put url data : " + key + "：" + obj.getString(key));
                        }
                    }
                }

                if (jsonObject.has("arrayOther")) {
                    JSONArray arrayOther = jsonObject.getJSONArray("arrayOther");
                    for (int i = 0; i < arrayOther.length(); i++) {
                        JSONObject obj = arrayOther.getJSONObject(i);
                        for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            rr.putPlayUrl(key, obj.getString(key));
                            Logger.debug("UrlParser", "put url data : " + key + "：" + obj.getString(key));
                        }
                    }
                }

                // 排序清晰度
                rr.sort(true);

            } else {
                // 解析失败
                rr.setError(jsonObject.getString("Status"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("UrlParser", "解析so得到的json时错误 ：" + e.toString());
            rr.setError(e.toString());
            // Types added before the exception stay in the result and are sorted as well.
            rr.sort(true);
        }

        return rr;
    }

    /**
     * 调用解析库解析htmlUrl
     *
     * @param context
     * @param htmlUrl
     * @param source
     * @return 解析库未准备好时返回null
     */
    final ResolveResult resolveParseResult(final Context context, final String htmlUrl,
                                           final String source) {
        ResolveResult rs = null;

        // Called from ResolveTask's background thread, so the parser call blocks that thread and
        // not the UI. When the parser is not ready, no call is made and null is returned.
        if (isParserReady()) {
            // 已初始化
            String jsonList = mParser.parserUrl(htmlUrl);

            rs = pasreResolveResultJson(jsonList);
        } else {
            //解析库没有进行初始化
            Logger.error("playFlow", "解析库没有通过认证,不能执行解析任务");
            Logger.error("UrlParser", "解析库没有通过认证,不能执行解析任务");
        }
        return rs;
    }

    /**
     * @return 已解析结果集，包含所有清晰度下的地址
     */
    public ResolveResult getResolveResult() {

        return mResolveResult;
    }

    /**
     * 获取当前清晰度已解析后的url；
     *
     * @param rateType 指定清晰度
     * @return
     */
    public String[] getPlayUrl(int rateType) {

        // Returns null until a result exists and the proxy has been created. Otherwise it returns
        // a one-element array whose entry is null when the map lacks the key. Example: rateType 2
        // looks up "HD".
        String[] res = null;
        if (mResolveResult != null) {
            if (mParser != null) {

                final String playUrl = mResolveResult.getParsedUrl(rateType);

                res = new String[]{playUrl};

            }
        }

        return res;
    }

    /**
     * 获取当前清晰度下某一语言的播放地址
     */
    public String[] getPlayUrl(int type, int language) {
        // mResolveResult must already be set. Example: type 1 with language 1 looks up
        // "Normal_yueyu", while language 0 looks up "Normal".
        String playUrl = mResolveResult.getParsedUrl(type, language);
        final String[] res = new String[]{playUrl};
        return res;
    }

    /**
     * 初始化本地的解析库，未准备好时异步准备并通过mCallback反馈
     *
     * @return 是否正在初始化
     */
    public boolean initialize() {

        if (mParser == null) {
            // The proxy is created once and reused by every later resolve and key lookup.
            mParser = new ParserProxy(context);
        }

        boolean isParserReady = isParserReady();

        Logger.warn("UrlParser", "初始化检查解析库是否准备好：" + isParserReady);

        boolean isInitializing = false;
        // Returns true only when preparation was just started, with the outcome arriving later
        // through mCallback. It returns false when the parser is already ready and resolving can
        // begin at once.
        if (!isParserReady) {
            mParser.prepareParserAsyn(mCallback);
            isInitializing = true;

            Logger.warn("playFlow", "正在初始化解析库");

        }

        return isInitializing;
    }

    /**
     * Bound to the main looper so ResolveTask is always created and executed on the main thread,
     * whichever thread calls startResovleHtml.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
    };

    public void startResovleHtml(String url, String source, ResolveCallback resolveCallback) {
        this.mHtmlUrl = url;
        this.mSource = source;
        this.mResolveCallback = resolveCallback;

        // The fields are set at once, but the task starts only when the runnable runs. Two quick
        // calls therefore both run tasks against the second call's URL and callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // cancel(true) interrupts the earlier task. A cancelled AsyncTask does not get
                // onPostExecute, so only the newest task reports back.
                if (mResolveTask != null) {
                    // 取消上一个任务
                    mResolveTask.cancel(true);
                }
                mResolveTask = new ResolveTask(UrlResolver.this);
                // doInBackground ignores this argument and reads the resolver's fields instead.
                mResolveTask.execute("");
            }
        });

    }

    /**
     * Names match the JSON type strings exactly and are case-sensitive.
     */
    @SuppressLint("UseSparseArrays")
    public static class Definition {

        public static final String SUPER = "Super";

        public static final String NORMAL = "Normal";

        public static final String HD = "HD";

        public static final String OTHER = "Other";

        /**
         * The two maps are filled in the static block below as exact inverses over the four types
         * 1 to 4.
         */
        public static HashMap<Integer, String> DEFINITION_MAP = new HashMap<Integer, String>();

        public static HashMap<String, Integer> DEFINITION_MAP_REVERSE = new HashMap<String, Integer>();

        static {
            DEFINITION_MAP.put(ResolveResult.TYPE_NORMAL,  NORMAL);
            DEFINITION_MAP.put(ResolveResult.TYPE_HD,  HD);
            DEFINITION_MAP.put(ResolveResult.TYPE_OTHER, OTHER);
            DEFINITION_MAP.put(ResolveResult.TYPE_SUPER, SUPER);

            DEFINITION_MAP_REVERSE.put(NORMAL, ResolveResult.TYPE_NORMAL);
            DEFINITION_MAP_REVERSE.put(HD, ResolveResult.TYPE_HD);
            DEFINITION_MAP_REVERSE.put(OTHER, ResolveResult.TYPE_OTHER);
            DEFINITION_MAP_REVERSE.put(SUPER, ResolveResult.TYPE_SUPER);

        }


        /**
         * Example: "Other" returns 3.
         */
        public static int getDefinitionType(String definitionStr){
            return DEFINITION_MAP_REVERSE.get(definitionStr);
        }

        public static String getDefinitionTypeStr(int definitionType){
            return DEFINITION_MAP.get(definitionType);
        }


    }

    /**
     * 异步解析url回调
     * 
     */
    public interface ResolveCallback {

        /**
         * 解析成功
         * 
         * @param resolveResult
         *            UrlResolver.getResolveResult
         */
        public abstract void onResolveComplete(ResolveResult resolveResult);

        /**
         * 解析失败
         * 
         * @param resolveResult
         *            UrlResolver.getResolveResult
         */
        public abstract void onResolveFail(ResolveResult resolveResult);
    }

    /**
     * Holds one resolution: available definition types, available languages, URLs keyed by
     * definition name plus an optional language suffix, and an error string. A non-null error
     * means the resolution failed.
     */
    public static final class ResolveResult {

        /**
         * int 解析失败的常量 因为没有解析到匹配规则而失败 。提示用户
         */
        public static final int ERROR_NO_RULE = 0x1;
        /**
         * int 解析失败的常量 软件过期而失败 。提示用户
         */
        public static final int ERROR_OUT_DATE = 0x2;
        /**
         * int 解析失败的常量 解析so过期出错  。提示用户
         */
        public static final int ERROR_OUT_SO = 0x3;
        /**
         * int 解析失败的常量 解析超时而失败。 提示用户
         */
        public static final int ERROR_TIME_OUT = 0x4;


        /**
         * 普通清晰度
         */
        public static final int TYPE_NORMAL = 1;

        /**
         * 高清清晰度
         */
        public static final int TYPE_HD = 2;

        /**
         * 超高清清晰度
         */
        public static final int TYPE_SUPER = 4;

        /**
         * TYPE_OTHER (3) sits between HD (2) and SUPER (4), so sort(true) orders types as Super,
         * Other, HD, Normal.
         */
        public  static final int TYPE_OTHER = 3;


        /**
         * 已解析成功的清晰度   ；  默认为高清
         * {@link ResolveResult#TYPE_NORMAL}
         * {@link ResolveResult#TYPE_HD}
         * {@link ResolveResult#TYPE_SUPER}
         * {@link ResolveResult#TYPE_OTHER}
         * 
         */
        public int currentType = TYPE_HD;

        /**
         * Starts at LANGUAGE_DEFAULT (0). getNextLanguage reads this value but does not change it.
         */
        public int curentLanguage = 0;

        /**
         * 解析异常 信息
         */
        private String error;

        /**
         * Set only through setCount and shown in toString. getCount returns types.size() instead.
         */
        int count;

        /**
         * 可解析成功的清晰度集合
         */
        public ArrayList<Integer> types = new ArrayList<Integer>();

        /**
         * 可解析出的语言集合
         */
        public ArrayList<Integer>languages = new ArrayList<Integer>();

        /**
         * 解析出的url集合
         */
        public HashMap<String, String> play_Urls = new HashMap<String, String>();

        /**
         * 添加可解析清晰度
         */
        public void addQxType(int type) {
            // Keeps the first insertion and its position, so adding a type twice leaves the list
            // unchanged.
            for(int i=0;i < types.size();i++){
                if(types.get(i) == type){
                    return;
                }
            }
            types.add(type);
        }

        /**
         * 保存解析好的url
         * @param key 清晰度（及语言）
         * @param url
         */
        public void putPlayUrl(String key ,String url){
            play_Urls.put(key,url);
        }

        /**
         * Example: (2, 1) gives "HD_yueyu", while (1, 0) and (1, -1) both give "Normal".
         * TYPE_SUPER adds no name, and a positive language other than yueyu leaves a bare "_"
         * suffix.
         */
        public String buildMapKey(int definitionType,int language){
            StringBuilder sb = new StringBuilder();
            switch (definitionType) {
            case TYPE_NORMAL:
                sb.append(Definition.NORMAL);
                break;
            case TYPE_HD:
                sb.append(Definition.HD);
                break;
            case TYPE_OTHER:
                sb.append(Definition.OTHER);
                break;
            }

            if(language > 0){
                sb.append("_");
                switch (language) {
                case UrlResolver.LANGUAGE_YUEYU:
                    sb.append("yueyu");
                    break;

                default:
                    break;
                }
            }

            return sb.toString();
        }

        /**
         * 获取解析出的url
         * @param type <p>{@link #TYPE_HD}
         */
        public String getParsedUrl(int type){

            // Passing -1 skips the suffix, so this matches getParsedUrl(type, 0).
            final String key = buildMapKey(type,-1);
            Logger.info("UrlParser", "getParsedUrl key is " + key);

            return play_Urls.get(key);

        }

        /**
         * 获取不同语言下的资源地址
         * @param type
         * @param language
         * @return
         */
        public String getParsedUrl(int type,int language){
            final String key = buildMapKey(type,language);
            Logger.info("UrlParser", "getParsedUrl key is " + key);
            return play_Urls.get(key);
        }



        public ArrayList<String> getTypeStringArray(){
            // Returns null rather than an empty list when no types exist. Names follow the current
            // list order, which is highest first after sort(true).
            if(types.size() >0 ){
                ArrayList<String> res = new ArrayList<String>();
                for(int i=0;i<types.size();i++){
                    String str = Definition.DEFINITION_MAP.get(types.get(i));
                    if(str != null) res.add(str);
                }
                return res;
            }
            return null;
        }

        /**
         * 清晰度排序
         * 
         * @param reverse
         *            是否倒序
         */
        public void sort(boolean reverse) {
            if(types != null){
                // Sorting ascending and then reversing gives descending order, for example [1, 4,
                // 2] becomes [4, 2, 1].
                Collections.sort(types);
            }
            if (reverse) {
                Collections.reverse(types);
            }
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }


        /**
         * ERR_1~ERR_4 分别对应 ERROR_NO_RULE、ERROR_OUT_DATE、ERROR_OUT_SO、ERROR_TIME_OUT，
         * 其他情况返回 ERROR_TIME_OUT
         */

        public int getErrorType(){
            // The returned numbers equal ERROR_NO_RULE through ERROR_TIME_OUT. Null or any other
            // error text falls back to ERROR_TIME_OUT.
            if("ERR_1".equals(error)){
                return 1;
            }
            if("ERR_2".equals(error)){
                return 2;
            }
            if("ERR_3".equals(error)){
                return 3;
            }
            if("ERR_4".equals(error)){
                return 4;
            }

            return ERROR_TIME_OUT;
        }

        public ArrayList<Integer> getTypes() {
            return types;
        }

        public int getCount() {
            return types.size();
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCurrentType() {
            return currentType;
        }

        public void setCurrentType(int currentType) {
            this.currentType = currentType;
        }

        public static int getPositionWithType(int type){
            // NORMAL gives 3, HD gives 2 and OTHER gives 1. SUPER and unknown types keep 0.
            int position = 0;

            switch (type) {
            case ResolveResult.TYPE_NORMAL:
                position = 3;
                break;
            case TYPE_HD:
                position = 2;
                break;
            case TYPE_OTHER:
                position = 1;
                break;
            }

            return position;
        }

        public SelectClearModel ToSelectClearModel(){
            SelectClearModel scm = new SelectClearModel();

            int position = getPositionWithType(getCurrentType());

            // The default currentType, HD, yields "2". The three flags come from HD, OTHER and
            // NORMAL in that order, and SUPER is not reported.
            scm.setDefaultSelected(""+position);
            scm.setHasbiaoqing(hasType(TYPE_HD));
            scm.setHasGaoqing(hasType(TYPE_OTHER));
            scm.setHasLiuchang(hasType(TYPE_NORMAL));

            return scm;

        }



        public boolean hasType(int type){
            boolean has = false;
            // Walks the whole list without stopping early, and the result is the same either way.
            for(int t : types){
                if(t == type){
                    has = true;
                }
            }

            return has;
        }

        @Override
        public String toString() {
            return "ResolveResult [error=" + error + ", count=" + count
                    + ", currentType=" + currentType + ", curentLanguage="
                    + curentLanguage + ", types=" + types + ", languages="
                    + languages + "]";
        }

        public int getCurentLanguage() {
            return curentLanguage;
        }

        public void setCurentLanguage(int curentLanguage) {
            this.curentLanguage = curentLanguage;
        }

        public ArrayList<Integer> getLanguages() {
            return languages;
        }

        /**
         * 添加可解析语言
         */
        public void addLanguage(int language) {
            for(int i=0;i < languages.size();i++){
                if(languages.get(i) == language){
                    return;
                }
            }
            languages.add(language);
        }


        public boolean hasLanguage(int l){

            boolean has = false;
            for(int i = 0 ; i < languages.size() ; i++ ){
                if(l == languages.get(i)){
                    has = true;
                    break;
                }
            }

            return has;
        }

        public int getNextLanguage() {

            int result = -1;
            if (languages.size() > 0) {

                // Index starts at 0, so a current language missing from the list behaves like the
                // first entry. Example: languages [0, 1] with current 0 returns 1. With current 1,
                // next is 2, which is not less than size, so it wraps to languages.get(0), which
                // is 0.
                int index = 0;
                for(int i = 0 ; i < languages.size() ; i++ ){
                    if(curentLanguage ==  languages.get(i)){
                        index = i;
                    }
                }

                int next = index + 1;
                if (next >= languages.size()) {
                    // 超出列表范围
                    next = languages.get(0);
                } else if(next < 0){
                    next = languages.get(languages.size()-1);
                } else {
                    next = languages.get(next);
                }

                Logger.verbose("playFlow", "next language is " + next);

                // The returned value is a language, not an index, and it is -1 when no languages
                // are known.
                result = next;
            }
            return result;

        }

        public int getLanguageCount() {
            return languages.size();
        }
    }


}
