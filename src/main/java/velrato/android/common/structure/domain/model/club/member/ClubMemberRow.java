package velrato.android.common.structure.domain.model.club.member;

public final class ClubMemberRow {
    public final long clubId;
    public final long memberId;

    public final String serviceName;
    public final long creditAmount;

    /**
     * Constructor parameters are taken by position; the mapper decides which columns fill them.
     */
    public ClubMemberRow(long clubId, long memberId, String serviceName, long creditAmount) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.serviceName = serviceName;
        this.creditAmount = creditAmount;
    }
}
