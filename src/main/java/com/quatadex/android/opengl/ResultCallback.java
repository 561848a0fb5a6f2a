/*
 * Receives a single string result through onResult.
 */
package com.quatadex.android.opengl;

public interface ResultCallback {
  void onResult(String result);
}
