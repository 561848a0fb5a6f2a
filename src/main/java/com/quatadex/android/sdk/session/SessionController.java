/*
 * Starts the SDK for one client. start copies the client's key, environment and tag into SdkConfig
 * and stops there when the client is disabled. Otherwise it builds the SdkConfig instance,
 * registers the breadcrumb and report-tap hooks once per application, and fetches the config on a
 * worker thread. fetchConfig falls back to the last cached good config when the request fails and,
 * outside QA, identifies the user before returning. onConfig then runs on the main thread to apply
 * the config, flag an outdated build and open the QA dialog or the notification.
 */
package com.quatadex.android.sdk.session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.SdkTypes;
import com.quatadex.android.api.ApiClient;
import com.quatadex.android.api.config.AppConfig;
import com.quatadex.android.api.config.ClientInfoPayload;
import com.quatadex.android.api.login.EmailPayload;
import com.quatadex.android.dialog.DialogLauncher;
import com.quatadex.android.log.Logger;
import com.quatadex.android.notification.NotificationController;
import com.quatadex.android.screenshot.ScreenshotTaker;
import com.quatadex.android.sdk.Constants;
import com.quatadex.android.sdk.SdkClient;
import com.quatadex.android.session.SessionSettings;
import com.quatadex.android.support.ApiConstants.ParamKeys;
import com.quatadex.android.support.ApiConstants.Status.ResultCode;
import com.quatadex.android.support.ReportDialog;
import com.quatadex.android.support.SdkUtils;
import com.quatadex.android.support.lifecycle.ActivityTracker;
import com.quatadex.android.util.config.LogLevel;
import com.quatadex.android.util.config.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the SDK for a client: publishes its settings to SdkConfig, tracks the app's activities
 * (logging them to the latest client's breadcrumbs), opens the report dialog when the SDK's
 * notification is tapped (both registered once per application), fetches the app's config from
 * the server (the last good one is cached for when the server cannot be reached), and then signs
 * the tester in (QA) or identifies the user (MARKET).
 */
public class SessionController {
    private static final String TAG = SessionController.class.getSimpleName();
    /**
     * Preferences file that holds the last config whose status was OK, stored as JSON under the
     * key "config".
     */
    private static final String CACHE_PREFS = "QuataDexConfig";

    /** The application the breadcrumbs and the report receiver are registered with, once. */
    private static Application registered;
    /** The client of the latest build, which the breadcrumbs go to. */
    private static volatile SdkClient active;

    private final SdkClient client;
    /**
     * Bound to the main looper so that onConfig, which opens dialogs and notifications, runs on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by onConfig on the main thread; volatile so that callers on other threads see the
     * change.
     */
    private volatile boolean reporting;

    private SessionController(SdkClient client) {
        this.client = client;
    }

    public static SessionController create(SdkClient client) {
        return new SessionController(client);
    }

    /**
     * Reporting starts once the server accepts the app and allows logging.
     */
    public boolean isReporting() {
        return reporting;
    }

    public void start() {
        SdkConfig.Platform.applicationKey = client.apiKey;
        SdkConfig.Platform.environment = client.environment;
        SdkConfig.Platform.customTag = client.customTag;
        final Context context = client.context;
        if (!client.enabled) {
            Logger.info(TAG, "not started: disabled");
            return;
        }
        SdkConfig.appInfo = SdkUtils.getAppInfo(context);
        SdkConfig.config = SdkConfig.appInfo;
        SdkConfig.instance = new SdkConfig(context, client);
        new ActivityTracker(context);
        // Set before the registration below, so the first breadcrumb already has a client. A later
        // start on the same application only changes this target.
        active = client;
        synchronized (SessionController.class) {
            // A second start on the same application adds no second callback or receiver.
            // client.context must be the Application itself, since it is cast.
            if (registered != context) {
                registered = (Application) context;
                registered.registerActivityLifecycleCallbacks(new Breadcrumbs());
                BroadcastReceiver reportTap = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        new ReportDialog(context).showNow();
                    }
                };
                IntentFilter filter = new IntentFilter(NotificationController.ACTION_REPORT);
                // From API 33 a receiver registered at runtime takes an export flag. NOT_EXPORTED
                // keeps broadcasts from other apps out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(reportTap, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(reportTap, filter);
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call and the cache read both run here, off the main thread. A null
                // result means neither gave a config, and nothing further happens.
                final AppConfig appConfig = fetchConfig(context);
                if (appConfig != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onConfig(context, appConfig);
                        }
                    });
                }
            }
        }).start();
    }

    private AppConfig fetchConfig(Context context) {
        android.content.SharedPreferences cache = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
        AppConfig appConfig;
        try {
            appConfig = AppConfig.parse(new ApiClient(client.serverUrl).post(context, Constants.CPI_PATH,
                    new ClientInfoPayload(), null));
        } catch (ApiClient.ApiException e) {
            Logger.warn(TAG, "config not fetched, using the cached one: " + e.getMessage());
            // A failed request falls back to the cached text. If that text cannot be parsed as
            // JSON, the method returns null.
            try {
                return AppConfig.parse(new JSONObject(cache.getString("config", "")));
            } catch (JSONException noCache) {
                Logger.error(TAG, "no config cached");
                return null;
            }
        }
        // Only a config with status OK is cached and followed by identify, so the cache never
        // holds a refused config. A config taken from the cache skips identify.
        if (appConfig.getStatus() == ResultCode.OK) {
            cache.edit().putString("config", appConfig.toJson()).commit();
            if (client.environment != SdkTypes.Environment.QA) {
                // Runs on the worker thread before onConfig is posted, so the session token is
                // stored before reporting can start.
                identify(context);
            }
        }
        return appConfig;
    }

    /**
     * A market user is identified by the client's user id, or as the anonymous user.
     */
    private void identify(Context context) {
        // Every anonymous client sends ANONYMOUS_EMAIL; any other client sends its own user
        // identifier as the email.
        String email = client.anonymous ? Constants.ANONYMOUS_EMAIL : client.userIdentifier;
        try {
            JSONObject reply = new ApiClient(client.serverUrl).post(context, Constants.IDENTIFY_PATH,
                    new EmailPayload(email), client.apiKey);
            SessionSettings settings = SdkConfig.instance.getSession().getSettings();
            // The token in the reply replaces the one in the shared session settings and is
            // written through the store at once. A failed call leaves the old token in place.
            settings.setToken(reply.optString(ParamKeys.SESSION_KEY));
            SdkConfig.instance.getSession().getSettingsStore().save(settings);
        } catch (ApiClient.ApiException e) {
            Logger.error(TAG, "identify failed: " + e.getMessage());
        }
    }

    private void onConfig(Context context, AppConfig appConfig) {
        // fetchConfig also returns a config the server refused, and such a config stops here with
        // nothing applied.
        if (appConfig.getStatus() != ResultCode.OK) {
            Logger.error(TAG, "the server refused the app: " + appConfig.getStatus());
            return;
        }
        SdkConfig.instance.setAppConfig(appConfig);
        UpdateInfo update = appConfig.getBootstrap().getUpdate();
        // E.g. the server announces version 12 while the app's version code is 10. Since 12 <= 10
        // fails, the build is unsupported and the changelog is saved for the splash; at a version
        // code of 12 or higher the build is supported.
        SdkConfig.Platform.supported = update.currentVersion.getNumber() <= SdkConfig.appInfo.getVersionCode();
        if (!SdkConfig.Platform.supported) {
            context.getSharedPreferences("QuataDexSplash", Context.MODE_PRIVATE).edit()
                    .putString("QuataDexSplashMessage", update.changelog).commit();
        }
        // Any logging permission other than NONE turns reporting on.
        reporting = appConfig.getBootstrap().permissions != LogLevel.NONE;
        Logger.info(TAG, "config " + appConfig.getStatus() + ", reporting " + reporting);
        // QA shows the tester dialog whether or not reporting is on. Other environments show only
        // the report notification, and only while reporting.
        if (client.environment == SdkTypes.Environment.QA) {
            DialogLauncher.getInstance().appKey = client.apiKey;
            DialogLauncher.getInstance().show(context, appConfig);
        } else if (reporting) {
            NotificationController.getInstance(context).show();
        }
    }

    /**
     * Logs each resume and pause to whichever client is active at that moment, and installs the
     * screenshot hook on every resumed activity. The other callbacks do nothing.
     */
    private static class Breadcrumbs implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            active.logActivityEvent(activity, true);
            ScreenshotTaker.install(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            active.logActivityEvent(activity, false);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
