/*
 * Click handler that loads the other-apps list over HTTP with Volley and shows it in a dialog. The
 * request queue is created on first use and kept on the menu activity, so later clicks reuse it.
 * Parsing runs in the response callback. A parse or display failure and a network error both end
 * in the coin manager's no-connection message.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import net.prirenia.footballplayerquiz.IConst;
import net.prirenia.footballplayerquiz.MainMenuActivity;
import net.prirenia.footballplayerquiz.R;

/**
 * The other-apps button: fetches the list of our other apps and shows it in a dialog, where a tap
 * opens an app's store page. The request is tagged so that the menu's onStop cancels it.
 */
public class OtherAppsClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public OtherAppsClickListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());

        if (activity.requestQueue == null) {
            activity.requestQueue = Volley.newRequestQueue(activity);
        }

        // A system property of this name overrides the built-in address; without it,
        // IConst.URL_TO_OTHER_OUR_APPS_INFO is used.
        String url = System.getProperty("quiz.otherapps.url", IConst.URL_TO_OTHER_OUR_APPS_INFO);
        // The answer is an array of {"name", "package", "logo"} objects.
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A missing key or an entry that is not an object throws a JSONException, so a
                // single bad entry drops the whole list and shows the no-connection message
                // instead.
                try {
                    ArrayList<OurAppItem> otherApps = new ArrayList<>();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject app = response.getJSONObject(i);
                        otherApps.add(new OurAppItem(app.getString("name"), app.getString("package"), app.getString("logo")));
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.other_apps_title)
                            .setAdapter(new OtherAppsAdapter(otherApps, activity, activity.analytics), null)
                            .show();
                } catch (Exception e) {
                    activity.coinManager.showNoConnectionMessage();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.coinManager.showNoConnectionMessage();
            }
        });
        // The tag must match the one used when the request is cancelled.
        request.setTag("TagForOurAppsRequest");
        activity.requestQueue.add(request);
    }
}
