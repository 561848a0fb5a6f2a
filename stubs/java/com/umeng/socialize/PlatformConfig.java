/*
 * setQQZone keeps only a "QQ" entry; Umeng share's class fills in both QQ and Qzone from these
 * keys.
 */
package com.umeng.socialize;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Umeng share's platform keys: keeps the key and secret given for each platform. */
public class PlatformConfig {
    static final Map<String, String[]> KEYS = new HashMap<String, String[]>();

    private static void keep(String platform, String key, String secret) {
        KEYS.put(platform, new String[] {key, secret});
        Log.i("PlatformConfig", platform + "(" + key + ")");
    }

    public static void setQQZone(String appId, String appKey) {
        keep("QQ", appId, appKey);
    }

    public static void setWeixin(String appId, String appSecret) {
        keep("WEIXIN", appId, appSecret);
    }

    public static void setTwitter(String key, String secret) {
        keep("TWITTER", key, secret);
    }

    public static void setSinaWeibo(String key, String secret) {
        keep("SINA", key, secret);
    }
}
