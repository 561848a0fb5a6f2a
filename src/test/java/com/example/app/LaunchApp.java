/*
 * Drives the app's start-up in a single test and prints each stage to standard out with the
 * [start] prefix instead of asserting. It builds the launcher activity named by the package's
 * launch intent. If a first-launch dialog is showing, it prints the dialog and accepts it, then
 * answers the permission request that follows with grants. Finally it resolves the intent whose
 * action equals the package name and runs that activity from setup through destroy. A package with
 * no launch intent fails at once with a NullPointerException.
 */
package com.example.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the manifest's launcher activity under Robolectric (the app's host here), prints
 * what the screen shows, presses through the first-launch prompt as a user would, answers the
 * system's permission screen, and follows the game intent into the activity that takes it.
 * Not matched by surefire's default includes, so it runs only on request: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[start] launcher activity: " + launch.getComponent().getClassName());
        // Turning the manifest's class name into an Activity subclass lets Robolectric build the
        // real launcher. setup() runs create, start, postCreate, resume and visible, so the gate's
        // start-up code has already run before the dialog check.
        Activity gate = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        // This returns the most recent AlertDialog or null. The isShowing check skips a dialog
        // that was already closed, so a launch with no prompt goes straight to collecting intents.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) {
            System.out.println("[start] dialog:");
            dump(prompt.getWindow().getDecorView(), "  ");
            System.out.println("[start] press \"" + prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "\"");
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling after the click runs the work the click posted, so the permission request
            // exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
            int requestCode = shadowOf(gate).getLastRequestedPermission().requestCode;
            System.out.println("[start] system asks for " + String.join(", ", asked) + "; the user allows");
            // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported as granted.
            int[] granted = new int[asked.length];
            // The grant is also recorded on the shadow application, so later permission checks
            // agree with the result handed to the activity.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            gate.onRequestPermissionsResult(requestCode, asked, granted);
        }

        Intent game = null;
        // This drains the whole queue of started activities. Only intents whose action equals the
        // package name are kept, and when several match, the last one wins.
        for (Intent started; (started = shadowOf(gate).getNextStartedActivity()) != null; ) {
            if (app.getPackageName().equals(started.getAction())) game = started;
        }
        System.out.println("[start] game intent: " + game);
        System.out.println("[start] gate finishing: " + gate.isFinishing());

        // MATCH_DEFAULT_ONLY limits resolution to activities whose filter includes the default
        // category, the same way a plain startActivity would pick one.
        ResolveInfo target = app.getPackageManager().resolveActivity(game, PackageManager.MATCH_DEFAULT_ONLY);
        Class<? extends Activity> cls = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, game).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[start] resumed: " + controller.get().getClass().getName());
        dump(controller.get().getWindow().getDecorView(), "  ");
        // The activity is torn down in lifecycle order, so its pause, stop and destroy callbacks
        // all run within the test.
        controller.pause().stop().destroy();
        System.out.println("[start] destroyed");
    }

    /**
     * Walks the view tree depth first and prints each visible TextView with non-empty text, adding
     * two spaces of indent per level. A view that is not VISIBLE hides its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("[start]" + indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
