/*
 * Holds the permission name used for JPush messages.
 */
package com.seltenix.config;

public final class Constants {
  public static final class Permissions {
    public static final java.lang.String JPUSH_MESSAGE_PERMISSION = "com.example.app.permission.JPUSH_MESSAGE";
  }
}
