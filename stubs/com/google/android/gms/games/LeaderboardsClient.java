// Stand-in for Google Play Games Services (com.google.android.gms.games.LeaderboardsClient):
// keeps the player's best score per leaderboard in the activity's SharedPreferences file
// "play_games_standin" (key "leaderboard_" + id).
package com.google.android.gms.games;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Only submitScore exists here; unlike the library's client, scores cannot be loaded or shown.
 */
public class LeaderboardsClient {

    private final SharedPreferences prefs;

    LeaderboardsClient(Activity activity) {
        prefs = activity.getSharedPreferences(EventsClient.PREFS_NAME, Activity.MODE_PRIVATE);
    }

    // As on a leaderboard where a larger score is better, a lower score leaves the best one.
    public void submitScore(String leaderboardId, long score) {
        String key = "leaderboard_" + leaderboardId;
        if (!prefs.contains(key) || prefs.getLong(key, 0L) < score) {
            prefs.edit().putLong(key, score).apply();
        }
    }
}
