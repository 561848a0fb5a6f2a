/*
 * Holds one server configuration reply as five parts: a result status, SDK bootstrap settings, a
 * user list, a message and a passcode configuration. parse reads each part with the lenient opt
 * getters and hands it to that part's own parser. toJson writes the same five keys back out
 * through each part's serializer. The getters return the parts as stored, and logging settings are
 * reached through the bootstrap part rather than kept here.
 */
package com.quatadex.android.api.config;

import com.quatadex.android.util.JsonBuilder;
import com.quatadex.android.util.config.LoggingSettings;
import com.quatadex.android.util.config.MessageInfo;
import com.quatadex.android.util.config.PasscodeConfiguration;
import com.quatadex.android.util.config.SdkSettings;
import com.quatadex.android.common.UserJson;
import com.quatadex.android.support.ApiConstants.Status.ResultCode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfig {

    public static final String TAG = AppConfig.class.getSimpleName();
    ResultCode status;
    SdkSettings bootstrap;
    /**
     * Raw list; in parse its elements are whatever UserJson.parseUsers builds, and toJson hands it
     * back to UserJson for writing.
     */
    List users;
    MessageInfo message;
    PasscodeConfiguration endpoints;

    public AppConfig(ResultCode status, SdkSettings bootstrap, List users, MessageInfo message, PasscodeConfiguration endpoints) {
        this.status = status;
        this.bootstrap = bootstrap;
        this.users = users;
        this.message = message;
        this.endpoints = endpoints;
    }

    public static AppConfig parse(JSONObject jsonObject) {
        // optString yields an empty string when "status" is missing, and the opt lookups below
        // yield null for a missing or wrongly typed key, so that empty or null value is what each
        // part parser receives.
        String statusName = jsonObject.optString("status");
        JSONObject jsonSettings = jsonObject.optJSONObject("bootstrap");
        JSONArray jsonUsers = jsonObject.optJSONArray("users");
        JSONObject jsonMessage = jsonObject.optJSONObject("message");
        JSONObject jsonEndpoints = jsonObject.optJSONObject("endpoints");
        ResultCode status = ResultCode.fromName(statusName);
        SdkSettings bootstrap = SdkSettings.fromJson(jsonSettings);
        List users = UserJson.parseUsers(jsonUsers);
        MessageInfo message = MessageInfo.parse(jsonMessage);
        PasscodeConfiguration endpoints = PasscodeConfiguration.fromJson(jsonEndpoints);
        return new AppConfig(status, bootstrap, users, message, endpoints);
    }

    public ResultCode getStatus() {
        return status;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonBuilder.put(jsonObject, "status", status.toString());
        JsonBuilder.put(jsonObject, "bootstrap", bootstrap.toJson());
        JsonBuilder.put(jsonObject, "users", UserJson.toJsonArray(users));
        JsonBuilder.put(jsonObject, "message", message.toJson());
        JsonBuilder.put(jsonObject, "endpoints", endpoints.toJson());
        return jsonObject.toString();
    }

    public List getUsers() {
        return users;
    }

    public MessageInfo getMessage() {
        return message;
    }

    /**
     * The server's message to the tester, shown after sign-in; empty when there is none.
     */
    public String getWelcomeMessage() {
        return message.content;
    }

    public LoggingSettings getLoggingSettings() {
        // Delegates to the bootstrap settings, so this reflects whatever SdkSettings holds rather
        // than a separate copy.
        return bootstrap.getConfiguration();
    }

    public PasscodeConfiguration getEndpoints() {
        return endpoints;
    }

    public SdkSettings getBootstrap() {
        return bootstrap;
    }
}
