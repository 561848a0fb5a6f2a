/*
 * Shows the configured users in a list. When a row is tapped, or a user matches the platform's
 * custom tag, the dialog swaps the list for a detail row of that user and signs in through
 * ConfirmDialog. setAppConfig must run before showNow, because it builds the adapter that showNow
 * attaches to the list. createBundle saves the list's scroll position and the selected user as
 * JSON. onRestoreState reads these back to restore the scroll and show that user again.
 */
package com.quatadex.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quatadex.android.AppResources;
import com.quatadex.android.SdkConfig;
import com.quatadex.android.api.config.AppConfig;
import com.quatadex.android.common.User;
import com.quatadex.android.ui.UserListAdapter;
import com.quatadex.android.ui.UserListAdapterRow;
import com.quatadex.android.ui.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ViewConstructor"})
public class UserListDialog extends ConfirmDialog implements AdapterView.OnItemClickListener {

  public static final String topKey = "top";
  public static final String lastPositionKey = "lastposition";
  public static final String userKey = "user";

  BitmapLoader bitmapLoader;
  ListView userList;
  List users = new ArrayList();
  TextView messageView;
  LinearLayout detailLayout;


  UserListAdapter listAdapter;
  UserListAdapterRow userRow;

  public UserListDialog(Context context) {
    super(context, AppResources.LayoutIds.userListDialog);
    bitmapLoader = new BitmapLoader();
  }

  User selectedUser = null;

  // Only changes the views: it hides the list and fills the detail row and message for the user,
  // while the sign-in itself is left to signInAs.
  void showUser(User user) {
    selectedUser = user;
    userList = (ListView) findViewById(AppResources.ViewIds.userList);
    userList.setVisibility(View.GONE);
    userRow = (UserListAdapterRow) findViewById(AppResources.ViewIds.userRow);

    userRow.setUser(user);

    detailLayout = (LinearLayout) findViewById(AppResources.ViewIds.userDetails);
    detailLayout.setVisibility(View.VISIBLE);
    messageView = (TextView) findViewById(AppResources.ViewIds.userDetailsMessage);
    messageView.setText(AppResources.StringIds.userSelectedMessage);
  }


  @Override
  void signInAs(User user) {
    showUser(user);

    // The loader is shut down once a user is chosen, because the list whose rows use it through
    // the adapter is now hidden.
    bitmapLoader.shutdown();
    super.signInAs(user);

  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {

    // position indexes the same list that the adapter was built from in setAppConfig.
    signInAs((User) users.get(position));
  }

  @Override
  protected Bundle createBundle() {
    Bundle bundle = super.createBundle();

    bundle.putInt(lastPositionKey, userList.getFirstVisiblePosition());
    // Child 0 is the first visible row, and its top offset is 0 when the list has no rows. For
    // example, position 5 with a top of -30 means row 5 sits 30 pixels above the list's top edge.
    final View top = userList.getChildAt(0);
    bundle.putInt(topKey, top != null ? top.getTop() : 0);

    if (selectedUser != null) {
      bundle.putString(userKey, selectedUser.toJson().toString());
    }

    return bundle;
  }

  // Returns the user whose name matches the configured tag, ignoring case.
  User findUser(List users) {
    if (users == null) return null;
    final String customTag = SdkConfig.Platform.getCustomTag();

    // An empty or null tag matches no one, so no user is picked automatically.
    if (TextUtils.isEmpty(customTag)) return null;

    for (Object obj : users) {
      User user = (User) obj;
      // The first match wins; for example, the tag "Tester" matches a user named "tester".
      if (customTag.compareToIgnoreCase(user.getName()) == 0) {
        return user;
      }
    }
    return null;
  }

  @Override
  public void showNow() {
    super.showNow();
    userList = (ListView) findViewById(AppResources.ViewIds.userList);
    userList.setAdapter(listAdapter);
    userList.setOnItemClickListener(this);

    // A user who matches the custom tag is signed in at once, without waiting for a tap.
    final User user = findUser(users);
    if (user != null) {
      signInAs(user);
    }
  }

  @Override
  public void setAppConfig(AppConfig appConfig) {
    super.setAppConfig(appConfig);
    users = appConfig.getUsers();


    // The adapter holds the users given here, so setAppConfig must run before showNow.
    listAdapter = new UserListAdapter(getContext(), users);
    listAdapter.setLoader(bitmapLoader);
  }


  @Override
  protected void onRestoreState(Bundle bundle) {
    super.onRestoreState(bundle);
    // getInt returns 0 for a missing key, so a bundle without scroll data restores the list to its
    // top.
    final int top = bundle.getInt(topKey);
    final int lastPosition = bundle.getInt(lastPositionKey);

    userList.setSelectionFromTop(lastPosition, top);
    final String userJson = bundle.getString(userKey);
    if (userJson != null) {
      selectedUser = User.fromJson(userJson);
      showUser(selectedUser);
    }
  }

}
