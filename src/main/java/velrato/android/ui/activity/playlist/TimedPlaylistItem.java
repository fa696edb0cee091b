package velrato.android.ui.activity.playlist;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.units.Duration;

/**
 * An item that will have a duration.
 */
public final class TimedPlaylistItem extends PlaylistItem {

    public Duration duration;

    public TimedPlaylistItem(ActivityDetails activityInfo) {
        super(activityInfo);
        duration = Duration.EMPTY;
        // The initial EMPTY is overwritten; a null tracker value falls back to EMPTY again.
        duration = activityInfo.getTrackerData();
        if (duration == null) {
            duration = Duration.EMPTY;
        }
    }

    /**
     * For the {@link PlaylistPlayer}.
     *
     * @param duration The {@link Duration} duration.
     */
    public final void setDuration(Duration duration) {
        this.duration = duration;
    }
}
