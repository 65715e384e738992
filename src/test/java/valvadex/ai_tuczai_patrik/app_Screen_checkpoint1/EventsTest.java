/*
 * Tests how the screen runs its handlers when events are dispatched. A Handler procedure is bound
 * into the form environment under a name such as WebViewer1$PageLoaded, and it records its
 * arguments or throws a chosen exception. Each test checks what dispatchEvent returns, the
 * recorded arguments, and what the screen shows or does when a handler fails. Every test launches
 * a new screen through PhotoTest.launch, so its bindings start fresh. Registrations go into the
 * dispatcher's static set instead.
 */
package valvadex.ai_tuczai_patrik.app_Screen_checkpoint1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvadex.ai_tuczai_patrik.app_Screen_checkpoint1.PhotoTest.launch;
import static valvadex.ai_tuczai_patrik.app_Screen_checkpoint1.PhotoTest.symbol;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.mapping.Procedure;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The screen's event and error surface, as the event dispatcher and the Form call it. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
  /** A handler as Scheme code binds one: keeps its arguments, then throws what it is given. */
  static class Handler extends Procedure {
    /**
     * Null until the handler is called, so assertNull on it shows that the handler never ran.
     */
    Object[] args;
    RuntimeException error;

    Handler(RuntimeException error) {
      this.error = error;
    }

    @Override
    public Object applyN(Object[] args) {
      // Stored before the throw, so a test can check the arguments even of a handler that fails.
      this.args = args;
      if (error != null) {
        throw error;
      }
      return null;
    }
  }

  /**
   * Binds a new Handler under the full event name, for example "photo$BackPressed". The test that
   * binds photo$BackPressed a second time expects the second handler to be the one that runs.
   */
  static Handler bind(photo screen, String name, RuntimeException error) {
    Handler handler = new Handler(error);
    screen.addToFormEnvironment(symbol(name), handler);
    return handler;
  }

  @Test
  public void componentEventReachesItsHandler() {
    photo screen = launch();
    Handler handler = bind(screen, "WebViewer1$PageLoaded", null);
    // The stub dispatcher only asks delegates that are registered for the event name, so binding
    // the handler alone would not reach it.
    EventDispatcher.registerEventForDelegation(screen, "WebViewer1", "PageLoaded");
    // The URL given as the event's one argument reaches the handler as its only argument. The call
    // returns true because the screen's handler took the event.
    assertTrue(EventDispatcher.dispatchEvent(screen.WebViewer1, "PageLoaded", "https://gallery.example/photos"));
    assertArrayEquals(new Object[] {"https://gallery.example/photos"}, handler.args);
  }

  @Test
  public void eventsOfOtherObjectsAndUnboundNamesAreNotHandled() {
    photo screen = launch();
    Handler handler = bind(screen, "WebViewer1$PageLoaded", null);
    EventDispatcher.registerEventForDelegation(screen, "WebViewer1", "PageLoaded");
    // The registration names WebViewer1 but the event comes from the screen itself, so the screen
    // declines it and the handler's args stay null.
    assertFalse(EventDispatcher.dispatchEvent(screen, "PageLoaded"));
    assertNull(handler.args);

    // Later is registered before anything is bound under that name, so there is no component to
    // match.
    EventDispatcher.registerEventForDelegation(screen, "Later", "PageLoaded");
    assertFalse(EventDispatcher.dispatchEvent(screen, "PageLoaded"));
    // Even after Later names the screen and has a handler bound, the test expects the event to
    // stay unhandled and that handler never to run.
    screen.addToFormEnvironment(symbol("Later"), screen);
    Handler later = bind(screen, "Later$PageLoaded", null);
    assertFalse(EventDispatcher.dispatchEvent(screen, "PageLoaded"));
    assertNull(later.args);
  }

  @Test
  public void genericHandlersGetTheComponentAndWhetherNoneTookTheEvent() {
    photo screen = launch();
    // Generic handlers are bound as any$<simple class name>$<event>: photo for the screen and
    // WebViewer for its viewer.
    Handler anyScreen = bind(screen, "any$photo$BackPressed", null);
    Handler anyWebViewer = bind(screen, "any$WebViewer$PageLoaded", null);
    StartApp.pressBack(screen);
    // The second argument is notAlreadyHandled. It is false because the screen's own BackPressed
    // handler took the event first, and that handler also closes the screen.
    assertArrayEquals(new Object[] {screen, false}, anyScreen.args);
    assertTrue(screen.isFinishing());
    assertFalse(EventDispatcher.dispatchEvent(screen.WebViewer1, "PageLoaded", "url"));
    // No handler took PageLoaded, so the generic handler gets true after the component, followed
    // by the event's own argument.
    assertArrayEquals(new Object[] {screen.WebViewer1, true, "url"}, anyWebViewer.args);
  }

  @Test
  public void failingHandlerShowsTheRuntimeErrorAlert() {
    photo screen = launch();
    // A throwing handler makes dispatchEvent return false, and the exception is shown as an alert
    // titled Runtime Error with its message, rather than escaping to the caller.
    bind(screen, "photo$BackPressed", new IllegalStateException("no gallery"));
    assertFalse(EventDispatcher.dispatchEvent(screen, "BackPressed"));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertEquals("no gallery", shadowOf(alert).getMessage().toString());
    assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    assertFalse(screen.isFinishing());
    // AlertDialog delivers button clicks as a message on the main looper, so the looper must be
    // idled before finish takes effect.
    alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());

    // A YailRuntimeError's error type becomes the alert title in place of Runtime Error.
    bind(screen, "photo$BackPressed", new YailRuntimeError("not a number", "Bad Argument"));
    EventDispatcher.dispatchEvent(screen, "BackPressed");
    assertEquals("Bad Argument", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void permissionFailuresRaisePermissionDeniedExceptInPermissionNeeded() {
    photo screen = launch();
    Handler denied = bind(screen, "photo$PermissionDenied", null);
    EventDispatcher.registerEventForDelegation(screen, "photo", "PermissionDenied");
    // A PermissionException from a component's handler becomes the screen's PermissionDenied
    // event, with the component, the event name and the permission, and no alert is shown.
    bind(screen, "WebViewer1$PageLoaded", new PermissionException("android.permission.INTERNET"));
    EventDispatcher.registerEventForDelegation(screen, "WebViewer1", "PageLoaded");
    assertFalse(EventDispatcher.dispatchEvent(screen.WebViewer1, "PageLoaded"));
    assertArrayEquals(new Object[] {screen.WebViewer1, "PageLoaded", "android.permission.INTERNET"}, denied.args);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // When the PermissionNeeded handler itself throws, the exception is shown as a runtime error
    // alert carrying the exception's own message.
    bind(screen, "photo$PermissionNeeded", new PermissionException("android.permission.CAMERA"));
    EventDispatcher.registerEventForDelegation(screen, "photo", "PermissionNeeded");
    EventDispatcher.dispatchEvent(screen, "PermissionNeeded");
    assertEquals("Permission denied: android.permission.CAMERA",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void stopBlocksExecutionLeavesAHandlerAndEndsAGenericOneQuietly() {
    photo screen = launch();
    bind(screen, "photo$BackPressed", new StopBlocksExecution());
    // Thrown from a screen's own handler, StopBlocksExecution leaves dispatchEvent and reaches the
    // caller. Thrown from a generic handler, it is dropped without an alert.
    assertThrows(StopBlocksExecution.class, () -> EventDispatcher.dispatchEvent(screen, "BackPressed"));
    bind(screen, "any$WebViewer$PageLoaded", new StopBlocksExecution());
    assertFalse(EventDispatcher.dispatchEvent(screen.WebViewer1, "PageLoaded"));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void sendErrorReachesTheCompanion() {
    photo screen = launch();
    // The stub RetValManager logs the message under its own tag, which ShadowLog collects.
    screen.sendError("lost the gallery");
    assertEquals("lost the gallery", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
  }
}
