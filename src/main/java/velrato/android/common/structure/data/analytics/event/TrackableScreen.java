package velrato.android.common.structure.data.analytics.event;

/**
 * A screen that can be reported; implementations decide the key prefix from the display name.
 */
public interface TrackableScreen {

    String getInternalName();

    String getEventName();

    String getDisplayName();

    /**
     * Get the full analytical screen event name.
     *
     * @return Returns the screen name. Set to varscreen if no displayName was provided in the screen enum string.
     */
    String getKey();
}
