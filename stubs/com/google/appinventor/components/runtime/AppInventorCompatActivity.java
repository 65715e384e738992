// Stand-in for the builder's component runtime: AppInventorCompatActivity, the screens' Activity.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * Extends plain Activity here, whereas App Inventor's AppInventorCompatActivity extends
 * AppCompatActivity.
 */
public class AppInventorCompatActivity extends Activity {
  /** In classic mode the screen's ActionBar property is left unapplied. */
  static boolean classicMode = true;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}
