/*
 * Volley response handler that parses a langlinks JSON reply. When the reply lists a link in the
 * activity's language, it rewrites currentUrl to that language's Wikipedia page and loads it. In
 * every other case (no pages, no matching language or bad JSON) it loads currentUrl unchanged.
 */
package app.ui;

import net.prirenia.footballplayerquiz.WebViewActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WikiLangLinksCallback implements Response.Listener<String> {

  public final WebViewActivity activity;

  public WikiLangLinksCallback(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      JSONObject query = jsonObject.getJSONObject("query");
      JSONObject pages = query.getJSONObject("pages");

      // Only the first page key is examined.
      if (pages.keys().hasNext()) {
        String pageId = pages.keys().next();
        JSONObject page = pages.getJSONObject(pageId);

        // A page without langlinks throws JSONException, which falls back to currentUrl.
        JSONArray langlinks = page.getJSONArray("langlinks");

        // Поиск URL для нужного языка
        boolean found = false;
        for (int i = 0; i < langlinks.length(); i++) {
          JSONObject link = langlinks.getJSONObject(i);
          if (link.getString("lang").equals(activity.language)) {
            String localizedTitle = link.getString("*");
            activity.currentUrl = "https://" + activity.language + ".wikipedia.org/wiki/" + localizedTitle;
            activity.webView.loadUrl(activity.currentUrl);
            found = true;
            break;
          }
        }

        if (!found) {
          activity.webView.loadUrl(activity.currentUrl);
        }
      } else {
        activity.webView.loadUrl(activity.currentUrl);
      }
    } catch (JSONException e) {
      activity.webView.loadUrl(activity.currentUrl);
    }
  }
}
