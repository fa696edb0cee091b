/*
 * Writes member notes into the "member_note" table one at a time as a replace, building a column
 * map from each note. Optional fields are left out when null, so the row takes its column defaults
 * or a new id. The constructor runs injection through the domain component.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.virtuagym.injection.DomainInjectionComponent;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNoteMapper;
import velrato.android.common.structure.component.ComponentHolder;

import java.util.List;

public final class SaveMemberNote extends ListCountQuery {
    public MemberNoteMapper noteModel;

    @Override
    public final int countItem(Object object)
    {
        MemberNote memberNote = (MemberNote) object;
        SQLiteDatabase database = this.database;

        ContentValues item = new ContentValues();

        // Without an _id there is no conflict on that key, so replace inserts a new row and SQLite
        // assigns the id.
        if (memberNote.id != null) {
            item.put("_id", memberNote.id);
        }

        // A note not yet synced has no remote id, so note_id is left out of the row.
        if (memberNote.noteId != null) {
            item.put("note_id", memberNote.noteId);
        }

        item.put("local_member_id", memberNote.localMemberId);
        item.put("member_id", memberNote.memberId);
        item.put("club_id", memberNote.clubId);

        if (memberNote.timestampCreated != null) {
            item.put("timestamp", Long.valueOf(memberNote.timestampCreated.getMillis()));
        }

        item.put("note_text", memberNote.noteText);
        item.put("note_type", memberNote.noteType);
        item.put("from_user_avatar", memberNote.fromUserAvatar);
        item.put("from_user_name", memberNote.fromUserName);
        item.put("from_user_id", memberNote.fromUserId);
        // Unlike the created time, the modified time is read without a null check, so a note
        // without one throws NullPointerException.
        item.put("modified", Long.valueOf(memberNote.timestampModified.getMillis()));
        // Boolean values are bound to SQLite as 1 or 0, the same encoding the other member note
        // queries use for the deleted and dirty columns.
        item.put("deleted", Boolean.valueOf(memberNote.deleted));
        item.put("dirty", Boolean.valueOf(memberNote.dirty));

        // replace returns -1 on failure, which maps to 0; any new row id maps to 1.
        if (database.replace("member_note", null, item) > 0)
            return 1;
        else
            return 0;
    }

    public SaveMemberNote(List<MemberNote> items) {
        super(items);

        DomainInjectionComponent.builder()
                .commonModule(ComponentHolder.component)
                .build()
                .inject(this);
    }
}
