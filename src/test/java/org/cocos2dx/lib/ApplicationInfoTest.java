/*
 * Drives the static ApplicationInfo bridge and two helpers, BrowserLauncher and NoMediaUtils, on a
 * Robolectric Cocos2dxActivity, and checks what each call returns, writes to storage or
 * preferences, or starts. startGame builds a new activity for each test with external storage
 * mounted, so files the bridge writes under the storage root can be read back with read. Shadows
 * stand in for the device: setWifi swaps the active network, the telephony shadow sets permission
 * and SIM state, and the package manager shadow installs packages and browser resolvers. The main
 * looper is idled before checking toasts or launches, so queued main-thread work has run first.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The bridge's info, id, install, config, launch and settings jobs, called as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationInfoTest {
    /**
     * Rebuilt before every test; started intents and results are read from its shadow.
     */
    private Cocos2dxActivity activity;

    @Before
    public void startGame() {
        // Set before the activity is built, so storage already reads as mounted when the activity
        // starts up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    /**
     * Replaces the active network with a connected one, TYPE_WIFI when wifi is true and
     * TYPE_MOBILE otherwise, so the Wi-Fi and mobile checks see a known state.
     */
    private void setWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void appAndDeviceInfo() throws Exception {
        assertEquals("http://upload.example:8090/upload", ApplicationInfo.getInfoByKey("uploadUrl"));
        // An unknown key yields an empty string rather than null.
        assertEquals("a missing key", "", ApplicationInfo.getInfoByKey("no_such_key"));
        assertEquals("Game", ApplicationInfo.getApplicationName());
        assertEquals("1.0.0", ApplicationInfo.getAppVersion());
        assertEquals(1, ApplicationInfo.getAppVersionCode());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", ApplicationInfo.getStoreUrl());
        assertEquals("US", ApplicationInfo.getInfoByKey("Country"));
        // The default zone is JVM-wide, so it stays set for later tests in the same JVM;
        // Asia/Kolkata is five and a half hours ahead, hence +05:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals("+05:30", ApplicationInfo.getCurrentTimeZone());
        // -28800000 ms is -8 hours: 28800000 / 3600000 = 8 with no minutes left over, which gives
        // GMT-08:00 when both flags are true.
        assertEquals("GMT-08:00", ApplicationInfo.createGmtOffsetString(true, true, -28800000));

        // DeviceInfo is a JSON string. With Wi-Fi active its IsWife field reads True, and
        // versioncode is the string 1 rather than a number.
        setWifi(true);
        JSONObject info = new JSONObject(ApplicationInfo.getInfoByKey("DeviceInfo"));
        assertEquals("com.example.app", info.getString("package"));
        assertEquals("1", info.getString("versioncode"));
        assertEquals("Wi-Fi reported as Wi-Fi", "True", info.getString("IsWife"));
        assertEquals("+05:30", info.getString("timeZone"));
        assertTrue(ApplicationInfo.isNetConnected());
        assertTrue(ApplicationInfo.isWifiConnected());
        setWifi(false);
        ApplicationInfo.getIsWifi();
        assertFalse(ApplicationInfo.isWifi());
        assertTrue(ApplicationInfo.isMoblileNetConnected());

        // With READ_PHONE_STATE refused, device_id must still be non-empty. Once the permission is
        // granted to both the telephony shadow and the application, the field must be present.
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertNotEquals("refused the phone id, another id", "", new JSONObject(ApplicationInfo.showDeviceInfo()).optString("device_id"));
        shadowOf(tm).setReadPhoneStatePermission(true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(new JSONObject(ApplicationInfo.showDeviceInfo()).has("device_id"));

        // hasSimCard follows the SIM state: SIM_STATE_ABSENT gives false and SIM_STATE_READY gives
        // true.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(ApplicationInfo.hasSimCard(activity));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(ApplicationInfo.hasSimCard(activity));
    }

    @Test
    public void memorySizesKeepTheirFraction() {
        // The largest unit that fits is used. 512 stays in bytes, and 2048 is exactly 2KB with no
        // decimals. 1536*1024 is 1.5 MB, shown with two decimals. 1076 MB is 1076 / 1024 = 1.0508
        // GB, shown as 1.05GB.
        assertEquals("512B", ApplicationInfo.getStandSize(512));
        assertEquals("2KB", ApplicationInfo.getStandSize(2048));
        assertEquals("1.50MB", ApplicationInfo.getStandSize(1536L * 1024));
        assertEquals("1.05GB", ApplicationInfo.getStandSize(1076L * 1024 * 1024));
        // Only the second string is checked, for a byte unit suffix; the first string appears only
        // in the failure message.
        String[] totals = ApplicationInfo.getTotalMemory(activity);
        assertTrue(totals[0] + " / " + totals[1], totals[1].endsWith("B"));
    }

    @Test
    public void theDeviceIdIsStableAndSigned() throws Exception {
        // The id is 32 lowercase hex digits and is the same with or without the activity argument.
        // It is also kept in the openudid_prefs preferences, and in temp.txt under external
        // storage as id*md5(prefix+id).
        String udid = ApplicationInfo.getOpenUDID();
        assertTrue(udid, udid.matches("[0-9a-f]{32}"));
        assertEquals(udid, ApplicationInfo.getOpenUDID(activity));
        File file = new File(Environment.getExternalStorageDirectory(), "com/seltenix/temp.txt");
        assertEquals(udid + "*" + ApplicationInfo.md5("%^&$^#34" + udid), read(file));
        assertEquals(udid, activity.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).getString("openudid", null));

        // Overwriting the file with a line whose checksum doesn't match leaves the id from
        // preferences in force. The next call writes the file back in the signed form.
        Files.write(file.toPath(), "forged*0000".getBytes(StandardCharsets.UTF_8));
        assertEquals("a forged file falls back to the kept id", udid, ApplicationInfo.getOpenUDID());
        assertEquals(udid + "*" + ApplicationInfo.md5("%^&$^#34" + udid), read(file));

        // md5 returns the usual lowercase hex digest for abc, and an empty string for empty input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ApplicationInfo.md5("abc"));
        assertEquals("", ApplicationInfo.md5(""));
    }

    @Test
    public void installStatisticsCountReinstallsAndAreKept() throws Exception {
        // The first call records zero reinstalls, zero upgrades and install id 1, and it keeps the
        // same object that getmInstallInfo returns. It also writes INIF.txt in a folder named for
        // the package, starting with the markers &&, ##, %% and $$ around the first install time
        // and the two zero counts.
        InstallInfo first = ApplicationInfo.getInstallInfo();
        assertEquals("0", first.getReInstallCount());
        assertEquals("0", first.getUpgradeCount());
        assertEquals("1", first.getInstallId());
        assertSame(first, ApplicationInfo.getmInstallInfo());
        File record = new File(Environment.getExternalStorageDirectory(), "com.example.app/INIF.txt");
        assertTrue(read(record).startsWith("&&" + first.getFirstInstallTime() + ",##0,%%0,$$"));
        assertEquals("0", new JSONObject(ApplicationInfo.getInfoByKey("DeviceInfo")).getString("reInstallCount"));

        // A second call with the preferences intact adds no reinstall.
        assertEquals("a later start counts nothing", "0", ApplicationInfo.getInstallInfo().getReInstallCount());

        // Clearing install_prefs while the record file survives counts as one reinstall, and the
        // first install time carries over unchanged.
        activity.getSharedPreferences("install_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        InstallInfo again = ApplicationInfo.getInstallInfo();
        assertEquals("wiped prefs with the record kept is a reinstall", "1", again.getReInstallCount());
        assertEquals(first.getFirstInstallTime(), again.getFirstInstallTime());
    }

    @Test
    public void serverConfigIsKeptAndObserversAreTold() throws Exception {
        // Every setAppCustomOptions call notifies each registered callback once, even when the
        // text isn't valid JSON. The typed getters then read from the parsed data held in memory.
        final List<String> notices = new ArrayList<>();
        ApplicationInfo.getObserverManager().addCallback(new StringCallback() {
            public void onResult(String result) {
                notices.add("updated");
            }
        });
        ApplicationInfo.setAppCustomOptions("{\"name\":\"x\",\"types\":[\"a\",\"b\"],\"obj\":{\"k\":1},\"n\":5}");
        assertEquals(1, notices.size());
        assertEquals("x", ApplicationInfo.getStringDataFromServer("name"));
        // A missing string key yields an empty string, and a non-array key yields null for a list.
        // getIntFromServer yields 0 when the key is missing or isn't a number. A null object
        // argument means the top-level data, and a given object is searched only by its own keys,
        // so n is not found in obj.
        assertEquals("", ApplicationInfo.getStringDataFromServer("missing"));
        assertEquals(2, ApplicationInfo.getListDataFromServer("types").length());
        assertNull(ApplicationInfo.getListDataFromServer("name"));
        assertEquals(1, ApplicationInfo.getObjectDataFromServer("obj").getInt("k"));
        assertEquals(5, ApplicationInfo.getIntFromServer(null, "n"));
        assertEquals(0, ApplicationInfo.getIntFromServer(null, "name"));
        assertEquals(1, ApplicationInfo.getIntFromServer(ApplicationInfo.getObjectDataFromServer("obj"), "k"));
        assertEquals(0, ApplicationInfo.getIntFromServer(ApplicationInfo.getObjectDataFromServer("obj"), "n"));

        // JSON cached in myServerData_prefs under serverData replaces the memory copy once
        // getServerDataFromCacheToMemorry is called.
        activity.getSharedPreferences("myServerData_prefs", Context.MODE_PRIVATE).edit()
                .putString("serverData", "{\"name\":\"cached\"}").commit();
        ApplicationInfo.getServerDataFromCacheToMemorry();
        assertEquals("cached", ApplicationInfo.getStringDataFromServer("name"));

        // Invalid JSON leaves the cached values in place, but it still notifies observers, which
        // brings the count to 2.
        ApplicationInfo.setAppCustomOptions("not json");
        assertEquals("bad data keeps what is in memory", "cached", ApplicationInfo.getStringDataFromServer("name"));
        assertEquals(2, notices.size());
    }

    @Test
    public void commandsLaunchInstalledAppsOnly() {
        // Every command name reaches the listener in call order, unknown ones included.
        // doSomethingByLua returns true for the two start_app commands and launches an app only
        // when its package is installed; otherwise it shows the toast and starts nothing.
        final List<String> heard = new ArrayList<>();
        ApplicationInfo.setOnCommonControlLister(new ApplicationInfo.CommonControlListener() {
            public void onControlEvent(String controlName) {
                heard.add(controlName);
            }
        });
        assertTrue(ApplicationInfo.doSomethingByLua("start_app_wx"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信客户端不存在，请安装。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once a package with this name is installed, start_app_qq launches it with an explicit
        // component naming its splash activity.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        assertTrue(ApplicationInfo.doSomethingByLua("start_app_qq"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity"), started.getComponent());

        // An unknown command returns false and starts nothing.
        assertFalse(ApplicationInfo.doSomethingByLua("something_else"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("start_app_wx", "start_app_qq", "something_else"), heard);
    }

    @Test
    public void urlsOpenInTheBrowserOrToastWithoutOne() {
        // With no activity resolving ACTION_VIEW for the URL, openUrl shows a toast and starts
        // nothing.
        BrowserLauncher.openUrl("http://ads.example/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You don't have to install the browser !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ads.example/page"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        // The resolver is registered for the same action and URL that openUrl uses. After that,
        // openUrl starts a VIEW intent carrying the URL, which is readable without idling the
        // looper.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        BrowserLauncher.openUrl("http://ads.example/page");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://ads.example/page", started.getDataString());
    }

    @Test
    public void memoryLogFileWakeLockSettingsAndNoMedia() throws Exception {
        // Rows go to a log file that stays open until closedMemorryWriter is called. The file lies
        // in a folder named from the package plus a suffix, and the first file listed there is the
        // one read.
        ApplicationInfo.writeMermoryInfoNoClosed("row\n");
        ApplicationInfo.closedMemorryWriter();
        File[] logs = new File(Environment.getExternalStorageDirectory(), "com.example.app_googleplay").listFiles();
        assertEquals("row\n", read(logs[0]));

        // true takes a wake lock and false releases it. The state is read from the latest lock
        // recorded by the power manager shadow.
        ApplicationInfo.setDormancyStatus(true);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        ApplicationInfo.setDormancyStatus(false);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // These settings screens are started from the application context, so their intents are
        // read from the application's shadow. jumpToNetWorkPermission opens the app details for
        // package:com.example.app. jumpToMoblieNetWorkConnect opens Wi-Fi settings without a SIM
        // and data roaming settings with one.
        ApplicationInfo.jumpToNetWorkPermission();
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.app", settings.getDataString());
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ApplicationInfo.jumpToMoblieNetWorkConnect();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        ApplicationInfo.jumpToMoblieNetWorkConnect();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        File dir = activity.getCacheDir();
        // A .nomedia file appears in whatever folder path is given.
        NoMediaUtils.createNoMediaFile(activity, dir.getPath());
        assertTrue(new File(dir, ".nomedia").exists());
    }

    /**
     * Reads a whole file as UTF-8 so written records can be compared as strings.
     */
    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
