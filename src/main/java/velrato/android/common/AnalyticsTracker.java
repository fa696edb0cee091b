/*
 * Sends analytics hits through one Google Analytics tracker kept in a static field that every
 * instance shares. init builds that tracker once from the analytics XML configuration, and the
 * Context constructor calls it only while no tracker exists. track turns an AnalyticsEvent into an
 * event hit: the event key is the action and each property becomes a hit parameter. trackEvent
 * sets the screen name and sends a screen view carrying five 0-or-1 custom metrics. Both send
 * methods log and drop the hit when init has not run yet.
 */
package velrato.android.common;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.pro.vitpt.R;

public class AnalyticsTracker {
    public IntercomInteractor intercomHelper;
    public ProfileHelper userManager;

    /**
     * The injected tracker; the app's Google Analytics tracker is created on first use.
     */
    protected AnalyticsTracker() {
    }

    public AnalyticsTracker(Context context) {
        if (tracker == null) {
            init(context);
        }
    }

    /**
     * Sends the event as a Google Analytics event hit, with its properties as hit parameters.
     */
    public void track(AnalyticsEvent event) {
        if (tracker == null) {
            Logger.log("track: tracker not initialized! Ignoring...");
            return;
        }
        // "&ea" is the event action parameter; because properties are set after it, a property
        // keyed "&ea" would replace the event key.
        HitBuilders.EventBuilder hit = new HitBuilders.EventBuilder().set("&ea", event.getEventKey());
        Map<String, String> properties = event.getProperties();
        if (properties != null) {
            for (Map.Entry<String, String> property : properties.entrySet()) {
                hit.set(property.getKey(), property.getValue());
            }
        }
        tracker.send(hit.build());
    }

    /**
     * Null until init runs; every send path checks it first.
     */
    public static Tracker tracker;

    /**
     * Synchronized and rechecked inside, so concurrent first calls, including ones from the
     * constructor's unlocked check, create only one tracker.
     */
    public static synchronized void init(Context context) {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics);
        } else {
            Logger.log("init: tracker already initialized! Ignoring...");
        }
    }

    public static void trackEvent(String event) {
        if (tracker == null) {
            Logger.log("trackEvent: tracker not initialized! Ignoring...");
            return;
        }

        // Setting "&cd" on the tracker itself, not on the hit, keeps this screen name on later
        // hits from the same tracker, including event hits sent by track.
        tracker.set("&cd", event);
        // Metrics 3 and 1 are complementary, so exactly one is 1 per app type; for example, app
        // type 1 with basic auth gives metric3=1, metric1=0, metric4=1 and metric5=0.
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomMetric(3, VelratoAppBase.getAppType() == 1 ? 1f : 0f)
                .setCustomMetric(1, VelratoAppBase.getAppType() != 1 ? 1f : 0f)
                .setCustomMetric(2, VelratoAppBase.prefs.isEnabled() ? 1f : 0f)
                .setCustomMetric(4, "authtype.basicauth".equals(VelratoAppBase.prefs.getAuthType()) ? 1f : 0f)
                .setCustomMetric(5, "authtype.facebook".equals(VelratoAppBase.prefs.getAuthType()) ? 1f : 0f)
                .build());
    }
}
