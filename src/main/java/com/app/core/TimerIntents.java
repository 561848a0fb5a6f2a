package com.app.core;

import android.content.Intent;

// The timer broadcasts: one action, the timer's id as a long extra.
final class TimerIntents {
    static final String ACTION_TIMEOUT = "com.app.core.action.TIMEOUT";
    static final String EXTRA_TIMER_ID = "timer_id";

    private TimerIntents() {
    }

    static Intent newTimeout(long timerId) {
        return new Intent(ACTION_TIMEOUT).putExtra(EXTRA_TIMER_ID, timerId);
    }

    // NOT_FOUND when the broadcast names no timer.
    static long getTimerId(Intent intent) {
        return intent.getLongExtra(EXTRA_TIMER_ID, ResultCodes.NOT_FOUND);
    }
}
