/*
 * Applies an updated activity to the running player. It replaces the matching entry in
 * activityInfos, swaps the activity into the current playlist item and, for a timed item, resets
 * the item's duration from the tracker data. Updates that arrive before the first load has built
 * the playlist are dropped.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.ui.activity.playlist.PlaylistCursor;
import velrato.android.ui.activity.playlist.PlaylistItem;
import velrato.android.ui.activity.playlist.TimedPlaylistItem;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ActivityUpdateHandler<T> implements Action1 {

    final ActivityPlayerPresenter presenter;

    public ActivityUpdateHandler(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object o) {
        ActivityDetails activityDetails = (ActivityDetails) o;
        ActivityPlayerPresenter activityPlayerPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(activityDetails, "activityInfo");
        // If this check were removed, an update arriving during the initial load would throw in
        // getCurrentItem.
        if (activityPlayerPresenter.playlist != null) {
            // The boolean result is ignored, so the current item is updated even when no entry in
            // activityInfos equals the new activity.
            activityPlayerPresenter.replaceActivityInfo(activityDetails);
            PlaylistCursor playlistCursor = activityPlayerPresenter.playlist;
            if (playlistCursor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playlist");
            }
            PlaylistItem currentItem = playlistCursor.getCurrentItem();
            // Only the current item changes. Other playlist items that hold the same activity keep
            // their old details.
            currentItem.setActivityInfo(activityDetails);
            if (currentItem instanceof TimedPlaylistItem) {
                TimedPlaylistItem timedPlaylistItem = (TimedPlaylistItem) currentItem;
                // The tracker data becomes the timed item's new duration, so a running timer picks
                // up an edited length.
                TimeSpan duration = activityDetails.getTrackerData();
                Intrinsics.checkExpressionValueIsNotNull(duration, "updatedActivity.duration");
                timedPlaylistItem.setDuration(duration);
            }
        }
    }
}
