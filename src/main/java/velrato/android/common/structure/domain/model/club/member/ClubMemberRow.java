package velrato.android.common.structure.domain.model.club.member;

/**
 * The user's membership of one club: the member id the club knows the user by, the club's own
 * (external) member number, and the user it belongs to.
 */
public final class ClubMemberRow {
    public final long clubId;
    public final long memberId;

    public final String externalMemberId;
    public final long userId;

    public ClubMemberRow(long clubId, long memberId, String externalMemberId, long userId) {
        this.clubId = clubId;
        this.memberId = memberId;
        this.externalMemberId = externalMemberId;
        this.userId = userId;
    }
}
