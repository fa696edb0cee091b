/*
 * Wraps a TrackableScreen as an AnalyticsEvent, taking the key from the screen itself. Its
 * properties come from the screen's internal label and a display label that the caller may
 * override.
 */
package velrato.android.common.structure.data.analytics2;

import android.text.TextUtils;

import velrato.android.common.structure.data.analytics.event.TrackableScreen;

import java.util.HashMap;
import java.util.Map;

public final class ScreenAnalyticsEvent implements AnalyticsEvent {

    private TrackableScreen screen;
    private String displayName;

    public ScreenAnalyticsEvent(TrackableScreen screen) {
        this.screen = screen;
        this.displayName = screen.getDisplayName();
    }

    /**
     * An override changes only the properties: GROUP_DETAIL with "Running club" still has the key
     * "varscreen_group_detail", because getKey reads the screen's own display label.
     */
    public ScreenAnalyticsEvent(TrackableScreen screen, String displayName) {
        this.screen = screen;
        this.displayName = displayName;
    }

    @Override
    public final String getEventKey() {
        return screen.getKey();
    }

    @Override
    public final Map<String, String> getProperties() {
        Map<String, String> properties = new HashMap<>();

        String internalName = screen.getInternalName();
        if (!TextUtils.isEmpty(internalName)) {
            properties.put("internalName", internalName);
        }

        if (!TextUtils.isEmpty(displayName)) {
            properties.put("displayName", displayName);
        }

        return properties;
    }
}
