package com.mintegral.msdk;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Mintegral SDK (ad service, not rebuilt); MIntegralSDKFactory hands out the
 * stand-in implementation.
 */
public interface MIntegralSDK {
    Map<String, String> getMTGConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configuration, Context context);
}
