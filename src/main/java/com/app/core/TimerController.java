/*
 * Keeps a FIFO queue of Runnable steps and starts numbered timers on the main thread. startTimer
 * registers a TimeoutReceiver for the timeout action, records it in timerReceivers and sets
 * timerPending. After ResultCodes.TIMEOUT_MILLIS it broadcasts a timeout intent, addressed to this
 * package only, that carries the timer's id. runNextStep takes and runs the oldest queued step.
 */
package com.app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Queue;

// Runs queued steps one after another; a step may wait on a timer, whose broadcast runs the next.
class TimerController {
    private static final String TAG = "TimerController";

    final Context context;
    final Collection<TimeoutReceiver> timerReceivers = new ArrayList<>();
    boolean timerPending;

    private final Queue<Runnable> steps = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ids start at 1 and rise by one per timer, so the first startTimer returns 1 and the second
     * returns 2.
     */
    private long nextTimerId = 1;

    TimerController(Context context) {
        this.context = context;
    }

    void addStep(Runnable step) {
        steps.add(step);
    }

    // Waits TIMEOUT_MILLIS; then the timer's broadcast ends the wait and runs the next step.
    long startTimer() {
        final long id = nextTimerId++;
        TimeoutReceiver receiver = new TimeoutReceiver(this, id);
        IntentFilter filter = new IntentFilter(TimerIntents.ACTION_TIMEOUT);
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
        // deliver this action to it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        timerReceivers.add(receiver);
        timerPending = true;
        handler.postDelayed(new Runnable() {
            public void run() {
                context.sendBroadcast(TimerIntents.newTimeout(id).setPackage(context.getPackageName()));
            }
        }, ResultCodes.TIMEOUT_MILLIS);
        return id;
    }

    void onTimerExpired(long timerId) {
        Log.d(TAG, "timer " + timerId + " expired (" + ResultCodes.EVENT_TIMED_OUT + ")");
    }

    void runNextStep() {
        // poll gives null on an empty queue, so a call with no steps left does nothing.
        Runnable step = steps.poll();
        if (step != null) {
            step.run();
        }
    }
}
