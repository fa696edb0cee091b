/*
 * Wraps a coach client member for the list with a mutable selected flag, which starts false, and
 * copies the member's id into clientId at construction.
 */
package velrato.android.virtuagym.structure.presentation.coachclient.item;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

public final class CoachClientItem {

    public final Member coachClient;

    public final Long clientId;

    public boolean selected;

    private CoachClientItem(Member coachClient) {
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");
        this.coachClient = coachClient;
        this.selected = false;
        this.clientId = this.coachClient.getId();
    }

    // The byte parameter is ignored.
    public CoachClientItem(Member coachClient, byte unused) {
        this(coachClient);
    }
}
