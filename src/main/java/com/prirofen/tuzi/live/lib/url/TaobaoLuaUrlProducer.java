package com.prirofen.tuzi.live.lib.url;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirofen.tuzi.live.model.TuziLiveRealUrlModel;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.util.PrefsStore;

import java.io.File;

public class TaobaoLuaUrlProducer extends BaseUrlProducer {

    public TaobaoLuaUrlProducer(Context context, TuziLiveRealUrlModel m) {
        super(context, m);
    }

    /**
     * The path is the files directory plus "/script_taobao.lua", so every caller gets the same
     * location, for example "<filesDir>/script_taobao.lua".
     */
    public static File getTaobaoLuaFile(Context c) {
        String absolutePath = c.getFilesDir().getAbsolutePath();

        absolutePath += "/" + "script_" + "taobao.lua";
        Logger.debug("LiveUrlProducer", "getTAOBAOluaFile absolutePath  is " + absolutePath);
        return new File(absolutePath);
    }

    private String buildLocalPlayUrl(TuziLiveRealUrlModel model) {
        StringBuilder queryString = new StringBuilder();
        PrefsStore prefsStore = new PrefsStore(getContext());
        String port = prefsStore.getString("tuzilive_port", "0");
        queryString.append("http://127.0.0.1");
        queryString.append(":").append(port).append("/getRealUrl");
        queryString.append("?").append("url=").append(model.getRawurl()).append("&");
        queryString.append("time=").append(model.getTime());
        String result = queryString.toString();
        Logger.info("LiveUrlProducer", "buildLocalPlayUrl result is " + result);
        return result;
    }

    /**
     * Synchronized like the read and clear methods, so the "taobao" record is read and written by
     * one thread at a time; commit writes before returning.
     */
    private synchronized void saveTaobaoLuaUrl(String luaURl) {
        Logger.debug("LiveUrlProducer", "saveTAOBAOLuaURL luaURl is " + luaURl);
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("taobao", luaURl);
        edit.commit();
    }

    private File updateLuaFile(TuziLiveRealUrlModel m) {
        String luaUrl = m.getRealUrl();
        if (luaUrl == null) {
            throw new IllegalArgumentException("updateLuaFile() luaUrl must not be null");
        }
        File outputFile = getTaobaoLuaFile(getContext());
        try {
            // Any exception from the download lands in the catch, which removes the record so
            // getPlayUrls sees no URL and downloads again; the file object is returned either way.
            downloadToFile(getContext(), outputFile, luaUrl);
            saveTaobaoLuaUrl(luaUrl);
            Logger.info("LiveUrlProducer", "updateLuaFile 成功写入taobao解析脚本");
        } catch (Exception e) {
            clearTaobaoLuaUrl();
            Logger.error("LiveUrlProducer", "updateLuaFile 错误，清空记录的taobao url error is " + e.toString());
        }
        Logger.info("LiveUrlProducer", "updateLuaFile done file path is " + outputFile.getAbsolutePath());
        return outputFile;
    }

    private synchronized String getTaobaoLuaUrl() {
        SharedPreferences pref = getPreferences();
        String luaURl = pref.getString("taobao", null);
        Logger.debug("LiveUrlProducer", "getTAOBAOLuaURL luaURl is " + luaURl);
        return luaURl;
    }

    private synchronized void clearTaobaoLuaUrl() {
        Logger.debug("LiveUrlProducer", "clearTAOBAOLuaURL ");
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor edit = pref.edit();
        edit.remove("taobao");
        edit.commit();
    }

    /**
     * The returned array always holds exactly one element, the local URL, whatever happened to the
     * script update.
     */
    public String[] getPlayUrls() {
        TuziLiveRealUrlModel m = getModel();
        String localUrl = buildLocalPlayUrl(m);

        File luaFile = getTaobaoLuaFile(getContext());
        if (luaFile.exists()) {
            String luaUrl = getTaobaoLuaUrl();

            if (luaUrl != null) {
                if (!luaUrl.equals(m.getRealUrl())) {
                    updateLuaFile(m);
                }
            } else {
                updateLuaFile(m);
            }
        } else {
            updateLuaFile(m);
        }
        return new String[]{localUrl};
    }
}
