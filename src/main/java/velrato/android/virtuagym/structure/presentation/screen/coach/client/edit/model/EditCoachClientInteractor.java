package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.rx.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.j;

/**
 * Loads the selected coach client and saves edits to it, handing both back as observables with the
 * shared schedulers applied.
 */
public final class EditCoachClientInteractor {
    public CoachClientQuery coachClientRepository;
    public CoachClientStore coachClientDataMapper;

    /**
     * Emits whatever the repository marks as selected, so every edit screen works on the same
     * member.
     */
    public final j<Member> getSelectedCoachClient() {
        CoachClientQuery coachClientQuery = this.coachClientRepository;
        if (coachClientQuery == null) {
            Intrinsics.a("coachClientRepository");
        }
        j<Member> selectedCoachClient = coachClientQuery.findSelected();
        Intrinsics.a(selectedCoachClient, "coachClientRepository.findSelected()");
        return RxUtils.applySchedulers(selectedCoachClient);
    }

    /**
     * The member is stamped as modified and flagged dirty before the store sees it, so the update
     * carries the new time and the change is marked for later sync.
     */
    public final j<Integer> saveCoachClient(Member member) {
        Intrinsics.b(member, "coachClient");
        Timestamp now = Timestamp.now();
        Intrinsics.a(now, "Timestamp.now()");
        member.setModified(now);
        member.dirty = true;
        if (this.coachClientDataMapper == null) {
            Intrinsics.a("coachClientDataMapper");
        }
        // Runs before updateByLocalId, so the member is already prepared when the update matches
        // it by its local id.
        CoachClientStore.prepareForUpdate(member);
        if (this.coachClientDataMapper == null) {
            Intrinsics.a("coachClientDataMapper");
        }
        j<Integer> updated = CoachClientStore.updateByLocalId(member);
        Intrinsics.a(updated, "coachClientDataMapper.updateByLocalId(coachClient)");
        return RxUtils.applySchedulers(updated);
    }
}
