// Stand-in for Google Play Games Services (com.google.android.gms.games.event.EventBuffer): the
// events a load returned, built by the stand-in EventsClient from the values kept on the device.
package com.google.android.gms.games.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Only Iterable here, where the library's EventBuffer is an AbstractDataBuffer of Event.
 */
public class EventBuffer implements Iterable<Event> {

    private final List<Event> events = new ArrayList<>();

    public EventBuffer(Map<String, Long> values) {
        for (final Map.Entry<String, Long> entry : values.entrySet()) {
            events.add(new Event() {
                @Override
                public String getEventId() {
                    return entry.getKey();
                }

                @Override
                public long getValue() {
                    return entry.getValue();
                }
            });
        }
    }

    public int getCount() {
        return events.size();
    }

    public Event get(int position) {
        return events.get(position);
    }

    public void release() {
        events.clear();
    }

    @Override
    public Iterator<Event> iterator() {
        return events.iterator();
    }
}
