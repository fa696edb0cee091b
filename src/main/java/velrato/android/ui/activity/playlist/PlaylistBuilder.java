package velrato.android.ui.activity.playlist;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

/**
 * Builds a {@link PlaylistCursor}.
 */
public final class PlaylistBuilder {

    /**
     * Builds a playlist and points it at the item of the activity at {@code startIndex}.
     * An activity with sets gets one item per set (one item if it has no sets), a timed activity gets one item.
     * Consecutive custom activities are grouped with the activity that follows them; the group is
     * played set by set: the first set of each activity, then the second set of each, and so on.
     */
    public static PlaylistCursor buildPlaylist(List<? extends ActivityDetails> items, int startIndex) {
        // Throws if startIndex is outside the list.
        ActivityDetails startAbsoluteInfo = items.get(startIndex);

        List<PlaylistItem> playerItems = (List<PlaylistItem>) new ArrayList();

        List<ActivityDetails> sameActivitySet = (List<ActivityDetails>) new ArrayList();
        boolean collecting = false;
        int remaining = items.size();
        for (ActivityDetails info : items) {
            // The last activity is never held back; it closes any pending group.
            if (--remaining > 0 && info.getWorkout().getCustom()) {

                // Collect consecutive custom activities into one group.
                if (!collecting) {
                    collecting = true;
                    sameActivitySet = new ArrayList();
                }
                sameActivitySet.add(info);

            } else if (!collecting) {

                // One item per set; one item if there are no sets.
                if (info.isLocked()) {
                    if (info.getSets().isEmpty()) {
                        playerItems.add(new SetPlaylistItem(info, 0));
                    } else {
                        int index = 0;
                        for (Object ignored : info.getSets()) {
                            playerItems.add(new SetPlaylistItem(info, index++));
                        }
                    }
                } else if (info.isEnabled()) {
                    // Activities that are neither locked nor enabled get no item.
                    playerItems.add(new TimedPlaylistItem(info));
                }

            } else {

                // This activity closes the group. Iterate over the group.
                sameActivitySet.add(info);
                int maxSets = 0;

                // Find the highest set count in the group.
                for (ActivityDetails same : sameActivitySet) {
                    if (same.isLocked()) {
                        // An activity without sets counts as one set.
                        maxSets = Math.max(1, maxSets);
                        if (same.getSetCount() > maxSets) {
                            // This activity has a higher number of sets as the previous one.
                            maxSets = same.getSetCount();
                        }
                    } else if (same.isEnabled()) {
                        // A timed activity counts as one set.
                        maxSets = Math.max(1, maxSets);
                    }
                }
                maxSets--; // Index of the last set.

                // A group with no playable members adds nothing.
                if (maxSets >= 0) {
                    for (int index = 0; index <= maxSets; index++) {
                        for (ActivityDetails same : sameActivitySet) {
                            if (same.isLocked()) {
                                if (index < same.getSetCount() || index == 0) {
                                    playerItems.add(new SetPlaylistItem(same, index));
                                }
                            } else if (same.isEnabled()) {
                                // Timed members play once, in the first round.
                                if (index <= 0) {
                                    playerItems.add(new TimedPlaylistItem(same));
                                }
                            }
                        }
                    }
                }

                // Resetting the state so we can collect even more entries.
                collecting = false;
            }
        }

        // Falls back to 0 if the start activity produced no item.
        int playlistStartIndex = findIndex(playerItems, startAbsoluteInfo);
        return new PlaylistCursor(playerItems, playlistStartIndex);
    }

    private static int findIndex(List<PlaylistItem> mPlaylist, ActivityDetails startInfo) {
        int startIndex = 0;
        int index = 0;
        for (PlaylistItem item : mPlaylist) {
            // Matches the first item of the activity, so playback starts at its first set.
            if (item.activityInfo.equals(startInfo)) {
                startIndex = index;
                break;
            }
            index++;
        }
        return startIndex;
    }
}
