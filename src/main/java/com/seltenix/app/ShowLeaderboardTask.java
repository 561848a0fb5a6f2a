/*
 * Opens the Google Play Games screen listing all leaderboards when the player is signed in;
 * otherwise it shows a toast and a not-signed-in dialog. It reads the activity and API client from
 * GooglePlayLeaderboard's static fields, so those must be set first.
 */
package com.seltenix.app;

import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.seltenix.app.config.R;
import com.seltenix.util.LogHelper.Logger;

final class ShowLeaderboardTask implements Runnable {
	public void run() {
		Logger.info("GooglePlayLeaderboard", "++++++++showLeaderboard");
		if (!GooglePlayLeaderboard.isAuthenticated()) {
			Toast.makeText(GooglePlayLeaderboard.activity, "no_sing_in", Toast.LENGTH_LONG).show();
			BaseGameUtils.makeSimpleDialog(GooglePlayLeaderboard.activity,
					GooglePlayLeaderboard.activity.getString(R.string.not_signed_in)).show();
		} else {
			// The result returns to that activity's onActivityResult with request code 1001.
			GooglePlayLeaderboard.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GooglePlayLeaderboard.googleApiClient),
					1001);
		}
	}
}
