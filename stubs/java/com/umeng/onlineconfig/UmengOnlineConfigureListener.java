package com.umeng.onlineconfig;

import org.json.JSONObject;

/** Stand-in for Umeng's online-config listener: told when fresh parameters arrive. */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
