/*
 * Handler for group taps published by the overview's item delegate; it passes the tapped item's
 * group id to the presenter's navigator, which opens the detail screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.presenter;

import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewItem;

import rx.functions.Action1;

/**
 * Opens the detail screen for a tapped overview item; the object passed in must be a
 * GroupOverviewItem.
 */
public final class OpenGroupDetailAction
        implements Action1 {
    final GroupOverviewPresenter presenter;

    public OpenGroupDetailAction(GroupOverviewPresenter paramGroupOverviewPresenter) {
        presenter = paramGroupOverviewPresenter;
    }

    @Override
    public final void call(Object paramObject) {
        // Any other type fails this cast with ClassCastException.
        GroupOverviewItem paramGroupOverviewItem = (GroupOverviewItem) paramObject;
        presenter.navigator.openGroupDetail(paramGroupOverviewItem.groupId);
    }
}
