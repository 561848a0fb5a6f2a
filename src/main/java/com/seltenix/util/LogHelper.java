/*
 * Every logging method ends in one of seven Logger methods (d, i, w, e, the i and e that take a
 * Throwable, and verbose) that call android.util.Log. Each passes the message through
 * String.valueOf, so a null message is logged as the text null rather than reaching Log as null.
 * The outer statics and the many Logger aliases only forward by level. The storage flag is
 * separate state: setStorageGranted writes it and isExternalStorageAvailable reads it.
 */
package com.seltenix.util;

import android.os.Environment;
import android.util.Log;

/**
 * The one log helper of the com.seltenix code, over android.util.Log. LogHelper's own statics and
 * its nested Logger write to the same log; Logger also keeps whether storage may be written.
 */
public class LogHelper {

    public static void info(String tag, String msg) {
        // Two hops: Logger.info forwards to Logger.i, which calls Log.i.
        Logger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }

    public static class Logger {
        /**
         * Starts false, so isExternalStorageAvailable returns false until setStorageGranted(true)
         * has been called.
         */
        private static boolean storageGranted = false;

        public static void setStorageGranted(boolean granted) {
            storageGranted = granted;
        }

        /** Storage access granted and external storage mounted. */
        public static boolean isExternalStorageAvailable() {
            // Both must hold; with the flag set but no storage mounted, the result is false.
            return storageGranted && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        public static void d(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public static void i(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public static void w(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public static void e(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        /**
         * Log appends the Throwable's stack trace to the message.
         */
        public static void i(String tag, String msg, Throwable tr) {
            Log.i(tag, String.valueOf(msg), tr);
        }

        public static void e(String tag, String msg, Throwable tr) {
            Log.e(tag, String.valueOf(msg), tr);
        }

        public static void verbose(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        /**
         * The aliases map to four levels: debug, log and logDebug to d; info, notice and logInfo
         * to i; warn and warning to w; error and logError to e.
         */
        public static void debug(String tag, String msg) {
            d(tag, msg);
        }

        public static void info(String tag, String msg) {
            i(tag, msg);
        }

        public static void notice(String tag, String msg) {
            i(tag, msg);
        }

        public static void warn(String tag, String msg) {
            w(tag, msg);
        }

        public static void warning(String tag, String msg) {
            w(tag, msg);
        }

        public static void error(String tag, String msg) {
            e(tag, msg);
        }

        public static void error(String tag, String msg, Throwable tr) {
            e(tag, msg, tr);
        }

        public static void log(String tag, String msg) {
            d(tag, msg);
        }

        public static void logDebug(String tag, String msg) {
            d(tag, msg);
        }

        public static void logInfo(String tag, String msg) {
            i(tag, msg);
        }

        public static void logVerbose(String tag, String msg) {
            verbose(tag, msg);
        }

        public static void logError(String tag, String msg) {
            e(tag, msg);
        }
    }
}
