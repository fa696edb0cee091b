/*
 * A playlist entry for one set of an activity, with that set's repetition count.
 */
package velrato.android.ui.activity.playlist;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;

/**
 * An item for one set of an activity.
 */
public final class SetPlaylistItem extends PlaylistItem {

    public int setIndex;
    public int repetitions;

    public SetPlaylistItem(ActivityDetails activityInfo, int setIndex) {
        super(activityInfo);
        this.setIndex = setIndex;
        SetEntry set = activityInfo.getSet(this.setIndex);
        // PlaylistBuilder passes index 0 even for activities without sets; when getSet returns
        // null, repetitions falls back to 0.
        this.repetitions = set != null ? set.amount : 0;
    }
}
