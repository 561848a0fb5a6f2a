package com.app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Waits for the broadcast of one timer, then unregisters itself and hands control back to its owner.
class TimeoutReceiver extends BroadcastReceiver {
    final TimerController owner;
    final long timerId;

    TimeoutReceiver(TimerController owner, long timerId) {
        this.owner = owner;
        this.timerId = timerId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final long id = TimerIntents.getTimerId(intent);
        // Broadcasts for other timers are ignored and leave this receiver registered.
        if (id == timerId) {
            owner.onTimerExpired(timerId);
            owner.context.unregisterReceiver(this);
            owner.timerReceivers.remove(this);
            // Cleared before runNextStep so the next step sees no timer outstanding.
            owner.timerPending = false;
            owner.runNextStep();
        }
    }
}
