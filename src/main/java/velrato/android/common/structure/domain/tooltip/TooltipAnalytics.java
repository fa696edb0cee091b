/*
 * Sends one tooltip event through the tracker inherited from AnalyticsTracker, and does nothing
 * when that tracker is null.
 */
package velrato.android.common.structure.domain.tooltip;

import com.google.android.gms.analytics.HitBuilders;

import velrato.android.common.AnalyticsTracker;

public final class TooltipAnalytics extends AnalyticsTracker {
    public static void sendEvent(String action, String label, long value) {
        if (tracker == null) {
            return;
        }

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

        // Set tooltip event label
        if (label != null) {
            builder.set("&el", label);
        }

        // Set tooltip event value
        if (value > 0) {
            // Zero and negative values are left out, so a value of 0 sends an event with no value
            // field.
            builder.set("&ev", Long.toString(value));
        }

        // Set tooltip category
        builder.set("&ec", "tooltip");

        // Set the tooltip action
        builder.set("&ea", action);

        tracker.send(builder.build());
    }
}
