/*
 * Stand-in for Google Analytics (play-services-analytics), which is not served: only the members
 * the app calls, with the library's names. Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    /**
     * The tracking id is dropped; the library's tracker keeps it.
     */
    Tracker(String trackingId) {
    }

    /** Names the screen that later hits belong to; nothing keeps it here. */
    public void setScreenName(String screenName) {
    }

    /** Drops the hit: there is no analytics service here. */
    public void send(Map<String, String> hit) {
    }
}
