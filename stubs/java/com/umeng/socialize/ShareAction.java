package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for Umeng share's action. open() shows the share board, a list of the display
 * platforms; a tap goes to the board listener, or shares to that platform when there is none.
 * share() sends the content to the platform's screen through UMShareAPI, which calls back the
 * listener with the result.
 */
public class ShareAction {
    private final Activity activity;
    private ShareContent content = new ShareContent();
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void setShareContent(ShareContent content) {
        this.content = content;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withTitle(String title) {
        content.mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        content.mTargetUrl = url;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        content.mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /**
     * This board is a plain system list dialog of the platform enum names, where Umeng share draws
     * its own board showing each platform's icon and label.
     */
    public void open() {
        final SHARE_MEDIA[] list = displayList;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = list[i].name();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(list[which]), list[which]);
                } else {
                    setPlatform(list[which]).share();
                }
            }
        }).show();
    }

    /**
     * Here the content goes out as a single intent through UMShareAPI, where Umeng share hands it
     * to each platform's own SDK.
     */
    public void share() {
        Intent intent = new Intent(UMShareAPI.ACTION_SHARE)
                .putExtra(UMShareAPI.EXTRA_PLATFORM, platform.name())
                .putExtra(Intent.EXTRA_SUBJECT, content.mTitle)
                .putExtra(Intent.EXTRA_TEXT, content.mText)
                .putExtra("url", content.mTargetUrl);
        Uri image = content.mMedia == null ? null : content.mMedia.asUri();
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
        }
        UMShareAPI.get(activity).share(activity, this, intent);
    }

    void finish(int resultCode) {
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onResult(platform);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel(platform);
        } else {
            callback.onError(platform, new Throwable("share failed, result " + resultCode));
        }
    }
}
