/*
 * Static helpers for the Cocos2d-x Android layer: they gather app, device, memory and network
 * facts, keep identifiers and install counters in external-storage files and SharedPreferences,
 * and post UI work onto the activity's UI thread. Most methods get their Context from
 * Cocos2dxActivity.getContext() or Cocos2dxHelper.getActivity(), so that activity must exist
 * before they are called. State shared through static fields includes the server JSON, the install
 * record, the memory log stream and rows, the photo fields, the wake lock and the Wi-Fi flag.
 * Crash logs go from zipAndUpLoadFile through ZipCompressor to postFile and UploadManager, and a
 * flag file records whether a zip is ready. The UDID is read from a signed file; if that fails it
 * comes from preferences, and if those are empty it is derived from the MAC address or build
 * fields.
 */
package org.cocos2dx.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltenix.util.LogHelper;
import org.cocos2dx.lib.network.upload.core.HttpEngine;
import org.cocos2dx.lib.network.upload.core.UploadManager;
import org.cocos2dx.lib.network.upload.core.callback.UploadResultListener;
import org.cocos2dx.lib.network.upload.core.util.FileScanner;
import org.cocos2dx.lib.network.upload.core.util.ZipCompressor;
import org.cocos2dx.lib.view.LoadingDialog;

/**
 * 应用信息类
 */
public class ApplicationInfo {
    private static final String TAG = "ApplicationInfo";



    /**
     * Package-visible so other classes in the package can read it; this class only stores it,
     * through setOnCommonControlLister, and a later call replaces the earlier listener.
     */
    static CommonControlListener commonControlLister;

    static LoadingDialog loadingColorDialog;

    /**
     * Returns the single registry created when the class loads; setAppCustomOptions notifies it
     * after new server data has been saved.
     */
    public static ListenerRegistry getObserverManager() {
        return myObserverManager;
    }

    private static ListenerRegistry myObserverManager = new ListenerRegistry();


    public static void setOnCommonControlLister(CommonControlListener l) {
        commonControlLister = l;
    }

    /**
     * Install record filled by getInstallInfo or setmInstallInfo; getPhoneInfo adds its four
     * fields to the device JSON only when this is non-null.
     */
    private static InstallInfo mInstallInfo;
    public static InstallInfo getmInstallInfo() {
        return mInstallInfo;
    }

    public static void setmInstallInfo(InstallInfo m) {
        mInstallInfo = m;
    }


    public interface CommonControlListener {
        void onControlEvent(String controlName);
    }

    /**
     * 应用名称
     *
     * @return String
     */
    public static String getApplicationName() {
        // The application context is used so the label comes from the manifest's application entry
        // and not from the current activity.
        Context context = Cocos2dxActivity.getContext().getApplicationContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }





    /**
     * 返回包名
     *
     * @return
     */
    public static String getPackageName() {
        return Cocos2dxActivity.getContext().getApplicationContext().getPackageName();
    }

    /**
     * Same as the no-argument form, but works with any caller-supplied context; postFile uses it
     * because it runs with the context passed to the upload path.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Prefers a string resource named store_url_format, formatted with the package name as its one
     * argument; if that is missing it uses a plain store_url string, and returns an empty string
     * when neither exists. getIdentifier returns 0 for a missing name, which is why both branches
     * test id > 0.
     */
    public static String getStoreUrl() {
        String url = "";
        Context context = Cocos2dxActivity.getContext().getApplicationContext();
        String packageName = context.getPackageName();
        String formatIdentifier = "store_url_format";
        String defaultIdentifier = "store_url";
        String identifierId = "string";
        int id = context.getResources().getIdentifier(formatIdentifier, identifierId, packageName);
        if (id > 0) {
            url = context.getString(id, packageName);
        } else {
            id = context.getResources().getIdentifier(defaultIdentifier, identifierId, packageName);
            if (id > 0) {
                url = context.getString(id);
            }
        }
        return url;
    }

