/*
 * Boots the app the way the launcher would: the package manager's launch intent names the activity
 * class, which is loaded by name and built with Robolectric. Its public WebViewer1 field is read
 * by reflection, so this test does not refer to the screen's class at compile time. It prints the
 * title, the action bar's state and colour, and the viewer's URL and height. Then it presses Back
 * and prints whether the screen closed. actionBarColour and pressBack also serve PhotoTest and
 * EventsTest.
 */
package valvadex.ai_tuczai_patrik.app_Screen_checkpoint1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does: resolves the launcher intent from the manifest, starts that
 * activity, prints what the screen shows, then presses Back. Run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    // Robolectric builds the package manager from the manifest, so this resolves to the activity
    // with the MAIN/LAUNCHER filter. It is null when there is no such activity.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity screen = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    WebView webViewer = (WebView) screen.getClass().getField("WebViewer1").get(screen);
    System.out.println("screen: " + screen.getClass().getSimpleName());
    System.out.println("title: " + screen.getTitle());
    System.out.println("title bar shows: " + screen.getActionBar().isShowing());
    System.out.printf("action bar colour: 0x%08X%n", actionBarColour(screen));
    System.out.println("WebViewer URL: " + shadowOf(webViewer).getLastLoadedUrl());
    System.out.println("WebViewer height: " + webViewer.getLayoutParams().height + " px");
    pressBack(screen);
    System.out.println("after Back, the screen closed: " + screen.isFinishing());
  }

  static int actionBarColour(Activity screen) {
    // The action bar's container is a framework view found by its id name in the android package.
    // Its mBackground field holds the ColorDrawable that PrimaryColor set.
    int id = screen.getResources().getIdentifier("action_bar_container", "id", "android");
    ColorDrawable background = ReflectionHelpers.getField(screen.getWindow().getDecorView().findViewById(id), "mBackground");
    return background.getColor();
  }

  static void pressBack(Activity screen) {
    // A down and then an up make one press: Activity tracks Back on the down and calls
    // onBackPressed on the up, so an up alone does nothing.
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }
}
