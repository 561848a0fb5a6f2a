/*
 * Compile-time constants for the app's release build: application ID, build type, empty flavor,
 * version code 1, version name and debug off.
 */
package com.seltenix.app.config;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.seltenix.app.simple_gp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEBUG = false;
}
