/*
 * Fixed build constants for the myad package, marking a non-debug release build with version code
 * 1.
 */
package com.seltenix.myad;

public final class BuildInfo {
  public static final String packageName = "com.seltenix.myad";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final String flavor = "";
  public static final boolean debug = false;
  public static final String buildType = "release";
}
