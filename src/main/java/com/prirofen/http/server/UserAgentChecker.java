package com.prirofen.http.server;

/**
 * Tells phone browsers from desktop ones by the User-Agent header, so the web remote can serve
 * its phone pages.
 */
public class UserAgentChecker {
    private static final String[] MOBILE_TOKENS = {"iphone", "ipod", "ipad", "android", "windows phone",
            "mobile", "symbian", "blackberry", "opera mini", "ucweb", "midp"};

    public static boolean isMobile(String userAgent) {
        String agent = userAgent.toLowerCase();
        for (String token : MOBILE_TOKENS) {
            if (agent.contains(token)) {
                return true;
            }
        }
        return false;
    }
}
