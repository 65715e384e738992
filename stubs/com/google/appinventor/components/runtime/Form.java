// Stand-in for the builder's component runtime: Form, the Activity behind each screen.
package com.google.appinventor.components.runtime;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class Form extends AppInventorCompatActivity implements Component, HandlesEventDispatching {
  /** The screen that is running now. */
  private static Form activeForm;

  /** The vertical layout that holds the screen's components. */
  LinearLayout layout;
  private String appName;
  private boolean showListsAsJson;
  private String sizing;

  public static Form getActiveForm() {
    return activeForm;
  }

  /** Makes this the active screen, lays out its content and has the screen define itself. */
  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    activeForm = this;
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  public abstract void $define();

  /** Back raises the screen's BackPressed event; Android's Back runs only when no handler took it. */
  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  public void PermissionDenied(Component component, String functionName, String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
  }

  public void callInitialize(Object component) {
    EventDispatcher.dispatchEvent((Component) component, "Initialize");
  }

  /** Out of classic mode, whether the action bar shows. */
  public void ActionBar(boolean enabled) {
    if (!classicMode) {
      TitleVisible(enabled);
    }
  }

  public void AppName(String name) {
    appName = name;
  }

  public String AppName() {
    return appName;
  }

  /** The action bar's colour. */
  public void PrimaryColor(int color) {
    getActionBar().setBackgroundDrawable(new ColorDrawable(color));
  }

  public void ScreenOrientation(String orientation) {
    // Any value other than "unspecified" is ignored in this stub. App Inventor's Form also applies
    // portrait, landscape and other orientations.
    if (orientation.equals("unspecified")) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  /** Puts the layout inside a ScrollView, or straight in the screen. */
  public void Scrollable(boolean scrollable) {
    ((ViewGroup) layout.getParent()).removeView(layout);
    if (scrollable) {
      ScrollView scrollView = new ScrollView(this);
      scrollView.addView(layout);
      setContentView(scrollView);
    } else {
      setContentView(layout);
    }
  }

  public void ShowListsAsJson(boolean json) {
    showListsAsJson = json;
  }

  public boolean ShowListsAsJson() {
    return showListsAsJson;
  }

  public void Sizing(String sizing) {
    this.sizing = sizing;
  }

  public String Sizing() {
    return sizing;
  }

  public void Title(String title) {
    setTitle(title);
  }

  /** Shows or hides the title bar. */
  public void TitleVisible(boolean visible) {
    if (visible) {
      getActionBar().show();
    } else {
      getActionBar().hide();
    }
  }
}
