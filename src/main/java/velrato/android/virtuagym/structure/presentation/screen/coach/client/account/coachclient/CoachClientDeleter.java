/*
 * An Rx function that turns a member into a local-store deletion: it casts its input to Member,
 * requires the coachClientDataMapper dependency to be set, and returns the Single<Integer> from
 * CoachClientStore.deleteByLocalId.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

public final class CoachClientDeleter<T, R> implements Func1<T, R> {
    final CoachClientDependencies dependencies;

    public CoachClientDeleter(CoachClientDependencies coachClientDependencies) {
        this.dependencies = coachClientDependencies;
    }

    @Override
    public final Object call(Object obj) {
        Member member = (Member) obj;
        CoachClientDependencies coachClientDependencies = this.dependencies;
        // A null member fails here with an exception instead of reaching the store.
        Intrinsics.checkExpressionValueIsNotNull((Object) member, "it");
        CoachClientStore coachClientStore = coachClientDependencies.coachClientDataMapper;
        // An unassigned store dependency throws UninitializedPropertyAccessException here, before
        // any deletion is attempted.
        if (coachClientStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }
        Single<Integer> deleteByLocalId = CoachClientStore.deleteByLocalId(member);
        Intrinsics.checkExpressionValueIsNotNull((Object) deleteByLocalId, "coachClientDataMapper.deleteByLocalId(coachClient)");
        return deleteByLocalId;
    }
}
