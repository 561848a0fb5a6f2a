package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platform list. */
public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, FACEBOOK, TWITTER, INSTAGRAM, EMAIL, SMS
}
