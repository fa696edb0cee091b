/*
 * Rx action fired by the join button's published event. For a joined group it only asks the
 * presenter to reload. Otherwise it sends a join request for the view's group id and hands the
 * response to JoinResultAction on the main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.api.group.request.GroupJoinRequest;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailData;

import rx.functions.Action1;
import rx.Subscription;
import rx.schedulers.Schedulers;

public final class JoinOrLeaveAction implements Action1 {

    final GroupDetailPresenter presenter;

    public JoinOrLeaveAction(GroupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // A current member is treated as leaving, and anyone else as joining; group must already
        // be loaded.
        if (presenter.group.joined) {
            presenter.reloadGroup();
            return;
        }

        GroupDetailPresenter groupDetailPresenter = this.presenter;
        JoinResultAction success = new JoinResultAction(groupDetailPresenter);
        GroupDetailData data = groupDetailPresenter.groupDetailData;

        // The id comes from the view, not from the loaded group, so the request targets the id the
        // screen was opened with.
        int groupId = groupDetailPresenter.view.getGroupId();

        // The true flag selects joining; the subscription is tracked so it is cancelled with the
        // others.
        Subscription subscription = data.group.execute(new GroupJoinRequest(groupId, true))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(success, new ErrorLogger());

        // A failed request reaches only ErrorLogger, so JoinResultAction never runs and
        // shouldReload keeps its value.
        groupDetailPresenter.refreshSubscriptions.add(subscription);

    }
}
