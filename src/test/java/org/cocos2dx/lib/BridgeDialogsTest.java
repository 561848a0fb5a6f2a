/*
 * Drives the bridge's loading spinner, exit dialog and NativeDialog on a Robolectric activity, and
 * checks what they show and what each click does. startGame swaps System.out for a buffer and
 * endGame restores it, because button results reaching the game show up as printed lines such as
 * game <- DoCallBack(7, 1), which the tests search for. Dialog work runs on the main looper, so
 * idle() is called after each show or click before anything is read.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The loading spinner, the exit dialog and the game's own dialog, called as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class BridgeDialogsTest {
    /**
     * Collects everything printed during one test, and is never cleared, so later checks search
     * all output so far.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    private Cocos2dxActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // Kept so endGame can put the real stream back for the next test.
        console = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void endGame() {
        System.setOut(console);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text through the platform's android.R.id.message view, where AlertDialog shows its
     * message.
     */
    private static String text(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loadingSpinnerShowsOnceAndHides() {
        // A static field that would otherwise carry a dialog over from an earlier test. A second
        // show keeps the same dialog up, and a dismiss queued right after a show, before the
        // looper runs, leaves it hidden.
        ApplicationInfo.loadingColorDialog = null;
        ApplicationInfo.showLoadingDialog();
        idle();
        assertTrue(ApplicationInfo.loadingColorDialog.isShowing());
        ApplicationInfo.showLoadingDialog();
        idle();
        assertTrue(ApplicationInfo.loadingColorDialog.isShowing());
        ApplicationInfo.dismissLoadingDialog();
        idle();
        assertFalse(ApplicationInfo.loadingColorDialog.isShowing());

        ApplicationInfo.showLoadingDialog();
        ApplicationInfo.dismissLoadingDialog();
        idle();
        assertFalse("hidden before it came up", ApplicationInfo.loadingColorDialog.isShowing());
    }

    @Test
    public void exitDialogCancelsOrEndsTheGame() {
        // Cancel only closes the dialog and leaves the activity running; Quit finishes the
        // activity.
        ApplicationInfo.showExitDialog();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to quit the game?", text(dialog));
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ApplicationInfo.showExitDialog();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameDialogReportsEachButtonToTheGame() {
        // The handler number identifies the dialog to the game: the positive button reports
        // DoCallBack(7, 1) and the negative button DoCallBack(7, 2). The edit text becomes the
        // dialog's custom view, prefilled with Bob.
        NativeDialog.setHandler(7);
        NativeDialog.setMessage("Your name?");
        NativeDialog.initEditText();
        NativeDialog.setEditText("Bob");
        NativeDialog.setPositiveButton("OK");
        NativeDialog.setNegativeButton("Back");
        NativeDialog.show();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your name?", text(dialog));
        assertEquals("Bob", ((EditText) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(out.toString().contains("game <- DoCallBack(7, 1)"));

        // The handler carries over between shows, because the second dialog still reports 7 after
        // taking the new message and negative label.
        NativeDialog.setMessage("Sure?");
        NativeDialog.setNegativeButton("No");
        NativeDialog.show();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a new dialog each time", "Sure?", text(dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(out.toString().contains("game <- DoCallBack(7, 2)"));
    }
}
