/*
 * Reads and writes the prompt times in the app preferences as milliseconds, wrapped in Timestamp.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * The stored times of the first launch and of the last rate prompt; 0 means not recorded yet.
 */
public final class RateAppTimestamps {
    /**
     * Package-private keys, so other classes of this package can read the same entries.
     */
    static final String FIRST_LAUNCH = "app.first_launch";
    static final String LAST_SHOWN = "app.rate_last_shown";

    public static Timestamp getFirstLaunch() {
        return Timestamp.fromMillis(VelratoAppBase.prefs.getLong(FIRST_LAUNCH));
    }

    public static Timestamp getLastShown() {
        return Timestamp.fromMillis(VelratoAppBase.prefs.getLong(LAST_SHOWN));
    }

    public static void setLastShown(Timestamp timestamp) {
        // Only the last shown time is written here; nothing in this class sets the first launch.
        VelratoAppBase.prefs.setLong(LAST_SHOWN, timestamp.getMillis());
    }
}
