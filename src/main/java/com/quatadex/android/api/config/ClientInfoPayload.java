/*
 * Builds the JSON body that identifies this client: the application key, a version read from the
 * device through DeviceInfo, the configured application version, a mode string and the initial
 * condition. It reads static SDK state, so SdkConfig.Platform and SdkConfig.config need to be set
 * up before toJson runs.
 */
package com.quatadex.android.api.config;

import android.content.Context;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.SdkTypes;
import com.quatadex.android.util.JsonBuilder;
import com.quatadex.android.api.JsonPayload;
import com.quatadex.android.util.config.VersionInfo;
import com.quatadex.android.support.DeviceInfo;
import com.quatadex.android.status.InitialCondition;

import org.json.JSONObject;

public class ClientInfoPayload implements JsonPayload {

    @Override
    public String toJson(Context context) {
        VersionInfo libraryVersion = new VersionInfo(DeviceInfo.getVersionCode(context), DeviceInfo.getVersionName(context));
        JSONObject jsonObject = new JSONObject();
        JsonBuilder.put(jsonObject, "application_key", SdkConfig.Platform.applicationKey);
        JsonBuilder.put(jsonObject, "library_version", libraryVersion.toJson());
        JsonBuilder.put(jsonObject, "application_version", SdkConfig.config.getApplicationVersion().toJson());
        // Every environment other than QA is reported as MARKET_MODE.
        String mode = SdkConfig.Platform.environment == SdkTypes.Environment.QA
                ? "QA_MODE"
                : "MARKET_MODE";
        JsonBuilder.put(jsonObject, "mode", mode);
        JsonBuilder.put(jsonObject, "initial_condition", InitialCondition.create(context));
        return jsonObject.toString();
    }
}
