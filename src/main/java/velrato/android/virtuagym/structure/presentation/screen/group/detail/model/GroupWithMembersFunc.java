/*
 * Rx mapping step that turns a Group into a Single of GroupDetailInteractor.GroupWithMembers. A
 * non-null group is saved to the store while its first page is loaded, and MembersCombiner joins
 * the two results. A null group maps straight to an empty result without touching the store.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.model;

import java.util.ArrayList;
import java.util.Collections;

import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStore;

import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Maps a loaded group to a GroupWithMembers, storing it and loading its first page of messages
 * together.
 */
public final class GroupWithMembersFunc implements Func1 {
    final GroupDetailInteractor interactor;

    public GroupWithMembersFunc(GroupDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final Object call(Object o) {
        // The cast throws ClassCastException for anything other than a Group, while null passes
        // through to the branch below.
        Group group = (Group) o;
        GroupDetailInteractor detailInteractor = interactor;
        // Both the save and the page load run on the io scheduler, and the combined value arrives
        // on the Android main thread.
        if (group != null) {
            // Zips the store call with page 1 of messages, so nothing is emitted until both
            // finish.
            return Single.zip(FitGroupStore.saveFitGroups(Collections.singletonList(group)), detailInteractor.loadMembers(group, 1),
                    detailInteractor.new MembersCombiner(group)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        // A null group still emits a result with an empty message list, so the subscriber always
        // gets one value.
        return Single.just(detailInteractor.new GroupWithMembers(null, new ArrayList<>()));
    }
}
