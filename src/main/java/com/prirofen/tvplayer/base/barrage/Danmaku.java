/*
 * Wraps a DanmakuSurfaceView, created in the constructor, behind IBarrage and forwards playback,
 * seek and visibility calls to it. It also keeps two flags, isPlaying and isStart, that callers
 * read back. Items arrive in one of two ways. addBarrage adds a single item with a fixed style.
 * addBarrageFromWebData reads a JSON response (status, data, list, then each entry's content)
 * through the lenient get helpers at the bottom, which return a default or null instead of
 * throwing when a key is missing or has the wrong type.
 */
package com.prirofen.tvplayer.base.barrage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.SurfaceView;

import master.flame.danmaku.a.o;
import master.flame.danmaku.b.b.c;
import master.flame.danmaku.b.c.a_2;
import master.flame.danmaku.b.c.b_2;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Danmaku implements IBarrage {
    private Context mContext;
    /**
     * Declared as o but always built as a DanmakuSurfaceView, because getSurfaceView and
     * DanmakuProxy.getDanmakuSurfaceView cast it back to that class.
     */
    private o mDanmakus;
    private a_2 mParser;
    private boolean isPlaying = false;
    /**
     * Set true by pause and resume and cleared by stop and release, while start leaves it
     * unchanged; DanmakuProxy reads it to decide whether to call stop or start.
     */
    private boolean isStart = false;

    public Danmaku(Context context) {
        mContext = context;
        mDanmakus = new DanmakuSurfaceView(context);
    }


    @Override
    public void addBarrage(String text, long startTime) {
        if (mDanmakus != null) {
            c danmaku = b_2.a(1);
            danmaku.b = text;
            danmaku.k = 5;
            danmaku.l = 1;
            // The item is timed 100 units after the given time, so a startTime of 5000 becomes
            // 5100.
            danmaku.a = startTime + 100;
            danmaku.i_2 = 50;
            danmaku.d = Color.RED;
            danmaku.g = Color.WHITE;
            mDanmakus.a(danmaku);
        }
    }

    @Override
    public void addBarrageFromWebData(String data) {
        if (mDanmakus == null || TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing status falls back to -1, so it is rejected the same way as any value other
            // than 200.
            int status = getInt(jsonObject, "status", -1);
            if (status != 200) {
                //请求不正确
                return;
            }
            JSONObject dataObject = getJSONObject(jsonObject, "data");
            if (dataObject == null) {
                //返回解析错误
                return;
            }
            JSONArray mListArray = getJSONArray(dataObject, "list");
            if (mListArray == null) {
                //返回解析错误
                return;
            }
            // A list element that is not an object throws here, and the catch below ends the whole
            // loop; items added before that element stay added.
            for (int i = 0; i < mListArray.length(); i++) {
                JSONObject bean = mListArray.getJSONObject(i);
                c danmaku = b_2.a(1);
                if (danmaku != null) {
                    // An absent or non-numeric "mins" gives time 0.
                    danmaku.a = getLong(bean,"mins",0);
                    JSONObject contentObject = getJSONObject(bean,"content");
                    if(contentObject != null ){
                        int textSize = getInt(contentObject,"textSize",30);
                        int textColor = getInt(contentObject,"textColor",Color.WHITE);
                        int textShadowColor = getInt(contentObject,"textShadowColor",Color.RED);
                        int padding =getInt(contentObject,"padding",5);
                        int bottomColor =getInt(contentObject,"borderColor",Color.TRANSPARENT);
                        int underlineColor =getInt(contentObject,"underlineColor",Color.TRANSPARENT);
                        // A value of 0 counts as unset and leaves the item's current field alone,
                        // so an explicit 0 in the JSON can't be applied to these four fields.
                        if(textSize != 0){
                            danmaku.i_2 = textSize;
                        }
                        if(textColor != 0){
                            danmaku.d = textColor;
                        }
                        if(textShadowColor != 0){
                            danmaku.g = textShadowColor;
                        }
                        if(padding != 0){
                            danmaku.k = padding;
                        }
                        // The border and underline colors skip the zero check because their
                        // fallback is already Color.TRANSPARENT, which is 0.
                        danmaku.j = bottomColor;
                        danmaku.h = underlineColor;
                        // getString returns null when "commit" is absent and turns a JSON null
                        // into "".
                        b_2.a(danmaku,getString(contentObject,"commit"));
                    }else {
                        // Without a content object the item gets empty text and the same values
                        // the getInt fallbacks above would have produced.
                        b_2.a(danmaku,"");
                        danmaku.i_2 = 30;
                        danmaku.d= Color.WHITE;
                        danmaku.g= Color.RED;
                        danmaku.j= Color.TRANSPARENT;
                        danmaku.h=Color.TRANSPARENT;
                        danmaku.k=5;
                    }
                    danmaku.p = i;
                    mDanmakus.a(danmaku);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        mDanmakus.a(enable);
    }

    @Override
    public Object getBarrage() {
        return mDanmakus;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return (SurfaceView) mDanmakus;
    }

    @Override
    public void hide() {
        mDanmakus.j();
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public void pause() {
        isPlaying = false;
        isStart = true;
        if (mDanmakus != null) {
            mDanmakus.f();
        }
    }

    @Override
    public void release() {
        isPlaying = false;
        isStart = false;
        if (mDanmakus != null) {
            mDanmakus.h();
        }
    }

    @Override
    public void resume() {
        isPlaying = true;
        isStart = true;
        if (mDanmakus != null) {
            mDanmakus.g();
        }
    }

    @Override
    public void seekTo(long timer) {
        if (mDanmakus != null) {
            mDanmakus.a(timer);
        }
    }

    @Override
    public void show() {
        mDanmakus.i();
    }

    @Override
    public void start() {
        isPlaying = true;
        mDanmakus.d();
    }

    @Override
    public void stop() {
        isStart = false;
        isPlaying = false;
        mDanmakus.e();
    }

    /**
     * Returns null when the object is null, the key is missing, or the value is not an object; in
     * the last case the exception is printed.
     */
    public JSONObject getJSONObject(JSONObject jsonObject, String key) {
        JSONObject result = null;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getJSONObject(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public JSONArray getJSONArray(JSONObject jsonObject, String key) {
        JSONArray result = null;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public String getString(JSONObject jsonObject, String key) {
        String result = null;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getString(key);
                if (!TextUtils.isEmpty(result) && "null".equals(result)) {
                    result = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * An index out of range or a null array yields null, and a JSON null yields "".
     */
    public String getString(JSONArray jsonArray, int index) {
        String result = null;
        if (jsonArray != null) {
            try {
                result = jsonArray.getString(index);
                if (!TextUtils.isEmpty(result) && "null".equals(result)) {
                    result = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * org.json coerces numeric strings and truncates decimals (for example "12" or 12.7 both give
     * 12); anything else returns defaut.
     */
    public int getInt(JSONObject jsonObject, String key, int defaut) {
        int result = defaut;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The int default is widened to long, so callers can only pass defaults within int range.
     */
    public long getLong(JSONObject jsonObject, String key, int defaut) {
        long result = defaut;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Missing or non-boolean values give false.
     */
    public boolean getBoolean(JSONObject jsonObject, String key) {
        boolean result = false;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                result = jsonObject.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
