package com.mintegral.msdk.out;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mintegral SDK's factory: one SDK per process, which keeps the app id and key
 * it is initialised with.
 */
public class MIntegralSDKFactory {
    private static MIntegralSDK sdk;

    public static synchronized MIntegralSDK getMIntegralSDK() {
        if (sdk == null) {
            sdk = new MIntegralSDK() {
                Map<String, String> configuration;

                public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("appId", appId);
                    map.put("appKey", appKey);
                    return map;
                }

                public void init(Map<String, String> configuration, Context context) {
                    this.configuration = configuration;
                }
            };
        }
        return sdk;
    }
}
