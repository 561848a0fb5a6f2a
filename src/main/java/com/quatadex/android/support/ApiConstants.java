/*
 * Groups the string constants and small enums the support code exchanges with its server: result
 * codes, request parameter keys, configuration, user and account field keys, and reporting fields
 * with report types, log levels and categories. Every enum constant carries a label or code string
 * equal to its own name. The two fromName lookups map received text back to a constant with a
 * fixed fallback instead of throwing. All members are static, so nothing here holds instance
 * state.
 */
package com.quatadex.android.support;

final public class ApiConstants {

    static public final class Status {

        /**
         * Status codes a response can carry; each constant's code string is identical to its name,
         * so getCode and name give the same text.
         */
        public enum ResultCode {
            OK("OK"),
            BAD_REQUEST("BAD_REQUEST"),
            BAD_TIMESTAMP("BAD_TIMESTAMP"),
            INTERNAL_ERROR("INTERNAL_ERROR"),
            BAD_CREDENTIALS("BAD_CREDENTIALS"),
            BAD_APPLICATION("BAD_APPLICATION"),
            BAD_MODE("BAD_MODE"),
            BAD_LIBRARY("BAD_LIBRARY"),
            BAD_ENVIRONMENT("BAD_ENVIRONMENT"),
            TOO_MANY_DEVICES("TOO_MANY_DEVICES"),
            APPLICATION_INACTIVE("APPLICATION_INACTIVE"),
            BAD_CONDITION("BAD_CONDITION"),
            BAD_SESSION("BAD_SESSION");

            ResultCode(String code) {
                this.code = code;
            }

            String code;

            public String getCode() {
                return code;
            }

            /**
             * Matches the given text against constant names ignoring case, so "bad_session" yields
             * BAD_SESSION; null, an empty string or any unmatched text falls back to
             * INTERNAL_ERROR rather than throwing as valueOf would.
             */
            static public ResultCode fromName(String name) {

                if (name != null) {
                    for (ResultCode code : ResultCode.values()) {
                        if (name.equalsIgnoreCase(code.name())) {
                            return code;
                        }
                    }
                }

                return INTERNAL_ERROR;
            }

        }


    }


    /**
     * Parameter key strings; the class only holds constants and has no behavior.
     */
    static public final class ParamKeys {

        static public final String SESSION_KEY = "session_key";
        static public final String TIMESTAMP = "timestamp";
        static public final String NUMBER = "number";
        static public final String NAME = "name";
        static public final String STATUS = "status";

    }

    /**
     * Private, so outside code reaches these keys only through the subclasses UserKeys and
     * AccountKeys, which inherit them; UserKeys.MODE and AccountKeys.MODE give the same string.
     */
    static private class ConfigKeys {

        static public final String APPLICATION_KEY = "application_key";
        static public final String LIBRARY_VERSION = "library_version";
        static public final String PERMISSIONS = "permissions";
        static public final String LOG_EMULATOR = "log_emulator";
        static public final String MODE = "mode";
        static public final String QA_MODE = "QA_MODE";
        static public final String MARKET_MODE = "MARKET_MODE";
        static public final String CONFIGURATION = "configuration";
        static public final String UPDATE = "update";
        static public final String CURRENT_VERSION = "current_version";
        static public final String LOGGING_LEVEL = "logging_level";
        static public final String BOOTSTRAP = "bootstrap";
        static public final String FULL_LOG_MODE = "FULL";
        static public final String CONDITION_FILTER = "condition_filter";
        static public final String APPLICATION_VERSION = "application_version";
        static public final String NO_LOG_MODE = "NONE";
        static public final String SILENT_MODE = "SILENT_MODE";
        static public final String CHANGELOG = "changelog";
        static public final String DONT_LOG = "DONT_LOG";
        static public final String LINK = "link";

    }

    /**
     * User-related keys on top of the inherited configuration keys; the private constructor stops
     * instantiation, leaving only static access.
     */
    static public final class UserKeys extends ConfigKeys {

        static public final String HASH = "hash";
        static public final String EMAIL = "email";
        static public final String REGENERATE_PASSCODE_URL = "regenerate-passcode-url";
        static public final String MESSAGE = "message";
        static public final String ENDPOINTS = "endpoints";
        static public final String AVATAR = "avatar";
        static public final String USERS = "users";
        static public final String CONTENT = "content";
        static public final String NAME = "name";

        private UserKeys() {
        }
    }

    /**
     * Account keys plus the inherited configuration keys; its EMAIL has the same value as
     * UserKeys.EMAIL.
     */
    static public final class AccountKeys extends ConfigKeys {

        static public final String PASSWORD = "password";
        static public final String UT_TEST_CYCLES = "ut_test_cycles";
        static public final String INITIAL_CONDITION = "initial_condition";

        static public final String EMAIL = "email";
        static public final String APP_PLATFORM_ID = "app_platform_id";

        private AccountKeys() {
        }
    }

    /**
     * Field names used when building a report, followed by the enums that classify it.
     */
    static public final class Reporting {

        static public final String TYPE = "type";
        static public final String GROUP = "group";
        static public final String TAG = "tag";
        static public final String LEVEL = "level";
        static public final String MESSAGE = "message";
        static public final String DATA = "data";
        static public final String SCREENSHOT = "screenshot";
        static public final String OVERLAY = "overlay";
        static public final String RATING = "rating";

        static public final String OVERLAY_URLS = "overlay_urls";
        static public final String UPLOAD_URLS = "upload_urls";

        static public final String NUM_ATTACHMENTS = "num_attachments";

        static public final String PACKET_ID = "packet_id";

        static public final String MESSAGES = "messages";
        static public final String DEBUG_INFO = "debug_info";

        static public final String UT_TEST_CYCLE_ID = "ut_test_cycle_id";

        static public final String ISSUE_ID = "issue_id";


        /**
         * Kind of report; label holds the same text as the constant name and is package-private,
         * so only this package reads it.
         */
        static public enum ReportType {
            CRASH("CRASH"),
            PROBLEM("PROBLEM"),
            FEEDBACK("FEEDBACK"),
            DEBUG("DEBUG");

            ReportType(String type) {
                this.label = type;
            }

            String label;
        }


        /**
         * Severity levels in declaration order, so ordinal 0 is FATAL and ordinal 4 is VERBOSE.
         */
        static public enum LogLevel {

            FATAL("FATAL"),
            ERROR("ERROR"),
            WARNING("WARNING"),
            INFO("INFO"),
            VERBOSE("VERBOSE");

            LogLevel(String tag) {
                this.label = tag;
            }

            /**
             * Case-insensitive name lookup: "warning" gives WARNING, while null or unknown text
             * gives INFO, so a missing or unreadable level still yields a usable constant.
             */
            public static LogLevel fromName(String name) {

                if (name != null) {
                    for (LogLevel level : values()) {
                        if (name.equalsIgnoreCase(level.name())) {
                            return level;
                        }
                    }
                }

                return INFO;
            }

            public String label;


        }

        /**
         * Broad category of a report; as in the other enums, label equals the constant name.
         */
        public static enum ReportCategory {

            ISSUE("ISSUE"),
            LOG("LOG"),
            CONDITION("CONDITION");

            ReportCategory(String name) {
                this.label = name;
            }

            public String label;

        }

    }

}
