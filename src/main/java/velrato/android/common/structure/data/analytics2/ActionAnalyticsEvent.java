/*
 * Wraps an ActionEvent as an AnalyticsEvent, using the enum's "action_" string as the key. Its
 * properties carry the enum's internal label plus a display label, which the caller may override
 * for each event.
 */
package velrato.android.common.structure.data.analytics2;

import android.text.TextUtils;

import velrato.android.common.structure.data.analytics.event.ActionEvent;

import java.util.HashMap;
import java.util.Map;

public final class ActionAnalyticsEvent implements AnalyticsEvent {

    private ActionEvent event;
    private String displayName;

    public ActionAnalyticsEvent(ActionEvent event) {
        this.event = event;
        this.displayName = event.getDisplayName();
    }

    /**
     * The given label replaces the enum's display label only in the properties; the key stays
     * event.toString().
     */
    public ActionAnalyticsEvent(ActionEvent event, String displayName) {
        this.event = event;
        this.displayName = displayName;
    }

    @Override
    public final String getEventKey() {
        return event.toString();
    }

    @Override
    public final Map<String, String> getProperties() {
        // A new map is built on each call, and empty or null labels are skipped, so
        // MENU_FAB_BUTTON yields only internalName "FAB button".
        Map<String, String> properties = new HashMap<>();

        String internalName = event.getInternalName();
        if (!TextUtils.isEmpty(internalName)) {
            properties.put("internalName", internalName);
        }

        if (!TextUtils.isEmpty(displayName)) {
            properties.put("displayName", displayName);
        }

        return properties;
    }
}
