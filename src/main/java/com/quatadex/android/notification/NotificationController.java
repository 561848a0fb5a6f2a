package com.quatadex.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quatadex.android.AppResources;

/**
 * The status-bar notice that the feedback SDK is running; a tap on it broadcasts ACTION_REPORT
 * (to this app only), which opens the report dialog. It is hidden while the SDK's own dialogs
 * are up; after they close it is shown again and a reminder is scheduled that posts it again
 * after REMINDER_MS.
 */
public class NotificationController {
    static final int NOTIFICATION_ID = 0x51D;
    static final long REMINDER_MS = 30 * 60 * 1000;
    public static final String ACTION_REPORT = "com.quatadex.android.action.REPORT";
    private static final String CHANNEL_ID = "quatadex";
    private static NotificationController instance;

    private final Context context;
    private final NotificationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reminder = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    private NotificationController(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * One controller per application.
     */
    public static NotificationController getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotificationController(context.getApplicationContext());
        }
        return instance;
    }

    public void show() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(AppResources.Strings.notificationTitle), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(AppResources.Strings.notificationTitle))
                .setContentText(context.getString(AppResources.Strings.notificationText))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0,
                        new Intent(ACTION_REPORT).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void hide() {
        manager.cancel(NOTIFICATION_ID);
    }

    public void reset() {
        handler.removeCallbacks(reminder);
    }

    public void schedule() {
        handler.postDelayed(reminder, REMINDER_MS);
    }
}
