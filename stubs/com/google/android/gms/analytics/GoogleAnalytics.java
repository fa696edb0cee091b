// Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served).
// Analytics is an outside service: its trackers keep the hits locally and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the given XML resource id. */
    public Tracker newTracker(int configResId) {
        // configResId is ignored; the real tracker takes its settings from that resource.
        return new Tracker();
    }
}
