/*
 * Fixed values for the SDK: the platform tag and version string, the default config-server base
 * URL and the request paths used with it, the default enabled flag, a log size limit, network
 * timeouts, and a separate file-service address with crash-reporting credentials. Each member is a
 * public static final constant, so its value is inlined into callers at compile time.
 */
package com.quatadex.android.sdk;

public final class Constants {
    // Server configuration.
    public static final String SDK_PLATFORM = "sdk_android";
    public static final String VERSION = "2.1.0";
    public static final String ANONYMOUS_EMAIL = "anonymous@sdk.example";
    public static final String BASE_URL = "http://config.example";
    public static final String CPI_PATH = "/cpi/pre";
    public static final String LOGIN_PATH = "/bug.php?ac=login";
    public static final String MESSAGES_PATH = "/bug.php?ac=messages";
    public static final String IDENTIFY_PATH = "/bug.php?ac=identify";
    public static final boolean IS_ENABLED = true;
    /**
     * 50 * 16 * 1024 = 819,200 bytes, which is 800 KiB.
     */
    public static final long MAX_LOG_SIZE_BYTES = 50 * 16 * 1024;
    public static final int READ_TIMEOUT_SECONDS = 60;
    public static final long CONNECT_TIMEOUT_SECONDS = 60;

    public static final String FS_BASE_URL = "http://files.example";
    public static final String FS_ACTION_PATH = "/fs.action";
    public static final String CRASH_REPORT_KEY = "YOUR_CRASH_REPORT_KEY";
    public static final String CRASH_CLIENT_ID = "YOUR_CRASH_CLIENT_ID";
}
