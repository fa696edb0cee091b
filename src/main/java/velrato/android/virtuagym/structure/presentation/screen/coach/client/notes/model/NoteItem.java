/*
 * Immutable model of one row in the coach notes list, read by NotesAdapter when it binds a row.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;

import kotlin.jvm.internal.Intrinsics;

public final class NoteItem {
    public final int memberId;
    public final Timestamp createdAt;
    public final String text;
    public final NoteType noteType;
    public final String userName;
    public final String avatarUrl;
    public final long id;

    /**
     * name, text and createdAt must be non-null, or the constructor throws. avatarUrl and noteType
     * may be null; the adapter then shows the profile avatar and a blank category.
     */
    public NoteItem(long id, String avatarUrl, String name, NoteType noteType, String text, Timestamp createdAt, int memberId) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(createdAt, "createdAt");
        this.id = id;
        this.avatarUrl = avatarUrl;
        this.userName = name;
        this.noteType = noteType;
        this.text = text;
        this.createdAt = createdAt;
        this.memberId = memberId;
    }
}
