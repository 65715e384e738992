/*
 * Checks what the screen sets up when launched and how its Scheme-facing procedures behave. The
 * checks cover the design properties applied on open, the WebViewer built inside the content and
 * loading its page, and Back closing the screen. They also cover a companion run that reapplies
 * everything to a form that is already open, and the procedure fields that wrap the form
 * environment. launch and symbol are shared with EventsTest.
 */
package valvadex.ai_tuczai_patrik.app_Screen_checkpoint1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.widget.ScrollView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.youngandroid.runtime;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the screen does: opening, its WebViewer, Back, companion mode and its Scheme procedures. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
  /**
   * setup() drives the activity through create, start and resume, so Form.onCreate has built the
   * layout and run $define before the screen is returned.
   */
  static photo launch() {
    return Robolectric.buildActivity(photo.class).setup().get();
  }

  /**
   * Kawa interns symbols, so the same name always gives the same symbol, which lets tests compare
   * with assertSame.
   */
  static SimpleSymbol symbol(String name) {
    return misc.string$To$Symbol(name);
  }

  @Test
  public void openingAppliesTheDesignProperties() {
    photo screen = launch();
    assertEquals("photo", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    // The colour the test expects the screen's PrimaryColor to give the action bar, read back
    // through StartApp.actionBarColour.
    assertEquals(0xFFFFAFAF, StartApp.actionBarColour(screen));
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
    assertEquals("app", screen.AppName());
    // Two getParent calls climb from the viewer to the form's layout and then to the ScrollView
    // that Form.Scrollable(true) puts around it.
    assertTrue(screen.WebViewer1.getParent().getParent() instanceof ScrollView);
    assertTrue(screen.ShowListsAsJson());
    assertEquals("Responsive", screen.Sizing());
    // photo.photo is a static field that the opened screen sets to itself.
    assertSame(screen, photo.photo);
    assertSame(screen, screen.lookupInFormEnvironment(symbol("photo")));
  }

  @Test
  public void webViewerIsBuiltInTheScreenAndLoadsTheGallery() {
    photo screen = launch();
    WebViewer webViewer = screen.WebViewer1;
    assertSame(webViewer, screen.lookupInFormEnvironment(symbol("WebViewer1")));
    // Three levels up are the layout, the ScrollView and Android's content frame, so the viewer
    // sits in the screen's own layout.
    assertSame(screen.findViewById(android.R.id.content), webViewer.getParent().getParent().getParent());
    assertEquals(999, webViewer.getLayoutParams().height);
    // Robolectric's shadow records the last URL passed to loadUrl, which WebViewer.HomeUrl calls.
    assertEquals("https://gallery.example/photos", shadowOf(webViewer).getLastLoadedUrl());
  }

  @Test
  public void backRunsTheHandlerThatClosesTheScreen() {
    photo screen = launch();
    // True because the screen's own BackPressed handler took the event, and that handler is what
    // closes the screen.
    assertTrue(EventDispatcher.dispatchEvent(screen, "BackPressed"));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void companionRunAppliesEverythingToTheCurrentForm() {
    photo current = launch();
    WebViewer own = current.WebViewer1;
    // The title and action bar are changed first, so the asserts afterwards can only pass if the
    // companion run reapplies them.
    current.setTitle("before");
    current.getActionBar().show();
    // Setting both makes loaded.run() act on current, the form already open, and not on the new
    // instance, which never went through onCreate.
    runtime.$Stthis$Mnform$St = current;
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    photo loaded = new photo();
    try {
      loaded.run();
    } finally {
      // The flag is a static shared by every test in the JVM, so it is reset in finally to keep it
      // from leaking into later tests.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    // The handler procedure of the new instance is the one that ends up bound in the current form.
    assertSame(loaded.photo$BackPressed, current.lookupInFormEnvironment(symbol("photo$BackPressed")));
    WebViewer built = (WebViewer) current.lookupInFormEnvironment(symbol("WebViewer1"));
    // A second WebViewer is built, added to the same layout as the first, and bound under
    // WebViewer1 in place of it.
    assertNotSame(own, built);
    assertSame(own.getParent(), built.getParent());
    assertEquals(999, built.getLayoutParams().height);
    assertEquals("https://gallery.example/photos", shadowOf(built).getLastLoadedUrl());
    assertEquals("photo", current.getTitle().toString());
    assertFalse(current.getActionBar().isShowing());
    StartApp.pressBack(current);
    assertTrue(current.isFinishing());
  }

  @Test
  public void procedureFieldsReachTheirMethods() throws Throwable {
    photo screen = launch();
    // With one argument an unbound name gives Boolean.FALSE, and with two it gives the default.
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("nothing")));
    assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("nothing"), "default"));
    screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("added"), "value");
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("added")));
    assertEquals("WebViewer", screen.get$Mnsimple$Mnname.apply1(screen.WebViewer1));
    // A string is not a symbol, so the call fails with WrongType and nothing is bound.
    assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply2("rejected", "value"));
    assertFalse(screen.isBoundInFormEnvironment(symbol("rejected")));
  }

  @Test
  public void symbolAppendJoinsSymbols() throws Throwable {
    // Joining foo and bar gives the interned symbol foobar. A string among the parts throws
    // WrongType instead.
    assertSame(symbol("foobar"), photo.symbolAppend(new Object[] {symbol("foo"), symbol("bar")}));
    assertThrows(WrongType.class, () -> photo.symbolAppend(new Object[] {symbol("foo"), "bar"}));
  }
}
