/*
 * Increments a Google Play Games achievement on the UI thread by the progress fraction scaled with
 * GooglePlayLeaderboard.multiplier, or shows a toast when the player is not signed in.
 */
package com.seltenix.app;

import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.seltenix.util.LogHelper;

final class ReportAchievementRunnable implements Runnable {
   final String achievementId;
   final float progress;

   ReportAchievementRunnable(String achievementId, float progress) {
      this.achievementId = achievementId;
      this.progress = progress;
   }

   @Override
   public void run() {
      LogHelper.Logger.d(GooglePlayLeaderboard.TAG, "++++++++reportAchievementIdentifier");

      // Each call adds steps instead of setting a total: with multiplier 100, progress 0.5 adds
      // (int)50.0 = 50 steps, and because the cast truncates, 0.009 adds 0.
      if (!GooglePlayLeaderboard.isAuthenticated()) {
         Toast.makeText(GooglePlayLeaderboard.activity, "no_sing_in", Toast.LENGTH_LONG).show();
      } else {
         //这里每次达成成就。都进行报
         Games.Achievements.increment(GooglePlayLeaderboard.googleApiClient
                 ,this.achievementId //The ID of the achievement to increment.
                 , (int)(this.progress * GooglePlayLeaderboard.multiplier)//The number of increments to apply.
         );
      }
   }
}
