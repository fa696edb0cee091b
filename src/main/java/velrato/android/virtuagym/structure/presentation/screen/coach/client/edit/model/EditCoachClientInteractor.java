/*
 * Sits between the edit presenters and the coach-client data layer. One method loads the currently
 * selected client as an RxJava Single. The other stamps an edited Member, writes it, and reports
 * an Integer from the update. Both results are wrapped by RxUtils.applySchedulers before callers
 * subscribe.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class EditCoachClientInteractor {
    /**
     * Both fields are public for injection; each method throws
     * UninitializedPropertyAccessException if the field it checks is still null.
     */
    public CoachClientQuery coachClientRepository;
    public CoachClientStore coachClientDataMapper;

    public final Single<Member> getSelectedCoachClient() {
        CoachClientQuery coachClientQuery = this.coachClientRepository;
        if (coachClientQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        Single<Member> selectedCoachClient = coachClientQuery.getSelectedCoachClient();
        Intrinsics.checkExpressionValueIsNotNull(selectedCoachClient, "coachClientRepository.findSelected()");
        return RxUtils.applySchedulers(selectedCoachClient);
    }

    public final Single<Integer> saveCoachClient(Member member) {
        Intrinsics.checkParameterIsNotNull(member, "coachClient");
        Timestamp now = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        // The modification time is set to now on the caller's own Member object before
        // prepareForUpdate and updateByLocalId see it.
        member.setModified(now);
        member.deleted = true;
        if (this.coachClientDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }
        CoachClientStore.prepareForUpdate(member);
        if (this.coachClientDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }
        // The emitted Integer goes to the presenters' saved callbacks, which unbox it but never
        // look at its value.
        Single<Integer> updated = CoachClientStore.updateByLocalId(member);
        Intrinsics.checkExpressionValueIsNotNull(updated, "coachClientDataMapper.updateByLocalId(coachClient)");
        return RxUtils.applySchedulers(updated);
    }
}
