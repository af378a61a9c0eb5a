/*
 * Opens a player's wiki page in an in-app WebView. onCreate takes the action bar title and the
 * article URL from the intent, then compares the app's language code with the article's language.
 * When they match, or the URL has no title segment, the page loads at once. Otherwise a Volley
 * request for the title's language links is sent. Its two callbacks receive this activity and load
 * the page through webView, using currentUrl and language, which is why these fields are public.
 */
package net.prirenia.footballplayerquiz;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.ui.GameUtils;
import app.ui.UrlFallbackCallback;
import app.ui.WikiLangLinksCallback;

/**
 * Shows the wiki article of a player. When the app's language differs from the article's, the wiki
 * API is asked for the article in the app's language; WikiLangLinksCallback loads it, or the
 * article as given when there is none, and UrlFallbackCallback loads the article as given on an
 * error.
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public String currentUrl;
    public String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {
            getSupportActionBar().setTitle(getIntent().getStringExtra(IConst.RIGHT_ANSWER));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) { }

        webView = (WebView) findViewById(R.id.wikiWebView);
        // Links and redirects open here, not in another browser.
        webView.setWebViewClient(new WebViewClient());

        currentUrl = getIntent().getStringExtra(IConst.WEB_ADDRESS);
        language = GameUtils.getLanguageCode(getApplicationContext());

        // The article's language is the subdomain, e.g. "en" in https://en.wikipedia.org/wiki/X
        Uri articleUri = Uri.parse(currentUrl);
        // A URL with no host leaves the article language empty. For such a URL only a missing
        // title segment avoids the API request.
        String articleLanguage = articleUri.getHost() == null ? "" : articleUri.getHost().split("\\.")[0];

        // The last path segment is the title sent to the API; without one, there is nothing to
        // look up.
        if (!language.equals(articleLanguage) && articleUri.getLastPathSegment() != null) {
            // The system property quiz.wiki.url, when set, replaces the API endpoint. Otherwise
            // the request goes to the wiki in the article's own language, asking for up to 500
            // language links of the URL-encoded title. For example, an English article with a
            // German app language queries the English wiki.
            String apiUrl = System.getProperty("quiz.wiki.url", "https://" + articleLanguage + ".wikipedia.org/w/api.php")
                    + "?action=query&prop=langlinks&format=json&lllimit=500&titles="
                    + Uri.encode(articleUri.getLastPathSegment());
            // A new request queue is made for this activity. The callbacks run on the main thread,
            // where they may use webView.
            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, apiUrl,
                    new WikiLangLinksCallback(this), new UrlFallbackCallback(this)));
        } else {
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
