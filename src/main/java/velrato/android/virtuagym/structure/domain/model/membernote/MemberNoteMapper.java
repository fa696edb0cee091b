/*
 * Converts member notes from database rows and server JSON models into MemberNote objects, and
 * turns a note into the request body for the API. fromCursor reads each column by name.
 * fromJsonModels fills in what the JSON model does not give: it takes the club from the app
 * preferences and leaves the local ids empty.
 */
package velrato.android.virtuagym.structure.domain.model.membernote;

import android.database.Cursor;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel.MemberNoteJsonModel;
import velrato.android.virtuagym.structure.domain.api.coach.note.body.MemberNoteJson;

import java.util.ArrayList;
import java.util.List;

public final class MemberNoteMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        // The created and modified times come from the timestamp and modified columns as
        // milliseconds.
        Timestamp timestampCreated = Timestamp.fromMillis(CursorReader.getLong(cursor, "timestamp"));
        Timestamp timestampModified = Timestamp.fromMillis(CursorReader.getLong(cursor, "modified"));
        Long id = CursorReader.getLong(cursor, "_id");
        Long noteId = CursorReader.getLong(cursor, "note_id");
        Long localMemberId = CursorReader.getLong(cursor, "local_member_id");
        Long memberId = CursorReader.getLong(cursor, "member_id");
        long clubId = CursorReader.getLong(cursor, "club_id");
        String noteText = CursorReader.getString(cursor, "note_text");
        String noteType = CursorReader.getString(cursor, "note_type");
        String fromUserAvatar = CursorReader.getString(cursor, "from_user_avatar");
        String fromUserName = CursorReader.getString(cursor, "from_user_name");
        // Unlike the other ids, this one is read with getNullableLong, and MemberNote does not
        // pass fromUserId through positiveOrNull.
        Long fromUserId = CursorReader.getNullableLong(cursor, "from_user_id");
        return new MemberNote(id, noteId, localMemberId, memberId, clubId, timestampCreated, noteText, noteType, fromUserAvatar, fromUserName, fromUserId, timestampModified, CursorReader.getBoolean(cursor, "deleted"), CursorReader.getBoolean(cursor, "dirty"));
    }

    @Override
    public final List fromJsonModels(List jsonModels) {
        ArrayList result = new ArrayList();
        int size = jsonModels.size();
        for (int i = 0; i < size; i++) {
            MemberNoteJsonModel jsonModel = (MemberNoteJsonModel) jsonModels.get(i);
            // Server timestamps are in seconds, so a JSON value of 1700 becomes 1,700,000 ms.
            Timestamp timestamp = Timestamp.fromSeconds(jsonModel.timestamp);
            // The club comes from the primary club preference rather than from the JSON model.
            Preferences preferences = VelratoAppBase.prefs;
            // The modified time is set to 0 seconds and dirty to false; id and localMemberId stay
            // null.
            result.add(new MemberNote(null, jsonModel.note_id, null, jsonModel.member_id, preferences.getPrimaryClub(), timestamp, jsonModel.note_text, jsonModel.note_type, jsonModel.from_user_avatar, jsonModel.from_user_name, jsonModel.from_user_id, Timestamp.fromSeconds(0L), jsonModel.deleted, false));
        }
        return result;
    }

    /**
     * Only the server note id, member id, text, type, creation time and deleted flag are sent;
     * local ids, author fields and modified time are not included.
     */
    public static MemberNoteJson toApiModel(MemberNote memberNote) {
        return new MemberNoteJson(memberNote.noteId, memberNote.memberId, memberNote.noteText, memberNote.noteType, memberNote.timestampCreated, memberNote.deleted);
    }
}
