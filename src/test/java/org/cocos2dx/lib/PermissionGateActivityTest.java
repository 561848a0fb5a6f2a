/*
 * Launches PermissionGateActivity as the launcher entry, then checks the first-start prompt, the
 * storage permission request and the start of the game activity. The gate counts launches in
 * start_info_prefs under time, which savedStep reads back as -1 when unset. The count goes 1, 2, 3
 * and then stays at 3. Launches after the first show no prompt and start the game straight away,
 * whether the permission was granted or denied.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionGateActivityTest {

    private static int savedStep() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("start_info_prefs", Context.MODE_PRIVATE).getInt("time", -1);
    }

    /**
     * Starts the gate with a MAIN/LAUNCHER intent, as the home screen would, and runs setup to
     * bring it to the resumed state.
     */
    private static PermissionGateActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(PermissionGateActivity.class, main).setup().get();
    }

    @Test
    public void firstLaunchAsksThenStartsTheGame() {
        PermissionGateActivity gate = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(gate.getString(com.example.app.R.string.first_start_permission_prompt),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(gate).getNextStartedActivity());

        // Accepting the prompt requests permissions, with WRITE_EXTERNAL_STORAGE as the last one
        // asked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[asked.length - 1]);

        // The grant is passed back by hand. Every started intent is then drained, and only intents
        // with action com.example.app count as the game. The game must start exactly once with
        // CATEGORY_DEFAULT, after which the gate finishes and the step is 1.
        gate.onRequestPermissionsResult(PermissionGateActivity.REQUEST_STORAGE_PERMISSION, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        int games = 0;
        for (Intent started; (started = shadowOf(gate).getNextStartedActivity()) != null; ) {
            if ("com.example.app".equals(started.getAction())) {
                assertTrue(started.hasCategory(Intent.CATEGORY_DEFAULT));
                games++;
            }
        }
        assertEquals("the game starts once", 1, games);
        assertTrue(gate.isFinishing());
        assertEquals(1, savedStep());
    }

    @Test
    public void laterLaunchesStartTheGameAtOnceAndTheStepStopsAtThree() {
        PermissionGateActivity first = launch();
        // A denial starts the game just as a grant does, and also saves step 1.
        first.onRequestPermissionsResult(PermissionGateActivity.REQUEST_STORAGE_PERMISSION,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNotNull("a denial starts the game all the same", shadowOf(first).getNextStartedActivity());
        assertEquals(1, savedStep());
        // Dialogs are reset before each launch, so one left from an earlier launch can't pass for
        // a prompt. The step rises to 2, then 3, and a further launch leaves it at 3.
        for (int step : new int[] {2, 3, 3}) {
            ShadowAlertDialog.reset();
            PermissionGateActivity gate = launch();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertNotNull(shadowOf(gate).getNextStartedActivity());
            assertEquals(step, savedStep());
        }
    }
}
