/*
 * Connects the game's leaderboard and achievement calls to Google Play Games through one static
 * GoogleApiClient and one static activity. A caller first stores the activity with
 * setActivityAndGetInstance, then buildApiClient creates the client with the Games and Plus APIs
 * and registers this object for connection callbacks. Connection outcomes are pushed to native
 * code through onAuthenticationChanged. The static entry points post Runnable tasks to the UI
 * thread through the stored activity, so setActivity must run before any of them. Sign-in
 * resolutions come back through onActivityResult with RC_SIGN_IN.
 */
package com.seltenix.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.seltenix.app.res.R;
import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.List;

public class GooglePlayLeaderboard  implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    /**
     * Scale applied to an achievement progress fraction before incrementing; for example, progress
     * 0.25 becomes (int)(0.25 * 100) = 25 steps.
     */
    static int multiplier = 100;
    private static boolean gameCenterAvailable = true;
    public static final String TAG = "GooglePlayLeaderboard";
    /**
     * LoadAchievementsRunnable passes the literal 1000, the same value as this constant.
     */
    private static final int ACHIEVEMENTS_REQUEST_CODE = 1000;
    private static final int LEADERBOARD_REQUEST_CODE  = 1001;

    /**
     * Shared by every static method and by the task classes; it stays null until setActivity runs.
     */
    static Cocos2dxActivity activity = null;

    /**
     * The single instance is created eagerly with the no-argument constructor, and the activity is
     * attached later through setActivity.
     */
    private static GooglePlayLeaderboard instance = new GooglePlayLeaderboard();
    private GooglePlayLeaderboard()
    {

    }
    private GooglePlayLeaderboard(Cocos2dxActivity gameActivity){
        activity = gameActivity;
    }



    /**
     * Stores the activity in the shared static field and returns the eager singleton; instance is
     * set at class load and not reassigned, so the null check passes.
     */
    public static GooglePlayLeaderboard setActivityAndGetInstance(Cocos2dxActivity gameActivity)
    {
        if (instance != null)
        {
            LogHelper.Logger.d(TAG,"++++++++SetActivity");
            instance.setActivity(gameActivity);
        }
        return instance;
    }
    /**
     * Writes a static field, so every user of the class shares this activity rather than holding
     * one per instance.
     */
    public void setActivity(Cocos2dxActivity gameActivity){
        activity = gameActivity;
    }


    /**
     * Built by buildApiClient and read by isAuthenticated and the task classes; it is null until
     * then.
     */
    static  GoogleApiClient googleApiClient = null;

    /**
     * Needs activity to be set first because the builder uses it as context; the client is only
     * built here, not connected.
     */
    public void buildApiClient(){
        LogHelper.Logger.d(TAG,"+++++++onCreate");

        googleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();
        LogHelper.Logger.e(TAG,"+++++++onCreate" + googleApiClient);

    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LogHelper.Logger.d(TAG,"+++++++onConnected");

        // Tells native code that the player is signed in.
        onAuthenticationChanged(true);
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogHelper.Logger.d(TAG,"+++++++onConnectionSuspended");
        // Reconnects as soon as the connection is suspended; native code is not told about the
        // suspension.
        googleApiClient.connect();
    }
    /**
     * Request code given to startResolutionForResult and matched in onActivityResult to recognise
     * the sign-in resolution.
     */
    private static int RC_SIGN_IN = 9001;
    private boolean signInInProgress = false;
    private boolean autoStartSignIn = true;
    private boolean resolving = false;
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    // Native code is told that authentication is lost before any resolution is tried, so the game
    // sees false even when a sign-in dialog follows.
    onAuthenticationChanged(false);

            LogHelper.Logger.d(TAG,"onConnectionFailed  getErrorCode:" + connectionResult.getErrorCode());
            LogHelper.Logger.d(TAG,"onConnectionFailed  getErrorMessage:" + connectionResult.getErrorMessage());

        // Without a resolution, the failure ends here and no retry is made.
        if (connectionResult.hasResolution()) {
            try {
                LogHelper.Logger.d(TAG,"connectionResult.hasResolution()+++" + connectionResult.hasResolution());
                // Launches the resolution UI; its outcome returns to onActivityResult with
                // RC_SIGN_IN.
                connectionResult.startResolutionForResult(activity, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent. Try again.
                googleApiClient.connect();
            }
        }
    }
    /**
     * Acts only on RC_SIGN_IN and ignores every other request code; both progress flags are
     * cleared whatever the result code is.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        LogHelper.Logger.d(TAG,"+++++++onActivityResult++++requestCode:" + requestCode  + "resultCode"+ resultCode);

        if (requestCode == RC_SIGN_IN) {
            resolving = false;
            signInInProgress = false;
            if (resultCode == Activity.RESULT_OK) {
                // Retrying connect ends in onConnected or onConnectionFailed again, so native code
                // is notified either way.
                googleApiClient.connect();
            } else {
                // Sign-in failed: show an error dialog to the user.
                BaseGameUtils.showActivityResultError(activity,requestCode,resultCode, R.string.sign_in_failed);
            }
        }
    }

    protected void onStart() {
    }

    protected void onStop() {

    }


    public static boolean isGameCenterAvailable()
    {
        LogHelper.Logger.d(TAG,"+++++++isGameCenterAvailable");
        return gameCenterAvailable;
    }

    public static void showAchievements()
    {
        activity.runOnUiThread(new ConnectLocalUserTask());
    }

    /**
     * Returns true only when the client has been built and is currently connected; the achievement
     * tasks check this before calling the Games API.
     */
    public static boolean isAuthenticated()
    {
        LogHelper.Logger.d(TAG,googleApiClient != null ? "+++++++不空" : "+++++空");

        LogHelper.Logger.d(TAG,"+++++++isAuthenticated+++" + (googleApiClient != null&& googleApiClient.isConnected()));

        if (googleApiClient != null&& googleApiClient.isConnected()){



            return true;
        }

        return false;
    }
    public static void unlockAchievement(String achievementId)
    {

        activity.runOnUiThread(new ShowLeaderboardTask());
    }
    /**
     * Posts a ReportScoreTask to the UI thread; its constructor takes the arguments in the order
     * (category, score).
     */
    public static void submitScore(int score, String category)
    {
        activity.runOnUiThread(new ReportScoreTask(category,score));

    }
    public static void showLeaderboard(String category, int timeScope, int playerScope)
    {
        activity.runOnUiThread(new LoadPlayerScoreTask(category));
    }
    public static void release()
    {
    }
    public static void reportEvent(String str)
    {
    }
    /**
     * Progress is scaled by multiplier inside ReportAchievementRunnable, which runs on the UI
     * thread.
     */
    public static void reportAchievementProgress(String achievementId,float progress)
    {
        activity.runOnUiThread(new ReportAchievementRunnable(achievementId, progress));
    }
    public static void loadAchievements()
    {
        activity.runOnUiThread(new LoadAchievementsRunnable());
    }
    public static void destroy()
    {

    }

    private static native void onAuthenticationError(int errorCode);

    /**
     * Implemented in native code; called with true from onConnected and false from
     * onConnectionFailed.
     */
    private static native void onAuthenticationChanged(boolean authenticated);
    /**
     * Finds this app's process among the running processes by its package name and reports
     * background only when its importance is IMPORTANCE_BACKGROUND; if no process matches, the
     * result stays false.
     */
    public static boolean isAppInBackground(Context context) {

        boolean isInBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                //后台
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isInBackground = true;
                    Log.i("后台", processInfo.processName);
                } else {
                    isInBackground = false;
                    Log.i("前台", processInfo.processName);
                }
                // Stops at the first process whose name equals the package name, so only that
                // process's importance counts.
                break;
            }
        }
        return isInBackground;
    }
}
