// Stand-in for Google Analytics' Tracker (see GoogleAnalytics): keeps every hit it is given, merged
// with the parameters set on the tracker, in memory and in the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker() {
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    /**
     * Nothing leaves the device here; the real send queues the hit for dispatch to Google
     * Analytics.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        hits.add(merged);
        Log.d("Tracker", "hit kept locally: " + merged);
    }

    /** The hits sent so far (stand-in only; the real tracker uploads them). */
    public List<Map<String, String>> getSentHits() {
        return hits;
    }
}
