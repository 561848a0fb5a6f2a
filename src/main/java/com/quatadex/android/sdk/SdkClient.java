/*
 * Holds an SDK client's configuration in public fields and collects two kinds of data for its
 * SessionController: a capped, timestamped list of activity and click log lines, and a JSON object
 * of custom key/value properties. Producers add data through logClick, logActivityEvent and
 * addCustomProperty, and consumers drain it with popLogEntries and popCustomProperties, which hand
 * over the current data and reset it. Appends and drains are synchronized on the client, so they
 * never interleave. DefaultClientBuilder fills the fields, sets the application context, and then
 * creates and starts the controller in build().
 */
package com.quatadex.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quatadex.android.SdkTypes;
import com.quatadex.android.log.Logger;
import com.quatadex.android.sdk.session.SessionController;
import com.quatadex.android.support.touch.TouchTargetFinder;
import com.quatadex.android.util.JsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkClient {
    private static final String TAG = SdkClient.class.getSimpleName();
    /**
     * Every constructor creates this, but only the seven-argument constructor and
     * DefaultClientBuilder.build() call start() on it.
     */
    public SessionController controller;

    public boolean enabled = true;
    public String apiKey = "BAD_API_KEY";
    public String userIdentifier = "";
    public SdkTypes.Environment environment = SdkTypes.Environment.QA;
    public boolean anonymous = true;
    public String customTag = null;
    public String serverUrl = Constants.BASE_URL;
    public boolean debugMode = false;

    public JSONObject customProperties = null;
    /**
     * Null until the first message is logged; after any popLogEntries it is an empty array, never
     * null.
     */
    public JSONArray logEntries = null;
    public boolean verbose = false;
    /**
     * The application context, set by DefaultClientBuilder.build(); the controller needs it.
     */
    public Context context;

    /**
     * Like the String constructor, this creates the controller without starting it and leaves
     * context unset; build() later replaces that controller.
     */
    public SdkClient() {
        controller = SessionController.create(this);
    }

    public SdkClient(String apiKey) {
        this.apiKey = apiKey;
        controller = SessionController.create(this);
    }

    /**
     * Assigns every field before SessionController.create(this), then starts the controller at
     * once; debugMode, verbose and context keep their defaults.
     */
    public SdkClient(boolean enabled, String apiKey, SdkTypes.Environment environment, boolean anonymous, String customTag, String serverUrl, String userIdentifier) {
        this.enabled = enabled;
        this.apiKey = apiKey;
        this.userIdentifier = userIdentifier;
        this.environment = environment;
        this.anonymous = anonymous;
        this.customTag = customTag;
        this.serverUrl = serverUrl;
        controller = SessionController.create(this);
        controller.start();
    }

    /**
     * Appends one line as timestamp, tab, message, and drops null or empty messages. The list
     * holds at most 100 entries: when it is full, index 0 is removed first, so 100 entries become
     * 99 and then 100 again.
     */
    private synchronized void appendLog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (logEntries == null) {
                logEntries = new JSONArray();
            }
            // 防止创建过多的日志
            final int maxSize = 100;
            if (logEntries.length() >= maxSize) {
                // JSONArray.remove exists only from API 19 (KitKat); older devices use
                // JsonBuilder.removeAt and keep the array it returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    logEntries.remove(0);
                } else {
                    logEntries = JsonBuilder.removeAt(logEntries, 0);
                }
            }
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // the pattern puts three spaces between the date and the millisecond time.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss.SSS", Locale.getDefault());
            String ts = df.format(new Date());
            JsonBuilder.append(logEntries, ts + "\t" + msg);
        }
    }

    public boolean isReporting() {
        return controller.isReporting();
    }

    /**
     * Returns the current array and starts a fresh one, so each entry is handed out at most once;
     * returns null only if nothing was logged before the first pop.
     */
    public synchronized JSONArray popLogEntries() {
        JSONArray reports = logEntries;
        logEntries = new JSONArray();
        return reports;
    }

    public String getCustomTag() {
        return customTag;
    }

    /**
     * TouchTargetFinder picks the view under the touch; a null activity or no view found logs
     * nothing.
     */
    public void logClick(Activity activity, MotionEvent event) {
        if (null == activity) {
            return;
        }
        View view = TouchTargetFinder.getInstance().findTarget(activity, event);
        if (null == view) {
            return;
        }
        String viewName = "";
        try {
            // A positive id is looked up as a resource entry name, while a non-positive id such as
            // View.NO_ID (-1) is logged as resourceID=-1.
            if (view.getId() > 0) {
                viewName = activity.getResources().getResourceEntryName(view.getId());
            } else {
                viewName = String.format("resourceID=%d", view.getId());
            }
        } catch (Exception e) {
            try {
                viewName = String.format("resourceID=%d", view.getId());
            } catch (Exception ignored) {
                Logger.log(TAG, "get view resource failed: " + e.toString());
            }
        }
        appendLog("In activity " + activity.getClass().getName() + " View(" + viewName + ") of type " + view.getClass().getName() + " received a click event");
    }

    public void logActivityEvent(Activity activity, boolean isOnResumed) {
        if (null == activity) {
            return;
        }
        String tip;
        if (isOnResumed) {
            tip = " was started";
        } else {
            tip = " was finished";
        }
        appendLog(activity.getClass().getName() + tip);
    }

    /**
     * @param propertyName   属性名称
     * @param propertyValue  属性字符串值
     */
    public synchronized void addCustomProperty(String propertyName, String propertyValue) {
        if (customProperties == null) {
            customProperties = new JSONObject();
        }

        JsonBuilder.put(customProperties, propertyName, propertyValue);
    }

    /**
     * Returns "" if no property was ever added; otherwise it returns the current JSON text and
     * resets the object, so a later call with nothing new returns "{}".
     */
    public synchronized String popCustomProperties() {
        String str = "";
        if (customProperties != null) {
            str = customProperties.toString();
            customProperties = new JSONObject();
        }

        return str;
    }

    /**
     * Each setter writes straight into one SdkClient created in the constructor, without
     * validation, and the last call for a field wins.
     */
    public static class DefaultClientBuilder implements ClientBuilder {

        SdkClient theClient;
        Context context;

        public DefaultClientBuilder(Context context) {
            this.context = context;
            this.theClient = new SdkClient();
        }

        @Override
        public ClientBuilder setCustomTag(String tag) {
            this.theClient.customTag = tag;
            return this;
        }

        @Override
        public ClientBuilder setAnonymous(boolean anonomousMode) {
            this.theClient.anonymous = anonomousMode;
            return this;
        }

        @Override
        public ClientBuilder setUserIdentifier(String userIdentifier) {
            this.theClient.userIdentifier = userIdentifier;
            return this;
        }

        @Override
        public SdkClient build() {
            // The context is set first, then the unstarted controller from the no-arg constructor
            // is replaced and started, so the started controller is created after context is
            // assigned.
            this.theClient.context = context.getApplicationContext();
            this.theClient.controller = SessionController.create(theClient);
            this.theClient.controller.start();
            return this.theClient;
        }

        @Override
        public ClientBuilder setApiKeyResource(int resId) {
            // The string is resolved now through the builder's context; a later setApiKey
            // overrides it, and a later setApiKeyResource overrides setApiKey.
            this.theClient.apiKey = context.getString(resId);
            return this;
        }

        @Override
        public ClientBuilder setEnvironment(SdkTypes.Environment env) {
            this.theClient.environment = env;
            return this;
        }

        @Override
        public ClientBuilder setApiKey(String apiKey) {
            this.theClient.apiKey = apiKey;
            return this;
        }

        @Override
        public ClientBuilder setEnabled(boolean enabled) {
            this.theClient.enabled = enabled;
            return this;
        }

        /**
         * 设置 sdk 的后台配置服务的地址
         */
        @Override
        public ClientBuilder setServerUrl(String newServerUrl) {
            this.theClient.serverUrl = newServerUrl;
            return this;
        }

        @Override
        public ClientBuilder setVerbose(boolean verbose) {
            this.theClient.verbose = verbose;
            return this;
        }
    }
}
