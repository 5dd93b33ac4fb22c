/*
 * Keeps one lazily created Google Analytics Tracker for the whole process, and both getters hand
 * back that same instance.
 */
package com.velrelor;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application. Screens report their screen views through its one analytics tracker, which
 * they fetch as getDefaultTracker() or getTracker().
 */
public class MyApplication extends Application {
    private Tracker tracker;

    /** Made on first use and shared by every screen. */
    public synchronized Tracker getDefaultTracker() {
        // synchronized keeps two first calls from different threads from creating two trackers.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
        }
        return tracker;
    }

    public Tracker getTracker() {
        return getDefaultTracker();
    }
}
