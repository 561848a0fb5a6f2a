/*
 * Binds a plain list of User objects to list rows. Each row is inflated or reused, gets the
 * adapter's current BitmapLoader and is then given its user. A loader set later reaches a row only
 * when that row is next bound.
 */
package com.quatadex.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatadex.android.AppResources;
import com.quatadex.android.common.User;
import com.quatadex.android.ui.util.BitmapLoader;

import java.util.List;

/**
 * One row per user, in the list's order; avatars come through the loader given.
 */
public class UserListAdapter extends BaseAdapter {
    private final Context context;
    private final List users;
    /**
     * Until setLoader is called this is null, and rows then start no avatar load.
     */
    private BitmapLoader loader;

    public UserListAdapter(Context context, List users) {
        this.context = context;
        this.users = users;
    }

    public void setLoader(BitmapLoader loader) {
        this.loader = loader;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the first user has id 0 whatever user sits there.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Otherwise the row layout is inflated unattached, and
        // its root must be a UserListAdapterRow for the cast to hold.
        UserListAdapterRow row = (UserListAdapterRow) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(AppResources.LayoutIds.userListRow, parent, false));
        // The loader must be assigned before setUser, because setUser reads it to decide whether
        // to load the avatar.
        row.loader = loader;
        row.setUser((User) users.get(position));
        return row;
    }
}
