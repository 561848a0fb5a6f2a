/*
 * Opens the Google Play Games achievements screen on the UI thread when the player is signed in.
 * Otherwise it shows a toast and a dialog saying that sign-in is required.
 */
package com.seltenix.app;

import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.seltenix.app.res.R;
import com.seltenix.util.LogHelper;

final class LoadAchievementsRunnable implements Runnable {
    @Override
    public void run()
    {
        LogHelper.Logger.d(GooglePlayLeaderboard.TAG,"+++++++loadAchievements");

        if(!GooglePlayLeaderboard.isAuthenticated())
        {
            Toast.makeText(GooglePlayLeaderboard.activity, "no_sing_in", Toast.LENGTH_LONG).show();
            BaseGameUtils.makeSimpleDialog(GooglePlayLeaderboard.activity, GooglePlayLeaderboard.activity.getString(R.string.sign_in_required)).show();
        }else {
            // Reads the static client and activity, so it relies on buildApiClient and setActivity
            // having run; request code 1000 equals the private ACHIEVEMENTS_REQUEST_CODE.
            GooglePlayLeaderboard.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(GooglePlayLeaderboard.googleApiClient),1000);
        }

    }
}
