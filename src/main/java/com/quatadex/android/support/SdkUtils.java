/*
 * Small static helpers: a seconds clock, app name and version lookup, the first non-null entry of
 * an array, and a latch wait that ignores interrupts.
 */
package com.quatadex.android.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.common.AppMetadata;
import com.quatadex.android.util.config.VersionInfo;

import java.util.concurrent.CountDownLatch;

public final class SdkUtils {

    public static double currentTimeSeconds() {
        // The long is divided before widening to double, so the result has no fraction: 1500 ms
        // gives 1.0.
        return System.currentTimeMillis() / 1000;
    }

    public static AppMetadata getAppInfo(Context context) {
        // "N/A" and version code 0 remain if the package lookup fails.
        String name = "N/A";
        VersionInfo version = new VersionInfo(0, "N/A");

        try {
            final PackageManager pm = context.getPackageManager();
            final ApplicationInfo application =
                    pm.getApplicationInfo(context.getPackageName(), 0);
            final PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = new VersionInfo(packageInfo.versionCode, packageInfo.versionName);
            name = (String) pm.getApplicationLabel(application);

        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return new AppMetadata(name, version, SdkConfig.Platform.ANDROID);
    }

    public static Object firstNonNull(Object[] args) {

        // Scans from index 0, so the earliest non-null wins; an empty array or all nulls gives
        // null.
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null) {
                return args[i];
            }
        }

        return null;
    }

    // Returns once the latch is released; interrupts are ignored.
    public static void awaitForever(CountDownLatch countDownLatch) {

        // A null latch fails at once instead of blocking.
        if (countDownLatch == null) {
            throw new IllegalArgumentException("Countdown latch must not be null");
        }

        // An interrupt is swallowed and the wait starts again, so the caller's thread stays
        // blocked until the latch is released.
        while (true) {

            try {
                countDownLatch.await();
                return;
            } catch (InterruptedException e) {
                // keep waiting
            }

        }

    }

}
