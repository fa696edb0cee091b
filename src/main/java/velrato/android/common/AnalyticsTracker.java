package velrato.android.common;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.library.resources.AppResources;

public class AnalyticsTracker {
    /**
     * Null until init runs; trackEvent drops events while it stays null.
     */
    public static Tracker tracker;

    /**
     * Synchronized so concurrent first calls create only one tracker; later calls are logged and
     * ignored.
     */
    public static synchronized void init(Context context) {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(AppResources.Config.analytics);
        } else {
            Logger.log("init: tracker already initialized! Ignoring...");
        }
    }

    public static void trackEvent(String event) {
        if (tracker == null) {
            Logger.log("trackEvent: tracker not initialized! Ignoring...");
            return;
        }

        // The screen name is set on the tracker itself, so it also applies to later hits sent
        // through this tracker.
        tracker.set("&cd", event);
        // Each flag is sent as 1 or 0; app type 1 sets index 3 and any other type sets index 1, so
        // exactly one of the two is 1.
        tracker.send(new com.google.android.gms.analytics.d_2.a_2()
                .a(3, VelratoAppBase.getAppType() == 1 ? 1f : 0f)
                .a(1, VelratoAppBase.getAppType() != 1 ? 1f : 0f)
                .a(2, VelratoAppBase.prefs.isEnabled() ? 1f : 0f)
                .a(4, "authtype.basicauth".equals(VelratoAppBase.prefs.getAuthType()) ? 1f : 0f)
                .a(5, "authtype.facebook".equals(VelratoAppBase.prefs.getAuthType()) ? 1f : 0f)
                .a());
    }
}
