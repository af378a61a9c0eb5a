// Stand-in for Google Play Games Services (com.google.android.gms.games.EventsClient): event
// values are kept in the activity's SharedPreferences file "play_games_standin" (key "event_" + id).
package com.google.android.gms.games;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventsClient {

    static final String PREFS_NAME = "play_games_standin";
    private static final String EVENT_PREFIX = "event_";

    private final SharedPreferences prefs;

    EventsClient(Activity activity) {
        prefs = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    }

    // The stored values are always current, so forceReload changes nothing.
    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        Map<String, Long> values = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(EVENT_PREFIX) && entry.getValue() instanceof Long) {
                values.put(entry.getKey().substring(EVENT_PREFIX.length()), (Long) entry.getValue());
            }
        }
        // The task is already complete when it is returned.
        return Tasks.forResult(new AnnotatedData<>(new EventBuffer(values)));
    }

    public void increment(String eventId, int incrementAmount) {
        String key = EVENT_PREFIX + eventId;
        prefs.edit().putLong(key, prefs.getLong(key, 0L) + incrementAmount).apply();
    }
}
