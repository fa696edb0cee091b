/*
 * Holds a group as the user sees it. The three derived flags are fixed in the constructor from
 * allowedToPost and allowedToComment, and the visibility helpers combine joinable and joined.
 */
package velrato.android.common.structure.domain.model.group;

/**
 * A community group (fit group): who may join, comment and post, and whether the user is in it.
 * Anyone may join a public (joinable) group; a private one needs an invitation.
 */
public class Group {
    public final int groupId;
    public final String name;
    public final String descr;
    public final String language;
    public final boolean joinable;
    public final boolean allowedToComment;
    public final boolean allowedToPost;
    /**
     * The member count as received; nothing here keeps it in step with joined.
     */
    public final int nrMembers;
    public final boolean joined;
    public final boolean pendingInvitation;
    /**
     * Boxed, so a group may belong to no club.
     */
    public final Integer clubId;
    public final String avatar;
    public final String headerImage;
    /**
     * Whether the user may manage the group and is shown as its admin: the group data carries this
     * as the right to post in it.
     */
    public final boolean canManage;
    /**
     * Always equal to canManage, since both are taken from allowedToPost.
     */
    public final boolean isAdmin;
    /**
     * Whether the group's messages take comments (the stream items' comments-allowed flag).
     */
    public final boolean streamContext;

    /**
     * There are no separate parameters for canManage, isAdmin and streamContext. For example,
     * allowedToPost true with allowedToComment false gives canManage and isAdmin true and
     * streamContext false.
     */
    public Group(int groupId, String name, String descr, String language, boolean joinable, boolean allowedToComment,
                 boolean allowedToPost, int nrMembers, boolean joined, boolean pendingInvitation, Integer clubId,
                 String avatar, String headerImage) {
        this.groupId = groupId;
        this.name = name;
        this.descr = descr;
        this.language = language;
        this.joinable = joinable;
        this.allowedToComment = allowedToComment;
        this.allowedToPost = allowedToPost;
        this.nrMembers = nrMembers;
        this.joined = joined;
        this.pendingInvitation = pendingInvitation;
        this.clubId = clubId;
        this.avatar = avatar;
        this.headerImage = headerImage;
        this.canManage = allowedToPost;
        this.isAdmin = allowedToPost;
        this.streamContext = allowedToComment;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isPublic() {
        return joinable;
    }

    /**
     * Always the exact opposite of isPublic, so no group is both or neither.
     */
    public boolean isPrivate() {
        return !joinable;
    }

    /**
     * A public group's content is open to all; a private group's only to its members.
     */
    public boolean canViewContent() {
        // For example, a private group the user has not joined, even with a pending invitation,
        // returns false.
        return isPublic() || joined;
    }
}
