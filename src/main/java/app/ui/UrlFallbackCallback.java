package app.ui;

import net.prirenia.footballplayerquiz.WebViewActivity;

import e2.p_2;
import e2.t_2;

public class UrlFallbackCallback implements p_2.a_2 {
  public final WebViewActivity activity;

  public UrlFallbackCallback(WebViewActivity activity) {
    this.activity = activity;
  }

  /**
   * Any request error loads the unchanged currentUrl so the page still opens.
   */
  @Override
  public void a(t_2 error) {
    activity.webView.loadUrl(activity.currentUrl);
  }
}
