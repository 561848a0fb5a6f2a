package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

/** Stand-in for Umeng share's content: what a share sends. */
public class ShareContent {
    public String mText;
    public UMImage mMedia;
    public String mTitle;
    public String mTargetUrl;
}
