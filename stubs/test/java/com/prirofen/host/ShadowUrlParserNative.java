/* Host stand-in (test class path): the native url-parser library tuzi_core behind UrlParserNative. */
package com.prirofen.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The library tuzi_core cannot be had, so the host loads this instead of it. It hands out key1
 * (the value the key server trades for the parser keys) and keeps its licence check: setAuth
 * accepts no keys, isSetAuth stays false, and without a licence every parse call answers with the
 * library's error status "ERR_1" (no rule). Only the members the app calls.
 */
@Implements(className = "com.prirofen.tuzi.util.UrlParserNative")
public class ShadowUrlParserNative {

    /** library version reported to the update check */
    private static final int VERSION_CODE = 1;
    private static final String ERROR_STATUS = "ERR_1";

    /** Replaces the constructor's System.load of the library. */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected int getVersionCode() {
        return VERSION_CODE;
    }

    /** key1 of this device and channel */
    @Implementation
    protected String getKey(Context context, String channel) {
        return "K1" + Integer.toHexString((context.getPackageName() + "/" + channel).hashCode());
    }

    /** Refuses any keys: nonzero is the library's failure code. */
    @Implementation
    protected int setAuth(String user, String pass, String tvId) {
        return -1;
    }

    @Implementation
    protected boolean isSetAuth() {
        return false;
    }

    @Implementation
    protected void setFilePath(String path) {
    }

    @Implementation
    protected String[] getType(String webUrl, String key, int type) {
        return new String[] { ERROR_STATUS };
    }

    @Implementation
    protected String[] getVidoeUrl(Context context, String xh) {
        return new String[] { ERROR_STATUS };
    }

    @Implementation
    protected String[] get3VidoeUrl(Context context, String webUrl, int type) {
        return new String[] { ERROR_STATUS };
    }

    @Implementation
    protected String parseWebUrl(String url) {
        return "{\"Status\":\"" + ERROR_STATUS + "\"}";
    }
}
