// Stand-in for the builder's component runtime: RetValManager, whose errors go to the companion.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  /** Hands the error to the live-development companion; here, the Android log is the companion. */
  public static void sendError(String error) {
    Log.e("RetValManager", error);
  }
}
