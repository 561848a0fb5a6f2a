/*
 * Static helpers that read device state: network operator and connection type, storage and memory
 * sizes, battery level and charging, root markers, last known location, screen orientation, recent
 * logcat output and the app's version. Many helpers catch failures and return a fixed fallback
 * such as "", "0", 0, 0.5 or null instead of throwing. The only shared state is the cached
 * orientation, which updateOrientation sets and getScreenOrientation prefers over measuring the
 * display. getNetworkDescription and getNetworkType both go through getActiveNetworkInfo.
 */
package com.quatadex.android.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {

    /**
     * Asks logcat for only the most recent 100 lines with timestamps, after which logcat exits, so
     * reading its output reaches an end.
     */
    public static final String LOGCAT_COMMAND = "logcat -t 100 -v time";
    /**
     * Cached orientation code; -1 means updateOrientation has not run yet, so getScreenOrientation
     * measures the display instead.
     */
    private static int orientation = -1;

    @SuppressWarnings("deprecation")
    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String name = manager.getNetworkOperator();

        // A null or empty operator code is reported as "0", so this method never returns null or
        // an empty string.
        return name == null || name.equals("") ? "0" : name;
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkDescription(Context context) {

        // Returns "" both when no network info is available and when the active network is not
        // connected, so an empty result cannot tell the two apart; otherwise the text is a Wi-Fi
        // flag, a slash and the subtype.
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo != null) {

            // If it not connected
            if (!networkInfo.isConnected()) {
                return "";
            }

            // If it is WiFi
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "1/" + networkInfo.getSubtype();
            }
            // Every connected network that is not Wi-Fi, mobile or otherwise, gets the 0 prefix,
            // e.g. "0/13" for subtype 13.
            return "0/" + networkInfo.getSubtype();
        } else {
            return "";
        }
    }


    /**
     * Total external storage size in bytes as a decimal string, or "" when the path cannot be
     * queried.
     */
    public static String getExternalStorageTotal() {
        String bytes = "";
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Block size and count are widened to BigInteger before multiplying, so large volumes
            // cannot overflow: 4096-byte blocks times 3,000,000 blocks gives 12288000000, beyond
            // the int range.
            BigInteger blockSize = BigInteger.valueOf(stat.getBlockSize());
            BigInteger availableBlocks = BigInteger.valueOf(stat.getBlockCount());
            bytes = availableBlocks.multiply(blockSize).toString();
        } catch (Exception ex) {
            // io error
        }
        if (bytes == null || bytes.isEmpty()) {
            return "";
        }
        return bytes;
    }

    /**
     * Same computation for the internal data partition, using the total block count.
     */
    public static String getDataTotalBytes() {
        String bytes = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            BigInteger blockSize = BigInteger.valueOf(stat.getBlockSize());
            BigInteger availableBlocks = BigInteger.valueOf(stat.getBlockCount());
            bytes = availableBlocks.multiply(blockSize).toString();
        } catch (Exception ex) {
            // io error
        }
        if (TextUtils.isEmpty(bytes)) {
            return "";
        }
        return bytes;
    }

    /**
     * Counts only blocks available to apps via getAvailableBlocks; a failure leaves the initial ""
     * as the result.
     */
    public static String getDataAvailableBytes() {
        String bytes = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            BigInteger blockSize = BigInteger.valueOf(stat.getBlockSize());
            BigInteger availableBlocks = BigInteger.valueOf(stat.getAvailableBlocks());
            bytes = availableBlocks.multiply(blockSize).toString();
        } catch (Exception ex) {
            // io error
        }
        return bytes;
    }

    /**
     * Free external storage bytes, computed like getDataAvailableBytes but for the external
     * storage directory.
     */
    public static String getExternalStorageAvailableBytes() {
        String bytes = "";
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            BigInteger blockSize = BigInteger.valueOf(stat.getBlockSize());
            BigInteger availableBlocks = BigInteger.valueOf(stat.getAvailableBlocks());
            bytes = availableBlocks.multiply(blockSize).toString();
        } catch (Exception ex) {
            // io error
        }
        if (TextUtils.isEmpty(bytes)) {
            return "";
        }
        return bytes;
    }

    /**
     * Reports root when a file named su exists in any listed directory, returning on the first
     * match; it checks only that the file is present.
     */
    public static boolean isDeviceRooted() {
        boolean ret = false;
        String[] dirs = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/"};
        for (String dir : dirs) {
            File tmp = new File(dir + "su");
            if (tmp.exists()) {
                ret = true;
                return ret;
            }
        }
        return ret;
    }

    public static double getBatteryLevel(Context context) {

        // 0.5 is returned when the battery broadcast is missing or either extra is not positive,
        // which includes a real level of 0.
        double ret = 0.5;
        try {

            // Registering a null receiver subscribes to nothing and just returns the last sticky
            // battery broadcast, or null, which the catch turns into the default.
            final Intent batteryIntent =
                    context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Scale is read into a double so the division keeps fractions: level 45 with scale 100
            // gives 0.45 instead of integer 0.
            double scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level > 0 && scale > 0) {
                ret = level / scale;
            }

        } catch (Exception e) {
            // Do nothing
        }
        return ret;
    }

    public static boolean isCharging(Context context) {
        try {
            final Intent intent =
                    context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int stat = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging; any failure, such as a missing sticky intent,
            // yields false.
            return stat == BatteryManager.BATTERY_STATUS_CHARGING ||
                    stat == BatteryManager.BATTERY_STATUS_FULL;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String getTotalMemory() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String memTotal = "";

        BufferedReader localBufferedReader = null;
        try {
            FileReader localFileReader = new FileReader(memInfoPath);
            localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            memTotal = localBufferedReader.readLine();// 读取meminfo第一行，系统内存大小

            // Stripping every non-digit turns a line like "MemTotal: 3882912 kB" into "3882912";
            // the appended "000" then scales kilobytes to bytes, giving 3882912000.
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(memTotal);
            // keep digits only
            memTotal = m.replaceAll("");
        } catch (IOException e) {
            // ignored
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        // If the file cannot be opened or read, memTotal is still "" and the result is just "000".
        return memTotal+"000";
    }

    public static Location getLastKnownLocation(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        try {
            // Enabled providers are tried from the last in the list to the first, and the first
            // non-null fix wins; with no fix, or when a SecurityException is thrown for missing
            // permission, the result is null.
            List<String> providers = locationManager.getProviders(true);
            for (int i = providers.size() - 1; i >= 0; i--) {
                String provider = providers.get(i);
                bestLocation = locationManager.getLastKnownLocation(provider);
                if (bestLocation != null) {
                    break;
                }
            }
        } catch (SecurityException ex) {
            // handle this silently
        }
        return bestLocation;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Available system memory in bytes as reported by ActivityManager.
        return mi.availMem;
    }

    // 1: wider than tall, 2: taller than wide, 3: square
    public static void updateOrientation(int width, int height) {
        // Once set, this code is returned by getScreenOrientation on every later call, e.g. width
        // 1080 and height 1920 store 2.
        orientation =
                width > height ? 1 :
                        height > width ? 2 :
                                3;
    }

    public static int getScreenOrientation(Context context) {
        return orientation == -1 ? computeScreenOrientation(context) : orientation;
    }

    /**
     * Measures the default display on each call and does not update the cached field; it uses the
     * same codes as updateOrientation.
     */
    public static int computeScreenOrientation(Context context) {
        // Get screen size.
        final DisplayMetrics sizes = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(sizes);
        return sizes.widthPixels > sizes.heightPixels ? 1 :
                sizes.heightPixels > sizes.widthPixels ? 2 :
                        3;
    }

    /**
     * Returns 1 for Wi-Fi, 2 to 4 for mobile networks by generation, 0 otherwise.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);

        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }

        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }

        // Connected networks that are neither Wi-Fi nor mobile, such as ethernet, fall back to 0.
        if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }

        // LTE gives 4; UMTS and the HSPA, EVDO and eHRPD types give 3; GPRS, EDGE, CDMA, iDEN and
        // 1xRTT give 2; unknown or unlisted subtypes give 0.
        switch (networkInfo.getSubtype()) {

            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;

            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 3;

            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 2;

            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return 0;
        }
    }

    public static String getLogcatBase64() {
        String base64 = "";

        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(LOGCAT_COMMAND);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "UTF-8")
            );

            StringBuilder log = new StringBuilder();
            String line;
            // the first two lines are skipped
            final int head = 2;

            for (int count = 1; (line = bufferedReader.readLine()) != null; count++) {
                if (count > head) {
                    log.append(line);
                    log.append("\n");
                }
            }

            // Base64.DEFAULT inserts line breaks into the encoded text; an IOException from exec
            // or reading leaves the result as "".
            base64 = Base64.encodeToString(log.toString().getBytes("UTF-8"), Base64.DEFAULT);
        } catch (IOException ioe) {
            // handle this exception silently
        } finally {
            if (process != null) {
                try {
                    try {
                        // exitValue throws IllegalThreadStateException while the process is still
                        // running, so destroy is called only when logcat has not exited yet.
                        process.exitValue();
                    } catch (IllegalThreadStateException exception) {
                        process.destroy();
                    }
                } catch (Exception ignored) {
                    // handle this exception
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                    // handle this exception
                }
            }
        }
        return base64;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            final ConnectivityManager conn = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any failure getting the connectivity service or its info yields null, which makes
            // getNetworkDescription return "" and getNetworkType return 0.
            return conn.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // 0 when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Empty string when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
