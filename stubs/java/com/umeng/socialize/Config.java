package com.umeng.socialize;

/** Stand-in for Umeng share's settings: whether the SDK shows its own toast tips. */
public class Config {
    public static boolean IsToastTip = false;
}
