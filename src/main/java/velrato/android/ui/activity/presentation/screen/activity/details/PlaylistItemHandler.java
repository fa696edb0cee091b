/*
 * Refreshes the player view when a Pair arrives whose second element is a PlaylistItem. It passes
 * that item's activity to updateView and ignores the first element.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import android.util.Pair;

import velrato.android.ui.activity.playlist.PlaylistItem;

import rx.functions.Action1;

public final class PlaylistItemHandler<T> implements Action1 {

    final ActivityPlayerPresenter presenter;

    public PlaylistItemHandler(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object o) {
        Pair pair = (Pair) o;
        ActivityPlayerPresenter.updateView(this.presenter, ((PlaylistItem) pair.second).activityInfo);
    }
}
