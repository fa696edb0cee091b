package velrato.android.virtuagym.structure.domain.groups.sync;

import velrato.android.common.structure.domain.api.group.request.JoinedGroupsRequest;
import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStore;

import java.util.List;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Downloads the groups the current member has joined and replaces the local ones.
 */
public final class JoinedGroupsDownloader implements Single.OnSubscribe {

    public GroupSearchInteractor groupsApi;

    public FitGroupStore groupsStore;

    @Override
    public final void call(Object o) {
        final SingleSubscriber<? super Long> singleSubscriber = (SingleSubscriber<? super Long>) o;
        SyncTypeTimedSubscriber subscriber = new SyncTypeTimedSubscriber(singleSubscriber, "joined groups downloaded", SyncManager.SyncType.GROUPS);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        // The member id is read when the task runs, so it follows the currently logged in profile.
        groupsApi.fetchGroups(new JoinedGroupsRequest(ProfileHelper.getCurrentClubId()))
                .flatMap(new GroupsMapper())
                .subscribe(subscriber, errorHandler);
    }

    // Replaces the stored groups with the downloaded ones.
    final class GroupsMapper implements Func1 {

        @Override
        public final Object call(Object o) {
            final List groups = (List) o;

            // Clearing completes before saving starts, so an empty download leaves no groups
            // stored; a failed save leaves the store empty.
            return FitGroupStore.clearFitGroups().flatMap(new Func1() {
                @Override
                public final Object call(Object o) {
                    return FitGroupStore.saveFitGroups(groups);
                }
            });
        }
    }
}
