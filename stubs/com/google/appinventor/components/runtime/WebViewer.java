// Stand-in for the builder's component runtime: WebViewer, a web page on the screen.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Here the component is itself the WebView, whereas App Inventor's WebViewer wraps one.
 */
public class WebViewer extends WebView implements Component {
  /** Adds itself to the form's layout, as wide as the screen. */
  public WebViewer(Form form) {
    super(form);
    form.layout.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  public void Height(int pixels) {
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pixels));
  }

  /** Loads the page; the view keeps its URL. */
  public void HomeUrl(String url) {
    loadUrl(url);
  }
}
