/*
 * Builds a new AnalyticsTracker from a context on every call; no instance is cached.
 */
package velrato.android.common.structure.data.analytics;

import android.content.Context;

import velrato.android.common.AnalyticsTracker;

/**
 * Creates the analytics tracker the injectors hand out; its other fields are set by the caller.
 */
public final class AnalyticsTrackerFactory {
    public static AnalyticsTracker newInstance(Context context) {
        return new AnalyticsTracker(context);
    }
}
