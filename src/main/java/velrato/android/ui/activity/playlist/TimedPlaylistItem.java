package velrato.android.ui.activity.playlist;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.units.TimeSpan;

/**
 * An item that will have a duration.
 */
public final class TimedPlaylistItem extends PlaylistItem {

    public TimeSpan duration;

    public TimedPlaylistItem(ActivityDetails activityInfo) {
        super(activityInfo);
        duration = TimeSpan.ZERO;
        // The initial EMPTY is overwritten; a null tracker value falls back to EMPTY again.
        duration = activityInfo.getTrackerData();
        if (duration == null) {
            duration = TimeSpan.ZERO;
        }
    }

    /**
     * For the {@link PlaylistPlayer}.
     *
     * @param duration The {@link TimeSpan} duration.
     */
    public final void setDuration(TimeSpan duration) {
        this.duration = duration;
    }
}
