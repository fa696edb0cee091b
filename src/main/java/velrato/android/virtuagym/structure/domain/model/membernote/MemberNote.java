/*
 * Holds one note written about a member: its text and type, the author's id, name and avatar, the
 * club, created and modified times, and deleted/dirty flags. Local and server ids are kept apart,
 * and every member or note id passes through positiveOrNull, so 0 or a negative value means
 * absent. Unlike medical entries, nothing here changes dirty or the timestamps after construction.
 */
package velrato.android.virtuagym.structure.domain.model.membernote;

import velrato.android.common.structure.data.metrics.Timestamp;

public final class MemberNote {
    public Long id;

    public Long noteId;

    public Long localMemberId;

    public Long memberId;
    public final long clubId;

    public final Timestamp timestampCreated;

    public String noteText;

    public String noteType;

    public final String fromUserAvatar;

    public final String fromUserName;

    public final Long fromUserId;

    public Timestamp timestampModified;

    public final boolean deleted;
    public boolean dirty;

    public MemberNote(Long id, Long noteId, Long localMemberId, Long memberId,
            long clubId, Timestamp timestampCreated, String noteText,
            String memberNoteType, String fromUserAvatar, String fromUserName,
            Long fromUserId, Timestamp timestampModified, boolean deleted, boolean dirty) {
        this.clubId = clubId;
        this.timestampCreated = timestampCreated;
        this.noteText = noteText;
        this.noteType = memberNoteType;
        this.fromUserAvatar = fromUserAvatar;
        this.fromUserName = fromUserName;
        this.fromUserId = fromUserId;
        this.timestampModified = timestampModified;
        this.deleted = deleted;
        this.dirty = dirty;
        // id comes from the _id column and noteId from note_id; a note built from JSON has id null
        // but carries a noteId.
        this.id = positiveOrNull(id);
        this.noteId = positiveOrNull(noteId);
        setLocalMemberId(localMemberId);
        setMemberId(memberId);
    }

    /**
     * The setters follow the constructor's rule, so a member id of 0 set later also becomes null.
     */
    public final void setLocalMemberId(Long localMemberId) {
        this.localMemberId = positiveOrNull(localMemberId);
    }

    public final void setMemberId(Long memberId) {
        this.memberId = positiveOrNull(memberId);
    }

    private static Long positiveOrNull(Long id) {
        if (id != null && id.longValue() > 0L) {
            return id;
        }
        return null;
    }
}
