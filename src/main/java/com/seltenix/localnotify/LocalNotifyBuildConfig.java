/*
 * Compile-time constants for the local notification package's release build: application ID, build
 * type, empty flavor, version code 1, version name "1.0" and debug off.
 */
package com.seltenix.localnotify;

public final class LocalNotifyBuildConfig {
  public static final String APPLICATION_ID = "com.seltenix.localnofity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEBUG = false;
}
