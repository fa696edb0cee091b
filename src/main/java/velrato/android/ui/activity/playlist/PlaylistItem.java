/*
 * Base playlist entry holding the activity it plays. PlaylistBuilder finds the start item by
 * comparing this activityInfo with equals, and subclasses add set or timing data.
 */
package velrato.android.ui.activity.playlist;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

/**
 * An item in a {@link PlaylistCursor}.
 */
public class PlaylistItem {

    public ActivityDetails activityInfo;

    public PlaylistItem(ActivityDetails activityInfo) {
        this.activityInfo = activityInfo;
    }

    public final void setActivityInfo(ActivityDetails activityInfo) {
        this.activityInfo = activityInfo;
    }
}
