/*
 * Holds a member id, a club id and a technical name; the constructor stores both ids and then
 * rejects a null technical name with the Kotlin parameter check.
 */
package velrato.android.common.structure.domain.model.member;

import kotlin.jvm.internal.Intrinsics;

public final class MemberDescriptor {
    public final String technicalName;
    private final long memberId;
    private final long clubId;

    public MemberDescriptor(long memberId, long clubId, String technicalName) {
        this.memberId = memberId;
        this.clubId = clubId;

        Intrinsics.checkParameterIsNotNull(technicalName, "technicalName");
        this.technicalName = technicalName;
    }
}
