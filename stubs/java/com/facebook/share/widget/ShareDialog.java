package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's share dialog. show() opens Facebook's share screen for a result
 * (whatever answers the intent here; the dialog can always show, as the SDK falls back to its web
 * form). The result, handed to the callback manager, reaches the registered callback: RESULT_OK
 * is success (with the "post_id" extra), RESULT_CANCELED a cancel, any other code an error.
 */
public class ShareDialog {
    public enum Mode { AUTOMATIC }

    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    static final int REQUEST_CODE = 0xface;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> type) {
        return true;
    }

    public void registerCallback(CallbackManager manager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Registry) manager).register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("share failed, result " + resultCode));
                }
            }
        });
    }

    public void show(ShareContent content) {
        show(content, Mode.AUTOMATIC);
    }

    public void show(ShareContent content, Mode mode) {
        Intent intent = new Intent(ACTION_SHARE);
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            intent.setData(link.url).putExtra(Intent.EXTRA_SUBJECT, link.title).putExtra(Intent.EXTRA_TEXT, link.description);
        } else if (content instanceof SharePhotoContent) {
            intent.putExtra("photos", ((SharePhotoContent) content).photos.size());
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
