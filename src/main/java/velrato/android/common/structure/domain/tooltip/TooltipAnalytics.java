package velrato.android.common.structure.domain.tooltip;

import com.google.android.gms.analytics.d_2;

import velrato.android.common.AnalyticsTracker;

/**
 * Sends tooltip events to the shared tracker, doing nothing while no tracker is set.
 */
public final class TooltipAnalytics extends AnalyticsTracker {
    public static void sendEvent(String action, String label, long value) {
        if (tracker == null) {
            return;
        }

        d_2.b_2 builder = new d_2.b_2();

        // Set tooltip event label
        if (label != null) {
            // Label is set only when given; a null label sends no label field.
            builder.a("&el", label);
        }

        // Set tooltip event value
        if (value > 0) {
            // Zero or negative values are left out rather than sent.
            builder.a("&ev", Long.toString(value));
        }

        // Set tooltip category
        builder.a("&ec", "tooltip");

        // Set the tooltip action
        builder.a("&ea", action);

        tracker.a(builder.a());
    }
}
