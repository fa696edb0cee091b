package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.data.util.ErrorLogger;
import velrato.android.common.structure.domain.api.group.request.GroupJoinRequest;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.model.GroupDetailData;

import rx.b.b_2;
import rx.m;
import rx.schedulers.Schedulers;

public final class GroupDetailPresenter$5 implements b_2 {

    final GroupDetailPresenter presenter;

    public GroupDetailPresenter$5(GroupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // A current member is treated as leaving, and anyone else as joining; group must already
        // be loaded.
        if (presenter.group.isMember) {
            presenter.reloadGroup();
            return;
        }

        GroupDetailPresenter groupDetailPresenter = this.presenter;
        GroupDetailPresenter$2 success = new GroupDetailPresenter$2(groupDetailPresenter);
        GroupDetailData data = groupDetailPresenter.groupDetailData;

        int groupId = groupDetailPresenter.view.getGroupId();

        // The true flag selects joining; the subscription is tracked so it is cancelled with the
        // others.
        m subscription = data.group.execute(new GroupJoinRequest(groupId, true))
                .b(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .a(success, new ErrorLogger());

        groupDetailPresenter.refreshSubscriptions.a(subscription);

    }
}
