/*
 * Wraps an AppEvent as an AnalyticsEvent, keyed by its "app_" string and sending only the internal
 * label as a property.
 */
package velrato.android.common.structure.data.analytics2;

import android.text.TextUtils;

import velrato.android.common.structure.data.analytics.event.AppEvent;

import java.util.HashMap;
import java.util.Map;

public final class AppAnalyticsEvent implements AnalyticsEvent {

    /**
     * Created once per instance; getProperties writes into this same map and returns it, so
     * repeated calls hand back one shared object.
     */
    Map<String, String> properties = new HashMap<>();
    private AppEvent event;

    public AppAnalyticsEvent(AppEvent event) {
        this.event = event;
    }

    @Override
    public final String getEventKey() {
        return event.toString();
    }

    @Override
    public final Map<String, String> getProperties() {
        String internalName = event.getInternalName();
        if (!TextUtils.isEmpty(internalName)) {
            properties.put("internalName", internalName);
        }

        return properties;
    }
}