    /**
     * Returns the versionName of this package, or an empty string if the package lookup throws
     * NameNotFoundException.
     */
    public static String getAppVersion() {
        String version = "";
        try {
            Context context = Cocos2dxActivity.getContext().getApplicationContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }

    /**
     * Context-taking form of getAppVersion with the same empty-string result on lookup failure;
     * postFile uses it for the version header.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {

            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }


    /**
     * Returns 0 when the lookup fails; getInstallInfo compares this code with the stored install
     * id to detect an upgrade.
     */
    public static int getAppVersionCode() {
        int versionCode = 0;
        try {
            Context context = Cocos2dxActivity.getContext().getApplicationContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 显示加载进度条
     */
    public static void showLoadingDialog() {

        // A null context passes the cast as null and the check below then skips the call; the
        // dialog is shown through runOnUiThread because views must be touched on the UI thread.
        final Activity that = (Activity) Cocos2dxActivity.getContext();

        if (that != null) {
            that.runOnUiThread(new ShowLoadingDialogRunnable(that));
        }

    }

    /**
     * 关闭加载进度条
     */
    public static void dismissLoadingDialog() {
        LogHelper.Logger.d("测试","关闭进度条 外层 dismissLoadingDialog");

        // The dismissal is posted the same way as showLoadingDialog, so a dismiss posted after a
        // show runs after it on the UI thread queue.
        Activity that   = (Activity) Cocos2dxActivity.getContext();

        if (that!=null) {
            that.runOnUiThread(new ProgressBarDismissTask());
        }

    }


    /**
     * 判断文件是否被压缩过的标志
     *
     * @return
     */
    public static boolean isZip() {
        // The flag file holds the tag followed by a digit, as written by zipAndUpLoadFile:
        // "isZip1" becomes "1" after the tag is stripped and gives true, while "isZip0", a missing
        // file or unmounted storage (empty text) gives false.
        String tag = "isZip";
        String result = readSDcardNormal(UUIDFILEPATH + ZIPNAME);
        return !TextUtils.isEmpty(result) && "1".equals(result.replace(tag, ""));
    }

    /**
     * 判断文件是否正在上传的标志
     *
     * @return
     */
    public static boolean isUpload() {
        // Same pattern as isZip, reading UPLOADNAME: true only when the file text minus the
        // "isUpload" tag is exactly "1".
        String tag = "isUpload";
        String result = readSDcardNormal(UUIDFILEPATH + UPLOADNAME);
        return !TextUtils.isEmpty(result) && "1".equals(result.replace(tag, ""));
    }

    /**
     * 压缩错误日志并且上传
     */
    public static void zipAndUpLoadFile(Context context) {
        Log.e("测试", "开始压缩上传");
        // Nothing happens unless external storage is mounted; every later path is built on the
        // external storage root.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


            try {

                // The flag is read before any zipping so the branch below can tell a fresh crash
                // batch from a zip that was already built.
                boolean isZip = ApplicationInfo.isZip();
                String crashDir = Environment.getExternalStorageDirectory().getCanonicalPath() + CRASHFILEPATH;
                // The outer test needs a non-null list, plus either at least one crash file or a
                // recorded zip that still exists on disk.
                List<File> crashfiles = FileScanner.listFiles(crashDir);

                // A zip kept from a failed upload is sent again even when no new crash was logged.
                if (crashfiles != null && (crashfiles.size() > 0 || isZip && new File(Environment.getExternalStorageDirectory().getCanonicalPath() + ZIPFILEPATH + "/log.zip").exists())) {
                    File fileParent = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + ZIPFILEPATH);
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }

                    File zipFile = new File(fileParent.getPath() + "/log.zip");
                    // Fresh batch: zip the crash files, mark the flag, and delete the originals
                    // only once the zip exists, so a failed zip leaves the logs in place for the
                    // next call.
                    if (!isZip) {
                        Log.e("测试", "开始压缩");
                        ZipCompressor.zip(crashfiles, crashDir, zipFile);
                        writeSDcardNormal("isZip1", UUIDFILEPATH, ZIPNAME);
                        if (zipFile.exists()) {
                            for (File file : crashfiles) {
                                file.delete();
                            }
                            postFile(zipFile.getPath(), context);
                        }

                    } else {
                        Log.e("测试", "已经压缩");
                        if (zipFile.exists()) {
                            postFile(zipFile.getPath(), context);
                        } else {
                            writeSDcardNormal("isZip0", UUIDFILEPATH, ZIPNAME);
                            ZipCompressor.zip(crashfiles, crashDir, zipFile);
                            writeSDcardNormal("isZip1", UUIDFILEPATH, ZIPNAME);
                            if (zipFile.exists()) {
                                postFile(zipFile.getPath(), context);
                            }
                        }
                    }

                }
            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    /**
     * 文件上传
     *
     * @param file
     */
    public static void postFile(String file, Context context) {
        Log.e("测试", "发送文件");
        try {

            // The upload starts only when storage is mounted and the file exists; otherwise the
            // call does nothing.
            if (Environment.getExternalStorageState().equals(

                    Environment.MEDIA_MOUNTED)) {
                File afile = new File(file);
                if (afile.exists()) {
                    // The target URL comes from the string resource named uploadUrl, read through
                    // getInfoByKey, so it is empty when that resource is absent.
                    String url = ApplicationInfo.getInfoByKey("uploadUrl", context);


                    // Headers identify the sender: the UDID (read or created through getOpenUDID),
                    // the app version, the file name and the package name.
                    Map<String, String> headParams = new HashMap<>();
                    headParams.put("udid", ApplicationInfo.getOpenUDID(context));
                    headParams.put("version", ApplicationInfo.getAppVersion(context));
                    headParams.put("name", afile.getName());
                    headParams.put("pack", ApplicationInfo.getPackageName(context));
                    // The application/zip default in getMimeType is kept only when the lookup
                    // throws; otherwise the result is whatever the JDK file-name map returns for
                    // the extension.
                    String mimeType = ApplicationInfo.getMimeType(afile.getPath());
                    // The engine is built from a builder that carries an UploadResultListener; the
                    // upload then gets a random UUID as its task id, a CrashUploadCallback holding
                    // the file, and a progress listener that ignores progress.
                    HttpEngine.UploadBuilder builder = new HttpEngine.UploadBuilder();
                    builder.setCallback(new UploadResultListener());
                    HttpEngine httpEngine = new HttpEngine(builder);
                    UploadManager managerHelper = UploadManager.getInstance();
                    managerHelper.upload(headParams, UUID.randomUUID().toString(), afile.getPath(), mimeType, url, new CrashUploadCallback(afile), new NoOpProgressListener(), httpEngine);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 统计内存使用情况 otherInfo 标注页面名字
     */
    @TargetApi(19)
    public static synchronized void getMemeryInfo(final Context context, final String otherInfo, final String nodeName) {

        // Synchronized on the class so concurrent calls append rows to statisticksMemorryInfo one
        // at a time. The method finds this process in the running-process list to get its name and
        // uid, reads its PSS, and appends one tab-separated row; no row is added if the process is
        // not listed.
        try {


            int pid = android.os.Process.myPid();


            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();


            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {


                if (appProcessInfo.pid == pid) {


                    String processName = appProcessInfo.processName;


                    // getProcessMemoryInfo returns one entry per pid passed in, so index 0 is this
                    // process.
                    android.os.Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid})[0];


                    // getTotalPss reports kilobytes; multiplying by 1024L turns it into bytes for
                    // getStandSize and does the multiplication in long arithmetic.
                    String memorryInfo = getStandSize(memoryInfo.getTotalPss() * 1024L);
                    int uid = appProcessInfo.uid;


                    // getTotalMemory returns a two-element array, but the length check keeps both
                    // columns empty if that ever changes.
                    String[] memoryNums = ApplicationInfo.getTotalMemory(context);
                    String totalMemory = "";
                    String availMemory = "";
                    if (memoryNums != null && memoryNums.length == 2) {
                        totalMemory = memoryNums[0];
                        availMemory = memoryNums[1];

                    }

                    // Turns the formatted size back into a plain megabyte number for the row. For
                    // example "85.23MB" becomes "85.23", "1.50GB" becomes 1024 × 1.5 = "1536.0",
                    // and "512KB" becomes 512 / 1024 = "0.5".
                    String used = memorryInfo.contains("MB") ? memorryInfo.replaceAll("MB", "") : memorryInfo.replaceAll("GB", "");
                    if (memorryInfo.contains("GB")) {
                        used = 1024 * Float.valueOf(memorryInfo.replaceAll("GB", "")) + "";
                    } else if (memorryInfo.contains("KB")) {
                        used = Float.valueOf(memorryInfo.replaceAll("KB", "")) / 1024 + "";
                    }


                    String typeTag = "类型";
                    String memorryTag = "本应用使用内存(MB)";
                    String availTag = "系统可用内存";
                    String totalTag = "系统最大内存";
                    String uIdTag = "uid";
                    String pageNameTag = "当前页面名字";
                    String pIdTag = "pid";
                    String nameTag = "当前进程名字";
                    String appVerSionTag = "应用版本号";
                    String deviceTypeTag = "机型";
                    String currentTimeTag = "时间";


                    String info = "";


                    // The first call creates the list and puts a header row of column names in it;
                    // every later row follows the same column order.
                    if (statisticksMemorryInfo == null) {
                        statisticksMemorryInfo = new ArrayList<>();
                        info = currentTimeTag + "\t" + deviceTypeTag + "\t" + appVerSionTag + "\t" + nameTag + "\t" + pIdTag + "\t" + pageNameTag + "\t" + uIdTag + "\t" + totalTag + "\t" + availTag + "\t" + memorryTag + "\t" + typeTag + "\n";
                        statisticksMemorryInfo.add(info);

                    }

                    // One data row: timestamp, model, version name, process name, pid, page name
                    // (otherInfo), uid, total and available system memory, used MB, and the node
                    // name as type.
                    info = getCurrentTime() + "\t" + Build.MODEL + "\t" + getAppVersion() + "\t" + processName + "\t" + pid + "\t" + otherInfo + "\t" + uid + "\t" + totalMemory + "\t" + availMemory + "\t" + used + "\t" + nodeName + "\n";


                    if (statisticksMemorryInfo != null) {
                        statisticksMemorryInfo.add(info);
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取当前内存使用量
     *
     * @param context
     * @return
     */
    public static String getCurrentMemorry(Context context) {
        // Uses the same process lookup as getMemeryInfo but returns only the formatted PSS string;
        // it returns an empty string if the process is not found or any call throws.
        String currentMemorry = "";
        //获取当前进程pid

        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {


                if (appProcessInfo.pid == pid) {


                    android.os.Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid})[0];


                    currentMemorry = getStandSize(memoryInfo.getTotalPss() * 1024);


                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        return currentMemorry;
    }

    /**
     * Prefix mixed into the MD5 when writeSDcard signs the UDID file and when getLegalString
     * checks it; both must use the same value, or every stored UDID fails the check.
     */
    private static final String BASEDIGT = "%^&$^#34";

    /**
     * Returns the lowercase 32-character hex MD5 of the string's default-charset bytes, and an
     * empty string for null or empty input. Each byte is masked with 0xff and left-padded, so a
     * byte of 0x0A becomes "0a" and not "a".
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a name-based UUID string (8-4-4-4-12 hex) from two hashes: the seed (the MAC address,
     * or concatenated build fields when no MAC is available) and the serial. Each int hash is
     * widened to a long, so the same device inputs give the same id.
     */
    public static String getUniquePsuedoID(Context context) {
        // 优先使用 MAC 地址,取不到时用设备信息拼接
        String seed = getRealMacAddressInfo(context);
        if (TextUtils.isEmpty(seed)) {
            seed = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY
                    + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS
                    + Build.TYPE + Build.USER;
        }

        String serial = null;
        try {
            // The serial is read through reflection; if the field is missing, inaccessible or
            // null, the exception path uses the literal "serial" instead.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();

            return new UUID(seed.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {

            // 取不到序列号时使用固定值
            serial = "serial";
        }

        return new UUID(seed.hashCode(), serial.hashCode()).toString();
    }


    /**
     * Reads "openudid" from openudid_prefs in this package's own context. When it is absent, it
     * creates an uppercase 32-character hex MD5 of a random UUID and commits it.
     * getAndSaveAppUDIDCache uses the same file and key, so whichever method stores first decides
     * the value for both.
     */
    public static String getOlddOpenUDID() {
        String udid = null;

        Context context = Cocos2dxActivity.getContext().getApplicationContext();
        try {
            context = context.createPackageContext(context.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {

        }

        SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);

        String app_udid = preferences.getString("openudid", null);
        if (app_udid == null) {

            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] result = digest.digest(UUID.randomUUID().toString().getBytes());
                StringBuilder sb = new StringBuilder(result.length * 2);
                for (byte b : result) {
                    int value = b & 255;
                    if (value < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(value));
                    // This is reassigned after each byte, so after the loop it holds the full
                    // 32-character string.
                    app_udid = sb.toString().toUpperCase(Locale.getDefault());
                }
            } catch (NoSuchAlgorithmException e) {
            }

            if (app_udid != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("openudid", app_udid);
                editor.commit();
            }

        }

        if (app_udid != null) {
            udid = app_udid;
        }
        // An empty string is returned only when MD5 is unavailable and nothing was stored.
        if (udid == null) {
            udid = "";
        }

        return udid;


    }


    /**
     * Loads the install record from INIF.txt, then updates it for first start and version
     * upgrades, saves it when it changed, and caches it in mInstallInfo.
     */
    public static InstallInfo getInstallInfo() {


        InstallInfo up = new InstallInfo();


        String install = readInstallInfoFromSDcard();

        // Fields are comma-separated and found by marker, not by position. For example
        // "&&T,##2,%%1,$$S,**57" gives first install T, reinstall count 2, upgrade count 1, last
        // start S and install id 57. An empty file splits to a single empty field that matches no
        // marker.
        String[] infos = install.split(",");


        for (int i = 0; i < infos.length; i++) {

            if (infos[i].contains("&&")) {
                up.setFirstInstallTime(infos[i].replace("&&", ""));
            }

            if (infos[i].contains("##")) {
                up.setReInstallCount(infos[i].replace("##", ""));
            }


            if (infos[i].contains("%%")) {
                up.setUpgradeCount(infos[i].replace("%%", ""));
            }

            if (infos[i].contains("$$")) {
                up.setLastInstallStartTime(infos[i].replace("$$", ""));

            }

            if (infos[i].contains("**")) {
                up.setInstallId(infos[i].replace("**", ""));
            }


        }


        // getFirstStart clears its preference flag on the first call, so only one call per
        // preference lifetime sees true; anything else that calls getFirstStart first takes that
        // result. Preferences are deleted on uninstall while the external file can remain, so a
        // first start with a surviving record counts as a reinstall.
        boolean isFirstStart = ApplicationInfo.getFirstStart();

        if (isFirstStart) {

            if (TextUtils.isEmpty(up.getFirstInstallTime())) {
                up.setFirstInstallTime(getCurrentTime());
            }
            up.setLastInstallStartTime(getCurrentTime());


            // A missing count means a fresh install and starts at "0". An existing count goes up
            // by one, for example "2" becomes "3", and an unparseable count becomes "0".
            if (TextUtils.isEmpty(up.getReInstallCount())) {


                up.setReInstallCount("0");

            } else {
                int tempCount = 0;
                try {
                    tempCount = Integer.valueOf(up.getReInstallCount()) + 1;
                } catch (Exception e) {

                }


                up.setReInstallCount("" + tempCount);

                writeInstallInfoToSD(up);
            }

        }


        // The install id holds the version code recorded last time. For example, stored 57 and
        // current 58 counts one upgrade (unless this is a first start), stores 58 and saves the
        // record; an equal or lower code changes nothing.
        if (!TextUtils.isEmpty(up.getInstallId())) {
            try {
                int oldCode = Integer.valueOf(up.getInstallId());
                int newCode = ApplicationInfo.getAppVersionCode();
                if (newCode > oldCode) {


                    if (!isFirstStart) {

                        int upgradeCount = 0;

                        try {
                            upgradeCount = Integer.valueOf(up.getUpgradeCount()) + 1;
                        } catch (Exception e) {

                        }

                        up.setUpgradeCount("" + upgradeCount);
                    }

                    up.setInstallId(newCode + "");
                    up.setLastInstallStartTime(getCurrentTime());
                    writeInstallInfoToSD(up);
                }

            } catch (Exception e) {

            }


        } else {
            // No id recorded yet: the current version code becomes the baseline and the upgrade
            // count starts at "0".
            up.setUpgradeCount("0");
            up.setInstallId(ApplicationInfo.getAppVersionCode() + "");
            writeInstallInfoToSD(up);
        }

        mInstallInfo = up;
        return up;
    }

    /**
     * 记录安装信息
     *
     * @param up
     */
    private static void writeInstallInfoToSD(InstallInfo up) {
        // Writes each field with the marker that getInstallInfo looks for; the parser matches by
        // marker, so field order does not matter, but values must not contain commas.
        String info = "&&" + up.getFirstInstallTime() + "," + "##" + up.getReInstallCount() + "," + "%%" + up.getUpgradeCount() + "," + "$$" + up.getLastInstallStartTime() + "," + "**" + up.getInstallId();
        writeInstallInfoToSDcard(info);
    }

    /**
     * 获取系统时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // Uses the device's default time zone and millisecond precision; the pattern has no spaces
        // or colons, so writeMermoryInfoNoClosed can use it as a file name. A new formatter is
        // made per call because SimpleDateFormat is not thread-safe.
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
        return sdf.format(now);

    }


    /**
     * 获取是否是第一次启动
     *
     * @return
     */
    public static boolean getFirstStart() {
        // The flag defaults to true when the key is absent and is set to false right away, so true
        // comes back only until that commit succeeds; any exception yields false.
        boolean isFirstStart = false;

        try {
            Context context = Cocos2dxActivity.getContext().getApplicationContext();
            Context c = context.createPackageContext(context.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
            SharedPreferences preferences = c.getSharedPreferences("install_prefs", Context.MODE_PRIVATE);
            isFirstStart = preferences.getBoolean("first_start", true);

            if (isFirstStart) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("first_start", false);
                editor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return isFirstStart;

    }


    /**
     * Reads external/<package>/INIF.txt and joins its lines without separators; it returns an
     * empty string when storage is unmounted, the file is missing or reading throws.
     */
    public static String readInstallInfoFromSDcard() {
        StringBuffer str = new StringBuffer();

        try {
            if (Environment.getExternalStorageState().equals(

                    Environment.MEDIA_MOUNTED)) {

                File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator + getPackageName() + File.separator + "INIF.txt");

                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                    String temp;
                    while ((temp = reader.readLine()) != null) {
                        str.append(temp);
                    }
                    fis.close();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return str.toString();
    }

    /**
     * Overwrites INIF.txt entirely and creates the package directory first; unmounted storage
     * makes this a no-op.
     */
    public static void writeInstallInfoToSDcard(String str) {
        try {


            if (Environment.getExternalStorageState().equals(

                    Environment.MEDIA_MOUNTED)) {


                File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator + getPackageName());
                if (!file.exists()) {
                    file.mkdirs();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file.getCanonicalPath() + File.separator + "INIF.txt");
                fileOutputStream.write(str.getBytes());
                fileOutputStream.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Paths relative to the external storage root; they are appended directly to the root path, so
     * each starts with "/". The flag files and the UDID file live under UUIDFILEPATH.
     */
    public static final String CRASHFILEPATH = "/com/seltenix/crash";
    public static final String OUTPHOTOFILEPATH = "/com/seltenix/photo";
    public static final String UPLOADFILEPATH = "/com/seltenix/upload";
    public static final String UUIDFILEPATH = "/com/seltenix";
    public static final String ZIPFILEPATH = "/com/zip";
    public static final String ZIPNAME = "/zip_prefs.txt";
    public static final String UPLOADNAME = "/upload_prefs.txt";

    /**
     * Open stream kept between writeMermoryInfoNoClosed calls; closedMemorryWriter closes it and
     * sets it back to null.
     */
    public static FileOutputStream outMemorryFileStream;
    /**
     * Rows built by getMemeryInfo; the header row is added when the list is created.
     */
    public static List<String> statisticksMemorryInfo;

    private static final String UUIDFILENAME = "/temp.txt";

    /**
     * Opens the stream on the first call, creating a file named by the current timestamp in
     * external/<package>_<myChannel resource>. Later calls append to that same file until
     * closedMemorryWriter runs, after which the next call starts a new file.
     */
    public static void writeMermoryInfoNoClosed(String info) {

        try {
            if (Environment.getExternalStorageState().equals(

                    Environment.MEDIA_MOUNTED)) {

                if (outMemorryFileStream == null) {
                    File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator + getPackageName() + "_" + getInfoByKey("myChannel"));
                    if (!file.exists()) {
                        file.mkdirs();
                    }


                    outMemorryFileStream = new FileOutputStream(file.getCanonicalPath() + File.separator + getCurrentTime() + ".txt");

                }

                if (outMemorryFileStream != null) {
                    Log.i("测试", "写入文件啦:" + info);
                    outMemorryFileStream.write(info.getBytes());
                }

            }
        } catch (Exception e) {

            e.printStackTrace();


        }


    }


    public static void closedMemorryWriter() {

        // The field is cleared even if close throws, so the next write opens a fresh file and does
        // not reuse a broken stream.
        if (outMemorryFileStream != null) {
            try {

                outMemorryFileStream.close();


            } catch (Exception e) {
                e.printStackTrace();
            }
            outMemorryFileStream = null;
        }


    }


    /**
     * Reads the address from the Wi-Fi service's connection info; an exception (for example no
     * Wi-Fi service) gives an empty string.
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        String mac_s = "";
        try {

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac_s = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            mac_s = "";
        }

        return mac_s;

    }

    /**
     * Formats each interface's hardware address as colon-separated uppercase hex and keeps only
     * the one for wlan0. Bytes {0x0A, 0x1B} produce "0A:1B:", then the trailing colon is removed.
     * Returns an empty string when there is no wlan0 with an address.
     */
    public static String macAddress() throws SocketException {
        String macStr = "";
        Enumeration<NetworkInterface> interfaces = NetworkInterface
                .getNetworkInterfaces();

        while (interfaces.hasMoreElements()) {
            NetworkInterface iF = interfaces.nextElement();
            byte[] addr = iF.getHardwareAddress();

            if (addr == null || addr.length == 0) {
                continue;
            }

            StringBuilder buf = new StringBuilder();
            for (byte b : addr) {
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }

            String mac = buf.toString();
            if (iF.getName().equals("wlan0")) {
                macStr = mac;
            }
        }
        return macStr;
    }


    public static String getRealMacAddressInfo(Context context) {
        String macAddress = "";


        // Below API 23 the Wi-Fi service is asked directly; from API 23 the network interfaces are
        // scanned instead, and the fixed all-zero-style address is treated the same as no address.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            try {

                macAddress = ApplicationInfo.getLocalMacAddressFromWifiInfo(context);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            try {

                macAddress = ApplicationInfo.macAddress();
                if (TextUtils.isEmpty(macAddress) || macAddress.equals("02:00:00:00:00:00")) {
                    macAddress = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return macAddress;
    }


    /**
     * 获取OpenUDID
     *
     * @return
     */
    public static String getOpenUDID() {
        // Reads the signed UDID file. When it is empty or fails its signature check, the value
        // comes from preferences (or is derived) and is written back, so later reads hit the file.
        String uudid = readSDcard(UUIDFILEPATH + UUIDFILENAME);

        if (TextUtils.isEmpty(uudid)) {

            Context context = Cocos2dxActivity.getContext().getApplicationContext();
            try {

                context = context.createPackageContext(context.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {

            }
            uudid = getAndSaveAppUDIDCache(context);
            writeSDcard(uudid);

        }


        return uudid;
    }


    public static String getPath(Uri contentUri) {

        // Queries the media DATA column for the URI and returns the first row's value, or null
        // when no activity is available.
        String path = null;
        Activity that = Cocos2dxHelper.getActivity();

        if (that != null) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = that.managedQuery(contentUri, proj, null, null,
                    null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);

        }

        return path;
    }

    /**
     * Looks up the MIME type by file-name extension through the JDK's file-name map.
     */
    public static String getMimeType(String filename) {
        String type = "application/zip";
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }


    public static final int REQUEST_PICTURE_CUT = 3011;

    public static final int SELECT_PHOTO = 20110;

    /**
     * Registers the photo result listener before the capture runnable is posted, so the listener
     * is in place when the result arrives; w and h go to the runnable as the requested size.
     */
    public static void takePhoto(int w, int h) {
        Cocos2dxActivity that = (Cocos2dxActivity) Cocos2dxHelper.getActivity();

        if (that != null) {
            PhotoResultListener.register();
            that.runOnUiThread(new CaptureImageRunnable(w, h, that));
        }

    }

    /**
     * Same flow as takePhoto, but the posted runnable picks an existing image instead of capturing
     * one.
     */
    public static void selectPhoto(int w, int h) {

        Cocos2dxActivity that = (Cocos2dxActivity) Cocos2dxHelper.getActivity();

        if (that != null) {
            PhotoResultListener.register();
            that.runOnUiThread(new SelectPhotoRunnable(w, h, that));
        }
    }

    public static final int TAKE_PHOTO = 10110;
    public static Uri imageUri;
    public static String outputPath = "";
    static int photoWidth = 100;
    static int photoHeight = 100;
    public static String cropPath = "";

    /**
     * Decodes the bounds only, derives a sample factor from the longer side against a 10-pixel
     * target, decodes at that factor and overwrites the file with a JPEG at quality compressZoom
     * (0–100). For example, a 4000×3000 image gives be = 400 and an inSampleSize of 401, while a
     * square image keeps be = 1 and gets 2.
     */
    public static void compressImageByPixel(String path, int compressZoom) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);// 此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 10f;
        float ww = 10f;
// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Equal sides match neither branch, so be stays 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        newOpts.inSampleSize = be + 1;// 设置缩放比例
// inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9。
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;// 该模式是默认的,可不设
        newOpts.inPurgeable = true;// 同时设置才会有效
        newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

        bitmap = BitmapFactory.decodeFile(path, newOpts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressZoom, baos);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(new File(path));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts PhotoSelectTask with the path and the flag on the UI thread; nothing happens without
     * an activity.
     */
    public static void cropPhoto(String path, boolean isPhotoed) {

        Cocos2dxActivity that = (Cocos2dxActivity) Cocos2dxHelper.getActivity();

        if (that != null) {
            that.runOnUiThread(new PhotoSelectTask(path,that, isPhotoed));
        }

    }


    /**
     * 将图片转换为位图
     *
     * @param path
     * @return
     */
    public static Bitmap convertToBitmap(String path, int maxWidth, int maxHeight) {
        // Decodes the bounds, scales by the larger of the width and height ratios against the
        // limits, and truncates that to an int sample size. For a 4000×3000 picture and 1080×1920
        // limits, the ratios are 3.70 and 1.56, so inSampleSize is 3. A picture within the limits
        // leaves both ratios 0, which the decoder treats as no subsampling. Returns null if
        // decoding throws.
        Bitmap bitmap = null;
        try {
            Bitmap temp = null;
            float scaleWidth = 0, scaleHeight = 0;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            BitmapFactory.decodeFile(path, opts);
            //获取到这个图片的原始宽度和高度
            int picWidth = opts.outWidth;
            int picHeight = opts.outHeight;

            //根据屏的大小和图片大小计算出缩放比例
            if (picWidth > maxWidth || picHeight > maxHeight) {
                scaleWidth = (float) picWidth / maxWidth;
                scaleHeight = (float) picHeight / maxHeight;


                LogHelper.Logger.d("photoInfo", "图片 width " + picWidth);
                LogHelper.Logger.d("photoInfo", "图片 height " + picHeight);
                LogHelper.Logger.d("photoInfo", "屏幕 w " + maxWidth);
                LogHelper.Logger.d("photoInfo", "屏幕 h " + maxHeight);

            }


            //这次再真正地生成一个有像素的，经过缩放了的bitmap

            LogHelper.Logger.d("photoInfo", "scaleWidth " + scaleWidth);
            LogHelper.Logger.d("photoInfo", "scaleHeight " + scaleHeight);


            opts.inJustDecodeBounds = false;

            // 选取倍率大的作为压缩值
            float maxScale = Math.max(scaleWidth, scaleHeight);


            //isSampleSize是表示对图片的缩放程度，比如值为2图片的宽度和高度都变为以前的1/2
            opts.inSampleSize = (int) maxScale;

            LogHelper.Logger.d("photoInfo", "最后缩放比 " + maxScale);


            temp = BitmapFactory.decodeFile(path, opts);

            // temp still holds the bitmap strongly when get runs, so the weak reference returns
            // the decoded bitmap and not null.
            WeakReference<Bitmap> ref = new WeakReference<Bitmap>(temp);

            bitmap = ref.get();
        } catch (Exception e) {

            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }


    public static void cropPhoto(final Uri uri) {


        final Cocos2dxActivity that = (Cocos2dxActivity) Cocos2dxHelper.getActivity();


        if (that != null) {


            // Posts CropImageTask for the URI on the UI thread; nothing happens without an
            // activity.
            that.runOnUiThread(new CropImageTask(uri, that));

        }
    }


    /**
     * Same as getOpenUDID(), but it uses the given context directly for the preference lookup
     * instead of building a package context.
     */
    public static String getOpenUDID(Context context) {
        String uudid = readSDcard(UUIDFILEPATH + UUIDFILENAME);

        if (TextUtils.isEmpty(uudid)) {
            uudid = getAndSaveAppUDIDCache(context);
            writeSDcard(uudid);
        }

        return uudid;
    }


    /**
     * 将 UDID 连同校验值写入SD卡
     *
     * @param uudid
     */
    public static void writeSDcard(String uudid) {
        // The file content is "<udid>*<md5(BASEDIGT + udid)>", which getLegalString splits on "*".
        // A UDID that contains "*" would split into more than two parts and read back as empty.
        String content = uudid + "*" + md5(BASEDIGT + uudid);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + UUIDFILEPATH);
                if (!file.exists()) {
                    file.mkdirs();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file.getCanonicalPath() + UUIDFILENAME);
                fileOutputStream.write(content.getBytes());
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the text unsigned and replaces any earlier content; fileName is appended directly to
     * the directory, so it must begin with "/".
     */
    public static void writeSDcardNormal(String str, String dirPath, String fileName) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file.getCanonicalPath() + fileName);
                fileOutputStream.write(str.getBytes());
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 校验 "内容*md5" 格式的字符串,通过则返回内容,否则返回空串
     */
    private static String getLegalString(String str) {
        // For "abc*<md5 of BASEDIGT+abc>" this returns "abc"; a changed value, a changed
        // signature, a missing "*" or extra "*" characters all give an empty string.
        if (str.contains("*")) {
            String[] parts = str.split("\\*");
            if (parts.length == 2) {
                String content = parts[0];
                String sign = parts[1];
                if (md5(BASEDIGT + content).equals(sign)) {
                    return content;
                }
            }
        }
        return "";
    }


    public static String readSDcard(String path) {
        StringBuffer str = new StringBuffer();

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + path);

                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                    String temp;
                    while ((temp = reader.readLine()) != null) {
                        str.append(temp);
                    }
                    fis.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = str.toString();
        // Empty text is returned as it is; anything else must pass the signature check, or the
        // caller gets an empty string and creates a new id.
        return !TextUtils.isEmpty(result) ? getLegalString(result) : result;
    }


    /**
     * Plain form of readSDcard without the signature check, used for the zip and upload flag
     * files; lines are joined without separators.
     */
    public static String readSDcardNormal(String path) {
        StringBuffer str = new StringBuffer();

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + path);

                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                    String temp;
                    while ((temp = reader.readLine()) != null) {
                        str.append(temp);
                    }
                    fis.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str.toString();
    }


    /**
     * Returns the stored "openudid" preference if present; otherwise it derives the value from
     * getUniquePsuedoID with dashes removed (32 hex characters) and commits it. Because the
     * derivation is deterministic, losing the preference regenerates the same id on the same
     * device while the MAC and serial stay the same.
     */
    public static String getAndSaveAppUDIDCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);

        String app_udid = preferences.getString("openudid", null);
        if (app_udid == null) {
            app_udid = getUniquePsuedoID(context).replaceAll("-", "");

            if (app_udid != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("openudid", app_udid);
                editor.commit();
            }
        }

        return app_udid;
    }


    /**
     * 显示退出窗口
     */
    public static void showExitDialog() {
        Activity that = Cocos2dxHelper.getActivity();
        if (that != null) {
            // Posts the exit dialog task on the UI thread; nothing happens without an activity.
            that.runOnUiThread(new ExitDialogTask());
        }

    }

    public static void exitGame() {
        Activity that = Cocos2dxHelper.getActivity();
        if (that != null) {
            // Posts the exit runnable on the UI thread, with the same activity check as
            // showExitDialog.
            that.runOnUiThread(new ExitGameRunnable());
        }
    }

    static ExitListener exitListener;

    /**
     * An instance method that writes a static field, so callers need an ApplicationInfo instance,
     * and the last listener set replaces earlier ones for every user of the class.
     */
    public void setExitListener(ExitListener exitListener) {
        ApplicationInfo.exitListener = exitListener;
    }

    public interface ExitListener {
        void showDialog();

        void confirmExit();

        void cancelExit();
    }

    /**
     * 获取信息
     *
     * @param key
     * @return
     */
    public static String getInfoByKey(String key) {

        return getInfoByKey(key, Cocos2dxActivity.getContext().getApplicationContext());


    }


    /**
     * 获取信息
     *
     * @param key
     * @return
     */
    public static String getInfoByKey(String key, Context context) {

        // Three keys are reserved: Country returns the locale country, DeviceInfo returns the
        // device JSON, and advertising_id returns a value from the Cocos2dxHelper key store. Any
        // other key is treated as a string resource name, with an empty string when there is no
        // such resource.
        String value = "";


        if (key.equals("Country")) {
            value = getPhoneCountry();
        } else if (key.equals("DeviceInfo")) {


            value = getPhoneInfo();

        } else if (key.equals("advertising_id")) {
            value = Cocos2dxHelper.getStringForKey("advertising_id", "");
        } else {

            String identifierID = "string";
            int id = context.getResources().getIdentifier(key, identifierID, context.getPackageName());

            if (id > 0) {
                value = context.getString(id);
            }
        }

        return value;
    }

    /**
     * 判断网络是否可用
     *
     * @return
     */
    public static boolean isNetConnected() {
        // Counts as connected only when an active network exists and reports both connected and
        // available; any exception gives false.
        boolean isConnected = false;
        try {
            Context context = Cocos2dxActivity.getContext().getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
            }
        } catch (Exception e) {

        }

        return isConnected;
    }

    /**
     * 检查输入的包名是否安装了
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        // Scans the installed-package list for an exact package name match; a null list gives
        // false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }


    public static boolean doSomethingByLua(String something) {

        // The launch runnable is posted for every command while an activity exists, but only the
        // three recognised commands return true. True means the runnable was posted, not that the
        // launch succeeded, since it runs later on the UI thread.
        boolean isSuccessed = false;


        Cocos2dxActivity that = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (that == null) {

        } else {
            that.runOnUiThread(new AppLauncherRunnable(something, that));

            if ("start_app_wx".equals(something)) {//启动微信
                isSuccessed = true;
            } else if ("start_app_qq".equals(something)) {//启动QQ

                isSuccessed = true;
            } else if ("start_app_alipay".equals(something)) {//启动支付宝

                isSuccessed = true;
            }

        }

        return isSuccessed;


    }


    /**
     * In-memory copy of the server JSON; the getters below load it from preferences when it is
     * still null.
     */
    private static JSONObject resultJsonObject;

    public static void setAppCustomOptions(String jsonstr) {
        LogHelper.Logger.d(TAG, "json " + jsonstr);

        try {
            // On a parse failure the previous object stays in memory, yet the raw string below is
            // still saved and listeners are still notified.
            resultJsonObject = new JSONObject(jsonstr);
        } catch (JSONException e) {
            e.printStackTrace();
            LogHelper.Logger.e(TAG, e.getMessage());
        }


        Activity that = Cocos2dxHelper.getActivity();
        // Without an activity nothing is saved and no listener is notified, although a
        // successfully parsed object has already replaced the in-memory copy.
        if (that == null) {
            LogHelper.Logger.e(TAG, "activity is null");
        } else {
            SharedPreferences preferences = that.getSharedPreferences("myServerData_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("serverData", jsonstr);
            editor.commit();


            // The callbacks are told only after the new data is saved.
            if (myObserverManager != null) {
                myObserverManager.notifyCallbacks();
            }

        }


    }


    /**
     * 取出json数据
     */
    public static void getServerDataFromCacheToMemorry() {

        // Loads the saved serverData string into resultJsonObject; a missing activity, missing
        // data or invalid JSON leaves the field unchanged.
        Activity that = Cocos2dxHelper.getActivity();
        if (that == null) {

            LogHelper.Logger.d(TAG, "actvity is null ");

        } else {
            SharedPreferences preferences = that.getSharedPreferences("myServerData_prefs", Context.MODE_PRIVATE);

            String serverData = preferences.getString("serverData", null);
            if (TextUtils.isEmpty(serverData)) {
                LogHelper.Logger.d(TAG, "data is null ");
            } else {
                try {
                    resultJsonObject = new JSONObject(serverData);
                } catch (JSONException e) {
                    e.printStackTrace();

                    LogHelper.Logger.d(TAG, "exception " + e.getMessage());
                }
            }
        }


    }


    /**
     * Loads the cache on demand, then returns the key's value or an empty string when the key is
     * missing. org.json's getString turns non-string values into text, so a number such as 5 comes
     * back as "5".
     */
    public static String getStringDataFromServer(String key) {


        if (resultJsonObject == null) {

            LogHelper.Logger.d(TAG, "resultJsonObject is null ");

            getServerDataFromCacheToMemorry();
        }

        String value = "";

        if (resultJsonObject != null) {
            try {


                if (resultJsonObject.has(key)) {
                    value = resultJsonObject.getString(key);
                } else {
                    LogHelper.Logger.d(TAG, "jsonstr key is not exist " + key);
                }


            } catch (Exception e) {
                e.printStackTrace();

                LogHelper.Logger.e(TAG, e.getMessage());
            }
        }

        return value;
    }


    /**
     * Returns null when the key is missing, its value is not an array, or no data could be loaded.
     */
    public static JSONArray getListDataFromServer(String key) {

        JSONArray jsonArray = null;


        if (resultJsonObject == null) {

            getServerDataFromCacheToMemorry();
        }

        if (resultJsonObject != null) {
            try {


                if (resultJsonObject.has(key)) {

                    jsonArray = resultJsonObject.getJSONArray(key);
                } else {
                    LogHelper.Logger.d(TAG, "jsonstr key is not exist " + key);
                }


            } catch (Exception e) {
                e.printStackTrace();

                LogHelper.Logger.e(TAG, e.getMessage());
            }


        } else {
            LogHelper.Logger.e(TAG, "jsonarry is null");
        }


        return jsonArray;
    }


    /**
     * Returns null when the key is missing, its value is not an object, or no data could be
     * loaded.
     */
    public static JSONObject getObjectDataFromServer(String key) {

        JSONObject jsonObject = null;


        if (resultJsonObject == null) {

            LogHelper.Logger.e(TAG, "resultJsonObject is null");

            getServerDataFromCacheToMemorry();
        }

        if (resultJsonObject != null) {
            try {


                if (resultJsonObject.has(key)) {

                    jsonObject = resultJsonObject.getJSONObject(key);
                } else {
                    LogHelper.Logger.d(TAG, "jsonstr key is not exist " + key);
                }


            } catch (Exception e) {
                e.printStackTrace();

                LogHelper.Logger.e(TAG, e.getMessage());
            }


        } else {
            LogHelper.Logger.e(TAG, "resultJsonObject is null");
        }


        return jsonObject;
    }

    /**
     * Reads from jsonObject, or from the shared server data when it is null, defaulting to 0 when
     * the key is missing or not an int.
     */
    public static int getIntFromServer(JSONObject jsonObject, String key) {
        // org.json's getInt turns numeric strings and doubles into ints, so "12" gives 12 and 3.9
        // gives 3; only values that cannot be read as numbers fall back to 0.
        int val = 0;

        if (jsonObject == null && resultJsonObject == null) {

            LogHelper.Logger.e(TAG, "resultJsonObject is null");

            getServerDataFromCacheToMemorry();
        }
        if (jsonObject == null) {
            jsonObject = resultJsonObject;
        }

        if (jsonObject != null) {
            try {


                if (jsonObject.has(key)) {

                    val = jsonObject.getInt(key);
                } else {
                    LogHelper.Logger.d(TAG, "jsonstr key is not exist " + key);
                }


            } catch (Exception e) {
                e.printStackTrace();

                LogHelper.Logger.e(TAG, e.getMessage());
            }


        } else {
            LogHelper.Logger.e(TAG, "resultJsonObject is null");
        }


        return val;
    }


    /**
     * 判断跳转到另外的应用
     *
     * @param packagename
     * @param classpath
     */
    public static void startAnotherApp(String packagename, String classpath) {

        // Posts LaunchAppTask with the package and class path on the UI thread; nothing happens
        // without an activity.
        Activity that = Cocos2dxHelper.getActivity();

        if (that != null) {

            that.runOnUiThread(new LaunchAppTask(packagename, classpath));

        }
    }


    /**
     * 获得设备状态信息
     *
     * @return
     */
    public static String showDeviceInfo() {
        // Builds a JSON object with the Wi-Fi MAC and a device id. The device id falls back from
        // the telephony id to the MAC and then to the Android id. Any other exception, such as a
        // missing Wi-Fi service, makes the method return null.
        String info = null;
        try {
            Context context = Cocos2dxActivity.getContext().getApplicationContext();
            JSONObject jsonObj = new JSONObject();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            String wifimac = wifiInfo.getMacAddress();

            String sim = null;
            try {
                sim = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();   //获取设备信息
            } catch (SecurityException e) {
                // Refused without the phone permission, and from API 29 on without the privileged
                // one; the MAC or Android id below stands in.
            }

            // 获取不到设备号时使用 MAC 地址
            if (true == TextUtils.isEmpty(sim)) {
                sim = wifimac;
            }

            // 仍获取不到时使用 androidId
            if (true == TextUtils.isEmpty(sim)) {
                sim = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            // org.json drops a key whose value is null, so "mac" is left out of the output when
            // the Wi-Fi info reports no address.
            jsonObj.put("mac", wifimac);
            jsonObj.put("device_id", sim);


            return jsonObj.toString();
        } catch (Exception ex) {

        }
        return info;
    }

    /**
     * 设置是否为休眠状态
     *
     * @param dormancyStatus
     */
    public static void setDormancyStatus(boolean dormancyStatus) {

        LogHelper.Logger.i(ApplicationInfo.class.getName(), String.format("setDormancyStatus = %s", dormancyStatus));

        // True acquires a screen-dim wake lock once, and the null check stops repeated calls from
        // stacking acquires. False releases it only if held, then clears it so the next true call
        // creates a new lock.
        if (true == dormancyStatus) {

            if (null == wakeLock) {
                final Context context = Cocos2dxActivity.getContext();
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, context.getClass().getCanonicalName());
                wakeLock.acquire();
            }

        } else {

            if (null != wakeLock && wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    //设备唤醒锁定，防止设备休眠
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * 获取手机所在的国家
     *
     * @return
     */
    public static String getPhoneCountry() {

        String country = "";

        try {

            // Uses the country of the configuration locale; any exception gives an empty string.
            final Context context = Cocos2dxActivity.getContext().getApplicationContext();

            Locale l = context.getResources().getConfiguration().locale;
            country = l.getCountry();


        } catch (Exception ex) {

            LogHelper.Logger.d(ApplicationInfo.class.getName(), String.format("getPhoneCountry, ex = %s", ex));
            country = "";
        }

        return country;

    }


    /**
     * 获取手机信息
     *
     * @return
     */
    public static String getPhoneInfo() {

        // Builds the device JSON from build fields, SIM operator, memory, CPU, network type,
        // resolution, GL version, current PSS and time zone. The install fields are added only
        // after getInstallInfo or setmInstallInfo has set mInstallInfo. Any exception along the
        // way gives an empty string.
        String info = "";

        try {

            final Context context = Cocos2dxActivity.getContext().getApplicationContext();

            // 运营商名称
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String brand = android.os.Build.BRAND;
            String model = android.os.Build.MODEL;
            String sim = tm.getSimOperatorName();

            String[] memory = ApplicationInfo.getTotalMemory(context);   //内存
            String[] cpuInfo = ApplicationInfo.getCpuInfo();             //获取cpu

            // Only the active network's type is checked, so this is "True" only when Wi-Fi is the
            // active network.
            boolean isWifiMode = checkMoblieNet(context, ConnectivityManager.TYPE_WIFI);

            String isWifi = "False";

            if (isWifiMode) {
                isWifi = "True";
            }

            LogHelper.Logger.d(TAG, "isWifi" + isWifi);

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("Phone.Brand", brand);//    手机品牌
            jsonObj.put("Phone.Model", model);//    手机型号
            jsonObj.put("Android.Os.Version", android.os.Build.VERSION.RELEASE);    //  Android系统版本

            jsonObj.put("Sim.Service", sim);       //  sim卡运营商

            jsonObj.put("TotalMem", memory[0]);    //  总内存
            jsonObj.put("AvailMem", memory[1]);    //  可用内存
            jsonObj.put("CPUModel", cpuInfo[0]);   //  cpu型号
            jsonObj.put("CPUFrequency", cpuInfo[1]);// cpu频率
            jsonObj.put("package", ApplicationInfo.getPackageName() + "");//包名
            jsonObj.put("versioncode", ApplicationInfo.getAppVersionCode() + "");
            jsonObj.put("IsWife", isWifi);
            jsonObj.put("Resolution", getResolution(context));
            jsonObj.put("OpenGL-Version", getOpenGLVersion(context));
            jsonObj.put("currentMerryInfo", getCurrentMemorry(context));
            jsonObj.put("timeZone", getCurrentTimeZone());
            if (mInstallInfo != null) {

                jsonObj.put("firstInstallTime", mInstallInfo.getFirstInstallTime());
                jsonObj.put("reInstallCount", mInstallInfo.getReInstallCount());
                jsonObj.put("upgradeCount", mInstallInfo.getUpgradeCount());
                jsonObj.put("lastInstallStartTime", mInstallInfo.getLastInstallStartTime());

            }
            info = jsonObj.toString();

        } catch (Exception ex) {

            LogHelper.Logger.d(ApplicationInfo.class.getName(), String.format("getPhoneInfo, ex = %s", ex));
            info = "";
        }

        return info;
    }


    public static String getCurrentTimeZone() {
        boolean longName = false;// false 不带 GMT 前缀
        boolean showColon = true;// 时和分之间加冒号

        // The raw offset leaves out daylight saving, so a zone at +01:00 standard time reports
        // "+01:00" even in summer; 28,800,000 ms gives "+08:00".
        int offset = TimeZone.getDefault().getRawOffset();
        return createGmtOffsetString(longName, showColon, offset);
    }

    /**
     * @param includeGmt True if the string should include "GMT" (e.g. GMT+05:30 vs. +05:30)
     * @param offsetMillis A zone's offset from UTC in milliseconds.
     * @return a GMT offset string such as "GMT-08:00" or "-08:00".
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // Minutes are computed first and the sign is taken off before splitting into hours and
        // minutes. For example, −19,800,000 ms gives −330 minutes, so "-05:30", or "GMT-05:30"
        // when includeGmt is true; a remainder under one minute is dropped.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to count digits, so 5 with count 2 becomes "05"; a longer number is
     * appended whole without trimming.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }


    /**
     * 获取总内存信息
     *
     * @param context
     * @return
     */
    public static String[] getTotalMemory(Context context) {
        // Available memory comes from ActivityManager. The total comes from the second
        // whitespace-separated token of the first /proc/meminfo line, in kB, multiplied by 1024.
        // For example "MemTotal: 2048000 kB" gives 2,097,152,000 bytes, which getStandSize turns
        // into "1.95GB". If reading fails the total stays 0 and shows as "0B".
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] memory = new String[]{"", ""};

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        long availMemory = info.availMem; //可用内存
        long totalMemory = 0;    // 总内存

        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小

            totalMemory = Long.parseLong(firstLine.split("\\s+")[1]) * 1024;// 获得系统总内存，单位是KB，乘以1024转换为Byte

            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        memory[0] = getStandSize(totalMemory);
        memory[1] = getStandSize(availMemory);

        return memory;
    }

    /**
     * 换算存储单位
     *
     * @param size
     * @return
     */
    public static String getStandSize(long size) {

        // Picks the largest unit that keeps the value under 1024 and truncates to two decimals.
        // For example, 1,572,864 bytes is 1536 KB, so the MB branch computes 157,286,400 / 1024 /
        // 1024 = 150 hundredths and returns "1.50MB". The zero-padding turns 5 hundredths into
        // ".05".
        String stanNum = "";

        if (size < 1024) {
            stanNum = String.valueOf(size) + "B";
        } else if (size / 1024 < 1024) {
            size = size / 1024;
            stanNum = String.valueOf(size) + "KB";

        } else if (size / 1024 / 1024 < 1024) {
            size = size * 100 / 1024 / 1024;

            stanNum = String.valueOf(size / 100) + "." + (size % 100 < 10 ? "0" : "") + (size % 100) + "MB";
        } else {
            size = size * 100 / 1024 / 1024 / 1024;
            stanNum = String.valueOf(size / 100) + "." + (size % 100 < 10 ? "0" : "") + (size % 100) + "GB";

        }

        return stanNum;
    }


    /**
     * Takes every token after the first two on the first /proc/cpuinfo line as the model, each
     * followed by a space, and the third token of the second line as the frequency. A line such as
     * "name : X Y" gives "X Y ". If the file is missing or shorter than expected, the exception
     * leaves whatever was filled so far, starting from two empty strings.
     */
    private static String[] getCpuInfo() {
        String cpuInfoPath = "/proc/cpuinfo";// 系统CPU信息文件
        String line = "";
        String[] tokens;
        String[] cpuInfo = {"", ""};
        try {
            FileReader fileReader = new FileReader(cpuInfoPath);
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            try {
                line = reader.readLine();
                tokens = line.split("\\s+");
                for (int i = 2; i < tokens.length; i++) {
                    cpuInfo[0] = cpuInfo[0] + tokens[i] + " ";               // 获取cpu具体型号
                }
                line = reader.readLine();
                tokens = line.split("\\s+");
                cpuInfo[1] += tokens[2];
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cpuInfo;
    }

    /**
     * 手机分辨率
     *
     * @param context
     * @return
     */
    private static String getResolution(Context context) {
        // Returns the default display's pixel size as "width × height", using a multiplication
        // sign as the separator.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetric);

        int screenWidth = displayMetric.widthPixels;
        int screenHeight = displayMetric.heightPixels;

        return String.format("%s × %s", screenWidth, screenHeight);

    }


    /**
     * Returns the GL ES version reported by the device configuration as a major.minor string.
     */
    private static String getOpenGLVersion(Context context) {
        ActivityManager activityManager  = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得设备外观及显示功能的详细信息
        ConfigurationInfo configInfo = activityManager.getDeviceConfigurationInfo();
        //获取OpenGL ES版本信息
        return configInfo.getGlEsVersion();
    }



    /**
     * Cached result written only by getIsWifi; isWifi() returns false until that has run.
     */
    private static boolean isWifi = false;

    public static boolean isWifi() {
        return isWifi;
    }

    /**
     * isWifi() only reflects the last call here.
     */
    public static void getIsWifi() {

        Context context = Cocos2dxActivity.getContext().getApplicationContext();
        boolean isWifiMode = checkMoblieNet(context, ConnectivityManager.TYPE_WIFI);
        if (isWifiMode) {
            isWifi = true;
        } else {
            isWifi = false;
        }

    }


    /**
     * 检查当前网络是否为指定类型
     *
     * @param context 上下文
     * @param netType 0 手机连接 1 为wifi
     * @return boolean
     */
    private static boolean checkMoblieNet(Context context, int netType) {
        // Compares the active network's type with netType (the ConnectivityManager TYPE_
        // constants). With no active network the result is false, and with Wi-Fi active a mobile
        // check is false even if mobile data is also up.
        boolean isMoblieNet = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = connectivityManager.getActiveNetworkInfo();
            if (net != null) {
                isMoblieNet = net.getType() == netType;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return isMoblieNet;

    }

    private static void jumpToMoblieNetwork(String action) {
        try {
            Context context = Cocos2dxActivity.getContext().getApplicationContext();
            Intent intent = new Intent(action);
            // The activity is started from the application context, not from an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required; failures are printed and ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Only absent and unknown SIM states count as no card; every other state, including locked
        // ones, counts as a card being present.
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            default:
                break;
        }
        LogHelper.Logger.i("try", result ? "有SIM卡"
                : "无SIM卡");

        return result;
    }

    /**
     * Checks whether INTERNET is granted to this package; since it is a normal install-time
     * permission, this in effect reports whether the manifest declares it.
     */
    public static boolean isNetWorkHasPermission() {

// 有访问网络的权限
        boolean hasNetWorkPermission = false;

// true 有访问网络权限

        hasNetWorkPermission = Cocos2dxActivity.getContext().getApplicationContext().getPackageManager().checkPermission(

                android.Manifest.permission.INTERNET, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        LogHelper.Logger.d("ApplcationInfo", "BuildConfig.APPLICATION_ID " + getPackageName());

        LogHelper.Logger.d("ApplcationInfo", "isMoblileNetConnected " + hasNetWorkPermission);


        return hasNetWorkPermission;

    }

    static boolean isMoblileNetConnected() {
        LogHelper.Logger.d("ApplcationInfo", "isMoblileNetConnected");

        // True only when the active network is a mobile connection.
        return checkMoblieNet(Cocos2dxActivity.getContext().getApplicationContext(), ConnectivityManager.TYPE_MOBILE);
    }

    static boolean isWifiConnected() {
        LogHelper.Logger.d("ApplcationInfo", "isWifiConnected");

        return checkMoblieNet(Cocos2dxActivity.getContext().getApplicationContext(), ConnectivityManager.TYPE_WIFI);
    }

    static void jumpToNetWorkPermission() {
        LogHelper.Logger.d("ApplcationInfo", "jumpToNetWorkPermission");
        Context context = Cocos2dxActivity.getContext().getApplicationContext();
        // Hands the jump to NetworkPermissionJumper built with the application context.
        new NetworkPermissionJumper(context).jump();

    }

    static void jumpToMoblieNetWorkConnect() {
        Context context = Cocos2dxActivity.getContext().getApplicationContext();
        LogHelper.Logger.d("ApplcationInfo", "jumpToMoblieNetWorkConnect");
        // Opens the data-roaming settings when the INTERNET permission is missing or a SIM is
        // present, and the Wi-Fi settings otherwise. For example, with the permission granted and
        // no SIM, the user is sent to the Wi-Fi settings.
        if (false == isNetWorkHasPermission() || true == hasSimCard(context)) {
            jumpToMoblieNetwork(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
        } else {
            jumpToMoblieWifiConnect();
        }
    }

    static void jumpToMoblieWifiConnect() {
        // Opens the system Wi-Fi settings screen through jumpToMoblieNetwork.
        jumpToMoblieNetwork(android.provider.Settings.ACTION_WIFI_SETTINGS);
    }
}
