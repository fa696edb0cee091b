/*
 * Takes the list of activity details that the zipped load in ActivityPlayerPresenter.attach emits
 * and makes it the presenter's state. It stores the list, builds the playlist from it, hands the
 * playlist to the player controller and refreshes the view for the current item. After 200 ms it
 * checks whether tooltips are pending. Every presenter field it reads must already be set, and the
 * view must also implement TooltipManager.TooltipProvider; otherwise the call throws.
 */
package velrato.android.ui.activity.presentation.screen.activity.details;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.playlist.ActivityPlayerController;
import velrato.android.ui.activity.playlist.PlaylistBuilder;
import velrato.android.ui.activity.presentation.screen.activity.list.ActivityListView;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class ActivitiesLoadedHandler<T> implements Action1 {

    final ActivityPlayerPresenter presenter;

    ActivitiesLoadedHandler(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object o) {
        // The emitted value is the list that ActivityInfoZipper returns, already cut down to
        // ActivityDetails entries.
        List list = (List) o;
        ActivityPlayerPresenter activityPlayerPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(list, "activityInfos");
        // This list becomes the one that replaceActivityInfo edits and CaloriesTotalsHandler sums,
        // so later edits and totals see what was loaded here.
        activityPlayerPresenter.activityInfos = list;
        // buildPlaylist is called statically, but the factory field still has to be set or this
        // throws.
        if (this.presenter.activityPlaylistFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlaylistFactory");
        }
        ActivityListView activityListView = this.presenter.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The view's selected count goes in as the second argument, so the playlist is built with
        // the selection the list screen holds.
        this.presenter.playlist = PlaylistBuilder.buildPlaylist(list, activityListView.getSelectedCount());
        ActivityPlayerController activityPlayerController = this.presenter.activityPlayerController;
        if (activityPlayerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerController");
        }
        // The controller and the presenter share the same cursor, so moving through the playlist
        // in one is seen by the other.
        activityPlayerController.setPlaylist(ActivityPlayerPresenter.getPlaylist(this.presenter));
        ActivityDetails activityInfo = ActivityPlayerPresenter.getPlaylist(this.presenter).getCurrentItem().activityInfo;
        // The view first shows the cursor's current item, scrolling to its index and showing its
        // name.
        ActivityPlayerPresenter.updateView(this.presenter, activityInfo);
        ActivityPlayerTooltips activityPlayerTooltips = this.presenter.tooltipsInteractor;
        if (activityPlayerTooltips == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tooltipsInteractor");
        }
        activityListView = this.presenter.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // This cast throws ClassCastException unless the view also implements TooltipProvider.
        TooltipManager.TooltipProvider tooltipProvider = (TooltipManager.TooltipProvider) activityListView;
        activityListView = this.presenter.view;
        if (activityListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ArrayList<TooltipController> arrayList = activityListView.getTooltips();
        Intrinsics.checkExpressionValueIsNotNull(arrayList, "view.tooltips");
        List tooltips = arrayList;
        Intrinsics.checkParameterIsNotNull(tooltipProvider, "view");
        Intrinsics.checkParameterIsNotNull(tooltips, "tooltips");
        // new Handler() binds to the calling thread's Looper, so the tooltip check runs on that
        // thread 200 ms later, after the view has been updated.
        new Handler().postDelayed(new TooltipRunnable(activityPlayerTooltips, tooltips, tooltipProvider), 200L);
    }
}
