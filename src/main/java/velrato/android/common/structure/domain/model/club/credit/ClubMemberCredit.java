/*
 * Immutable, serializable value recording one member's credit for one service at one club: two
 * ids, a service type and name, a credit count and an unlimited flag. Equality, hashing and the
 * string form all cover the same six fields, so two instances built from equal values behave as
 * the same key in maps and sets.
 */
package velrato.android.common.structure.domain.model.club.credit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberCredit implements Serializable {
    public final long clubId;
    public final long memberId;
    public final String serviceType;
    public final String serviceName;
    public final int creditAmount;
    public final boolean creditUnlimited;

    /**
     * Rejects a null serviceType or serviceName up front, which hashCode relies on because it
     * calls hashCode on both strings directly.
     */
    public ClubMemberCredit(long clubId, long memberId, String serviceType, String serviceName, int creditAmount, boolean creditUnlimited) {
        Intrinsics.checkParameterIsNotNull(serviceType, "serviceType");
        Intrinsics.checkParameterIsNotNull(serviceName, "serviceName");
        this.clubId = clubId;
        this.memberId = memberId;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.creditAmount = creditAmount;
        this.creditUnlimited = creditUnlimited;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClubMemberCredit) {
                ClubMemberCredit clubMemberCredit = (ClubMemberCredit) other;
                // The nested ternaries on the two ids yield 0 only when the longs are equal, so
                // this is plain field-by-field equality over all six fields.
                if (((this.clubId > clubMemberCredit.clubId ? 1 : (this.clubId == clubMemberCredit.clubId ? 0 : -1)) == 0) && ((this.memberId > clubMemberCredit.memberId ? 1 : (this.memberId == clubMemberCredit.memberId ? 0 : -1)) == 0) && Intrinsics.areEqual(this.serviceType, clubMemberCredit.serviceType) && Intrinsics.areEqual(this.serviceName, clubMemberCredit.serviceName) && this.creditAmount == clubMemberCredit.creditAmount && this.creditUnlimited == clubMemberCredit.creditUnlimited) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.clubId;
        long j2 = this.memberId;
        // Each long is folded to an int by XORing its high and low halves and then fed into the
        // multiply-by-31 chain; for example clubId 4294967297 (0x100000001) XORs with 1 to
        // 0x100000000, which truncates to 0.
        int i = (((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + this.serviceType.hashCode();
        return (((((i * 31) + this.serviceName.hashCode()) * 31) + this.creditAmount) * 31) + (this.creditUnlimited ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ClubMemberCredit(clubId=" + this.clubId + ", memberId=" + this.memberId + ", serviceType=" + this.serviceType + ", serviceName=" + this.serviceName + ", creditAmount=" + this.creditAmount + ", creditUnlimited=" + creditUnlimited + ")";
    }


}
