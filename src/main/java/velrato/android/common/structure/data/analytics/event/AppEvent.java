/*
 * Lifecycle events of the app itself, each with an event name and an internal label, where
 * toString prefixes "app_" to build the key AppAnalyticsEvent sends.
 */
package velrato.android.common.structure.data.analytics.event;

public enum AppEvent {

    INSTALL("first_open", "App first open"),
    RESUME("resume", "App resume"),
    ACCESS_GRANTED("access_granted", "Access Granted");

    public static final String APP = "app";
    private String mEventName;
    private String mInternalName;

    AppEvent(String eventName, String internalName) {
        mEventName = eventName;
        mInternalName = internalName;
    }

    public final String getInternalName() {
        return mInternalName;
    }

    @Override
    public final String toString() {
        // For example, INSTALL yields "app_first_open".
        return "app_" + mEventName;
    }
}
