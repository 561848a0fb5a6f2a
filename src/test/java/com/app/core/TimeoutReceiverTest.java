/*
 * Checks that a timer's timeout broadcast is matched by timer id. A broadcast carrying a different
 * id leaves the queued step unrun and its receiver still registered. Letting the main looper's
 * clock run past the timeout runs the step exactly once, clears the pending flag and leaves no
 * receiver registered with the application.
 */
package com.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A timer's broadcast ends its wait and runs the next step; other timers' broadcasts are ignored. */
@RunWith(RobolectricTestRunner.class)
public class TimeoutReceiverTest {

    @Test
    public void theTimersBroadcastRunsTheNextStep() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> ran = new ArrayList<>();
        TimerController controller = new TimerController(context);
        controller.addStep(() -> ran.add("next"));
        long id = controller.startTimer();
        assertTrue(controller.timerPending);

        // Adding one to the started id makes sure this broadcast names some other timer, and
        // setPackage keeps its delivery inside this app's own package.
        context.sendBroadcast(TimerIntents.newTimeout(id + 1).setPackage(context.getPackageName()));
        // idle() runs only the work that is already due, which includes delivering the broadcast;
        // it does not move the clock, so the real timeout cannot fire here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("another timer's broadcast is ignored", ran.isEmpty());
        assertEquals(1, controller.timerReceivers.size());

        // Advancing the looper clock by the full TIMEOUT_MILLIS is what lets the started timer's
        // own timeout arrive, and the test expects it to run the step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ResultCodes.TIMEOUT_MILLIS));
        assertEquals(List.of("next"), ran);
        assertFalse(controller.timerPending);
        assertTrue(controller.timerReceivers.isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
