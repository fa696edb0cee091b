/*
 * Deletes member notes one at a time by their local table id, reporting how many rows each delete
 * removed.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import java.util.List;

public final class DeleteMemberNote extends ListCountQuery {

    @Override
    public final int countItem(Object object) {
        MemberNote memberNote = (MemberNote) object;
        // The match is on the local _id, not the remote note_id, so a note that has no local id
        // removes nothing and counts as 0.
        int delete = database.delete("member_note", "_id = ?", new String[]{String.valueOf(memberNote.id)});

        return delete;
    }

    public DeleteMemberNote(List<MemberNote> items) {
        super(items);
    }
}
