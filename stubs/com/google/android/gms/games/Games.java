// Stand-in for Google Play Games Services (com.google.android.gms.games.Games): hands out the
// events and leaderboards clients of a signed-in player; their data is kept on this device.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;

public final class Games {

    private Games() {
    }

    public static EventsClient getEventsClient(Activity activity, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "GoogleSignInAccount must not be null");
        // A new client is made on every call, and any non-null account gives the same data.
        return new EventsClient(activity);
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "GoogleSignInAccount must not be null");
        return new LeaderboardsClient(activity);
    }
}
