package com.quatadex.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatadex.android.AppResources;
import com.quatadex.android.common.User;
import com.quatadex.android.ui.util.BitmapLoader;

/**
 * A user's avatar, name and e-mail. The avatar is loaded when a loader is set and the user has one;
 * a row reused for another user ignores the late avatar of the former.
 */
public class UserListAdapterRow extends LinearLayout implements BitmapLoader.LoadCallback {
    BitmapLoader loader;
    private User user;

    public UserListAdapterRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUser(User user) {
        this.user = user;
        ((TextView) findViewById(AppResources.ViewIds.userName)).setText(user.getName());
        ((TextView) findViewById(AppResources.ViewIds.userEmail)).setText(user.getEmail());
        ((ImageView) findViewById(AppResources.ViewIds.userAvatar)).setImageDrawable(null);
        if (loader != null && !TextUtils.isEmpty(user.getAvatar())) {
            loader.load(user.getAvatar(), this);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bmp, String url) {
        if (bmp != null && url.equals(user.getAvatar())) {
            ((ImageView) findViewById(AppResources.ViewIds.userAvatar)).setImageBitmap(bmp);
        }
    }
}
