/*
 * Volley error listener that, when a request fails, loads the activity's current URL unchanged
 * into its web view.
 */
package app.ui;

import net.prirenia.footballplayerquiz.WebViewActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UrlFallbackCallback implements Response.ErrorListener {
  public final WebViewActivity activity;

  public UrlFallbackCallback(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    activity.webView.loadUrl(activity.currentUrl);
  }
}
