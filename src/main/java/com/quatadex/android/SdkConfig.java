package com.quatadex.android;

import android.content.Context;

import com.quatadex.android.api.config.AppConfig;
import com.quatadex.android.common.AppMetadata;
import com.quatadex.android.sdk.SdkClient;
import com.quatadex.android.session.Session;
import com.quatadex.android.session.SessionFlow;

/**
 * The SDK's state once started: the client, the tester's session, the session flow, the server's config;
 * the app's metadata; and the client's settings under Platform.
 */
public class SdkConfig {
    public static SdkConfig instance;
    public static AppMetadata appInfo;
    public static AppMetadata config;

    private final Session session;
    private final SessionFlow sessionFlow = new SessionFlow();
    private final SdkClient client;
    private AppConfig appConfig;

    public SdkConfig(Context context, SdkClient client) {
        this.session = new Session(context);
        this.client = client;
    }

    public SdkClient getClient() {
        return client;
    }

    public Session getSession() {
        return session;
    }

    public SessionFlow getSessionFlow() {
        return sessionFlow;
    }

    public String getServerUrl() {
        return client.serverUrl;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public enum Platform {
        ANDROID;

        public static String applicationKey;
        public static SdkTypes.Environment environment;
        /**
         * False when the server announces a newer version of the app than this one.
         */
        public static boolean supported = true;
        public static String customTag;

        public static String getCustomTag() {
            return customTag;
        }
    }
}
