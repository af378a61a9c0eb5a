// Stand-in for Google Play Games Services (com.google.android.gms.games.event.Event): one
// player event and its value.
package com.google.android.gms.games.event;

/**
 * No name or description here.
 */
public interface Event {

    String getEventId();

    long getValue();
}
